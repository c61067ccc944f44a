/*
 * Runs one task chosen by `caseId` on the object in `self`, casting `self` to the type that case
 * needs. Each case stands alone: pointer and semantics upkeep, input-method commands, queue
 * persistence, a service timeout, an app-start trace report, an emoji font load and a
 * content-capture diff. No state is shared across cases except through `self`. A `caseId` that
 * matches no listed case refreshes `self` as a Refresher. Building the runnable with a `self` of
 * the wrong type makes `run` throw a ClassCastException.
 */
package app.callbacks2

import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import capture.ContentCaptureTracker
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.perf.metrics.AppStartTrace
import contentcapture.CaptureCompat
import contentcapture.ViewIds
import control.ControllerHolder
import app.tasks2.DispatchRunnable
import emoji.FontLoaderState
import errors.Errors
import fileio.MappedFiles
import helpers.CommonHelpers
import input.App
import input.InputCommand
import keyboard.KeyboardHolder
import listutils.ListUtils
import queue.TaskDispatcher
import semantics.PropertyKey
import semantics.SemanticsKeys
import semanticsutil.ConfigUtils
import service.ServiceHelper
import softinput.KeyboardController
import store.PersistedQueue
import support.EmojiMetadata
import support.JobIntentDispatcher
import app.dispatch.callbacks.TaggedHandler
import text.StyledText
import tracing.ProcessState
import tracing.TraceRecord
import typeface.TypefaceCompatHelper
import widgets.Refresher
import widgets.StateToggle
import java.util.ArrayDeque

/**
 * The kinds of [SwitchRunnable] that only library code constructs, moved here verbatim with the
 * emoji font loader they call (this file stays out of the build): Compose hover/semantics/text
 * input/content-capture runnables, emoji2's font metadata load, Firebase Messaging's queue write
 * and service timeout, Firebase Performance's app-start trace, androidx.activity and material
 * (carousel, time picker) internals, and runnables over types no served jar declares.
 */
class SwitchRunnableLibraryCopies(@JvmField val self: Any, @JvmField val caseId: Int) : Runnable {

