/*
 * Gathers several unrelated handlers in one class: each constructor fills the shared primary and
 * secondary fields with the objects one group of methods needs, and each method casts them back to
 * its own types. The groups are a current-location request sent either by a direct binder call or
 * by a one-off update, a WebVTT parser with an inline ::cue CSS reader, a transport-stream
 * program-table reader, text-run cursor lookups, pager inset merging, a retrying HTTP request
 * loop, text-field edit batching, class-data lookup, function-signature registration and scope
 * helpers. A method called on an instance whose constructor stored other types fails with a
 * ClassCastException at its first cast. applyEditCommands, applyState and onApplyInsets change or
 * reuse the shared objects in place, with no locking.
 */
package app.core

import classdata.ClassDataSource
import com.google.android.gms.internal.measurement.v_2
import editing.SegmentFinder
import insets.InsetsListener
import remote.RemoteOperation
import subtitles.SubtitleFormatParser
import ts.SectionPayloadHandler
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.os.WorkSource
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import apis.ApiClient
import binaries.BinaryClassResult
import bitstream.BitBuffer
import cache.PageCache
import callbacks.LocationCallbackRef
import cancel.CancelTokenListener
import charsets.CharsetDefaults
import classdata.ClassDataRecord
import com.google.android.gms.internal.measurement.Z1_2
import com.google.android.gms.internal.measurement.c_2
import com.google.android.gms.internal.measurement.f2_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.gms.location.LocationRequest
import common.ParcelWriter
import services.CustomerApi
import editing.GapBuffer
import enhancement.FunctionEnhancement
import enhancement.FunctionSignatureBuilder
import enhancement.SignatureRegistry
import enhancement.TypeEnhancement
import events.EventSource
import extract.TrackOutputFactory
import features.ApiFeature
import finder.BinaryClassFinder
import functions.OneArgFunction
import geometry.EdgeInsets
import gmsbase.BinderProxy
import gmsbase.CallerIdentity
import gmsbase.CancelToken
import gmsbase.CancelTokenStub
import gmsbase.Checks
import helpers.CommandDescriber
import http.RequestExecutor
import ids.ClassIdReader
import insets.InsetsDispatch
import insets.InsetsState
import insets.InsetsStateBuilder
import insets.InsetsStateBuilder30
import iterables.Joining
import iterables.Sizing
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicReference
import listeners.ForwardingListener
import location.CurrentLocationListener
import location.LocationClient
import location.LocationParcels
import location.LocationRequestSpec
import location.LocationServiceProxy
import locationtasks.FusedClient
import locationtasks.LocationApi
import locationtasks.TaskBinder
import locationtasks.TaskCallback
import media.MediaParseException
import mediautil.ByteReader
import mediautil.CssColors
import mediautil.MediaAsserts
import mediautil.Platform
import mediautil.Sink
import mediautil.TimeAdjuster
import names.ClassIdentifier
import net.AuthNetError
import net.BackoffPolicy
import net.ClientNetError
import net.ConnectionNetError
import net.GenericNetError
import net.NetError
import net.NetLog
import net.NetRequest
import net.NetResponse
import net.ServerNetError
import net.TimeoutNetError
import ranges.RangePacking
import remote.ListenerHandle
import retry.RetryAttempt
import runtime.ClassResolver
import runtime.DescriptorLambdas
import scope.EvalScope
import strings.TextCase
import subtitles.OutputOptions
import sync.ChangeObserver
import tasks.CancelSignal
import tasks.TaskSource
import text.SelectionRange
import text.StyledText
import textinput.EditBuffer
import textinput.EditOperation
import textinput.FieldValue
import textinput.ValueChangeListener
import ts.SectionBuffer
import ts.TrackIds
import ts.TsStreamExtractor
import tspmt.PmtSectionReader
import tuples.Twin
import versions.BinaryVersion
import volleyio.ResponseHelpers
import webvtt.CssStyle
import webvtt.CssStyleParser
import webvtt.CueInfo
import webvtt.CueParser
import webvtt.HeaderValidator
import workutil.WorkSources

