/*
 * Single-argument callbacks that share one Ref.BooleanRef with their creator, picked by kind, so a
 * callback's or a traversal's result can be read back afterwards. Kinds 0 and 1 behave the same.
 * Kinds 2 and 4 return traversal decisions, kind 3 parses a string, and any other kind folds each
 * visited node into the ref.
 */
package app.menu2

import B0.B0_2
import B0.C0_2
import androidx.compose.foundation.gestures.ScrollableContainerNode
import com.quadadex.branches.BranchRouteHandler
import com.quadadex.main.MainActivity
import g0.d_2
import kotlin.jvm.internal.Ref

class ToggleFlagLambda(
    private val flagRef: Ref.BooleanRef,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * This constructor always builds kind 2 and keeps only the ref. The handler and event
     * arguments are not stored.
     */
    constructor(branchRouteHandler: BranchRouteHandler, dragEvent: d_2, flagRef: Ref.BooleanRef) : this(flagRef, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity: MainActivity = p1 as MainActivity
                flagRef.element = activity.forceLocationDismissed
                // Clearing after reading means the dismissal is reported once, and a second call
                // in a row stores false.
                activity.forceLocationDismissed = false
                return Unit
            }
            1 -> {
                val activity: MainActivity = p1 as MainActivity
                flagRef.element = activity.forceLocationDismissed
                activity.forceLocationDismissed = false
                return Unit
            }
            2 -> {
                val node: d_2 = p1 as d_2
                if (!node.O) {
                    return B0_2.SkipSubtreeAndContinueTraversal
                }
                val selfReference: d_2? = node.Q
                if (selfReference != null) {
                    a.a_2.I("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    throw NullPointerException()
                }
                node.Q = selfReference
                this.flagRef.element = flagRef.element
                return B0_2.ContinueTraversal
            }
            3 -> {
                val str: String = p1 as String
                // Only "1" sets true. "0" or "true" both give false.
                flagRef.element = str.equals("1", ignoreCase = true)
                return Unit
            }
            4 -> {
                return if ((p1 as v0.j).R) {
                    flagRef.element = false
                    B0_2.CancelTraversal
                } else {
                    B0_2.ContinueTraversal
                }
            }
            else -> {
                val c0: C0_2 = p1 as C0_2
                // Once the ref is true it stays true, and every later call returns false. For
                // example, with the ref false and P true, the ref becomes true and the call
                // returns false.
                val z: Boolean = if (!flagRef.element) (c0 as ScrollableContainerNode).P else true
                flagRef.element = z
                return !z
            }
        }
    }
}