    // Loads the emoji font and its metadata, then reports the result to the loader's callback.
    private fun loadFontMetadata() {
        // The load ends early when no callback is set. That check is made under the loader's lock.
        val state = self as FontLoaderState
        synchronized(state.lock) {
            if (state.callback == null) {
                return
            }
        }
        // A nonzero result code, a missing typeface or file, or any other throw all reach the
        // catch and `onFailed`. `cleanUp` runs on both paths.
        try {
            val fontInfo = state.retrieveFontInfo()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(state.lock) { }
            }
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // The two trace sections nest. Each `endSection` sits in a `finally`, so the inner
            // section closes before the outer one, even when something throws.
            val metadata = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceCompatHelper.createTypeface(state.context, arrayOf(fontInfo), 0)
                val buffer = MappedFiles.mapFile(state.context, fontInfo.uri)
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, CommonHelpers.readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock and skipped if it is null by now.
            synchronized(state.lock) {
                state.callback?.onLoaded(metadata)
            }
            state.cleanUp()
        } catch (e: Throwable) {
            synchronized(state.lock) {
                state.callback?.onFailed(e)
            }
            state.cleanUp()
        }
    }

    override fun run() {
        when (caseId) {
            // The pending flag is cleared before dispatch. The stored event must be present (`!!`
            // throws otherwise) and must have action 10, or this throws.
            0 -> {
                val host = self as ProfileFragment
                host.hoverExitPending = false
                val event = host.previousMotionEvent!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                host.dispatchMotionEvent(event)
            }
            1 -> {
                val b = self as SemanticsHost
                // Measure and layout run first so that the semantics check sees a laid-out tree.
                // The scheduled flag clears only after both steps.
                Trace.beginSection("measureAndLayout")
                try {
                    b.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    b.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                b.semanticsCheckScheduled = false
            }
            3 -> {
                val b = self as ControllerHolder
                // Wraps the holder in a TaggedHandler of kind 6 and hands it to the dispatcher.
                val tagged = TaggedHandler(b, 6)
                (b.dispatcher as TaskDispatcher).post(tagged)
            }
            8 -> {
                val persisted = self as PersistedQueue
                // Holding the queue's lock keeps it from changing while it is written out. For
                // example, items "a" and "b" with separator "," store "a,b,". `commit` writes
                // synchronously.
                synchronized(persisted.queue as ArrayDeque<*>) {
                    val editor = (persisted.preferences as SharedPreferences).edit()
                    val key = persisted.key as String
                    // Stores the queue as one string, each item followed by the separator.
                    val builder = StringBuilder()
                    @Suppress("UNCHECKED_CAST")
                    for (item in persisted.queue as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(persisted.separator as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            9 -> {
                val b = self as JobIntentDispatcher
                // Logs a warning and then completes the pending result with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + b.intent.action + " App may get closed.")
                b.result.complete(null)
            }
            10 -> {
                ServiceHelper.process(self as ServiceHelper)
            }
            11 -> {
                val textInput = self as App
                // The scheduled-runnable reference is cleared first.
                textInput.scheduledRunnable = null
                val commands = textInput.commands
                val count = commands.size
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // Collapses the queued commands into at most one input restart and one keyboard change.
                if (count > 0) {
                    val content = commands.content
                    var i = 0
                    // Start and stop set both values. A show or hide counts only while input is
                    // not stopped. For example, StartInput then HideKeyboard gives true and false,
                    // while StopInput then ShowKeyboard leaves the keyboard value at false. The
                    // do-while is safe only because `count > 0` was checked.
                    do {
                        val command = content[i] as InputCommand
                        when (command) {
                            InputCommand.StartInput -> {
                                startInput = true
                                showKeyboard = startInput
                            }
                            InputCommand.StopInput -> {
                                startInput = false
                                showKeyboard = startInput
                            }
                            InputCommand.ShowKeyboard, InputCommand.HideKeyboard -> {
                                if (startInput != false) {
                                    showKeyboard = command == InputCommand.ShowKeyboard
                                }
                            }
                            else -> {}
                        }
                    } while (++i < count)
                }
                // The queue is emptied once its commands have been collapsed.
                commands.clear()
                val restartInput = startInput == true
                val inputMethods = textInput.inputMethods
                if (restartInput) {
                    ((inputMethods.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(inputMethods.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((inputMethods.keyboardController as KeyboardHolder).controller as KeyboardController).show()
                    } else {
                        ((inputMethods.keyboardController as KeyboardHolder).controller as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((inputMethods.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(inputMethods.view as View)
                }
            }
            13 -> {
                loadFontMetadata()
            }
            15 -> {
                // The app-start trace spans C to K, and its three children cover the consecutive
                // phases C to H, H to J and J to K.
                val b = self as AppStartTrace
                val trace = TraceRecord.newBuilder()
                trace.setName(com.google.firebase.perf.util.b_2.APP_START_TRACE_NAME.toString())
                trace.setStartTime(b.C.a)
                trace.setDuration(b.C.b(b.K))
                val children = ArrayList<TraceRecord>(3)
                val onCreate = TraceRecord.newBuilder()
                onCreate.setName(com.google.firebase.perf.util.b_2.ON_CREATE_TRACE_NAME.toString())
                onCreate.setStartTime(b.C.a)
                onCreate.setDuration(b.C.b(b.H))
                children.add(onCreate.build() as TraceRecord)
                val onStart = TraceRecord.newBuilder()
                onStart.setName(com.google.firebase.perf.util.b_2.ON_START_TRACE_NAME.toString())
                onStart.setStartTime(b.H.a)
                onStart.setDuration(b.H.b(b.J))
                children.add(onStart.build() as TraceRecord)
                val onResume = TraceRecord.newBuilder()
                onResume.setName(com.google.firebase.perf.util.b_2.ON_RESUME_TRACE_NAME.toString())
                onResume.setStartTime(b.J.a)
                onResume.setDuration(b.J.b(b.K))
                children.add(onResume.build() as TraceRecord)
                // `copyOnWrite` runs before each change to the builder's instance.
                trace.copyOnWrite()
                TraceRecord.addSubtraces(trace.instance as TraceRecord, children)
                val session = b.L.a()
                trace.copyOnWrite()
                TraceRecord.addPerfSession(trace.instance as TraceRecord, session)
                val built = trace.build() as TraceRecord
                val processState = ProcessState.FOREGROUND_BACKGROUND
                val transport = b.b
                // The built trace is sent on the transport's executor, as a kind-15
                // DispatchRunnable tagged with the foreground/background state.
                transport.executorService.execute(DispatchRunnable(transport, built, processState, 15))
            }
            17 -> {
                (self as ComponentActivity).invalidateMenu()
            }
            18 -> {
                val b = self as androidx.activity.n_2
                // The pending runnable runs at most once, because it is cleared right after it
                // runs.
                val pending = b.b
                if (pending != null) {
                    pending.run()
                    b.b = null
                }
            }
            19 -> {
                androidx.activity.o_2.a(self as androidx.activity.o_2)
            }
            20 -> {
                (self as CarouselLayoutManager).v0()
            }
            26 -> {
                (self as com.google.android.material.timepicker.e_2).m()
            }
            27 -> {
                val b = self as ContentCaptureTracker
                // Does nothing unless capture is enabled. The view is laid out first so that the
                // semantics tree is current.
                if (b.isEnabled()) {
                    val p0 = b.view
                    p0.measureAndLayout(true)
                    b.notifyAppeared(p0.semanticsOwner.rootNode(), b.previousRoot)
                    b.notifyDisappeared(p0.semanticsOwner.rootNode(), b.previousRoot)
                    val current = b.currentSemanticsNodes()
                    val currentKeys = current.keys
                    val currentMetadata = current.metadata
                    // The last metadata word that holds slots is at index size minus 2.
                    val lastGroup = currentMetadata.size - 2
                    val previous = b.previousSemanticsNodes
                    // Walks the occupied slots of the map, eight slots per metadata word,
                    // and reports text that is new or changed since the last snapshot.
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = currentMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // A group before the last one reads 8 slots, and the last group
                                // reads 7. For example, with lastGroup 2, group 2 gives a
                                // difference of 0, whose inverse is -1, so `ushr 31` gives 1 and
                                // the count is 7.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A slot whose low byte is below 128 is read. Shifting by 8
                                    // after each slot brings the next slot's byte down.
                                    if ((slots and 0xFFL) < 128L) {
                                        val key = currentKeys[(group shl 3) + slot]
                                        val old = previous.get(key) as NodeSnapshot?
                                        val entry = current.get(key) as NodeEntry?
                                        val node = entry?.node ?: Errors.illegalState("no value for specified key")
                                        val id = node.id
                                        val config = node.config
                                        // A node with no earlier snapshot has its text reported as
                                        // new. A known node is reported only when its first text
                                        // differs from the stored one.
                                        if (old == null) {
                                            @Suppress("UNCHECKED_CAST")
                                            for (property in config as Iterable<Map.Entry<*, *>>) {
                                                if (property.key == SemanticsKeys.TEXT) {
                                                    val textList = config.props.get(SemanticsKeys.TEXT) as List<*>?
                                                    val text = (if (textList != null) ListUtils.firstOrNull(textList) as StyledText? else null).toString()
                                                    val capture = b.captureSession
                                                    if (capture != null) {
                                                        val parentId = ViewIds.autofillIdOf(capture.view)
                                                        val session = capture.session
                                                        // A missing child ID throws, which ends the whole
                                                        // pass.
                                                        val childId = CaptureCompat.newAutofillId(session, parentId, id.toLong())
                                                            ?: Errors.illegalState("Invalid content capture ID")
                                                        CaptureCompat.notifyViewTextChanged(session, childId, text)
                                                    }
                                                }
                                            }
                                        } else {
                                            @Suppress("UNCHECKED_CAST")
                                            for (property in config as Iterable<Map.Entry<*, *>>) {
                                                val propertyKey = property.key as PropertyKey
                                                if (propertyKey == SemanticsKeys.TEXT) {
                                                    val oldList = ConfigUtils.getOrNull(old.config, SemanticsKeys.TEXT) as List<*>?
                                                    val oldText = if (oldList != null) ListUtils.firstOrNull(oldList) as StyledText? else null
                                                    val newList = config.props.get(SemanticsKeys.TEXT) as List<*>?
                                                    val newText = if (newList != null) ListUtils.firstOrNull(newList) as StyledText? else null
                                                    if (oldText != newText) {
                                                        val text = newText.toString()
                                                        val capture = b.captureSession
                                                        if (capture != null) {
                                                            val parentId = ViewIds.autofillIdOf(capture.view)
                                                            val session = capture.session
                                                            val childId = CaptureCompat.newAutofillId(session, parentId, id.toLong())
                                                                ?: Errors.illegalState("Invalid content capture ID")
                                                            CaptureCompat.notifyViewTextChanged(session, childId, text)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // A group that read fewer than 8 slots is the last one, so the
                                // walk stops.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The old snapshots are dropped and refilled from a fresh read of the current
                    // nodes.
                    previous.clear()
                    // Takes a fresh snapshot of every current node for the next comparison.
                    val latest = b.currentSemanticsNodes()
                    val latestKeys = latest.keys
                    val latestValues = latest.values
                    val latestMetadata = latest.metadata
                    val latestLastGroup = latestMetadata.size - 2
                    if (latestLastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = latestMetadata[group]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount = 8 - ((group - latestLastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xFFL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val key = latestKeys[index]
                                        val entry = latestValues[index] as NodeEntry
                                        previous.set(key, NodeSnapshot(entry.node, b.currentSemanticsNodes()))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == latestLastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The root snapshot is stored, and the pending flag clears only after the
                    // whole diff is done.
                    b.previousRoot = NodeSnapshot(p0.semanticsOwner.rootNode(), b.currentSemanticsNodes())
                    b.changesPending = false
                }
            }
            28 -> {
                (self as StateToggle).setEnabled(false)
            }
            else -> {
                (self as Refresher).refresh()
            }
        }
    }
}
