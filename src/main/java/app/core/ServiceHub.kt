/*
 * Bundles several unrelated jobs in one object with four untyped slots, and the constructor used
 * fixes which job an instance does and what each slot holds. A database instance deletes, queries
 * and inserts allergen rows through Room inside transactions. A view instance fetches banner and
 * slider slides from the API and passes them to its view. An empty-built instance keeps four maps
 * that register Tink key and parameters parsers and serializers, and an auth instance serves as
 * its own API callback for a presenter. Most methods cast the slots to their role's types, so
 * calling one on an instance built for another role throws.
 */
package app.core

import com.ixravel.solosdk.api.models.objects.Slide
import app.callbacks.LayoutInflaterHelper
import app.dispatch5.ApiCallback
import app.dispatch5.Dispatcher
import api.ApiClient
import com.quadadex.auth.AuthPresenter
import com.quadadex.database.AppDatabase
import com.quadadex.database.converters.AllergenAttributesConverter
import com.quadadex.database.entities.AllergenEntity
import com.quadadex.utils.helper.AppPreferences
import com.google.crypto.tink.internal.KeyParser
import com.google.crypto.tink.internal.KeySerializer
import com.google.crypto.tink.internal.ParametersParser
import com.google.crypto.tink.internal.ParametersSerializer
import config.ConfigSource
import androidx.room.util.getColumnIndexOrThrow
import logging.ErrorLogger
import helpers.ModifierHelper
import headers.ApiHeaders
import home.BannerView
import com.quadadex.newmenu.views.MenuHomeView
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import androidx.room.RoomSQLiteQuery
import remote.RemoteService
import androidx.room.util.appendPlaceholders
import androidx.room.SharedSQLiteStatement
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared holder whose four slots take a different meaning for each role it is constructed for.
class ServiceHub : ApiCallback {
    /**
     * The only slot that cannot change after construction; depending on the constructor it holds
     * the database, the view, the config, the first auth string or the key-serializer map.
     */
    @JvmField
    val source: Any?
    @JvmField
    var handler: Any? = null
    /**
     * Holds, depending on role, the banner list, the attributes converter, the
     * parameters-serializer map or the third auth string.
     */
    @JvmField
    var listener: Any? = null
    /**
     * Holds, depending on role, the mid-slider list, the delete-all statement, the
     * parameters-parser map or the auth presenter.
     */
    @JvmField
    var store: Any? = null

    /**
     * Stores the four values in order with no type checks; the methods that later read them decide
     * what they must be.
     */
    constructor(first: Any, second: Any, third: Any, fourth: Any) {
        this.source = first
        this.handler = second
        this.listener = third
        this.store = fourth
    }

    /**
     * View role: handler backs slides, listener collects the banners of refreshHomeBanner, and
     * store backs midSliders.
     */
    constructor(view: Any) {
        this.handler = ArrayList<Any?>()
        this.listener = ArrayList<Any?>()
        this.store = ArrayList<Any?>()
        this.source = view
    }

    /**
     * Config role: the provider is asked for its object once, here, and listener and store start
     * as empty strings.
     */
    constructor(config: ConfigSource) {
        this.listener = ""
        this.store = ""
        this.source = config
        this.handler = config.getProvider().create()
    }

    /**
     * Database role: listener decodes the attributes column in getAllergensByIds, handler inserts
     * for insertAllergens, and store is the statement clearAll runs.
     */
    constructor(database: AppDatabase) {
        this.listener = AllergenAttributesConverter()
        this.source = database
        this.handler = EntityInsertionAdapter2(this, database, 0)
        EntityDeletionAdapter(database, false, 1)
        this.store = DeleteAllStatement(database, 3)
    }

    /**
     * Registry role: source maps key serializers, handler key parsers, listener parameters
     * serializers and store parameters parsers.
     */
    constructor() {
        this.source = HashMap<Any?, Any?>()
        this.handler = HashMap<Any?, Any?>()
        this.listener = HashMap<Any?, Any?>()
        this.store = HashMap<Any?, Any?>()
    }

    /**
     * Copies each map into a new HashMap, so later registrations on the copy leave the given hub's
     * maps unchanged, while the registered objects are shared; every slot of the given hub must
     * hold a map or the cast throws.
     */
    constructor(registry: ServiceHub) {
        this.source = HashMap<Any?, Any?>(registry.source as Map<*, *>)
        this.handler = HashMap<Any?, Any?>(registry.handler as Map<*, *>)
        this.listener = HashMap<Any?, Any?>(registry.listener as Map<*, *>)
        this.store = HashMap<Any?, Any?>(registry.store as Map<*, *>)
    }

    /**
     * Auth role: onSuccess later passes the three strings to the presenter's view in the order
     * source, handler, listener.
     */
    constructor(presenter: AuthPresenter, primaryValue: String, secondaryValue: String, extraValue: String) {
        this.store = presenter
        this.source = primaryValue
        this.handler = secondaryValue
        this.listener = extraValue
    }

