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
    /** mobile -> when its code was sent (ms); a code is good for {@link #OTP_TTL_MS}. */
    final Map<String, Long> otpSentAt = new LinkedHashMap<>();
    static final long OTP_TTL_MS = 10 * 60_000L;
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> addresses = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> favorites = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> cars = new LinkedHashMap<>();
    /** Each customer's saved payment cards. */
    final Map<String, List<JsonObject>> cards = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> loyaltyTransactions = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> redemptions = new LinkedHashMap<>();
    final Map<String, List<String>> claimedObjectives = new LinkedHashMap<>();
    final Map<String, List<String>> readNotifications = new LinkedHashMap<>();
    final Map<String, List<String>> deletedNotifications = new LinkedHashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> ratings = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<String> smsLog = new ArrayList<>();
    /** Transactions of the bank-points / card provider (only when a test lets payments through). */
    final List<JsonObject> providerTransactions = new ArrayList<>();
    /** What the payment provider answers; "unpaid" unless a test sets it. */
    String paymentOutcome = "unpaid";
    /** When set, requests to the application's hmac-endpoints must carry a valid X-FO-Signature. */
    String hmacSecret;

    State() {
        seed = Json.load("/backend/seed.json");
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("created-at", now());
            notifications.add(Json.resource("notifications", nextId(), n));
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
        otpSentAt.put(digits(mobile), System.currentTimeMillis());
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
        return application(base, null);
    }

    /**
     * The application whose id (dots as underscores, as the app's Application-Key sends it) or
     * key is key: the first application, or one of seed "applications", each the first
     * application with the attributes it lists. A request that names none gets the first; so does
     * one that names a brand (a concept's key: the app names its requests by the brand the user
     * switched to). Any other key is refused, as the server refuses an application it does not know.
     */
    JsonObject application(String base, String key) {
        JsonObject app = seed.getAsJsonObject("application").deepCopy();
        JsonObject a = Json.attrs(app);
        boolean known = key == null || key.equals(app.get("id").getAsString()) || key.equals(Json.str(a, "key")) || concept(key) != null;
        for (JsonElement e : seed.getAsJsonArray("applications")) {
            JsonObject other = e.getAsJsonObject();
            if (key != null && (key.equals(other.get("id").getAsString().replace('.', '_')) || key.equals(Json.str(Json.attrs(other), "key")))) {
                known = true;
                app.add("id", other.get("id"));
                for (Map.Entry<String, JsonElement> f : Json.attrs(other).entrySet()) a.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        if (!known) throw Http.notFound("Application " + key);
        for (String k : new String[]{"default-content-uri", "content-uri"}) {
            a.addProperty(k, a.get(k).getAsString().replace("{base}", base));
        }
        return app;
    }

    JsonObject concept() {
        return seed.getAsJsonObject("concept");
    }

    /**
     * The concept (brand) whose key is key: the seed concept, or a sister brand (seed "concepts"),
     * which keeps the seed concept's settings under its own id, key and label; null when none.
     */
    JsonObject concept(String key) {
        if (key == null) return null;
        if (key.equalsIgnoreCase(Json.str(Json.attrs(concept()), "key"))) return concept().deepCopy();
        for (JsonElement e : seed.getAsJsonArray("concepts")) {
            if (!key.equalsIgnoreCase(Json.str(Json.attrs(e.getAsJsonObject()), "key"))) continue;
            JsonObject c = concept().deepCopy();
            c.add("id", e.getAsJsonObject().get("id"));
            for (Map.Entry<String, JsonElement> f : Json.attrs(e.getAsJsonObject()).entrySet()) Json.attrs(c).add(f.getKey(), f.getValue().deepCopy());
            return c;
        }
        return null;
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

    /** A translated text {"en","ar","fr"}, also under the app's language tags "en-us" and "ar-sa". */
    static JsonObject tr(JsonElement t) {
        JsonObject o = t != null && t.isJsonObject() ? t.getAsJsonObject().deepCopy() : Json.obj("en", "", "ar", "", "fr", "");
        o.add("en-us", o.get("en"));
        o.add("ar-sa", o.get("ar"));
        return o;
    }

    /** The text of a translated value in a request's language ("en-us", "ar-sa", "fr"...). */
    static String text(JsonElement t, String language) {
        if (t == null || !t.isJsonObject()) return t == null || t.isJsonNull() ? "" : t.getAsString();
        String key = language.startsWith("ar") ? "ar" : language.startsWith("fr") ? "fr" : "en";
        JsonElement v = t.getAsJsonObject().get(key);
        return v == null ? "" : v.getAsString();
    }

    private static JsonArray ids(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private static JsonObject relation(String type, JsonArray ids) {
        JsonArray data = new JsonArray();
        for (JsonElement id : ids) data.add(Json.obj("id", id.getAsString(), "type", type));
        return Json.obj("data", data);
    }

    /** The menu item as the published menu gives it: flat, translated names, groups inline. */
    JsonObject menuItem(String id) {
        JsonObject src = item(id);
        if (src == null) return null;
        JsonObject o = src.deepCopy();
        o.addProperty("type", "menu-items");
        o.add("name", tr(src.get("name")));
        o.add("description", tr(src.get("description")));
        o.addProperty("menu-category-id", categoryOf(id));
        if (!o.has("image-uri")) o.addProperty("image-uri", "");
        for (String k : new String[]{"prices", "excluded-locations", "out-of-stock-locations", "excluded-apps", "ingredients"}) {
            if (!o.has(k)) o.add(k, new JsonArray());
        }
        JsonArray allergens = new JsonArray();
        for (JsonElement a : ids(src, "allergens")) allergens.add(a.getAsInt());
        o.add("allergens", allergens);
        if (!o.has("enabled")) o.addProperty("enabled", 1);
        if (!o.has("is-combo")) o.addProperty("is-combo", false);
        if (!o.has("must-be-customized")) o.addProperty("must-be-customized", false);
        JsonArray groups = new JsonArray();
        for (JsonElement g : ids(src, "modifier-groups")) groups.add(modifierGroup(g.getAsString(), "en"));
        o.add("modifier-groups", groups);
        if (src.has("combo")) o.add("combo", combo(src, "en"));
        return o;
    }

    private JsonArray combo(JsonObject src, String language) {
        JsonArray combo = new JsonArray();
        for (JsonElement variant : src.getAsJsonArray("combo")) {
            JsonObject v = variant.getAsJsonObject().deepCopy();
            v.addProperty("id", v.get("size-id").getAsString());
            for (JsonElement comp : v.getAsJsonArray("components")) {
                JsonObject co = comp.getAsJsonObject();
                co.add("name", tr(co.get("name")));
                JsonArray items = new JsonArray();
                int order = 0;
                for (JsonElement ci : co.getAsJsonArray("items")) {
                    JsonObject c = ci.getAsJsonObject();
                    JsonObject it = item(c.get("item-id").getAsString());
                    JsonObject entry = Json.obj("id", c.get("item-id").getAsString(), "name", tr(it.get("name")),
                            "price", c.get("price").getAsDouble(), "image", Json.str(it, "image-uri", ""), "selected", false, "display-order", ++order);
                    JsonArray mg = new JsonArray();
                    for (JsonElement g : ids(it, "modifier-groups")) mg.add(modifierGroup(g.getAsString(), language));
                    entry.add("modifier-groups", mg);
                    items.add(entry);
                }
                co.add("items", items);
            }
            combo.add(v);
        }
        return combo;
    }

    /**
     * A modifier group in one shape for every reader: a resource (type, attributes with
     * minimum/maximum and the modifier ids) that also carries min/max and its modifiers inline.
     */
    JsonObject modifierGroup(String id, String language) {
        JsonObject g = byId("modifierGroups", id);
        boolean sizes = "sizes".equals(Json.str(g, "code"));
        JsonObject a = Json.obj("name", text(g.get("name"), language), "translated-name", tr(g.get("name")),
                "code", Json.str(g, "code"), "type", sizes ? "sizes" : "options", "label", Json.str(g, "label"),
                "display-order", Integer.parseInt(id) % 100, "enabled", 1, "excluded-locations", new JsonArray(),
                "minimum", g.get("min").getAsInt(), "maximum", g.get("max").getAsInt(),
                "free-modifiers-count", (int) Json.num(g, "free-modifiers-count", 0), "modifiers", ids(g, "modifiers"));
        JsonObject o = Json.resource("modifier-groups", id, a);
        o.addProperty("min", g.get("min").getAsInt());
        o.addProperty("max", g.get("max").getAsInt());
        JsonArray mods = new JsonArray();
        for (JsonElement m : g.getAsJsonArray("modifiers")) mods.add(modifierResource(m.getAsString(), id, language));
        o.add("modifiers", mods);
        o.add("default-modifiers", ids(g, "default-modifiers"));
        o.add("exclude-modifiers", new JsonArray());
        o.add("location-ids", new JsonArray());
        o.add("relationships", Json.obj("modifiers", relation("modifiers", ids(g, "modifiers"))));
        return o;
    }

    JsonObject modifierResource(String id, String groupId, String language) {
        JsonObject m = modifier(id);
        JsonObject a = Json.obj("id", id, "name", text(m.get("name"), language), "translated-name", tr(m.get("name")),
                "price", m.get("price").getAsDouble(), "prices", ids(m, "prices"), "display-order", Integer.parseInt(id) % 100,
                "image", "", "image-uri", "", "calorie-count", 0, "modifier-group", Json.obj("id", groupId, "type", "modifier-groups"), "modifier-group-id", groupId,
                "enabled", 1, "excluded-locations", ids(m, "excluded-locations"), "maximum", (int) Json.num(m, "max", 0));
        JsonObject o = Json.resource("modifiers", id, a);
        o.add("location-ids", new JsonArray());
        return o;
    }

    JsonObject ingredientResource(String id, String language) {
        JsonObject i = byId("ingredients", id);
        JsonObject a = Json.obj("name", text(i.get("name"), language), "translated-name", tr(i.get("name")),
                "price", i.get("price").getAsDouble(), "display-order", Integer.parseInt(id) % 100, "image", "",
                "selected", true, "enabled", 1, "excluded-locations", new JsonArray());
        return Json.resource("ingredients", id, a);
    }

    /**
     * The menu item as the API's menu-items endpoints give it: a resource with relationships,
     * its groups, modifiers and ingredients added to {@code included}.
     */
    JsonObject menuItemResource(String id, String storeId, String language, JsonArray included) {
        JsonObject src = item(id);
        if (src == null) return null;
        JsonArray groupIds = new JsonArray(), sizeIds = new JsonArray();
        for (JsonElement g : ids(src, "modifier-groups")) {
            ("sizes".equals(Json.str(byId("modifierGroups", g.getAsString()), "code")) ? sizeIds : groupIds).add(g);
        }
        JsonObject a = Json.obj("must-be-customized", src.has("must-be-customized") && src.get("must-be-customized").getAsBoolean(),
                "name", text(src.get("name"), language), "translated-name", tr(src.get("name")),
                "description", text(src.get("description"), language), "image", "", "price", price(src, storeId),
                "list-price", price(src, null), "final-price", price(src, storeId), "display-order", Integer.parseInt(id) % 100,
                "calorie-count", (int) Json.num(src, "calorie-count", 0), "calories", Json.str(src, "calories", ""),
                "enabled", 1, "active", true, "combo", src.has("combo"), "item-id", id, "category-id", categoryOf(id),
                "loyalty-point-price", rewardPoints(id), "excluded-locations", ids(src, "excluded-locations"),
                "out-of-stock-locations", ids(src, "out-of-stock-locations"), "location-prices", ids(src, "prices"));
        JsonObject o = Json.resource("menu-items", id, a);
        o.add("custom-fields", Json.obj("is-combos-category", src.has("combo") ? "1" : "0"));
        o.add("relationships", Json.obj("modifier-groups", relation("modifier-groups", groupIds), "sizes", relation("modifier-groups", sizeIds),
                "ingredients", relation("ingredients", ids(src, "ingredients")), "allergens", relation("allergens", ids(src, "allergens"))));
        if (src.has("combo")) o.add("combo", combo(src, language));
        if (included != null) {
            for (JsonElement g : ids(src, "modifier-groups")) {
                JsonObject group = modifierGroup(g.getAsString(), language);
                included.add(group);
                for (JsonElement m : group.getAsJsonArray("modifiers")) included.add(m);
            }
            for (JsonElement i : ids(src, "ingredients")) included.add(ingredientResource(i.getAsString(), language));
        }
        return o;
    }

    private int rewardPoints(String itemId) {
        for (JsonElement r : seed.getAsJsonArray("rewards")) {
            JsonObject a = Json.attrs(r.getAsJsonObject());
            if (itemId.equals(Json.str(a, "menu-item-id"))) return a.get("points").getAsInt();
        }
        return 0;
    }

    // ---- customers ---------------------------------------------------------------------------

    JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null) throw Http.notFound("Customer " + id);
        return c;
    }

    JsonObject newCustomer(String mobile) {
        String id = nextId();
        JsonObject a = Json.obj("first-name", "customer", "last-name", "customer", "email", "", "username", State.digits(mobile),
                "mobile", State.digits(mobile), "status", "unverified", "account-type", "full", "provider", 0,
                "gender", "", "birth-date", "", "nationality-code", "", "country", "", "language", "en-us",
                "profile-completed", false, "verified", false, "created-at", now(), "updated-at", now());
        JsonObject c = Json.resource("customers", id, a);
        customers.put(id, c);
        return c;
    }

    /** Loyalty balance of a customer: the sum of its transactions. */
    int balance(String customerId) {
        int sum = 0;
        for (JsonObject t : list(loyaltyTransactions, customerId)) {
            JsonObject a = t.getAsJsonObject("attributes");
            sum += "redemption".equals(Json.str(a, "type")) ? -a.get("points").getAsInt() : a.get("points").getAsInt();
        }
        return sum;
    }

    /** Records points collected (credited), or redeemed when points is negative, with what they were for (kind). */
    void addPoints(String customerId, int points, String kind, String reference) {
        double conversion = Json.num(seed.getAsJsonObject("loyalty"), "point-conversion", 10);
        JsonObject a = Json.obj("points", Math.abs(points), "amount", Json.round2(Math.abs(points) / conversion), "type", points < 0 ? "redemption" : "collection", "created-at", now(),
                "details", Json.obj("date", now(), "amount", Json.round2(Math.abs(points) / conversion), "order-id", reference, "description", kind));
        list(loyaltyTransactions, customerId).add(0, Json.resource("loyalty-transactions", nextId(), a));
    }

    static <T> List<T> list(Map<String, List<T>> map, String key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }
}
