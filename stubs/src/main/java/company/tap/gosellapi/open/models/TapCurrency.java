// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// TapCurrency, an ISO 4217 currency code.
package company.tap.gosellapi.open.models;

import java.util.Locale;

public class TapCurrency {
    private final String isoCode;

    public TapCurrency(String isoCode) {
        if (isoCode == null || !isoCode.trim().matches("[A-Za-z]{3}")) {
            throw new IllegalArgumentException("Invalid currency code: " + isoCode);
        }
        this.isoCode = isoCode.trim().toUpperCase(Locale.ROOT);
    }

    public String getIsoCode() {
        return isoCode;
    }
}
