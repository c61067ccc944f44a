/*
 * Acts as one callback object whose behavior is picked by the integer kind: it answers Facebook
 * Graph profile requests, API success and error callbacks for sign-up, store lookup, Facebook
 * login and loyalty history, serves as a property delegate, and deletes tokens through a database
 * statement. Each role reads its inputs from the untyped primary and secondary fields, which the
 * constructors fill and the methods cast to the type that role expects, so a kind and the objects
 * passed with it must match or the casts throw ClassCastException. API results flow from onSuccess
 * or onError into presenter views, an RxJava SingleEmitter, or stored preferences.
 */
package app.core

import helpers.ModifierHelper
import android.graphics.Rect
import app.dispatch5.ApiCallback
import com.quadadex.auth.AuthResponseCallback
import com.quadadex.auth.AuthPresenter
import com.quadadex.auth.views.SignUpActivity
import com.quadadex.database.AppDatabase
import com.quadadex.loyalty.LoyaltyPresenter
import com.quadadex.loyalty.LoyaltyView
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.LoyaltyTransaction
import com.ixravel.solosdk.api.models.objects.LoyaltyTransactionDetails
import com.ixravel.solosdk.api.models.objects.Store
import logging.ErrorLogger
import kotlin.properties.ReadWriteProperty
import app.callbacks.LayoutInflaterHelper
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Locale
import java.util.TreeMap
import json.GsonProvider
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import validation.ImageUrlHelper
import io.reactivex.SingleEmitter
import kotlin.reflect.KProperty
import androidx.room.SharedSQLiteStatement
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.quadadex.utils.helper.SessionPrefs
import signup.SignUpPresenter
import com.quadadex.order.OrderStorePresenter

/**
 * Shared callback/handler object; [kind] selects which role an instance plays.
 */
