package app.core

import analytics.AnalyticsBridge
import api.RegistrationKey
import api.ServiceClient
import app.analytics.DispatchHolder
import app.callbacks.LayoutInflaterHelper
import app.callbacks.MultiCallback
import app.dispatch5.ApiCallback
import app.dispatch5.Dispatcher
import android.os.Bundle
import android.util.Log
import classdata.ClassDataRecord
import classdata.ClassDataSource
import api.ApiClient
import collectionutil.CollectionUtils2
import collectionutil.CollectionsUtil
import collectionutil.ListUtils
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
import constants.ClassLiteralValue
import constants.SourceProvider
import constants.WrappedConstant
import dbutil.CursorColumns
import delivery.DeliveryChannel
import descriptors.ClassRequest
import descriptors.ClassSource
import descriptors.ModuleContext
import descriptors.ModuleFactory
import descriptors.ResolvedClass
import elements.KotlinElement
import logging.ErrorLogger
import events.EventLogger
import events.EventReceiver
import helpers.ModifierHelper
import functions.Mapper
import headers.ApiHeaders
import home.BannerView
import logging.Logger2
import names.ClassIdentifier
import names.SimpleName
import naming.FormatVersion
import naming.NameTable
import naming.StringNameTable
import network.BlockingQueueHolder
import network.QueuedItem
import network.RequestCompletionListener
import network.RequestLog
import proto.ClassEntry
import proto.FragmentProto
import query.SqlQuery
import remote.RemoteService
import resolve.ClassIds
import results.ResultSink
import scopes.DescriptorNode
import sqlutil.AnalyticsTracker
import storage.CachedFunction
import storage.LockedStorage
import storage.StorageProvider
import support.DeclarationDelegate
import support.Descriptor
import support.Scope
import support.SharedStatement
import tasks.Callback
import tasks.ResultHolder
import versions.ProtoFormatVersion
import wrappers.ClientHandle
import wrappers.ResultForwarder
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Shared holder whose four slots take a different meaning for each role it is constructed for.
class ServiceHub : Callback, DeclarationDelegate, RequestCompletionListener, ApiCallback, EventReceiver, EventLogger, ClassDataSource {
    @JvmField
    val source: Any?
    @JvmField
    var handler: Any? = null
    @JvmField
    var listener: Any? = null
    @JvmField
    var store: Any? = null

    constructor(first: Any, second: Any, third: Any, fourth: Any) {
        this.source = first
        this.handler = second
        this.listener = third
        this.store = fourth
    }

    constructor(storageManager: StorageProvider, module: ModuleContext) {
        this.source = storageManager
        this.handler = module
        val factory = ModuleFactory(this, 1)
        val storage = storageManager as LockedStorage
        // Both slots are memoized functions built from the same storage, which must be a
        // LockedStorage. resolveClass goes through store, the factory with mode 0.
        this.listener = storage.memoize(factory)
        this.store = storage.memoize(ModuleFactory(this, 0))
    }

    constructor(proto: FragmentProto, nameTable: StringNameTable, version: ProtoFormatVersion, sourceProvider: SourceProvider) {
        this.source = nameTable
        this.handler = version
        this.listener = sourceProvider
        val classes = proto.classList
        val capacity = CollectionsUtil.mapCapacity(CollectionUtils2.sizeOrDefault(classes, 10))
        // The initial capacity is never below 16. A size of 10 is assumed when the list size
        // cannot be taken.
        val entries = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (element in classes) {
            val classEntry = element as ClassEntry
            // Entries are keyed by the class id read from the name table. With a duplicate id the
            // later entry replaces the value, while LinkedHashMap keeps the first insertion
            // position.
            entries[ClassIds.of(source as NameTable, classEntry.nameIndex)] = element
        }
        this.store = entries
    }

    constructor(view: BannerView) {
        this.handler = ArrayList<Any?>()
        this.listener = ArrayList<Any?>()
        this.store = ArrayList<Any?>()
        this.source = view
    }

    constructor(config: ConfigSource) {
        this.listener = ""
        this.store = ""
        this.source = config
        this.handler = config.getProvider().create()
    }

    constructor(database: AppDatabase) {
        this.listener = AllergenAttributesConverter()
        this.source = database
        this.handler = AllergenInsertAdapter(this, database, 0)
        AllergenWriteAdapter(database, false, 1)
        this.store = ClearAllergensStatement(database, 3)
    }

    constructor(bridge: AnalyticsBridge, timeUnit: TimeUnit) {
        this.listener = Any()
        this.source = bridge
        this.handler = timeUnit
    }