// Moved verbatim out of MultiHandler.kt (left out; see /tmp/coord/left-out-reasons.md): copies of library
// internals R8 merged into MultiHandler (Play services location, media3 WebVTT/TS, measurement, Compose
// text, ViewPager insets, PDF renderer cache, Volley BasicNetwork, kotlin-reflect), with the supertypes
// only they implement: RemoteOperation, InsetsListener, SegmentFinder, ClassDataSource,
// SubtitleFormatParser, v_2, SectionPayloadHandler. No app code constructs these kinds or calls them.
class MultiHandlerLibraryCopies : RemoteOperation, InsetsListener, SegmentFinder, ClassDataSource,
    SubtitleFormatParser, v_2, SectionPayloadHandler {
    /**
     * Each constructor except the Int one sets a fixed number here; the Int constructor stores
     * whatever it is given.
     */
    private var kind: Int = 0
    /**
     * Holds a different type per constructor (request spec, ByteReader, Rect, BitBuffer, page
     * cache, class-name prefix, executor and others), so every read casts it to the type that
     * method's constructor stored.
     */
    private var primary: Any? = null
    /**
     * Second slot beside primary, likewise typed by the constructor: cancel signal, CSS parser,
     * pager, stream extractor, byte pool, registry and so on.
     */
    private var secondary: Any? = null

    // Requests the current location, through the binder call when the service supports it,
    // otherwise through a one-off location update.
    override fun execute(client: Any?, taskSource: Any?) {
        // Needs the three-argument LocationApi constructor, which leaves the request spec in
        // primary and the optional cancel signal in secondary.
        val locationClient = client as LocationClient
        val source = taskSource as TaskSource
        val spec = primary as LocationRequestSpec
        val requested = spec.request.a
        val priority: Int
        val valid: Boolean
        // Only 100, 102, 104 and 105 leave valid true; any other value keeps valid false, and
        // checkArgument then rejects it with that value in the message.
        if (requested != 100 && requested != 102 && requested != 104) {
            if (requested == 105) {
                valid = true
                priority = 105
            } else {
                priority = requested
                valid = false
            }
        } else {
            valid = true
            priority = requested
        }
        Checks.checkArgument(valid, "priority %d must be a Priority.PRIORITY_* constants", requested)
        // B is treated as an absolute elapsed-realtime deadline: Long.MAX_VALUE means none and
        // keeps the duration unbounded, otherwise the time left is used, e.g. deadline 15000 at
        // elapsed 10000 gives 5000.
        val expiration = spec.request.B
        var durationMillis = Long.MAX_VALUE
        if (expiration != Long.MAX_VALUE) {
            durationMillis = expiration - SystemClock.elapsedRealtime()
        }
        // A deadline at or before the current clock gives zero or less and is rejected here,
        // before anything is sent.
        Checks.checkCondition("durationMillis must be greater than 0", durationMillis > 0L)
        val maxUpdateAge = spec.maxUpdateAgeMillis
        Checks.checkCondition("maxUpdateAgeMillis must be greater than or equal to 0", maxUpdateAge >= 0L)
        // Each caller identity adds its uid and package name; an empty list leaves the WorkSource
        // empty.
        val workSource = WorkSource()
        for (identity in spec.identities as List<CallerIdentity>) {
            WorkSources.add(workSource, identity.uid, identity.packageName)
        }
        val workSourceCopy = WorkSource(workSource)
        // The same TaskBinder over the caller's TaskSource is used by both the binder path and the
        // update path below.
        val binder = TaskBinder(source)
        // A null feature list goes straight to the update path.
        val features = locationClient.availableFeatures()
        val cancelSignal = secondary as CancelSignal?
        if (features != null) {
            var index = 0
            var feature: ApiFeature? = null
            // Linear search by name; the first match is taken.
            while (index < features.size) {
                val candidate = features[index]
                if ("get_current_location" == candidate.name) {
                    feature = candidate
                    break
                }
                index++
            }
            // The direct call is taken only when the feature is listed at version 2 or above; a
            // missing or older feature falls through to the update path.
            if (feature != null && feature.version() >= 2L) {
                val service: x_2 = locationClient.service() as LocationServiceProxy
                val data = service.D()
                val marker = LocationParcels.marker
                // A leading 1 precedes the object; fields 1 to 6 follow in id order, each header
                // giving 8 before a long and 4 before an int, with fields 2 and 5 always 0, and
                // finishObject closes the object from the start position beginObject returned.
                data.writeInt(1)
                val start = ParcelWriter.beginObject(20293, data)
                ParcelWriter.writeHeader(data, 1, 8)
                data.writeLong(maxUpdateAge)
                ParcelWriter.writeHeader(data, 2, 4)
                data.writeInt(0)
                ParcelWriter.writeHeader(data, 3, 4)
                data.writeInt(priority)
                ParcelWriter.writeHeader(data, 4, 8)
                data.writeLong(durationMillis)
                ParcelWriter.writeHeader(data, 5, 4)
                data.writeInt(0)
                ParcelWriter.writeParcelable(data, 6, workSourceCopy, 0)
                ParcelWriter.finishObject(start, data)
                data.writeStrongBinder(binder)
                val reply = Parcel.obtain()
                // If transact or readException throws a RuntimeException the reply is recycled
                // before rethrowing; the request parcel is recycled in every case by finally,
                // while on success the reply stays open so the token can still be read.
                try {
                    service.c.transact(87, data, reply, 0)
                    reply.readException()
                } catch (e: RuntimeException) {
                    reply.recycle()
                    throw e
                } finally {
                    data.recycle()
                }
                // The reply may carry no binder; the token is then null but is still wrapped in a
                // CancelTokenListener whenever a cancel signal exists.
                val tokenBinder = reply.readStrongBinder()
                val stubCode = CancelTokenStub.code
                val cancelToken: CancelToken?
                if (tokenBinder == null) {
                    cancelToken = null
                } else {
                    // A token implemented in this process is used directly; any other binder is
                    // wrapped in a BinderProxy under the same interface name.
                    val local = tokenBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                    cancelToken = if (local is CancelToken) local
                    else BinderProxy(tokenBinder, "com.google.android.gms.common.internal.ICancelToken", 3)
                }
                // Recycled only after the token binder has been read from it.
                reply.recycle()
                if (cancelSignal != null) {
                    cancelSignal.addCancelListener(CancelTokenListener(cancelToken))
                }
                // Returning here keeps the update-based request below from also being sent.
                return
            }
        }
        // The callback is built before the handle it needs, so it gets this reference, which is
        // filled once the ListenerHandle exists.
        val holderRef = AtomicReference<Any?>()
        val locationCallback = LocationCallbackRef(15, locationClient, holderRef)
        val listener = CurrentLocationListener(binder, locationCallback)
        // Falls back to the calling thread's looper when no main looper exists, and checkState
        // rejects a thread that never called Looper.prepare.
        var mainLooper: Looper? = Looper.getMainLooper()
        if (mainLooper == null) {
            Checks.checkState("Can't create handler inside thread that has not called Looper.prepare()",
                Looper.myLooper() != null)
            mainLooper = Looper.myLooper()
        }
        val simpleName = FusedClient::class.java.simpleName
        Checks.checkNotNull(mainLooper, "Looper must not be null")
        val holder = ListenerHandle(mainLooper, listener, simpleName)
        holderRef.set(holder)
        // On this path cancelling reaches the location callback, not a binder token.
        if (cancelSignal != null) {
            cancelSignal.addCancelListener(locationCallback)
        }
        // The update request carries the checked priority, 0 for K and H and the computed
        // duration; forceFresh and the caller's max update age are then set on the spec.
        val request = LocationRequest.p()
        request.L(priority)
        request.K(0L)
        request.H(0L)
        request.w(durationMillis)
        val requestSpec = LocationRequestSpec.from(request)
        requestSpec.forceFresh = true
        requestSpec.setMaxUpdateAge(maxUpdateAge)
        locationClient.requestUpdates(requestSpec, holder, TaskCallback(binder, 1))
    }

    /**
     * Keeps none of its arguments; consume works only from the extractor given to the constructor.
     */
    override fun initialize(adjuster: TimeAdjuster?, output: TrackOutputFactory?, idGenerator: TrackIds?) {}

    // Parses a WebVTT document: header, STYLE blocks, NOTE blocks and cues.
    override fun parse(data: ByteArray, offset: Int, length: Int, options: OutputOptions?, output: Sink?) {
        // Needs the Int constructor with 22, which creates the ByteReader and CssStyleParser;
        // reset limits reads to offset plus length, so offset 10 and length 50 stop at index 60.
        val reader = primary as ByteReader
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val styles = ArrayList<Any?>()
        try {
            // Header failures surface as IllegalArgumentException wrapping the
            // MediaParseException.
            HeaderValidator.validate(reader)
        } catch (e: MediaParseException) {
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header up to the first empty line; a null line at end of input
        // also ends the loop, since TextUtils.isEmpty treats null as empty.
        while (!TextUtils.isEmpty(reader.readLine(CharsetDefaults.DEFAULT))) {}
        val cues = ArrayList<Any?>()
        while (true) {
            // Every path sets the type on the first pass: null is end of input (0), an exact STYLE
            // line is a style block (2), a line starting with NOTE is a comment (1), anything else
            // is a cue (3).
            var lineStart = 0
            var blockType = -1
            while (blockType == -1) {
                lineStart = reader.position
                val line = reader.readLine(CharsetDefaults.DEFAULT)
                if (line == null) {
                    blockType = 0
                    continue
                }
                if ("STYLE" == line) {
                    blockType = 2
                    continue
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1
                    continue
                }
                blockType = 3
            }
            // Rewinds to the start of the classified line so each block handler reads that line
            // again.
            reader.setPosition(lineStart)
            if (blockType == 0) {
                // At end of input the cues gathered so far are wrapped in CueSubtitle and handed
                // with options and output to A.
                com.bumptech.glide.e_2.A(CueSubtitle(cues), options, output)
                return
            }
            if (blockType == 1) {
                // A NOTE block is dropped up to its blank line or the end of input.
                while (!TextUtils.isEmpty(reader.readLine(CharsetDefaults.DEFAULT))) {}
                continue
            }
            if (blockType == 2) {
                // Styles must precede every cue; one appearing later fails the whole parse.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the STYLE line itself.
                reader.readLine(CharsetDefaults.DEFAULT)
                val cssParser = secondary as CssStyleParser
                val tokenBuilder = cssParser.builder
                tokenBuilder.setLength(0)
                // The main reader is moved past the whole block first; the CSS reader is then
                // pointed at the same bytes, bounded by where the block began and ended.
                val blockStart = reader.position
                while (!TextUtils.isEmpty(reader.readLine(CharsetDefaults.DEFAULT))) {}
                val bytes = reader.data
                val blockEnd = reader.position
                val cssReader = cssParser.reader
                cssReader.reset(blockEnd, bytes)
                cssReader.setPosition(blockStart)
                val parsedStyles = ArrayList<Any?>()
                // Each pass reads one rule; the first rule without a usable selector or an opening
                // brace ends the loop and drops the rest of the block.
                while (true) {
                    CssStyleParser.skipWhitespaceAndComments(cssReader)
                    var selector: String?
                    if (cssReader.bytesLeft() >= 5 && "::cue" == cssReader.readString(5, CharsetDefaults.DEFAULT)) {
                        val afterCue = cssReader.position
                        val token = CssStyleParser.nextToken(cssReader, tokenBuilder)
                        if (token != null) {
                            if ("{" == token) {
                                cssReader.setPosition(afterCue)
                                selector = ""
                            } else {
                                if ("(" == token) {
                                    var pos = cssReader.position
                                    val limit = cssReader.limit
                                    var done = 0
                                    // scan up to and including the closing parenthesis
                                    while (pos < limit && done == 0) {
                                        val buffer = cssReader.data
                                        val next = pos + 1
                                        done = if (buffer[pos].toInt().toChar() == ')') 1 else 0
                                        pos = next
                                    }
                                    // The length excludes the closing parenthesis, so the next
                                    // token read is that parenthesis; with position 6 and ) at
                                    // index 10, the scan stops at 11 and reads the four characters
                                    // at 6 to 9.
                                    selector = cssReader.readString(pos - 1 - cssReader.position, CharsetDefaults.DEFAULT)
                                        .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }
                                // A ( selector is kept only if a ) really follows; a token other
                                // than { or ( already gave null.
                                if (")" != CssStyleParser.nextToken(cssReader, tokenBuilder)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    if (selector == null || "{" != CssStyleParser.nextToken(cssReader, tokenBuilder)) {
                        break
                    }
                    // Every target and flag is reset per rule; -1 marks a value this rule did not
                    // set, and the declarations below only ever raise it to 1 or 2.
                    val style = CssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.emptySet()
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.linethrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.combineUpright = false
                    if ("" != selector) {
                        // A [ part is matched against VOICE_PATTERN for the voice and then cut
                        // off; what remains splits on dots into tag#id and classes, so c#x.a.b
                        // gives tag c, id x and classes a and b, while #x gives an empty tag.
                        val bracket = selector.indexOf('[')
                        if (bracket != -1) {
                            val matcher = CssStyleParser.VOICE_PATTERN.matcher(selector.substring(bracket))
                            if (matcher.matches()) {
                                style.targetVoice = matcher.group(1)
                            }
                            selector = selector.substring(0, bracket)
                        }
                        val platformSdk = Platform.SDK
                        val parts = selector.split(Regex("\\.")).toTypedArray()
                        val head = parts[0]
                        val hash = head.indexOf('#')
                        if (hash != -1) {
                            style.targetTag = head.substring(0, hash)
                            style.targetId = head.substring(hash + 1)
                        } else {
                            style.targetTag = head
                        }
                        if (parts.size > 1) {
                            val count = parts.size
                            MediaAsserts.checkArgument(count <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, count)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    var finished = 0
                    var token: String? = null
                    while (finished == 0) {
                        val tokenStart = cssReader.position
                        token = CssStyleParser.nextToken(cssReader, tokenBuilder)
                        // Declarations run until a } or the end of the block; otherwise the
                        // position goes back to the token so the property name can be read as an
                        // identifier.
                        finished = if (token != null && "}" != token) 0 else 1
                        if (finished == 0) {
                            cssReader.setPosition(tokenStart)
                            CssStyleParser.skipWhitespaceAndComments(cssReader)
                            val property = CssStyleParser.readIdentifier(cssReader, tokenBuilder)
                            if ("" != property && ":" == CssStyleParser.nextToken(cssReader, tokenBuilder)) {
                                CssStyleParser.skipWhitespaceAndComments(cssReader)
                                val valueBuilder = StringBuilder()
                                var valueDone = 0
                                // Value tokens are concatenated with no separator until ; or },
                                // which is pushed back so the check below reads it; a value that
                                // reaches the end of the block comes out null and the declaration
                                // is dropped.
                                while (true) {
                                    val value: String?
                                    if (valueDone == 0) {
                                        val valueStart = cssReader.position
                                        val part = CssStyleParser.nextToken(cssReader, tokenBuilder)
                                        if (part != null) {
                                            if ("}" != part && ";" != part) {
                                                valueBuilder.append(part)
                                                continue
                                            }
                                            cssReader.setPosition(valueStart)
                                            valueDone = 1
                                            continue
                                        }
                                        value = null
                                    } else {
                                        value = valueBuilder.toString()
                                    }
                                    // After the value a ; is consumed, while a } is pushed back so
                                    // the outer loop closes the rule; any other token drops this
                                    // declaration.
                                    if (value != null && "" != value) {
                                        val endStart = cssReader.position
                                        val end = CssStyleParser.nextToken(cssReader, tokenBuilder)
                                        if (";" != end) {
                                            if ("}" != end) {
                                                break
                                            }
                                            cssReader.setPosition(endStart)
                                        }
                                        if ("color" == property) {
                                            style.fontColor = CssColors.parse(value, true)
                                            style.hasFontColor = true
                                            break
                                        }
                                        if ("background-color" == property) {
                                            style.backgroundColor = CssColors.parse(value, true)
                                            style.hasBackgroundColor = true
                                            break
                                        }
                                        // over gives 1 and under gives 2; any other value leaves
                                        // the -1 default.
                                        if ("ruby-position" == property) {
                                            if ("over" == value) {
                                                style.rubyPosition = 1
                                                break
                                            }
                                            if ("under" == value) {
                                                style.rubyPosition = 2
                                            }
                                            break
                                        }
                                        if ("text-combine-upright" == property) {
                                            // True for all or any value starting with digits,
                                            // false for everything else.
                                            style.combineUpright = "all" == value || value.startsWith("digits")
                                            break
                                        }
                                        if ("text-decoration" == property) {
                                            if ("underline" == value) {
                                                style.underline = 1
                                            }
                                            break
                                        }
                                        if ("font-family" == property) {
                                            style.fontFamily = TextCase.toLower(value)
                                            break
                                        }
                                        if ("font-weight" == property) {
                                            if ("bold" == value) {
                                                style.bold = 1
                                            }
                                            break
                                        }
                                        if ("font-style" == property) {
                                            if ("italic" == value) {
                                                style.italic = 1
                                            }
                                            break
                                        }
                                        // Group 1 is the number and group 2 the unit, so 1.5em
                                        // gives size 1.5 with unit 2; a value the pattern rejects
                                        // only logs a warning and leaves size and unit unset.
                                        if ("font-size" == property) {
                                            val normalized = TextCase.toLower(value)
                                            val matcher = CssStyleParser.FONT_SIZE_PATTERN.matcher(normalized)
                                            if (!matcher.matches()) {
                                                MediaAsserts.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                break
                                            }
                                            when (matcher.group(2)) {
                                                "%" -> style.fontSizeUnit = 3
                                                "em" -> style.fontSizeUnit = 2
                                                "px" -> style.fontSizeUnit = 1
                                                else -> throw IllegalStateException()
                                            }
                                            style.fontSize = java.lang.Float.parseFloat(matcher.group(1))
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                    // A rule is kept only if it ended on }; one cut off by the end of the block is
                    // discarded.
                    if ("}" == token) {
                        parsedStyles.add(style)
                    }
                }
                // The styles collected so far are passed to every later parseCue call.
                styles.addAll(parsedStyles)
                continue
            }
            if (blockType == 3) {
                // The first line is the timing line when it matches CUE_HEADER; otherwise it
                // becomes the trimmed cue id and the next line must match, so intro followed by a
                // timing line yields a cue with id intro.
                val headerPattern = CueParser.CUE_HEADER
                val charset = CharsetDefaults.DEFAULT
                val firstLine = reader.readLine(charset)
                val cue: CueInfo?
                if (firstLine == null) {
                    cue = null
                } else {
                    val pattern = CueParser.CUE_HEADER
                    val matcher = pattern.matcher(firstLine)
                    if (matcher.matches()) {
                        cue = CueParser.parseCue(null, matcher, reader, styles)
                    } else {
                        var parsed: CueInfo? = null
                        val secondLine = reader.readLine(charset)
                        if (secondLine != null) {
                            val secondMatcher = pattern.matcher(secondLine)
                            if (secondMatcher.matches()) {
                                parsed = CueParser.parseCue(firstLine.trim { it <= ' ' }, secondMatcher, reader, styles)
                            }
                        }
                        cue = parsed
                    }
                }
                // A block whose lines never match gives no cue, and the lines it consumed are
                // lost.
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    // Reads a program association section and registers a reader for each new program map PID.
    override fun consume(reader: ByteReader) {
        // Per the MPEG-2 transport stream layout, the table id must be 0 and the section syntax
        // bit set, or the section is ignored.
        if (reader.readUnsignedByte() != 0) {
            return
        }
        if ((reader.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the section header up to the first 4-byte program entry.
        reader.skipBytes(6)
        val programCount = reader.bytesLeft() / 4
        var index = 0
        var extractor: TsStreamExtractor
        while (true) {
            extractor = secondary as TsStreamExtractor
            if (index >= programCount) {
                break
            }
            // Each entry is copied into the 4-byte BitBuffer from the constructor; bytes 00 01 E1
            // 00 give program 1 and, after 3 skipped bits, PID 256.
            val bits = primary as BitBuffer
            reader.readBytes(0, bits.data, 4)
            bits.setPosition(0)
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            // Program number 0 carries no program map PID here, so its 13 bits are skipped.
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader is left alone, so pendingPmtCount grows once per
                // new PID even if a table repeats it.
                if (extractor.readers.get(pid) == null) {
                    extractor.readers.put(pid, SectionBuffer(PmtSectionReader(extractor, pid)))
                    extractor.pendingPmtCount++
                }
            }
            index++
        }
        // Drops whatever reader is registered at PID 0 once the table has been read.
        extractor.readers.remove(0)
    }

    /**
     * Returns a child of the scope in primary, with the name held in secondary declared as value
     * and also set to true in that child's flags map.
     */
    override fun e(value: o_2): EvalScope {
        val scope = (primary as EvalScope).child()
        val name = secondary as String
        scope.declare(name, value)
        (scope.flags as HashMap<String, Any?>).put(name, true)
        return scope
    }

    /**
     * Looks up the position after offset with Paint's CURSOR_AFTER (0), left to right over the
     * whole text, then repeats the lookup from that result and returns -1 when that second step
     * fails.
     */
    override fun followingChecked(offset: Int): Int {
        val text = primary as CharSequence
        val length = text.length
        val cursor = (secondary as TextPaint).getTextRunCursor(text, 0, length, false, offset, 0)
        if (cursor == -1) {
            return -1
        }
        val length1 = text.length
        return if ((secondary as TextPaint).getTextRunCursor(text, 0, length1, false, cursor, 0) == -1) -1 else cursor
    }

    /**
     * Same as followingChecked but with CURSOR_BEFORE (2), checking that a further step back from
     * the result also succeeds.
     */
    override fun precedingChecked(offset: Int): Int {
        val text = primary as CharSequence
        val length = text.length
        val cursor = (secondary as TextPaint).getTextRunCursor(text, 0, length, false, offset, 2)
        if (cursor == -1) {
            return -1
        }
        val length1 = text.length
        return if ((secondary as TextPaint).getTextRunCursor(text, 0, length1, false, cursor, 2) == -1) -1 else cursor
    }

    /**
     * Single unchecked lookup with CURSOR_BEFORE; -1 from the paint is passed through.
     */
    override fun preceding(offset: Int): Int {
        val text = primary as CharSequence
        val length = text.length
        return (secondary as TextPaint).getTextRunCursor(text, 0, length, false, offset, 2)
    }

    /**
     * Single unchecked lookup with CURSOR_AFTER; -1 from the paint is passed through.
     */
    override fun following(offset: Int): Int {
        val text = primary as CharSequence
        val length = text.length
        return (secondary as TextPaint).getTextRunCursor(text, 0, length, false, offset, 0)
    }

    // Applies the insets to the pager, then keeps the smallest insets consumed by any of its children.
    override fun onApplyInsets(view: View, insets: InsetsState): InsetsState {
        // Consumed insets are returned as they are, and neither the bounds nor the children are
        // touched.
        val applied = InsetsDispatch.applyToView(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        val appliedLeft = applied.left()
        // The Rect from the ViewPager constructor is reused on every call as scratch space for the
        // four sides.
        val bounds = primary as Rect
        bounds.left = appliedLeft
        bounds.top = applied.top()
        bounds.right = applied.right()
        bounds.bottom = applied.bottom()
        val pager: ViewGroup = secondary as ViewPager
        val childCount = pager.childCount
        for (index in 0 until childCount) {
            // Every child receives the same applied insets, not the shrinking bounds; each side
            // keeps the smallest value any child returns, so top 50 with children returning 50 and
            // 0 ends at 0.
            val childInsets = InsetsDispatch.dispatchToView(pager.getChildAt(index), applied)
            bounds.left = Math.min(childInsets.left(), bounds.left)
            bounds.top = Math.min(childInsets.top(), bounds.top)
            bounds.right = Math.min(childInsets.right(), bounds.right)
            bounds.bottom = Math.min(childInsets.bottom(), bounds.bottom)
        }
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        val builder: InsetsStateBuilder
        if (Build.VERSION.SDK_INT >= 30) {
            builder = InsetsStateBuilder30(applied)
        } else {
            builder = InsetsStateBuilder(applied)
        }
        // Only the system insets are replaced by the per-side minimums; the rest comes from
        // applied through the SDK-matched builder.
        builder.setSystemInsets(EdgeInsets.of(left, top, right, bottom))
        return builder.build()
    }

    /**
     * Sets up execute: primary holds the request spec and secondary the cancel signal, which may
     * be null.
     */
    constructor(api: LocationApi?, request: LocationRequestSpec?, cancelSignal: CancelSignal?) {
        this.kind = 2
        this.primary = request
        this.secondary = cancelSignal
    }

    constructor(client: ApiClient?, holder: ListenerHandle?, unused: Int) {
        this.kind = 21
        this.secondary = client
        this.primary = holder
    }

    /**
     * Registers a ForwardingListener around this instance on the source, then starts primary as an
     * empty set.
     */
    constructor(source: EventSource, observer: ChangeObserver?) {
        this.kind = 20
        this.secondary = observer
        source.addListener(ForwardingListener(this, 0))
        this.primary = HashSet<Any?>()
    }

    /**
     * Sizes the page cache at one eighth of the heap limit in kilobytes, so a 256 MB limit gives
     * 262144 / 8 = 32768, and makes sure the cache directory exists.
     */
    constructor(context: Context) {
        this.kind = 4
        val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
        this.primary = PageCache(cacheSize)
        val file = File(context.cacheDir, "___pdf___cache___")
        this.secondary = file
        if (!file.exists()) {
            file.mkdirs()
        }
    }

    /**
     * Only 22 creates the reader and CSS parser that parse needs; any other number leaves both
     * fields null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                this.primary = ByteReader()
                this.secondary = CssStyleParser()
            }
        }
    }

    /**
     * The 4096-byte pool is what performRequest uses to read response bodies.
     */
    constructor(executor: RequestExecutor?) {
        this.kind = 23
        val pool = com.android.volley.toolbox.ByteArrayPool(4096)
        this.primary = executor
        this.secondary = pool
    }

    /**
     * Sets up addFunction: secondary is the registry to fill and primary the class-name prefix for
     * each key.
     */
    constructor(registry: SignatureRegistry?, className: String) {
        this.kind = 16
        this.secondary = registry
        this.primary = className
    }

    /**
     * The pager goes in secondary and a fresh Rect in primary for onApplyInsets.
     */
    constructor(pager: ViewPager?) {
        this.kind = 3
        this.secondary = pager
        this.primary = Rect()
    }

    /**
     * The 4-byte buffer fits exactly one program entry in consume.
     */
    constructor(extractor: TsStreamExtractor?) {
        this.kind = 29
        this.secondary = extractor
        this.primary = BitBuffer(4, ByteArray(4))
    }

    override fun fetchResource(): Int = 1

    /**
     * Searches g1_2 in primary at the default binary version; no match gives null, and a found
     * class is turned into a record by the resolver in secondary.
     */
    override fun findClassData(classId: ClassIdentifier): ClassDataRecord? {
        val resolver = secondary as ClassResolver
        val version = BinaryVersion.DEFAULT
        val result: BinaryClassResult? = BinaryClassFinder.find(primary as g1_2, classId, version)
        if (result == null) {
            return null
        }
        ClassIdReader.classIdOf(result.binaryClass).equals(classId)
        return resolver.resolveClassData(result)
    }

    fun addFunction(action: OneArgFunction, name: String) {
        val map = (this.secondary as SignatureRegistry).signatures as MutableMap<String, Any?>
        val builder = FunctionSignatureBuilder(this, name)
        action.invoke(builder)
        val parameters = builder.parameters
        val list2 = ArrayList<String>(Sizing.sizeOrDefault(parameters, 10))
        // Parameter pairs hold a descriptor first and a TypeEnhancement second; this loop takes
        // the descriptors for the signature and the one at 770 the enhancements, in the same
        // order.
        for (pair in parameters as ArrayList<Twin<*, *>>) {
            list2.add(pair.first as String)
        }
        val descriptor = builder.returnType.first as String
        val methodName = builder.name
        val functionSignature = StringBuilder().append(methodName).append('(')
            .append(Joining.joinToString(list2, "", null, null, DescriptorLambdas.escapeName, 30))
            .append(')').append(if (descriptor.length > 1) "L$descriptor;" else descriptor).toString()
        val functionName = primary as String
        val qualifiedFunctionName = functionName + "." + functionSignature
        val fVar = builder.returnType.second as TypeEnhancement
        val list3 = ArrayList<TypeEnhancement>(Sizing.sizeOrDefault(parameters, 10))
        for (pair in parameters as ArrayList<Twin<*, *>>) {
            list3.add(pair.second as TypeEnhancement)
        }
        map.put(qualifiedFunctionName, FunctionEnhancement(fVar, list3))
    }

    /**
     * Commands are applied in list order to the EditBuffer in secondary; when one throws, those
     * already applied stay applied.
     */
    fun applyEditCommands(list: List<*>): FieldValue {
        var command: EditOperation? = null
        try {
            val size = list.size
            command = null
            for (index in 0 until size) {
                command = list[index] as EditOperation
                command.applyTo(this.secondary as EditBuffer)
            }
        } catch (e: Exception) {
            // The message records buffer length, composition and selection, then one line per
            // command; command still holds the one that failed, which CommandDescriber receives.
            val builder = StringBuilder()
            val length = ((this.secondary as EditBuffer).text as GapBuffer).length()
            val composition = (this.secondary as EditBuffer).composition().toString()
            val buffer = this.secondary as EditBuffer
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" +
                composition + ", selection=" +
                SelectionRange.describe(RangePacking.pack(buffer.selectionStart, buffer.selectionEnd)) + "):")
            builder.append('\n')
            Joining.joinTo(list, builder, "\n", null, null, CommandDescriber(22, command, this), 60)
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        // On success a new FieldValue built from buffer text, selection and composition replaces
        // primary and is returned.
        val buffer = this.secondary as EditBuffer
        val value = (buffer.text as GapBuffer).toString()
        val styled = StyledText(6, value, null)
        val current = this.secondary as EditBuffer
        val packed = RangePacking.pack(current.selectionStart, current.selectionEnd)
        val range = SelectionRange(packed)
        var kept: SelectionRange? = null
        // keep the buffer's selection unless the previous selection was reversed
        if (!SelectionRange.isReversed((this.primary as FieldValue).selection)) {
            kept = range
        }
        // With a reversed previous selection, buffer selection 2 to 7 is stored as start 7, end 2,
        // keeping the reversed direction.
        val selection = if (kept != null) kept.packedValue
        else RangePacking.pack(SelectionRange.max(packed), SelectionRange.min(packed))
        val composition = (this.secondary as EditBuffer).composition()
        val state = FieldValue(styled, selection, composition)
        this.primary = state
        return state
    }

    /**
     * Loops until a 2xx or 304 response is returned or an error is thrown; the start time is taken
     * once, so reported times include every retry.
     */
    fun performRequest(request: NetRequest<*>): NetResponse {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        while (true) {
            Collections.emptyList<Any?>()
            var response: com.android.volley.toolbox.HttpResponse? = null
            var responseContents: ByteArray? = null
            val failure: IOException = try {
                val cacheEntry = request.getCacheEntry()
                val headers: Map<String, String>
                // A cached entry adds If-None-Match from its etag and If-Modified-Since from a
                // positive lastModified, formatted in GMT with Locale.US.
                if (cacheEntry == null) {
                    headers = Collections.emptyMap()
                } else {
                    val conditional = HashMap<String, String>()
                    val etag = cacheEntry.etag
                    if (etag != null) {
                        conditional.put("If-None-Match", etag)
                    }
                    val lastModified = cacheEntry.lastModified
                    if (lastModified > 0L) {
                        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                        format.timeZone = TimeZone.getTimeZone("GMT")
                        conditional.put("If-Modified-Since", format.format(Date(lastModified)))
                    }
                    headers = conditional
                }
                val received = (this.primary as RequestExecutor).execute(request, headers)
                response = received
                val rc = received.statusCode
                val responseHeaders = Collections.unmodifiableList(received.headers)
                // 304 returns at once without reading any body.
                if (rc == 304) {
                    return ResponseHelpers.notModified(request, SystemClock.elapsedRealtime() - elapsedRealtime,
                        responseHeaders)
                }
                val content = received.content as InputStream?
                responseContents = if (content != null) {
                    ResponseHelpers.readFully(content, received.contentLength, this.secondary as com.android.volley.toolbox.ByteArrayPool)
                } else {
                    ByteArray(0)
                }
                val lifetime = SystemClock.elapsedRealtime() - elapsedRealtime
                // Logged when debug logging is on or the request has taken over 3000 ms so far.
                if (NetLog.DEBUG || lifetime > 3000L) {
                    val sizeLabel: Any = if (responseContents != null) responseContents.size else "null"
                    val args = arrayOfNulls<Any>(5)
                    args[0] = request
                    args[1] = lifetime
                    args[2] = sizeLabel
                    args[3] = rc
                    args[4] = (request.getRetryPolicy() as BackoffPolicy).retryCount
                    NetLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                        *args)
                }
                // A non-2xx code is thrown as IOException so the catch below classifies it while
                // response and contents are still set.
                if (rc < 200 || rc > 299) {
                    throw IOException()
                }
                return NetResponse(rc, responseContents, false, SystemClock.elapsedRealtime() - elapsedRealtime,
                    responseHeaders)
            } catch (e: IOException) {
                e
            }
            val volleyError: RetryAttempt
            // A timeout always retries; a malformed URL never does and becomes a RuntimeException.
            if (failure is SocketTimeoutException) {
                volleyError = RetryAttempt(22, "socket", TimeoutNetError())
            } else {
                if (failure is MalformedURLException) {
                    throw RuntimeException("Bad URL " + request.getUrl(), failure)
                }
                if (response != null) {
                    val rc = response.statusCode
                    NetLog.error("Unexpected response code %d for %s", rc, request.getUrl())
                    if (responseContents != null) {
                        val responseHeaders = Collections.unmodifiableList(response.headers)
                        val networkResponse = NetResponse(rc, responseContents, false,
                            SystemClock.elapsedRealtime() - elapsedRealtime, responseHeaders)
                        // With a body, 401 and 403 retry as auth errors, other 4xx codes throw
                        // ClientNetError, 5xx retries only when the request allows server retries,
                        // and every other code, such as 302, throws ServerNetError.
                        if (rc != 401 && rc != 403) {
                            if (rc >= 400 && rc <= 499) {
                                throw ClientNetError(networkResponse)
                            }
                            if (rc < 500 || rc > 599 || !request.shouldRetryServerErrors()) {
                                throw ServerNetError(networkResponse)
                            }
                            volleyError = RetryAttempt(22, "server", ServerNetError(networkResponse))
                        } else {
                            volleyError = RetryAttempt(22, "auth", AuthNetError(networkResponse))
                        }
                    } else {
                        // A response whose body could not be read retries as a network error.
                        volleyError = RetryAttempt(22, "network", GenericNetError())
                    }
                } else {
                    // No response at all means a connection failure, retried only if the request
                    // allows it.
                    if (!request.shouldRetryConnectionErrors()) {
                        throw ConnectionNetError(failure)
                    }
                    volleyError = RetryAttempt(22, "connection", ConnectionNetError())
                }
            }

            val logPrefix = volleyError.reason as String
            val retryPolicy = request.getRetryPolicy()
            // The timeout is read before the policy grows it, so markers show the timeout of the
            // attempt that failed.
            val oldTimeout = request.getTimeoutMs()
            try {
                val error = volleyError.error as NetError
                val policy = retryPolicy as BackoffPolicy
                // Each retry raises the count and grows the timeout by timeout times multiplier,
                // so 2500 with multiplier 1.0 becomes 5000; once the count passes maxRetries the
                // classified error is thrown.
                val attempt = ++policy.retryCount
                val timeout = policy.timeoutMs
                policy.timeoutMs = timeout + (timeout * policy.multiplier).toInt()
                if (attempt > policy.maxRetries) {
                    throw error
                }
            } catch (e: NetError) {
                request.addMarker("$logPrefix-timeout-giveup [timeout=$oldTimeout]")
                throw e
            }
            request.addMarker("$logPrefix-retry [timeout=$oldTimeout]")
        }
    }

    /**
     * old is the incoming value and primary the one last stored; a text change rebuilds the
     * EditBuffer from old's text and selection, while a selection-only change moves the selection
     * in place.
     */
    fun applyState(old: FieldValue, listener: ValueChangeListener?) {
        val currentComposition = (this.secondary as EditBuffer).composition()
        val newComposition = old.composition
        val sameComposition = newComposition == currentComposition
        var textChanged = 1
        val compositionChanged = !sameComposition
        val previousText = (this.primary as FieldValue).text
        val newText = old.text
        val sameText = previousText == newText
        var selectionChanged = 0
        val newSelection = old.selection
        if (!sameText) {
            this.secondary = EditBuffer(newText, newSelection)
        } else if (!SelectionRange.equalsPacked((this.primary as FieldValue).selection, newSelection)) {
            (this.secondary as EditBuffer).setSelection(SelectionRange.min(newSelection), SelectionRange.max(newSelection))
            selectionChanged = 1
            textChanged = 0
        } else {
            textChanged = 0
        }
        // A null composition clears the buffer's composition; a collapsed one leaves it as it was.
        if (newComposition == null) {
            val buffer = this.secondary as EditBuffer
            buffer.compositionStart = -1
            buffer.compositionEnd = -1
        } else {
            val packed = newComposition.packedValue
            if (!SelectionRange.isCollapsed(packed)) {
                (this.secondary as EditBuffer).setComposition(SelectionRange.min(packed), SelectionRange.max(packed))
            }
        }
        var state = old
        // Composition is cleared and old replaced by a copy when text changed, or when only
        // composition changed; same text, new selection and new composition keeps the composition.
        if (textChanged != 0 || selectionChanged == 0 && compositionChanged) {
            val buffer = this.secondary as EditBuffer
            buffer.compositionStart = -1
            buffer.compositionEnd = -1
            state = FieldValue.copy(old, null, 0L, 3)
        }
        // The listener gets the previous stored value and the new one, after primary is updated.
        val oldState = this.primary as FieldValue
        this.primary = state
        if (listener != null) {
            listener.onValueChanged(oldState, state)
        }
    }

    /**
     * Runs a on each entry of both maps in ascending key order with the same wrapped context.
     */
    fun registerMappings(scope: EvalScope, context: c_2) {
        val wrapper = Z1_2(context)
        val first = this.primary as TreeMap<Int, Any?>
        for (key in first.keys) {
            // Context b is cloned before each first-map entry and put back when the result is not
            // h_2 or f2_2.g gives 2; any other code keeps that entry's changes.
            val snapshot = context.b.clone()
            val result = (first.get(key) as n_2).a(scope, Collections.singletonList(wrapper))
            val code: Int
            if (result is h_2) {
                code = f2_2.g(result.a)
            } else {
                code = -1
            }
            if (code != 2 && code != -1) {
                continue
            }
            context.b = snapshot
        }
        val second = this.secondary as TreeMap<Int, Any?>
        // Second-map entries run with no snapshot, so their changes to the context are always
        // kept.
        for (key in second.keys) {
            val result = (second.get(key) as n_2).a(scope, Collections.singletonList(wrapper))
            if (result is h_2) {
                f2_2.g(result.a)
            }
        }
    }
}
