/*
 * Returns the fragment itself for kinds 1, 2 and 13, and otherwise its arguments, throwing
 * IllegalStateException when those are null.
 */
package app.menu.callbacks

import androidx.fragment.app.Fragment

class FragmentArgumentsGetter(
    val fragment: Fragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return if (kind != 1 && kind != 2 && kind != 13) {
            fragment.getArguments() ?: throw IllegalStateException("Fragment $fragment has null arguments")
        } else {
            fragment
        }
    }
}
