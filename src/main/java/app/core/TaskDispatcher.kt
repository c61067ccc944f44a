/*
 * Acts as a single multi-purpose callback whose integer kind picks the behaviour, while primary
 * and secondary carry whatever objects that behaviour needs. It serves as an API callback for
 * sign-up, Mukafaa OTP, guest auth, coupon and store-lookup requests, and as an Rx SingleObserver
 * that maps values before forwarding them. It also handles menu modifier list events, Facebook
 * Graph and install-referrer callbacks, Room allergen queries, a lazily built transport backend
 * registry, and the cancelling of pending Google API results. Each constructor or caller must
 * leave primary and secondary holding the types that the chosen kind's methods cast them to; any
 * other pairing fails with a ClassCastException at the first cast.
 */
package app.core

import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.internal.functions.ObjectHelper
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import analytics.AnalyticsHolder
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.RemoteException
import android.util.Log
import api.ApiClient
import app.dispatch5.ApiCallback
import app.databinding.HomeScreenBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.checkout.tokenization.model.TokenDetails
import com.quadadex.auth.AuthPresenter
import helpers.ModifierHelper
import com.quadadex.auth.views.SignInActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.database.AppDatabase
import com.quadadex.database.entities.AllergenDb
import com.quadadex.digitalcoupons.CouponPresenter
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment
import com.quadadex.promotions.data.CampaignToAdd
import com.quadadex.mukafaa_otp.MukafaaOTPActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.payment.views.PaymentActivity
import logging.ErrorLogger
import app.callbacks.LayoutInflaterHelper
import com.quadadex.utils.handler.ErrorHandler
import com.quadadex.utils.helper.AppPreferences
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Promotion
import com.ixravel.solosdk.api.models.objects.Store
import json.GsonProvider
import app.ui.handlers.ModifierItemPresenterHelper
import mukafaa.MukafaaPresenter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import utils.CollectionUtils
import signup.SignUpPresenter
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.WeakHashMap

