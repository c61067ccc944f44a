package app.tasks

import android.content.res.Resources
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import android.widget.ImageView
import app.actions.DeferredAction
import app.attrs.ImageAttrs
import app.callbacks.LayoutInflaterHelper
import app.checks.Assertions
import app.checksum.ChecksumException
import app.checksum.InvalidChecksumException
import app.checksum.VarIntReader
import app.collect.Built
import app.collect.CapacityPolicy
import app.collect.ErrorHolder
import app.collect.Preconditions
import app.collection.ObjectIntMap
import app.collection.ObjectIntMaps
import app.colorattrs.ColorAttrs
import app.compose.NodeHandle
import app.core.AppCore
import app.core.ResourcesCompatCache
import app.dispatch.ParserHolder
import app.drawables.ResourceLoader
import app.extractor.ChunkReader
import app.extractor.ExtractorInput
import app.extractor.SeekPoint
import app.extractor.SeekRange
import app.gradient.GradientStops
import headers.ApiHeaders
import app.http.Protocol
import app.imaging.ImageViewCompat
import app.layout.Node
import app.layout.Position
import app.layout.Visitor
import app.lazylist.IntervalContent
import app.loading.LoadTarget
import app.media.DataTask
import app.media.Listener
import app.media.ListenerTask
import app.media.RequestInfo
import app.media.ResponseHolder
import app.migration.Migration
import app.playback.FailureTask
import app.res.ColorStateListInflater
import app.res.GradientInflater
import app.resources.TypedArrayWrapper
import app.room.Migrations
import app.search.ArrayUtils
import app.spans.SpanCallback
import app.sql.Query
import app.sqlite.Database
import app.support.CharMatchers
import app.support.SplitIterator
import app.timing.Debouncer
import app.tint.TintInfo
import app.collections.AndroidUtil
import app.util.Buffer16
import app.vector.NodeArray
import app.views.AttributeSaver
import androidx.room.RoomOpenHelper
import com.quadadex.cart.CartUtil
import com.quadadex.database.AppDatabase
import com.quadadex.database.AppDatabase_Impl
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import org.threeten.bp.DayOfWeek
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalField
import org.threeten.bp.temporal.WeekFields
import org.xmlpull.v1.XmlPullParserException
import app.extractor.SeekMap
import app.layout.IndexedList
import com.prolificinteractive.materialcalendarview.DateRangeIndex

/**
 * The roles of [MultiTask] that only library code builds, moved here verbatim (this file stays out
 * of the build): media3 FLAC seek map and binary-search seeker, load-event dispatch and PSSH atom,
 * Compose lazy-list key map and interval list, material-calendarview's week range, OkHttp's status
 * line, Room's open-helper callbacks, Play services' Logger, appcompat/core image and gradient
 * helpers, a VCDIFF address cache and a Guava-style splitter over types no served jar exposes.
 */
class MultiTaskLibraryCopies : SeekMap, IndexedList, DateRangeIndex {
    @JvmField
    var kind: Int = 0
    @JvmField
    var payload: Any? = null
    @JvmField
    var extra: Any? = null
    @JvmField
    var index: Int = 0

    constructor(tag: String, components: Array<String>) {
        this.kind = 18
        val length = components.size
        val prefix: String
        if (length == 0) {
            prefix = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')

            for (i in 0 until length) {
                val component: String = components[i]
                // A comma is added only once something has followed the '['. ["a","b"] gives
                // "[a,b] ", but ["","b"] gives "[b] ".
                if (builder.length > 1) {
                    builder.append(",")
                }

                builder.append(component)
            }

            prefix = builder.append("] ").toString()
        }

        extra = prefix
        payload = tag
        // The tag must have at most 23 characters.
        Assertions.checkArgument(tag.length <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23)

        // first log level from VERBOSE (2) to ASSERT (7) that is enabled for the tag, 8 if none
        var level = 2
        while (level <= 7 && !Log.isLoggable(payload as String?, level)) {
            level++
        }
        // The level ends up 8 when no level is loggable for this tag.
        index = level
    }

    constructor(protocol: Protocol, code: Int, message: String?) {
        this.kind = 17
        payload = protocol
        index = code
        extra = message
    }

    constructor(config: Migrations, delegate: RoomOpenHelper.Delegate) : this(5, 22) {
        payload = config
        extra = delegate
    }
    constructor(callback: SpanCallback) {
        this.kind = 24
        payload = SparseArray<Any>()
        extra = callback
        index = -1
    }

