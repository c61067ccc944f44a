/*
 * Supplies per-state transition values, with caseIndex choosing the kind. Cases 0 and 2 take a
 * ScopeEntry and return an animation spec. Case 1 and all later cases take an EnterExitState and
 * return a Float. Entering values come from enterTransition and exiting values from
 * exitTransition. Each must be its Impl type, or the cast throws ClassCastException.
 */
package app.compose.lambdas

import transition.ScopeEntry

class TransitionValueLambda(
    val enterTransition: AnimationConfig,
    val exitTransition: AnimationSlots,
    val caseIndex: Int
) : (Any) -> Any {

    override fun invoke(p0: Any): Any = when (caseIndex) {
        // The fade spec of the matching side is used. A missing fade, or any other state pair,
        // falls back to TransitionDefaults.defaultSpec.
        0 -> {
            val scope = p0 as ScopeEntry
            when {
                scope.isTransition(EnterExitState.PreEnter, EnterExitState.Visible) -> {
                    (enterTransition as AnimationConfigImpl).transitionData.fade?.animationSpec
                        ?: TransitionDefaults.defaultSpec
                }

                scope.isTransition(EnterExitState.Visible, EnterExitState.PostExit) -> {
                    (exitTransition as AnimationSlotsImpl).transitionData.fade?.animationSpec
                        ?: TransitionDefaults.defaultSpec
                }

                else -> TransitionDefaults.defaultSpec
            }
        }

        1 -> {
            val state = p0 as EnterExitState
            // Example: PreEnter with an enter fade alpha of 0.3 gives 0.3, and with no fade it
            // gives 1f. Visible is always 1f.
            when (state) {
                EnterExitState.Visible -> 1f
                EnterExitState.PreEnter -> (enterTransition as AnimationConfigImpl).transitionData.fade?.alpha ?: 1f
                EnterExitState.PostExit -> (exitTransition as AnimationSlotsImpl).transitionData.fade?.alpha ?: 1f
            }
        }

        // Returns TransitionDefaults.defaultSpec on every branch, whatever transitionData holds.
        2 -> {
            val scope = p0 as ScopeEntry
            when {
                scope.isTransition(EnterExitState.PreEnter, EnterExitState.Visible) -> {
                    (enterTransition as AnimationConfigImpl).transitionData::class.java
                    TransitionDefaults.defaultSpec
                }

                scope.isTransition(EnterExitState.Visible, EnterExitState.PostExit) -> {
                    (exitTransition as AnimationSlotsImpl).transitionData::class.java
                    TransitionDefaults.defaultSpec
                }

                else -> TransitionDefaults.defaultSpec
            }
        }

        else -> {
            // Every caseIndex above 2 lands here and returns 1f for each state.
            val state = p0 as EnterExitState
            when (state) {
                EnterExitState.Visible -> {}
                EnterExitState.PreEnter -> (enterTransition as AnimationConfigImpl).transitionData::class.java
                EnterExitState.PostExit -> (exitTransition as AnimationSlotsImpl).transitionData::class.java
            }
            1f
        }
    }
}
