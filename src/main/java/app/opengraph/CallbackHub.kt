/*
 * Routes results from several asynchronous sources (Retrofit calls, Play Services tasks,
 * Credential Manager, app API callbacks and map clicks) to screens and presenters. Each instance
 * fixes an integer kind at construction, and every callback switches on it to decide how to cast
 * and use the single target object. For HTTP, onResponse and onFailure(Call) turn the reply into
 * JSON or an error and hand it to another ApiCallback held as target. That callback is often
 * another instance of this class with a different kind. The kind and target must match, because
 * each branch casts target to the type it expects.
 */
package app.opengraph

import androidx.credentials.GetCredentialResponse
import androidx.activity.result.ActivityResultLauncher
import androidx.credentials.CredentialManagerCallback
import login.LoginPresenter
import app.core.ServiceHub
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import app.tasks.MultiTask
import payment.dialogs.SavedCardsDialog
import app.order.MapReadyBinder
import ui.UiTask
import responses.ItemDetailsDirections
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.facebook.FacebookSdk
import okhttp3.ResponseBody
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.res.ColorStateList
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.quadadex.addresses.views.AddressesActivity
import com.quadadex.auth.views.GuestActivity
import com.quadadex.auth.views.SignInActivity
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import mukafaa.MukafaaPresenter
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.AddressActivity
import com.quadadex.order.views.OrderTypeActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.places.PlacesActivity
import logging.ErrorLogger
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.CustomerCard
import com.ixravel.solosdk.api.models.objects.Slide
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.core.content.ContextCompat

