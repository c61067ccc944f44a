/*
 * Implements several callback interfaces in one class and picks its behaviour by which member is
 * called. The constructors set three shared fields: `index` as a kind, `target` as the object
 * acted on, and `flag`, whose meaning changes with the use. `flag` can be a guard against
 * re-entry, a "first item" marker, a "built" marker or a plain enable switch. `target` is cast to
 * whatever the called member expects, so a member called on an instance built for another use
 * fails its cast. Several members read or write fields of `target`, so their order of calls
 * matters.
 */
package app.callbacks

import actionbar.ToolbarBar
import addressbook.AddressData
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import checks.Guard
import com.quadadex.main.MainPresenter
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.payment.CheckoutPresenter
import com.quadadex.util.Severity
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderType
import flags.FlagSet
import gmsapi.CallHolder
import gmsapi.ClientCall
import gmsclient.ServiceClient
import gmsinternal.ApiOwner
import gmsinternal.TaskResultCallback
import indexing.IndexSource
import indexing.IndexVisitor
import logging.ErrorLogger
import logging.ViewFinder
import menupanel.MenuCallback
import menupanel.MenuHolder
import nestedscroll.ScrollConnection
import app.dispatch5.ApiCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import padding.InitialPadding
import pipeline.PipelineStage
import recycling.CartPresenter
import recycling.Recyclable
import remotelog.Log2
import tasks.TaskSource
import textdirection.DirectionAlgorithm
import units.VelocityValue
import viewutils.InsetsListener
import viewutils.ViewHelper
import windowinsets.InsetsSnapshot

/**
 * MultiCallback's members that copy library internals, moved here verbatim: Play services'
 * listener-registration call, AppCompat's ToolbarActionBar menu callbacks, media3's FlagSet
 * builder, AndroidX core's text-direction heuristic, Glide's ResourceRecycler, Compose's
 * nested-scroll connection, Material BottomSheetBehavior's insets listener (private fields) and
 * the measurement SDK's parameter builders (obfuscated zz* classes). No served jar exposes what
 * they reach, and no app code calls them. Left out of the build.
 */
