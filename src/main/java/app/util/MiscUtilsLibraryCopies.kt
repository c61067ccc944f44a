/*
 * Utility functions with no shared state: bit-stream parsers over BitReader, Compose modifier,
 * text-field, snapshot and saveable helpers, a color blend, a name check, Volley request-queue
 * setup, a status-line parser and a JSON registry loader. The only functions that call each other
 * are parseRotations, which gets its entry count from readVariableLength, and interpolateColor,
 * which goes through srgbToLinear and linearToSrgb. Every bit parser advances the reader it is
 * given, so callers must pass it positioned at the field in question.
 */
package app.util

import android.content.Context
import androidx.compose.foundation.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import app.bits.BitReader
import app.collections.Assertions
import app.compose.OwnerView
import app.compose.StateHolder
import app.core.MultiHandler
import app.entries.EntryRecord
import app.errors.ErrorReporter
import app.http.HttpProtocol
import app.math.CheckedMath
import app.net.BlockingQueueHolder
import app.net.NetworkDispatcher
import app.net.RequestQueue
import app.network.HttpStackAdapter
import app.render.NameRenderer
import app.tasks.MultiTask
import com.android.volley.toolbox.DiskBasedCache
import com.quadadex.cart.CartUtil
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import java.net.ProtocolException
import org.json.JSONObject
import sorting.comparators.SnapshotHost
import sorting.comparators.SnapshotObserver
import sorting.comparators.SnapshotOwner
import sorting.comparators.SnapshotPriority

/**
 * Top-level functions of MiscUtils.kt that are copies of library internals and have no caller in
 * the app, moved here verbatim (this file stays out of the build): media3 bit-reader parsers,
 * Compose modifier/text-field/snapshot/saveable helpers, a color interpolation over Compose's
 * lerp, kotlin-reflect's name check, Volley's request-queue start-up (private queue fields),
 * OkHttp's status-line parser and a JSON entry registry no served jar declares.
 */
