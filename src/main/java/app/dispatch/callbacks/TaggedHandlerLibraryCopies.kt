/*
 * Implements ten callback interfaces on one object whose kind and target decide what each callback
 * does: collecting encoded cues, removing an observer from a shared list, recording dropped events
 * from a cursor, constructing objects, mapping time to a sample index, running transactional
 * database maintenance, completing or cancelling on task completion, starting a topic sync,
 * forwarding a visibility change and reading a token out of a result bundle. Every method casts
 * target to the type it expects, so a handler is only usable through the callbacks matching the
 * target it was built with. Several methods branch on kind and give a default for kinds they do
 * not name.
 */
package app.dispatch.callbacks

import adapters.QueryStep
import adapters.RowCollector
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import builders.ReportBuilder
import captions.CueCollector
import captions.EncodedSample
import captions.TimedCues
import collect.ListBuilder
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.GuestFragment
import com.quadadex.main.MainActivity
import com.quadadex.order.MenuCache
import com.quadadex.order.views.AddressActivity
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.util.Severity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.ixravel.solosdk.api.models.objects.MenuItem
import common.ActivityEvents
import defaults.DefaultMarker
import encoding.CueEncoding
import events.ScreenEvent
import functional.ValueSink
import lifecycle.FlushHandle
import lists.ListOps
import logging.RemoteLog
import metrics.DropReason
import metrics.MetricsReport
import observing.ChangeObserver
import reporting.OrderLogger
import results.ResultCallback
import results.ResultData
import runtime.DeliveryTarget
import screens.ResultFragment
import seeking.StreamInfo
import seeking.TimeConverter
import shared.PrefsWriter
import state.SharedObservers
import storage.EventStore
import storage.RowFunction
import sync.GuardedWork
import tasks.CompleteListener
import tasks.PendingTask
import tasks.SuccessListener
import tasks.TaskContinuation
import topics.TopicSyncer
import topics.TopicTask
import upload.MetricsUploader
import upload.WorkInitializer
import util.ItemSink
import util.MathUtil
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.concurrent.ScheduledFuture
import java.util.regex.Pattern

/**
 * TaggedHandler's members that copy library internals, moved here verbatim: datatransport's
 * SQLiteEventStore work units and cursor functions, Gson's ConstructorConstructor factories
 * (R8-named), media3's seek-map time converter and cue collectors (media3 runs on a stand-in),
 * Firebase Messaging's topic-sync and GmsRpc token continuations (private internals), the
 * segmented-button group's visibility hook (R8-named) and the shared observer list's flush.
 * No app code calls them. Left out of the build.
 */
