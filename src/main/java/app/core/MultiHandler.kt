package app.core

import alerts.ErrorAlerts
import android.graphics.Rect
import app.dispatch5.ApiCallback
import com.quadadex.auth.CustomerCallback
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.views.SignUpActivity
import com.quadadex.database.AppDatabase
import com.quadadex.loyalty.LoyaltyLoader
import com.quadadex.loyalty.LoyaltyView
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction
import com.ixravel.solosdk.api.models.objects.LoyaltyTransactionDetails
import com.ixravel.solosdk.api.models.objects.Store
import common.NullChecks
import kotlin.properties.ReadWriteProperty
import helpers.ErrorMessages
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Locale
import java.util.TreeMap
import json.GsonFactory
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import phone.PhoneNumbers
import reactive.Emitter
import reactiveimpl.SimpleEmitter
import kotlin.reflect.KProperty
import androidx.room.SharedSQLiteStatement
import session.JsonResultCallback
import session.SessionStore
import signup.SignUpPresenter
import storeselect.StorePresenter

/**
 * Shared callback/handler object; [kind] selects which role an instance plays.
 */
class MultiHandler : JsonResultCallback, ReadWriteProperty<Any?, Any?>,
    ApiCallback {

    override fun onResult(json: JSONObject) {
        // Without an "email" field only the error is shown. primary is passed alongside the email.
        val hasEmail = json.has("email")
        val activity = secondary as SignUpActivity
        if (hasEmail) {
            try {
                activity.showLoadingDialog()
                activity.presenter.loginWithFacebook(json.getString("email"), primary as String)
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.showError(AppPreferences.getInstance().translate("facebook_error"))
            }
        } else {
            activity.showError(AppPreferences.getInstance().translate("facebook_error"))
        }
    }

    override fun onError(error: Any?) {
        when (this.kind) {
            6 -> {
                NullChecks.check(error)
                val isJson = error is JSONObject
                val presenter = this.secondary as SignUpPresenter
                if (isJson) {
                    presenter.view.showError(ErrorHandler.getErrorMessage(error,
                        AppPreferences.getInstance().translate("verifying_number_error"), null))
                } else {
                    ErrorMessages.show("verifying_number_error", presenter.view)
                }
            }
            11 -> {
                // The store flow continues with the address in primary even on error.
                NullChecks.check(error)
                (this.secondary as StorePresenter).view.onStoreResolved(this.primary as Address)
            }
            24 -> {
                NullChecks.check(error)
                val isJson = error is JSONObject
                val presenter = this.secondary as AuthPresenter
                if (isJson) {
                    presenter.view.showError(ErrorHandler.getErrorMessage(error,
                        AppPreferences.getInstance().translate("facebook_error"), null))
                } else {
                    ErrorAlerts.show("facebook_error", presenter.view)
                }
            }
            else -> {
                NullChecks.check(error)
                val isJsonException = error is JSONException
                val emitter = this.primary as Emitter
                if (isJsonException) {
                    val throwable = error as Throwable
                    (emitter as SimpleEmitter).onError(throwable)
                } else if (error is JSONObject) {
                    try {
                        val errorValue = error.get("error")
                        var message = AppPreferences.getInstance().translate("an_error_occurred")
                        // The message is error.detail, or the first element's detail when "error"
                        // is an array. Otherwise the translated generic message is used. A missing
                        // "error" key throws and lands in the catch.
                        if (errorValue is JSONObject) {
                            message = errorValue.getString("detail")
                        } else if (errorValue is JSONArray) {
                            message = errorValue.getJSONObject(0).getString("detail")
                        }
                        (this.secondary as LoyaltyLoader).view.showError(message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        (emitter as SimpleEmitter).onError(e)
                    }
                } else {
                    val throwable = Throwable("API Error")
                    (emitter as SimpleEmitter).onError(throwable)
                }
            }
        }
    }

    override fun onSuccess(response: Any?) {
        when (this.kind) {
            6 -> {
                val isJson = response is JSONObject
                val presenter = this.secondary as SignUpPresenter
                if (isJson) {
                    try {
                        val data = (response as JSONObject).getJSONObject("data")
                        val token = data.getJSONObject("attributes").getString("token")
                        SessionStore.getInstance().saveToken(token)
                        val params = HashMap<String, String>()
                        params.put("Google", this.primary as String)
                        presenter.view.logEvent("SignUp", params, null, 0.0)
                        presenter.loadCustomer(GsonFactory.get().fromJson(data.toString(), Customer::class.java).id)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ErrorMessages.show("verifying_number_error", presenter.view)
                    }
                } else {
                    ErrorMessages.show("verifying_number_error", presenter.view)
                }
            }
            11 -> {
                // The store is saved only when "data" parses. onStoreResolved runs either way.
                if (response is JSONObject) {
                    try {
                        val data = response.getJSONObject("data")
                        AppPreferences.getInstance().setStore(Store.parseStore(data))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                (this.secondary as StorePresenter).view.onStoreResolved(this.primary as Address)
            }
            24 -> {
                val isJson = response is JSONObject
                val presenter = this.secondary as AuthPresenter
                if (isJson) {
                    try {
                        val data = (response as JSONObject).getJSONObject("data")
                        val attributes = data.getJSONObject("attributes")
                        // Status is compared lower-cased and trimmed. Anything other than verified
                        // or unverified shows the error and returns before the token is saved.
                        val status = attributes.getString("status").lowercase(Locale.getDefault()).trim { it <= ' ' }
                        if (status != "verified" && status != "unverified") {
                            presenter.view.showError(AppPreferences.getInstance().translate("facebook_error"))
                            return
                        }
                        val customer = GsonFactory.get().fromJson(data.toString(), Customer::class.java)
                        val token = attributes.getString("token")
                        SessionStore.getInstance().saveToken(token)
                        val verified = status == "verified"
                        val facebookToken = this.primary as String
                        // Verified customers are loaded in full. Unverified ones go to mobile
                        // verification when their stored number is valid, and to mobile entry
                        // otherwise.
                        if (verified) {
                            val params = HashMap<String, String>()
                            params.put("Facebook", facebookToken)
                            presenter.view.logEvent("Login", params, "", 0.0)
                            val id = customer.id
                            api.ApiClient.getInstance().getCustomer(id, CustomerCallback(presenter, 4))
                            return
                        }
                        if (customer.attributes.mobile != null && PhoneNumbers.isValid(customer.attributes.mobile)) {
                            presenter.verifyMobile(customer.id, facebookToken, customer.attributes.mobile)
                            return
                        }
                        presenter.view.openMobileEntry(customer.id, facebookToken)
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ErrorAlerts.show("facebook_error", presenter.view)
                    }
                } else {
                    ErrorAlerts.show("facebook_error", presenter.view)
                }
            }
            else -> {
                try {
                    val items = JSONObject(response!!.toString()).getJSONArray("data")
                    val transactions = ArrayList<LoyaltyTransaction>()
                    for (index in 0 until items.length()) {
                        val item = items.getJSONObject(index)
                        val details = item.opt("details")
                        // Missing, null or non-object details are replaced with a placeholder
                        // whose amount is 0.0, so every item deserializes with a details object.
                        if (!item.has("details") || item.isNull("details") || details !is JSONObject) {
                            // give transactions without details an empty amount so they deserialize
                            val placeholder = LoyaltyTransactionDetails()
                            placeholder.setAmount(0.0)
                            item.put("details", JSONObject(Gson().toJson(placeholder)))
                        }
                        transactions.add(GsonFactory.get().fromJson(item.toString(), LoyaltyTransaction::class.java))
                    }
                    // Only transactions whose details and amount are both non-null reach the
                    // emitter.
                    val withAmount = ArrayList<LoyaltyTransaction>()
                    for (transaction in transactions) {
                        if (transaction.getDetails() != null && transaction.getDetails().getAmount() != null) {
                            withAmount.add(transaction)
                        }
                    }
                    ((this.primary as Emitter) as SimpleEmitter).onSuccess(withAmount)
                    val loader = this.secondary as LoyaltyLoader
                    val view: LoyaltyView = loader.view
                    val refreshing = loader.refreshing
                    view.onTransactionsLoaded(loader.selection, refreshing)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // This kind falls to the else branch of onError as well, so the JSONException
                    // ends up in the emitter.
                    onError(e)
                }
            }
        }
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Takes the two references in the opposite order to the three-argument constructor.
    constructor(kind: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                this.primary = Rect()
                this.secondary = Rect()
            }
            28 -> {
                this.primary = TreeMap<Any?, Any?>()
                this.secondary = TreeMap<Any?, Any?>()
            }
            else -> {
                // Default kind: a 512-byte initial buffer, with a DataOutputStream writing into
                // it.
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                this.primary = byteArrayOutputStream
                this.secondary = DataOutputStream(byteArrayOutputStream)
            }
        }
    }

    constructor(database: AppDatabase) {
        this.kind = 0
        this.primary = database
        EntityInsertionAdapter(database, 3)
        EntityDeletionAdapter(database, false, 4)
        DeleteAllStatement(database, 9)
        // This statement is the one deleteToken acquires and releases.
        this.secondary = DeleteAllStatement(database, 10)
    }

    @JvmField
    val kind: Int

    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    fun deleteToken(id: String?) {
        val database = this.primary as AppDatabase
        // Must run off the main thread.
        database.assertNotMainThread()
        val statementHolder: SharedSQLiteStatement = this.secondary as DeleteAllStatement
        val statement = statementHolder.acquire()
        // A null id binds SQL NULL.
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            // The transaction is ended and the statement released even when the update throws, so
            // the shared statement can be acquired again.
            database.endTransaction()
            statementHolder.release(statement)
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = secondary

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // The callback in primary runs only when the new value differs by equals.
        if (secondary != value) {
            secondary = value
            (primary as () -> Any?).invoke()
        }
    }

}
