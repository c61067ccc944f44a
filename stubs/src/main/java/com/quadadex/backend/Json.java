package com.quadadex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the ordering backend and its content CDN: small helpers to build
 * JSON:API style documents ({"data":{"id","type","attributes"}}) and to read request bodies
 * leniently (a key may come hyphenated, camelCase or snake_case, wrapped in data.attributes or not).
 */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    static JsonObject resource(String type, Object id, JsonObject attributes) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("type", type);
        o.add("attributes", attributes == null ? new JsonObject() : attributes);
        return o;
    }

    static JsonObject doc(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    static JsonObject doc(JsonElement data, JsonArray included) {
        JsonObject o = doc(data);
        o.add("included", included);
        return o;
    }

    /** A page of a list, with pagination meta as the app's Pagination reads it. */
    static JsonObject page(JsonArray all, int page, int perPage) {
        if (page < 1) page = 1;
        if (perPage < 1) perPage = 20;
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) slice.add(all.get(i));
        JsonObject o = doc(slice);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total", all.size());
        pagination.addProperty("count", slice.size());
        // The SDK's Pagination reads the hyphenated keys, NotificationPageCallback "total_pages".
        for (String sep : new String[]{"-", "_"}) {
            pagination.addProperty("per" + sep + "page", perPage);
            pagination.addProperty("current" + sep + "page", page);
            pagination.addProperty("total" + sep + "pages", Math.max(1, (all.size() + perPage - 1) / perPage));
        }
        JsonObject meta = new JsonObject();
        meta.add("pagination", pagination);
        o.add("meta", meta);
        return o;
    }

    static JsonObject attrs(JsonObject resource) {
        return resource.getAsJsonObject("attributes");
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) put(o, (String) keyValues[i], keyValues[i + 1]);
        return o;
    }

    static void put(JsonObject o, String key, Object v) {
        if (v == null) o.add(key, null);
        else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(key, (Number) v);
        else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
        else o.addProperty(key, v.toString());
    }

    static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        return JsonParser.parseString(text);
    }

    static JsonObject load(String resource) {
        InputStream in = Json.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("missing seed resource " + resource);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a body field under its hyphenated, camelCase or snake_case name. */
    static JsonElement field(JsonObject body, String hyphenated) {
        if (body == null) return null;
        String camel = toCamel(hyphenated);
        String snake = hyphenated.replace('-', '_');
        for (String k : new String[]{hyphenated, camel, snake}) {
            JsonElement e = body.get(k);
            if (e != null && !e.isJsonNull()) return e;
        }
        return null;
    }

    static String str(JsonObject body, String key) {
        JsonElement e = field(body, key);
        if (e == null) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonObject() && e.getAsJsonObject().has("id")) return e.getAsJsonObject().get("id").getAsString();
        return e.toString();
    }

    static String str(JsonObject body, String key, String fallback) {
        String s = str(body, key);
        return s == null ? fallback : s;
    }

    static double num(JsonObject body, String key, double fallback) {
        String s = str(body, key);
        if (s == null || s.isEmpty()) return fallback;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String toCamel(String hyphenated) {
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : hyphenated.toCharArray()) {
            if (c == '-' || c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }

    /** Copies body fields into attributes under hyphenated names, for the keys allowed. */
    static void merge(JsonObject attributes, JsonObject body, String... allowed) {
        for (String key : allowed) {
            JsonElement e = field(body, key);
            if (e != null) attributes.add(key, e.deepCopy());
        }
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
