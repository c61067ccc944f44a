// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// PhoneNumber, a dialling code and a local number.
package company.tap.gosellapi.internal.api.models;

public class PhoneNumber {
    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNumber() {
        return number;
    }
}
