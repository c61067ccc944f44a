/*
 * Routes RxJava and API callbacks through one class whose integer handlerType picks the reaction
 * in each when block, so one instance can act as an RxJava error Consumer and as an ApiCallback.
 * Type 20 starts a refresh call whose result goes to a new type-21 instance, and type 4 clears the
 * stored session and tracks a login event. The companion adds a byte-level binary search over a
 * sorted, newline-delimited rule list, and a bind helper that checks a layout for a required child
 * before returning a type-26 instance.
 */
package app.handlers

import io.reactivex.functions.Consumer
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import analytics.AnalyticsHolder
import app.dispatch5.ApiCallback
import logging.Logger
import com.quadadex.util.Severity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import logging.ErrorLogger
import androidx.viewbinding.ViewBindings
import api.ApiClient

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import java.nio.charset.StandardCharsets


// handlerType selects which behaviour the shared callbacks use.
class CompositeHandler(@JvmField val handlerType: Int) :
    Consumer<Any?>,
    ApiCallback {

    /**
     * Any non-null value that is not a Throwable throws ClassCastException at the cast; otherwise
     * it is wrapped and sent to the global RxJava error hook, with a new NullPointerException as
     * cause when it is null.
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

    private fun ignoreResult(value: Any?) {}
    private fun ignoreLoad(value: Any?) {}
    private fun ignoreNext(value: Any?) {}
    private fun ignoreMark(value: Any?) {}
    private fun ignoreQueue(value: Any?) {}

    /**
     * Unlisted types fall to else and only log; 17 and 19 drop the error silently.
     */
    override fun onError(error: Any?) {
        when (handlerType) {
            4 -> {
                ErrorLogger.log(error)
                // Type 4 ends with no session on failure as well as on success.
                AppPreferences.getInstance().setSession(null)
                AnalyticsHolder.tracker?.track("login")
            }
            5 -> {
                ErrorLogger.log(error)
            }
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
                // A payload that is not a JSONObject, including null, makes type 4 do nothing on
                // success.
                if (data is org.json.JSONObject) {
                    try {
                        AppPreferences.getInstance().saveConsumerData(data.toString())
                        AppPreferences.getInstance().setSession(null)
                        AnalyticsHolder.tracker?.track("login")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The catch repeats the session clear and tracking, so a failed save
                        // reaches the same end state as the try path.
                        AppPreferences.getInstance().setSession(null)
                        AnalyticsHolder.tracker?.track("login")
                    }
                }
            }
            5 -> {
                // For a null payload, toString() gives the text null rather than throwing.
                Logger.log(Severity.INFO, data.toString())
            }
            17 -> {
            }
            18 -> {
                Logger.log(Severity.INFO, data.toString())
            }
            20 -> {
                Logger.log(Severity.INFO, data.toString())
                // The refresh runs only when a customer exists and the device id is non-empty;
                // type 21 logs a failure and ignores success, so the chain stops there.
                if (SessionPrefs.getInstance().hasCustomer()) {
                    if (SessionPrefs.getInstance().getDeviceId().isNotEmpty()) {
                        ApiClient.instance().refresh(
                            SessionPrefs.getInstance().getDeviceId(),
                            LocaleHelper.getInstance().getLanguageCode(),
                            CompositeHandler(21)
                        )
                    }
                }
            }
            19 -> {
            }
            21 -> {

            }
            else -> {
               Logger.log(Severity.INFO, data.toString())
            }
        }
    }

    companion object {

        // Binary search over the newline-separated rules in domainBytes for the labels of rules, starting at label index wildcards.
        @JvmStatic
        fun findMatchingRule(domainBytes: ByteArray, rules: Array<ByteArray>, wildcards: Int): String? {
            // Each pass picks the line holding the midpoint and drops the half on the wrong side
            // of it; the buffer must end with a newline or the forward scan below runs past the
            // end.
            var lo: Int
            var hi = domainBytes.size
            lo = 0
            while (lo < hi) {
                var mid = (lo + hi) / 2
                while (true) {
                    // Walks back to the newline before mid; reaching -1 means the line starts at
                    // byte 0.
                    if (mid <= -1) break
                    if (domainBytes[mid] != 0x0A.toByte()) { mid -= 1; continue }
                    break
                }

                // Starting at mid + 2 assumes each line has at least one byte before its newline.
                var newline = mid + 2
                while (domainBytes[newline] != 0x0A.toByte()) newline += 1

                var matchCompareResult = 0
                var expectedCompareResult = wildcards
                var depth = 0
                var pos = 0
                var linePos = 0

                // Example: rules a and com with wildcards 0 against the line a.com compare a, then
                // an inserted dot, then c, o, m; the line ends with result 0 and nothing left on
                // either side, so a.com is returned.
                while (true) {
                    val expectedByte: Int
                    // After a label ends, one pass compares a dot (46) instead of a rule byte; pos
                    // was set to -1 so it returns to 0 for the next label.
                    if (depth == 1) {
                        depth = 0
                        matchCompareResult = 46
                    } else {
                        expectedByte = rules[expectedCompareResult][pos].toInt() and 255
                        matchCompareResult = expectedByte
                    }

                    val byte = domainBytes[mid + 1 + linePos].toInt() and 255

                    // Negative means the rule sorts before this line, positive after it.
                    matchCompareResult -= byte

                    if (matchCompareResult != 0) break
                    linePos += 1
                    pos += 1
                    if (linePos == newline - (mid + 1)) break
                    if (rules[expectedCompareResult].size == pos) {
                        // Running out of rule labels stops with result 0, leaving the length check
                        // below to decide.
                        if (expectedCompareResult == rules.size - 1) {
                            break
                        }
                        expectedCompareResult = expectedCompareResult + 1
                        depth = 1
                        pos = -1
                    }
                }

                if (matchCompareResult < 0) {
                    hi = mid
                } else if (matchCompareResult > 0) {
                    lo = newline + 1
                } else {
                    // The prefixes are equal, so the side with more bytes left sorts later; the
                    // rule count skips the dots between labels, and only equal remainders return
                    // the line without its newline.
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

            // Null means the range emptied with no match.
            return null
        }

        @JvmStatic
        fun bind(view: View): CompositeHandler {
            // A view that is not a ConstraintLayout throws ClassCastException here.
            val root = view as ConstraintLayout
            (ViewBindings.findChildViewById(view, 2131363860) as ShimmerFrameLayout?) ?: run {
                val resourceName = root.resources.getResourceName(2131363860)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Type 26 matches no branch, so its callbacks only log through the else paths.
            return CompositeHandler(26)
        }

    }
}