class TaggedHandlerLibraryCopies : TimeConverter, GuardedWork, RowFunction, SuccessListener, CompleteListener, TaskContinuation,
    ItemSink, SegmentedButton.OnVisibilityChangedListener, FlushHandle,
    ObjectConstructor<Any?> {

    /**
     * kind picks the branch in accept, apply, construct, execute and onComplete; the other
     * callbacks ignore it and use target alone.
     */
    val kind: Int
    val target: Any?

    constructor() {
        // Kind 23 matches no branch of accept, so accept does nothing, and apply returns its
        // argument unchanged.
        this.kind = 23
        this.target = DefaultMarker.INSTANCE
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 16 encodes and stores the cues, kind 17 appends them to the target list, and every
     * other kind ignores the call.
     */
    override fun accept(obj: Any?) {
        when (this.kind) {
            16 -> {
                val cues = obj as TimedCues

                val collector = target as CueCollector
                val startTime = cues.startTimeUs

                // The cue list and its duration are encoded together and paired with the start
                // time, so each sample keeps the time its cues begin.
                val encoded = CueEncoding.encode(cues.cues, cues.durationUs)

                val sample = EncodedSample(startTime, encoded)

                // Every sample is stored, but it is emitted only when outputStartUs is
                // -9223372036854775807 or the cue starts at or after it: with outputStartUs
                // 5000000 a cue at 4000000 is kept but not emitted, and one at 6000000 is emitted.
                collector.samples.add(sample)
                val outputStart = collector.outputStartUs
                if (outputStart == -9223372036854775807L || cues.startTimeUs >= outputStart) {
                    collector.emit(sample)
                }
            }
            17 -> (target as ListBuilder).add(obj as TimedCues)
        }
    }

    /**
     * The target observer is removed by assigning the list that ListOps.exclude returns while
     * SharedObservers.LOCK is held, so removals that use the same lock do not overwrite each
     * other.
     */
    override fun flushPending() {
        val observer = target as ChangeObserver
        synchronized(SharedObservers.LOCK) {
            SharedObservers.observers = ListOps.exclude(SharedObservers.observers, observer)
        }
    }

    /**
     * Kind 8 reads a count from column 0 and a transport name from column 1 of each row and
     * records that many events as dropped with reason MESSAGE_TOO_OLD, then returns null; all
     * other kinds return their argument unchanged.
     */
    override fun apply(obj: Any?): Any? {
        if (this.kind == 8) {
            val cursor = obj as Cursor
            val store = target as EventStore

            // An empty cursor records nothing; the loop stops when moveToNext returns false.
            while (cursor.moveToNext()) {
                val count = cursor.getInt(0)
                val transportName = cursor.getString(1)
                store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
            }

            return null
        }

        return obj
    }

    /**
     * Kind 28 treats target as a Constructor and passes it to ConstructorConstructor.s; every
     * other kind treats it as a Class and passes it to e.
     */
    override fun construct(): Any? {
        if (this.kind == 28)
            return ConstructorConstructor.s(target as Constructor<*>)
        return ConstructorConstructor.e(target as Class<*>)
    }

    // Maps a time in microseconds to a sample index, clamped to [0, totalSamples - 1]
    override fun timeToSample(timeUs: Long): Long {
        val info = target as StreamInfo
        // The multiplication comes before the division so fractions of a second are kept: at 44100
        // samples per second, 2000000 microseconds gives 88200, which with 1000 total samples
        // clamps to 999, while a negative time clamps to 0.
        val index = (timeUs * info.sampleRate) / 1000000L
        return MathUtil.clamp(index, 0L, info.totalSamples - 1L)
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Any? {
        val instance = target
        when (this.kind) {
            // Kind 3 reads every row of the dropped-event table inside one transaction through a
            // RowCollector that shares the counts map and the report builder, and returns the
            // MetricsReport it produces; endTransaction in finally commits only if
            // setTransactionSuccessful was reached, so an exception while reading rolls back.
            3 -> {
                val store = instance as EventStore
                val builder = ReportBuilder(2)
                val counts = HashMap<Any?, Any?>()
                val db = store.database()
                db.beginTransaction()
                try {
                    val report = EventStore.readRows(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        RowCollector(store, counts, builder, 4)
                    ) as MetricsReport
                    db.setTransactionSuccessful()
                    return report
                } finally {
                    db.endTransaction()
                }
            }
            4 -> {
                val store = instance as EventStore
                // The cutoff is the current time minus the configured maximum age: with a clock at
                // 10000000 ms and a maximum age of 7000000 ms, events stamped before 3000000 are
                // counted per transport and then deleted.
                val trimBefore = store.clock.currentTime() - store.config.maxAgeMs
                val db = store.database()
                db.beginTransaction()
                try {
                    val selectArgs = arrayOf(trimBefore.toString())
                    // Counting and recording the drops before the delete, in the same transaction,
                    // ties the recorded drop counts to the rows that the delete removes.
                    EventStore.readRows(
                        db.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            selectArgs
                        ),
                        TaggedHandler(store, 8)
                    )
                    // The number of deleted rows is the value returned to the caller.
                    val removedRows = db.delete("events", "timestamp_ms < ?", selectArgs)
                    db.setTransactionSuccessful()
                    return removedRows
                } finally {
                    db.endTransaction()
                }
            }
            // Kind 5 clears the dropped-event table and stamps the upload time in one transaction,
            // so either both changes are kept or neither is.
            5 -> {
                val uploader = instance as MetricsUploader
                val store = uploader.store as EventStore
                val db = store.database()
                db.beginTransaction()
                try {
                    db.compileStatement("DELETE FROM log_event_dropped")
                        .execute()
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=${store.clock.currentTime()}"
                    ).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }
            else -> {
                // Any other kind treats target as a WorkInitializer and asks its scheduler to
                // schedule each target returned by the QueryStep(25) query, passing 1 and false.
                val initializer = instance as WorkInitializer
                val store = initializer.store as EventStore
                val backends = store.runQuery(QueryStep(25)) as Iterable<DeliveryTarget>
                for (backend in backends) {
                    initializer.scheduler.schedule(backend, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Kind 11 completes the topic task with null; every other kind cancels the target future with
     * mayInterruptIfRunning false.
     */
    override fun onComplete(task: PendingTask?) {
        if (this.kind == 11) {
            (target as TopicTask).completion.complete(null)
        } else {
            (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * A sync is started only when messaging.e.o() is true, the syncer's store has a next operation
     * and syncRunning is false; the flag is read while holding the syncer's monitor, and the sync
     * starts with no delay.
     */
    override fun onSuccess(obj: Any?) {
        val messaging = target as FirebaseMessaging
        val syncer = obj as TopicSyncer
        if (messaging.e.o() && syncer.store.nextOperation() != null) {
            val running = synchronized(syncer) {
                syncer.syncRunning
            }
            if (!running) {
                syncer.syncWithDelay(0L)
            }
        }
    }

    /**
     * Forwards the group, the button and its new visibility to SegmentedButtonGroup.a.
     */
    override fun onVisibilityChanged(button: SegmentedButton?, visibility: Int) {
        SegmentedButtonGroup.a(target as SegmentedButtonGroup, button, visibility)
    }

    /**
     * A null result bundle gives SERVICE_NOT_AVAILABLE; otherwise registration_id is tried first
     * and unregistered second, and the first one present is returned as the token.
     */
    override fun then(task: PendingTask?): Any? {
        val bundle = task!!.resultOrThrow(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")

        var token = bundle.getString("registration_id")
        if (token == null) {
            token = bundle.getString("unregistered")
            if (token == null) {
                // Without either token an error of RST becomes INSTANCE_ID_RESET, any other error
                // text becomes the exception message, and a bundle with no error is logged with a
                // stack trace and reported as SERVICE_NOT_AVAILABLE.
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }

        return token
    }
}
