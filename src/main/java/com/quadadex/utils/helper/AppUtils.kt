/*
 * Stateless helpers shared across screens: rendering views and drawables into bitmaps for map
 * markers, unit and colour conversion, reading JSON assets, choosing backend keys and environment
 * flags, converting digits and names for the current language, and picking slide animations by
 * layout direction. Nothing is cached. Each call reads LocaleHelper, AppPreferences or resources
 * afresh, so results follow the current language and stored country.
 */
package com.quadadex.utils.helper

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.quadadex.model.SupportedCountry
import com.ixravel.solosdk.api.models.objects.Translated
import app.helper.PriceFormatter
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import org.json.JSONException
import org.json.JSONObject
import androidx.appcompat.content.res.AppCompatResources
import java.io.IOException
import java.io.InputStream

object AppUtils {
    /**
     * One formatter instance is shared by every formatPrice call.
     */
    val pool = PriceFormatter(22)

    /** The amount with the concept's currency (and its decimals when showDecimalPlaces). */
    fun formatPrice(amount: Double, showDecimalPlaces: Boolean) = pool.formatPrice(amount, showDecimalPlaces)

    @JvmStatic
    fun viewToBitmap(context: Context?, view: View): Bitmap? {
        // The context must be an Activity: null fails at the !! and any other Context type fails
        // at the cast.
        val display = (context as Activity?)!!.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // Replaces whatever layout params the view had with wrap-content before measuring.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(outMetrics.widthPixels, outMetrics.heightPixels)
        view.layout(0, 0, outMetrics.widthPixels, outMetrics.heightPixels)
        view.buildDrawingCache()
        // The bitmap takes the measured size, so a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getPrimaryColor(mContext: Context?): Int {
        val typedValue = TypedValue()
        // A null context throws here. resolveAttribute follows references to the final value; if
        // the theme lacks colorPrimary, data keeps TypedValue's initial 0.
        val theme: Resources.Theme = mContext!!.getTheme()
        theme.resolveAttribute(android.R.attr.colorPrimary, typedValue, true)
        return typedValue.data
    }

    /**
     * Whole pixels for [dp] density-independent pixels on the context's display.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        // applyDimension returns a float that toInt truncates: 3 dp at density 1.5 is 4.5, giving
        // 4.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    /**
     * Hides the soft keyboard shown for the window that [view] is attached to.
     */
    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A plain drawable of the colour written as "#RRGGBB" or "#AARRGGBB".
     */
    @JvmStatic
    fun colorDrawable(colorHex: String): ColorDrawable {
        // parseColor throws IllegalArgumentException for text it cannot read; it also accepts
        // names such as "red".
        return ColorDrawable(Color.parseColor(colorHex))
    }

    @JvmStatic
    fun getBaseUrl(): String {
        return BackendUrl.of("https://api.backend.example/")

    }

