/*
 * Captures every argument of one a_2.a call plus a changed value, so that the call can be made
 * again each time this is invoked with a Composer.
 */
package app.compose.lambdas

import androidx.compose.animation.a_2
import androidx.compose.runtime.Composer
import composable.ComposableBlock
import runtime.RuntimeHelpers
import transition.LayoutNode
import ui.ViewModifier

class ComposableInvoker(
    val owner: LayoutNode,
    val callback: (Boolean) -> Unit,
    val spec: ViewModifier,
    val config: AnimationConfig,
    val slots: AnimationSlots,
    val content: (Any?, Any?) -> Any?,
    val modifier: ComposableBlock,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        // The incoming Int is ignored. The lowest bit of changed is set before
        // RuntimeHelpers.changedFlags runs, so changed 6 becomes 7 first.
        val flags = RuntimeHelpers.changedFlags(changed or 1)
        a_2.a(
            owner,
            callback,
            spec,
            config,
            slots,
            content,
            modifier,
            composer,
            flags
        )
    }
}
