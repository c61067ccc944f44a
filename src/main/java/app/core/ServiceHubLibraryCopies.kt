/*
 * Holds four untyped slots (source, handler, listener, store) that each of the five constructors
 * fills with different objects, and every method casts those slots to the types it expects, so a
 * method works only on an instance built by the matching constructor and otherwise fails with a
 * ClassCastException. One setup memoizes class resolution, another indexes a proto's class entries
 * by id, another parks duplicate network requests by cache key and feeds them back into a queue
 * one at a time, another logs an analytics event and blocks until onEventLogged releases a latch,
 * and the last forwards declarations to a scope.
 */
package app.core

import analytics.AnalyticsBridge
import api.RegistrationKey
import api.ServiceClient
import app.callbacks.MultiCallback
import android.os.Bundle
import android.util.Log
import classdata.ClassDataRecord
import classdata.ClassDataSource
import collectionutil.CollectionUtils2
import collectionutil.CollectionsUtil
import collectionutil.ListUtils
import constants.ClassLiteralValue
import constants.SourceProvider
import constants.WrappedConstant
import delivery.DeliveryChannel
import descriptors.ClassRequest
import descriptors.ClassSource
import descriptors.ModuleContext
import descriptors.ModuleFactory
import descriptors.ResolvedClass
import elements.KotlinElement
import events.EventLogger
import events.EventReceiver
import functions.Mapper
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
import resolve.ClassIds
import results.ResultSink
import scopes.DescriptorNode
import storage.CachedFunction
import storage.LockedStorage
import storage.StorageProvider
import support.DeclarationDelegate
import support.Descriptor
import support.Scope
import tasks.Callback
import tasks.ResultHolder
import versions.ProtoFormatVersion
import wrappers.ClientHandle
import wrappers.ResultForwarder
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

// Members R8 merged into ServiceHub from library internals (kotlin-reflect, Volley, Crashlytics,
// Play services); moved here verbatim from ServiceHub.kt. Not built (left-out.txt).
class ServiceHubLibraryCopies : Callback, DeclarationDelegate, RequestCompletionListener, EventReceiver, EventLogger, ClassDataSource {
    /**
     * The four slots carry no fixed meaning; read the constructor that built the instance to know
     * what each one holds.
     */
    private var source: Any? = null
    private var handler: Any? = null
    private var listener: Any? = null
    private var store: Any? = null

    /**
     * store keeps the memoized ModuleFactory built with 0, which resolveClass invokes; listener
     * keeps the one built with 1. storageManager must be a LockedStorage or the cast fails.
     */
    constructor(storageManager: StorageProvider, module: ModuleContext) {
        this.source = storageManager
        this.handler = module
        val factory = ModuleFactory(this, 1)
        val storage = storageManager as LockedStorage
        this.listener = storage.memoize(factory)
        this.store = storage.memoize(ModuleFactory(this, 0))
    }

    /**
     * source must be assigned before the loop, because each key is built from it as a NameTable.
     */
    constructor(proto: FragmentProto, nameTable: StringNameTable, version: ProtoFormatVersion, sourceProvider: SourceProvider) {
        this.source = nameTable
        this.handler = version
        this.listener = sourceProvider
        val classes = proto.classList
        // The map is presized from the class count through mapCapacity; any result under 16 is
        // raised to 16.
        val capacity = CollectionsUtil.mapCapacity(CollectionUtils2.sizeOrDefault(classes, 10))
        val entries = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (element in classes) {
            val classEntry = element as ClassEntry
            // Two entries with the same class id leave only the later one, kept at the first one's
            // insertion position.
            entries[ClassIds.of(source as NameTable, classEntry.nameIndex)] = element
        }
        this.store = entries
    }

    /**
     * listener is a fresh object used only as the lock in logAnalyticsEvent; store stays null
     * until a log call creates the latch.
     */
    constructor(bridge: AnalyticsBridge, timeUnit: TimeUnit) {
        this.listener = Any()
        this.source = bridge
        this.handler = timeUnit
    }

    /**
     * source becomes the map from cache key to parked requests, and store the queue that parked
     * requests are put back into.
     */
    constructor(dispatcher: BlockingQueueHolder, queue: PriorityBlockingQueue<*>, delivery: DeliveryChannel) {
        this.source = HashMap<Any?, Any?>()
        this.handler = delivery
        this.listener = dispatcher
        this.store = queue
    }

    /**
     * The scope goes into both handler and source, so the forwarding methods and
     * addPendingDeclaration reach the same object.
     */
    constructor(scope: Scope, viewerCallback: ViewerCallback, elements: ArrayList<*>) {
        this.handler = scope
        this.listener = viewerCallback
        this.store = elements
        this.source = scope
    }

    /**
     * The sink is wrapped in a ResultForwarder around a ResultAdapter built in mode 1, then
     * enqueued under the RegistrationKey held in store.
     */
    override fun bindConsumer(client: Any?, sink: Any?) {
        val serviceClient = client as ServiceClient
        val resultSink = sink as ResultSink
        val handle = source as ClientHandle
        val callbacks = handler as MultiCallback
        val holder = listener as ResultHolder
        val forwarder = ResultForwarder(resultSink, ResultAdapter(handle, callbacks, holder, 1))
        serviceClient.enqueue(store as RegistrationKey, holder, forwarder)
    }