    /**
     * Runs the shared delete statement in a transaction; Room's check throws on the main thread
     * unless the database allows it.
     */
    fun clearAll() {
        val database = source as AppDatabase
        database.assertNotMainThread()
        val statement: SharedSQLiteStatement = store as DeleteAllStatement
        val compiled = statement.acquire()
        database.beginTransaction()
        try {
            compiled.execute()
            database.setTransactionSuccessful()
        } finally {
            // Ends the transaction even when execution throws, which rolls it back because
            // setTransactionSuccessful was skipped, then returns the compiled statement so it can
            // be acquired again.
            database.endTransaction()
            statement.release(compiled)
        }
    }

    /**
     * Builds one placeholder per id; for three ids the SQL ends "id IN (?,?,?)".
     */
    fun getAllergensByIds(ids: Array<out String?>): ArrayList<AllergenEntity> {
        val builder = LayoutInflaterHelper.startBuilder("SELECT * FROM allergens_entity WHERE id IN (")
        val count = ids.size
        appendPlaceholders(builder, count)
        // The argument count must match the placeholders, since the binding loop below uses
        // one-based indices 1 to count.
        val query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count)
        var index = 1
        for (id in ids) {
            // A null id binds SQL NULL, which never equals any id, so it adds no row.
            if (id == null) query.bindNull(index) else query.bindString(index, id)
            index++
        }
        val database = source as AppDatabase
        database.assertNotMainThread()
        val cursor = database.query(query, null)
        try {
            // Throws if the result lacks the column, before any row is read.
            val idColumn = getColumnIndexOrThrow(cursor, "id")
            val attributesColumn = getColumnIndexOrThrow(cursor, "attributes")
            val result = ArrayList<AllergenEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = AllergenEntity()
                entity.id = cursor.getString(idColumn)
                // A null attributes column stays null without calling the converter.
                val attributes = if (cursor.isNull(attributesColumn)) null else cursor.getString(attributesColumn)
                entity.attributes = attributes?.let { (listener as AllergenAttributesConverter).toAllergenAttributes(it) }
                result.add(entity)
            }
            return result
        } finally {
            // Both the cursor and the pooled query are released in finally, so a decoding error
            // still frees them.
            cursor.close()
            query.release()
        }
    }

    /**
     * A missing key yields the default empty string, which takes the branch that shows an empty
     * list without a request.
     */
    fun refreshHomeBanner() {
        val bannerId = AppPreferences.getInstance().prefs.getString("Home Page Top Banner", "")
        if (!bannerId!!.isEmpty()) {
            val apiClient = ApiClient.getInstance()
            // Kind 13 of the merged callback: the loaded banners replace the shown list.
            val callback = object : ApiCallback {
                override fun onSuccess(response: Any?) {
                    // The list is cleared before parsing, so if the JSON breaks midway, the slides
                    // parsed so far are still shown.
                    val banners = listener as ArrayList<Any?>
                    banners.clear()
                    try {
                        val data = JSONObject(response.toString()).getJSONArray("data")
                        for (i in 0 until data.length()) {
                            banners.add(Slide.parse(data.getJSONObject(i)))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // Any source other than a BannerView is cast to MenuHomeView, so a different
                    // view type throws here.
                    if (source is BannerView) source.showBanners(banners) else (source as MenuHomeView).setSlides(banners)
                }

                override fun onError(error: Any?) {
                    ErrorLogger.log(error)
                }
            }
            val headers = ApiHeaders.shared.build()
            apiClient.execute((apiClient.service as RemoteService).fetch(bannerId, headers), callback)
        } else {
            (listener as ArrayList<*>).clear()
            if (source is BannerView) source.showBanners(listener as ArrayList<*>) else (source as MenuHomeView).setSlides(listener as ArrayList<*>)
        }
    }

    /**
     * Unlike refreshHomeBanner, this sends the request even when the stored id is empty or
     * missing; the response goes to the dispatcher built with this hub.
     */
    fun fetchSlider() {
        val apiClient = ApiClient.getInstance()
        val sliderId = AppPreferences.getInstance().prefs.getString("SliderId", "")
        val callback = Dispatcher(this, 10)
        val headers = ApiHeaders.shared.build()
        apiClient.execute((apiClient.service as RemoteService).fetch(sliderId, headers), callback)
    }

    /**
     * The slider role's top slides (the second of the three lists the view constructor makes);
     * fetchSlider's answer replaces the list.
     */
    var slides: ArrayList<Any?>
        get() = handler as ArrayList<Any?>
        set(value) {
            // Replaces the list object itself, so a list read earlier no longer reflects later
            // changes.
            handler = value
        }

    /** The slider role's middle slides (the third list of the view constructor). */
    val midSliders: ArrayList<Any?>
        get() = store as ArrayList<Any?>

    /**
     * Loads the slides stored under "MidSliderId" into midSliders and shows them on the menu home,
     * as fetchSlider does for the top slides.
     */
    fun fetchMidSliders() {
        // midSliders reads store on every access, so the callback fills whatever list the slot
        // holds when the response arrives.
        val apiClient = ApiClient.getInstance()
        val sliderId = AppPreferences.getInstance().prefs.getString("MidSliderId", "")
        val callback = object : ApiCallback {
            override fun onSuccess(response: Any?) {
                // Cleared first, so a parse failure leaves only the entries read before it.
                midSliders.clear()
                try {
                    val data = JSONObject(response.toString()).getJSONArray("data")
                    for (i in 0 until data.length()) {
                        midSliders.add(Slide.parse(data.getJSONObject(i)))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                (source as NewMenuHomePageFragment).setSlides(midSliders)
            }

            override fun onError(error: Any?) {
                ErrorLogger.log(error)
            }
        }
        val headers = ApiHeaders.shared.build()
        apiClient.execute((apiClient.service as RemoteService).fetch(sliderId, headers), callback)
    }

    /**
     * All entities are inserted in one transaction, so a failure partway leaves none of them
     * written.
     */
    fun insertAllergens(vararg entities: AllergenEntity) {
        val database = source as AppDatabase
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (handler as EntityInsertionAdapter2).insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Key parsers are indexed in handler by serialization class and object identifier.
     */
    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: KeyParser<*>) {
        val index = Pair(parser.serializationClass, parser.objectIdentifier)
        val parsers = handler as HashMap<Any?, Any?>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as KeyParser<*>
            // Equality is checked both ways, so neither object's equals alone lets a different
            // parser pass; an equal parser leaves the map unchanged and a different one throws.
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: ".plus(index))
            }
        } else {
            parsers[index] = parser
        }
    }

    /**
     * Key serializers are indexed in source by key class and serialization class; a repeat follows
     * the rule of registerParser.
     */
    @Throws(GeneralSecurityException::class)
    fun registerSerializer(serializer: KeySerializer<*, *>) {
        val index = Pair(serializer.keyClass, serializer.serializationClass)
        val serializers = source as HashMap<Any?, Any?>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as KeySerializer<*, *>
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: ".plus(index))
            }
        } else {
            serializers[index] = serializer
        }
    }

    /**
     * Parameters parsers are indexed in store by serialization class and object identifier, with
     * the same repeat rule.
     */
    @Throws(GeneralSecurityException::class)
    fun registerLegacyParser(parser: ParametersParser<*>) {
        val index = Pair(parser.serializationClass, parser.objectIdentifier)
        val parsers = store as HashMap<Any?, Any?>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as ParametersParser<*>
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: ".plus(index))
            }
        } else {
            parsers[index] = parser
        }
    }

    /**
     * For {"error":[{"detail":"Expired"}]} the view shows "Expired"; an object under "error" also
     * supplies its detail, and any other value keeps the translated default.
     */
    override fun onError(error: Any?) {
        ErrorLogger.log(error)
        val isJson = error is JSONObject
        val presenter = store as AuthPresenter
        if (isJson) {
            try {
                // A missing "error" key, an empty array or a missing detail throws JSONException,
                // which falls back to the generic verification-code error.
                val errorValue = (error as JSONObject).get("error")
                var message: String? = AppPreferences.getInstance().translate("an_error_occurred")
                if (errorValue is JSONObject) {
                    message = errorValue.getString("detail")
                } else if (errorValue is JSONArray) {
                    message = errorValue.getJSONObject(0).getString("detail")
                }
                // Falls back to the translated default again if the chosen message is null.
                val text = message ?: AppPreferences.getInstance().translate("an_error_occurred")
                presenter.view.showErrorMessage(text)
            } catch (e: JSONException) {
                e.printStackTrace()
                ModifierHelper.showError("send_verification_code_error", presenter.view)
            }
        } else {
            ModifierHelper.showError("send_verification_code_error", presenter.view)
        }
    }

    /**
     * Ignores the response and fills the view's fields only with the strings given at
     * construction.
     */
    override fun onSuccess(result: Any?) {
        val view = (store as AuthPresenter).view
        val extraValue = listener as String
        view.fillAccountFields(source as String, handler as String, extraValue)
    }

    /**
     * Parameters serializers are indexed in listener by parameters class and serialization class,
     * with the same repeat rule.
     */
    @Throws(GeneralSecurityException::class)
    fun registerLegacySerializer(serializer: ParametersSerializer<*, *>) {
        val index = Pair(serializer.parametersClass, serializer.serializationClass)
        val serializers = listener as HashMap<Any?, Any?>
        if (serializers.containsKey(index)) {
            val existing = serializers[index] as ParametersSerializer<*, *>
            if (existing != serializer || serializer != existing) {
                throw GeneralSecurityException("Attempt to register non-equal serializer for already existing object of type: ".plus(index))
            }
        } else {
            serializers[index] = serializer
        }
    }

}
