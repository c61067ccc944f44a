/*
 * Gathers several unrelated behaviours behind one class, selected by the kind passed at
 * construction. Target holds the object that behaviour works on: a delegate that parcels are sent
 * through, a parse buffer, a collapsing toolbar, a crop activity, a list kept in heap order, a
 * key-handling fallback, or a Trace. Kind 29 creates its buffer at construction, and the delegate
 * constructor fixes kind 9. Every other use needs target set to the matching type before the
 * calls, because each method casts target and fails with ClassCastException on a mismatch. toProto
 * walks a trace and its child traces recursively and builds one message from them.
 */
package app.dispatch5

import androidx.credentials.GetCredentialResponse
import com.facebook.FacebookSdk
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.RuntimeRemoteException
import account.listeners.AccountMenuClickListener
import account.listeners.DeleteAccountCallback
import addresses.AnalyticsHolder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Handler
import android.os.RemoteException
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import api.ApiClient
import app.network.HttpStackAdapter
import com.quadadex.account.AccountCallback
import com.quadadex.account.AccountPresenter
import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.GuestActivity
import com.quadadex.auth.views.SignUpActivity
import com.quadadex.base.BaseActivity
import com.quadadex.order.NearbyStorePresenter
import com.quadadex.order.views.AddressActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.places.PlacesActivity
import com.quadadex.util.Severity
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.perf.metrics.Trace
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Slide
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.GestureCropImageView
import app.handlers.CompositeHandler
import app.core.ServiceHub
import homeview.SlidesView
import info.InfoHelper
import json.GsonProvider
import logging.ViewFinder
import login.IntentListener
import login.LoginPresenter
import app.order.MapReadyBinder
import menu.AccountMenuListener
import headers.ApiHeaders
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import places.AddressPresenter
import responses.ItemDetailsDirections
import service.ApiService
import tasks.TaskRunner
import ui.UiTask
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlin.math.atan2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.TransitionFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import android.graphics.drawable.Drawable
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import io.reactivex.internal.functions.ObjectHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Members and kinds R8 merged into Dispatcher from library internals, moved here verbatim: the
 * Maps/measurement delegate transactions (F8/J8), kotlin-reflect's serialized-IR argument visitor and built-ins
 * DFS neighbours, media3's Mp4Webvtt parser (kind 29's buffer), Material's CollapsingToolbarLayout
 * insets listener, UCrop's rotate-wheel scrolling listener, Compose's key mapping and
 * PrioritySet heap, and Firebase Performance's trace-to-proto. They reach classes no served jar
 * exposes. Kept out of the build (left-out.txt).
 */
