/*
 * Runs a small HTTP server on the loopback address that answers app requests with JSON built from
 * a seed catalogue and from state kept in memory, and lets tests read and change that state
 * through synchronized accessors that hand back deep copies. Each request goes through serve: GET
 * requests for the menu and content get Last-Modified and a 304 when If-Modified-Since matches.
 * The request and its headers are logged, and content JSON files are read from classpath
 * resources. Any other path has its session token resolved to a customer and passes an HMAC check
 * if one was required, then goes to the route that Accounts and register added. An ApiError
 * becomes its own status and body, and any other RuntimeException becomes a 500. Route handling,
 * the test accessors and the card provider's webhook all lock the same instance, so orders and
 * accounts change one at a time.
 */
package com.quadadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.quadadex.backend.Http.ApiError;
import static com.quadadex.backend.Http.Req;
import static com.quadadex.backend.Http.invalid;
import static com.quadadex.backend.Http.notFound;

/**
 * A stand-in for the app's ordering backend and its content CDN, for tests and local runs: a
 * small HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that keeps its state in memory, reads its
 * catalogue from the JSON seed in /backend/, and computes every answer from that state and the
 * request. It serves application configuration and content (translations) files, the menu,
 * stores and delivery areas, devices and sessions, sign-in by mobile number with a one-time code,
 * profile, addresses, saved cards, favourites, cart quotes, upsell reports, orders with their
 * status history, cancel, ratings and feedback, loyalty, rewards and objectives, notifications and
 * curbside cars.
 * Payment providers it would call answer "unpaid" unless a test sets {@link #setPaymentOutcome}.
 *
 * <pre>Backend b = Backend.start(); b.url(); b.lastOtp("966501234567"); b.stop();</pre>
 * From a shell: {@code java -cp stubs.jar:gson.jar com.quadadex.backend.Backend [port]}.
 */
public final class Backend {
    private static final ZoneId STORE_ZONE = ZoneId.of("Asia/Riyadh");

