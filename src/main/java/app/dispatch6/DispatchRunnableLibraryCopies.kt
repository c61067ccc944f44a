/*
 * Runs one action chosen by kind against target, casting target to the type that branch needs, so
 * a target that does not match its kind fails with ClassCastException when run() executes. Apart
 * from kind and target the object holds no state, and each branch reads and writes only fields of
 * its target. Any kind without its own branch, such as 0 or 8, falls to the TextInputLayout case.
 */
package app.dispatch6

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.CopyOnWriteArrayList
import playback.ListenerEntry
import events.EventDispatcher
import events.OrderStateAction
import player.PlayerSettings
import player.PlayerState
import tasks.MediaSourceHandle
import tasks.TaskQueue
import selection.ItemSelection
import selection.ItemSelector
import sync.CountdownLatch
import counting.ReferenceCounter
import surface.SurfaceHolderState
import dropdown.DropdownController
import dropdown.DropdownState
import sidesheet.SideSheetState
import app.core.ImageRequest
import screens.CartScreen

/**
 * The kinds of app.dispatch6.DispatchRunnable that only library code constructs, moved here verbatim
 * (this file stays out of the build): media3 player/surface/analytics internals, material's
 * side-sheet, exposed-dropdown and text-field runnables, and other library runnables whose targets
 * no served jar exposes.
 */
class DispatchRunnableLibraryCopies(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1  -> (target as CartScreen).scrollView.fullScroll(130)
            4  -> {
                    val handle = target as MediaSourceHandle
                    // released guards the branch, so a second run on the same handle neither calls
                    // onRelease again nor touches the owner's set; the flag is set only after both
                    // steps.
                    if (!handle.released) {
                        val callback = handle.callback
                        if (callback != null) {
                            callback.onRelease(handle.payload)
                        }
                        handle.owner.activeHandles.remove(handle)
                        handle.released = true
                    }
                }
            5  -> (target as TaskQueue).complete(null)
            15 -> (target as DropdownController).dismissPopupWindow(true)
            13 -> {
                    val state = target as SurfaceHolderState
                    val surface = state.surface
                    // Video output is detached from every listener's player only when a surface
                    // exists; iterating the CopyOnWriteArrayList walks a snapshot, so listeners
                    // added meanwhile are not visited.
                    if (surface != null) {
                        for (entry in state.listeners as CopyOnWriteArrayList<ListenerEntry>) {
                            entry.player.setVideoOutput(null)
                        }
                    }
                    val texture = state.surfaceTexture
                    texture?.release()
                    surface?.release()
                    // Both fields are cleared after release, so a repeat run skips the listener
                    // loop and releases nothing.
                    state.surfaceTexture = null
                    state.surface = null
                }
            9  -> {
                    val tracker = target as SideSheetState
                    // Cleared first, so posted is already false while settleTo or z runs.
                    tracker.posted = false
                    val behavior = tracker.behavior as SideSheetBehavior<*>
                    val dragHelper = behavior.K
                    // While the drag helper still reports settling, settling continues toward
                    // targetState; otherwise z gets targetState only when J equals 2.
                    if (dragHelper != null && dragHelper.continueSettling()) {
                        tracker.settleTo(tracker.targetState)
                    } else if (behavior.J == 2) {
                        behavior.z(tracker.targetState)
                    }
                }
            6  -> {
                    val request = target as ImageRequest
                    val selector = request.selector as ItemSelector?
                    if (selector != null) {
                        selector.select(request.selection as ItemSelection?, request.view as View?, true)
                    }
                }
            16 -> {
                    val state = target as DropdownState
                    val popupShowing = state.autoCompleteTextView.isPopupShowing
                    // updateIconState runs while state.popupShowing still holds the previous
                    // value; the new value is stored afterwards.
                    state.updateIconState(popupShowing)
                    state.popupShowing = popupShowing
                }
            10 -> {
                    val counter = target as ReferenceCounter
                    val count = counter.refCount - 1
                    counter.refCount = count
                    // Exactly zero releases the owner; below zero throws with the already stored
                    // negative count, so refCount 0 becomes -1 and the message is "-1".
                    if (count <= 0) {
                        if (count < 0) {
                            throw IllegalStateException(counter.refCount.toString())
                        }
                        counter.owner.release()
                    }
                }
            7  -> {
                    val latch = target as CountdownLatch
                    synchronized(latch.lock) {
                        // A released latch ignores further runs, and all reads and writes happen
                        // under latch.lock.
                        if (!latch.released) {
                            latch.pendingCount -= 1L
                            val remaining = latch.pendingCount
                            if (remaining <= 0L) {
                                // An overrun is stored in latch.error rather than thrown: with
                                // pendingCount 1 one run reaches 0 and calls finish, and a later
                                // run on an unreleased latch reaches -1 and records the error. The
                                // inner synchronized re-enters the same monitor, which JVM locks
                                // allow.
                                if (remaining < 0L) {
                                    val e = IllegalStateException()
                                    synchronized(latch.lock) {
                                        latch.error = e
                                    }
                                } else {
                                    latch.finish()
                                }
                            }
                        }
                    }
                }
            2  -> {
                    val e = target as EventDispatcher
                    // The same snapshot is both the dispatch argument and the action's content;
                    // listenerSet is released only after dispatch returns.
                    val snapshot = e.snapshot()
                    e.dispatch(snapshot, 1028, OrderStateAction(snapshot))
                    e.listenerSet.release()
                }
            3  -> {
                    val s = target as PlayerState
                    // Below 300000 nothing changes; at or above it the refresh flag is set and
                    // elapsedMs restarts at 0.
                    if (s.elapsedMs >= 300000L) {
                        (s.settingsRef.value as PlayerSettings).refreshRequested = true
                        s.elapsedMs = 0L
                    }
                }
            else -> (target as TextInputLayout).A.requestLayout()
        }
    }
}
