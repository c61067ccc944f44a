/*
 * Supplies fixed answers for several engine and factory interfaces, plus two static text helpers.
 * handlerType affects only valueOfType, where it picks the enum that looks up the number; every
 * other instance method ignores it and returns the same kind of result on each call. The companion
 * builds a Typeface from a family name, a FontStyle weight and option bits, and deletes text
 * around the cursor only when an EmojiSpan lies in the range, widening the deletion to whole
 * spans. No state is shared between members beyond handlerType.
 */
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

/**
 * CompositeHandler's members that copy library internals, moved here verbatim: Tink's KeyFactory
 * engine strategy, media3's empty subtitle-parser factory, fixed clock and unknown-length source
 * (media3 runs on a stand-in), a SHA-256 digest wrapper, protobuf enum-value lookups over R8-named
 * enums, Compose's platform typeface factory (Compose not served) and emoji2's surrounding-text
 * delete over EmojiSpan (package-private use). No app code calls them. Left out of the build.
 */
class CompositeHandlerLibraryCopies(@JvmField val handlerType: Int) :
    ClockSource,
    DataLengthSource,
    SubtitleParserFactory,
    ValueProvider,
    ResultCallback {

    override fun getKeyFactory(algorithm: String, keyManagerFactory: Provider?): Any {
        // A null provider falls back to the default KeyFactory.getInstance(algorithm) lookup;
        // either call throws NoSuchAlgorithmException for an unavailable algorithm, unchecked here
        // in Kotlin.
        return keyManagerFactory?.let { provider ->
            KeyFactory.getInstance(algorithm, provider)
        } ?: KeyFactory.getInstance(algorithm)
    }

    override fun createParser(message: HandlerMessage): SubtitleParser {
        // Every call throws, in line with isSupported answering false for each message, so callers
        // must check support before asking for a parser.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun getSupportLevel(message: HandlerMessage): Int {
        return 1
    }

    override fun createClock(): PositionSupplier {
        // Each call returns a new FixedPositionSupplier holding Long.MIN_VALUE + 1.
        return FixedPositionSupplier(-9223372036854775807L)
    }

    override fun getDataLength(dataSpec: DataSpec): Long {
        // -1 for every DataSpec, whatever it contains.
        return -1L
    }

    override fun createDigest(): Any? {
        // Each call wraps a new MessageDigest; NoSuchAlgorithmException is rewrapped as
        // RuntimeException, so callers see an unchecked failure.
        return try {
            DigestWrapper(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Time updates are ignored.
     */
    override fun onTimeUpdate(positionUs: Long) {}

    override fun isSupported(message: HandlerMessage): Boolean {
        return false
    }

    override fun valueOfType(number: Int): TypedValue? {
        // Types 13, 14 and 15 choose their own enums; any other value, including 0 or a negative
        // one, uses ResponseTypeC.
        return when (handlerType) {
            13 -> ResponseTypeA.valueOf(number)
            14 -> ResponseTypeB.valueOf(number)
            15 -> OrderTypeDialog.valueOf(number)
            else -> ResponseTypeC.valueOf(number)
        }
    }

    companion object {

        @JvmStatic
        fun createTypeface(
            fontFamily: String?,
            fontStyle: FontStyle,
            textOptions: Int
        ): Typeface {
            // The shortcut needs all three conditions: FontFlags.matches(textOptions, 0) true,
            // NORMAL style and no family name; any other combination goes through Typeface.create.
            if (FontFlags.matches(textOptions, 0) && fontStyle == FontStyle.NORMAL && (fontFamily == null || fontFamily.isEmpty())) {
                return Typeface.DEFAULT
            }
            // Only a null family uses DEFAULT as base; a given family is looked up by name with
            // NORMAL style, and the weight is applied afterwards.
            val baseTypeface = if (fontFamily == null) {
                Typeface.DEFAULT
            } else {
                Typeface.create(fontFamily, Typeface.NORMAL)
            }
            // The Typeface.create(Typeface, int, boolean) overload takes a weight and an italic
            // flag, the flag here coming from FontFlags.matches(textOptions, 1); it needs API
            // level 28 or later.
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
            // A null connection or text, negative lengths, no selection or a selection spanning
            // text all return false before anything changes.
            if (editable == null || inputConnection == null) {
                return false
            }
            if (beforeLength < 0 || afterLength < 0) {
                return false
            }
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // In code-point mode the walks below count a surrogate pair as one unit and reject
            // unpaired surrogates; in char mode the bounds are only clamped.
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
                        // Walks backwards one char at a time: a low surrogate sets err, and the
                        // next char must be a high surrogate to count the pair once, while a high
                        // surrogate met first fails. Example: chars a, high, low with the cursor
                        // at 3 and beforeLength 1; index 2 sets err, index 1 completes the pair,
                        // and start becomes 1.
                        if (lengthBefore == 0) {
                            selectionStart = posFromStart
                            break@outer
                        }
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
                        // The forward walk mirrors the backward one: a high surrogate sets err and
                        // must be followed by a low one, a lone low surrogate fails, and reaching
                        // the end clamps to length2 unless a pair is half read.
                        if (lengthAfter == 0) {
                            end = posFromStart
                            break@after
                        }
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
                // A -1 from either walk rejects the whole request without editing.
                if (selectionStart == -1 || end == -1) {
                    return false
                }
                start = selectionStart
            } else {
                // Both ends are clamped to the text: cursor 3, beforeLength 5 and afterLength 2 in
                // a 4-char text give start 0 and end 4.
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
                // Each overlapping span stretches the range to its own bounds, so a span partly
                // inside is deleted whole: range 4..6 and a span at 2..5 widen it to 2..6.
                start = min(spanStart, start)
                end = max(spanEnd, end)
            }
            val spanStart2 = max(start, 0)
            val spanEnd2 = min(end, editable.length)
            // The deletion is grouped inside one batch edit on the connection.
            inputConnection.beginBatchEdit()
            editable.delete(spanStart2, spanEnd2)
            inputConnection.endBatchEdit()
            return true
        }
    }
}
