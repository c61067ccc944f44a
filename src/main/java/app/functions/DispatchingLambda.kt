/*
 * A one-argument function whose action v selects. With 2 it scrolls the given LinearLayoutManager
 * to item index, using the captured RecyclerView's layout height as the offset. With 3 it inserts
 * the captured collection into the given list at index. Any other v throws
 * IllegalArgumentException.
 */
package app.functions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DispatchingLambda(
    val captured: Any?,
    val index: Int,
    val v: Int,
) : Function1<Any?, Any?> {

    constructor(index: Int, captured: Any?, v: Int) : this(captured, index, v)

    override fun invoke(element: Any?): Any? = when (v) {
        2 -> {
            element as LinearLayoutManager
            captured as RecyclerView
            captured.layoutParams.height.let { targetHeight ->
                element.scrollToPositionWithOffset(index, targetHeight)
            }
            Unit
        }
        3 -> (element as MutableList<Any?>).addAll(index, captured as Collection<Any?>)
        // The other kinds are library code's (DispatchingLambdaLibraryCopies).
        else -> throw IllegalArgumentException("kind $v")
    }
}