    /**
     * This and the next three overrides pass straight through to source as a DeclarationDelegate.
     */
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

    /**
     * Relies on store holding the memoized function from the storage constructor.
     */
    fun resolveClass(classId: ClassIdentifier, arguments: List<*>): ResolvedClass {
        val request = ClassRequest(classId, arguments)
        return (store as CachedFunction).invoke(request) as ResolvedClass
    }

    /**
     * After forwarding, wraps the last element of the store list and appends it to the viewer
     * callback's payload list.
     */
    override fun addPendingDeclaration() {
        (handler as DeclarationDelegate).addPendingDeclaration()
        ((listener as ViewerCallback).payload as ArrayList<Any?>).add(WrappedConstant(ListUtils.lastItem(store as ArrayList<*>) as KotlinElement))
    }

    // True when the descriptor is this one's or, recursively, one of its parents'.
    fun matchesDescriptor(descriptor: DescriptorNode): Boolean {
        // Example: with descriptor D held as handler by this node's parent, this node fails the
        // equality check, the parent in source matches, and the result is true; a null parent
        // yields false.
        if ((handler as DescriptorNode?) != descriptor) {
            val parent = source as ServiceHubLibraryCopies?
            if (if (parent != null) !parent.matchesDescriptor(descriptor) else true) {
                return false
            }
        }
        return true
    }

    // Returns true when a request with the same cache key is already in flight and this one was parked.
    fun deduplicateRequest(request: QueuedItem): Boolean {
        // Locking on this makes the check and insert atomic with onRequestFinished, which is
        // @Synchronized on the same object.
        synchronized(this) {
            val cacheKey = request.cacheKey
            val waiting = source as HashMap<Any?, Any?>
            // A first request stores its key with a null value, meaning in flight with nobody
            // waiting, and returns false so the caller sends it.
            if (!waiting.containsKey(cacheKey)) {
                waiting[cacheKey] = null
                request.setNetworkRequestCompleteListener(this)
                if (RequestLog.enabled) {
                    RequestLog.verbose("new request, sending to network %s", cacheKey)
                }
                return false
            }
            // Later requests join the list in arrival order; e.g. three requests with key K leave
            // the first sent and [second, third] parked.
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
        // Continuing the example: when the first finishes, the second is queued and [third] goes
        // back under K; when the third finishes, the empty list is removed and K counts as new
        // again.
        val list = waiting.remove(cacheKey) as MutableList<Any?>?
        if (list != null && !list.isEmpty()) {
            if (RequestLog.enabled) {
                RequestLog.debug("%d waiting requests for cacheKey=%s; resend to network", list.size, cacheKey)
            }
            val next = list.removeAt(0) as QueuedItem
            waiting[cacheKey] = list
            // The resent request reports back here, so its completion releases the next waiter.
            next.setNetworkRequestCompleteListener(this)
            if ((listener as BlockingQueueHolder?) != null) {
                val queue = store as BlockingQueue<Any?>?
                if (queue != null) {
                    try {
                        queue.put(next)
                    } catch (e: InterruptedException) {
                        RequestLog.error("Couldn't add request to queue. %s", e.toString())
                        Thread.currentThread().interrupt()
                        (listener as BlockingQueueHolder).quit()
                    }
                }
            }
        }
    }

    // Logs the event and blocks up to 500 units of the stored time unit for the "_ae" callback.
    override fun logAnalyticsEvent(bundle: Bundle?) {
        // The lock serializes calls, and the latch is created before logEvent so a callback
        // arriving during logEvent still finds it.
        synchronized(listener!!) {
            val logger = Logger2.instance
            logger.debug("Logging event _ae to Firebase Analytics with params ".plus(bundle))
            store = CountDownLatch(1)
            (source as AnalyticsBridge).logEvent(bundle)
            logger.debug("Awaiting app exception callback from Analytics...")
            try {
                // Waits 500 units of the time unit given at construction; true means onEventLogged
                // counted the latch down in time.
                if ((store as CountDownLatch).await(500, handler as TimeUnit)) {
                    logger.debug("App exception callback received from Analytics listener.")
                } else {
                    logger.warning("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e("FirebaseCrashlytics", "Interrupted while awaiting app exception callback from Analytics listener.", null)
            }
            // Clearing the latch makes onEventLogged ignore events that arrive outside a wait.
            store = null
            return
        }
    }

    override fun storeValue(name: SimpleName?, value: Any?) {
        (source as DeclarationDelegate).storeValue(name, value)
    }

    override fun loadClassData(classId: ClassIdentifier): ClassDataRecord? {
        // A class id absent from the proto yields null without touching the mapper.
        val entry = (store as LinkedHashMap<*, *>)[classId] as ClassEntry?
        if (entry == null) {
            return null
        }
        val classSource = (listener as Mapper).invoke(classId) as ClassSource
        val nameTable = source as NameTable
        val version = handler as FormatVersion
        return ClassDataRecord(nameTable, entry, version, classSource)
    }

    /**
     * Only an "_ae" event releases the waiting logAnalyticsEvent; other names, or no pending
     * latch, do nothing.
     */
    override fun onEventLogged(name: String, params: Bundle?) {
        val latch = store as CountDownLatch?
        if (latch == null) {
            return
        }
        if ("_ae" == name) {
            latch.countDown()
        }
    }

}