    constructor() {
        this.source = HashMap<Any?, Any?>()
        this.handler = HashMap<Any?, Any?>()
        this.listener = HashMap<Any?, Any?>()
        this.store = HashMap<Any?, Any?>()
    }

    constructor(registry: ServiceHub) {
        // Each map is a copy, so registrations made here never change the registry passed in. The
        // slots map as follows: a→source (serializers), b→handler (parsers), c→listener (legacy
        // serializers), d→store (legacy parsers).
        this.source = HashMap<Any?, Any?>(registry.source as Map<*, *>)
        this.handler = HashMap<Any?, Any?>(registry.handler as Map<*, *>)
        this.listener = HashMap<Any?, Any?>(registry.listener as Map<*, *>)
        this.store = HashMap<Any?, Any?>(registry.store as Map<*, *>)
    }

    constructor(dispatcher: BlockingQueueHolder, queue: PriorityBlockingQueue<*>, delivery: DeliveryChannel) {
        this.source = HashMap<Any?, Any?>()
        this.handler = delivery
        this.listener = dispatcher
        this.store = queue
    }

    constructor(scope: Scope, viewerCallback: ViewerCallback, elements: ArrayList<*>) {
        this.handler = scope
        this.listener = viewerCallback
        this.store = elements
        this.source = scope
    }

    constructor(presenter: AuthPresenter, primaryValue: String, secondaryValue: String, extraValue: String) {
        this.store = presenter
        this.source = primaryValue
        this.handler = secondaryValue
        this.listener = extraValue
    }

    override fun bindConsumer(client: Any?, sink: Any?) {
        val serviceClient = client as ServiceClient
        val resultSink = sink as ResultSink
        val handle = source as ClientHandle
        val callbacks = handler as MultiCallback
        val holder = listener as ResultHolder
        // The same holder goes to the adapter and to enqueue, so results and the registration
        // share it.
        val forwarder = ResultForwarder(resultSink, ResultAdapter(handle, callbacks, holder, 1))
        serviceClient.enqueue(store as RegistrationKey, holder, forwarder)
    }

    override fun lookupClass(name: SimpleName?): Descriptor? {
        val delegate = source as DeclarationDelegate
        return delegate.lookupClass(name)
    }

    override fun recordLookup(name: SimpleName?, classId: ClassIdentifier?, entryName: SimpleName?) {
        (source as DeclarationDelegate).recordLookup(name, classId, entryName)
    }

    override fun recordDeclaration(name: SimpleName?, value: ClassLiteralValue) {
        (source as DeclarationDelegate).recordDeclaration(name, value)
    }

    override fun getPackageDelegate(classId: ClassIdentifier?, name: SimpleName?): DeclarationDelegate? {
        val delegate = source as DeclarationDelegate
        return delegate.getPackageDelegate(classId, name)
    }

    fun clearAll() {
        val database = source as AppDatabase
        // Must be called off the main thread, as every database method here asserts.
        database.assertNotMainThread()
        val statement: SharedStatement = store as ClearAllergensStatement
        // The statement is released in finally, even when execute throws. In that case
        // setTransactionSuccessful is skipped and the transaction is not committed.
        val compiled = statement.acquire()
        database.beginTransaction()
        try {
            compiled.execute()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.release(compiled)
        }
    }