class CallbackHub : app.dispatch5.ApiCallback, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, Callback<Any?>, OnCompleteListener<Any?>,
    CredentialManagerCallback<Any, Any>, GoogleMap.OnMapClickListener {
    /**
     * Branch selector read by onSuccess, onError and onComplete; kinds not named in a when fall
     * into its else branch, which casts target to MultiTask in onSuccess and onError and to
     * OrderTypeActivity in onComplete.
     */
    @JvmField
    val kind: Int

    /**
     * The one object every branch casts and acts on: a presenter, activity, latch, holder or
     * downstream ApiCallback, depending on kind.
     */
    @JvmField
    var target: Any? = null

    /**
     * General form: the caller supplies both the kind and the object that kind's branches will
     * cast target to.
     */
    constructor(o: Any?, i: Int) {
        kind = i; target = o
    }

    /**
     * Only the image view is kept as target; the layout and text view arguments are not stored.
     */
    constructor(layout: LinearLayout?, imageView: AppCompatImageView?, view: TextView?) {
        kind = 3; target = imageView
    }

    /**
     * Builds target from the kind alone. For example, kind 2 holds a formatter that prints the day
     * of month without padding (the 5th prints "5"). Kind 12 holds a one-count latch that any
     * single success, failure or cancel releases. Other unlisted kinds leave target null.
     */
    constructor(i: Int) {
        kind = i
        target = when (i) {
            2 -> DateTimeFormatter.ofPattern("d", Locale.getDefault())
            10 -> FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                0
            )

            12 -> CountDownLatch(1)
            26 -> okhttp3.ConnectionPool(5, 5, TimeUnit.MINUTES)
            else -> null
        }
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            4 -> (target as LoginPresenter).view.hideLoading()
            // The list is created and assigned before parsing, so a JSON failure partway still
            // passes on the slides parsed so far. For example, if the second of three entries is
            // malformed, the list holds one slide.
            9 -> {
                val sliderList = ArrayList<Any?>()
                val slidesPresenter = (target as ServiceHub)
                slidesPresenter.slides = sliderList
                try {
                    // A null o throws a NullPointerException here rather than a JSONException, so
                    // it is not caught below.
                    val data = JSONObject(o!!.toString()).getJSONArray("data")
                    for (i in 0 until data.length()) {
                        val slide = Slide.parse(data.getJSONObject(i))
                        (slidesPresenter.slides as ArrayList<Slide>).add(slide)
                    }
                } catch (e: JSONException) {
                    // The fragment is still updated below, even when parsing stopped early.
                    e.printStackTrace()
                }
                (slidesPresenter.source as NewMenuHomePageFragment).setSlides(slidesPresenter.slides as ArrayList<Slide>)
            }

            8 -> {
                val otpPresenter = target as MukafaaPresenter
                (otpPresenter.view as MukafaaOTPActivity).dismissLoadingDialog()
                // Any non-JSONObject result, including the empty string onResponse sends for a
                // missing body, is shown as the generic error dialog; a JSONObject only closes the
                // loading dialog.
                if (o !is JSONObject) {
                    val error = AppPreferences.getInstance().getTranslation("an_error_occurred")
                    (otpPresenter.view as MukafaaOTPActivity).showMessageDialog(error, true)
                }
            }

            12 -> (target as CountDownLatch).countDown()
            else -> {
                // Kinds 3 and any other unlisted kind land here, where target is treated as a
                // holder whose extra is the saved-cards dialog and whose index is the card being
                // removed.
                val holder = target as MultiTask
                (holder.extra as SavedCardsDialog).dismissAlertDialogs()
                val cardsSheet = holder.extra as SavedCardsDialog
                val cards = cardsSheet.savedCards
                val position = holder.index
                // The id comparison must run before removeAt below, because after removal the same
                // position refers to a different card. A match clears the selection and recolours
                // the proceed button with a fixed colour resource.
                if ((cards[position] as CustomerCard).id!!.equals(cardsSheet.adapter.selectedCardId, ignoreCase = true)) {
                    cardsSheet.adapter.selectedCardId = ""
                    cardsSheet.selectedCard = null
                    cardsSheet.proceedButton.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            cardsSheet.requireDialog().context,
                            2131100918
                        )
                    )
                }

                // The card list, the adapter and the stored preferences are updated in this order,
                // so the stored JSON reflects the list after removal.
                cardsSheet.savedCards.removeAt(position)
                cardsSheet.adapter.notifyDataSetChanged()
                if (cardsSheet.savedCards.isEmpty()) {
                    val paymentCallback = cardsSheet.paymentContext
                    val paymentActivity = paymentCallback.extra as PaymentActivity
                    paymentActivity.paymentMethodsDialog?.dismissAllowingStateLoss()
                    // no saved card left: the order is paid with a new card
                    paymentActivity.showWarning(paymentCallback.target as String)
                    // Clearing the stored cards when the list empties keeps the cache in line with
                    // the empty list.
                    AppPreferences.getInstance().saveCustomerCards(null)
                } else {
                    AppPreferences.getInstance().saveCustomerCards(Gson().toJson(cardsSheet.savedCards))
                }
            }
        }
    }

    override fun onError(o: Any) {
        when (kind) {
            // A JSONObject error goes through ErrorHandler with the translated text as fallback;
            // any other error type shows that translated text directly.
            4 -> {
                ErrorLogger.log(o)
                val z = o is JSONObject
                val verificationPresenter = (target as LoginPresenter)
                if (z) {
                    val errorMessage = ErrorHandler.getErrorMessage(
                        o, AppPreferences.getInstance().getTranslation("send_verification_code_error"), null
                    )
                    verificationPresenter.view.showError(errorMessage)
                } else {
                    val errorMessage = AppPreferences.getInstance().getTranslation("send_verification_code_error")
                    verificationPresenter.view.showError(errorMessage)
                }
            }

            9 -> {
                ErrorLogger.log(o)
                // The slide list is emptied and pushed to the fragment, so a failed load shows no
                // slides rather than stale ones.
                val slidesPresenter = target as ServiceHub
                (slidesPresenter.slides as ArrayList<Slide>).clear()
                (slidesPresenter.source as NewMenuHomePageFragment).setSlides(slidesPresenter.slides as ArrayList<Slide>)
            }

            20 -> {
                (target as SignInActivity).showMessage(AppPreferences.getInstance().getTranslation("google_error"))
            }

            8 -> {
                val otpPresenter = target as MukafaaPresenter
                (otpPresenter.view as MukafaaOTPActivity).dismissLoadingDialog()
                ErrorLogger.log(o)
                val z = o is JSONObject
                if (z) {
                    try {
                        val error = o as JSONObject
                        ErrorLogger.log(error.toString())
                        // JSONObject lookup throws JSONException when the key is absent, so a body
                        // without "error" or "messages" ends in the catch block and shows the
                        // generic message.
                        val errorObject = error["error"]
                        val errorMessages = error["messages"]
                        val errorMessage = ErrorHandler.getErrorMessage(
                            errorObject,
                            AppPreferences.getInstance().getTranslation("an_error_occurred"),
                            null
                        )
                        // When messages is an object, its own message is shown, and the dialog's
                        // second argument is false only when errorCode is exactly "210". Otherwise
                        // the ErrorHandler text is shown with true.
                        if (errorMessages is JSONObject) {
                            val message = errorMessages.getString("message")
                            val errorCode = errorMessages.getString("errorCode")
                            (otpPresenter.view as MukafaaOTPActivity).showMessageDialog(message, errorCode != "210")
                        } else {
                            (otpPresenter.view as MukafaaOTPActivity).showMessageDialog(errorMessage, true)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        val error = AppPreferences.getInstance().getTranslation("an_error_occurred")
                        (otpPresenter.view as MukafaaOTPActivity).showMessageDialog(error, true)
                    }
                } else {
                    val error = AppPreferences.getInstance().getTranslation("an_error_occurred")
                    (otpPresenter.view as MukafaaOTPActivity).showMessageDialog(error, true)
                }
            }

            else -> {
                val holder = target as MultiTask
                (holder.extra as SavedCardsDialog).dismissAlertDialogs()
                ErrorLogger.log(o)
                if (o is JSONObject) {
                    try {
                        // A missing "error" key or a missing "detail" throws JSONException and
                        // falls back to the translated payment error. An "error" that is neither
                        // an object nor an array keeps that fallback without throwing.
                        val errorObject = o.get("error")
                        var message = AppPreferences.getInstance().getTranslation("sorry_error_payment")
                        if (errorObject is JSONObject) {
                            message = errorObject.getString("detail")
                        } else if (errorObject is JSONArray) {
                            // For an array, only the first element's detail is shown; an empty
                            // array throws and reaches the fallback.
                            message = errorObject.getJSONObject(0).getString("detail")
                        }
                        (holder.extra as SavedCardsDialog).showAlertDialog("", message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        (holder.extra as SavedCardsDialog).showAlertDialog(
                            "", AppPreferences.getInstance().getTranslation("sorry_error_payment")
                        )
                    }
                } else {
                    (holder.extra as SavedCardsDialog).showAlertDialog(
                        "", AppPreferences.getInstance().getTranslation("sorry_error_payment")
                    )
                }
            }
        }
    }

    /**
     * Both branches read the Play Services task result. getResult rethrows a failed task as
     * ApiException, so success continues to the location request and failure is handled by status
     * code.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            16 -> {
                val activity = target as AddressesActivity
                try {
                    task.getResult(ApiException::class.java)
                    activity.startLocationLookup()
                } catch (apiException: ApiException) {
                    apiException.printStackTrace()
                    val statusCode = apiException.statusCode
                    // Status 6 starts the exception's resolution with request code 1, so the
                    // activity receives the outcome as an activity result. Any other status
                    // besides 8502 is only printed.
                    if (statusCode == 6) {
                        val resolvable = apiException as ResolvableApiException
                        try {
                            resolvable.startResolutionForResult(activity, 1)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    } else if (statusCode == 8502) {
                        activity.showMessage("Settings change unavailable")
                    }
                }
            }

            else -> {
                val activity = target as OrderTypeActivity
                try {
                    task.getResult(ApiException::class.java)
                    activity.requestLocation()
                } catch (apiException: ApiException) {
                    apiException.printStackTrace()
                    val statusCode = apiException.statusCode
                    // Unlike the addresses branch, status 8502 gets no message here; every status
                    // other than 6 is only printed.
                    if (statusCode == 6) {
                        val resolvable = apiException as ResolvableApiException
                        try {
                            resolvable.startResolutionForResult(activity, 1)
                        } catch (e: IntentSender.SendIntentException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores kind: target must be the sign-in activity, and the credential response is passed to
     * a UiTask posted on that activity's UI thread.
     */
    override fun onResult(o: Any) {
        val locationSettingsResult = o as GetCredentialResponse
        val activity = target as SignInActivity
        activity.runOnUiThread(
            UiTask(
                7, activity, locationSettingsResult, false
            )
        )
    }

    /**
     * Ignores kind, so it is only usable where target is the latch created for kind 12.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Converts a Retrofit reply into the JSON shapes the downstream callback expects. A successful
     * body is read once as text and each JSON result passes through ItemDetailsDirections.process
     * before onSuccess.
     */
    override fun onResponse(call: Call<Any?>, httpResponse: Response<Any?>) {
        val callback = target as app.dispatch5.ApiCallback
        try {
            if (httpResponse.isSuccessful) {
                val responseBody = httpResponse.body()
                if (responseBody != null) {
                    val response = (responseBody as ResponseBody).string()
                    // A top-level array is wrapped so callers always receive a JSONObject. For
                    // example, [{"a":1}] becomes {"translations":[{"a":1}]}.
                    if (response.isNotEmpty() && response[0].toString()
                            .equals("[", ignoreCase = true)
                    ) {
                        val jsonArray = JSONArray(response)
                        val jsonResponse = JSONObject()
                        jsonResponse.put("translations", jsonArray)
                        ItemDetailsDirections.process(jsonResponse)
                        callback.onSuccess(jsonResponse)
                    } else {
                        // An empty body string skips the array test and fails here as a
                        // JSONException, which is reported through onError.
                        val jsonObject = JSONObject(response)
                        ItemDetailsDirections.process(jsonObject)
                        callback.onSuccess(jsonObject)
                    }
                } else {
                    // A missing success body is reported as success with an empty string, not as
                    // an error.
                    callback.onSuccess("")
                }
            } else {
                val errorBody = httpResponse.errorBody()
                // A non-JSON error body throws JSONException and reaches onError as that exception
                // instead of a JSONObject.
                val jsonObject = JSONObject(errorBody!!.string())
                callback.onError(jsonObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onError(e)
        } catch (ex: IOException) {
            // A read failure is logged and reported through onError.
            ex.printStackTrace()
            callback.onError(ex)
        }
    }

    /**
     * Network-level failures are forwarded unchanged, so the downstream onError can receive a
     * Throwable as well as a JSONObject.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        t.printStackTrace()
        (target as app.dispatch5.ApiCallback).onError(t)
    }

    /**
     * The tracker is stopped before the tapped point is handed to the presenter, then the map
     * camera is moved to that same point.
     */
    override fun onMapClick(lng: LatLng) {
        val selectClickListener = target as MapReadyBinder
        val presenter = ((selectClickListener.activity as AddressActivity).presenter as OrderStorePresenter).locationTracker
        presenter?.stop()
        (((selectClickListener.activity as AddressActivity).presenter as OrderStorePresenter).onLocationPicked(lng))
        (selectClickListener.activity as AddressActivity).googleMap.animateCamera(CameraUpdateFactory.newLatLng(lng))
    }

    fun e() {
    }

    fun f() {
    }

    /**
     * A null intent does nothing, and a null launcher makes the safe call skip the launch; an
     * ActivityNotFoundException from the launch is printed rather than thrown.
     */
    fun l(intent: Intent?) {
        if (intent != null) {
            try {
                ((target as GuestActivity).activityResultLauncher as ActivityResultLauncher<Intent>?)?.launch(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The dialog closes first, then the given amount is stored on the payment presenter.
     */
    fun applyAmount(dialog: Dialog, trxt: Double) {
        dialog.dismiss()
        (target as PaymentActivity).presenter.cashPresented = trxt
    }

    /**
     * The loading dialog is shown before the address request starts, so it is visible while
     * createAddress runs with the three given strings.
     */
    fun j(dialog: Dialog, l: String, r: String, trxt: String) {
        dialog.dismiss()
        val activity = target as PlacesActivity
        activity.showLoadingDialog()
        activity.presenter.createAddress(l, r, trxt)
    }

}
