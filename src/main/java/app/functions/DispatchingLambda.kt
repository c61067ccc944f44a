package app.functions

import android.graphics.pdf.PdfRenderer
import android.util.Size
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.SignInState
import kotlin.jvm.internal.Ref

class DispatchingLambda(
    val captured: Any?,
    val index: Int,
    val v: Int,
) : Function1<Any?, Any?> {

    /**
     * Takes the same three values with index first.
     */
    constructor(index: Int, captured: Any?, v: Int) : this(captured, index, v)

    /**
     * Each branch casts element and captured to the type it needs, so a mismatched pair for v
     * throws ClassCastException.
     */
    override fun invoke(element: Any?): Any? = when (v) {
        0 -> {
            val scope = element as F.y_2
            val info = (captured as C_2).a
            val snapshot = b0.r_2.c()
            val readObserver = snapshot?.f()
            b0.r_2.f(snapshot, b0.r_2.d(snapshot), readObserver)
            // Adds one entry per position, from index to index + info.a - 1; adds nothing when
            // info.a is zero or when state.c is null.
            for (i: Int in 0 until info.a) {
                val j: Int = index + i
                val constraints = F.B_2.a
                val state = scope.b
                state.c?.let { provider ->
                    scope.a.add(
                        F.M_2(
                            provider,
                            j,
                            constraints,
                            state.b,
                        )
                    )
                }
            }

            Unit
        }
        1 -> {
            val page = element as PdfRenderer.Page
            val size = Size(page.width, page.height)
            (captured as SignInState).pageSizes[index] = size
            size
        }
        2 -> {
            element as LinearLayoutManager
            captured as RecyclerView
            captured.layoutParams.height.let { targetHeight ->
                element.a0 = index
                element.b0 = targetHeight
                element.c0?.a = -1
                element.B0()
            }
            Unit
        }
        // Inserts all of captured at position index and returns whether the list changed.
        3 -> (element as MutableList<Any?>).addAll(index, captured as Collection<Any?>)
        else -> {
            val result = i0.g_2.C(element as i0.z_2, index)
            (captured as Ref.ObjectRef<Boolean?>).element = result
            // A null result is stored in the ref as null but returned as false.
            result ?: false
        }
    }
}