class MultiHandler : GraphRequest.GraphJSONObjectCallback, ReadWriteProperty<Any?, Any?>,
    ApiCallback {

    override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
        // A null json or one without an email key both end in the translated facebook_error
        // message; primary must hold the Facebook token string, which is passed with the email to
        // loginWithFacebook.
        val hasEmail = json != null && json.has("email")
        val activity = secondary as SignUpActivity
        if (hasEmail) {
            try {
                // showLoadingDialog runs before the email is read, and the catch only shows the
                // error message.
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
        // Kinds 6, 11 and 24 each log the error and report it to their presenter's view; every
        // other kind is handled as the loyalty-history request and works with the SingleEmitter
        // held in primary.
        when (this.kind) {
            6 -> {
                ErrorLogger.log(error)
                val isJson = error is JSONObject
                val presenter = this.secondary as SignUpPresenter
                // A JSONObject error body goes through ErrorHandler with the translated text as
                // fallback; any other error shows only the translated verifying_number_error.
                if (isJson) {
                    presenter.view.showError(ErrorHandler.getErrorMessage(error,
                        AppPreferences.getInstance().translate("verifying_number_error"), null))
                } else {
                    LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view)
                }
            }
            11 -> {
                // For the store lookup a failure still tells the view the address changed, passing
                // the Address from primary, the same call onSuccess makes after it tries to save
                // the store.
                ErrorLogger.log(error)
                (this.secondary as OrderStorePresenter).view.onAddressChanged(this.primary as Address)
            }
            24 -> {
                ErrorLogger.log(error)
                val isJson = error is JSONObject
                val presenter = this.secondary as AuthPresenter
                if (isJson) {
                    presenter.view.showErrorMessage(ErrorHandler.getErrorMessage(error,
                        AppPreferences.getInstance().translate("facebook_error"), null))
                } else {
                    ModifierHelper.showError("facebook_error", presenter.view)
                }
            }
            else -> {
                ErrorLogger.log(error)
                val isJsonException = error is JSONException
                val emitter = this.primary as SingleEmitter<Any?>
                // A JSONException, including the one onSuccess forwards after a parse failure,
                // goes straight to the emitter.
                if (isJsonException) {
                    val throwable = error as Throwable
                    emitter.onError(throwable)
                } else if (error is JSONObject) {
                    // Here the view shows a message and the emitter is not signalled unless
                    // reading the body throws. The error value may be an object or an array; for
                    // an array only the first element's detail is read, so an empty array or a
                    // missing detail throws and reaches emitter.onError. Any other error value
                    // keeps the translated an_error_occurred text.
                    try {
                        val errorValue = error.get("error")
                        var message = AppPreferences.getInstance().translate("an_error_occurred")
                        if (errorValue is JSONObject) {
                            message = errorValue.getString("detail")
                        } else if (errorValue is JSONArray) {
                            message = errorValue.getJSONObject(0).getString("detail")
                        }
                        (this.secondary as LoyaltyPresenter).view.showError(message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        emitter.onError(e)
                    }
                } else {
                    // Errors that are neither a JSONException nor a JSONObject become a generic
                    // Throwable.
                    val throwable = Throwable("API Error")
                    emitter.onError(throwable)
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
                        // The token sits at data.attributes.token; the sign-up event is logged
                        // with primary under the Google key before loadCustomer gets the id parsed
                        // from the whole data object.
                        val data = (response as JSONObject).getJSONObject("data")
                        val token = data.getJSONObject("attributes").getString("token")
                        SessionPrefs.getInstance().setToken(token)
                        val params = HashMap<String, String>()
                        params.put("Google", this.primary as String)
                        presenter.view.logEvent("SignUp", params, null, 0.0)
                        presenter.loadCustomer(GsonProvider.get().fromJson(data.toString(), Customer::class.java).id)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view)
                    }
                } else {
                    LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view)
                }
            }
            11 -> {
                // A body that is not a JSONObject or fails to parse leaves the stored store
                // unchanged, but the view is still notified below.
                if (response is JSONObject) {
                    try {
                        val data = response.getJSONObject("data")
                        AppPreferences.getInstance().setStore(Store.parseStore(data))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                (this.secondary as OrderStorePresenter).view.onAddressChanged(this.primary as Address)
            }
            24 -> {
                val isJson = response is JSONObject
                val presenter = this.secondary as AuthPresenter
                if (isJson) {
                    try {
                        val data = (response as JSONObject).getJSONObject("data")
                        val attributes = data.getJSONObject("attributes")
                        // Status is lowercased with the default locale and trimmed of characters
                        // up to space, so " Verified\n" becomes verified; anything but verified or
                        // unverified is an error before the token is saved.
                        val status = attributes.getString("status").lowercase(Locale.getDefault()).trim { it <= ' ' }
                        if (status != "verified" && status != "unverified") {
                            presenter.view.showErrorMessage(AppPreferences.getInstance().translate("facebook_error"))
                            return
                        }
                        val customer = GsonProvider.get().fromJson(data.toString(), Customer::class.java)
                        val token = attributes.getString("token")
                        SessionPrefs.getInstance().setToken(token)
                        val verified = status == "verified"
                        val facebookToken = this.primary as String
                        // Verified customers are logged in and fetched with an
                        // AuthResponseCallback of kind 4; unverified ones whose mobile passes
                        // ImageUrlHelper.isValid go to mobile verification, and the rest get the
                        // credentials error with their id and the Facebook token.
                        if (verified) {
                            val params = HashMap<String, String>()
                            params.put("Facebook", facebookToken)
                            presenter.view.logEvent("Login", params, "", 0.0)
                            val id = customer.id
                            api.ApiClient.getInstance().getCustomer(id, AuthResponseCallback(presenter, 4))
                            return
                        }
                        if (customer.attributes.mobile != null && ImageUrlHelper.isValid(customer.attributes.mobile)) {
                            presenter.verifyMobile(customer.id, facebookToken, customer.attributes.mobile)
                            return
                        }
                        presenter.view.showCredentialsError(customer.id, facebookToken)
                        return
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ModifierHelper.showError("facebook_error", presenter.view)
                    }
                } else {
                    ModifierHelper.showError("facebook_error", presenter.view)
                }
            }
            else -> {
                try {
                    // The response is re-parsed from its string form, so any object whose toString
                    // is JSON with a data array is accepted.
                    val items = JSONObject(response!!.toString()).getJSONArray("data")
                    val transactions = ArrayList<LoyaltyTransaction>()
                    for (index in 0 until items.length()) {
                        val item = items.getJSONObject(index)
                        val details = item.opt("details")
                        // Details that are missing, null, or not an object, such as an array or a
                        // number, are replaced by a placeholder with amount 0.0, serialized with a
                        // plain Gson.
                        if (!item.has("details") || item.isNull("details") || details !is JSONObject) {
                            // give transactions without details an empty amount so they deserialize
                            val placeholder = LoyaltyTransactionDetails()
                            placeholder.setAmount(0.0)
                            item.put("details", JSONObject(Gson().toJson(placeholder)))
                        }
                        transactions.add(GsonProvider.get().fromJson(item.toString(), LoyaltyTransaction::class.java))
                    }
                    // Only transactions whose details and amount are non-null are kept;
                    // placeholders pass with 0.0, while a details object whose amount deserializes
                    // to null is dropped.
                    val withAmount = ArrayList<LoyaltyTransaction>()
                    for (transaction in transactions) {
                        if (transaction.getDetails() != null && transaction.getDetails().getAmount() != null) {
                            withAmount.add(transaction)
                        }
                    }
                    (this.primary as SingleEmitter<Any?>).onSuccess(withAmount)
                    // After the filtered list is emitted, the view is refreshed from the
                    // presenter's own transactions and newestFirst fields, not from withAmount
                    // directly.
                    val loader = this.secondary as LoyaltyPresenter
                    val view: LoyaltyView = loader.view
                    val refreshing = loader.newestFirst
                    view.showPointsHistory(loader.transactions, refreshing)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    // Parse failures are routed back through onError, which for this kind passes
                    // the JSONException to the emitter.
                    onError(e)
                }
            }
        }
    }

    /**
     * Stores a kind with its two references in primary and secondary, which the callbacks cast
     * according to kind.
     */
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

    /**
     * Only kind is set; primary and secondary stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 14 gets two empty Rects, kind 28 two empty TreeMaps, and any other kind a
        // ByteArrayOutputStream with a 512-byte initial size in primary wrapped by a
        // DataOutputStream in secondary, so bytes written through secondary accumulate in primary.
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
                val byteArrayOutputStream = ByteArrayOutputStream(512)
                this.primary = byteArrayOutputStream
                this.secondary = DataOutputStream(byteArrayOutputStream)
            }
        }
    }

    /**
     * Database role with kind 0: primary holds the AppDatabase and secondary the
     * DeleteAllStatement built with 10, which deleteToken acquires.
     */
    constructor(database: AppDatabase) {
        this.kind = 0
        this.primary = database
        EntityInsertionAdapter(database, 3)
        EntityDeletionAdapter(database, false, 4)
        DeleteAllStatement(database, 9)
        this.secondary = DeleteAllStatement(database, 10)
    }

    /**
     * Selects the branch taken in onError and onSuccess and the objects the one-argument
     * constructor creates.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose meaning depends on kind: a presenter, an activity, a DataOutputStream, a
     * statement, or the delegated property value.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Untyped slot whose meaning depends on kind: a token string, an Address, a SingleEmitter, a
     * database, or the change callback invoked by setValue.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Deletes rows matching id with the shared statement; it must run off the main thread, as
     * assertNotMainThread enforces.
     */
    fun deleteToken(id: String?) {
        val database = this.primary as AppDatabase
        database.assertNotMainThread()
        val statementHolder: SharedSQLiteStatement = this.secondary as DeleteAllStatement
        val statement = statementHolder.acquire()
        // A null id is bound as SQL NULL rather than skipped.
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        // The transaction commits only if executeUpdateDelete returns without throwing; the
        // finally ends it and releases the statement for reuse in every case.
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statementHolder.release(statement)
        }
    }

    /**
     * As a property delegate the value lives in secondary.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = secondary

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Comparison uses equals, so assigning an equal value, such as setting 5 twice, runs the
        // primary callback only the first time; primary must be a no-argument function.
        if (secondary != value) {
            secondary = value
            (primary as () -> Any?).invoke()
        }
    }
}
