/*
 * Answers a Boolean about a LayoutNode. Case 0 is true only when both its current and target
 * states are PostExit, and any other caseIndex returns owner.isRunning().
 */
package app.compose.lambdas

import transition.LayoutNode

class ExitStateCheck(val owner: LayoutNode, val caseIndex: Int) :
    () -> Boolean {
    override fun invoke(): Boolean = when (caseIndex) {
        0 -> owner.transitionState.currentState() == EnterExitState.PostExit &&
            owner.targetState.value == EnterExitState.PostExit
        else -> owner.isRunning()
    }
}
