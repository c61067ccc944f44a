// Stand-in for the card payment providers' servers (Tap, Checkout, the in-app card form's; none
// can be had here): the charges and card tokens their SDKs make, which the ordering backend looks
// up before it marks an order paid, and the 3-D Secure sessions whose approval they report to the
// backend (its webhook). Only the SDK stand-ins add charges and tokens, and only when a test
// approved them.
package com.quadadex.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class CardProvider {
    private static final Map<String, Double> charges = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();
    private static volatile Consumer<String> webhook;

    private CardProvider() {
    }

    /** An approved charge of amount (in major units). */
    public static void charged(String id, double amount) {
        charges.put(id, amount);
    }

    /** The amount of the approved charge id, or null when the provider approved no such charge. */
    static Double charge(String id) {
        return id == null ? null : charges.get(id);
    }

    /** A card token the provider issued for a card (its brand, last four digits and expiry "MM/YY"). */
    public static void tokenised(String token, String brand, String last4, String expiry) {
        tokens.put(token, Json.obj("brand", brand, "last4-digits", last4, "token", token, "expiry", expiry));
    }

    static boolean issued(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** The card a token stands for, as a saved card's attributes. */
    static JsonObject card(String token) {
        return tokens.get(token).deepCopy();
    }

    /** Opens a 3-D Secure session for paying orderId; its id goes into the challenge URL. */
    static String challenge(String orderId, String sessionId) {
        sessions.put(sessionId, orderId);
        return sessionId;
    }

    /** The challenge of sessionId ended; an approved one is reported to the backend. */
    public static void authenticated(String sessionId, boolean approved) {
        String orderId = sessionId == null ? null : sessions.remove(sessionId);
        Consumer<String> hook = webhook;
        if (approved && orderId != null && hook != null) hook.accept(orderId);
    }

    static void webhook(Consumer<String> hook) {
        webhook = hook;
    }
}
