/*
 * Prices a cart without storing it: quote validates the store, order type, items, modifiers and
 * combos, then applies a coupon or campaign, points, delivery charge and VAT. place runs quote,
 * checks the payment method against the application's lists and the cash cap, adds ids and a
 * status list from the delivery or counter flow, and appends the order to the shared state's order
 * list. reach and setCurrent keep the status, step list and can-cancel flag in step. cancel,
 * advance and confirmCharge find orders through order(), then refund points, credit earned points
 * at finished, or post an order once its charge is paid.
 */
package com.quadadex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.quadadex.backend.Http.invalid;

/**
 * Part of the stand-in for the ordering backend and its content CDN: prices a cart from the menu
 * it serves (item, size, modifier and combo prices per store, coupons, points, delivery charge,
 * VAT), places orders, and keeps each order's status history.
 */
final class Orders {
    static final String[] DELIVERY_FLOW = {"initiated", "posted", "in-kitchen", "delivery-in-progress", "arrived-at-customer", "finished"};
    static final String[] COUNTER_FLOW = {"initiated", "posted", "in-kitchen", "finished"};
    static final String CANCELLED = "cancelled-by-customer";

    private final State state;

    Orders(State state) {
        this.state = state;
    }

    static String orderType(JsonObject body) {
        String t = Json.str(body, "type", Json.str(body, "order-type", "to-go")).toLowerCase();
        switch (t) {
            case "delivery":
            case "deliver":
                return "deliver";
            case "dine-in":
            case "dine_in":
            case "eat-in":
                return "eat-in";
            case "curbside":
            case "elvetro":
                return "curbside";
            case "drive-thru":
                return "drive-thru";
            default:
                return t.equals("pickup") ? "pickup" : "to-go";
        }
    }