    constructor(nearestRange: IntRange, content: IntervalContent) {
        this.kind = 6
        val intervals = content.intervals
        val first = nearestRange.first
        // A negative start is rejected. An end past the content is cut down to the content's last
        // index.
        if (first < 0) {
            throw IllegalStateException("negative nearestRange.first")
        } else {
            val lastIndex = intervals.index - 1
            val last = Math.min(nearestRange.last, lastIndex)
            // A window that is empty after this cut stores an empty map and no slots.
            if (last < first) {
                payload = ObjectIntMaps.EMPTY
                extra = arrayOfNulls<Any>(0)
                index = 0
            } else {
                val size = last - first + 1
                extra = arrayOfNulls<Any>(size)
                index = first
                val keyIndexMap = ObjectIntMap(size)
                val visitor = Visitor(first, last, keyIndexMap, this)
                intervals.checkIndex(first)
                intervals.checkIndex(last)
                if (last < first) {
                    throw IllegalArgumentException("toIndex ($last) should be not smaller than fromIndex ($first)")
                }
                val nodes = intervals.payload as NodeArray
                // The walk starts at the node that contains `first` and visits whole nodes until
                // one starts after `last`. The first and last nodes may reach past the window.
                var nodeIndex = ArrayUtils.binarySearch(first, nodes)
                var start: Int = (nodes.content[nodeIndex] as Node).startIndex

                while (start <= last) {
                    val node = nodes.content[nodeIndex] as Node
                    visitor.invoke(node)
                    start += node.size
                    ++nodeIndex
                }

                payload = keyIndexMap
            }
        }
    }

    constructor(rangeStart: CalendarDay, rangeEnd: CalendarDay, firstDayOfWeek: DayOfWeek) {
        this.kind = 15
        extra = firstDayOfWeek
        val field: TemporalField = WeekFields.of(firstDayOfWeek, 1).dayOfWeek()
        // The range is anchored to the first day of the week that contains rangeStart, so every
        // item is a week start.
        payload = CalendarDay.from(rangeStart.date.with(field, 1L))
        // This must run last, because indexOf reads both `extra` and `payload`. Example: a range
        // from a Monday the 1st to Wednesday the 15th, with Monday as first day, gives weeks
        // starting on the 1st, 8th and 15th, so a count of 3.
        index = indexOf(rangeEnd) + 1
    }
    constructor(metadata: SeekRange, frameStartMarker: Int) {
        this.kind = 2
        payload = metadata
        index = frameStartMarker
        extra = Position()
    }

    /**
     * For kind 10, `payload` keeps the first chunk and `extra` the chunk being filled. Both start
     * as the same 5-slot array.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            10 -> {
                payload = arrayOfNulls<Any>(5)
                extra = payload
            }

            else -> {
                payload = NodeArray(arrayOfNulls<Node>(16))
            }
        }
    }

    constructor(strategy: ParserHolder) {
        this.kind = 1
        extra = strategy
        payload = CharMatchers.NONE
        index = Int.MAX_VALUE
    }
    constructor(handle: NodeHandle) {
        this.kind = 8
        payload = handle
    }
    constructor(target: LoadTarget) {
        this.kind = 19
        extra = Debouncer.create(150, DeferredAction(this, 10))
        payload = target
    }

    override fun indexOf(day: CalendarDay): Int {
        val fields = WeekFields.of(extra as DayOfWeek?, 1)
        val date = day.date.with(fields.dayOfWeek(), 1L)
        return ChronoUnit.WEEKS.between((payload as CalendarDay).date, date).toInt()
    }

    /**
     * `index` holds the window start, and `extra` holds one slot per position. Example: with start
     * 10 and 5 slots, getAt(12) reads slot 2, while getAt(9) and getAt(15) give null.
     */
    override fun getAt(index: Int): Any? =
        (index - this.index).takeIf {
            it >= 0
        }?.takeIf {
            it <= (extra as Array<Any?>).lastIndex
        }?.let {
            (extra as Array<Any?>)[it]
        }

    override fun getValue(key: Any?): Int {
        val map = payload as ObjectIntMap
        val slot = map.indexOf(key)
        // A key not in the window gives -1.
        return if (slot >= 0) map.values[slot] else -1
    }

