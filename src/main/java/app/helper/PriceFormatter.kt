/*
 * Turns amounts into display strings using the decimal places, rounding mode and currency format
 * of the Concept stored in AppPreferences. It is also an ApiCallback and a Task continuation, and
 * the integer type given at construction picks its behaviour. formatCurrency picks a DecimalFormat
 * pattern and formats with display-locale symbols. It then strips a trailing zero fraction and
 * places the sign, the localized currency symbol or code, and the amount in the order the Concept
 * asks for. onSuccess and onError switch on type to save an Integration, a Customer or a raw JSON
 * string into preferences, or to log or drop errors.
 */
package app.helper

import com.google.firebase.components.Component
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.WindowManager
import analytics.AnalyticsTracker
import app.dispatch5.ApiCallback
import json.GsonProvider
import logging.ErrorLogger
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.firebase.components.ComponentRegistrar
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import com.ixravel.solosdk.api.models.objects.Customer
import com.ixravel.solosdk.api.models.objects.Integration
import java.io.PrintWriter
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.crypto.Mac
import org.json.JSONException
import org.json.JSONObject

/**
 * The type value chosen at construction selects the branch that onError, onSuccess and toString
 * take, and any value without its own case goes to the else branch.
 */
class PriceFormatter(@JvmField val type: Int) : ApiCallback, SuccessContinuation<Void?, Boolean?> {

    /**
     * Passes showDecimalPlaces through unchanged, where it only decides whether a space separates
     * amount and currency, with digit normalization off and no leading minus.
     */
    fun formatPrice(
        amount: Double, showDecimalPlaces: Boolean
    ): SpannedString {
        return formatCurrency(amount, showDecimalPlaces, false)
    }

    private fun ignore(o: Any?) {
        //Ignore
    }

    private fun ignoreValue(o: Any?) {
        //Ignore
    }

    private fun ignoreResult(o: Any?) {
        //Ignore
    }

    override fun onError(error: Any) {
        // Types 11 and 20 drop the error, types 5 and 18 log its string form, and every other type
        // logs the error object itself.
        when (type) {
            1 -> ErrorLogger.log(error)
            5 -> ErrorLogger.log(error.toString())
            11 -> {}
            18 -> ErrorLogger.log(error.toString())
            19 -> ErrorLogger.log(error)
            20 -> {}
            else -> ErrorLogger.log(error)
        }
    }

