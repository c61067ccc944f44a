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
 * One class serves many roles, chosen by kind. Each constructor pairs kind with a target, and each
 * method casts target to the type its role expects. A mismatched kind and target fails with
 * ClassCastException.
 */
class Dispatcher : TransitionFactory<Drawable>, Db.b_2, Ge.a_2, I.O_2, CheckoutView, io.reactivex.functions.Function<kotlin.Any?, kotlin.Any?>, DeleteAccountCallback, Callback<ResponseBody>, w1.v_2,
    IntentListener, D1.j, GoogleMap.OnCameraIdleListener, fc.a_2, Zd.q_2, U2.m_2 {
    @JvmField
    val kind: Int

    @JvmField
    var target: kotlin.Any? = null

    companion object {
        @JvmField
        var context: Context? = null

        @JvmField
        var instance: Dispatcher? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): Dispatcher? {
            return instance
        }

        /**
         * Builds the shared instance only on the first call; later calls keep the first context.
         * Key or file failures are rethrown unchecked, so startup fails rather than running
         * without token storage.
         */
        @JvmStatic
        fun initialize(context: Context) {
            if (instance == null) {
                val preferences = Dispatcher(0, false)
                try {
                    // the preferences are kept encrypted
                    val keyBuilder = MasterKey.Builder(context)
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    preferences.target = EncryptedSharedPreferences.create(
                        context, "Solo.Preferences", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: GeneralSecurityException) {
                    throw RuntimeException(e)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
                instance = preferences
                this.context = context
            }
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

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: kotlin.Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(delegate: J8.Y_2) {
        kind = 9
        Preconditions.checkNotNull(delegate)
        target = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                // Mode 0 opens the file as private to the app.
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences", 0
                )
                target = sharedPreferences
            }

            // Kind 15 starts with an empty list, the storage shape that transact and popMin
            // expect.
            15 -> target = ArrayList<kotlin.Any>()

            // A SparseArray with an initial capacity of 10.
            17 -> target = SparseArray<kotlin.Any>(10)

            29 -> target = g2.q_2()

            else -> target = DateTimeFormatter.ofPattern("LLLL yyyy")
        }
    }

    /**
     * An empty string means no token. The same empty result is returned when target is not the
     * encrypted store.
     */
    @Synchronized
    fun getToken(): String? {
        try {
            return (target as EncryptedSharedPreferences).getString("Solo.Token", "")
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        return ""
    }

    @Synchronized
    fun setToken(token: String?) {
        // Null or blank tokens are ignored, so a stored token is never overwritten with nothing.
        // clearToken is the only way to remove it.
        if (token == null || "" == token.trim { it <= ' ' }) return
        val editor = (target as EncryptedSharedPreferences).edit()
        editor.putString("Solo.Token", token)
        editor.apply()
    }

    @Synchronized
    fun clearToken() {
        val preferences = target as EncryptedSharedPreferences
        if (preferences.contains("Solo.Token")) {
            val editor = preferences.edit()
            editor.remove("Solo.Token")
            editor.apply()
        }
    }

    /**
     * Falls back to "ar-sa" both when nothing is stored and when target is not the encrypted
     * store.
     */
    @Synchronized
    fun getLanguage(): String? {
        try {
            return (target as EncryptedSharedPreferences).getString("Solo.Language", "ar-sa")
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        return "ar-sa"
    }

    @Synchronized
    fun setLanguage(languageCode: String?) {
        if (languageCode == null || "" == languageCode) return
        val editor = (target as EncryptedSharedPreferences).edit()
        editor.putString("Solo.Language", languageCode)
        editor.apply()
    }

    override fun m(day: com.prolificinteractive.materialcalendarview.b_2): CharSequence {
        val month: LocalDate = day.a
        return (target as DateTimeFormatter).format(month)
    }

    override fun apply(d: kotlin.Any): kotlin.Any {
        val b = target as io.reactivex.functions.Function<Array<kotlin.Any?>, kotlin.Any>
        val result =
            b.apply(arrayOf<kotlin.Any?>(d))
        // A null result from the combining function is rejected with the given message instead of
        // being passed on.
        ObjectHelper.requireNonNull(result, "The zipper returned a null value")
        return result
    }

    override fun n(): Int {
        return 2
    }

    /**
     * Only the name "b" yields a visitor; every other name is ignored.
     */
    override fun E0(name: ge.g_2): Zd.r_2? {
        if ("b" == name.b()) {
            return ae.e_2(this, 2)
        }
        return null
    }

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
     * Supertypes whose declaration is not a class descriptor, or that owner.f cannot resolve, are
     * left out of the result.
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

    /**
     * Reads MP4-wrapped WebVTT. Every box starts with an 8-byte header: a 4-byte size that
     * includes the header, then a 4-byte type. The buffer is limited to offset + length and read
     * from offset.
     */
    override fun b(data: ByteArray, offset: Int, length: Int, outputOptions: U2.l_2, output: g2.c_2) {
        val buffer = target as g2.q_2
        buffer.E(length + offset, data)
        buffer.G(offset)
        val cues = ArrayList<kotlin.Any?>()
        while (buffer.a() > 0) {
            g2.a_2.d("Incomplete Mp4Webvtt Top Level box header found.", buffer.a() >= 8)
            val boxSize = buffer.g()
            // 'vttc' cue box
            if (buffer.g() == 1987343459) {
                var remaining = boxSize - 8
                var text: CharSequence? = null
                var cueBuilder: f2.a_2? = null
                // remaining starts at the cue box body size, and each child takes 8 header bytes
                // plus its payload. A 'vttc' of 40 bytes holding one 'payl' of 32 bytes leaves 32,
                // then 0.
                while (remaining > 0) {
                    g2.a_2.d("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = buffer.g()
                    val childType = buffer.g()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    val payload = String(buffer.a, buffer.b, payloadLength, B9.f_2.c)
                    buffer.H(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        val cueInfo = c3.g_2()
                        c3.h_2.e(payload, cueInfo)
                        cueBuilder = cueInfo.a()
                        continue
                    }
                    // 'payl' payload box
                    if (childType == 1885436268) {
                        text = c3.h_2.f(null, payload.trim { it <= ' ' }, Collections.emptyList<kotlin.Any>())
                    }
                }
                // A cue with no 'payl' child still gets emitted, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: f2.b_2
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
            // Size and type are both consumed by now, so a non-cue box skips only its body. A
            // 20-byte box skips 12 bytes.
            buffer.H(boxSize - 8)
        }
        output.accept(U2.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun onSuccess(response: kotlin.Any) {
        when (kind) {
            8 -> {
                val presenter = target as LoginPresenter
                if (response is JSONObject) {
                    try {
                        val dataObject = response.getJSONObject("data")
                        val customer = GsonProvider.getGson().fromJson(
                            dataObject.toString(), Customer::class.java
                        )
                        // The customer must be stored before the next calls read its id back from
                        // SessionPrefs.
                        SessionPrefs.getInstance().setCustomer(customer)
                        AppPreferences.getInstance().setSession(null)

                        val apiCall = ApiClient.instance()
                        val customerId = SessionPrefs.getInstance().getCustomer().id
                        val handler = CompositeHandler(4)
                        val headers = ApiHeaders.INSTANCE.headers()
                        apiCall.enqueue(
                            (apiCall.service as ApiService)
                                .customerRequest(
                                    headers,
                                    customerId,
                                    "desc",
                                    1
                                ),
                            handler
                        )
                        ApiClient.instance().fetchCustomerData(
                            SessionPrefs.getInstance().getCustomer().id,
                            HttpStackAdapter(5)
                        )
                        LoginPresenter.finishLogin(presenter)
                        // Only a delivery order with a saved address copies that address, label,
                        // coordinates, phone and notes to the new account.
                        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY && AppPreferences.getInstance()
                                .getDeliveryAddress() != null
                        ) {
                            val dl = CreateCustomerAddressBody(
                                "",
                                AppPreferences.getInstance().preferences.getString(
                                    "OrderDeliveryLabel",
                                    null
                                ),
                                "",
                                "",
                                "",
                                "",
                                "",
                                AppPreferences.getInstance().getOrderDeliveryAddress(),
                                java.lang.Double.valueOf(
                                    AppPreferences.getInstance().preferences.getString(
                                        "OrderDeliveryLatitude",
                                        null
                                    )
                                ),
                                java.lang.Double.valueOf(
                                    AppPreferences.getInstance().preferences.getString(
                                        "OrderDeliveryLongitude",
                                        null
                                    )
                                ),
                                AppPreferences.getInstance().preferences.getString(
                                    "OrderDeliveryTelephone", null
                                ),
                                AppPreferences.getInstance().getDeliveryNotes(),
                                ""
                            )

                            val apiClient = ApiClient.instance()
                            apiClient.createAddress(dl, customer.id, AnalyticsHolder(5))
                        }

                        // The device UUID is created once and persisted, so later registrations
                        // reuse the same id.
                        var adjustId = SessionPrefs.getInstance().getDeviceUuid()
                        if (adjustId.isEmpty()) {
                            adjustId = UUID.randomUUID().toString()
                            SessionPrefs.getInstance().setDeviceUuid(adjustId)
                        }
                        ApiClient.registrationInstance().registerDevice(
                            SessionPrefs.getInstance().getDeviceToken(),
                            adjustId,
                            customer.attributes.mobile,
                            customer.id,
                            HttpStackAdapter(6)
                        )

                        ApiClient.instance().fetchCustomerPage(
                            SessionPrefs.getInstance().getCustomer().id,
                            1.toString(),
                            AccountMenuListener(presenter, 1, 3)
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        InfoHelper.showError(
                            "verifying_number_error",
                            presenter.view
                        )
                    }
                } else InfoHelper.showError(
                    "verifying_number_error",
                    presenter.view
                )
            }

            10 -> {
                // The slide list is replaced before parsing. On a JSONException, slides parsed up
                // to that point are still shown.
                val nl = ArrayList<kotlin.Any?>()
                val hub = target as ServiceHub
                hub.slides = nl
                try {
                    val slides = JSONObject(response.toString()).getJSONArray("data")
                    for (i in 0..<slides.length()) {
                        val slide = Slide.parse(slides.getJSONObject(i))
                        (hub.slides as ArrayList<kotlin.Any?>).add(slide)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val loadedSlides = hub.slides as ArrayList<*>
                (hub.view as SlidesView).showSlides(loadedSlides)
            }

            25 -> {
                val a1 = target as PaymentActivity
                a1.dismissDialogs()
                if (response is JSONObject) {
                    try {
                        val obj = response
                        // When no listener is set, the screen is marked approved first and the
                        // follow-up task runs 400 ms later.
                        if (obj.getBoolean("is-approved")) {
                            val listener = a1.paymentListener
                            if (listener != null) {
                                listener.onPaymentApproved(obj)
                            } else {
                                a1.onApproved(a1.paymentTag)
                                Handler().postDelayed(
                                    TaskRunner(16, a1, obj), 400L
                                )
                            }
                        } else onError(
                            AppPreferences.getInstance()
                                .translate("card_payment_failed_pay_with_cash")
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        onError(e)
                    }
                } else {
                    a1.dismissDialogs()
                    onError(
                        AppPreferences.getInstance()
                            .translate("card_payment_failed_pay_with_cash")
                    )
                }
            }

            else -> {
                val placesActivity = (target as AddressPresenter).view as PlacesActivity
                placesActivity.dismissDialogs()
                placesActivity.onBackPressed()
                placesActivity.finish()
            }
        }
    }

    override fun k(
        v: View,
        insets: w1.A0_2
    ): w1.A0_2 {
        val appLayout = target as CollapsingToolbarLayout
        val insetPlaceholder =
            if (appLayout.fitsSystemWindows) insets else null
        // Layout is requested only when the stored insets change, not on every dispatch. Insets
        // are kept only while the layout fits system windows.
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
        // The incoming value is scaled down by 42 before rotating, so 84 turns the image by 2
        // degrees around the crop rectangle's centre.
        angle /= 42f
        val cr: RectF = image.U
        val x = cr.centerX()
        val y = cr.centerY()
        // A zero step changes nothing, so the matrix and the angle text are left untouched.
        if (angle != 0f) {
            val mCurrentImageMatrix: Matrix = image.H
            mCurrentImageMatrix.postRotate(angle, x, y)
            image.setImageMatrix(mCurrentImageMatrix)
            val angleChangeListener: ec.d_2? = image.L
            if (angleChangeListener != null) {
                mCurrentImageMatrix.getValues(image.C)
                // Reads the displayed angle back from the matrix rather than summing deltas. After
                // a 30° rotation, MSCALE_X is cos 30 ≈ 0.866 and MSKEW_X is -sin 30 = -0.5. atan2
                // then gives -30°, negated to 30, shown as "30.0°".
                val floatAngle = (-(atan2(
                    image.C[Matrix.MSKEW_X].toDouble(), image.C[Matrix.MSCALE_X]
                        .toDouble()
                ) * (180 / Math.PI))).toFloat()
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

    /**
     * ActivityNotFoundException is logged and swallowed, so a missing handler never crashes the
     * screen. The kind 19 path needs a launcher; the other path needs a non-null intent.
     */
    override fun onIntent(activityIntent: Intent?) {
        if (kind == 19) {
            try {
                val launcher = (target as AuthFragment).intentLauncher
                if (launcher != null) {
                    launcher.a(
                        activityIntent
                    )
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            try {
                if (activityIntent != null) {
                    (target as GuestActivity).enterRegisterLauncher.a(
                        activityIntent
                    )
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun e() {
    }

    override fun onError(error: kotlin.Any?) {
        when (kind) {
            8 -> {
                M6.n_2.s(error)
                (target as LoginPresenter).view.showErrorMessage(
                    ErrorHandler.getErrorMessage(
                        error,
                        AppPreferences.getInstance().translate("verifying_number_error"),
                        null
                    )
                )
            }

            10 -> {
                M6.n_2.s(error)
                ((target as ServiceHub).view as SlidesView).onSlidesError()
            }

            21 -> {
                error as E1.e_2
                val errorMessage = AppPreferences.getInstance().translate("google_error")
                val activity = target as SignUpActivity
                activity.runOnUiThread(UiTask(9, activity, errorMessage, false))
            }

            25 -> {
                M6.n_2.s(error)
                // Only JSON error bodies carry details worth logging. Other errors just dismiss
                // the dialogs and mark the payment failed.
                val formException = error is JSONObject
                val a = target as PaymentActivity
                if (formException) {
                    val obj = error as JSONObject
                    ViewFinder.log(
                        Severity.ERROR,
                        a.paymentTag,
                        a.paymentSession.getReference(),
                        "Card Payment Failed (Reason: " + obj + ")"
                    )
                }
                a.dismissDialogs()
                a.onPaymentFailed()
            }

            else -> {
                M6.n_2.s(error)
                val errorMessage = ErrorHandler.getErrorMessage(
                    error,
                    AppPreferences.getInstance().translate("unable_to_save_address"),
                    null
                )
                val placesActivity: BaseActivity = (target as AddressPresenter).view as PlacesActivity
                placesActivity.dismissDialogs()
                Toast.makeText(placesActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onConfirm() {
        val listener = target as AccountMenuClickListener
        listener.activity.showLoadingDialog()
        val presenter: AccountPresenter = listener.activity.presenter
        val apiCall = ApiClient.instance()
        val callback = AccountCallback(presenter, 11)
        val headers = ApiHeaders.INSTANCE.headers()
        apiCall.enqueue((apiCall.service as ApiService).accountRequest(headers), callback)
    }

    /**
     * For sources other than the memory cache, one 300 ms DrawableCrossFadeTransition is created
     * lazily and reused on later calls. The memory cache always gets NoTransition.
     */
    override fun build(source: DataSource, isFirstResource: Boolean): Transition<Drawable> {
        if (source != DataSource.MEMORY_CACHE) {
            if (target as DrawableCrossFadeTransition? == null) {
                target = DrawableCrossFadeTransition(300, false)
            }
            return target as DrawableCrossFadeTransition
        } else {
            return NoTransition.get()
        }
    }

    override fun i() {
        val activity = target as UCropActivity
        activity.P.f()
    }

    override fun onResult(response: kotlin.Any?) {
        val credentialResponse = response as GetCredentialResponse
        val activity = target as SignUpActivity
        activity.runOnUiThread(UiTask(10, activity, credentialResponse, false))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        t.printStackTrace()
        (target as CheckoutView).onError(t)
    }

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        val activity = target as CheckoutView
        try {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val responseString = body.string()
                    // A body that starts with "[" is wrapped as {"translations": [...]}, so the
                    // view's onSuccess always receives a JSONObject for a non-empty body. An empty
                    // string fails JSON parsing and is reported through onError.
                    if (responseString.isNotEmpty() && responseString.get(0)
                            .toString().equals("[", ignoreCase = true)
                    ) {
                        val array = JSONArray(responseString)
                        val translations = JSONObject()
                        translations.put("translations", array)
                        ItemDetailsDirections.process(translations)
                        activity.onSuccess(translations)
                    } else {
                        val responseObject = JSONObject(responseString)
                        ItemDetailsDirections.process(responseObject)
                        activity.onSuccess(responseObject)
                    }
                } else {
                    // A missing body still counts as success, with an empty string.
                    activity.onSuccess("")
                }
            } else {
                // The error body is parsed as JSON. A non-JSON error body ends in a JSONException,
                // which is passed to onError.
                val errorString = response.c.f()
                activity.onError(JSONObject(errorString))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            activity.onError(e)
        } catch (e: JSONException) {
            e.printStackTrace()
            activity.onError(e)
        }
    }

    /**
     * Removes and returns the value at index 0, plus every copy of it that rises to the root. The
     * sift rules here and in transact keep the largest value at the root, so despite the name this
     * pops the maximum. An empty list ends in a NullPointerException.
     */
    fun popMin(): Int {
        val nmb = target as MutableList<kotlin.Any?>
        if (nmb.isEmpty()) {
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
            // Children of i are 2i+1 (left) and 2i+2 (right). Stopping at length/2 guarantees a
            // left child exists. With length 5, half is 2, and i=1 reads left 3 and right 4.
            while (i < half) {
                val curValue = (nmb.get(i) as Number).toInt()
                val right = (i + 1) * 2
                val left = right - 1
                val leftValue = (nmb.get(left) as Number).toInt()

                if (right < length) {
                    val rightValue = (nmb.get(right) as Number).toInt()
                    // Only the larger child can move up. If the right child is larger but not
                    // above the current value, the left child is not above it either, so the heap
                    // already holds.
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
                if (leftValue <= curValue) break

                nmb[i] = leftValue
                nmb[left] = curValue
                i = left
            }
        }
        return answer
    }

    override fun onCameraIdle() {
        val binder = target as MapReadyBinder
        val activity = binder.activity as AddressActivity
        val marker = activity.marker
        // skipNextIdle consumes exactly one idle event without touching the marker. The location
        // is still sent to the presenter either way.
        if (!activity.skipNextIdle && marker != null) {
            marker.g(true)
        } else {
            activity.skipNextIdle = false
        }

        val nmb = binder.activity as AddressActivity
        val presenter = nmb.presenter
        val location: LatLng = nmb.googleMap.cameraPosition.target
        (presenter as NearbyStorePresenter).updateLocation(location)
    }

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

        if (behavior == null) {
            behavior =
                (target as I.O_2).d(event)
        }

        return behavior
    }

    /**
     * Adds element to the list-backed heap by sifting it up past smaller parents. It returns
     * without inserting when element equals the value at index 0 or the value given by R.n_2.e(1,
     * nmb), which keeps those duplicates out.
     */
    fun transact(element: Int) {
        val nmb = target as MutableList<kotlin.Any?>
        if (!nmb.isEmpty() && ((nmb.get(0) as Number).toInt() == element || (R.n_2.e(1, nmb) as Number).toInt() == element)) {
            return
        }
        var currentPos = nmb.size
        nmb.add(element)

        //keep the heap property
        while (currentPos > 0) {
            // Infix ushr binds looser than +, so this is ((currentPos + 1) ushr 1) - 1, the parent
            // index. Position 4 gives (5 ushr 1) - 1 = 1, and positions 1 and 2 both give 0.
            val tmpPos = (currentPos + 1 ushr 1) - 1
            val curValue = (nmb.get(tmpPos) as Number).toInt()
            if (element <= curValue) break
            nmb[currentPos] = curValue
            currentPos = tmpPos
        }
        nmb[currentPos] = element
    }

    fun toProto(): bb.N_2 {
        val builder: bb.K_2 = bb.N_2.I()
        builder.n((target as Trace).A)
        builder.l((target as Trace).M.a)
        val trace = target as Trace
        builder.m(trace.M.b(trace.N))

        for (attrMetatraceRef in (target as Trace).B.values as Collection<Va.a_2>) {
            val attrName = attrMetatraceRef.a
            val attrValue = attrMetatraceRef.b.get()
            builder.j()
            bb.N_2.q(builder.b as bb.N_2).put(attrName, attrValue)
        }

        val childTraceList = (target as Trace).J
        if (!childTraceList.isEmpty()) {
            for (childTrace in childTraceList as ArrayList<Trace>) {
                // Child traces are converted recursively, each through its own kind 23 instance.
                val childTraceProto = Dispatcher(childTrace, 23).toProto()
                builder.j()
                bb.N_2.r(builder.b as bb.N_2, childTraceProto)
            }
        }

        val customAttrs: Map<String, String> = (target as Trace).getAttributes()
        builder.j()
        bb.N_2.t(builder.b as bb.N_2).putAll(customAttrs)

        val sessionTrace = target as Trace
        // The metric list is copied under its own lock with nulls dropped, so later changes to the
        // trace can't alter what is serialized.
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
        // Spans are added only when Ya.a_2.b returns a non-null array.
        if (spans != null) {
            val list = Arrays.asList(*spans)
            builder.j()
            bb.N_2.v(builder.b as bb.N_2, list)
        }

        return builder.h() as bb.N_2
    }
}