    @Throws(IOException::class)
    fun decodeAddress(hereAddress: Int, mode: Short, buffer: ByteBuffer): Int {
        if (hereAddress < 0) {
            throw IllegalStateException(CartUtil.appendValue(hereAddress, "DecodeAddress was passed a negative value for here_address: "))
        } else if (buffer.remaining() == 0) {
            return -2
        } else {
            val copy: ByteBuffer = buffer.duplicate()
            val near = payload as IntArray
            val firstSameMode = (near.size + 2).toShort()
            val same = extra as IntArray
            var address: Int
            // Modes from near.size + 2 up to maxMode() are "same" modes. They read one extra byte,
            // which picks the slot in the 256-wide block for that mode.
            if (mode >= firstSameMode && mode <= maxMode()) {
                val nextByte = (copy.get().toInt() and 255).toShort()
                address = same[LayoutInflaterHelper.cacheIndex(mode, (near.size + 2).toShort(), 256, nextByte)]
            } else {
                try {
                    address = VarIntReader.read(copy)
                } catch (e: InvalidChecksumException) {
                    throw IOException("Found invalid variable-length integer as encoded address value")
                } catch (e: ChecksumException) {
                    return -2
                }

                // Mode 0 is an absolute address and mode 1 counts back from hereAddress. Modes 2
                // to near.size + 1 add the value to the near-cache entry at mode - 2, so with
                // near.size 4, mode 3 adds to near[1].
                if (mode.toInt() != 0) {
                    if (mode.toInt() == 1) {
                        address = hereAddress - address
                    } else {
                        if (mode < 2 || mode >= (near.size + 2).toShort()) {
                            throw IllegalArgumentException(
                                    CartUtil.startBuilder(mode.toInt(), "Invalid mode value (", ") passed to DecodeAddress; maximum mode value = ")
                                            .append(maxMode()).toString()
                            )
                        }

                        address = near[mode - 2] + address
                    }
                }
            }

            // A decoded address must lie in [0, hereAddress). Anything outside fails with an
            // IOException, and then neither cache is updated and the buffer does not move.
            if (address < 0) {
                throw IOException(ApiHeaders.wrapNumber(address, "Decoded address ", " is invalid"))
            } else if (address >= hereAddress) {
                throw IOException(
                        String.format("Decoded address (%d) is beyond location in target file (%d)", address, hereAddress)
                )
            } else {
                // `near` is a ring buffer and `index` is the next slot to overwrite. With size 4,
                // the fifth address goes back into slot 0.
                if (near.isNotEmpty()) {
                    val slot = index
                    near[slot] = address
                    index = (slot + 1) % near.size
                }

                if (same.isNotEmpty()) {
                    same[address % same.size] = address
                }

                // The real buffer moves forward only after a successful decode.
                buffer.position(copy.position())
                return address
            }
        }
    }
    /**
     * The method samples the frame at the current position and again at least max(6, minFrameSize)
     * bytes further on. The -1 type means the target is before both samples, -2 means it is at or
     * after the second, and 0 means it lies between them.
     */
    override fun searchFrame(input: ExtractorInput, timeUs: Long): SeekPoint {
        val position = input.position
        val firstSample = findPosition(input)
        val firstPeek = input.peekPosition()
        input.skipFully(Math.max(6, (payload as SeekRange).minFrameSize), false)
        val secondSample = findPosition(input)
        val secondPeek = input.peekPosition()
        return if (firstSample <= timeUs && secondSample > timeUs) {
            SeekPoint(-9223372036854775807L, firstPeek, 0)
        } else if (secondSample <= timeUs) {
            SeekPoint(secondSample, secondPeek, -2)
        } else {
            SeekPoint(firstSample, position, -1)
        }
    }

    override fun getCount(): Int = this.index

    override fun getItem(index: Int): CalendarDay {
        return CalendarDay.from((payload as CalendarDay).date.plusWeeks(index.toLong()))
    }
    fun updateDrawableTint() {
        val imageView = payload as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            AppCore.fixDrawable(drawable)
        }

