// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry): Token, a
// card token with the card's last four digits and expiry.
package company.tap.gosellapi.internal.api.models;

public class Token {
    private final String id;
    private final String lastFour;
    private final int expMonth;
    private final int expYear;

    public Token(String id, String lastFour, int expMonth, int expYear) {
        this.id = id;
        this.lastFour = lastFour;
        this.expMonth = expMonth;
        this.expYear = expYear;
    }

    public String getId() {
        return id;
    }

    public String getLastFour() {
        return lastFour;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }
}
