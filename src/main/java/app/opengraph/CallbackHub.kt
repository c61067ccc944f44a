package app.opengraph

import B3.g0_2
import B3.s0_2
import androidx.credentials.GetCredentialResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import I.K_2
import J8.F0_2
import J8.h0_2
import J8.j1_2
import com.facebook.FacebookSdk
import N.O_2
import Zd.q_2
import Zd.r_2
import okhttp3.ResponseBody
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import b8.l_2
import com.quadadex.addresses.views.AddressesActivity
import com.quadadex.auth.views.GuestActivity
import com.quadadex.auth.views.SignInActivity
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import mukafaa.MukafaaPresenter
import com.quadadex.order.AddressPresenter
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
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.CustomerCard
import com.ixravel.solosdk.api.models.objects.Slide
import com.yalantis.ucrop.UCropActivity
import d2.J_2
import i0.m_2
import i2.C_2
import i2.u_2
import i2.y_2
import java.io.EOFException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import w1.A0_2
import w1.v_2
import x2.E_2
import yd.H_2
import androidx.core.content.ContextCompat

/**
 * One instance serves one role, chosen by kind. Each method casts target to the type its role
 * expects, so calling a method for another kind throws ClassCastException.
 */
class CallbackHub : Db.a_2, app.dispatch5.ApiCallback, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, Callback<Any?>, OnCompleteListener<Any?>, T9.i_2,
    I6.a_2, D1.j, GoogleMap.OnMapClickListener, ec.d_2, R4.a_2 {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(host: Z7.j?, callback: l_2?) {
        kind = 29; target = host
    }

    constructor(o: Any?, i: Int) {
        kind = i; target = o
    }

    constructor(layout: LinearLayout?, imageView: AppCompatImageView?, view: TextView?) {
        kind = 3; target = imageView
    }

    /**
     * Kinds not listed leave target null, and any method that casts it will then throw.
     */
    constructor(i: Int) {
        kind = i
        target = when (i) {
            2 -> DateTimeFormatter.ofPattern("d", Locale.getDefault())
            10 -> FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                0
            )

            // A count of 1 means the first of onSuccess (kind 12), onCanceled or onFailure
            // releases every waiter. Later calls change nothing.
            12 -> CountDownLatch(1)
            26 -> okhttp3.ConnectionPool(5, 5, TimeUnit.MINUTES)
            else -> null
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun n(algorithm: String?): Any {
        val securityProviderNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")
        val supportedProviders = ArrayList<Provider>()
        for (i in 0..2) {
            val providerName = securityProviderNames[i]
            val provider = Security.getProvider(providerName)
            if (provider != null) {
                supportedProviders.add(provider)
            }
        }
        var lastException: Exception? = null
        for (provider in supportedProviders) {
            try {
                val engine = (target as T9.k_2).a(algorithm, provider)
                return engine
            } catch (e: Exception) {
                if (lastException == null) {
                    lastException = e
                }
            }
        }
        throw GeneralSecurityException("No good Provider found.", lastException)
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            4 -> (target as I6.e_2).a.J1()
            9 -> {
                val sliderList = ArrayList<Slide>()
                val slidesPresenter = (target as m5.f_2)
                slidesPresenter.A = sliderList
                try {
                    // A JSONException leaves A holding the slides parsed so far, and the view
                    // still receives that list. A null o throws a NullPointerException, which is
                    // not caught here.
                    val data = JSONObject(o!!.toString()).getJSONArray("data")
                    for (i in 0 until data.length()) {
                        val slide = Slide.parse(data.getJSONObject(i))
                        (slidesPresenter.A as ArrayList<Slide>).add(slide)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                (slidesPresenter.a as L5.b_2).d0(slidesPresenter.A as ArrayList<Slide>)
            }

            8 -> {
                val otpPresenter = target as MukafaaPresenter
                (otpPresenter.view as MukafaaOTPActivity).dismissLoadingDialog()
                // Only a non-JSONObject payload shows an error. A JSONObject payload just hides
                // progress here.
                if (o !is JSONObject) {
                    val error = AppPreferences.getInstance().getTranslation("an_error_occurred")
                    (otpPresenter.view as MukafaaOTPActivity).showMessageDialog(error, true)
                }
            }

            12 -> (target as CountDownLatch).countDown()
            else -> {
                val holder = target as s0_2
                (holder.A as X5.h_2).l3()
                val cardsSheet = holder.A as X5.h_2
                val cards = cardsSheet.c
                val position = holder.b
                // The selection check must come before removeAt(position). After removal, position
                // points at a different card.
                if ((cards[position] as CustomerCard).id!!.equals(cardsSheet.a.c, ignoreCase = true)) {
                    cardsSheet.a.c = ""
                    cardsSheet.A = null
                    cardsSheet.N.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            cardsSheet.requireDialog().context,
                            2131100918
                        )
                    )
                }

                cardsSheet.c.removeAt(position)
                cardsSheet.a.notifyDataSetChanged()
                // With no cards left the sheet is dismissed and the stored cards are cleared with
                // null rather than an empty JSON array.
                if (cardsSheet.c.isEmpty()) {
                    val paymentCallback = cardsSheet.b
                    val paymentActivity = paymentCallback.c as PaymentActivity
                    paymentActivity.savedCardsSheet.dismissAllowingStateLoss()
                    paymentActivity.onSavedCardsEmpty(paymentCallback.b as String?)
                    AppPreferences.getInstance().saveCustomerCards(null)
                } else {
                    AppPreferences.getInstance().saveCustomerCards(Gson().toJson(cardsSheet.c))
                }
            }
        }
    }

    override fun onError(o: Any?) {
        when (kind) {
            4 -> {
                ErrorLogger.log(o)
                val z = o is JSONObject
                val verificationPresenter = (target as I6.e_2)
                if (z) {
                    val errorMessage = ErrorHandler.getErrorMessage(
                        o, AppPreferences.getInstance().getTranslation("send_verification_code_error"), null
                    )
                    verificationPresenter.a.J2(errorMessage)
                } else {
                    val errorMessage = AppPreferences.getInstance().getTranslation("send_verification_code_error")
                    verificationPresenter.a.J2(errorMessage)
                }
            }

            9 -> {
                ErrorLogger.log(o)
                val slidesPresenter = target as m5.f_2
                (slidesPresenter.A as ArrayList<Slide>).clear()
                (slidesPresenter.a as L5.b_2).d0(slidesPresenter.A as ArrayList<Slide>)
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
                        // get() throws JSONException when "error" is missing, so that case falls
                        // back to the generic message in the catch.
                        val errorObject = error["error"]
                        val errorMessages = error["messages"]
                        val errorMessage = ErrorHandler.getErrorMessage(
                            errorObject,
                            AppPreferences.getInstance().getTranslation("an_error_occurred"),
                            null
                        )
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
                val holder = target as s0_2
                (holder.A as X5.h_2).l3()
                ErrorLogger.log(o)
                if (o is JSONObject) {
                    try {
                        val errorObject = o.get("error")
                        var message = AppPreferences.getInstance().getTranslation("sorry_error_payment")
                        // An object or an array supplies "detail". Any other type keeps the
                        // translated default. An empty array throws JSONException and also ends
                        // with the default.
                        if (errorObject is JSONObject) {
                            message = errorObject.getString("detail")
                        } else if (errorObject is JSONArray) {
                            message = errorObject.getJSONObject(0).getString("detail")
                        }
                        (holder.A as X5.h_2).showAlertDialog("", message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        (holder.A as X5.h_2).showAlertDialog(
                            "", AppPreferences.getInstance().getTranslation("sorry_error_payment")
                        )
                    }
                } else {
                    (holder.A as X5.h_2).showAlertDialog(
                        "", AppPreferences.getInstance().getTranslation("sorry_error_payment")
                    )
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            16 -> {
                val activity = target as AddressesActivity
                try {
                    task.getResult(ApiException::class.java)
                    activity.fetchCurrentLocation()
                } catch (apiException: ApiException) {
                    apiException.printStackTrace()
                    val statusCode = apiException.statusCode
                    if (statusCode == 6) {
                        // The cast assumes status 6 arrives as a ResolvableApiException. Request
                        // code 1 must match what the activity expects in its result handling.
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
                    activity.fetchCurrentLocation()
                } catch (apiException: ApiException) {
                    apiException.printStackTrace()
                    val statusCode = apiException.statusCode
                    // Unlike the branch above, status 8502 here is only logged.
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

    override fun onResult(o: Any?) {
        val locationSettingsResult = o as GetCredentialResponse
        val activity = target as SignInActivity
        activity.runOnUiThread(
            O5.O_2(
                7, activity, locationSettingsResult, false
            )
        )
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onResponse(call: Call<Any?>, httpResponse: Response<Any?>) {
        val callback = target as app.dispatch5.ApiCallback
        try {
            if (httpResponse.isSuccessful) {
                val responseBody = httpResponse.body()
                if (responseBody != null) {
                    val response = (responseBody as ResponseBody).string()
                    // Only the first character is checked. A body starting with '[' is wrapped as
                    // {"translations": [...]} so callers always get a JSONObject. Leading
                    // whitespace sends an array body down the JSONObject path, where it fails and
                    // is reported through onError.
                    if (response.isNotEmpty() && response[0].toString()
                            .equals("[", ignoreCase = true)
                    ) {
                        val jsonArray = JSONArray(response)
                        val jsonResponse = JSONObject()
                        jsonResponse.put("translations", jsonArray)
                        H_2.B(jsonResponse)
                        callback.onSuccess(jsonResponse)
                    } else {
                        val jsonObject = JSONObject(response)
                        H_2.B(jsonObject)
                        callback.onSuccess(jsonObject)
                    }
                } else {
                    // A successful response with no body reports an empty String, not a
                    // JSONObject.
                    callback.onSuccess("")
                }
            } else {
                val errorBody = httpResponse.errorBody()
                // A non-JSON error body throws JSONException and reaches onError as that exception
                // instead of as a JSONObject.
                val jsonObject = JSONObject(errorBody!!.string())
                callback.onError(jsonObject)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            callback.onError(e)
        } catch (ex: IOException) {
            // A read failure is only logged, so the callback receives neither onSuccess nor
            // onError.
            ex.printStackTrace()
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        t.printStackTrace()
        (target as app.dispatch5.ApiCallback).onError(t)
    }

    override fun onMapClick(lng: LatLng) {
        val selectClickListener = target as V5.d_2
        val presenter = (selectClickListener.b as AddressActivity).locationPresenter
        presenter?.g(true)
        (((selectClickListener.b as AddressActivity).presenter as AddressPresenter).onLocationPicked(lng))
        (selectClickListener.b as AddressActivity).selectedLocation.d(CameraUpdateFactory.newLatLng(lng))
    }

    override fun e() {
    }

    fun f() {
    }

    fun g(progress: Float) {
        val view = (target as UCropActivity).Z
        if (view != null) {
            view.text =
                String.format(Locale.getDefault(), "%d%%", (progress * 100.0f).toInt())
        }
    }

    override fun l(intent: Intent?) {
        // A null intent is ignored. ActivityNotFoundException is only logged.
        if (intent != null) {
            try {
                (target as GuestActivity).signInLauncher.a(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    fun i(dialog: Dialog, trxt: Double) {
        // The dialog is dismissed before the value is stored.
        dialog.dismiss()
        (target as PaymentActivity).paymentInfo.b = trxt
    }

    override fun j(dialog: Dialog, l: String, r: String, trxt: String) {
        dialog.dismiss()
        val activity = target as PlacesActivity
        activity.showLoadingDialog()
        activity.presenter.b(l, r, trxt)
    }

}