        if (drawable != null) {
            val tint = extra as TintInfo?
            if (tint != null) {
                ResourcesCompatCache.tintDrawable(drawable, tint, imageView.drawableState)
            }
        }
    }

    /**
     * `extra` is checked before and after create, which receives this instance. An error present
     * at either point is thrown instead of a result.
     */
    fun build(): Built {
        val error = extra as ErrorHolder?
        if (error != null) {
            throw error.exception()
        } else {
            val built = Built.create(this.index, payload as Array<Any?>, this)
            val laterError = extra as ErrorHolder?
            if (laterError != null) {
                throw laterError.exception()
            } else {
                return built
            }
        }
    }

    fun checkIndex(position: Int) {
        // Here `index` is the element count, so valid positions run from 0 to index - 1.
        if (position < 0 || position >= this.index) {
            throw IndexOutOfBoundsException(CartUtil.startBuilder(position, "Index ", ", size ").append(index).toString())
        }
    }

    fun notifyListeners(response: ResponseHolder?) {
        // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during
        // dispatch do not change this pass.
        for (holder in extra as CopyOnWriteArrayList<Listener>) {
            val listener = holder.listener
            AndroidUtil.postOrRun(
                    holder.handler,
                    DataTask(this, listener, response, 0)
            )
        }
    }

    /** Scans forward from the peek position to the next frame header and returns its first sample number. */
    fun findPosition(input: ExtractorInput): Long {
        var streamLength: Long
        var sampleHolder: Position
        var metadata: SeekRange
        while (true) {
            val peek = input.peekPosition()
            streamLength = input.length
            sampleHolder = extra as Position
            metadata = payload as SeekRange
            // Scanning stops within 6 bytes of the end. Then the rest of the stream is skipped and
            // totalSamples is returned.
            if (peek >= streamLength - 6L) {
                break
            }

            val framePosition = input.peekPosition()
            val header = ByteArray(2)
            input.peekFully(header, 0, 2, false)
            // The marker is the first two bytes read big-endian. For example, 0xFF followed by
            // 0xF8 gives 0xFFF8, and this is compared with the start marker kept in `index`.
            val marker = (header[0].toInt() and 255 shl 8) or (header[1].toInt() and 255)
            val startMarker = index
            val found: Boolean
            if (marker == startMarker) {
                val scratch = Buffer16(16)
                System.arraycopy(header, 0, scratch.data, 0, 2)
                val data = scratch.data
                var total = 0
                // At most 14 more bytes are peeked after the marker, filling the 16-byte scratch.
                // A short stream just gives a smaller limit.
                while (total < 14) {
                    val read = input.peekFrom(2 + total, data, 14 - total)
                    if (read == -1) {
                        break
                    }
                    total += read
                }

                scratch.setLimit(total)
                // The peek is reset and the read position moved to the candidate frame start
                // before the header is parsed. This way a match leaves the input at the frame
                // start, and a miss moves on exactly one byte.
                input.peekOffset = 0
                input.skipFully((framePosition - input.position).toInt(), false)
                found = ChunkReader.readFrameHeader(scratch, metadata, startMarker, sampleHolder)
            } else {
                input.peekOffset = 0
                input.skipFully((framePosition - input.position).toInt(), false)
                found = false
            }

            if (found) {
                break
            }

            input.skipFully(1, false)
        }

        return if (input.peekPosition() >= streamLength - 6L) {
            input.skipFully((streamLength - input.peekPosition()).toInt(), false)
            metadata.totalSamples
        } else {
            sampleHolder.value
        }
    }
    fun findNode(i: Int): Node {
        checkIndex(i)
        val cache = this.extra as Node?
        if (cache != null) {
            val size = cache.size
            val start = cache.startIndex
            if (i < size + start && start <= i) {
                return cache
            }
        }

        val nodeArray = this.payload as NodeArray
        val node = nodeArray.content[ArrayUtils.binarySearch(i, nodeArray)] as Node
        this.extra = node
        return node
    }
    fun notifyResponse(request: RequestInfo?, response: ResponseHolder?) {
        for (holder in extra as CopyOnWriteArrayList<Listener>) {
            val listener = holder.listener
            AndroidUtil.postOrRun(
                    holder.handler,
                    ListenerTask(this, listener, request, response, 2)
            )
        }
    }

    override fun toString(): String {
        when (this.kind) {
            17 -> {
                val builder = StringBuilder()
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1. For example, "HTTP/1.1 200
                // OK", or "... null" when there is no message.
                if (payload as Protocol == Protocol.HTTP_1_0) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }

                builder.append(' ').append(index).append(' ').append(extra as String?)
                return builder.toString()
            }

            else -> return super.toString()
        }
    }

    fun notifyHeaders(request: RequestInfo?, response: ResponseHolder?) {
        for (holder in extra as CopyOnWriteArrayList<Listener>) {
            val listener = holder.listener
            AndroidUtil.postOrRun(
                    holder.handler, ListenerTask(this, listener, request, response, 1)
            )
        }
    }

    fun notifyFailure(request: RequestInfo?, response: ResponseHolder?, ioe: IOException?, wasCanceled: Boolean) {
        val holders = extra as CopyOnWriteArrayList<Listener>
        for (holder in holders) {
            val listener = holder.listener
            AndroidUtil.postOrRun(
                    holder.handler,
                    FailureTask(this, listener, request, response, ioe, wasCanceled, 1)
            )
        }
    }

    fun applyImageAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val imageView = payload as ImageView
        val context = imageView.context
        val attrs = ImageAttrs.IMAGE_VIEW
        // The wrapper must be recycled on every path, including the exceptions that are thrown
        // again below.
        val wrapper: TypedArrayWrapper = TypedArrayWrapper.obtain(context, set, attrs, defStyleAttr, 0)

        val view: View = payload as ImageView
        val viewContext = view.context
        AttributeSaver.saveAttributeData(view, viewContext, attrs, set, wrapper.wrapped as TypedArray, defStyleAttr, 0)

        var drawable: Drawable?
        try {
            drawable = imageView.drawable
        } catch (e: Throwable) {
            wrapper.recycle()
            throw e
        }

        val typedArray = wrapper.wrapped as TypedArray
        try {
            // A drawable is loaded from the attribute only when the view has none yet.
            if (drawable == null) {
                val resourceId = typedArray.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = ResourceLoader.getDrawable(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }

            if (drawable != null) {
                AppCore.fixDrawable(drawable)
            }

            if (typedArray.hasValue(2)) {
                ImageViewCompat.setImageTintList(imageView, wrapper.getColorStateList(2))
            }

            if (typedArray.hasValue(3)) {
                ImageViewCompat.setImageTintMode(imageView, AppCore.parseTintMode(typedArray.getInt(3, -1), null))
            }
        } catch (e: Throwable) {
            wrapper.recycle()
            throw e
        }

        wrapper.recycle()
    }

    fun notifyRequest(request: RequestInfo?, response: ResponseHolder?) {
        for (holder in extra as CopyOnWriteArrayList<Listener>) {
            val listener = holder.listener
            AndroidUtil.postOrRun(
                    holder.handler,
                    ListenerTask(this, listener, request, response, 0)
            )
        }
    }
    fun onPreMigrate(database: Database) {
        // no-op
    }

    fun createSchema(database: Database) {
        val sql =
            "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'"
        // A database counts as empty when it has no entries besides android_metadata. Only a
        // non-empty, pre-packaged file goes through schema validation.
        val empty: Boolean = database.query(sql).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) == 0
        }
        val delegate = extra as RoomOpenHelper.Delegate
        delegate.createAllTables(database)
        if (!empty) {
            val validation = delegate.onValidateSchema(database)
            if (!validation.isValid) {
                throw IllegalStateException(
                    ("Pre-packaged database has an invalid schema: " + validation.expectedFoundMsg)
                )
            }
        }
        database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41de0ec7ba512663d851508fe98662b0')")
        val appDatabase: AppDatabase = delegate.b as AppDatabase_Impl
        val callbacks = appDatabase.callbacks
        // the registered callback types are not part of this build, so any registered callback fails here
        if (callbacks != null && callbacks.size > 0) {
            throw NullPointerException()
        }
    }

    fun upgradeSchema(database: Database, oldVersion: Int, newVersion: Int) {
        migrate(database, oldVersion, newVersion)
    }

    fun validateSchemaOnOpen(database: Database) {
        val hasMasterTable: Boolean = database.query(
            "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'"
        ).use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) != 0
        }

        if (hasMasterTable) {
            val hash: String? = database.runQuery(
                    Query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 3)
                ).use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                }

            // Two identity hashes are accepted. A missing row reads as null and is rejected.
            if ("41de0ec7ba512663d851508fe98662b0" != hash && "444cf5db1327b4286c3e977abf50fd69" != hash) {
                throw IllegalStateException(
                    CartUtil.appendText(
                        "Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 41de0ec7ba512663d851508fe98662b0, found: ",
                        hash
                    )
                )
            }
        } else {
            // When room_master_table is missing, the schema is validated and then stamped, as on
            // creation.
            val validation = (extra as RoomOpenHelper.Delegate).onValidateSchema(database)
            if (!validation.isValid) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + validation.expectedFoundMsg)
            }
            database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41de0ec7ba512663d851508fe98662b0')")
        }
        val delegate = extra as RoomOpenHelper.Delegate
        (delegate.b as AppDatabase_Impl).database = database
        val appDatabase: AppDatabase = delegate.b as AppDatabase_Impl
        val tracker = appDatabase.tracker
        // Trigger setup runs once per tracker under its lock. A second open only logs.
        synchronized(tracker.lock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
            } else {
                database.execSql("PRAGMA temp_store = MEMORY;")
                database.execSql("PRAGMA recursive_triggers='ON';")
                database.execSql("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                tracker.syncTriggers(database)
                tracker.cleanupStatement = database.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                tracker.initialized = true
            }
        }

        val callbacks = (delegate.b as AppDatabase_Impl).callbacks
        // the registered callback types are not part of this build, so any registered callback fails here
        if (callbacks != null && callbacks.size > 0) {
            throw NullPointerException()
        }
        // The migration config is dropped after a successful open, so a later migrate call on this
        // instance can only throw.
        payload = null
    }
    fun migrate(database: Database, startVersion: Int, endVersion: Int) {
        val config = payload as Migrations?
        val delegate = extra as RoomOpenHelper.Delegate
        if (config != null) {
            val container = config.container
            val matchedMigrations: List<Migration>?
            if (startVersion != endVersion) {
                val upgrade = endVersion > startVersion
                val migrations = ArrayList<Migration>()
                var start = startVersion
                var pathFound = true
                // The search is greedy. An upgrade takes the highest target no greater than
                // endVersion from each step, and a downgrade takes the lowest target no lower than
                // it. For example, 1→4 with 1→2, 1→3, 2→4 and 3→4 picks 1→3 and then 3→4.
                while (if (upgrade) start < endVersion else start > endVersion) {
                    val targetMap = container.migrations[start] as TreeMap<Int, Migration>?
                    if (targetMap == null) {
                        pathFound = false
                        break
                    }

                    var found = false
                    val keys = if (upgrade) targetMap.descendingKeySet() else targetMap.keys
                    for (targetVersion in keys) {
                        val inRange = if (upgrade) {
                            start + 1 <= targetVersion && targetVersion <= endVersion
                        } else {
                            endVersion <= targetVersion && targetVersion < start
                        }
                        if (inRange) {
                            migrations.add(targetMap[targetVersion]!!)
                            start = targetVersion
                            found = true
                            break
                        }
                    }

                    if (!found) {
                        pathFound = false
                        break
                    }
                }

                matchedMigrations = if (pathFound) migrations else null
            } else {
                // When the versions are equal, the list is empty. The triggers are still dropped,
                // and the schema is still checked and stamped.
                matchedMigrations = emptyList()
            }

            if (matchedMigrations != null) {
                val triggerNames = buildList<String>(10) {
                    database.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                        while (cursor.moveToNext()) {
                            add(cursor.getString(0))
                        }
                    }
                }
                // Only triggers whose names begin with room_fts_content_sync_ are dropped, and
                // this happens before any migration runs.
                for (triggerName in triggerNames) {
                    if (triggerName.startsWith("room_fts_content_sync_", false)) {
                        database.execSql("DROP TRIGGER IF EXISTS " + triggerName)
                    }
                }

                for (migration in matchedMigrations) {
                    migration.migrate(database)
                }

                val validation = delegate.onValidateSchema(database)
                if (!validation.isValid) {
                    throw IllegalStateException("Migration didn't properly handle: " + validation.expectedFoundMsg)
                }

                database.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                database.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41de0ec7ba512663d851508fe98662b0')")
                return
            }
        }

        // With no usable path, the code throws unless a config exists and reports that this step
        // needs no migration. Only then are all listed tables dropped and rebuilt.
        val migrationPaths = payload as Migrations?
        if (migrationPaths == null || migrationPaths.isMigrationRequired(startVersion, endVersion)) {
            throw IllegalStateException(
                LayoutInflaterHelper.concat(
                    "A migration from ",
                    startVersion,
                    " to ",
                    endVersion,
                    " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
                )
            )
        }

        database.execSql("DROP TABLE IF EXISTS `menu_categories`")
        database.execSql("DROP TABLE IF EXISTS `menu_items`")
        database.execSql("DROP TABLE IF EXISTS `modifier_groups`")
        database.execSql("DROP TABLE IF EXISTS `modifier_items`")
        database.execSql("DROP TABLE IF EXISTS `ingredients`")
        database.execSql("DROP TABLE IF EXISTS `allergens`")
        database.execSql("DROP TABLE IF EXISTS `stores`")
        database.execSql("DROP TABLE IF EXISTS `facilities`")
        database.execSql("DROP TABLE IF EXISTS `menu_categories_entity`")
        database.execSql("DROP TABLE IF EXISTS `menu_items_entity`")
        database.execSql("DROP TABLE IF EXISTS `allergens_entity`")
        val appDatabase: AppDatabase = delegate.b as AppDatabase_Impl
        val callbacks = appDatabase.callbacks
        // the registered callback types are not part of this build, so any registered callback fails here
        if (callbacks != null && callbacks.size > 0) {
            throw NullPointerException()
        }

        delegate.createAllTables(database)
    }

    fun appendPair(key: Any?, value: Any?) {
        // Pairs are stored flat, with key i at 2i and value i at 2i + 1. Example: a fourth pair
        // (index 3) needs 8 slots.
        val needed = (index + 1) * 2
        val entries = payload as Array<Any?>
        if (needed > entries.size) {
            payload = Arrays.copyOf(entries, CapacityPolicy.expandedCapacity(entries.size, needed))
        }

        // The array may already have grown before a null key or value is rejected. The count does
        // not change on rejection.
        Preconditions.checkEntryNotNull(key, value)
        val array = payload as Array<Any?>
        val count = index
        val slot = count * 2
        array[slot] = key
        array[slot + 1] = value
        index = count + 1
    }

    fun setImageResource(resId: Int) {
        val imageView = payload as ImageView
        // resId 0 clears the image. The tint is applied again after any change.
        if (resId != 0) {
            val drawable: Drawable? = ResourceLoader.getDrawable(imageView.context, resId)
            if (drawable != null) {
                AppCore.fixDrawable(drawable)
            }

            imageView.setImageDrawable(drawable)
        } else {
            imageView.setImageDrawable(null)
        }

        updateDrawableTint()
    }

    fun split(sequence: CharSequence): List<String> {
        val strategy = extra as ParserHolder
        val iterator = SplitIterator(strategy, this, sequence)
        val parts: ArrayList<String> = ArrayList<String>()

        while (iterator.hasNext()) {
            parts.add(iterator.next() as String)
        }

        return Collections.unmodifiableList(parts)
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseGradient(resources: Resources, id: Int, theme: Resources.Theme?): MultiTask {
            val parser = resources.getXml(id)
            val attrs = Xml.asAttributeSet(parser)

            var type: Int
            // Parse events are skipped until the first start tag. Reaching the end of the document
            // first is an error.
            do {
                type = parser.next()
            } while (type != 2 && type != 1)

            if (type != 2) {
                throw XmlPullParserException("No start tag found")
            }

            val name = parser.name
            if (name != "gradient") {
                // A selector becomes a color list, with its default color as the plain color.
                if (name != "selector") {
                    throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + name)
                }
                val colorList = ColorStateListInflater.inflate(resources, parser, attrs, theme)
                return MultiTask(null, colorList, colorList.defaultColor)
            }

            val tagName = parser.name
            if (tagName != "gradient") {
                throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + tagName)
            }

            val array = GradientInflater.obtainAttributes(resources, theme, attrs, ColorAttrs.GRADIENT)
            // Each attribute is read only when it is present in the XML. Otherwise it is 0.
            val startX =
                if (GradientInflater.hasAttribute(parser, "startX")) array.getFloat(8, 0.0f) else 0.0f
            val startY =
                if (GradientInflater.hasAttribute(parser, "startY")) array.getFloat(9, 0.0f) else 0.0f
            val endX =
                if (GradientInflater.hasAttribute(parser, "endX")) array.getFloat(10, 0.0f) else 0.0f
            val endY =
                if (GradientInflater.hasAttribute(parser, "endY")) array.getFloat(11, 0.0f) else 0.0f
            val centerX =
                if (GradientInflater.hasAttribute(parser, "centerX")) array.getFloat(3, 0.0f) else 0.0f
            val centerY =
                if (GradientInflater.hasAttribute(parser, "centerY")) array.getFloat(4, 0.0f) else 0.0f
            val gradientType =
                if (GradientInflater.hasAttribute(parser, "type")) array.getInt(2, 0) else 0
            val startColor =
                if (GradientInflater.hasAttribute(parser, "startColor")) array.getColor(0, 0) else 0
            val hasCenterColor = GradientInflater.hasAttribute(parser, "centerColor")
            val centerColor =
                if (GradientInflater.hasAttribute(parser, "centerColor")) array.getColor(7, 0) else 0
            val endColor =
                if (GradientInflater.hasAttribute(parser, "endColor")) array.getColor(1, 0) else 0
            val tileMode =
                if (GradientInflater.hasAttribute(parser, "tileMode")) array.getInt(6, 0) else 0
            val gradientRadius =
                if (GradientInflater.hasAttribute(parser, "gradientRadius")) array.getFloat(5, 0.0f) else 0.0f
            array.recycle()
            val innerDepth = parser.depth + 1
            val offsets: ArrayList<Float> = ArrayList<Float>(20)
            val colors: ArrayList<Int> = ArrayList<Int>(20)

            while (true) {
                val next = parser.next()
                if (next == 1) {
                    break
                }

                val depth = parser.depth
                // An end tag above the item depth closes the gradient. Only direct <item> children
                // are read.
                if (depth < innerDepth && next == 3) {
                    break
                }

                if (next == 2 && depth <= innerDepth && parser.name == "item") {
                    val itemArray = GradientInflater.obtainAttributes(resources, theme, attrs, ColorAttrs.GRADIENT_ITEM)
                    val hasColor = itemArray.hasValue(0)
                    val hasOffset = itemArray.hasValue(1)
                    // Every item needs both a color and an offset.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!")
                    }

                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }

            val stops = GradientStops()
            // Explicit items take priority. Without them, a center color gives three stops at 0,
            // 0.5 and 1, and otherwise start and end give stops at 0 and 1.
            if (colors.size > 0) {
                val size = colors.size
                stops.colors = IntArray(size)
                stops.offsets = FloatArray(size)

                for (i in 0 until size) {
                    (stops.colors as IntArray)[i] = colors[i]
                    (stops.offsets as FloatArray)[i] = offsets[i]
                }
            } else if (hasCenterColor) {
                stops.colors = intArrayOf(startColor, centerColor, endColor)
                stops.offsets = floatArrayOf(0.0f, 0.5f, 1.0f)
            } else {
                stops.colors = intArrayOf(startColor, endColor)
                stops.offsets = floatArrayOf(0.0f, 1.0f)
            }

            val shader: Shader
            // Type 1 is radial, and it requires a radius above 0. Type 2 is sweep and ignores
            // tileMode. Anything else is linear.
            if (gradientType != 1) {
                if (gradientType != 2) {
                    val mode: Shader.TileMode = when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }

                    shader = LinearGradient(
                        startX,
                        startY,
                        endX,
                        endY,
                        stops.colors as IntArray,
                        stops.offsets as FloatArray,
                        mode
                    )
                } else {
                    shader = SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray)
                }
            } else {
                if (gradientRadius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }

                val mode: Shader.TileMode = when (tileMode) {
                    1 -> Shader.TileMode.REPEAT
                    2 -> Shader.TileMode.MIRROR
                    else -> Shader.TileMode.CLAMP
                }

                shader = RadialGradient(
                    centerX,
                    centerY,
                    gradientRadius,
                    stops.colors as IntArray,
                    stops.offsets as FloatArray,
                    mode
                )
            }

            return MultiTask(shader, null, 0)
        }

        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // Neither ":memory:" nor a blank name ever touches disk. A failed delete is only
            // logged.
            if (!fileName.equals(":memory:", ignoreCase = true)) {
                if (fileName.trim { it <= ' ' }.isEmpty()) {
                    return
                }

                Log.w("SupportSQLite", "deleting the database file: " + fileName)
                try {
                    SQLiteDatabase.deleteDatabase(File(fileName))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }
}