class MultiCallbackLibraryCopies(
    @JvmField var index: Int,
    @JvmField val target: Any?,
    @JvmField var flag: Boolean
) : ScrollConnection, ClientCall, InsetsListener, MenuCallback, IndexVisitor {

    /**
     * The owner is not kept. Kind 1 holds the call holder as `target`, and `flag` is true so that
     * `execute` registers the listener.
     */
    constructor(owner: ApiOwner?, call: CallHolder?) : this(1, call, true)

    constructor(wVar: Uri, j: Boolean, z2: Boolean) : this(9, wVar, j)

    /**
     * Kind 12 gets a main-looper Handler, which `append` uses to post deferred recycles. Every
     * other kind gets an empty SparseBooleanArray for `add` and `build`.
     */
    constructor(index: Int) : this(index, if (index == 12) Handler(Looper.getMainLooper(), CartPresenter(0)) else SparseBooleanArray(), false)

    constructor(enabled: Boolean, stage: PipelineStage?) : this(15, stage, enabled)

    constructor(algorithm: DirectionAlgorithm?, defaultValue: Boolean) : this(14, algorithm, defaultValue)

    /**
     * `flag` starts true so that `visitIndex` writes no separator before the first index.
     */
    constructor(stringBuilder: StringBuilder) : this(13, stringBuilder, true)

    override fun execute(client: Any?, source: Any?) {
        val serviceClient = client as ServiceClient
        val taskSource = source as TaskSource
        // Nothing is registered while `flag` is false. Registration is also skipped when the call
        // holder has no listener key.
        if (flag) {
            val callback = TaskResultCallback(taskSource, 0)
            val listenerKey = (target as CallHolder).listenerKey
            if (listenerKey != null) {
                serviceClient.register(listenerKey, callback)
            }
        }
    }

    override fun onMenuClosed(menu: MenuHolder?, allMenusAreClosing: Boolean) {
        if (flag) {
            return
        }
        flag = true
        val actionBar = target as ToolbarBar
        val menuView: ActionMenuView? = actionBar.toolbarWrapper.toolbar.menuView
        if (menuView != null) {
            val presenter = menuView.V
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val popup = presenter.actionButtonPopup
                if (popup != null && popup.isShowing()) {
                    popup.popup.dismiss()
                }
            }
        }
        // The window callback hears of the close even when the toolbar has no menu view.
        actionBar.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    override fun visitIndex(source: IndexSource?, index: Int) {
        val first = flag
        val builder = target as StringBuilder
        // The first call only clears `flag`, and every later call writes ", " first. For example,
        // indexes 3, 5 and 8 give "3, 5, 8".
        if (first) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    fun add(isFallThrough: Int) {
        // `add` is allowed only before `build`. `build` sets `flag`, so any later `add` or `build`
        // fails this check.
        Guard.checkState(!flag)
        (target as SparseBooleanArray).append(isFallThrough, true)
    }

    fun build(): FlagSet {
        Guard.checkState(!flag)
        flag = true
        return FlagSet(target as SparseBooleanArray?)
    }

    fun checkCharSequence(offset: Int, length: CharSequence?): Boolean {
        // `offset` must lie between 0 and the sequence's length inclusive, or the call throws.
        if (length == null || offset < 0 || length.length - offset < 0) {
            throw IllegalArgumentException()
        }
        val algorithm: DirectionAlgorithm? = target as DirectionAlgorithm?
        if (algorithm == null) {
            return isFlagSet()
        }
        // A result of 0 gives true and 1 gives false. Any other result, like a missing algorithm,
        // falls back to `flag`.
        val a: Int = algorithm.checkDirection(offset, length)
        return if (a != 0) {
            if (a != 1) isFlagSet() else false
        } else {
            true
        }
    }

    override fun onSubMenuOpened(menu: MenuHolder?): Boolean {
        (target as ToolbarBar).windowCallback.onMenuOpened(108, menu)
        return true
    }

    /** Recycles right away unless a recycle is already running or [deferred] is set; otherwise posts it. */
    @Synchronized
    fun append(resource: Recyclable, deferred: Boolean) {
        // `flag` marks a recycle in progress. A recycle requested from inside `recycle()`, or one
        // marked deferred, is posted as message 1 to the Handler instead of running inline.
        if (!flag && !deferred) {
            flag = true
            resource.recycle()
            flag = false
        } else {
            (target as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    override fun afterScroll(consumed: Long, available: Long, source: Int): Long {
        val enabled = flag
        var result = 0L
        // With `flag` off or the state locked, this returns 0 and consumes none of the scroll.
        // Otherwise the available amount is projected and direction-adjusted, then passed through
        // `state.consume`, direction-adjusted again and turned back into an offset.
        if (enabled) {
            val logic = target as DelayProvider
            if (!logic.state.isLocked()) {
                result = logic.toOffset(
                    logic.applyDirection(
                        logic.state.consume(
                            logic.applyDirection(
                                logic.project(available)
                            )
                        )
                    )
                )
            }
        }
        return result
    }

    override fun applyInsets(
        view: View,
        insets: InsetsSnapshot,
        initialPadding: InitialPadding
    ): InsetsSnapshot {
        val insetsImpl = insets.impl
        val systemBars = insetsImpl.getInsets(7)
        val gestures = insetsImpl.getInsets(32)
        val top = systemBars.top
        val behavior = target as BottomSheetBehavior<*>
        // The top system-bar inset is stored on the behavior before any padding changes.
        behavior.Y = top
        val rtl: Boolean = ViewHelper.isRtl(view)
        var paddingBottom: Int = view.paddingBottom
        var paddingLeft: Int = view.paddingLeft
        var paddingRight: Int = view.paddingRight
        // With `Q` set, the bottom inset is stored in `X` and added to the initial bottom padding.
        // For example, an inset of 48 and an initial padding of 16 give 64.
        if (behavior.Q) {
            behavior.X = insets.bottomInset()
            paddingBottom = behavior.X + initialPadding.bottom
        }
        val left = systemBars.left
        if (behavior.R) {
            // In right-to-left layout the initial start and end paddings swap sides, so the left
            // side takes the end padding.
            paddingLeft = (if (rtl) initialPadding.end else initialPadding.start) + left
        }
        val right = systemBars.right
        if (behavior.S) {
            paddingRight = (if (rtl) initialPadding.start else initialPadding.end) + right
        }
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        // Each margin changes only when its flag is set and its value differs. The layout params
        // are reassigned once, and only if something changed.
        if (behavior.U && marginLayoutParams.leftMargin != left) {
            marginLayoutParams.leftMargin = left
            changed = true
        }
        if (behavior.V && marginLayoutParams.rightMargin != right) {
            marginLayoutParams.rightMargin = right
            changed = true
        }
        if (behavior.W && marginLayoutParams.topMargin != systemBars.top) {
            marginLayoutParams.topMargin = systemBars.top
            changed = true
        }
        if (changed) {
            view.setLayoutParams(marginLayoutParams)
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val useGestureInsets = flag
        if (useGestureInsets) {
            // When `flag` is set, the bottom gesture inset is stored in `O`.
            behavior.O = gestures.bottom
        }
        if (behavior.Q || useGestureInsets) {
            behavior.U()
        }
        // The insets are returned as received.
        return insets
    }

    fun withLong(value: Long, key: String?): j1_2 {
        // The last argument tags the value type: 0 for long, 1 for boolean and 3 for string.
        return j1_2(this, key, value, 0)
    }

    fun withString(key: String?, value: String?): j1_2 {
        return j1_2(this, key, value, 3)
    }

    fun withBoolean(key: String?, value: Boolean): j1_2 {
        return j1_2(this, key, value, 1)
    }

    override suspend fun afterFling(consumed: VelocityValue, available: VelocityValue): VelocityValue {
        // With `flag` off the result is zero velocity. Otherwise it is the part of the velocity
        // that the fling did not consume.
        return if (!flag) {
            VelocityValue(0L)
        } else {
            available - (target as DelayProvider).fling(available)
        }
    }

    fun isFlagSet(): Boolean {
        return flag
    }
}
