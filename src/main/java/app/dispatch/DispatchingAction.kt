/*
 * Wraps several actions in one function object whose invoke picks a branch by kind_ and casts
 * target to the type that branch needs. Results differ by kind: Unit, an Int hash, a new menu
 * adapter, target itself, or the InputMethodManager. Any kind without a branch throws
 * IllegalArgumentException.
 */
package app.dispatch

import app.dispatch3.LoyaltyPresenter
import app.menu.callbacks.MenuStateCallback as MenuCallback
import app.menu.adapter.MenuCategoryItemAdapter as MenuListAdapter
import com.quadadex.menu.view.MenuFragment
import kotlin.jvm.internal.Ref
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Arrays

/** The dispatching actions; [kind_] selects which one [invoke] performs. */
public class DispatchingAction(val target : Any?, val kind_: Int) : () -> Any? {


    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when (kind_) {
        // Reads the Ref's element at call time, so a lambda assigned after construction is the one
        // that runs.
        14 -> {
            ((target as Ref.ObjectRef<*>).element as () -> Any?).invoke()
            Unit
        }

        15 -> {
            // Content-aware hash over the map's entries, arrays hashed by their elements
            var hash = 0
            // Addition commutes, so entry order doesn't change the sum, and overflow wraps
            // silently. Each entry adds valueHash xor (keyHash * 127). A non-String key throws
            // ClassCastException, and a null value fails at !!.
            for ((key, value) in target as Map<*, *>) {
                key as String
                hash += (when (value) {
                    is BooleanArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is Array<*> -> Arrays.hashCode(value)
                    else -> value!!.hashCode()
                }) xor (key.hashCode() * 127)
            }
            hash
        }

        17 -> {
            val fragment = target as MenuFragment
            // Item selection in the new adapter is routed to MenuFragment.postItemSelected with
            // this fragment.
            MenuListAdapter({ category, item -> MenuFragment.postItemSelected(fragment, category, item) }, MenuCallback(fragment, 2))
        }

        20 -> target

        // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        25 -> ((target as LoyaltyPresenter).target as View).context.getSystemService("input_method") as InputMethodManager

        // The other kinds are library code's (DispatchingActionLibraryCopies).
        else -> throw IllegalArgumentException("kind $kind_")

    }

}