class DispatcherLibraryCopies : Ge.a_2, I.O_2, w1.v_2, fc.a_2, Zd.q_2, U2.m_2 {
    /**
     * Set once at construction; only the delegate constructor picks it without the caller, as 9.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped and publicly writable; each method casts it to the single type it works with.
     */
    @JvmField
    var target: kotlin.Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Only kind 29 gets an object here; for any other kind target stays null until a
            // caller assigns it.
            29 -> target = g2.q_2()
        }
    }

    /**
     * Sends a parcel holding a single int 0 with call code 2. A RemoteException is rethrown
     * unchecked as RuntimeRemoteException. dispatch and _transact_18 do the same with codes 1 and 18.
     */
    fun _transact_2() {
        try {
            val delegate = target as F8.b_2
            val parcel = delegate.D()
            // The single 0 is the whole payload, and the result of F is not used.
            parcel.writeInt(0)
            delegate.F(2, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun _transact_18() {
        try {
            val delegate = target as F8.b_2
            val parcel = delegate.D()
            parcel.writeInt(0)
            delegate.F(18, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun dispatch() {
        try {
            val delegate = target as F8.b_2
            val parcel = delegate.D()
            parcel.writeInt(0)
            delegate.F(1, parcel)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    constructor(delegate: J8.Y_2) {
        kind = 9
        // A null delegate is rejected before it is stored, so target is never null for kind 9.
        Preconditions.checkNotNull(delegate)
        target = delegate
    }

    override fun n(): Int {
        return 2
    }

    override fun E0(name: ge.g_2): Zd.r_2? {
        // Only a name whose b() equals "b" gets a nested visitor, made by ae.e_2 over this object;
        // any other name yields null.
        if ("b" == name.b()) {
            return ae.e_2(this, 2)
        }
        return null
    }

    /**
     * X, J, S and n0 ignore what they receive, and X never supplies a nested visitor.
     */
    override fun X(
        classId: ge.b_2,
        name: ge.g_2
    ): Zd.q_2? {
        return null
    }

    override fun J(
        name: ge.g_2,
        classId: ge.b_2,
        entryName: ge.g_2
    ) {
    }

    override fun S(name: ge.g_2, value: le.f_2) {
    }

    override fun n0(name: ge.g_2, value: kotlin.Any?) {
    }

    /**
     * Collects owner.f results for each supertype whose declaration's a() is a Hd.f_2; other
     * supertypes and null results are skipped, so the list can be shorter than the supertypes.
     */
    override fun a(node: kotlin.Any?): Iterable<*> {
        val descriptor: Hd.i_2 = node as Hd.f_2
        val owner = target as Gd.r_2
        val collection: Collection<*> = descriptor.q().b()
        val list = ArrayList<kotlin.Any?>()
        for (supertype in collection as Iterable<xe.w_2>) {
            val declaration: Hd.i_2? = supertype.L().a()
            var resolved: Ud.j? = null
            val original: Hd.i_2? = declaration?.a()
            val classDescriptor: Hd.f_2? = if (original is Hd.f_2) original else null
            if (classDescriptor != null) {
                resolved = owner.f(classDescriptor)
            }
            if (resolved != null) {
                list.add(resolved)
            }
        }
        return list
    }

    override fun b(data: ByteArray, offset: Int, length: Int, outputOptions: U2.l_2, output: g2.c_2) {
        val buffer = target as g2.q_2
        // Loads the bytes up to offset + length and places the read position at offset before
        // top-level boxes are read until none remain.
        buffer.E(length + offset, data)
        buffer.G(offset)
        val cues = ArrayList<kotlin.Any?>()
        while (buffer.a() > 0) {
            // Each header is two int reads, a size and then a type, so fewer than 8 bytes left
            // makes g2.a_2.d receive false.
            g2.a_2.d("Incomplete Mp4Webvtt Top Level box header found.", buffer.a() >= 8)
            val boxSize = buffer.g()
            // 'vttc' cue box
            if (buffer.g() == 1987343459) {
                // The size counts its own 8-byte header; a 100-byte cue box leaves 92 bytes of
                // child boxes.
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var cueBuilder: f2.a_2? = null
                while (remaining > 0) {
                    g2.a_2.d("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = buffer.g()
                    val childType = buffer.g()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    // The payload is decoded in place from the backing array at the current
                    // position, and H then skips past it.
                    val payload = String(buffer.a, buffer.b, payloadLength, B9.f_2.c)
                    buffer.H(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        val cueInfo = c3.g_2()
                        c3.h_2.e(payload, cueInfo)
                        cueBuilder = cueInfo.a()
                        // A later settings box replaces the builder made from an earlier one.
                        continue
                    }
                    // 'payl' payload box
                    if (childType == 1885436268) {
                        // Characters up to and including space are trimmed from both ends before
                        // parsing, and a later payload box overwrites earlier text.
                        text = c3.h_2.f(null, payload.trim { it <= ' ' }, Collections.emptyList<kotlin.Any>())
                    }
                }
                // A cue box without a payload box still yields a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: f2.b_2
                // With no settings box, a default c3.g_2 builds the cue from the text alone.
                if (cueBuilder != null) {
                    cueBuilder.a = text
                    cue = cueBuilder.a()
                } else {
                    val cueInfo = c3.g_2()
                    cueInfo.c = text
                    cue = cueInfo.a().a()
                }
                cues.add(cue)
                continue
            }
            // Boxes of any other type are skipped whole, using their declared size minus the
            // header already read.
            buffer.H(boxSize - 8)
        }
        // All cues from this sample go to output in one call, however many boxes held them.
        output.accept(U2.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun k(
        v: View,
        insets: w1.A0_2
    ): w1.A0_2 {
        val appLayout = target as CollapsingToolbarLayout
        // Insets are kept only while the layout fits system windows; otherwise null is stored.
        val insetPlaceholder =
            if (appLayout.fitsSystemWindows) insets else null
        // Objects.equals handles null on either side, so a layout pass is requested only when the
        // stored value actually changes.
        if (!Objects.equals(appLayout.f0, insetPlaceholder)) {
            appLayout.f0 = insetPlaceholder
            appLayout.requestLayout()
        }
        return insets.a.c()
    }

    override fun g(angle: Float) {
        val activity = target as UCropActivity
        var angle = angle
        val image: GestureCropImageView = activity.P
        // The scroll delta is divided by 42, so a scroll of 84 rotates the image by 2 degrees.
        angle /= 42f
        val cr: RectF = image.U
        val x = cr.centerX()
        val y = cr.centerY()
        if (angle != 0f) {
            val mCurrentImageMatrix: Matrix = image.H
            // The rotation pivots on the centre of image.U.
            mCurrentImageMatrix.postRotate(angle, x, y)
            image.setImageMatrix(mCurrentImageMatrix)
            val angleChangeListener: ec.d_2? = image.L
            if (angleChangeListener != null) {
                mCurrentImageMatrix.getValues(image.C)
                // The angle is read back from the matrix as -atan2(skewX, scaleX) in degrees; a
                // 30° rotation stores skewX = -sin 30° and scaleX = cos 30°, so the label shows
                // 30.0°.
                val floatAngle = (-(atan2(
                    image.C[Matrix.MSKEW_X].toDouble(), image.C[Matrix.MSCALE_X]
                        .toDouble()
                ) * (180 / Math.PI))).toFloat()
                // The listener's b must be a UCropActivity, and its Y view is updated only if it
                // exists.
                val angleText: TextView? = ((angleChangeListener as m7.e_2).b as UCropActivity).Y
                if (angleText != null) {
                    angleText.text = String.format(
                        Locale.getDefault(), "%.1f\u00b0", floatAngle
                    )
                }
            }
        }
    }

    override fun c() {
        val activity = target as UCropActivity
        activity.P
            .setImageToWrapCropBounds(true)
    }

    override fun e() {
    }

    override fun i() {
        val activity = target as UCropActivity
        activity.P.f()
    }

    /**
     * Returns the value at index 0, the largest under transact's ordering, then drops every copy
     * of it from the top; [9, 9, 5] returns 9 and leaves [5].
     */
    fun popMin(): Int {
        val nmb = target as MutableList<kotlin.Any?>
        if (nmb.isEmpty()) {
            // Popping from an empty list never returns a value.
            R.d_2.y("Set is empty")
            throw NullPointerException()
        }

        val answer = (nmb.get(0) as Number).toInt()
        while (!nmb.isEmpty() && answer == (nmb.get(0) as Number).toInt()) {
            nmb[0] = nmb.last()
            nmb.removeAt(nmb.size - 1)

            val length = nmb.size
            val half = length ushr 1

            // move the new root down until the heap order holds again
            var i = 0
            while (i < half) {
                val curValue = (nmb.get(i) as Number).toInt()
                // Children of i sit at 2i + 1 and 2i + 2, so i = 1 has children 3 and 4.
                val right = (i + 1) * 2
                val left = right - 1
                val leftValue = (nmb.get(left) as Number).toInt()

                if (right < length) {
                    val rightValue = (nmb.get(right) as Number).toInt()
                    // The larger child moves up only if it beats the parent; when right is larger
                    // than left but not larger than the parent, the sift stops.
                    if (rightValue > leftValue) {
                        if (rightValue > curValue) {
                            nmb[i] = rightValue
                            nmb[right] = curValue
                            i = right
                            continue
                        }
                        break
                    }
                }
                // A parent that is at least as large as its left child ends the sift.
                if (leftValue <= curValue) break

                nmb[i] = leftValue
                nmb[left] = curValue
                i = left
            }
        }
        return answer
    }

    /**
     * Modifier checks run in the order Shift+Ctrl, Ctrl, Shift, Alt, so Shift+Ctrl never reaches
     * the Ctrl-only table and Shift+Alt uses the Shift table.
     */
    override fun d(event: KeyEvent): I.N_2? {
        var behavior: I.N_2?

        if (event.isShiftPressed && event.isCtrlPressed) {
            val combination = M6.n_2.a(event.keyCode)
            behavior = if (t0.a_2.a(
                    combination,
                    I.e0_2.i
                )
            ) I.N_2.SELECT_LEFT_WORD
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.j
                )
            ) I.N_2.SELECT_RIGHT_WORD
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.k
                )
            ) I.N_2.SELECT_PREV_PARAGRAPH
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.l
                )
            ) I.N_2.SELECT_NEXT_PARAGRAPH
            else null
        } else if (event.isCtrlPressed) {
            val combination = M6.n_2.a(event.keyCode)
            behavior = if (t0.a_2.a(
                    combination,
                    I.e0_2.i
                )
            ) I.N_2.LEFT_WORD
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.j
                )
            ) I.N_2.RIGHT_WORD
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.k
                )
            ) I.N_2.PREV_PARAGRAPH
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.l
                )
            ) I.N_2.NEXT_PARAGRAPH
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.c
                )
            ) I.N_2.DELETE_PREV_CHAR
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.t
                )
            ) I.N_2.DELETE_NEXT_WORD
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.s
                )
            ) I.N_2.DELETE_PREV_WORD
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.h
                )
            ) I.N_2.DESELECT
            else null
        } else if (event.isShiftPressed) {
            val combination = M6.n_2.a(event.keyCode)
            behavior = if (t0.a_2.a(
                    combination,
                    I.e0_2.o
                )
            ) I.N_2.SELECT_LINE_LEFT
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.p
                )
            ) I.N_2.SELECT_LINE_RIGHT
            else null
        } else if (event.isAltPressed) {
            val combination = M6.n_2.a(event.keyCode)
            behavior = if (t0.a_2.a(
                    combination,
                    I.e0_2.s
                )
            ) I.N_2.DELETE_FROM_LINE_START
            else if (t0.a_2.a(
                    combination,
                    I.e0_2.t
                )
            ) I.N_2.DELETE_TO_LINE_END
            else null
        } else {
            behavior = null
        }

        // Any key left unmatched, including presses with no modifier, is handed to the I.O_2
        // stored in target.
        if (behavior == null) {
            behavior =
                (target as I.O_2).d(event)
        }

        return behavior
    }

    fun transact(element: Int) {
        val nmb = target as MutableList<kotlin.Any?>
        // Returns early when element equals the first value or the value R.n_2.e(1, nmb) yields;
        // equal values deeper in the list are not checked.
        if (!nmb.isEmpty() && ((nmb.get(0) as Number).toInt() == element || (R.n_2.e(1, nmb) as Number).toInt() == element)) {
            return
        }
        var currentPos = nmb.size
        nmb.add(element)

        //keep the heap property
        while (currentPos > 0) {
            // The parent index is (pos + 1) / 2 - 1, so position 4 has parent 1 and position 1 has
            // parent 0.
            val tmpPos = (currentPos + 1 ushr 1) - 1
            val curValue = (nmb.get(tmpPos) as Number).toInt()
            // Parents smaller than element are moved down one level, and element is written once,
            // at the slot where it stops.
            if (element <= curValue) break
            nmb[currentPos] = curValue
            currentPos = tmpPos
        }
        nmb[currentPos] = element
    }

    fun toProto(): bb.N_2 {
        val builder: bb.K_2 = bb.N_2.I()
        // Copies A, M.a and the value M.b gives for N before any attribute or child is added.
        builder.n((target as Trace).A)
        builder.l((target as Trace).M.a)
        val trace = target as Trace
        builder.m(trace.M.b(trace.N))

        // Each B entry adds its a as key, paired with b.get() as read at conversion time.
        for (attrMetatraceRef in (target as Trace).B.values as Collection<Va.a_2>) {
            val attrName = attrMetatraceRef.a
            val attrValue = attrMetatraceRef.b.get()
            builder.j()
            bb.N_2.q(builder.b as bb.N_2).put(attrName, attrValue)
        }

        val childTraceList = (target as Trace).J
        if (!childTraceList.isEmpty()) {
            for (childTrace in childTraceList as ArrayList<Trace>) {
                // Each child is converted by a new Dispatcher of kind 23, whose own children
                // recurse the same way, so the message mirrors the whole trace tree.
                val childTraceProto = Dispatcher(childTrace, 23).toProto()
                builder.j()
                bb.N_2.r(builder.b as bb.N_2, childTraceProto)
            }
        }

        val customAttrs: Map<String, String> = (target as Trace).getAttributes()
        builder.j()
        bb.N_2.t(builder.b as bb.N_2).putAll(customAttrs)

        val sessionTrace = target as Trace
        // H is copied while locked on itself, with null entries dropped, so later changes to H
        // cannot affect this message.
        val traceMetricsList: List<*> = synchronized(sessionTrace.H) {
            val list = ArrayList<kotlin.Any?>()
            for (m in sessionTrace.H as List<Ya.a_2?>) {
                if (m != null) {
                    list.add(m)
                }
            }

            Collections.unmodifiableList(list)
        }

        val spans = Ya.a_2.b(traceMetricsList)
        // A null result from Ya.a_2.b leaves that list out of the message.
        if (spans != null) {
            val list = Arrays.asList(*spans)
            builder.j()
            bb.N_2.v(builder.b as bb.N_2, list)
        }

        return builder.h() as bb.N_2
    }
}