/**
 * Shared callback and helper object; [kind] selects the behaviour, while
 * [primary] and [secondary] hold the state that behaviour works on.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : ApiCallback, ModifierItemPresenterHelper, SingleObserver<Any?>, GraphRequest.GraphJSONObjectCallback, InstallReferrerStateListener {

    /**
     * Holds one shared dispatcher, which every launchSession or restartSession call replaces with
     * a new one.
     */
    companion object {
        @JvmField
        var instance: TaskDispatcher? = null

        /**
         * Builds a kind-10 dispatcher with appToken in primary and appName in secondary. It
         * publishes that dispatcher as instance before ApiClient, SessionTracker and Dispatcher
         * are initialized with the context.
         */
        @JvmStatic
        fun launchSession(context: Context, appToken: String?, appName: String?) {
            val dispatcher = TaskDispatcher(10, false)
            dispatcher.primary = appToken
            dispatcher.secondary = appName
            instance = dispatcher
            ApiClient.initialize(context)
            SessionTracker.start()
            app.dispatch5.Dispatcher.initialize(context)
        }

        /**
         * Performs the same steps in the same order as launchSession, so a restart discards the
         * previous token and name pair and installs a fresh dispatcher before re-initializing the
         * three services.
         */
        @JvmStatic
        fun restartSession(context: Context, appToken: String?, appName: String?) {
            val dispatcher = TaskDispatcher(10, false)
            dispatcher.primary = appToken
            dispatcher.secondary = appName
            instance = dispatcher
            ApiClient.initialize(context)
            SessionTracker.start()
            app.dispatch5.Dispatcher.initialize(context)
        }
    }

    /**
     * Takes secondary before primary and swaps them into the primary constructor. reversed is
     * never read; it only separates this overload's signature from the three-argument one.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, reversed: Boolean) : this(kind, primary, secondary)

    /**
     * flag is not read, so both fields start as null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 11 gets two insertion-ordered maps. Kind 21 gets two synchronized weak-key maps, whose
     * entries can vanish once a key is no longer referenced elsewhere, and these are the maps
     * cancelPendingResults snapshots. Every other kind leaves both fields null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            11 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            21 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
        }
    }

    /**
     * Of the DeleteAllStatement objects created here, only the one built with 1 is kept.
     * saveAllergenId uses it.
     */
    constructor(database: AppDatabase) : this(0, database, null) {
        // Sets up kind 0 with the database in primary, which saveAllergenId and loadAllergens cast
        // back. The insertion and deletion adapters and the statements built with 0 and 2 are
        // constructed but not stored.
        EntityInsertionAdapter(database, 0)
        EntityDeletionAdapter(database, false, 0)
        DeleteAllStatement(database, 0)
        // saveAllergenId acquires this statement, so it must be assigned here before that method
        // is called.
        secondary = DeleteAllStatement(database, 1)
        DeleteAllStatement(database, 2)
    }

    /**
     * Sets up kind 4 with the context in primary and secondary left null; createBackendFactory
     * treats that null as registry not yet loaded.
     */
    constructor(context: Context) : this(4, context, null)

    /**
     * Forwards to the downstream observer in primary, which only kind 9 stores there. Kind 9's
     * onSuccess reaches this overload by passing a Throwable.
     */
    override fun onError(e: Throwable) {
        (primary as SingleObserver<*>).onError(e)
    }

    /**
     * Receives API failures and routes them by kind. secondary must be the presenter that kind
     * expects, and error may be a JSONObject body or any other value.
     */
    override fun onError(error: Any?) {
        when (kind) {
            6 -> {
                // Kind 6 logs the error, then shows either a message taken from the JSON body with
                // a translated fallback or the translated error alone.
                ErrorLogger.log(error)
                val presenter = secondary as SignUpPresenter
                if (error is JSONObject) {
                    presenter.view.showError(
                        ErrorHandler.getErrorMessage(
                            error,
                            AppPreferences.getInstance().getTranslation("verifying_number_error"), null
                        )
                    )
                } else {
                    LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view)
                }
            }

            8 -> {
                // The loading dialog is dismissed before any branch runs, so it never stays over
                // the error or OTP message that follows.
                val presenter = secondary as MukafaaPresenter
                (presenter.view as MukafaaOTPActivity).dismissLoadingDialog()
                val activity = presenter.view as MukafaaOTPActivity
                if (error is JSONObject) {
                    try {
                        ErrorLogger.log(error.toString())
                        // opt returns null for a missing key, so a body without "error" skips both
                        // error branches and falls through to the "messages" check.
                        val errorField = error.opt("error")
                        val message = error.opt("messages")
                        val errorMessage = ErrorHandler.getErrorMessage(
                            errorField, AppPreferences.getInstance().getTranslation("an_error_occurred"), null
                        )
                        if (errorField is JSONObject) {
                            val code = errorField.getString("code")
                            // For example, {"error":{"code":"1062"}} shows the invalid OTP error,
                            // while any other code shows errorMessage, built from the error field.
                            if (code == "1062") {
                                activity.showInvalidOtpError()
                            } else {
                                activity.showMessageDialog(errorMessage, true)
                            }
                        } else if (errorField is JSONArray) {
                            // Only the first array element is checked; an empty array makes
                            // getJSONObject(0) throw, and the catch below shows the invalid OTP
                            // error.
                            val jsonObject = errorField.getJSONObject(0)
                            val code = jsonObject.getString("code")
                            if (code == "1062") {
                                activity.showInvalidOtpError()
                            } else {
                                activity.showMessageDialog(errorMessage, true)
                            }
                        } else if (message is JSONObject) {
                            // Both keys are required; a missing one throws into the catch.
                            // errorCode "301" counts as a wrong OTP, and any other code shows the
                            // server's message text.
                            val errorMsg = message.getString("message")
                            val errorCode = message.getString("errorCode")
                            if (errorCode != "301") {
                                activity.showMessageDialog(errorMsg, true)
                            } else {
                                activity.showInvalidOtpError()
                            }
                        } else {
                            // A JSON body with neither recognised shape is treated as a wrong OTP.
                            activity.showInvalidOtpError()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        activity.showInvalidOtpError()
                    }
                } else {
                    activity.showInvalidOtpError()
                }
            }

            // Kind 24 uses the same pattern as kind 6, but with the AuthPresenter view and the
            // generic an_error_occurred key.
            24 -> {
                ErrorLogger.log(error)
                val presenter = secondary as AuthPresenter
                if (error is JSONObject) {
                    presenter.view.showErrorMessage(
                        ErrorHandler.getErrorMessage(
                            error,
                            AppPreferences.getInstance().getTranslation("an_error_occurred"), null
                        )
                    )
                } else {
                    ModifierHelper.showError("an_error_occurred", presenter.view)
                }
            }

            // Kind 25 passes error through without a JSONObject check and supplies an English
            // fallback for when the translation is missing. The false flag is passed on to the
            // coupon view's showMessage.
            25 -> {
                ErrorLogger.log(error)
                (secondary as CouponPresenter).view.showMessage(
                    ErrorHandler.getErrorMessage(
                        error,
                        AppPreferences.getInstance().getTranslationOrDefault(
                            "you_are_not_eligible_to_claim_the_promotion",
                            "You are not eligible to claim the promotion."
                        ), null
                    ), false
                )
            }

            else -> {
                // Every kind without its own branch lands here and must have an
                // OrderStorePresenter in secondary. Here the translated no-delivery text goes in
                // the third argument, and the second is an empty string.
                ErrorLogger.log(error)
                (secondary as OrderStorePresenter).view.showError(
                    ErrorHandler.getErrorMessage(
                        error, "",
                        AppPreferences.getInstance().getTranslation("we_do_not_deliver_to_your_area")
                    )
                )
            }
        }
    }

    /**
     * Passing the disposable downstream first lets the observer in primary receive onSubscribe
     * before any onSuccess or onError that kind 9 forwards.
     */
    override fun onSubscribe(disposable: Disposable) {
        (primary as SingleObserver<*>).onSubscribe(disposable)
    }

    /**
     * The presenter first records the selection. Sizes are then rebuilt from the MenuItem in
     * secondary, and only the changed row is redrawn. The !! throws if the fragment has no
     * modifier adapter yet.
     */
    override fun onModifierChanged(
        isSelected: Boolean,
        position: Int,
        modifierGroup: ModifierGroup,
        groupPosition: Int,
        modifierItem: ModifierItem
    ) {
        val fragment = primary as MenuItemFragment
        val presenter = fragment.menuPresenter
        (presenter as MenuPresenter).selectModifier(isSelected, position, modifierGroup, groupPosition, modifierItem)
        fragment.setupSizes(secondary as MenuItem)
        fragment.isInitialLoad = false
        val adapter = fragment.modifierAdapter
        adapter!!.notifyItemChanged(position)
    }

    /**
     * Accepts the Graph response only when it has an email; that email and the string in primary
     * go to loginWithFacebook. A missing email, a null object or a parse failure shows the
     * translated facebook_error.
     */
    override fun onCompleted(json: JSONObject?, response: com.facebook.GraphResponse?) {
        val activity = secondary as SignInActivity
        if (json != null && json.has("email")) {
            try {
                activity.showLoadingDialog()
                activity.presenter!!.loginWithFacebook(json.getString("email"), primary as String?)
            } catch (e: JSONException) {
                e.printStackTrace()
                activity.showErrorMessage(AppPreferences.getInstance().getTranslation("facebook_error"))
            }
        } else {
            activity.showErrorMessage(AppPreferences.getInstance().getTranslation("facebook_error"))
        }
    }

    /**
     * Performs the same steps as onModifierChanged, except it redraws the whole list and does
     * nothing if the adapter is null.
     */
    override fun onModifierRemoved(
        isSelected: Boolean,
        position: Int,
        modifierGroup: ModifierGroup,
        groupPosition: Int,
        modifierItem: ModifierItem
    ) {
        val fragment = primary as MenuItemFragment
        val presenter = fragment.menuPresenter
        (presenter as MenuPresenter).selectModifier(isSelected, position, modifierGroup, groupPosition, modifierItem)
        fragment.setupSizes(secondary as MenuItem)
        fragment.isInitialLoad = false
        fragment.modifierAdapter?.notifyDataSetChanged()
    }

    /**
     * Clears the cart fragment's in-progress flag and re-enables the home binding's secondary
     * button, so another checkout can start.
     */
    fun enableCheckout() {
        val fragment = primary as CartFragment
        fragment.checkoutInProgress = false
        val binding = fragment.binding
        (binding.home as HomeScreenBinding).secondaryButton.isEnabled = true
    }

    /**
     * Needs kind 0 state from the database constructor: the database in primary and the acquired
     * statement in secondary.
     */
    fun saveAllergenId(itemId: String?) {
        val appDatabase = primary as AppDatabase
        // The check runs before the statement is acquired, so a call from a suspending transaction
        // fails before anything is bound.
        appDatabase.assertNotSuspendingTransaction()
        val allergenStatement = secondary as DeleteAllStatement
        val statement = allergenStatement.acquire()
        if (itemId == null) {
            // Bind index 1 is the only parameter. A null id is bound with bindNull, not bindString.
            statement.bindNull(1)
        } else {
            statement.bindString(1, itemId)
        }
        // executeUpdateDelete runs between beginTransaction and setTransactionSuccessful. endTransaction and release sit in finally,
        // so they run even when executeUpdateDelete throws.
        appDatabase.beginTransaction()
        try {
            statement.executeUpdateDelete()
            appDatabase.setTransactionSuccessful()
        } finally {
            appDatabase.endTransaction()
            // Releasing hands the statement back to its owner for reuse, after the transaction has
            // ended.
            allergenStatement.release(statement)
        }
    }

    /**
     * Builds one placeholder per id. For example, three ids give "IN (?,?,?)", a query acquired
     * with 3 arguments, and bindings at positions 1 to 3. With zero ids, no placeholders are
     * appended and nothing is bound.
     */
    fun loadAllergens(ids: Array<String?>): ArrayList<AllergenDb> {
        val stringBuilder = StringBuilder()
        stringBuilder.append("SELECT * FROM allergens WHERE id IN (")
        val idsCount = ids.size
        appendPlaceholders(stringBuilder, idsCount)
        stringBuilder.append(")")
        val statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), idsCount)
        // SQLite bind positions start at 1, so the counter starts there and stays in step with the
        // placeholder order.
        var i = 1
        for (id in ids) {
            // A null id is bound with bindNull. Every other id is bound as a string.
            if (id == null) {
                statement.bindNull(i)
            } else {
                statement.bindString(i, id)
            }
            i++
        }
        val appDatabase = primary as AppDatabase
        appDatabase.assertNotSuspendingTransaction()
        // The query runs with no cancellation signal, so it cannot be cancelled once started.
        val cursor = appDatabase.query(statement, null)
        val allergens: ArrayList<AllergenDb>
        try {
            // All five column indexes are looked up before any row is read, so a missing column
            // throws at once, and the finally block still closes the cursor.
            val itemAllergenColumnIndex =
                getColumnIndexOrThrow(cursor, "item_allergen_id")
            val applicationColumnIndex =
                getColumnIndexOrThrow(cursor, "application_id")
            val iColumnIndex =
                getColumnIndexOrThrow(cursor, "id")
            val menuItemIdColumnIndex =
                getColumnIndexOrThrow(cursor, "menu_item_id")
            val dataUriColumnIndex =
                getColumnIndexOrThrow(cursor, "data")
            // The list is sized from the cursor's row count to avoid regrowth while rows are
            // copied.
            allergens = ArrayList<AllergenDb>(cursor.count)

            while (cursor.moveToNext()) {
                val allergenDb = AllergenDb()
                // Each column is null-checked first, so an SQL NULL becomes a Kotlin null on the
                // entity instead of going through getString.
                allergenDb.itemAllergenId =
                    if (cursor.isNull(itemAllergenColumnIndex)) null else cursor.getString(
                        itemAllergenColumnIndex
                    )
                allergenDb.applicationId =
                    if (cursor.isNull(applicationColumnIndex)) null else cursor.getString(
                        applicationColumnIndex
                    )
                allergenDb.id =
                    if (cursor.isNull(iColumnIndex)) null else cursor.getString(
                        iColumnIndex
                    )
                allergenDb.menuItemId =
                    if (cursor.isNull(menuItemIdColumnIndex)) null else cursor.getString(
                        menuItemIdColumnIndex
                    )
                allergenDb.data =
                    if (cursor.isNull(dataUriColumnIndex)) null else cursor.getString(
                        dataUriColumnIndex
                    )
                allergens.add(allergenDb)
            }
        } finally {
            // The cursor is closed and the query released both after a normal read and after an
            // exception.
            cursor.close()
            statement.release()
        }
        return allergens
    }

    /**
     * On the first call, with secondary null, reads the backend map from service metadata and
     * caches it in secondary; later calls reuse it. Returns null when the name has no mapping or
     * the class cannot be created.
     */
    fun createBackendFactory(backendName: String): CctBackendFactory? {
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            val metadata: BaseBundle? = try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val component = ComponentName(context, TransportBackendDiscovery::class.java)
                    // Without GET_META_DATA, metaData on the returned info would not be filled in.
                    val info = packageManager.getServiceInfo(component, PackageManager.GET_META_DATA)
                    if (info != null) {
                        info.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }

            if (metadata == null) {
                Log.w(
                    "BackendRegistry",
                    "Could not retrieve metadata, returning empty list of transport backends."
                )
                // The empty map is cached, so a failed metadata read is not retried, and every
                // later lookup returns null.
                secondary = Collections.emptyMap<String, String>()
            } else {
                val backends: HashMap<String, String> = HashMap()
                for (key in metadata.keySet()) {
                    val value: Any? = metadata.get(key)
                    // For example, key "backend:x.Factory" with value " a, b ," maps both "a" and
                    // "b" to "x.Factory"; substring(8) strips the prefix, and empty pieces are
                    // skipped. A name listed under two keys keeps whichever key is read last.
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (name in names) {
                            val trimmed = name.trim()
                            if (!trimmed.isEmpty()) {
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                secondary = backends
            }
        }
        // An unmapped name returns null before any reflection is tried.
        val className: String = (secondary as Map<*, *>)[backendName] as String? ?: return null
        // Creates the class through its no-argument constructor; each of the five reflection
        // failures below is logged and yields null.
        return try {
            Class.forName(className)
                .asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate ".plus(className), e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate ".plus(className), e)
            null
        }
    }

    /**
     * Receives successful results and routes them by kind; secondary holds the presenter or, for
     * kind 9, the mapping function.
     */
    override fun onSuccess(obj: Any) {
        when (kind) {
            6 -> {
                val presenter = secondary as SignUpPresenter
                if (obj is JSONObject) {
                    try {
                        // The token from data.attributes.token is set on ApiClient before the
                        // sign-up event is logged and the customer is created. The string in
                        // primary is sent as the "Facebook" event parameter.
                        val jsonObject = obj.getJSONObject("data")
                        val attributeObject = jsonObject.getJSONObject("attributes")
                        val token = attributeObject.getString("token")
                        ApiClient.getInstance().setToken(token)
                        val params = HashMap<String, String?>()
                        params["Facebook"] = primary as String?
                        presenter.view.logEvent("SignUp", params, null, 0.0)
                        // The whole data object, not just its attributes, is parsed into a
                        // Customer to get its id.
                        val customer = GsonProvider.getGson().fromJson(jsonObject.toString(), Customer::class.java)
                        val customerId = customer.id
                        presenter.onCustomerCreated(customerId)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view)
                    }
                } else {
                    LayoutInflaterHelper.showTranslatedError("verifying_number_error", presenter.view)
                }
            }

            // Kind 8 returns the transaction id and the amount string from primary through a
            // RESULT_OK intent, then finishes the OTP activity.
            8 -> {
                val presenter = secondary as MukafaaPresenter
                (presenter.view as MukafaaOTPActivity).dismissLoadingDialog()
                if (obj is JSONObject) {
                    try {
                        val id = obj.getString("transaction-id")
                        val amount = primary as String?
                        val activity: Activity = presenter.view as MukafaaOTPActivity
                        val intent = Intent()
                        intent.putExtra("transaction_id", id)
                        intent.putExtra("alrajhi_amount", amount)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } catch (e: JSONException) {
                        // Casting to Any selects the ApiCallback overload, so the exception goes
                        // through the OTP error handling above rather than the Throwable overload,
                        // which would cast primary to a SingleObserver.
                        onError(e as Any)
                    }
                } else {
                    (presenter.view as MukafaaOTPActivity).showInvalidOtpError()
                }
            }

            // Kind 9 applies the function in secondary and rejects a null result. throwIfFatal
            // rethrows fatal errors, while other throwables go downstream through onError. The
            // return keeps the observer from getting onSuccess after an error.
            9 -> {
                val v: Any = try {
                    val mapped = (secondary as io.reactivex.functions.Function<Any, Any>).apply(obj)
                    ObjectHelper.requireNonNull(mapped, "The mapper function returned a null value.")
                    mapped
                } catch (e1: Throwable) {
                    Exceptions.throwIfFatal(e1)
                    onError(e1)
                    return
                }
                (primary as SingleObserver<Any>).onSuccess(v)
            }

            // Kind 24 sets the registration method to guest and passes data.id and the string in
            // primary to the view, with empty strings for the two middle fields.
            24 -> {
                val presenter = secondary as AuthPresenter
                if (obj is JSONObject) {
                    try {
                        val idData = obj.getJSONObject("data")
                        val id = idData.getString("id")
                        presenter.registrationMethod = "guest"
                        presenter.view.updateProfileDetails(true, id, "", "", primary as String?)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ModifierHelper.showError("an_error_occurred", presenter.view)
                    }
                } else {
                    ModifierHelper.showError("an_error_occurred", presenter.view)
                }
            }

            // Kind 25 re-parses obj from its string form, so it accepts a JSONObject or a JSON
            // string. It needs a Promotion in primary.
            25 -> {
                val promotion = primary as Promotion
                val presenter = secondary as CouponPresenter
                try {
                    val mainObject = JSONObject(obj!!.toString())
                    val data = mainObject.getJSONArray("data")
                    if (data.length() > 0) {
                        val dataObject = data.getJSONObject(0)
                        val menuItem = GsonProvider.getGson().fromJson(dataObject.toString(), MenuItem::class.java)
                        menuItem.setPromo(true)
                        // A promotion quantity of 3 sets quantity 3, and a quantity of 0 or below
                        // falls back to 1.
                        if (promotion.attributes.itemQuantity.toInt() > 0) {
                            menuItem.attributes.setQuantity(promotion.attributes.itemQuantity)
                        } else {
                            menuItem.attributes.setQuantity(1)
                        }
                        var selectedStore: String? = null
                        // The store id is looked up only when a selected store exists, so toCdn
                        // gets null when none is chosen.
                        if (AppPreferences.getInstance().getSelectedStore() != null) {
                            selectedStore = AppPreferences.getInstance().getSelectedStore().id
                        }
                        menuItem.attributes.setPrice(promotion.attributes.itemPrice)
                        menuItem.toCdn(selectedStore)
                        AnalyticsHolder.tracker?.logEvent("apply_promo")
                        AppPreferences.getInstance().setCampaign(presenter.campaign)
                        AppPreferences.getInstance().setPromotion(presenter.campaign.promotion)
                        // A customizable item is stored as a pending CampaignToAdd, with the promo
                        // item cleared. Any other item is stored directly as the promo item.
                        if (CollectionUtils.isCustomizable(menuItem)) {
                            AppPreferences.getInstance().setPromoItem(null)
                            val campaign = presenter.campaign
                            val campaignToAdd = CampaignToAdd(campaign, campaign.promotion, menuItem)
                            AppPreferences.getInstance().setCampaignToAdd(campaignToAdd)
                        } else {
                            AppPreferences.getInstance().setPromoItem(menuItem)
                        }
                        presenter.view.onPromotionApplied()
                    } else {
                        // An empty data array counts as a failure. The empty string is not a
                        // Throwable, so the ApiCallback overload runs and shows the not-eligible
                        // message.
                        onError("")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    onError(e as Any)
                }
            }

            else -> {
                // The default branch accepts data as a single store object or as an array, and
                // takes only the array's first store. It needs an Address or null in primary.
                val presenter = secondary as OrderStorePresenter
                val dataField = try {
                    JSONObject(obj!!.toString()).get("data")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    presenter.view.showError(AppPreferences.getInstance().getTranslation("we_do_not_deliver_to_your_area"))
                    // Returning here skips the address and store handling when the body cannot be
                    // parsed.
                    return
                }
                val address = primary as Address?
                try {
                    // When data is neither an object nor an array, no branch runs and no message
                    // is shown.
                    if (dataField is JSONObject) {
                        presenter.selectedStore = Store.parseStore(dataField)
                        AppPreferences.getInstance().setDeliveryStore(presenter.selectedStore)
                        presenter.selectedAddress = address
                        presenter.checkCartAvailability()
                    } else if (dataField is JSONArray) {
                        if (dataField.length() > 0) {
                            presenter.selectedStore = Store.parseStore(dataField.getJSONObject(0))
                            AppPreferences.getInstance().setDeliveryStore(presenter.selectedStore)
                            presenter.selectedAddress = address
                            presenter.checkCartAvailability()
                        } else {
                            presenter.view.showError(AppPreferences.getInstance().getTranslation("we_do_not_deliver_to_your_area"))
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    presenter.view.showError(AppPreferences.getInstance().getTranslation("we_do_not_deliver_to_your_area"))
                }
            }
        }
    }

    /**
     * Needs TokenDetails in primary and a MultiHandler in secondary; that handler's secondary is
     * the PaymentActivity, and its primary string is passed as the last argument.
     */
    fun finishPayment() {
        // The payment sheet is dismissed while allowing state loss, so this does not throw after
        // the activity has saved its state.
        val session = secondary as MultiHandler
        (session.secondary as PaymentActivity).paymentSheet!!.dismissAllowingStateLoss()
        PaymentActivity.sendTokenPayment(
            session.secondary as PaymentActivity,
            (primary as TokenDetails).token,
            null,
            false,
            session.primary as String?
        )
    }

    /**
     * Disconnection is ignored; nothing is retried or recorded.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // If the CrashShieldHandler.isObjectCrashing check fails, nothing runs. Every Throwable in the body is passed to
        // CrashShieldHandler.handleThrowable instead of being thrown.
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            when (responseCode) {
                // Reads the referrer from the client in primary. A RemoteException returns before
                // is_referrer_updated is written, so the flag stays unset.
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val referrerClient = primary as InstallReferrerClient
                    val response: ReferrerDetails = try {
                        referrerClient.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerUrl = response.installReferrer
                    // The check is case-sensitive: "utm_source=facebook" is stored, but "FB_ad" is
                    // not.
                    if (referrerUrl != null && (referrerUrl.contains("fb", false) ||
                                referrerUrl.contains("facebook", false))
                    ) {
                        FacebookSdk.getApplicationContext()
                            .getSharedPreferences(
                                "com.facebook.sdk.appEventPreferences",
                                Context.MODE_PRIVATE
                            )
                            .edit()
                            .putString("install_referrer", referrerUrl)
                            .apply()
                    }
                    // The update flag is set whether or not a referrer was stored, so an OK
                    // response always marks it done.
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                // An unsupported feature also marks the referrer as updated; any other response
                // code writes nothing.
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
            }
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, this)
        }
    }

    /**
     * Copies each map under its own lock, so failures and exceptions are delivered without holding
     * either lock. Both maps must hold Boolean values, as the kind 21 maps are expected to.
     */
    fun cancelPendingResults(status: Status, onlyVisible: Boolean) {
        val results = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<*, *>)
        }
        val tasks = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<*, *>)
        }
        for ((key, value) in results) {
            // With onlyVisible false, only entries whose value is true are failed. With
            // onlyVisible true, every entry is failed.
            if (!onlyVisible && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        // Each task receives an ApiException carrying the given status; trySetException leaves
        // tasks that have already completed unchanged.
        for ((key, value) in tasks) {
            if (!onlyVisible && !(value as Boolean)) {
                continue
            }
            (key as com.google.android.gms.tasks.TaskCompletionSource<*>).trySetException(com.google.android.gms.common.api.ApiException(status))
        }
    }

}