    override fun onSuccess(success: Any) {
        when (type) {
            // Any success value is turned to a string and parsed. A missing or null "data" key
            // leaves the saved Integration untouched, and malformed JSON is caught and printed.
            5 -> try {
                val json = JSONObject(success.toString())
                if (json.has("data") && !json.isNull("data")) {
                    val integration = GsonProvider.getGson().fromJson(
                        json.getJSONObject("data").toString(),
                        Integration::class.java
                    )
                    AppPreferences.getInstance().saveIntegration(integration)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            11 -> {}
            // Same handling as type 5: the "data" object is mapped to an Integration and saved.
            18 -> try {
                val jsonObject = JSONObject(success.toString())
                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                    val integration = GsonProvider.getGson().fromJson(
                        jsonObject.getJSONObject("data").toString(), Integration::class.java)
                    AppPreferences.getInstance()
                        .saveIntegration(integration)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Only a JSONObject result is handled here, and the whole response text, not a single
            // field, is stored under this key and applied asynchronously.
            20 -> if (success is JSONObject) {
                try {
                    val appPreferences = AppPreferences.getInstance()
                    val value = success.toString()
                    val editor = appPreferences.sharedPreferences.edit()
                    editor.putString("is_first_open_for_user", value)
                    editor.apply()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> if (success is JSONObject) {
                // getJSONObject throws when "data" is missing or not an object, and the catch then
                // prints the stack trace without touching the saved customer.
                try {
                    val session = success.getJSONObject("data")
                    val customer = GsonProvider.getGson().fromJson(
                        session.toString(),Customer::class.java
                    )
                    SessionPrefs.getInstance().setCustomer(customer)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Ignores the finished task's Void result and completes at once with true, so a chained task
     * yields true whenever the previous one succeeded.
     */
    override fun then(result: Void?): Task<Boolean?> {
        return Tasks.forResult(true)
    }

    override fun toString(): String {
        // Only type 28 gets a fixed name, and all other types use the default Object string.
        return when (type) {
            28 -> "RectangleShape"
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: PriceFormatter? = null

        @JvmStatic
        fun containsIgnoreCase(query: String, options: Array<String>?): Boolean {
            // A null options array yields false, as does an empty one.
            if (options != null) {
                for (opt in options) {
                    if (query.equals(opt, ignoreCase = true)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun sanitizeAndTruncate(maxLen: Int, s: CharSequence?): String {
            if (s != null) {
                if (s.isEmpty()) return ""
                // The " \n" pair is replaced first so a space before a line break becomes one
                // space, not two. Double quotes are removed.
                var sanitized = s.toString()
                    .replace(" \n", " ")
                    .replace("\n", " ")
                    .replace("\"", "")
                // The length check uses the input before cleaning, while minOf keeps substring in
                // range when cleaning made the text shorter. With maxLen 5, "hello world" becomes
                // "hello...".
                if (s.length > maxLen) {
                    sanitized = sanitized.substring(0, minOf(maxLen, sanitized.length)) + "..."
                }
                return sanitized
            }
            return ""
        }

        /**
         * Formats an amount as plain text using the [Concept] decimal settings.
         */
        @JvmStatic
        fun formatAmount(amount: Double, shouldNormalizeDigit: Boolean): String {
            val concept: Concept = AppPreferences.getInstance().getConcept()
            val symbols = DecimalFormatSymbols(
                Locale.getDefault(Locale.Category.DISPLAY)
            )
            // Counts digits after the point in the Double's string form, so 12.345 gives 3 and
            // 12.0 gives 1. A string with no point gives 0.
            val amtLen = amount.toString().substringAfter('.', "").length
            var priceFormat = "#"
            // Unlike formatCurrency, this method adds no currency and strips no trailing zero
            // fraction, so a whole amount with normalization on keeps its ".00".
            if (shouldNormalizeDigit) {
                if (AnalyticsTracker.isWholeNumber(amount)) {
                    priceFormat = "#,##0." + "0".repeat(2)
                }
            } else if (concept.decimalPlaces > 0) {
                priceFormat = "#,##0." + "0".repeat(concept.decimalPlaces)
            } else if (concept.decimalPlaces == 0 && concept.roundingMode == "none" &&
                !AnalyticsTracker.isWholeNumber(amount) && amtLen > 0
            ) {
                priceFormat = "#,##0." + "0".repeat(amtLen)
            }
            // With "#" the result has no grouping or fraction, so 1234.6 prints as 1235.
            return DecimalFormat(priceFormat, symbols).format(amount)
        }

        @JvmStatic
        fun dumpViewTag(output: PrintWriter, view: View) {
            val viewTag = view.tag
            if (viewTag is String) {
                // An empty string tag prints nothing, and tags that are not strings are skipped
                // entirely.
                if ((viewTag as String).isEmpty()) {
                    return
                }
                // The tag is written with line breaks flattened and quotes removed, cut to 60
                // characters plus "..." when longer.
                output.print(" app:tag/")
                output.print(sanitizeAndTruncate(60, viewTag as String))
            }
        }

        /**
         * Format amount in [Concept] appropriate currency format.
         *
         * @param amount            Amount to format
         * @param showDecimalPlaces Whether to put a space between the amount and the currency
         * @return String with the price as defined by [Concept]
         */
        @JvmStatic
        fun formatCurrency(
            amount: Double,
            showDecimalPlaces: Boolean,
            shouldNormalizeDigit: Boolean = false,
            isNegativeAmount: Boolean = false
        ): SpannedString {
            // The Concept is read from preferences on every call, so a changed Concept takes
            // effect on the next format.
            val concept: Concept = AppPreferences.getInstance().getConcept()
            val symbols = DecimalFormatSymbols(
                Locale.getDefault(Locale.Category.DISPLAY)
            )
            var newPriceFormat: String? = null
            val amtLen = amount.toString().substringAfter('.', "").length
            if (shouldNormalizeDigit) {
                // Two decimal places when digits are normalized
                val decimalDigits: String = "0".repeat(2)
                // A whole amount gets two fixed decimals, which the suffix stripping below removes
                // again when the separator is '.'. A non-whole amount uses "#", so 12.75 prints as
                // 13.
                newPriceFormat = if (AnalyticsTracker.isWholeNumber(amount)) {
                    "#,##0." + decimalDigits
                } else {
                    "#"
                }
            } else if (concept.decimalPlaces > 0) {
                //Format for multiple decimal places
                //e.g. #,##0.000 for 3 d.p.
                val decimalDigits: String = "0".repeat(concept.decimalPlaces)
                // With decimalPlaces 3, 12.0 prints as 12.000 and keeps its zeros, since only a
                // ".00" suffix is stripped.
                newPriceFormat = "#,##0.$decimalDigits"
            } else if (concept.decimalPlaces == 0 && concept.roundingMode == "none" &&
                !AnalyticsTracker.isWholeNumber(amount) && amtLen > 0
            ) {
                // Keep as many decimal places as the amount has
                val decimalDigits: String = "0".repeat(amtLen)
                // This branch is reached only for non-whole amounts, so 12.5 prints as "12.5".
                newPriceFormat = "#,##0.$decimalDigits"
            } else {
                // Reached when decimalPlaces is 0 and either the rounding mode is not "none" or
                // the amount is whole. "#" has no grouping, so 1234.0 prints as 1234, and 1234.5
                // also prints as 1234 under DecimalFormat's half-even rounding.
                newPriceFormat = "#"
            }
            val defaultFormatter: DecimalFormat = DecimalFormat(newPriceFormat, symbols)
            val newPrice: String = defaultFormatter.format(amount)
            // With decimalPlaces 2 and a '.' separator, 1234.0 becomes 1,234.00 and then 1,234,
            // while 1234.5 stays 1,234.50.
            var priceToDisplay: String = newPrice.removeSuffix(".00")
            // drop trailing zero decimals written with Arabic-Indic digits
            priceToDisplay = priceToDisplay.removeSuffix("٫٠٠")
            val priceBuilder = SpannableStringBuilder()
            // The sign comes only from isNegativeAmount and always leads the result, ahead of the
            // currency in the symbol-first and code-first layouts.
            val amountSign = if (isNegativeAmount) "-" else ""
            val shouldAddBlankSpace: String = if (showDecimalPlaces) " " else ""
            // Each layout takes the Arabic or English symbol or code according to LocaleHelper,
            // and the !! makes a missing translation throw a NullPointerException. The formatted
            // digits pass through AppUtils.normalizeDigits before they are appended.
            return when (concept.currencyFormat) {
                CurrencyFormat.currencySymbolAmount -> {
                    priceBuilder.append(amountSign)
                    priceBuilder.append(if (LocaleHelper.getInstance().isArabic()) {
                        concept.currencySymbolTranslations.arabic!!
                    } else {
                        concept.currencySymbolTranslations.english!!
                    })
                    priceBuilder.append(shouldAddBlankSpace)
                    priceBuilder.append(AppUtils.normalizeDigits(priceToDisplay))
                    SpannedString(priceBuilder)
                }
                CurrencyFormat.currencyCodeAmount -> {
                    priceBuilder.append(amountSign)
                    priceBuilder.append(if (LocaleHelper.getInstance().isArabic()) {
                        concept.currencyCodeTranslations.arabic!!
                    } else {
                        concept.currencyCodeTranslations.english!!
                    })
                    priceBuilder.append(shouldAddBlankSpace)
                    priceBuilder.append(AppUtils.normalizeDigits(priceToDisplay))
                    SpannedString(priceBuilder)
                }
                CurrencyFormat.amountCurrencySymbol -> {
                    priceBuilder.append(amountSign)
                    priceBuilder.append(AppUtils.normalizeDigits(priceToDisplay))
                    priceBuilder.append(shouldAddBlankSpace)
                    priceBuilder.append(if (LocaleHelper.getInstance().isArabic()) {
                        concept.currencySymbolTranslations.arabic!!
                    } else {
                        concept.currencySymbolTranslations.english!!
                    })
                    SpannedString(priceBuilder)
                }
                CurrencyFormat.amountCurrencyCode -> {
                    priceBuilder.append(amountSign)
                    priceBuilder.append(AppUtils.normalizeDigits(priceToDisplay))
                    priceBuilder.append(shouldAddBlankSpace)
                    priceBuilder.append(if (LocaleHelper.getInstance().isArabic()) {
                        concept.currencyCodeTranslations.arabic!!
                    } else {
                        concept.currencyCodeTranslations.english!!
                    })
                    SpannedString(priceBuilder)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