    @JvmStatic
    fun loadJsonFromAssets(context: Context, fileName: String?): JSONObject? {
        var jsonObject: JSONObject? = null
        try {
            // A null fileName throws at the !! and is not caught; a missing file or invalid JSON
            // is logged and gives null.
            val `is`: InputStream = context.getAssets().open(fileName!!)
            val size: Int = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            val json = String(buffer, charset("UTF-8"))
            jsonObject = JSONObject(json)
        } catch (ex: IOException) {
            ex.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject
    }

    /**
     * JvmName stops this getter from clashing with getTextAppearanceStart() below on the JVM; Java
     * sees it as textAppearanceStartValue().
     */
    @get:JvmName("textAppearanceStartValue") val `textAppearanceStart`: Int
        get() = if (LocaleHelper.getInstance().isEnglish() && LocaleHelper.getInstance()
                .isFrench()
        ) 2130772050 else 2130772055
    /**
     * Renamed for the same clash, with getTextAppearanceEnd().
     */
    @get:JvmName("textAppearanceEndValue") val `textAppearanceEnd`: Int
        get() = if (LocaleHelper.getInstance().isEnglish() && LocaleHelper.getInstance()
                .isFrench()
        ) 2130772054 else 2130772051
    @JvmStatic fun isMultiCountryEnabled(): Boolean
        {
            val appPreferences = AppPreferences.getInstance()
            // A missing preference means the feature is disabled.
            return appPreferences.prefs.getBoolean("MultiCountryEnabled", false)
        }
    /**
     * Both environment checks match a substring of the lowercased base URL, so the text may appear
     * anywhere in it.
     */
    @JvmStatic fun isPreprodApi(): Boolean
        = getBaseUrl().lowercase().contains("preprod-api")

    @JvmStatic
    fun isDevelop(): Boolean {
        return true
    }

    /**
     * The build talks to the production backend when it is not a develop build.
     */
    @JvmStatic
    fun isProduction(): Boolean = !isDevelop()

    @JvmStatic fun isStaging(): Boolean
        = getBaseUrl().lowercase().contains("staging")
    /**
     * Renamed so it does not clash with getSlideTransition() on the JVM.
     */
    @get:JvmName("slideTransitionValue") val `slideTransition`: Int
        get() = if (LocaleHelper.getInstance().isEnglish() && LocaleHelper.getInstance()
                .isFrench()
        ) android.R.anim.slide_out_right else android.R.anim.slide_in_left
    /**
     * Renamed so it does not clash with getTextAppearanceMirror() on the JVM.
     */
    @get:JvmName("textAppearanceMirrorValue") val `textAppearanceMirror`: Int
        get() = if (LocaleHelper.getInstance().isEnglish() && LocaleHelper.getInstance()
                .isFrench()
        ) 2130772051 else 2130772054
    /**
     * No stored country gives the fixed fallback string. With a country, a non-develop build picks
     * the preprod key when the URL contains preprod-api, else the staging key when it contains
     * staging, else the develop key; a develop build uses applicationKey.
     */
    @JvmStatic fun getApplicationKey(): String
        {
            val supportedCountry: SupportedCountry? = AppPreferences.getInstance().getCountry()
            if (supportedCountry != null) {
                return if (!isDevelop()) {
                    if (isPreprodApi())
                        supportedCountry.applicationKeyPreprod
                    else if (isStaging())
                        supportedCountry.applicationKeyStaging
                    else
                        supportedCountry.applicationKeyDevelop
                } else {
                    supportedCountry.applicationKey
                }
            } else {
                return "YOUR_APPLICATION_KEY"
            }
        }

    @JvmStatic
    fun isSplashVideoEnabled():Boolean{
        val supportedCountry: SupportedCountry? = AppPreferences.getInstance().getCountry()
        // True unless the stored country sets splashVideo to false; no country or a null flag both
        // give true.
        return supportedCountry?.splashVideo?:true
    }

    // Converts Arabic-Indic digits and separators to Latin ones, only for the Arabic locale
    @JvmStatic
    fun normalizeDigits(toConvert: String): String {
        // Every language other than English and French is converted. Worked: "١٢٫٥" becomes
        // "12.5", and a comma also becomes a dot, so "1,5" becomes "1.5".
        if (LocaleHelper.getInstance().isEnglish() || LocaleHelper.getInstance().isFrench())
            return toConvert
        return toConvert
            .replace("١", "1")
            .replace("٢", "2")
            .replace("٣", "3")
            .replace("٤", "4")
            .replace("٥", "5")
            .replace("٦", "6")
            .replace("٧", "7")
            .replace("٨", "8")
            .replace("٩", "9")
            .replace("٠", "0")
            .replace(",", ".")
            .replace("٫", ".")
    }

    // Converts Latin digits to Arabic-Indic ones, only for the Arabic locale
    @JvmStatic
    fun toArabicDigits(toConvert: String): String {
        // Worked, for a language other than English or French: "305" becomes "٣٠٥".
        if (LocaleHelper.getInstance().isEnglish() || LocaleHelper.getInstance().isFrench())
            return toConvert
        return toConvert
            .replace("1", "١")
            .replace("2", "٢")
            .replace("3", "٣")
            .replace("4", "٤")
            .replace("5", "٥")
            .replace("6", "٦")
            .replace("7", "٧")
            .replace("8", "٨")
            .replace("9", "٩")
            .replace("0", "٠")
            .replace(".", ",")
            .replace(".", "٫")
    }

    @JvmStatic
    fun capitalizeWords(input: String?): String? {
        var input = input
        if (input == null || input.isEmpty()) {
            return input
        }
        // Splits on single whitespace characters, so runs of spaces yield empty pieces that the
        // loop skips.
        val words = input!!.split("\\s".toRegex())
        val capitalized = StringBuilder()
        for (word in words) {
            if (!word.isEmpty()) {
                // The first letter is upper-cased, the rest lower-cased, and words are rejoined
                // with one space: "hELLO  wORLD" becomes "Hello World".
                capitalized.append(Character.toUpperCase(word.trim { it <= ' ' }[0]))
                capitalized.append(word.substring(1).lowercase())
                capitalized.append(" ")
            }
        }
        input = capitalized.toString().trim { it <= ' ' }
        return input
    }


    @JvmStatic
    fun getLocalizedName(language: String, name: Translated): String {
        var localizedName: String?

        localizedName = when {
            // Any code starting with en matches, such as en_US; French must be exactly fr, so
            // fr_FR falls through to the Arabic name.
            language.startsWith("en", ignoreCase = true) -> {
                name.english
            }
            language.equals("fr", ignoreCase = true) -> {
                name.french
            }
            else -> {
                // For Arabic or other languages, use Arabic
                name.arabic
            }
        }

        // A missing English or French name falls back to the Arabic one.
        if(localizedName==null){
            localizedName = name.arabic
        }

        return localizedName
    }
        @JvmStatic
        fun loadDrawableBitmap(context: Context): BitmapDescriptor? {
            return try {
                // Any failure, including an unknown resource or a drawable with no intrinsic size,
                // is logged and returns null.
                val drawable: Drawable = AppCompatResources.getDrawable(context, 2131231572)!!

                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                BitmapDescriptorFactory.fromBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }


    /**
     * The drawable [resId] drawn at its intrinsic size into a bitmap, as a map marker icon.
     */
    @JvmStatic
    fun bitmapDescriptorFromVector(resId: Int, context: Context?): BitmapDescriptor? {
        // A null context or an unknown resource gives null; other failures, such as a drawable
        // with no intrinsic size, are not caught here.
        if (context == null) return null
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /** Enter animation of a screen opened forward; mirrored for right-to-left languages. */
    @JvmStatic
    fun getTextAppearanceStart(): Int =
        if (LocaleHelper.getInstance().isRtl()) com.quadadex.R.anim.slide_in_left else com.quadadex.R.anim.slide_in_right

    /** Exit animation of the screen left behind by a forward opening. */
    @JvmStatic
    fun getTextAppearanceEnd(): Int =
        if (LocaleHelper.getInstance().isRtl()) com.quadadex.R.anim.slide_out_right else com.quadadex.R.anim.slide_out_left

    /** Enter animation of the screen returned to on going back. */
    @JvmStatic
    fun getSlideTransition(): Int =
        if (LocaleHelper.getInstance().isRtl()) com.quadadex.R.anim.slide_in_right else com.quadadex.R.anim.slide_in_left

    /** Exit animation of the screen closed on going back. */
    @JvmStatic
    fun getTextAppearanceMirror(): Int =
        if (LocaleHelper.getInstance().isRtl()) com.quadadex.R.anim.slide_out_left else com.quadadex.R.anim.slide_out_right
}
