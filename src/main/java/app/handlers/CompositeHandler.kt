package app.handlers

import io.reactivex.functions.Consumer
import D4.ResultCallback
import S2.ClockSource
import T9.DataLengthSource
import U2.SubtitleParser
import U2.SubtitleParserFactory
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import P0.FontFlags
import P0.FontStyle
import androidx.emoji2.text.EmojiSpan
import analytics.AnalyticsHolder
import k4.DigestWrapper
import x2.DataSpec
import x2.FixedPositionSupplier
import x2.PositionSupplier
import d2.HandlerMessage
import he.TypedValue
import he.ValueProvider
import be.OrderTypeDialog
import be.ResponseTypeA
import be.ResponseTypeB
import ee.ResponseTypeC
import app.dispatch5.ApiCallback
import U6.CueManager
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import logging.ErrorLogger
import androidx.viewbinding.ViewBindings
import api.ApiClient

import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import android.view.View
import android.view.inputmethod.InputConnection

import androidx.constraintlayout.widget.ConstraintLayout

import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

import kotlin.math.max
import kotlin.math.min

// handlerType selects which behaviour the shared callbacks use.
class CompositeHandler(@JvmField val handlerType: Int) :
    Consumer<Any?>,
    ApiCallback,
    ClockSource,
    DataLengthSource,
    SubtitleParserFactory,
    ValueProvider,
    ResultCallback {

    override fun getKeyFactory(algorithm: String, keyManagerFactory: Provider?): Any {
        // With a null provider, the factory comes from the default provider lookup.
        return keyManagerFactory?.let { provider ->
            KeyFactory.getInstance(algorithm, provider)
        } ?: KeyFactory.getInstance(algorithm)
    }

    /**
     * A null throwable is replaced by a NullPointerException, so the wrapped exception always has
     * a cause.
     */
    override fun accept(u: Any?) {
        val it = u as Throwable?
        RxJavaPlugins.onError(
            OnErrorNotImplementedException(
                "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $it",
                it ?: NullPointerException()
            )
        )
    }

    override fun createParser(message: HandlerMessage): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getSupportLevel(message: HandlerMessage): Int {
        return 1
    }

    override fun createClock(): PositionSupplier {
        return FixedPositionSupplier(-9223372036854775807L)
    }

    override fun getDataLength(dataSpec: DataSpec): Long {
        return -1L
    }

    override fun createDigest(): Any? {
        return try {
            // Every Java platform must provide SHA-256, so the catch only rethrows the checked
            // exception as an unchecked one.
            DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun onTimeUpdate(positionUs: Long) {}

    override fun isSupported(message: HandlerMessage): Boolean {
        return false
    }

    private fun ignoreResult(value: Any?) {}
    private fun ignoreLoad(value: Any?) {}
    private fun ignoreNext(value: Any?) {}
    private fun ignoreMark(value: Any?) {}
    private fun ignoreQueue(value: Any?) {}

    override fun valueOfType(number: Int): TypedValue? {
        // Any handlerType other than 13, 14 or 15, including 4 and 5, falls back to ResponseTypeC.
        return when (handlerType) {
            13 -> ResponseTypeA.valueOf(number)
            14 -> ResponseTypeB.valueOf(number)
            15 -> OrderTypeDialog.valueOf(number)
            else -> ResponseTypeC.valueOf(number)
        }
    }

    override fun onError(error: Any?) {
        when (handlerType) {
            // Type 4 clears the session and tracks "login" on error as well as on success.
            4 -> {
                ErrorLogger.log(error)
                CueManager.clearSession()
                AnalyticsHolder.tracker?.track("login")
            }
            5 -> {
                ErrorLogger.log(error)
            }
            // Types 17 and 19 drop the error without logging it.
            17 -> {
            }
            18 -> {
                ErrorLogger.log(error)
            }
            20 -> {
                ErrorLogger.log(error)
            }
            19 -> {
            }
            21 -> {
                ErrorLogger.log(error)
            }
            else -> ErrorLogger.log(error)
        }
    }

    override fun onSuccess(data: Any?) {
        when (handlerType) {
            4 -> {
                // Type 4 ignores any result that is not a JSONObject.
                if (data is org.json.JSONObject) {
                    try {
                        AppPreferences.getInstance().saveConsumerData(data.toString())
                        CueManager.clearSession()
                        AnalyticsHolder.tracker?.track("login")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        CueManager.clearSession()
                        AnalyticsHolder.tracker?.track("login")
                    }
                }
            }
            5 -> {
                // Kotlin's toString on a null value yields "null", so a null result is shown as
                // that text instead of throwing.
                CueManager.show(data.toString())
            }
            17 -> {
            }
            18 -> {
                CueManager.show(data.toString())
            }
            20 -> {
                CueManager.show(data.toString())
                // The refresh runs only for a stored customer with a non-empty device id.
                if (SessionPrefs.getInstance().hasCustomer()) {
                    if (SessionPrefs.getInstance().getDeviceId().isNotEmpty()) {
                        ApiClient.instance().refresh(
                            SessionPrefs.getInstance().getDeviceId(),
                            LocaleHelper.getInstance().getLanguageCode(),
                            AnalyticsHolder(20)
                        )
                    }
                }
            }
            19 -> {
            }
            21 -> {

            }
            else -> {
               CueManager.show(data.toString())
            }
        }
    }

    companion object {

        // Binary search over the newline-separated rules in domainBytes for the labels of rules, starting at label index wildcards.
        @JvmStatic
        fun findMatchingRule(domainBytes: ByteArray, rules: Array<ByteArray>, wildcards: Int): String? {
            // domainBytes must be sorted bytewise, one entry per line, and every entry must end
            // with '\n', because the scan at 215 only stops at a newline.
            var lo: Int
            var hi = domainBytes.size
            lo = 0
            while (lo < hi) {
                // Steps back from the midpoint to the '\n' before the current line, or to -1 for
                // the first line, so the line always starts at mid + 1.
                var mid = (lo + hi) / 2
                while (true) {
                    if (mid <= -1) break
                    if (domainBytes[mid] != 0x0A.toByte()) { mid -= 1; continue }
                    break
                }

                // A line holds at least one byte, so the search for its terminating newline starts
                // one past the line start.
                var newline = mid + 2
                while (domainBytes[newline] != 0x0A.toByte()) newline += 1

                var matchCompareResult = 0
                var expectedCompareResult = wildcards
                var depth = 0
                var pos = 0
                var linePos = 0

                while (true) {
                    val expectedByte: Int
                    // The rules are compared as if joined by '.', so the labels ["a", "b"] from
                    // index wildcards are matched as "a.b".
                    if (depth == 1) {
                        depth = 0
                        matchCompareResult = 46
                    } else {
                        // Both sides are masked to 0..255 so bytes compare unsigned, matching a
                        // bytewise sort order.
                        expectedByte = rules[expectedCompareResult][pos].toInt() and 255
                        matchCompareResult = expectedByte
                    }

                    val byte = domainBytes[mid + 1 + linePos].toInt() and 255

                    matchCompareResult -= byte

                    if (matchCompareResult != 0) break
                    linePos += 1
                    pos += 1
                    if (linePos == newline - (mid + 1)) break
                    if (rules[expectedCompareResult].size == pos) {
                        if (expectedCompareResult == rules.size - 1) {
                            break
                        }
                        expectedCompareResult = expectedCompareResult + 1
                        depth = 1
                        // Set to -1 so the increment after comparing the '.' leaves pos at 0 for
                        // the next label.
                        pos = -1
                    }
                }

                // A negative result means the rule sorts before this line, so the search continues
                // in the lower half.
                if (matchCompareResult < 0) {
                    hi = mid
                } else if (matchCompareResult > 0) {
                    lo = newline + 1
                } else {
                    // When one side is a prefix of the other, the shorter one sorts first, so the
                    // remaining byte counts decide the direction.
                    var domainNodesLeft = newline - (mid + 1) - linePos
                    var ruleNodesLeft = rules[expectedCompareResult].size - pos
                    var i = expectedCompareResult + 1
                    while (i < rules.size) {
                        ruleNodesLeft += rules[i].size
                        i += 1
                    }
                    when {
                        ruleNodesLeft < domainNodesLeft -> hi = mid
                        ruleNodesLeft > domainNodesLeft -> lo = newline + 1
                        else -> return String(domainBytes, mid + 1, newline - (mid + 1), StandardCharsets.UTF_8)
                    }
                }
            }

            return null
        }

        @JvmStatic
        fun bind(view: View): CompositeHandler {
            // Throws ClassCastException if the view is not a ConstraintLayout.
            val root = view as ConstraintLayout
            (ViewBindings.findChildViewById(view, 2131363860) as ShimmerFrameLayout?) ?: run {
                val resourceName = root.resources.getResourceName(2131363860)
                // Fails fast with the resource name, so a missing shimmer view is easy to trace.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Type 26 has no case of its own, so it takes the else branches.
            return CompositeHandler(26)
        }

        @JvmStatic
        fun createTypeface(
            fontFamily: String?,
            fontStyle: FontStyle,
            textOptions: Int
        ): Typeface {
            // The fast path returns the shared default typeface only for options flag 0, NORMAL
            // style and no family.
            if (FontFlags.matches(textOptions, 0) && fontStyle == FontStyle.NORMAL && (fontFamily == null || fontFamily.isEmpty())) {
                return Typeface.DEFAULT
            }
            val baseTypeface = if (fontFamily == null) {
                Typeface.DEFAULT
            } else {
                Typeface.create(fontFamily, Typeface.NORMAL)
            }
            // Flag 1 of textOptions is passed as the italic argument.
            return Typeface.create(baseTypeface, fontStyle.weight, FontFlags.matches(textOptions, 1))
        }

        // Deletes the text around a collapsed selection, widened to cover any touching marker spans.
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var start: Int
            var end: Int
            if (editable == null || inputConnection == null) {
                return false
            }
            if (beforeLength < 0 || afterLength < 0) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            // Only a collapsed selection (a caret) is handled; any real selection returns false
            // and deletes nothing.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // Counts surrogate pairs as one code point. For "ab😀" with the caret at 4 and
            // beforeLength 1, start becomes 2.
            if (inCodePoints) {
                var err = false
                var lengthBefore = max(beforeLength, 0)
                val len = editable.length
                var posFromStart = selectionStart
                outer@
                while (true) {
                    if (posFromStart < 0 || posFromStart > len || lengthBefore < 0) {
                        selectionStart = -1
                        break
                    }
                    err = false
                    while (true) {
                        // A low surrogate sets err, so the next character back must be its high
                        // surrogate. An unpaired surrogate makes the result -1.
                        if (lengthBefore == 0) {
                            selectionStart = posFromStart
                            break@outer
                        }
                        // Running past the start of the text before the count is used up clamps to
                        // 0, unless it stops in the middle of a pair.
                        posFromStart--
                        if (posFromStart < 0) {
                            if (err) {
                                selectionStart = -1
                            } else {
                                selectionStart = 0
                            }
                            break@outer
                        }
                        val char = editable.get(posFromStart)
                        if (err) {
                            if (!Character.isHighSurrogate(char)) {
                                selectionStart = -1
                                break@outer
                            }
                            lengthBefore--
                            break
                        }
                        if (!Character.isSurrogate(char)) {
                            lengthBefore--
                        } else if (Character.isHighSurrogate(char)) {
                            selectionStart = -1
                            break@outer
                        } else {
                            err = true
                        }
                    }
                }
                var lengthAfter = max(afterLength, 0)
                posFromStart = selectionEnd
                val length2 = editable.length
                err = false
                after@
                while (true) {
                    if (posFromStart < 0 || posFromStart > length2 || lengthAfter < 0) {
                        end = -1
                        break
                    }
                    err = false
                    while (true) {
                        if (lengthAfter == 0) {
                            end = posFromStart
                            break@after
                        }
                        // Running past the end clamps to the text length, unless a high surrogate
                        // is still waiting for its low half.
                        if (posFromStart >= length2) {
                            if (err) {
                                end = -1
                            } else {
                                end = length2
                            }
                            break@after
                        } else {
                            val char2 = editable.get(posFromStart)
                            if (err) {
                                if (!Character.isLowSurrogate(char2)) {
                                    end = -1
                                    break@after
                                }
                                lengthAfter--
                                posFromStart++
                                break
                            } else if (!Character.isSurrogate(char2)) {
                                lengthAfter--
                                posFromStart++
                            } else if (Character.isLowSurrogate(char2)) {
                                end = -1
                                break@after
                            } else {
                                posFromStart++
                                err = true
                            }
                        }
                    }
                }
                // An unpaired surrogate on either side aborts the call without editing.
                if (selectionStart == -1 || end == -1) {
                    return false
                }
                start = selectionStart
            } else {
                // In UTF-16 units the range is only clamped to [0, length], so it may split a
                // surrogate pair.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            val markerSpans = editable.getSpans(start, end, EmojiSpan::class.java)
            // Returns false and leaves the text untouched unless an EmojiSpan overlaps the range.
            if (markerSpans == null || markerSpans.size <= 0) {
                return false
            }
            val spanCount = markerSpans.size
            for (index in 0 until spanCount) {
                val span = markerSpans[index]
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                // Widens the range so every touching marker span is deleted whole rather than cut
                // in half.
                start = min(spanStart, start)
                end = max(spanEnd, end)
            }
            val spanStart2 = max(start, 0)
            val spanEnd2 = min(end, editable.length)
            // The delete is wrapped in a batch edit, so it reaches the input method as one change.
            inputConnection.beginBatchEdit()
            editable.delete(spanStart2, spanEnd2)
            inputConnection.endBatchEdit()
            return true
        }

    }
}