    fun getAllergensByIds(ids: Array<out String?>): ArrayList<AllergenEntity> {
        val builder = LayoutInflaterHelper.startBuilder("SELECT * FROM allergens_entity WHERE id IN (")
        val count = ids.size
        AnalyticsTracker.appendPlaceholders(builder, count)
        // The placeholder count and the number of bound arguments both equal ids.size. Bind
        // indexes start at 1, as SQLite arguments do.
        val query = SqlQuery.acquire(count, builder.append(")").toString())
        var index = 1
        for (id in ids) {
            // A null id is bound as SQL NULL instead of being skipped, so positions stay aligned
            // with placeholders.
            if (id == null) query.bindNull(index) else query.bindString(index, id)
            index++
        }
        val database = source as AppDatabase
        database.assertNotMainThread()
        val cursor = database.query(query, null)
        try {
            val idColumn = CursorColumns.columnIndex(cursor, "id")
            val attributesColumn = CursorColumns.columnIndex(cursor, "attributes")
            val result = ArrayList<AllergenEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = AllergenEntity()
                entity.id = if (cursor.isNull(idColumn)) null else cursor.getString(idColumn)
                val attributes = if (cursor.isNull(attributesColumn)) null else cursor.getString(attributesColumn)
                entity.attributes = (listener as AllergenAttributesConverter).toAllergenAttributes(attributes)
                result.add(entity)
            }
            return result
        } finally {
            // The cursor is closed and the query released on every exit, including a conversion
            // failure.
            cursor.close()
            query.release()
        }
    }

    fun resolveClass(classId: ClassIdentifier, arguments: List<*>): ResolvedClass {
        val request = ClassRequest(classId, arguments)
        return (store as CachedFunction).invoke(request) as ResolvedClass
    }

    fun refreshHomeBanner() {
        val bannerId = AppPreferences.getInstance().prefs.getString("Home Page Top Banner", "")
        // An empty stored id means no banner: the list is cleared and an empty list is shown
        // without a network call.
        if (!bannerId!!.isEmpty()) {
            val apiClient = ApiClient.getInstance()
            val callback = DispatchHolder(this, 13)
            val headers = ApiHeaders.shared.build()
            apiClient.execute((apiClient.service as RemoteService).fetch(bannerId, headers), callback)
        } else {
            (listener as ArrayList<*>).clear()
            (source as BannerView).showBanners(listener as ArrayList<*>)
        }
    }

    /**
     * handler and source are the same scope in the constructor that sets a ViewerCallback. The
     * wrapped value is the last element currently in store.
     */
    override fun addPendingDeclaration() {
        (handler as DeclarationDelegate).addPendingDeclaration()
        ((listener as ViewerCallback).payload as ArrayList<Any?>).add(WrappedConstant(ListUtils.lastItem(store as ArrayList<*>) as KotlinElement))
    }

    fun fetchSlider() {
        val apiClient = ApiClient.getInstance()
        val sliderId = AppPreferences.getInstance().prefs.getString("SliderId", "")
        val callback = Dispatcher(this, 10)
        val headers = ApiHeaders.shared.build()
        apiClient.execute((apiClient.service as RemoteService).fetch(sliderId, headers), callback)
    }

    fun insertAllergens(vararg entities: AllergenEntity) {
        val database = source as AppDatabase
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (handler as AllergenInsertAdapter).insert(entities)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // True when the descriptor is this one's or, recursively, one of its parents'.
    fun matchesDescriptor(descriptor: DescriptorNode): Boolean {
        // This walks up the chain of parent hubs held in source. It returns false only after the
        // root, whose source is null, fails to match, so recursion depth equals chain length.
        if ((handler as DescriptorNode?) != descriptor) {
            val parent = source as ServiceHub?
            if (if (parent != null) !parent.matchesDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    // Returns true when a request with the same cache key is already in flight and this one was parked.
    fun deduplicateRequest(request: QueuedItem): Boolean {
        synchronized(this) {
            val cacheKey = request.cacheKey
            val waiting = source as HashMap<Any?, Any?>
            // On the first request for a key, the key maps to null, meaning in flight with no
            // waiters. Later requests for the same key are collected in a list under it.
            if (!waiting.containsKey(cacheKey)) {
                waiting[cacheKey] = null
                request.setNetworkRequestCompleteListener(this)
                if (RequestLog.enabled) {
                    RequestLog.verbose("new request, sending to network %s", cacheKey)
                }
                return false
            }
            var list = waiting[cacheKey] as MutableList<Any?>?
            if (list == null) {
                list = ArrayList()
            }
            request.addMarker("waiting-for-response")
            list.add(request)
            waiting[cacheKey] = list
            if (RequestLog.enabled) {
                RequestLog.verbose("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
        }
        return true
    }

    @Synchronized
    fun onRequestFinished(request: QueuedItem) {
        val cacheKey = request.cacheKey
        val waiting = source as HashMap<Any?, Any?>
        // The key is removed and then put back with the remaining list, so it stays marked in
        // flight while the next waiter is resent. A null or empty list leaves the key absent, and
        // the next request with that key goes to the network.
        val list = waiting.remove(cacheKey) as MutableList<Any?>?
        if (list != null && !list.isEmpty()) {
            if (RequestLog.enabled) {
                RequestLog.debug("%d waiting requests for cacheKey=%s; resend to network", list.size, cacheKey)
            }
            // Only the oldest parked request is resent. The rest stay parked until it finishes and
            // reaches this method through the listener set on the next line.
            val next = list.removeAt(0) as QueuedItem
            waiting[cacheKey] = list
            next.setNetworkRequestCompleteListener(this)
            // Requests are resent only when both the dispatcher and the queue are set, as the
            // BlockingQueueHolder constructor provides.
            if ((listener as BlockingQueueHolder?) != null) {
                val queue = store as BlockingQueue<Any?>?
                if (queue != null) {
                    try {
                        queue.put(next)
                    } catch (e: InterruptedException) {
                        RequestLog.error("Couldn't add request to queue. %s", e.toString())
                        // The interrupt flag is restored and the dispatcher quits, because the
                        // queue could not take the request.
                        Thread.currentThread().interrupt()
                        (listener as BlockingQueueHolder).quit()
                    }
                }
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun registerParser(parser: KeyParser<*>) {
        val index = Pair(parser.serializationClass, parser.objectIdentifier)
        val parsers = handler as HashMap<Any?, Any?>
        if (parsers.containsKey(index)) {
            val existing = parsers[index] as KeyParser<*>
            // Equality is checked in both directions, so a one-sided equals cannot let a different
            // parser through. Registering an equal parser again changes nothing.
            if (existing != parser || parser != existing) {
                throw GeneralSecurityException("Attempt to register non-equal parser for already existing object of type: ".plus(index))
            }
        } else {
            parsers[index] = parser
        }
    }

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

    // Logs the event and blocks up to 500 units of the stored time unit for the "_ae" callback.
    override fun logAnalyticsEvent(bundle: Bundle?) {
        // The lock on listener lets only one event wait at a time, because each call replaces the
        // single latch held in store.
        synchronized(listener!!) {
            val logger = Logger2.instance
            logger.debug("Logging event _ae to Firebase Analytics with params ".plus(bundle))
            // A fresh latch is placed in store before logEvent, so an "_ae" callback that arrives
            // while logEvent is still running can count it down. Created after the call, an early
            // callback would find store null and be dropped, and the wait below would run to its
            // full timeout.
            store = CountDownLatch(1)
            (source as AnalyticsBridge).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // The wait is 500 in whatever TimeUnit the constructor received; with
                // TimeUnit.MILLISECONDS that is half a second. A timeout only logs a warning, and
                // the method still returns normally.
                if ((store as CountDownLatch).await(500, handler as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warning("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing store after every wait, including a timeout or interrupt, makes
            // onEventLogged ignore "_ae" callbacks when nothing is waiting.
            store = null
            return
        }
    }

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

    override fun storeValue(name: SimpleName?, value: Any?) {
        (source as DeclarationDelegate).storeValue(name, value)
    }

    /**
     * Returns null for classes not in this fragment. The source lookup through listener runs only
     * for known entries.
     */
    override fun loadClassData(classId: ClassIdentifier): ClassDataRecord? {
        val entry = (store as LinkedHashMap<*, *>)[classId] as ClassEntry?
        if (entry == null) {
            return null
        }
        val classSource = (listener as Mapper).invoke(classId) as ClassSource
        val nameTable = source as NameTable
        val version = handler as FormatVersion
        return ClassDataRecord(nameTable, entry, version, classSource)
    }

    override fun onError(error: Any?) {
        ErrorLogger.log(error)
        val isJson = error is JSONObject
        val presenter = store as AuthPresenter
        if (isJson) {
            try {
                // The message comes from "detail" in an object, or in the first element of an
                // array. Any other shape keeps the translated default. A missing "error" or
                // "detail" throws JSONException and shows the generic error.
                val errorValue = (error as JSONObject).get("error")
                var message: String? = AppPreferences.getInstance().translate("an_error_occurred")
                if (errorValue is JSONObject) {
                    message = errorValue.getString("detail")
                } else if (errorValue is JSONArray) {
                    message = errorValue.getJSONObject(0).getString("detail")
                }
                val text = message ?: AppPreferences.getInstance().translate("an_error_occurred")
                presenter.view.showErrorMessage(text)
            } catch (e: JSONException) {
                e.printStackTrace()
                ModifierHelper.showError("send_verification_code_error", presenter.view)
            }
        } else {
            // Errors that are not JSON objects always show the generic verification-code error.
            ModifierHelper.showError("send_verification_code_error", presenter.view)
        }
    }

    override fun onSuccess(result: Any?) {
        val view = (store as AuthPresenter).view
        val extraValue = listener as String
        // The three strings reach the view in constructor order: primaryValue, secondaryValue,
        // extraValue.
        view.fillAccountFields(source as String, handler as String, extraValue)
    }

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

    override fun onEventLogged(name: String, params: Bundle?) {
        // A null store means no logAnalyticsEvent call is waiting. Only the "_ae" event counts the
        // latch down, and any other event name is ignored.
        val latch = store as CountDownLatch?
        if (latch == null) {
            return
        }
        if ("_ae" == name) {
            latch.countDown()
        }
    }
}