object MiscUtilsLibraryCopies {
/**
 * Mode 0 skips a fixed block and returns. Mode 1 skips 7 bits per entry. Mode 2 reads each entry
 * in full. Mode 3 reads the count and nothing more. If readVariableLength returns -1, count
 * becomes 0.
 */
fun parseRotations(reader: BitReader) {
    val mode = reader.readBits(2)
    var angleBits = 6
    if (mode == 0) {
        reader.skipBits(6)
        return
    }
    var flagBits = 5
    val count = readVariableLength(reader, 5, 8, 16) + 1

    if (mode == 1) {
        reader.skipBits((count * 7))
    } else if (mode == 2) {
        val fineGrained = reader.readBit()
        val multiplier = if (fineGrained) 1 else 5
        // The fine flag sets the field widths (7 and 8 bits, against 5 and 6) and a step of 1
        // instead of 5, so a 6-bit value of 36 gives an angle of 180.
        if (fineGrained) {
            flagBits = 7
        }
        if (fineGrained) {
            angleBits = 8
        }

        // The index may advance twice in one pass, so a plain range loop does not fit here.
        var index = 0
        while (index < count) {
            val angle: Int
            if (reader.readBit()) {
                reader.skipBits(7)
                angle = 0
            } else {
                if (reader.readBits(2) == 3 && reader.readBits(flagBits) * multiplier != 0) {
                    reader.skipFlag()
                }
                angle = reader.readBits(angleBits) * multiplier
                if (angle != 0 && angle != 180) {
                    reader.skipFlag()
                }
                reader.skipFlag()
            }
            // For angles other than 0 and 180, a set bit here makes the current entry count as
            // two.
            if (angle != 0 && angle != 180 && reader.readBit()) {
                index++
            }
            index++
        }
    }
}

fun Modifier.applyCompositionModifier(state: StateHolder): Modifier =
    this.then(e_2(state, false, null, true))

/**
 * Keys whose value is not an object are skipped, and so are entries without a "k". For example
 * {"a":{"k":"x,y","v":"2"}} adds EntryRecord("a", "2", ["x", "y"]).
 */
fun parseEntries(obj: JSONObject) {
    val ks = obj.keys()
    while (ks.hasNext()) {
        val k = ks.next()
        val en = obj.optJSONObject(k) ?: continue
        val v = en.optString("k")
        val ver = en.optString("v")
        if (v.isEmpty()) {
            continue
        }

        val versions = EntryRecord.registry()
        versions.add(EntryRecord(k, ver, v.split(",")))
    }
}

fun interpolateColor(start: Int, f: Float, end: Int): Int {
    // Equal colors return at once, so the sRGB round trip can't shift them by a rounding step.
    if (start == end) {
        return start
    }
    // Alpha is interpolated as it stands. Only the red, green and blue channels go through
    // srgbToLinear before blending and linearToSrgb after it.
    val startA = ((start shr 24) and 0xff) / 255.0f
    val startR = srgbToLinear(((start shr 16) and 0xff) / 255.0f)
    val startG = srgbToLinear(((start shr 8) and 0xff) / 255.0f)
    val startB = srgbToLinear((start and 0xff) / 255.0f)
    val endA = ((end shr 24) and 0xff) / 255.0f
    val endR = srgbToLinear(((end shr 16) and 0xff) / 255.0f)
    val endG = srgbToLinear(((end shr 8) and 0xff) / 255.0f)
    val endB = srgbToLinear((end and 0xff) / 255.0f)

    // convert to srgb space
    val a = CartUtil.interpolate(endA, startA, f, startA)
    val r = linearToSrgb(CartUtil.interpolate(endR, startR, f, startR)) * 255.0f
    val g = linearToSrgb(CartUtil.interpolate(endG, startG, f, startG)) * 255.0f
    val b = linearToSrgb(CartUtil.interpolate(endB, startB, f, startB)) * 255.0f

    return Math.round(a * 255.0f) shl 24 or
            (Math.round(r) shl 16) or
            (Math.round(g) shl 8) or
            Math.round(b)
}

/**
 * Using min and max keeps the range ascending even when the selection was made backwards.
 */
fun TextFieldValue.getSelectedText(): AnnotatedString {
    return annotatedString.subSequence(
        startIndex = selection.min,
        endIndex = selection.max
    )
}

/**
 * The end is clamped to the text length: with text length 10, a cursor at 8 and 5 characters asked
 * for, this returns 8 until 10.
 */
fun TextFieldValue.getTextAfterCursor(characters: Int): AnnotatedString {
    return annotatedString.subSequence(
        startIndex = selection.max,
        endIndex = minOf(selection.max + characters, text.length)
    )
}

/**
 * The start is clamped at 0, so asking for more characters than lie before the cursor returns
 * everything from the start.
 */
fun TextFieldValue.getTextBeforeCursor(characters: Int): AnnotatedString {
    return annotatedString.subSequence(
        startIndex = maxOf(0, selection.min - characters),
        endIndex = selection.min
    )
}

/**
 * Returns the rendered name only when isApplicable is false, and null otherwise.
 */
fun getNameIfApplicable(
    renderer: NameRenderer,
    functionDescriptor: FunctionDescriptor
) = if (!renderer.isApplicable(functionDescriptor)) renderer.renderedName() else null

fun newRequestQueue(context: Context): RequestQueue {
    val stack = MultiHandler(HttpStackAdapter(17))

    // The cache directory is resolved lazily, on the cache thread.
    val cache = DiskBasedCache(DiskBasedCache.FileSupplier { java.io.File(context.applicationContext.cacheDir, "volley") })

    val queue = RequestQueue(cache, stack)
    // Any dispatchers the constructor made are stopped before the new ones start, so no old thread
    // keeps taking requests off the same queues.
    queue.cacheDispatcher?.quit()
    queue.networkDispatchers.forEach {
        if (it != null) {
            it.quit = true
            it.interrupt()
        }
    }

    val cacheDispatcher = BlockingQueueHolder(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
    queue.cacheDispatcher = cacheDispatcher
    cacheDispatcher.start()

    // One dispatcher is started for each slot in networkDispatchers, so the array's size sets how
    // many run in parallel.
    for (i in queue.networkDispatchers.indices) {
        val networkDispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
        queue.networkDispatchers[i] = networkDispatcher
        networkDispatcher.start()
    }

    return queue
}

fun SnapshotHost.observeSnapshotChanges(block: () -> Unit) {
    // The observer is created on the first call and stored on the host, so later calls reuse it.
    var owner = snapshotObserver
    if (owner == null) {
        owner = SnapshotObserver(this as SnapshotOwner)
        snapshotObserver = owner
    }

    (ErrorReporter.findOwner(this) as OwnerView).snapshotObserver.observe(
        owner,
        SnapshotPriority.ON_READS_CHANGED,
        block
    )
}

/**
 * "HTTP/1.1 200 OK" gives HTTP_1_1, 200 and "OK". "ICY 200 OK" gives HTTP_1_0. "HTTP/1.1 200"
 * gives an empty message.
 */
fun parseStatusLine(statusLine: String): MultiTask {
    val codeStart: Int
    val protocol: HttpProtocol
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        protocol = when (statusLine[7]) {
            '0' -> HttpProtocol.HTTP_1_0
            '1' -> HttpProtocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        protocol = HttpProtocol.HTTP_1_0 // Shoutcast uses ICY.
        codeStart = 4
    }
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = try {
        statusLine.substring(codeStart, codeStart + 3).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // Anything after the three digits must start with a space, so "HTTP/1.1 2000" is rejected.
    val message = when {
        (statusLine.length <= codeStart + 3) -> ""
        (statusLine[codeStart + 3] != ' ') -> throw ProtocolException("Unexpected status line: $statusLine")
        else -> statusLine.substring(codeStart + 4)
    }
    return MultiTask(protocol, code, message)
}

/**
 * Each stage is read only when the one before it is all ones. With 5, 8 and 16, a first value of
 * 31 followed by 10 gives 41. The function returns -1 if the reader runs out of bits at any stage.
 */
fun readVariableLength(reader: BitReader, firstBitsToRead: Int, secondBitsToRead: Int, thirdBitsToRead: Int): Int {
    Assertions.assertTrue(maxOf(firstBitsToRead, secondBitsToRead, thirdBitsToRead) <= 31)
    val initialVal = (1 shl firstBitsToRead) - 1
    val secondMax = (1 shl secondBitsToRead) - 1
    CheckedMath.multiply(CheckedMath.multiply(initialVal, secondMax), 1 shl thirdBitsToRead)
    if (reader.bitsAvailable() < firstBitsToRead) {
        return -1
    }
    var out = reader.readBits(firstBitsToRead)
    if (out == initialVal) {
        if (reader.bitsAvailable() < secondBitsToRead) {
            return -1
        }
        val secondBits = reader.readBits(secondBitsToRead)
        out += secondBits
        if (secondBits == secondMax) {
            if (reader.bitsAvailable() < thirdBitsToRead) {
                return -1
            }
            out += reader.readBits(thirdBitsToRead)
        }
    }
    return out
}

/**
 * The StateHolder starts at 0 and is kept across recreation through StateHolder.Saver.
 */
@Composable
fun rememberDefaultState(): StateHolder = rememberSaveable(
    saver = StateHolder.Saver
) {
    StateHolder(0)
}

fun skipHeaderFields(reader: BitReader) {
    reader.skipBits(3)
    reader.skipBits(8)
    // Both flags are read before either optional field is skipped, because the fields come after
    // the two flag bits in the stream.
    val firstFlag = reader.readBit()
    val secondFlag = reader.readBit()
    if (firstFlag) {
        reader.skipBits(5)
    }
    if (secondFlag) {
        reader.skipBits(6)
    }
}
}
