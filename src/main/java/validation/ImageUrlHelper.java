package validation;

import android.text.SpannedString;
import android.util.Patterns;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.helper.PriceFormatter;

import com.ixravel.solosdk.api.models.objects.Store;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.quadadex.utils.helper.BackendUrl;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared text helpers: content image addresses, digits shown in the app language (Arabic-Indic
 * digits for Arabic) and read back as Latin digits, prices as the concept formats them, store
 * hours, and the checks on names, e-mail addresses and phone numbers.
 */
public final class ImageUrlHelper {

    /** Relative image paths are served from the content CDN. */
    private static final String CDN_URL = "https://cdn.getsolo.io/";

    private ImageUrlHelper() {
    }

    // ---- images ----

    /** A full address for an image path; absolute addresses are kept. */
    public static String buildImageUrl(String path) {
        if (path == null || path.isEmpty()) {
            return path;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return BackendUrl.of(path);
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        return BackendUrl.of(CDN_URL + relative);
    }

    public static String buildUrl(String path) {
        return buildImageUrl(path);
    }

    public static String getImageUrl(String path) {
        return buildImageUrl(path);
    }

    public static String resolveImageUrl(String path) {
        return buildImageUrl(path);
    }

    public static String resolve(String path) {
        return buildImageUrl(path);
    }

    public static String toImageUrl(String path) {
        return buildImageUrl(path);
    }

    // ---- digits ----

    /** Latin digits shown as Arabic-Indic ones when the app language is Arabic. */
    public static String localizeDigits(String text) {
        return text == null ? null : AppUtils.INSTANCE.toArabicDigits(text);
    }

    public static String localizeNumber(String text) {
        return localizeDigits(text);
    }

    public static String localizeNumbers(String text) {
        return localizeDigits(text);
    }

    public static String localize(String text) {
        return localizeDigits(text);
    }

    public static String toLocalDigits(String text) {
        return localizeDigits(text);
    }

    public static String formatDigits(String text) {
        return localizeDigits(text);
    }

    public static String formatNumber(String text) {
        return localizeDigits(text);
    }

    public static String format(String text) {
        return localizeDigits(text);
    }

    public static String formatLocalized(String text) {
        return localizeDigits(text);
    }

    public static String formatPhone(String phone) {
        return localizeDigits(phone);
    }

    /** Arabic-Indic digits read back as Latin ones, so the text can be parsed or sent. */
    public static String normalizeDigits(String text) {
        return text == null ? null : AppUtils.INSTANCE.normalizeDigits(text);
    }

    public static String normalize(String text) {
        return normalizeDigits(text);
    }

    public static String normalizeNumber(String text) {
        return normalizeDigits(text);
    }

    public static String toEnglish(String text) {
        return normalizeDigits(text);
    }

    public static String formatDialCode(String dialCode) {
        return normalizeDigits(dialCode);
    }

    public static String formatPhoneNumber(String phone) {
        return normalizeDigits(phone);
    }

    /** Latin digits with spaces and dashes dropped, e.g. "+966 50-123" gives "+96650123". */
    public static String normalizePhone(String phone) {
        String normalized = normalizeDigits(phone);
        return normalized == null ? null : normalized.replaceAll("[\\s-]", "");
    }

    public static String normalizePhoneNumber(String phone) {
        return normalizePhone(phone);
    }

    /** Latin digits without surrounding blanks. */
    public static String sanitize(String text) {
        String normalized = normalizeDigits(text);
        return normalized == null ? "" : normalized.trim();
    }

    // ---- prices ----

    /** The amount with the concept's decimals and currency, e.g. "SAR 12.50". */
    public static SpannedString formatPrice(double amount) {
        return PriceFormatter.formatCurrency(amount, true, false, false);
    }

    public static SpannedString formatAmount(double amount) {
        return formatPrice(amount);
    }

    /** A whole amount given as text, shown in the app's digits. */
    public static String formatAmount(String amount) {
        return localizeDigits(amount);
    }

    /** The amount with the concept's decimals, without currency. */
    public static String formatDecimal(double amount) {
        return PriceFormatter.formatAmount(amount, false);
    }

    public static String formatCurrency(double amount) {
        return formatDecimal(amount);
    }

    public static int compare(int left, int right) {
        return Integer.compare(left, right);
    }

    // ---- stores ----

    /** "1.5 km" in the app's digits; the distance is in kilometres. */
    public static String formatDistance(Double distance) {
        if (distance == null || distance < 0) {
            return "";
        }
        String km = String.format(Locale.ENGLISH, "%.1f", distance);
        if (km.endsWith(".0")) {
            km = km.substring(0, km.length() - 2);
        }
        return localizeDigits(km) + " " + AppPreferences.getInstance().translateOrDefault("km", "km");
    }

    /** "HH:mm:ss" or "HH:mm" cut to "HH:mm". */
    private static String hourText(Object time) {
        if (time == null) {
            return "";
        }
        String text = String.valueOf(time).trim();
        if (text.length() > 5 && text.charAt(2) == ':' && text.charAt(5) == ':') {
            text = text.substring(0, 5);
        }
        return text;
    }

    /** "08:00 - 23:00" in the app's digits. */
    public static String formatHoursRange(Object open, Object closed) {
        String from = hourText(open);
        String to = hourText(closed);
        if (from.isEmpty() && to.isEmpty()) {
            return "";
        }
        return localizeDigits(from + " - " + to);
    }

    public static String formatTimeRange(Object open, Object closed) {
        return formatHoursRange(open, closed);
    }

    /** A UTC "HH:mm[:ss]" shown in the device's time zone as "HH:mm". */
    private static String utcToLocal(Object time) {
        String text = hourText(time);
        int colon = text.indexOf(':');
        if (colon < 0) {
            return text;
        }
        try {
            int hours = Integer.parseInt(text.substring(0, colon));
            int minutes = Integer.parseInt(text.substring(colon + 1));
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.set(Calendar.HOUR_OF_DAY, hours);
            utc.set(Calendar.MINUTE, minutes);
            Calendar local = Calendar.getInstance();
            local.setTimeInMillis(utc.getTimeInMillis());
            return String.format(Locale.ENGLISH, "%02d:%02d", local.get(Calendar.HOUR_OF_DAY), local.get(Calendar.MINUTE));
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * Today's UTC opening hours in local time, or "" when the store has none for today. Sunday is
     * index 0 of the list, as the store rows read it.
     */
    public static String formatOpeningHours(Store store) {
        var hours = store.getAttributes().openingHoursUtc;
        int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (hours == null || dow < 0 || dow >= hours.size()) {
            return "";
        }
        var today = hours.get(dow);
        if (today == null) {
            return "";
        }
        return formatHoursRange(utcToLocal(today.getOpen()), utcToLocal(today.getClosed()));
    }

    public static String getHoursText(Store store) {
        return formatOpeningHours(store);
    }

    /** "Open" with today's hours when known, e.g. "Open 08:00 - 23:00". */
    public static String getOpenStatus(Store store) {
        String open = AppPreferences.getInstance().translateOrDefault("open", "Open");
        String hours = formatOpeningHours(store);
        return hours.isEmpty() ? open : open + " " + hours;
    }

    /** True once the order location has been set. */
    public static boolean isLocationAvailable() {
        AppPreferences preferences = AppPreferences.getInstance();
        return !isBlank(preferences.getOrderLatitude()) && !isBlank(preferences.getOrderLongitude());
    }

    // ---- checks ----

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Letters of any script, with single spaces, apostrophes, dots or dashes between them. */
    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("\\p{L}+(?:[ '.-]\\p{L}+)*\\.?");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** An optional "+" then 7 to 15 digits (Arabic-Indic digits count), spaces and dashes ignored. */
    public static boolean isValidPhone(String phone) {
        String normalized = normalizePhone(phone);
        return normalized != null && normalized.matches("\\+?[0-9]{7,15}");
    }

    /** The sign-in forms pass their int code first; the number alone decides. */
    public static boolean isValidPhone(int code, String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidPhone(String countryCode, String phone) {
        return isValidMobile(countryCode, phone);
    }

    public static boolean isValidPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValid(String phone) {
        return isValidPhone(phone);
    }

    /** The dialling code with the local number must make a valid phone number. */
    public static boolean isValidMobile(String countryCode, String mobile) {
        if (isBlank(mobile)) {
            return false;
        }
        String local = normalizePhone(mobile);
        if (local.startsWith("0")) {
            local = local.substring(1);
        }
        String code = countryCode == null ? "" : normalizePhone(countryCode);
        return isValidPhone(code + local);
    }

    public static NavController getNavController(View view) {
        return Navigation.findNavController(view);
    }
}
