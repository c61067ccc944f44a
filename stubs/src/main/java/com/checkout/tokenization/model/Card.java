// Stand-in for the Checkout.com Android SDK (not served by the registry): Card, the card data
// sent for tokenisation.
package com.checkout.tokenization.model;

public class Card {
    private final String number;
    private final String expiryMonth;
    private final String expiryYear;
    private final String cvv;
    private final String name;

    public Card(String number, String expiryMonth, String expiryYear, String cvv, String name) {
        this.number = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getCvv() {
        return cvv;
    }

    public String getName() {
        return name;
    }
}