    private final State state = new State();
    private final Orders orders = new Orders(state);
    private final Accounts accounts = new Accounts(state, orders);
    private final Http.Routes routes = new Http.Routes();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, String> lastHeaders = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final HttpServer server;
    private final String url;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        accounts.register(routes);
        register();
        // the card provider's webhook: an order whose 3-D Secure challenge was approved is paid
        CardProvider.webhook(orderId -> {
            synchronized (this) {
                orders.confirmCharge(orderId, null, true);
            }
        });
    }

    /** Starts the stand-in on a free port of 127.0.0.1. */
    public static Backend start() {
        return start(0);
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
    }

    /** The base URL, ending with "/", for the API and the content CDN alike. */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening on " + b.url());
        Thread.currentThread().join();
    }

    // ---- state accessors for tests ------------------------------------------------------------

    /** The last one-time code sent to a mobile number (digits compared), or null. */
    public synchronized String lastOtp(String mobile) {
        for (Map.Entry<String, String> e : state.otps.entrySet()) {
            if (State.sameMobile(e.getKey(), mobile)) return e.getValue();
        }
        return null;
    }

    /** Every SMS sent, as "mobile:code". */
    public synchronized List<String> smsLog() {
        return new ArrayList<>(state.smsLog);
    }

    public synchronized String customerId(String mobile) {
        JsonObject c = state.customerByMobile(mobile);
        return c == null ? null : c.get("id").getAsString();
    }

    public synchronized JsonObject customer(String id) {
        JsonObject c = state.customers.get(id);
        return c == null ? null : c.deepCopy();
    }

    /** Creates (or finds) a verified customer with this mobile number and opens a session; returns its token. */
    public synchronized String signIn(String mobile) {
        JsonObject c = state.customerByMobile(mobile);
        if (c == null) c = state.newCustomer(mobile);
        Json.attrs(c).addProperty("status", "verified");
        String token = state.newToken();
        state.sessions.put(token, c.get("id").getAsString());
        return token;
    }

    public synchronized List<JsonObject> orders() {
        return copies(state.orders);
    }

    public synchronized JsonObject order(String id) {
        return orders.order(id, null).deepCopy();
    }

    /** Moves an order to its next status, as the store and driver would. */
    public synchronized JsonObject advanceOrder(String id) {
        return orders.advance(id).deepCopy();
    }

    public synchronized List<JsonObject> addresses(String customerId) {
        return copies(State.list(state.addresses, customerId));
    }

    public synchronized List<JsonObject> favorites(String customerId) {
        return copies(State.list(state.favorites, customerId));
    }

    public synchronized List<JsonObject> cars(String customerId) {
        return copies(State.list(state.cars, customerId));
    }

    public synchronized List<JsonObject> devices() {
        return copies(new ArrayList<>(state.devices.values()));
    }

    public synchronized List<JsonObject> feedback() {
        return copies(state.feedback);
    }

    public synchronized List<JsonObject> ratings() {
        return copies(state.ratings);
    }

    public synchronized int loyaltyBalance(String customerId) {
        return state.balance(customerId);
    }

    /** The customer's point and reward redemptions, latest first. */
    public synchronized List<JsonObject> redemptions(String customerId) {
        return copies(State.list(state.redemptions, customerId));
    }

    /** Credits (or debits) points, as a purchase in a store would. */
    public synchronized void addPoints(String customerId, int points) {
        state.addPoints(customerId, points, "store", "");
    }

    /** Gives the application's popup this action (the seed's is category 13, the combos). */
    public synchronized void setPopupAction(String type, String value) {
        JsonObject attributes = state.seed.getAsJsonObject("popup").getAsJsonObject("attributes");
        attributes.addProperty("action-type", type);
        attributes.addProperty("action-value", value);
    }

    /** Gives the application only these order types (the seed's: deliver, pickup, dine-in, curbside). */
    public synchronized void setOrderTypes(String... types) {
        JsonArray list = new JsonArray();
        for (String type : types) list.add(type);
        Json.attrs(state.seed.getAsJsonObject("application")).add("order-types", list);
    }

    /** Keeps only the stores with these ids (the seed's: 1 Olaya, 2 Malqa, 3 Corniche). */
    public synchronized void keepStores(String... ids) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("stores")) if (java.util.Arrays.asList(ids).contains(e.getAsJsonObject().get("id").getAsString())) kept.add(e);
        state.seed.add("stores", kept);
    }

    /** Sends an in-app notification to one customer, or to everyone when customerId is null. */
    public synchronized String notify(String customerId, String title, String message) {
        JsonObject a = Json.obj("title", Json.obj("en", title, "ar", title, "fr", title),
                "message", Json.obj("en", message, "ar", message, "fr", message), "image-uri", "",
                "customer", customerId, "created-at", State.now());
        JsonObject n = Json.resource("notifications", state.nextId(), a);
        state.notifications.add(n);
        return n.get("id").getAsString();
    }

    /** The customer's saved payment cards. */
    public synchronized List<JsonObject> cards(String customerId) {
        return copies(State.list(state.cards, customerId));
    }

    /** A card the customer saved on an earlier order (brand, last four digits, the provider's token, expiry "MM/YY"). */
    public synchronized JsonObject saveCard(String customerId, String brand, String last4, String token, String expiry) {
        JsonObject card = Json.resource("cards", state.nextId(), Json.obj("brand", brand, "last4-digits", last4, "token", token, "expiry", expiry));
        State.list(state.cards, customerId).add(card);
        return card.deepCopy();
    }

    /** What the payment provider answers: "unpaid" (the default) or "paid". */
    public synchronized void setPaymentOutcome(String outcome) {
        state.paymentOutcome = outcome;
    }

    /**
     * Lists an endpoint in the application's hmac-endpoints and checks its X-FO-Signature
     * ("seconds|applicationKey|base64(hex(HmacSHA256(secret, body)))") with this shared secret.
     */
    public synchronized void requireHmac(String secret, String method, String path) {
        state.hmacSecret = secret;
        JsonArray list = Json.attrs(state.seed.getAsJsonObject("application")).getAsJsonArray("hmac-endpoints");
        list.add(Json.obj("method", method, "path", path.startsWith("/") ? path : "/" + path));
    }

    /** The headers of the last request served (first value of each). */
    public synchronized Map<String, String> lastHeaders() {
        Map<String, String> copy = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        copy.putAll(lastHeaders);
        return copy;
    }

    /** Every request served, as "METHOD /path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return Collections.unmodifiableList(out);
    }

    // ---- serving --------------------------------------------------------------------------------

    /** The catalogue (menu and content files) does not change while the stand-in runs. */
    private final String catalogueModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(java.time.ZonedDateTime.now(ZoneId.of("GMT")).withNano(0));

    private void serve(HttpExchange ex) throws IOException {
        int status;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        if ("GET".equals(ex.getRequestMethod()) && (p.startsWith("content/") || p.equals("menu") || p.matches("menus/[^/]+"))) {
            // Like a CDN: the menu and content carry Last-Modified and answer 304 when unchanged.
            ex.getResponseHeaders().set("Last-Modified", catalogueModified);
            if (catalogueModified.equals(ex.getRequestHeaders().getFirst("If-Modified-Since"))) {
                ex.sendResponseHeaders(304, -1);
                ex.close();
                return;
            }
        }
        try {
            synchronized (this) {
                String q = ex.getRequestURI().getRawQuery();
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (q == null ? "" : "?" + q));
                lastHeaders.clear();
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) lastHeaders.put(h.getKey(), h.getValue().get(0));
                Req req = new Req(ex);
                if (req.path.startsWith("content/") && req.path.endsWith(".json")) {
                    out = content(req.path);
                    status = 200;
                } else {
                    if (req.path.startsWith("content/")) req.path = req.path.substring("content/".length());
                    String token = req.token();
                    req.customerId = token == null ? null : state.sessions.get(token);
                    checkHmac(req);
                    JsonElement answer = routes.match(req).handle(req);
                    out = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                    status = req.status;
                }
            }
        } catch (ApiError e) {
            status = e.status;
            out = Json.GSON.toJson(e.body()).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = Json.GSON.toJson(new ApiError(500, "server_error", String.valueOf(e)).body()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The content CDN: default content and per-application translations files. */
    private byte[] content(String path) throws IOException {
        String name = path.endsWith("default.json") ? "default.json" : path.matches("content/production/app-.+\\.json") ? "app.json" : null;
        if (name == null) throw notFound("Content " + path);
        try (InputStream in = Backend.class.getResourceAsStream("/backend/content/" + name)) {
            return Http.readAll(in);
        }
    }

    private void checkHmac(Req req) {
        if (state.hmacSecret == null) return;
        boolean listed = false;
        for (JsonElement e : Json.attrs(state.seed.getAsJsonObject("application")).getAsJsonArray("hmac-endpoints")) {
            JsonObject ep = e.getAsJsonObject();
            if (req.method.equalsIgnoreCase(ep.get("method").getAsString()) && ("/" + req.path).equalsIgnoreCase(ep.get("path").getAsString())) listed = true;
        }
        if (!listed) return;
        String header = req.header("X-FO-Signature");
        String[] parts = header == null ? new String[0] : header.split("\\|");
        if (parts.length != 3) throw new ApiError(401, "signature_missing", "This endpoint needs an X-FO-Signature");
        String key = Json.str(Json.attrs(state.seed.getAsJsonObject("application")), "key");
        if (!parts[1].equals(key)) throw new ApiError(401, "signature_invalid", "The signature names another application");
        try {
            long age = Math.abs(System.currentTimeMillis() / 1000L - Long.parseLong(parts[0]));
            if (age > 300) throw new ApiError(401, "signature_expired", "The signature is too old");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(state.hmacSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(req.rawBody)) hex.append(String.format("%02x", b));
            String expected = java.util.Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(parts[2])) throw new ApiError(401, "signature_invalid", "The signature does not match the body");
        } catch (NumberFormatException | java.security.GeneralSecurityException e) {
            throw new ApiError(401, "signature_invalid", "The signature cannot be read");
        }
    }

    // ---- routes: configuration, menu, stores, orders ----------------------------------------------

    private void register() {
        Http.Routes r = routes;
        r.add("GET", "application", this::application);
        r.add("GET", "applications/{key}", this::application);
        r.add("GET", "configuration", this::application);
        r.add("GET", "countries", req -> Json.doc(state.seed.getAsJsonArray("countries").deepCopy()));
        r.add("GET", "concepts/{key}", req -> {
            JsonObject concept = state.concept(req.param("key"));
            if (concept == null) throw notFound("Concept " + req.param("key"));
            return Json.doc(concept);
        });
        r.add("GET", "integrations/{gateway}", req -> {
            JsonObject known = state.seed.getAsJsonObject("integrations").getAsJsonObject(req.param("gateway"));
            return Json.doc(Json.resource("integrations", req.param("gateway"), known != null ? known.deepCopy()
                    : Json.obj("gateway", req.param("gateway"), "environment", "sandbox", "public-key", "", "enabled", false)));
        });
        r.add("GET", "sliders", req -> Json.doc(sliders()));
        r.add("GET", "sliders/{id}", req -> slider(req.param("id")));
        r.add("GET", "cms-pages", req -> Json.doc(state.seed.getAsJsonArray("cms-pages").deepCopy()));
        r.add("GET", "loyalty/{region}", req -> Json.doc(Json.resource("loyalty-programmes", req.param("region"), loyaltyProgramme())));

        r.add("GET", "menus", req -> Json.doc(state.seed.getAsJsonArray("menus").deepCopy()));
        r.add("GET", "menu", req -> menu(Json.str(Json.attrs(state.application(url)), "default-menu-id"), req.query("location", null)));
        r.add("GET", "menus/{menuId}", req -> menu(req.param("menuId"), req.query("location", null)));
        r.add("GET", "menus/{menuId}/items", this::search);
        r.add("POST", "menus/{menuId}/items/{itemId}/cart", this::addToCart);
        r.add("GET", "menus/{menuId}/reward-items", this::rewardItems);
        r.add("GET", "menu-items/{itemId}", req -> menuItem(req, req.param("itemId")));
        r.add("GET", "upsells", req -> upsells(req, req.query("location", null)));
        r.add("GET", "locations/{id}/upsells", req -> upsells(req, state.store(req.param("id")).get("id").getAsString()));
        r.add("DELETE", "carts/{id}", req -> Json.obj("meta", Json.obj("cleared", true)));

        r.add("GET", "locations", this::stores);
        r.add("GET", "locations/delivery", this::deliveryStores);
        r.add("GET", "locations/nearest", this::nearestStore);
        r.add("GET", "locations/{id}", req -> Json.doc(storeView(req, state.store(req.param("id")), null, null), facilities(req)));
        r.add("GET", "locations/{id}/availability", this::checkTime);
        r.add("GET", "locations/{id}/delivery", this::lookupAddress);
        r.add("GET", "locations/{id}/time-slots", this::timeSlots);

        r.add("POST", "orders/quote", req -> {
            // The quote's callers read its attributes at the top level too (items, loyalty-points-earnable...).
            JsonObject quote = orders.quote(req.body, req.customerId);
            JsonObject doc = Json.doc(Json.resource("orders", "quote", quote));
            for (Map.Entry<String, JsonElement> e : quote.entrySet()) doc.add(e.getKey(), e.getValue().deepCopy());
            return doc;
        });
        r.add("POST", "orders", req -> {
            accounts.me(req);
            req.status = 201;
            return orderDoc(orders.place(req.body, req.customerId), "items");
        });
        r.add("POST", "orders/charges/confirm", req -> {
            String orderId = Json.str(req.body, "order-id", Json.str(req.body, "order", Json.str(req.body, "id")));
            String customerId = accounts.me(req).get("id").getAsString();
            // A card charge is paid when its provider approved a charge of the order's total.
            Double charged = CardProvider.charge(Json.str(req.body, "charge-id"));
            boolean paid = req.body.has("charge-id") ? charged != null && Math.abs(charged - Json.attrs(orders.order(orderId, customerId)).get("total").getAsDouble()) < 0.005
                    : "paid".equals(state.paymentOutcome);
            return orderDoc(orders.confirmCharge(orderId, customerId, paid), "");
        });
        r.add("GET", "orders/{id}", req -> orderDoc(orders.order(req.param("id"), accounts.me(req).get("id").getAsString()),
                req.query("include", "") + req.query("details", "")));
        r.add("GET", "orders/{id}/{relation}", this::orderRelation);
        r.add("POST", "orders/{id}/arrived", req -> orderDoc(orders.arrived(req.param("id"), accounts.me(req).get("id").getAsString()), ""));
        r.add("POST", "orders/{id}/cancel", req -> orderDoc(orders.cancel(req.param("id"), accounts.me(req).get("id").getAsString()), ""));
        r.add("POST", "orders/{id}/upsell", req -> orderDoc(orders.reportUpsell(req.param("id"), accounts.me(req).get("id").getAsString(), req.body), "items"));
        r.add("POST", "orders/{id}/ratings", this::rate);
        r.add("GET", "employees/{id}", req -> {
            accounts.me(req);
            JsonObject em = state.byId("employees", req.param("id"));
            if (em == null) throw notFound("Employee " + req.param("id"));
            return Json.doc(employee(em));
        });
        r.add("GET", "employees/{id}/location", req -> {
            accounts.me(req);
            return Json.doc(orders.driverLocation(req.param("id")));
        });
        r.add("GET", "customers/{id}/orders", this::customerOrders);
        r.add("GET", "campaigns", req -> campaigns(req, null));
        r.add("POST", "promotions", req -> campaigns(req, req.body));
        r.add("POST", "feedback", this::feedback);
        r.add("POST", "feedbacks", this::feedback);

        r.add("GET", "customers/{id}/cards", req -> Json.doc(Accounts.array(State.list(state.cards, accounts.own(req).get("id").getAsString()))));
        r.add("DELETE", "customers/{id}/cards/{cardId}", req -> {
            List<JsonObject> cards = State.list(state.cards, accounts.own(req).get("id").getAsString());
            for (JsonObject card : cards) {
                if (card.get("id").getAsString().equals(req.param("cardId"))) {
                    cards.remove(card);
                    return Json.doc(card);
                }
            }
            throw notFound("Card " + req.param("cardId"));
        });
        r.add("POST", "payments", this::providerCharge);
        r.add("POST", "loyalty-providers/{provider}/redeem", this::providerRedeem);
        r.add("GET", "loyalty-transactions/{id}", req -> Json.doc(providerTransaction(req.param("id"))));
        r.add("POST", "loyalty-transactions/{id}/cancel", req -> {
            JsonObject t = providerTransaction(req.param("id"));
            t.addProperty("status", "cancelled");
            return Json.doc(t);
        });
    }

    /**
     * The application the request names (path key, Solo-App or Application-Key header; none: the
     * first), with the brand it names (a concept's key), else the seed concept; an unknown key is refused.
     */
    private JsonElement application(Req req) {
        String key = req.param("key") != null ? req.param("key") : req.header("Solo-App") != null ? req.header("Solo-App") : req.header("Application-Key");
        JsonObject app = state.application(url, key);
        JsonArray included = new JsonArray();
        JsonObject concept = state.concept(key);
        included.add(concept != null ? concept : state.concept().deepCopy());
        included.add(state.seed.getAsJsonObject("popup").deepCopy());
        return Json.doc(app, included);
    }

    private JsonArray sliders() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("sliders")) out.add(sliderView(e.getAsJsonObject()));
        return out;
    }

    /** A slider is read flat (id, label, slides); the same keys also stand under attributes. */
    private static JsonObject sliderView(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("type", "sliders");
        o.add("attributes", Json.obj("label", s.get("label"), "slides", s.get("slides").deepCopy()));
        return o;
    }

    private JsonElement slider(String id) {
        JsonObject s = state.byId("sliders", id);
        if (s == null) throw notFound("Slider " + id);
        // One slider is read as its slides (the home's slider, its top banner and the sign-in banner parse data as slides).
        return Json.doc(s.get("slides").deepCopy());
    }

    private JsonObject loyaltyProgramme() {
        JsonObject a = state.seed.getAsJsonObject("loyalty").deepCopy();
        a.add("tiers", state.seed.getAsJsonArray("tiers").deepCopy());
        return a;
    }

    // ---- menu ------------------------------------------------------------------------------------

    /** The published menu: categories with their items, and the groups, modifiers, ingredients and allergens. */
    private JsonElement menu(String menuId, String storeId) {
        if (state.byId("menus", menuId) == null) {
            // The content host names a menu by its application's key (or id, as the app sends it): that application's default menu.
            menuId = Json.str(Json.attrs(state.application(url, menuId)), "default-menu-id");
        }
        JsonArray data = new JsonArray();
        for (JsonElement c : state.seed.getAsJsonArray("categories")) {
            JsonObject src = c.getAsJsonObject();
            JsonObject category = src.deepCopy();
            category.remove("items");
            category.add("name", State.tr(src.get("name")));
            for (String k : new String[]{"excluded-locations", "excluded-apps"}) if (!category.has(k)) category.add(k, new JsonArray());
            if (!category.has("custom-fields")) category.add("custom-fields", Json.obj("is-combos-category", "0"));
            JsonArray items = new JsonArray();
            for (JsonElement id : src.getAsJsonArray("items")) {
                JsonObject item = state.menuItem(id.getAsString());
                if (storeId != null) item.addProperty("price", State.price(state.item(id.getAsString()), storeId));
                items.add(item);
            }
            data.add(Json.resource("menu-category-items", src.get("id").getAsString(), Json.obj("category", category, "items", items)));
        }
        JsonObject included = new JsonObject();
        JsonArray groups = new JsonArray();
        JsonArray mods = new JsonArray();
        for (JsonElement g : state.seed.getAsJsonArray("modifierGroups")) {
            JsonObject group = state.modifierGroup(g.getAsJsonObject().get("id").getAsString(), "en");
            for (JsonElement m : group.getAsJsonArray("modifiers")) mods.add(m);
            groups.add(group);
        }
        JsonArray ingredients = new JsonArray();
        for (JsonElement i : state.seed.getAsJsonArray("ingredients")) {
            ingredients.add(state.ingredientResource(i.getAsJsonObject().get("id").getAsString(), "en"));
        }
        JsonArray allergens = new JsonArray();
        for (JsonElement a : state.seed.getAsJsonArray("allergens")) {
            JsonObject al = a.getAsJsonObject().deepCopy();
            al.addProperty("type", "allergens");
            JsonObject at = Json.attrs(al);
            at.add("translated-name", State.tr(at.get("name")));
            at.add("name", State.tr(at.get("name")));
            at.add("icon", State.tr(at.get("icon")));
            allergens.add(al);
        }
        included.add("modifierGroups", groups);
        included.add("modifiers", mods);
        included.add("ingredients", ingredients);
        included.add("allergens", allergens);
        JsonObject doc = Json.doc(data);
        doc.add("included", included);
        doc.add("meta", Json.obj("menu-id", menuId, "updated-at", State.now()));
        return doc;
    }

    private JsonElement menuItem(Req req, String id) {
        JsonArray included = new JsonArray();
        JsonObject item = state.menuItemResource(id, req.query("location", null), req.language(), included);
        if (item == null) throw notFound("Menu item " + id);
        return Json.doc(item, included);
    }

    /** Re-adding a favourite: the item as the menu has it now, for the app's own cart. */
    private JsonElement addToCart(Req req) {
        accounts.me(req);
        if (state.item(req.param("itemId")) == null) throw invalid("item_not_found", "Menu item " + req.param("itemId") + " is not on the menu");
        return menuItem(req, req.param("itemId"));
    }

    private JsonElement search(Req req) {
        String q = req.query("search", req.query("query", req.query("q", ""))).toLowerCase(Locale.ROOT).trim();
        // Without a search text: every item, best sellers (most ordered) first.
        Map<String, Integer> sold = new java.util.HashMap<>();
        for (JsonObject o : state.orders) {
            for (JsonElement l : Json.attrs(o).getAsJsonArray("items")) {
                sold.merge(l.getAsJsonObject().get("id").getAsString(), l.getAsJsonObject().get("quantity").getAsInt(), Integer::sum);
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            boolean hit = q.isEmpty();
            for (Map.Entry<String, JsonElement> n : item.getAsJsonObject("name").entrySet()) {
                if (n.getValue().getAsString().toLowerCase(Locale.ROOT).contains(q)) hit = true;
            }
            if (hit) hits.add(item);
        }
        hits.sort((x, y) -> sold.getOrDefault(y.get("id").getAsString(), 0) - sold.getOrDefault(x.get("id").getAsString(), 0));
        JsonArray found = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonObject item : hits) found.add(state.menuItemResource(item.get("id").getAsString(), req.query("location", null), req.language(), included));
        return Json.doc(found, included);
    }

    private JsonElement rewardItems(Req req) {
        JsonArray found = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonElement r : state.seed.getAsJsonArray("rewards")) {
            String itemId = Json.attrs(r.getAsJsonObject()).get("menu-item-id").getAsString();
            found.add(state.menuItemResource(itemId, null, req.language(), included));
        }
        return Json.doc(found, included);
    }

    private JsonElement upsells(Req req, String storeId) {
        JsonArray out = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonElement id : state.seed.getAsJsonArray("upsells")) {
            JsonObject src = state.item(id.getAsString());
            boolean excluded = false;
            if (src.has("excluded-locations")) for (JsonElement l : src.getAsJsonArray("excluded-locations")) excluded |= l.getAsString().equals(storeId);
            if (!excluded) out.add(state.menuItemResource(id.getAsString(), storeId, req.language(), included));
        }
        return Json.doc(out, included);
    }

    // ---- stores ----------------------------------------------------------------------------------

    private JsonObject storeView(Req req, JsonObject store, Double lat, Double lng) {
        JsonObject s = store.deepCopy();
        JsonObject a = Json.attrs(s);
        a.addProperty("name", State.text(a.get("translated-name"), req == null ? "en" : req.language()));
        LocalTime now = LocalTime.now(STORE_ZONE);
        LocalTime opens = LocalTime.parse(a.get("opens-at").getAsString());
        LocalTime closes = LocalTime.parse(a.get("closes-at").getAsString());
        boolean open = !now.isBefore(opens) && !now.isAfter(closes);
        a.addProperty("open", open);
        a.addProperty("open-pickup", open && (Json.num(a, "pickup-enabled", 0) != 0));
        a.addProperty("open-deliver", open && (Json.num(a, "deliver-enabled", 0) != 0));
        // one entry a weekday, Sunday first (the store keeps the same hours every day), in the store's time and in UTC
        JsonArray hours = new JsonArray(), utc = new JsonArray();
        int offset = STORE_ZONE.getRules().getOffset(java.time.Instant.now()).getTotalSeconds();
        for (int day = 0; day < 7; day++) {
            hours.add(Json.obj("closed", false, "open", opens.toString(), "close", closes.toString()));
            utc.add(Json.obj("closed", false, "open", opens.minusSeconds(offset).toString(), "close", closes.minusSeconds(offset).toString()));
        }
        a.add("opening-hours-pickup", hours);
        a.add("opening-hours-deliver", (Json.num(a, "deliver-enabled", 0) != 0) ? hours.deepCopy() : new JsonArray());
        a.add("opening-hours-utc", utc);
        if (lat != null && lng != null) {
            a.addProperty("distance", Json.round2(Orders.distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("long").getAsDouble())));
        }
        JsonArray rel = new JsonArray();
        for (JsonElement f : a.getAsJsonArray("facilities")) rel.add(Json.obj("type", "facilities", "id", f.getAsString()));
        s.add("relationships", Json.obj("facilities", Json.obj("data", rel)));
        return s;
    }

    private JsonArray facilities(Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement f : state.seed.getAsJsonArray("facilities")) {
            JsonObject o = f.getAsJsonObject().deepCopy();
            Json.attrs(o).addProperty("name", State.text(Json.attrs(o).get("translated-name"), req.language()));
            out.add(o);
        }
        return out;
    }

    private JsonElement stores(Req req) {
        Double lat = parse(req.query("lat", null)), lng = parse(req.query("long", req.query("lng", null)));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("stores")) list.add(storeView(req, e.getAsJsonObject(), lat, lng));
        if (lat != null && lng != null) {
            list.sort((x, y) -> Double.compare(Json.attrs(x).get("distance").getAsDouble(), Json.attrs(y).get("distance").getAsDouble()));
        }
        JsonObject doc = Json.page(Accounts.array(list), req.queryInt("page", 1), req.queryInt("size", req.queryInt("per-page", 20)));
        doc.add("included", req.query("include", "").contains("facilities") ? facilities(req) : new JsonArray());
        return doc;
    }

    private JsonElement deliveryStores(Req req) {
        Double lat = parse(req.query("lat", null)), lng = parse(req.query("long", req.query("lng", null)));
        if (lat == null || lng == null) throw invalid("location_required", "lat and long are required");
        JsonArray out = new JsonArray();
        for (JsonObject s : orders.deliveringStores(lat, lng)) out.add(storeView(req, s, lat, lng));
        if (out.size() == 0) throw invalid("out_of_delivery_area", "We do not deliver to this location");
        return Json.doc(out, facilities(req));
    }

    /** The store nearest to a point, with the loyalty settings that apply there. */
    private JsonElement nearestStore(Req req) {
        Double lat = parse(req.query("lat", null)), lng = parse(req.query("long", req.query("lng", null)));
        if (lat == null || lng == null) throw invalid("location_required", "lat and long are required");
        JsonObject nearest = null;
        for (JsonElement e : state.seed.getAsJsonArray("stores")) {
            JsonObject s = storeView(req, e.getAsJsonObject(), lat, lng);
            if (nearest == null || Json.attrs(s).get("distance").getAsDouble() < Json.attrs(nearest).get("distance").getAsDouble()) nearest = s;
        }
        Json.attrs(nearest).add("loyalty", loyaltyProgramme());
        return Json.doc(nearest);
    }

    /** Whether the store delivers to one of the customer's saved addresses. */
    private JsonElement lookupAddress(Req req) {
        String customerId = accounts.me(req).get("id").getAsString();
        JsonObject store = state.store(req.param("id"));
        String addressId = req.query("address", "");
        JsonObject address = null;
        for (JsonObject a : State.list(state.addresses, customerId)) if (a.get("id").getAsString().equals(addressId)) address = a;
        if (address == null) throw notFound("Address " + addressId);
        JsonObject sa = Json.attrs(store), aa = Json.attrs(address);
        double d = Orders.distanceKm(Json.num(aa, "lat", 0), Json.num(aa, "long", 0), sa.get("lat").getAsDouble(), sa.get("long").getAsDouble());
        boolean delivers = (Json.num(sa, "deliver-enabled", 0) != 0) && d <= Json.num(sa.getAsJsonObject("delivery-area"), "radius-km", 0);
        if (!delivers) throw invalid("out_of_delivery_area", "We do not deliver to this address");
        JsonObject area = sa.getAsJsonObject("delivery-area").deepCopy();
        area.addProperty("distance", Json.round2(d));
        return Json.doc(Json.resource("delivery-areas", area.get("id").getAsString(), area));
    }

    private JsonElement timeSlots(Req req) {
        JsonObject a = Json.attrs(state.store(req.param("id")));
        LocalDate date = LocalDate.parse(req.query("date", LocalDate.now(STORE_ZONE).toString()).substring(0, 10));
        LocalDateTime earliest = LocalDateTime.now(STORE_ZONE).plusMinutes((long) state.conceptNum("default-schedule-delivery-time", 15));
        LocalTime t = LocalTime.parse(a.get("opens-at").getAsString());
        LocalTime closes = LocalTime.parse(a.get("closes-at").getAsString());
        JsonArray slots = new JsonArray();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        while (!t.isAfter(closes) && slots.size() < 48) {
            LocalDateTime slot = LocalDateTime.of(date, t);
            if (!slot.isBefore(earliest)) slots.add(slot.format(f));
            LocalTime next = t.plusMinutes(30);
            if (next.isBefore(t)) break;
            t = next;
        }
        return Json.doc(Json.resource("time-slots", req.param("id"), Json.obj("date", date.toString(), "slots", slots)));
    }

    /** Whether the store takes an order at the given time (now when no time is given). */
    private JsonElement checkTime(Req req) {
        JsonObject a = Json.attrs(state.store(req.param("id")));
        String when = req.query("time", req.query("scheduled-time", ""));
        LocalDateTime now = LocalDateTime.now(STORE_ZONE);
        LocalDateTime at = now;
        if (!when.isEmpty()) {
            try {
                // The app sends UTC times ("yyyy-MM-dd HH:mm"); the store's hours are local.
                at = LocalDateTime.parse(when.replace(' ', 'T')).atZone(java.time.ZoneOffset.UTC).withZoneSameInstant(STORE_ZONE).toLocalDateTime();
            } catch (RuntimeException e) {
                throw invalid("time_invalid", "The time cannot be read");
            }
            if (at.isBefore(now.plusMinutes((long) state.conceptNum("default-schedule-delivery-time", 15) - 1)) && at.isAfter(now.plusMinutes(1))) {
                throw invalid("minimum_scheduled_order", "The scheduled time is too soon");
            }
            if (at.isAfter(now.plusDays((long) state.conceptNum("max-days-allowed-in-advance-order", 1)))) {
                throw invalid("maximum_scheduled_order", "The scheduled time is too far ahead");
            }
        }
        LocalTime t = at.toLocalTime();
        if (t.isBefore(LocalTime.parse(a.get("opens-at").getAsString())) || t.isAfter(LocalTime.parse(a.get("closes-at").getAsString()))) {
            throw invalid("store_is_closed", "The store is closed at that time");
        }
        return Json.doc(Json.resource("availabilities", req.param("id"), Json.obj("time", when, "available", true, "open", true,
                "open-pickup", Json.num(a, "pickup-enabled", 0) == 1, "open-deliver", Json.num(a, "deliver-enabled", 0) == 1)));
    }

    private static Double parse(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- orders, campaigns ---------------------------------------------------------------------------

    /**
     * An order with what the app's order screens read from "included": order-item, modifier,
     * modifier-group, item-ingredient, combo, location, customer-address and payments entries.
     */
    private JsonObject orderDoc(JsonObject order, String include) {
        JsonArray included = new JsonArray();
        JsonObject a = Json.attrs(order);
        String orderId = order.get("id").getAsString();
        Set<String> groups = new java.util.LinkedHashSet<>();
        int n = 0;
        for (JsonElement e : a.getAsJsonArray("items")) {
            JsonObject line = e.getAsJsonObject();
            String lineId = orderId + "-" + (++n);
            String itemId = line.get("id").getAsString();
            JsonObject item = state.item(itemId);
            JsonArray modRel = new JsonArray(), ingRel = new JsonArray(), groupRel = new JsonArray();
            JsonArray mods = line.has("modifiers") ? line.getAsJsonArray("modifiers") : new JsonArray();
            for (JsonElement m : mods) {
                String modId = Json.str(m.getAsJsonObject(), "id");
                String groupId = groupOf(item, modId);
                if (groupId != null) groups.add(groupId);
                modRel.add(Json.obj("id", lineId + "-" + modId, "type", "modifier"));
                included.add(Json.resource("modifier", lineId + "-" + modId, Json.obj("id", modId, "modifier-id", modId,
                        "name", State.text(state.modifier(modId).get("name"), "en"), "price", State.price(state.modifier(modId), a.get("location").getAsString()),
                        "quantity", (int) Json.num(m.getAsJsonObject(), "quantity", 1), "modifier-group-id", groupId, "enabled", 1)));
            }
            if (item.has("modifier-groups")) for (JsonElement g : item.getAsJsonArray("modifier-groups")) groupRel.add(Json.obj("id", g.getAsString(), "type", "modifier-group"));
            JsonArray ings = line.has("ingredients") ? line.getAsJsonArray("ingredients") : new JsonArray();
            for (JsonElement i : ings) {
                String ingId = i.isJsonObject() ? Json.str(i.getAsJsonObject(), "id") : i.getAsString();
                JsonObject ing = state.byId("ingredients", ingId);
                if (ing == null) continue;
                ingRel.add(Json.obj("id", ingId, "type", "item-ingredient"));
                included.add(Json.resource("item-ingredient", ingId, Json.obj("ingredient-id", ingId, "name", State.text(ing.get("name"), "en"),
                        "quantity", i.isJsonObject() ? (int) Json.num(i.getAsJsonObject(), "quantity", 1) : 1, "selected", true, "enabled", 1)));
            }
            JsonObject la = Json.obj("name", State.text(line.get("name"), "en"), "translated-name", State.tr(line.get("name")),
                    "item-id", itemId, "category-id", state.categoryOf(itemId), "price", line.get("price").getAsDouble(),
                    "final-price", line.get("price").getAsDouble(), "quantity", line.get("quantity").getAsInt(), "notes", Json.str(line, "notes", ""),
                    "combo", item.has("combo"), "reorder", false, "is-promotion", false, "enabled", 1, "active", true,
                    "excluded-locations", new JsonArray(), "out-of-stock-locations", new JsonArray(), "location-prices", new JsonArray());
            JsonObject res = Json.resource("order-item", lineId, la);
            res.add("relationships", Json.obj("modifiers", Json.obj("data", modRel), "modifier-groups", Json.obj("data", groupRel),
                    "ingredients", Json.obj("data", ingRel)));
            included.add(res);
            if (item.has("combo")) {
                JsonArray comboItems = new JsonArray();
                if (line.has("combo-items")) {
                    for (JsonElement ci : line.getAsJsonArray("combo-items")) {
                        String cid = Json.str(ci.getAsJsonObject(), "id");
                        comboItems.add(Json.obj("id", cid, "item-id", cid, "quantity", 1));
                    }
                }
                included.add(Json.resource("combo", lineId + "-combo", Json.obj("item-id", itemId, "name", State.text(line.get("name"), "en"),
                        "final-price", line.get("price").getAsDouble(), "combo-items", comboItems)));
            }
        }
        for (String g : groups) {
            JsonObject group = state.modifierGroup(g, "en");
            group.addProperty("type", "modifier-group");
            included.add(group);
        }
        included.add(withType(storeView(null, state.store(a.get("location").getAsString()), null, null), "location"));
        if (a.has("address")) {
            for (JsonObject ad : State.list(state.addresses, Json.str(a, "customer", ""))) {
                if (ad.get("id").getAsString().equals(a.get("address").getAsString())) included.add(withType(ad.deepCopy(), "customer-address"));
            }
        }
        JsonObject payment = a.getAsJsonObject("payment");
        String paymentStatus = payment.get("status").getAsString();
        included.add(Json.resource("payments", orderId + "-payment", Json.obj("method", payment.get("method").getAsString(),
                "amount", payment.get("amount").getAsDouble(), "status", paymentStatus,
                "status-description", paymentStatus.equals("pending") ? "pay on " + (a.get("type").getAsString().equals("deliver") ? "delivery" : "pickup") : paymentStatus)));
        if (a.has("promotion-id")) {
            for (JsonElement c : state.seed.getAsJsonArray("campaigns")) {
                if (a.get("promotion-id").getAsString().equals(Json.str(Json.attrs(c.getAsJsonObject()), "promotion-id"))) included.add(c.deepCopy());
            }
            included.add(state.byId("promotions", a.get("promotion-id").getAsString()).deepCopy());
        }
        for (JsonObject r : ratingsOf(orderId)) included.add(r);
        JsonObject o = order.deepCopy();
        o.add("relationships", Json.obj("location", Json.obj("data", jsonIds("location", a.get("location").getAsString())),
                "customer", Json.obj("data", jsonIds("customers", Json.str(a, "customer", ""))),
                "ratings", Json.obj("data", jsonIds("ratings", ratingIds(orderId)))));
        return Json.doc(o, included);
    }

    /** An employee, read flat (id, name, mobile, roles) and as a resource. */
    private static JsonObject employee(JsonObject em) {
        JsonObject a = Json.obj("name", em.get("name").getAsString(), "mobile", em.get("mobile").getAsString(), "roles", em.get("roles").deepCopy());
        JsonObject o = Json.resource("employees", em.get("id").getAsString(), a);
        for (String k : new String[]{"name", "mobile", "roles"}) o.add(k, a.get(k).deepCopy());
        return o;
    }

    private static JsonObject withType(JsonObject resource, String type) {
        resource.addProperty("type", type);
        return resource;
    }

    private String groupOf(JsonObject item, String modifierId) {
        if (item == null || !item.has("modifier-groups")) return null;
        for (JsonElement g : item.getAsJsonArray("modifier-groups")) {
            for (JsonElement m : state.byId("modifierGroups", g.getAsString()).getAsJsonArray("modifiers")) {
                if (m.getAsString().equals(modifierId)) return g.getAsString();
            }
        }
        return null;
    }

    private static JsonArray jsonIds(String type, String... ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) if (id != null && !id.isEmpty()) out.add(Json.obj("id", id, "type", type));
        return out;
    }

    private String[] ratingIds(String orderId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : ratingsOf(orderId)) ids.add(r.get("id").getAsString());
        return ids.toArray(new String[0]);
    }

    private JsonElement orderRelation(Req req) {
        String customerId = accounts.me(req).get("id").getAsString();
        JsonObject order = orders.order(req.param("id"), customerId);
        JsonObject a = Json.attrs(order);
        switch (req.param("relation")) {
            case "items": {
                JsonArray lines = new JsonArray();
                for (JsonElement e : orderDoc(order, "").getAsJsonArray("included")) {
                    if ("order-item".equals(e.getAsJsonObject().get("type").getAsString())) lines.add(e);
                }
                return Json.doc(lines, orderDoc(order, "").getAsJsonArray("included"));
            }
            case "statuses":
                return Json.doc(a.getAsJsonArray("statuses").deepCopy());
            case "ratings":
                return Json.doc(Accounts.array(ratingsOf(order.get("id").getAsString())));
            case "rating-topics":
                return Json.doc(state.seed.getAsJsonArray("rating-topics").deepCopy());
            case "feedback":
            case "feedbacks": {
                JsonArray out = new JsonArray();
                for (JsonObject r : ratingsOf(order.get("id").getAsString())) {
                    JsonObject f = Json.obj("id", r.get("id").getAsString(), "comment", Json.str(Json.attrs(r), "comment", ""), "rating-ids", jsonIdList(r));
                    f.add("attributes", f.deepCopy());
                    out.add(f);
                }
                return Json.doc(out, Accounts.array(ratingsOf(order.get("id").getAsString())));
            }
            case "driver":
            case "employees": {
                // The driver the store assigned when the delivery left (see Orders.advance).
                JsonArray out = new JsonArray();
                if (a.has("driver")) out.add(employee(state.byId("employees", a.get("driver").getAsString())));
                return Json.doc(out);
            }
            case "location":
            case "store":
                return Json.doc(storeView(req, state.store(a.get("location").getAsString()), null, null));
            default:
                throw notFound("Relation " + req.param("relation"));
        }
    }

    private static JsonArray jsonIdList(JsonObject rating) {
        JsonArray a = new JsonArray();
        a.add(rating.get("id").getAsString());
        return a;
    }

    private List<JsonObject> ratingsOf(String orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.ratings) if (orderId.equals(Json.str(Json.attrs(r), "order"))) out.add(r);
        return out;
    }

    private JsonElement rate(Req req) {
        String customerId = accounts.me(req).get("id").getAsString();
        JsonObject order = orders.order(req.param("id"), customerId);
        if (!"finished".equals(Json.str(Json.attrs(order), "status"))) throw invalid("order_not_finished", "Only finished orders can be rated");
        if (!ratingsOf(order.get("id").getAsString()).isEmpty()) throw invalid("already_rated", "The order was already rated");
        // One rating, or "ratings": one answer per rating topic.
        JsonArray answers = req.body.has("ratings") ? req.body.getAsJsonArray("ratings") : new JsonArray();
        if (!req.body.has("ratings")) answers.add(req.body);
        if (answers.size() == 0) throw invalid("rating_invalid", "The rating must be between 1 and 5");
        JsonArray out = new JsonArray();
        for (JsonElement e : answers) {
            double rating = Json.num(e.getAsJsonObject(), "rating", Json.num(e.getAsJsonObject(), "value", 0));
            if (rating < 1 || rating > 5) throw invalid("rating_invalid", "The rating must be between 1 and 5");
        }
        for (JsonElement e : answers) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject a = Json.obj("order", order.get("id").getAsString(), "customer", customerId,
                    "rating", (int) Json.num(answer, "rating", Json.num(answer, "value", 0)),
                    "name", Json.str(answer, "name", Json.str(answer, "topic", "order")), "topic", Json.str(answer, "topic", "order"),
                    "comment", Json.str(answer, "comment", Json.str(answer, "notes", "")), "created-at", State.now());
            JsonObject r = Json.resource("ratings", state.nextId(), a);
            state.ratings.add(r);
            out.add(r);
        }
        req.status = 201;
        return Json.doc(out.size() == 1 ? out.get(0) : out);
    }

    private JsonElement customerOrders(Req req) {
        String id = accounts.own(req).get("id").getAsString();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : state.orders) if (id.equals(Json.str(Json.attrs(o), "customer"))) mine.add(o);
        if (!"asc".equalsIgnoreCase(req.query("sort", "desc"))) Collections.reverse(mine);
        return Json.page(Accounts.array(mine), req.queryInt("page", 1), req.queryInt("size", req.queryInt("per-page", 10)));
    }

    /** The campaigns, each marked eligible when the order body (if any) meets its promotion's rules. */
    private JsonElement campaigns(Req req, JsonObject order) {
        double subtotal = -1;
        if (order != null) {
            subtotal = Json.num(order, "subtotal", 0);
            if (order.has("items")) {
                try {
                    subtotal = orders.quote(order, req.customerId).get("subtotal").getAsDouble();
                } catch (ApiError notPriceable) {
                    // A cart the stand-in can't price (no store chosen yet...) is judged by its own subtotal.
                }
            }
        }
        JsonArray data = new JsonArray();
        JsonArray included = new JsonArray();
        for (JsonElement e : state.seed.getAsJsonArray("campaigns")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject promo = state.byId("promotions", Json.str(Json.attrs(c), "promotion-id"));
            double minimum = promo.getAsJsonObject("attributes").getAsJsonArray("rules").get(0).getAsJsonObject().get("minimum-amount").getAsDouble();
            boolean eligible = subtotal < 0 || subtotal >= minimum;
            if (order != null && !eligible) continue;
            Json.attrs(c).addProperty("eligible", eligible);
            Json.attrs(c).addProperty("name", State.text(Json.attrs(c).get("translated-name"), req.language()));
            c.add("relationships", Json.obj("promotion", Json.obj("data", jsonIds("promotions", promo.get("id").getAsString()))));
            data.add(c);
            JsonObject promotion = promo.deepCopy();
            // each rule says whether the order (when one is sent) meets it
            for (JsonElement r : Json.attrs(promotion).getAsJsonArray("rules")) r.getAsJsonObject().addProperty("is-met", subtotal >= r.getAsJsonObject().get("minimum-amount").getAsDouble());
            included.add(promotion);
        }
        return Json.doc(data, included);
    }

    private JsonElement feedback(Req req) {
        String message = Json.str(req.body, "message", Json.str(req.body, "comment", Json.str(req.body, "feedback", "")));
        if (message.trim().isEmpty()) throw invalid("message_required", "The feedback message is required");
        JsonObject a = Json.obj("customer", req.customerId, "message", message, "created-at", State.now());
        Json.merge(a, req.body, "name", "email", "phone", "mobile", "subject", "type", "order", "rating");
        JsonElement image = req.body.get("image");
        a.addProperty("has-image", image != null && image.isJsonObject());
        JsonObject f = Json.resource("feedbacks", state.nextId(), a);
        state.feedback.add(f);
        req.status = 201;
        return Json.doc(f);
    }

    /**
     * A charge or points redemption the backend would pass to a payment or bank-points provider:
     * declined unless the test set the outcome to "paid".
     */
    private JsonElement providerCharge(Req req) {
        JsonObject me = accounts.me(req);
        if (req.body.has("token")) return cardCharge(req, me.get("id").getAsString());
        if (!"paid".equals(state.paymentOutcome)) throw new ApiError(402, "payment_declined", "The payment provider did not approve the payment");
        double amount = Json.num(req.body, "amount", 0);
        JsonObject t = Json.obj("id", state.nextId(), "points", Json.round2(amount * Json.num(state.seed.getAsJsonObject("loyalty"), "point-conversion", 10)),
                "amount", amount, "status", "approved", "provider", req.param("provider") == null ? "card" : req.param("provider"), "created-at", State.now());
        state.providerTransactions.add(t);
        String orderId = Json.str(req.body, "order-id", Json.str(req.body, "order"));
        if (orderId != null) orders.confirmCharge(orderId, req.customerId, true);
        JsonObject r = t.deepCopy();
        r.add("attributes", t.deepCopy());
        return Json.doc(r);
    }

    /**
     * A card payment of an order with a card token (Checkout): a saved card's token with its CVV is
     * charged at once (approved only when the provider approves, CheckoutStandIn); a new token the
     * provider issued opens a 3-D Secure challenge, whose approval pays the order (the provider's
     * webhook), and is kept as a saved card when "save-card" is set. Any other token is declined.
     */
    private JsonElement cardCharge(Req req, String customerId) {
        JsonObject order = orders.order(Json.str(req.body, "order", Json.str(req.body, "order-id")), customerId);
        String token = Json.str(req.body, "token");
        String chargeId = "pay_" + state.nextId();
        for (JsonObject card : State.list(state.cards, customerId)) {
            if (!token.equals(Json.str(Json.attrs(card), "token"))) continue;
            if (!Json.str(req.body, "cvv", "").matches("\\d{3,4}") || !com.checkout.CheckoutStandIn.isApprove()) {
                throw new ApiError(402, "payment_declined", "The card was declined");
            }
            CardProvider.charged(chargeId, Json.attrs(order).get("total").getAsDouble());
            orders.confirmCharge(order.get("id").getAsString(), customerId, true);
            return Json.obj("is-approved", true, "data", Json.obj("id", chargeId, "status", "captured"));
        }
        if (!CardProvider.issued(token)) throw new ApiError(402, "payment_declined", "The card token is not valid");
        if (req.body.has("save-card") && req.body.get("save-card").getAsBoolean()) {
            State.list(state.cards, customerId).add(Json.resource("cards", state.nextId(), CardProvider.card(token)));
        }
        String session = CardProvider.challenge(order.get("id").getAsString(), "sid_" + state.newToken());
        String done = url + "payments/3ds/";
        return Json.obj("is-approved", true, "data", Json.obj("id", chargeId, "status", "pending",
                "redirect-url", "https://3ds.checkout.example/challenge?cko-session-id=" + session,
                "success-url", done + "success", "failure-url", done + "failure"));
    }

    /**
     * Bank points: a request without "otp" sends a one-time code to the customer's mobile; with one,
     * the code is checked ("1062" when wrong) and the amount charged; the answer names the transaction.
     */
    private JsonElement providerRedeem(Req req) {
        String mobile = State.digits(Json.str(Json.attrs(accounts.me(req)), "mobile"));
        String otp = Json.str(req.body, "otp");
        if (otp == null) {
            state.newOtp(mobile);
            return Json.doc(Json.obj("otp-sent", true));
        }
        if (!otp.equals(state.otps.get(mobile))) throw new ApiError(422, "1062", "The one-time code is not valid");
        state.otps.remove(mobile);
        JsonObject doc = providerCharge(req).getAsJsonObject();
        doc.addProperty("transaction-id", doc.getAsJsonObject("data").get("id").getAsString());
        return doc;
    }

    private JsonObject providerTransaction(String id) {
        for (JsonObject t : state.providerTransactions) if (t.get("id").getAsString().equals(id)) return t;
        throw notFound("Transaction " + id);
    }
}
