package ad;

import java.util.Locale;

/**
 * Country flags for the country and dial-code pickers.
 */
public final class CountryUtils {
    private CountryUtils() {
    }

    /**
     * The flag of a two-letter country code as HTML character references of its two regional
     * indicator symbols ("SA" gives "&#x1F1F8;&#x1F1E6;"); anything else gives an empty string.
     */
    public static String flagHtml(String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return "";
        }
        StringBuilder html = new StringBuilder();
        for (char c : countryCode.toUpperCase(Locale.ROOT).toCharArray()) {
            if (c < 'A' || c > 'Z') {
                return "";
            }
            html.append("&#x").append(Integer.toHexString(0x1F1E6 + (c - 'A')).toUpperCase(Locale.ROOT)).append(';');
        }
        return html.toString();
    }
}
