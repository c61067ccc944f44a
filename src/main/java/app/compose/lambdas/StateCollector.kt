/*
 * Turns the case-0 ExitStateCheck into a flow through RuntimeHelpers.observeAsFlow. Each emitted
 * value is collected by a TransitionCollector built from the scope, owner and state, and the call
 * suspends until collection ends.
 */
package app.compose.lambdas

import flow.TransitionCollector
import runtime.MutableStateHolder
import runtime.ProducerHandle
import runtime.RuntimeHelpers
import transition.LayoutNode

class StateCollector(val owner: LayoutNode, val state: MutableStateHolder) :
    suspend (ProducerHandle) -> Unit {
    override suspend operator fun invoke(scope: ProducerHandle) {
        RuntimeHelpers.observeAsFlow(ExitStateCheck(owner, 0))
            .collect(TransitionCollector(scope, owner, state, 3))
    }
}
