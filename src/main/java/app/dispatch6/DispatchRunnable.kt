package app.dispatch6

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.media3.ui.PlayerView
import com.quadadex.history.views.OrderFragment
import com.quadadex.subscription.premade.views.SetDialogFragment
import com.quadadex.subscription.subhome.views.SubscriptionHomeFragment
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.CopyOnWriteArrayList
import playback.ListenerEntry
import screens.CartScreen
import events.EventDispatcher
import events.OrderStateAction
import player.PlayerSettings
import player.PlayerState
import tasks.MediaSourceHandle
import tasks.TaskQueue
import selection.ItemSelection
import selection.ItemSelector
import sync.CountdownLatch
import subscription.SubscriptionView
import counting.ReferenceCounter
import surface.SurfaceHolderState
import dropdown.DropdownController
import dropdown.DropdownState
import sidesheet.SideSheetState
import app.core.ImageRequest

// Runs one of several small deferred actions on [target], chosen by [kind].
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Each branch casts target to the type its kind expects, so a mismatch throws
     * ClassCastException. Any kind not listed treats target as a TextInputLayout.
     */
    override fun run() {
        when (kind) {
            // 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
            1  -> (target as CartScreen).scrollView.fullScroll(130)
            4  -> {
                    val handle = target as MediaSourceHandle
                    // The released flag makes a second run a no-op, so the callback fires at most
                    // once.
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
            14 -> (target as OrderFragment).let { it.binding.progressBar.visibility = View.GONE }
            13 -> {
                    val state = target as SurfaceHolderState
                    val surface = state.surface
                    if (surface != null) {
                        // Players drop the surface as video output before it is released, so none
                        // keeps rendering into it.
                        for (entry in state.listeners as CopyOnWriteArrayList<ListenerEntry>) {
                            entry.player.setVideoOutput(null)
                        }
                    }
                    val texture = state.surfaceTexture
                    texture?.release()
                    surface?.release()
                    // Cleared so a repeated run skips both releases.
                    state.surfaceTexture = null
                    state.surface = null
                }
            9  -> {
                    val tracker = target as SideSheetState
                    // Cleared first so a new settle can be posted from here on.
                    tracker.posted = false
                    val behavior = tracker.behavior as SideSheetBehavior<*>
                    val dragHelper = behavior.K
                    // While the drag helper is still settling, settling continues toward the same
                    // target state.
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
            8 -> (target as SetDialogFragment).dismiss()
            16 -> {
                    val state = target as DropdownState
                    // Read once so the icon and the stored flag agree.
                    val popupShowing = state.autoCompleteTextView.isPopupShowing
                    state.updateIconState(popupShowing)
                    state.popupShowing = popupShowing
                }
            10 -> {
                    val counter = target as ReferenceCounter
                    val count = counter.refCount - 1
                    counter.refCount = count
                    // At zero the owner is released exactly once; a negative count throws, with
                    // that count as the message.
                    if (count <= 0) {
                        if (count < 0) {
                            throw IllegalStateException(counter.refCount.toString())
                        }
                        counter.owner.release()
                    }
                }
            12 -> {
                (target as View).let { v ->
                    val imm = v.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(v, 0)
                }
            }
            7  -> {
                    val latch = target as CountdownLatch
                    // Both the decrement and the check run under the lock, so concurrent runs
                    // cannot both reach zero.
                    synchronized(latch.lock) {
                        if (!latch.released) {
                            latch.pendingCount -= 1L
                            val remaining = latch.pendingCount
                            if (remaining <= 0L) {
                                // Going below zero is recorded as an error instead of thrown.
                                // Exactly zero finishes the latch.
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
            11 -> (target as SubscriptionHomeFragment).let {
                    (it.presenter.view as SubscriptionView).showItems(arrayListOf(1, 2, 3))
                }
            0  -> (target as PlayerView).invalidate()
            2  -> {
                    val e = target as EventDispatcher
                    val snapshot = e.snapshot()
                    e.dispatch(snapshot, 1028, OrderStateAction(snapshot))
                    e.listenerSet.release()
                }
            3  -> {
                    val s = target as PlayerState
                    // 300000 ms is 5 minutes; once reached, a refresh is flagged and the timer
                    // restarts.
                    if (s.elapsedMs >= 300000L) {
                        (s.settingsRef.value as PlayerSettings).refreshRequested = true
                        s.elapsedMs = 0L
                    }
                }
            else -> (target as TextInputLayout).A.requestLayout()
        }
    }
}
