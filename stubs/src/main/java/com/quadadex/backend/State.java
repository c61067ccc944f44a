package com.quadadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the ordering backend and its content CDN: everything it knows, held in
 * memory. The catalogue (application, concept, menu, stores, loyalty rules, rewards...) is read
 * from the seed resource /backend/seed.json; customers, sessions, one-time codes, orders and the
 * rest are created by requests.
 */
final class State {
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);

    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    /** Secrets kept apart from the customer resource so they are never answered. */
    final Map<String, String> passwords = new LinkedHashMap<>();
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** mobile (digits only) -> the last one-time code sent to it. */
    final Map<String, String> otps = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> favorites = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> cars = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> loyaltyTransactions = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> redemptions = new LinkedHashMap<>();
    final Map<String, List<String>> claimedObjectives = new LinkedHashMap<>();
    final Map<String, List<String>> readNotifications = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<String> smsLog = new ArrayList<>();
    /** What the payment provider answers; "unpaid" unless a test sets it. */
    String paymentOutcome = "unpaid";
    /** When set, requests to the application's hmac-endpoints must carry a valid X-FO-Signature. */
    String hmacSecret;

    State() {
        seed = Json.load("/backend/seed.json");
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("created-at", now());
            notifications.add(Json.resource("notification", nextId(), n));
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A fresh six-digit code, remembered for the mobile number until it is used. */
    String newOtp(String mobile) {
        String code = String.format(Locale.ENGLISH, "%06d", random.nextInt(1_000_000));
        otps.put(digits(mobile), code);
        smsLog.add(digits(mobile) + ":" + code);
        return code;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    JsonObject customerByMobile(String mobile) {
        String d = digits(mobile);
        if (d.isEmpty()) return null;
        for (JsonObject c : customers.values()) {
            if (sameMobile(Json.str(Json.attrs(c), "mobile"), d)) return c;
        }
        return null;
    }

    /** The same number may come with or without its dialing code or a leading zero. */
    static boolean sameMobile(String a, String b) {
        String x = digits(a).replaceFirst("^0+", ""), y = digits(b).replaceFirst("^0+", "");
        if (x.length() < 8 || y.length() < 8) return !x.isEmpty() && x.equals(y);
        return x.endsWith(y) || y.endsWith(x);
    }

    JsonObject customerByEmailOrUsername(String login) {
        if (login == null) return null;
        for (JsonObject c : customers.values()) {
            JsonObject a = Json.attrs(c);
            if (login.equalsIgnoreCase(Json.str(a, "email", "")) || login.equalsIgnoreCase(Json.str(a, "username", ""))) return c;
        }
        return customerByMobile(login);
    }

    // ---- catalogue -------------------------------------------------------------------------

    JsonObject application(String base) {
        JsonObject app = seed.getAsJsonObject("application").deepCopy();
        JsonObject a = Json.attrs(app);
        for (String k : new String[]{"default-content-uri", "content-uri"}) {
            a.addProperty(k, a.get(k).getAsString().replace("{base}", base));
        }
        return app;
    }

    JsonObject concept() {
        return seed.getAsJsonObject("concept");
    }

    double conceptNum(String key, double fallback) {
        return Json.num(Json.attrs(concept()), key, fallback);
    }

    JsonObject byId(String listKey, String id) {
        for (JsonElement e : seed.getAsJsonArray(listKey)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject item(String id) {
        return byId("items", id);
    }

    JsonObject modifier(String id) {
        return byId("modifiers", id);
    }

    JsonObject store(String id) {
        JsonObject s = byId("stores", id);
        if (s == null) throw Http.notFound("Store " + id);
        return s;
    }

    /** The price of a menu item or modifier at a store: the store's own price when listed. */
    static double price(JsonObject entry, String storeId) {
        if (entry == null) return 0;
        if (storeId != null && entry.has("prices")) {
            for (JsonElement p : entry.getAsJsonArray("prices")) {
                JsonObject po = p.getAsJsonObject();
                if (storeId.equals(Json.str(po, "location-id"))) return po.get("price").getAsDouble();
            }
        }
        return entry.has("price") ? entry.get("price").getAsDouble() : 0;
    }

    /** The category of an item, or null. */
    String categoryOf(String itemId) {
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsString().equals(itemId)) return c.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    /** The menu item as served inside the menu: attributes inline, modifier groups expanded. */
    JsonObject menuItem(String id) {
        JsonObject src = item(id);
        if (src == null) return null;
        JsonObject o = src.deepCopy();
        o.addProperty("type", "menu-item");
        o.addProperty("menu-category-id", categoryOf(id));
        if (!o.has("image-uri")) o.addProperty("image-uri", "");
        for (String k : new String[]{"prices", "excluded-locations", "out-of-stock-locations", "excluded-apps", "allergens", "ingredients"}) {
            if (!o.has(k)) o.add(k, new JsonArray());
        }
        if (!o.has("enabled")) o.addProperty("enabled", 1);
        if (!o.has("is-combo")) o.addProperty("is-combo", false);
        if (!o.has("must-be-customized")) o.addProperty("must-be-customized", false);
        JsonArray groups = new JsonArray();
        if (src.has("modifier-groups")) {
            for (JsonElement g : src.getAsJsonArray("modifier-groups")) groups.add(modifierGroup(g.getAsString()));
        }
        o.add("modifier-groups", groups);
        if (src.has("combo")) {
            JsonArray combo = new JsonArray();
            for (JsonElement variant : src.getAsJsonArray("combo")) {
                JsonObject v = variant.getAsJsonObject().deepCopy();
                for (JsonElement comp : v.getAsJsonArray("components")) {
                    JsonArray items = new JsonArray();
                    for (JsonElement ci : comp.getAsJsonObject().getAsJsonArray("items")) {
                        JsonObject c = ci.getAsJsonObject();
                        JsonObject it = item(c.get("item-id").getAsString());
                        JsonObject entry = Json.obj("id", c.get("item-id").getAsString(), "name", it.get("name"),
                                "price", c.get("price").getAsDouble(), "image", Json.str(it, "image-uri", ""), "selected", false);
                        JsonArray mg = new JsonArray();
                        if (it.has("modifier-groups")) {
                            for (JsonElement g : it.getAsJsonArray("modifier-groups")) mg.add(modifierGroup(g.getAsString()));
                        }
                        entry.add("modifier-groups", mg);
                        items.add(entry);
                    }
                    comp.getAsJsonObject().add("items", items);
                }
                combo.add(v);
            }
            o.add("combo", combo);
        }
        return o;
    }

    JsonObject modifierGroup(String id) {
        JsonObject g = byId("modifierGroups", id);
        JsonObject o = Json.obj("id", id, "min", g.get("min").getAsInt(), "max", g.get("max").getAsInt());
        JsonArray mods = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("modifiers")) mods.add(modifierResource(m.getAsString(), id));
        o.add("modifiers", mods);
        return o;
    }

    JsonObject modifierResource(String id, String groupId) {
        JsonObject m = modifier(id).deepCopy();
        m.remove("id");
        m.addProperty("modifier-group-id", groupId);
        if (!m.has("prices")) m.add("prices", new JsonArray());
        if (!m.has("image-uri")) m.addProperty("image-uri", "");
        m.addProperty("enabled", 1);
        return Json.resource("modifier", id, m);
    }

    JsonObject modifierGroupResource(String id) {
        JsonObject g = byId("modifierGroups", id).deepCopy();
        g.remove("id");
        g.addProperty("type", "sizes".equals(Json.str(g, "code")) ? "sizes" : "options");
        for (String k : new String[]{"default-modifiers", "exclude-modifiers", "excluded-locations"}) {
            if (!g.has(k)) g.add(k, new JsonArray());
        }
        if (!g.has("free-modifiers-count")) g.addProperty("free-modifiers-count", 0);
        if (!g.has("display-order")) g.addProperty("display-order", Integer.parseInt(id) % 100);
        return Json.resource("modifier-group", id, g);
    }

    // ---- customers ---------------------------------------------------------------------------

    JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null) throw Http.notFound("Customer " + id);
        return c;
    }

    JsonObject newCustomer(String mobile) {
        String id = nextId();
        JsonObject a = Json.obj("first-name", "", "last-name", "", "email", "", "username", State.digits(mobile),
                "mobile", State.digits(mobile), "status", "unverified", "account-type", "full", "provider", "mobile",
                "gender", "", "birth-date", "", "nationality-code", "", "country", "", "language", "en-us",
                "is-profile-completed", false, "created-at", now(), "updated-at", now());
        JsonObject c = Json.resource("customer", id, a);
        customers.put(id, c);
        return c;
    }

    /** Loyalty balance of a customer: the sum of its transactions. */
    int balance(String customerId) {
        int sum = 0;
        for (JsonObject t : list(loyaltyTransactions, customerId)) sum += t.getAsJsonObject("attributes").get("points").getAsInt();
        return sum;
    }

    void addPoints(String customerId, int points, String kind, String reference) {
        JsonObject a = Json.obj("points", points, "type", kind, "reference", reference, "created-at", now(),
                "details", Json.obj("amount", points, "description", kind));
        list(loyaltyTransactions, customerId).add(0, Json.resource("loyalty-transaction", nextId(), a));
    }

    static <T> List<T> list(Map<String, List<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }
}