    /** Computes the priced order from a cart body; nothing is stored. */
    JsonObject quote(JsonObject body, String customerId) {
        String type = orderType(body);
        String storeId = Json.str(body, "location", Json.str(body, "store-id"));
        JsonObject address = null;
        if (type.equals("deliver")) {
            address = deliveryAddress(body, customerId);
            if (storeId == null) storeId = nearestDeliveringStore(address);
        }
        if (storeId == null) throw invalid("location_required", "A store is required for this order type");
        JsonObject store = Json.attrs(state.store(storeId));
        String enabledKey = type.equals("deliver") ? "deliver-enabled" : type.equals("eat-in") ? "dine-in-enabled"
                : type.equals("curbside") ? "elvetro-enabled" : "pickup-enabled";
        if (Json.num(store, enabledKey, 0) == 0) throw invalid("order_type_unavailable", "The store does not offer " + type);

        JsonArray lines = new JsonArray();
        double subtotal = 0;
        int rewardPoints = 0;
        JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) throw invalid("empty_cart", "The cart is empty");
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            boolean reward = "true".equals(Json.str(in, "is-loyalty-reward"));
            JsonObject line = priceLine(in, storeId);
            if (reward) {
                rewardPoints += rewardCost(Json.str(in, "item-id", Json.str(in, "id"))) * line.get("quantity").getAsInt();
                line.addProperty("total", 0.0);
                line.addProperty("is-loyalty-reward", true);
                line.addProperty("loyaltyReward", true);
            }
            subtotal += line.get("total").getAsDouble();
            lines.add(line);
        }
        subtotal = Json.round2(subtotal);

        double discount = 0;
        String promotionName = "";
        String promotionId = null;
        JsonArray coupons = body.has("coupons") && body.get("coupons").isJsonArray() ? body.getAsJsonArray("coupons") : new JsonArray();
        String code = coupons.size() > 0 ? coupons.get(0).getAsString() : Json.str(body, "coupon-code", Json.str(body, "coupon"));
        String campaignId = Json.str(body, "campaign-id");
        String warning = null;
        JsonObject promo = null;
        if (code != null && !code.isEmpty()) {
            promo = promotionByCode(code);
            if (promo == null) throw invalid("invalid_coupon", "The coupon " + code + " is not valid");
        } else if (campaignId != null && !campaignId.isEmpty()) {
            JsonObject campaign = state.byId("campaigns", campaignId);
            if (campaign == null) throw Http.notFound("Campaign " + campaignId);
            promo = state.byId("promotions", Json.str(Json.attrs(campaign), "promotion-id"));
        }
        if (promo != null) {
            JsonObject pa = Json.attrs(promo);
            double minimum = pa.getAsJsonArray("rules").get(0).getAsJsonObject().get("minimum-amount").getAsDouble();
            if (subtotal < minimum && (code == null || code.isEmpty())) {
                // An offer the cart no longer qualifies for is dropped with a warning, not refused.
                warning = "The offer needs an order of at least " + minimum;
                promo = null;
            } else if (subtotal < minimum) {
                throw invalid("coupon_minimum", "The coupon needs an order of at least " + minimum);
            }
        }
        if (promo != null) {
            JsonObject pa = Json.attrs(promo);
            double value = Json.num(pa, "discount-value", 0);
            discount = "percent".equals(Json.str(pa, "discount-type")) ? subtotal * value / 100.0 : value;
            if (Json.num(pa, "discount-max", 0) > 0) discount = Math.min(discount, Json.num(pa, "discount-max", 0));
            promotionName = Json.str(pa, "name");
            promotionId = promo.get("id").getAsString();
        }
        discount = Math.min(Json.round2(discount), subtotal);

        int points = (int) Json.num(body, "points", 0);
        double pointsValue = 0;
        if (points > 0 || rewardPoints > 0) {
            if (customerId == null) throw new Http.ApiError(401, "unauthenticated", "Sign in to use loyalty points");
            if (points + rewardPoints > state.balance(customerId)) throw invalid("insufficient_points", "Not enough loyalty points");
            double conversion = Json.num(state.seed.getAsJsonObject("loyalty"), "point-conversion", 10);
            pointsValue = Math.min(Json.round2(points / conversion), subtotal - discount);
        }

        double deliveryCharge = 0;
        if (type.equals("deliver")) {
            JsonObject area = store.getAsJsonObject("delivery-area");
            double minimum = Json.num(area, "minimum-order-amount", 0);
            if (subtotal < minimum) throw invalid("minimum_order_amount", "The minimum order for delivery is " + minimum);
            deliveryCharge = Json.num(area, "delivery-charge", state.conceptNum("delivery-charge", 0));
            double freeFrom = state.conceptNum("minimum-order-amount-free-delivery", 0);
            if (freeFrom > 0 && subtotal >= freeFrom) deliveryCharge = state.conceptNum("special-delivery-price", 0);
        }

        double net = Json.round2(subtotal - discount - pointsValue + deliveryCharge);
        double rate = state.conceptNum("vat-rate", 0);
        boolean exclusive = "exclusive".equalsIgnoreCase(Json.str(Json.attrs(state.concept()), "vat-type", ""));
        double vat = exclusive ? Json.round2(net * rate / 100.0) : Json.round2(net * rate / (100.0 + rate));
        double total = Json.round2(exclusive ? net + vat : net);

        int earnable = earnablePoints(customerId, total);
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("location", storeId);
        if (address != null) a.addProperty("address", address.get("id").getAsString());
        a.add("items", lines);
        a.addProperty("subtotal", subtotal);
        if (warning != null) a.addProperty("warning", warning);
        a.addProperty("discount", Json.round2(discount + pointsValue));
        a.addProperty("discount-display", String.format(java.util.Locale.ENGLISH, "%.2f", Json.round2(discount + pointsValue)));
        a.addProperty("promotion-name", promotionName);
        if (promotionId != null) {
            a.addProperty("promotion-id", promotionId);
            if (code != null && !code.isEmpty()) a.addProperty("coupon", code);
            else a.addProperty("campaign-id", campaignId);
        }
        a.addProperty("points", points);
        a.addProperty("reward-points", rewardPoints);
        a.addProperty("delivery-charge", Json.round2(deliveryCharge));
        a.addProperty("deliver-charge", Json.round2(deliveryCharge));
        a.addProperty("taxes", vat);
        a.addProperty("vat-rate", rate);
        a.add("charges", new JsonArray());
        a.addProperty("vat-amount", vat);
        a.addProperty("round", 0.0);
        JsonObject bank = body.has("loyalty") && body.get("loyalty").isJsonObject() ? body.getAsJsonObject("loyalty") : null;
        if (bank != null && Json.str(bank, "transaction-id") != null) {
            // Points redeemed with the bank-points provider pay part of the order.
            JsonObject paid = null;
            for (JsonObject tr : state.providerTransactions) {
                if (tr.get("id").getAsString().equals(Json.str(bank, "transaction-id")) && "approved".equals(Json.str(tr, "status"))) paid = tr;
            }
            if (paid == null) throw invalid("loyalty_transaction_invalid", "The points redemption is not approved");
            double amount = Math.min(paid.get("amount").getAsDouble(), total);
            a.add("loyalty", Json.obj("provider", Json.str(bank, "provider", ""), "transaction-id", paid.get("id").getAsString(), "amount", amount));
            total = Json.round2(total - amount);
        }
        a.addProperty("total", total);
        a.addProperty("loyalty-points-earnable", earnable);
        a.addProperty("loyalty-total-earnable", customerId == null ? earnable : state.balance(customerId) + earnable);
        for (String k : new String[]{"notes", "scheduled-time", "table-label", "car-id", "source"}) {
            String v = Json.str(body, k);
            if (v != null) a.addProperty(k, v);
        }
        // The chosen payment comes back with the priced order, which the app then places as it is.
        if (body.has("payment") && body.get("payment").isJsonObject()) a.add("payment", body.get("payment").deepCopy());
        return a;
    }

    private JsonObject priceLine(JsonObject in, String storeId) {
        String itemId = Json.str(in, "item-id", Json.str(in, "id"));
        JsonObject item = state.item(itemId);
        if (item == null) throw invalid("item_not_found", "Menu item " + itemId + " is not on the menu");
        if (contains(item, "excluded-locations", storeId) || contains(item, "out-of-stock-locations", storeId)) {
            throw invalid("item_unavailable", "Menu item " + itemId + " is not available at this store");
        }
        int quantity = Math.max(1, (int) Json.num(in, "quantity", 1));
        double unit = State.price(item, storeId);
        JsonArray mods = in.has("modifiers") && in.get("modifiers").isJsonArray() ? in.getAsJsonArray("modifiers") : new JsonArray();
        Map<String, String> groupOf = groupsOf(item);
        Map<String, Integer> usedInGroup = new HashMap<>();
        String sizeId = null;
        for (JsonElement m : mods) {
            JsonObject mo = m.getAsJsonObject();
            String modId = Json.str(mo, "id");
            String group = groupOf.get(modId);
            if (group == null) throw invalid("modifier_not_found", "Modifier " + modId + " does not belong to item " + itemId);
            JsonObject g = state.byId("modifierGroups", group);
            if ("sizes".equals(Json.str(g, "code"))) sizeId = modId;
            int q = Math.max(1, (int) Json.num(mo, "quantity", 1));
            int used = usedInGroup.getOrDefault(group, 0);
            int free = (int) Json.num(g, "free-modifiers-count", 0);
            int paid = Math.max(0, q - Math.max(0, free - used));
            usedInGroup.put(group, used + q);
            unit += paid * State.price(state.modifier(modId), storeId);
        }
        // As the app prices it: the chosen size's price is the item's price (a promotion's size is added on top).
        if (sizeId != null && !"true".equals(Json.str(in, "is-promotion"))) unit -= State.price(item, storeId);
        for (Map.Entry<String, Integer> used : usedInGroup.entrySet()) {
            JsonObject g = state.byId("modifierGroups", used.getKey());
            if (g.get("max").getAsInt() > 0 && used.getValue() > g.get("max").getAsInt()) {
                throw invalid("modifier_maximum", "Too many choices in " + Json.str(g, "label"));
            }
        }
        for (JsonElement ge : item.has("modifier-groups") ? item.getAsJsonArray("modifier-groups") : new JsonArray()) {
            JsonObject g = state.byId("modifierGroups", ge.getAsString());
            if (g.get("min").getAsInt() > usedInGroup.getOrDefault(ge.getAsString(), 0) && !"sizes".equals(Json.str(g, "code"))) {
                throw invalid("modifier_minimum", "Choose at least " + g.get("min").getAsInt() + " in " + Json.str(g, "label"));
            }
        }
        if (item.has("combo") && in.has("combo-items")) unit += comboPrice(item, sizeId, in.getAsJsonArray("combo-items"), storeId);
        JsonObject line = new JsonObject();
        line.addProperty("id", itemId);
        line.add("name", item.get("name"));
        line.addProperty("quantity", quantity);
        line.addProperty("price", Json.round2(unit));
        line.addProperty("total", Json.round2(unit * quantity));
        line.add("modifiers", mods.deepCopy());
        if (in.has("combo-items")) line.add("combo-items", in.get("combo-items").deepCopy());
        if (in.has("ingredients")) line.add("ingredients", in.get("ingredients").deepCopy());
        line.addProperty("notes", Json.str(in, "notes", ""));
        // The quote's callers read each line as a menu item: its price and quantity under attributes.
        line.add("attributes", Json.obj("name", State.text(item.get("name"), "en"), "item-id", itemId, "price", Json.round2(unit),
                "final-price", Json.round2(unit), "quantity", quantity, "is-promotion", "true".equals(Json.str(in, "is-promotion")),
                "reorder", "true".equals(Json.str(in, "is-reorder")), "notes", Json.str(in, "notes", "")));
        return line;
    }

    private double comboPrice(JsonObject item, String sizeId, JsonArray chosen, String storeId) {
        JsonArray variants = item.getAsJsonArray("combo");
        JsonObject variant = variants.get(0).getAsJsonObject();
        for (JsonElement v : variants) {
            if (sizeId != null && sizeId.equals(Json.str(v.getAsJsonObject(), "size-id"))) variant = v.getAsJsonObject();
        }
        double extra = 0;
        for (JsonElement c : chosen) {
            JsonObject co = c.getAsJsonObject();
            String id = Json.str(co, "id");
            Double componentPrice = null;
            for (JsonElement comp : variant.getAsJsonArray("components")) {
                for (JsonElement ci : comp.getAsJsonObject().getAsJsonArray("items")) {
                    if (id.equals(Json.str(ci.getAsJsonObject(), "item-id"))) componentPrice = ci.getAsJsonObject().get("price").getAsDouble();
                }
            }
            if (componentPrice == null) throw invalid("combo_item_not_found", "Item " + id + " is not a choice of this meal");
            extra += componentPrice;
            JsonObject component = state.item(id);
            Map<String, String> groupOf = groupsOf(component);
            if (co.has("modifiers")) {
                for (JsonElement m : co.getAsJsonArray("modifiers")) {
                    String modId = Json.str(m.getAsJsonObject(), "id");
                    if (!groupOf.containsKey(modId)) throw invalid("modifier_not_found", "Modifier " + modId + " does not belong to item " + id);
                    // Sizes of a meal's side or drink follow the meal's size; only extras are charged.
                    if (!"sizes".equals(Json.str(state.byId("modifierGroups", groupOf.get(modId)), "code"))) {
                        extra += Math.max(1, (int) Json.num(m.getAsJsonObject(), "quantity", 1)) * State.price(state.modifier(modId), storeId);
                    }
                }
            }
        }
        return extra;
    }

    private Map<String, String> groupsOf(JsonObject item) {
        Map<String, String> groupOf = new HashMap<>();
        if (item.has("modifier-groups")) {
            for (JsonElement g : item.getAsJsonArray("modifier-groups")) {
                for (JsonElement m : state.byId("modifierGroups", g.getAsString()).getAsJsonArray("modifiers")) {
                    groupOf.put(m.getAsString(), g.getAsString());
                }
            }
        }
        return groupOf;
    }

    private static boolean contains(JsonObject o, String key, String value) {
        if (value == null || !o.has(key)) return false;
        for (JsonElement e : o.getAsJsonArray(key)) if (value.equals(e.getAsString())) return true;
        return false;
    }

    int rewardCost(String itemId) {
        for (JsonElement r : state.seed.getAsJsonArray("rewards")) {
            JsonObject a = Json.attrs(r.getAsJsonObject());
            if (itemId.equals(Json.str(a, "menu-item-id"))) return a.get("points").getAsInt();
        }
        throw invalid("reward_not_found", "Menu item " + itemId + " is not a reward");
    }

    /** The promotion behind a campaign's coupon code, or null. */
    JsonObject promotionByCode(String code) {
        for (JsonElement c : state.seed.getAsJsonArray("campaigns")) {
            JsonObject a = Json.attrs(c.getAsJsonObject());
            if (code.equalsIgnoreCase(Json.str(a, "code"))) return state.byId("promotions", Json.str(a, "promotion-id"));
        }
        return null;
    }

    JsonObject tierFor(int balance) {
        JsonObject found = null;
        for (JsonElement t : state.seed.getAsJsonArray("tiers")) {
            if (balance >= t.getAsJsonObject().get("start-point").getAsInt()) found = t.getAsJsonObject();
        }
        return found;
    }

    int earnablePoints(String customerId, double total) {
        JsonObject tier = tierFor(customerId == null ? 0 : state.balance(customerId));
        JsonObject rules = tier.getAsJsonObject("collect-rules");
        return (int) Math.floor(total / rules.get("per-sar").getAsDouble()) * rules.get("earn-point").getAsInt();
    }

    private JsonObject deliveryAddress(JsonObject body, String customerId) {
        String addressId = Json.str(body, "address");
        if (addressId != null && customerId != null) {
            for (JsonObject a : State.list(state.addresses, customerId)) if (a.get("id").getAsString().equals(addressId)) return a;
            throw Http.notFound("Address " + addressId);
        }
        String lat = Json.str(body, "lat");
        String lng = Json.str(body, "long", Json.str(body, "lng"));
        if (lat == null || lng == null) throw invalid("address_required", "A delivery address is required");
        return Json.resource("address", "", Json.obj("lat", lat, "long", lng));
    }

    /** The closest store whose delivery area covers the address, or an error. */
    String nearestDeliveringStore(JsonObject address) {
        List<JsonObject> stores = deliveringStores(Json.num(Json.attrs(address), "lat", 0), Json.num(Json.attrs(address), "long", 0));
        if (stores.isEmpty()) throw invalid("out_of_delivery_area", "We do not deliver to this address");
        return stores.get(0).get("id").getAsString();
    }

    List<JsonObject> deliveringStores(double lat, double lng) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : state.seed.getAsJsonArray("stores")) {
            JsonObject a = Json.attrs(e.getAsJsonObject());
            double radius = Json.num(a.getAsJsonObject("delivery-area"), "radius-km", 0);
            double d = distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("long").getAsDouble());
            if ((Json.num(a, "deliver-enabled", 0) != 0) && d <= radius) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                Json.attrs(s).addProperty("distance", Json.round2(d));
                found.add(s);
            }
        }
        found.sort((x, y) -> Double.compare(Json.attrs(x).get("distance").getAsDouble(), Json.attrs(y).get("distance").getAsDouble()));
        return found;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- placing and following orders --------------------------------------------------------

    JsonObject place(JsonObject body, String customerId) {
        JsonObject a = quote(body, customerId);
        JsonObject app = Json.attrs(state.application(""));
        JsonObject payment = body.has("payment") && body.get("payment").isJsonObject() ? body.getAsJsonObject("payment") : new JsonObject();
        // The app names cash-like methods in "payment"; a card order carries none and waits for its charge.
        String method = Json.str(payment, "method", Json.str(body, "payment-method", "card")).toLowerCase();
        String listKey = a.get("type").getAsString().equals("deliver") ? "deliver-payment-types" : "pickup-payment-types";
        Set<String> allowed = new HashSet<>();
        for (JsonElement m : app.getAsJsonArray(listKey)) allowed.add(m.getAsString());
        if (!allowed.contains(method)) throw invalid("payment_method_unavailable", "Payment by " + method + " is not accepted for this order");
        double cashCap = state.conceptNum("maximum-order-amount-cash", 0);
        if (method.equals("cash") && cashCap > 0 && a.get("total").getAsDouble() > cashCap) {
            throw invalid("cash_limit", "Cash is accepted up to " + cashCap);
        }
        String id = state.nextId();
        boolean online = method.equals("card") || method.equals("apple-pay") || method.equals("alrajhi");
        a.addProperty("id", id);
        a.addProperty("customer", customerId);
        a.addProperty("display-id", "Q" + id);
        a.addProperty("pickup-code", String.format("%04d", state.random.nextInt(10000)));
        a.addProperty("created-at", State.now().replace(' ', 'T'));
        a.addProperty("promised-time", State.format(new java.util.Date(System.currentTimeMillis() + 30 * 60_000L)).replace(' ', 'T'));
        // The app shows a curbside order's arrival button for the delivery option "elvetro".
        a.addProperty("delivery-option", a.get("type").getAsString().equals("curbside") ? "elvetro" : a.get("type").getAsString());
        a.addProperty("location-id", a.get("location").getAsString());
        a.addProperty("table-label", Json.str(body, "table-label", ""));
        String curbside = a.get("type").getAsString().equals("curbside") ? "waiting" : "";
        a.add("elvetro-status", Json.obj("code", curbside, "description", curbside));
        a.addProperty("driver-mobile", "");
        a.add("charges", new JsonArray());
        a.add("taxes", taxes(a));
        if (a.has("address")) {
            for (JsonObject ad : State.list(state.addresses, customerId)) {
                if (ad.get("id").getAsString().equals(a.get("address").getAsString())) {
                    a.addProperty("customer-lat", Json.num(Json.attrs(ad), "lat", 0));
                    a.addProperty("customer-long", Json.num(Json.attrs(ad), "long", 0));
                }
            }
        }
        a.add("payment", Json.obj("method", method, "amount", a.get("total").getAsDouble(),
                "status", online ? "unpaid" : "pending", "cash-presented", Json.num(payment, "cash-presented", 0)));
        a.add("payments", payments(a));
        a.addProperty("payment-method", method);
        a.addProperty("payment-status", online ? "unpaid" : "pending");
        String[] flow = flowOf(a.get("type").getAsString());
        JsonArray statuses = new JsonArray();
        for (String code : flow) {
            statuses.add(Json.obj("code", code, "description", code.replace('-', ' '), "sequence", sequence(code), "done", false, "time", null));
        }
        a.add("statuses", statuses);
        JsonObject order = Json.resource("orders", id, a);
        reach(order, "initiated");
        // Orders paid at the counter or on delivery go to the store at once; online payments wait
        // for the provider's charge to be confirmed.
        if (!online) reach(order, "posted");
        int spent = a.get("points").getAsInt() + a.get("reward-points").getAsInt();
        if (spent > 0) state.addPoints(customerId, -spent, "redemption", id);
        state.orders.add(order);
        return order;
    }

    /** The step numbers the app's OrderStatusType gives each status. */
    static int sequence(String code) {
        return java.util.Arrays.asList("initiated", "posted", "in-kitchen", "delivery-in-progress", "arrived-at-customer", "finished", CANCELLED).indexOf(code) + 1;
    }

    static String[] flowOf(String type) {
        return type.equals("deliver") ? DELIVERY_FLOW : COUNTER_FLOW;
    }

    /** Marks every step up to and including {@code code} as done, stamping the time of each. */
    static void reach(JsonObject order, String code) {
        JsonObject a = Json.attrs(order);
        for (JsonElement s : a.getAsJsonArray("statuses")) {
            JsonObject so = s.getAsJsonObject();
            if (!so.get("done").getAsBoolean()) {
                so.addProperty("done", true);
                so.addProperty("time", State.now());
            }
            if (so.get("code").getAsString().equals(code)) break;
        }
        setCurrent(order, code);
    }

    /** Sets the order's current status and what follows from it. */
    static void setCurrent(JsonObject order, String code) {
        JsonObject a = Json.attrs(order);
        a.addProperty("status", code);
        for (JsonElement s : a.getAsJsonArray("statuses")) {
            JsonObject so = s.getAsJsonObject();
            if (so.get("code").getAsString().equals(code)) {
                a.add("order-status", so.deepCopy());
                a.addProperty("code", code);
                a.addProperty("description", so.get("description").getAsString());
                a.addProperty("sequence", so.get("sequence").getAsInt());
            }
        }
        a.addProperty("can-cancel", code.equals("initiated") || code.equals("posted"));
        a.addProperty("reorderable", code.equals("finished") || code.equals(CANCELLED));
        a.addProperty("updated-at", State.now());
    }

    JsonObject order(String id, String customerId) {
        for (JsonObject o : state.orders) {
            if (o.get("id").getAsString().equals(id)) {
                if (customerId != null && !customerId.equals(Json.str(Json.attrs(o), "customer"))) {
                    throw new Http.ApiError(403, "forbidden", "This order belongs to another customer");
                }
                return o;
            }
        }
        throw Http.notFound("Order " + id);
    }

    JsonObject cancel(String id, String customerId) {
        JsonObject order = order(id, customerId);
        JsonObject a = Json.attrs(order);
        if (!a.get("can-cancel").getAsBoolean()) throw invalid("cancel_not_allowed", "This order can no longer be cancelled");
        JsonArray statuses = a.getAsJsonArray("statuses");
        statuses.add(Json.obj("code", CANCELLED, "description", "cancelled by customer", "sequence", sequence(CANCELLED),
                "done", true, "time", State.now()));
        setCurrent(order, CANCELLED);
        int spent = a.get("points").getAsInt() + a.get("reward-points").getAsInt();
        if (spent > 0) state.addPoints(a.get("customer").getAsString(), spent, "refund", id);
        return order;
    }

    /** Moves an order one step on, as the store would; points are earned when it finishes. */
    JsonObject advance(String id) {
        JsonObject order = order(id, null);
        JsonObject a = Json.attrs(order);
        String current = a.get("status").getAsString();
        if (current.equals(CANCELLED) || current.equals("finished")) throw invalid("order_closed", "The order is closed");
        String[] flow = flowOf(a.get("type").getAsString());
        for (int i = 0; i < flow.length - 1; i++) {
            if (flow[i].equals(current)) {
                reach(order, flow[i + 1]);
                break;
            }
        }
        // The store hands a delivery to one of its drivers when it leaves.
        if (a.get("status").getAsString().equals("delivery-in-progress")) {
            for (JsonElement e : state.seed.getAsJsonArray("employees")) {
                JsonObject em = e.getAsJsonObject();
                if (em.get("location").getAsString().equals(a.get("location").getAsString()) && !a.has("driver")) {
                    a.addProperty("driver", em.get("id").getAsString());
                    a.addProperty("driver-id", em.get("id").getAsString());
                    a.addProperty("driver-mobile", em.get("mobile").getAsString());
                }
            }
        }
        if (a.get("status").getAsString().equals("finished") && a.get("customer") != null && !a.get("customer").isJsonNull()) {
            String customerId = a.get("customer").getAsString();
            state.addPoints(customerId, a.get("loyalty-points-earnable").getAsInt(), "order", id);
            Accounts.qualify(state, customerId, "first-order");
        }
        return order;
    }

    /** Where a driver is: at the store, halfway while delivering, at the customer on arrival. */
    JsonObject driverLocation(String employeeId) {
        JsonObject employee = state.byId("employees", employeeId);
        if (employee == null) throw Http.notFound("Employee " + employeeId);
        JsonObject store = Json.attrs(state.store(employee.get("location").getAsString()));
        double lat = store.get("lat").getAsDouble(), lng = store.get("long").getAsDouble();
        for (JsonObject o : state.orders) {
            JsonObject a = Json.attrs(o);
            if (!employeeId.equals(Json.str(a, "driver")) || !a.has("customer-lat")) continue;
            String status = a.get("status").getAsString();
            double f = status.equals("delivery-in-progress") ? 0.5 : status.equals("arrived-at-customer") ? 1.0 : 0.0;
            if (f > 0) {
                lat += (a.get("customer-lat").getAsDouble() - lat) * f;
                lng += (a.get("customer-long").getAsDouble() - lng) * f;
                break;
            }
        }
        return Json.resource("employee-locations", employeeId, Json.obj("lat", lat, "long", lng, "updated-at", State.now()));
    }

    /** The provider's answer to a charge (paid or declined) applied to the order. */
    JsonObject confirmCharge(String id, String customerId, boolean paid) {
        JsonObject order = order(id, customerId);
        JsonObject a = Json.attrs(order);
        if (!paid) {
            a.getAsJsonObject("payment").addProperty("status", "declined");
            a.addProperty("payment-status", "declined");
            a.add("payments", payments(a));
            throw new Http.ApiError(402, "payment_declined", "The payment was not completed");
        }
        a.getAsJsonObject("payment").addProperty("status", "paid");
        a.addProperty("payment-status", "paid");
        a.add("payments", payments(a));
        if ("initiated".equals(a.get("status").getAsString())) reach(order, "posted");
        return order;
    }

    /**
     * Records a placed order's upsell report: the extras the customer took at checkout (already
     * among the order's lines, as the order was placed with them) and their value. The order's
     * lines and totals stay as placed.
     */
    JsonObject reportUpsell(String id, String customerId, JsonObject body) {
        JsonObject order = order(id, customerId);
        JsonArray reported = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
        if (reported.size() == 0) throw invalid("empty_upsell", "No upsell items reported");
        Json.attrs(order).add("upsell", Json.obj("items", reported.deepCopy(), "value", Json.num(body, "value", 0)));
        return order;
    }

    /** An order's taxes as the order screen lists them: name and amount. */
    static JsonArray taxes(JsonObject a) {
        JsonArray taxes = new JsonArray();
        taxes.add(Json.obj("name", "VAT", "amount", a.get("vat-amount").getAsDouble()));
        return taxes;
    }

    /** The order's payment as the order screen shows it, with a readable status. */
    static JsonObject payments(JsonObject a) {
        JsonObject p = a.getAsJsonObject("payment");
        String status = p.get("status").getAsString();
        return Json.obj("method", p.get("method").getAsString(), "amount", p.get("amount").getAsDouble(), "status", status,
                "status-description", status.equals("pending") ? "pay on " + (a.get("type").getAsString().equals("deliver") ? "delivery" : "pickup") : status);
    }

    /** The customer says they have arrived at the store for a curbside order. */
    JsonObject arrived(String id, String customerId) {
        JsonObject order = order(id, customerId);
        JsonObject a = Json.attrs(order);
        if (!a.get("type").getAsString().equals("curbside")) throw invalid("not_curbside", "Only curbside orders can be met at the car");
        a.add("elvetro-status", Json.obj("code", "customer-arrived", "description", "customer arrived"));
        return order;
    }
}
