/*
 * Dispatcher is a multi-role adapter: the integer kind and the object held in target decide what
 * each callback does, and every method casts target to the type it needs. The companion keeps one
 * process-wide instance whose target is an EncryptedSharedPreferences file; the token and language
 * accessors read and write that file. The Retrofit onResponse and onFailure methods turn raw HTTP
 * results into a JSONObject, a string or an exception and pass it to the ApiCallback held in
 * target. onSuccess and onError then route login, slider, payment and address results to the
 * matching presenter or screen by kind. The other overrides serve as a calendar title formatter,
 * an Rx zipper wrapper, a Glide transition factory, an SMS consent launcher, a credential callback
 * and a map camera listener.
 */
package app.dispatch5

import androidx.credentials.GetCredentialResponse
import com.facebook.FacebookSdk
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.RuntimeRemoteException
import account.listeners.AccountMenuClickListener
import account.listeners.DeleteAccountCallback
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
import com.quadadex.order.OrderStorePresenter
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
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import app.callbacks.LayoutInflaterHelper
import json.GsonProvider
import reporting.OrderLogger
import logging.ErrorLogger
import sms.SmsConsentListener
import androidx.activity.result.ActivityResultLauncher
import login.LoginPresenter
import app.order.MapReadyBinder
import menu.AccountMenuListener
import headers.ApiHeaders
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.places.PlacesPresenter
import responses.ItemDetailsDirections
import service.ApiService
import app.dispatch2.TaskRunner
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
 * Each interface method casts target to the class its role expects, so calling a method on an
 * instance built for a different role throws ClassCastException at that cast. Only getToken and
 * getLanguage catch it.
 */
