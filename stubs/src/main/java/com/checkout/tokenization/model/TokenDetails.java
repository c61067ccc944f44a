// Stand-in for the Checkout.com Android SDK (not served by the registry): TokenDetails, the
// card token made for a card and what it tells about the card.
package com.checkout.tokenization.model;

/**
 * Holds one card token's details in final fields set once by the constructor. getType always
 * returns "card", whatever token is given.
 */
public class TokenDetails {
    private final String type = "card";
    private final String token;
    private final String expiresOn;
    private final int expiryMonth;
    private final int expiryYear;
    private final String scheme;
    private final String last4;
    private final String bin;
    private final String name;

    public TokenDetails(String token, String expiresOn, int expiryMonth, int expiryYear, String scheme,
            String last4, String bin, String name) {
        this.token = token;
        this.expiresOn = expiresOn;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.scheme = scheme;
        this.last4 = last4;
        this.bin = bin;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getExpiresOn() {
        return expiresOn;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getScheme() {
        return scheme;
    }

    public String getLast4() {
        return last4;
    }

    public String getBin() {
        return bin;
    }

    public String getName() {
        return name;
    }
}