class Dispatcher : TransitionFactory<Drawable>, com.prolificinteractive.materialcalendarview.format.TitleFormatter, ApiCallback, io.reactivex.functions.Function<kotlin.Any?, kotlin.Any?>, DeleteAccountCallback, Callback<ResponseBody>,
    SmsConsentListener, androidx.credentials.CredentialManagerCallback<kotlin.Any, kotlin.Any>, GoogleMap.OnCameraIdleListener {
    /**
     * Selects the branch taken in onSuccess, onError and onConsentIntent. In the one-argument
     * constructor it also decides which object target is created as.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the object each callback works on: encrypted preferences for the singleton, a
     * presenter, activity or fragment for callbacks, and the cached cross-fade transition in
     * build.
     */
    @JvmField
    var target: kotlin.Any? = null

    companion object {
        /**
         * Set together with instance by the first successful initialize call, and never changed
         * afterwards.
         */
        @JvmField
        var context: Context? = null

        @JvmField
        var instance: Dispatcher? = null

        /**
         * Returns null until initialize has completed. The lock is the companion object, but
         * initialize does not take it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): Dispatcher? {
            return instance
        }

        /**
         * Only the first call does work. Later calls return at once and ignore their context
         * argument. If key or file creation fails, the checked exception is rethrown as
         * RuntimeException, so instance stays null and the next call tries again.
         */
        @JvmStatic
        fun initialize(context: Context) {
            if (instance == null) {
                // Built with kind 0 and no target. The preferences are attached before the object
                // is published through instance.
                val preferences = Dispatcher(0, false)
                try {
                    // the preferences are kept encrypted
                    val keyBuilder = MasterKey.Builder(context)
                    // The master key uses AES256-GCM. Key names in the file are encrypted with
                    // AES256-SIV and values with AES256-GCM.
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    preferences.target = EncryptedSharedPreferences.create(
                        context, "Solo.Preferences", keyBuilder.build(), EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: GeneralSecurityException) {
                    throw RuntimeException(e)
                } catch (e: IOException) {
                    throw RuntimeException(e)
                }
                // Assigned only after target holds the preferences, so an instance obtained
                // through getInstance already has its storage.
                instance = preferences
                this.context = context
            }
        }
    }

    /**
     * Sets only kind and leaves target null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Wraps an existing object as target for the role chosen by kind.
     */
    constructor(target: kotlin.Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 11 opens the Facebook access-token preferences in private mode. Kind 15 creates an
     * empty list and kind 17 a SparseArray with initial capacity 10. Any other kind creates the
     * month-year formatter that format relies on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                // FacebookSdk.getApplicationContext throws if the Facebook SDK has not been
                // initialized.
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences", 0
                )
                target = sharedPreferences
            }

            15 -> target = ArrayList<kotlin.Any>()

            17 -> target = SparseArray<kotlin.Any>(10)

            else -> target = DateTimeFormatter.ofPattern("LLLL yyyy")
        }
    }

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
        // Characters up to space are trimmed only for this test, so "   " leaves the previously
        // stored token unchanged. Any non-blank token is stored untrimmed.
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
        // Unlike setToken, whitespace is not trimmed here, so " " would be stored as the language.
        if (languageCode == null || "" == languageCode) return
        val editor = (target as EncryptedSharedPreferences).edit()
        editor.putString("Solo.Language", languageCode)
        editor.apply()
    }

    /**
     * Adds one to day.month before building the LocalDate, so a month value of 0 becomes January.
     * The "LLLL yyyy" pattern prints the full standalone month name and a four-digit year, using
     * the default locale because ofPattern was given none.
     */
    override fun format(day: com.prolificinteractive.materialcalendarview.CalendarDay): CharSequence {
        val month: LocalDate = LocalDate.of(day.year, day.month + 1, day.day)
        return (target as DateTimeFormatter).format(month)
    }

    /**
     * Adapts a one-argument function to the array-based zipper in target by wrapping d in a
     * one-element array. A null result from the zipper makes ObjectHelper.requireNonNull throw
     * NullPointerException with the given message.
     */
    override fun apply(d: kotlin.Any): kotlin.Any {
        val b = target as io.reactivex.functions.Function<Array<kotlin.Any?>, kotlin.Any>
        val result =
            b.apply(arrayOf<kotlin.Any?>(d))
        ObjectHelper.requireNonNull(result, "The zipper returned a null value")
        return result
    }

    override fun onSuccess(response: kotlin.Any) {
        when (kind) {
            // Login result. The customer must be stored in SessionPrefs first, because every later
            // step here reads its id back from there.
            8 -> {
                val presenter = target as LoginPresenter
                if (response is JSONObject) {
                    try {
                        val dataObject = response.getJSONObject("data")
                        val customer = GsonProvider.getGson().fromJson(
                            dataObject.toString(), Customer::class.java
                        )
                        SessionPrefs.getInstance().setCustomer(customer)
                        // Clears the stored session once the customer has been saved.
                        AppPreferences.getInstance().setSession(null)

                        val apiCall = ApiClient.instance()
                        val customerId = SessionPrefs.getInstance().getCustomer().id
                        // The customer request is sent with the "desc" and 1 arguments, and its
                        // result goes to CompositeHandler kind 4.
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
                        // Called before the address, device and page requests below finish,
                        // because those are only enqueued here.
                        LoginPresenter.finishLogin(presenter)
                        // For a delivery order that already has an address, that address is copied
                        // to the new customer. The latitude and longitude are stored as strings
                        // and parsed to Double here.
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
                            apiClient.createAddress(dl, customer.id, HttpStackAdapter(12))
                        }

                        // The device id is generated once and persisted, so later logins register
                        // the same value.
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

                        // Requests page "1" of customer data for the account menu listener.
                        ApiClient.instance().fetchCustomerPage(
                            SessionPrefs.getInstance().getCustomer().id,
                            1.toString(),
                            AccountMenuListener(presenter, 1, 3)
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // Reached when "data" is missing or not an object. The user then sees the
                        // translated verification error instead of a crash.
                        LayoutInflaterHelper.showTranslatedError(
                            "verifying_number_error",
                            presenter.view
                        )
                    }
                } else LayoutInflaterHelper.showTranslatedError(
                    "verifying_number_error",
                    presenter.view
                )
            }

            // Slides result. hub.slides is replaced by a new empty list first, so a parse failure
            // still hands the fragment a list.
            10 -> {
                val nl = ArrayList<kotlin.Any?>()
                val hub = target as ServiceHub
                hub.slides = nl
                try {
                    val slides = JSONObject(response.toString()).getJSONArray("data")
                    // Slides parsed before a bad entry are kept. If the third of five entries
                    // throws JSONException, the fragment receives the first two.
                    for (i in 0..<slides.length()) {
                        val slide = Slide.parse(slides.getJSONObject(i))
                        (hub.slides as ArrayList<kotlin.Any?>).add(slide)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val loadedSlides = hub.slides as ArrayList<*>
                (hub.source as NewMenuHomePageFragment).setSlides(loadedSlides)
            }

            25 -> {
                // Payment result. Dialogs are dismissed before the outcome is checked, so every
                // path below starts with no dialog shown.
                val a1 = target as PaymentActivity
                a1.dismissDialogs()
                if (response is JSONObject) {
                    try {
                        val obj = response
                        // A missing "is-approved" key throws JSONException and goes to onError,
                        // the same as a declined payment.
                        if (obj.getBoolean("is-approved")) {
                            val listener = a1.paymentListener
                            if (listener != null) {
                                listener.onPaymentApproved(obj)
                            } else {
                                a1.onApproved(a1.paymentTag)
                                // The no-argument Handler uses the calling thread's Looper.
                                // TaskRunner kind 16 runs 400 ms after onApproved.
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
                // Default branch, used for saving a place: on success the places screen closes its
                // dialogs, goes back and finishes.
                val placesActivity = (target as PlacesPresenter).view as PlacesActivity
                placesActivity.dismissDialogs()
                placesActivity.onBackPressed()
                placesActivity.finish()
            }
        }
    }

    override fun onConsentIntent(activityIntent: Intent?) {
        // Kind 19 launches through the AuthFragment launcher and skips the launch only when the
        // launcher is null. Other kinds use the GuestActivity launcher and skip the launch only
        // when the intent is null. A missing handler activity is printed rather than thrown.
        if (kind == 19) {
            try {
                val launcher = (target as AuthFragment).activityResultLauncher as ActivityResultLauncher<Intent?>?
                if (launcher != null) {
                    launcher.launch(
                        activityIntent
                    )
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            try {
                if (activityIntent != null) {
                    ((target as GuestActivity).activityResultLauncher as ActivityResultLauncher<Intent?>).launch(
                        activityIntent
                    )
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    override fun onError(error: kotlin.Any) {
        when (kind) {
            // Shows the message ErrorHandler derives from the error, with the translated
            // verification text as the fallback.
            8 -> {
                ErrorLogger.log(error)
                (target as LoginPresenter).view.showError(
                    ErrorHandler.getErrorMessage(
                        error,
                        AppPreferences.getInstance().translate("verifying_number_error"),
                        null
                    )
                )
            }

            // A failed slider load only logs and asks the home fragment to update the slider's
            // visibility.
            10 -> {
                ErrorLogger.log(error)
                ((target as ServiceHub).source as NewMenuHomePageFragment).updateSliderVisibility()
            }

            21 -> {
                // Any error other than GetCredentialException throws ClassCastException here.
                // Otherwise the translated Google error is shown through UiTask kind 9 on the UI
                // thread.
                error as androidx.credentials.exceptions.GetCredentialException
                val errorMessage = AppPreferences.getInstance().translate("google_error")
                val activity = target as SignUpActivity
                activity.runOnUiThread(UiTask(9, activity, errorMessage, false))
            }

            25 -> {
                ErrorLogger.log(error)
                // Only JSONObject errors, such as a parsed error body from onResponse, are written
                // to OrderLogger together with the order reference and gateway name.
                val formException = error is JSONObject
                val a = target as PaymentActivity
                if (formException) {
                    val obj = error as JSONObject
                    OrderLogger.log(
                        Severity.ERROR,
                        a.orderReference,
                        a.presenter.paymentGatewayName(),
                        "Card Payment Failed (Reason: " + obj + ")"
                    )
                }
                a.dismissDialogs()
                a.goToHome()
            }

            else -> {
                ErrorLogger.log(error)
                // "unable_to_save_address" is the fallback message when ErrorHandler finds nothing
                // more specific in the error.
                val errorMessage = ErrorHandler.getErrorMessage(
                    error,
                    AppPreferences.getInstance().translate("unable_to_save_address"),
                    null
                )
                val placesActivity: BaseActivity = (target as PlacesPresenter).view as PlacesActivity
                placesActivity.dismissDialogs()
                Toast.makeText(placesActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onConfirm() {
        // Confirming account deletion shows a loading dialog, then sends the account request. Its
        // result goes to AccountCallback kind 11.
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
            // target stays null until the first non-memory-cache source arrives, so this check
            // runs once and later calls return the same transition object.
            if (target as DrawableCrossFadeTransition? == null) {
                target = DrawableCrossFadeTransition(300, false)
            }
            return target as DrawableCrossFadeTransition
        } else {
            return NoTransition.get()
        }
    }

    override fun onResult(response: kotlin.Any) {
        // The credential response is cast, then handed to UiTask kind 10 on the activity's UI
        // thread, since this callback may arrive on another thread.
        val credentialResponse = response as GetCredentialResponse
        val activity = target as SignUpActivity
        activity.runOnUiThread(UiTask(10, activity, credentialResponse, false))
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A transport failure reaches the target's onError as the Throwable itself, not as a
        // JSONObject.
        t.printStackTrace()
        (target as ApiCallback).onError(t)
    }

    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        // The body can be read only once, so it is read as a string a single time and the JSON is
        // parsed from that string.
        val activity = target as ApiCallback
        try {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val responseString = body.string()
                    // A body starting with "[" is wrapped, so "[{...}]" becomes
                    // {"translations":[{...}]}. This gives every success the same JSONObject
                    // shape.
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
                    // A successful response with no body reaches onSuccess as an empty string,
                    // which JSONObject checks in the callbacks treat as a failed result.
                    activity.onSuccess("")
                }
            } else {
                val errorString = response.errorBody()!!.string()
                // An error body is expected to be JSON. Text that is not JSON raises
                // JSONException, which the catch below forwards to onError.
                activity.onError(JSONObject(errorString))
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // Read failures and unparseable bodies, including an empty success body that fails
            // JSONObject(""), both end up in the target's onError.
            activity.onError(e)
        } catch (e: JSONException) {
            e.printStackTrace()
            activity.onError(e)
        }
    }

    override fun onCameraIdle() {
        val binder = target as MapReadyBinder
        val activity = binder.activity as AddressActivity
        val marker = (activity.presenter as OrderStorePresenter).locationTracker
        // skipNextIdle consumes exactly one idle event without stopping the location tracker. The location
        // is still sent to the presenter either way.
        if (!activity.skipNextIdle && marker != null) {
            marker.stop()
        } else {
            activity.skipNextIdle = false
        }

        // On every idle event, whether or not tracking was stopped, the camera's centre is
        // reported to the presenter as the picked location.
        val nmb = binder.activity as AddressActivity
        val presenter = nmb.presenter
        val location: LatLng = nmb.googleMap.cameraPosition.target
        (presenter as OrderStorePresenter).onLocationPicked(location)
    }

}
