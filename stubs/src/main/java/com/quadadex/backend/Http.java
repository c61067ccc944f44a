package com.quadadex.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the ordering backend and its content CDN: the request as handlers see
 * it, the error answer, and the route table (method + path pattern such as
 * "customers/{id}/addresses/{addressId}").
 */
final class Http {
    private Http() {
    }

    interface Handler {
        /** Returns the JSON answer (status 200) or throws {@link ApiError}. */
        JsonElement handle(Req req);
    }

    /** An error answered as {"error":{"status","code","title","detail"}}. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;

        ApiError(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }

        JsonObject body() {
            JsonObject error = Json.obj("status", String.valueOf(status), "code", code, "title", code, "detail", getMessage());
            return Json.obj("error", error);
        }
    }

    static ApiError notFound(String what) {
        return new ApiError(404, "not_found", what + " not found");
    }

    static ApiError invalid(String code, String detail) {
        return new ApiError(422, code, detail);
    }

    static final class Req {
        final String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        final byte[] rawBody;
        final String contentType;
        JsonObject body;
        /** The customer id bound to the bearer token, or null when no valid token was sent. */
        String customerId;
        int status = 200;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            while (p.startsWith("/")) p = p.substring(1);
            while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
            path = decode(p);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    query.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            headers = ex.getRequestHeaders();
            contentType = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
            rawBody = readAll(ex.getRequestBody());
            body = parseBody();
        }

        private JsonObject parseBody() {
            if (contentType.startsWith("multipart/form-data")) return Multipart.fields(rawBody, contentType);
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                for (String pair : text.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) o.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
                return o;
            }
            JsonElement e;
            try {
                e = Json.parse(text);
            } catch (RuntimeException bad) {
                throw invalid("invalid_body", "The request body is not JSON");
            }
            if (!e.isJsonObject()) return Json.obj("items", e);
            JsonObject o = e.getAsJsonObject();
            // A JSON:API body {"data":{"type":..,"attributes":{..}}} is read through its attributes.
            if (o.has("data") && o.get("data").isJsonObject()) {
                JsonObject data = o.getAsJsonObject("data");
                JsonObject flat = data.has("attributes") && data.get("attributes").isJsonObject()
                        ? data.getAsJsonObject("attributes").deepCopy() : data.deepCopy();
                if (data.has("id") && !flat.has("id")) flat.add("id", data.get("id"));
                if (data.has("relationships") && data.get("relationships").isJsonObject()) {
                    for (Map.Entry<String, JsonElement> rel : data.getAsJsonObject("relationships").entrySet()) {
                        JsonElement d = rel.getValue().isJsonObject() ? rel.getValue().getAsJsonObject().get("data") : null;
                        if (d != null && d.isJsonObject() && d.getAsJsonObject().has("id") && !flat.has(rel.getKey())) {
                            flat.add(rel.getKey(), d.getAsJsonObject().get("id"));
                        }
                    }
                }
                return flat;
            }
            return o;
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name, String fallback) {
            String v = query.get(name);
            if (v == null) v = query.get(Json.toCamel(name));
            if (v == null) v = query.get(name.replace('-', '_'));
            if (v == null) v = query.get("page[" + name + "]");
            return v == null || v.isEmpty() ? fallback : v;
        }

        int queryInt(String name, int fallback) {
            try {
                return Integer.parseInt(query(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The bearer token: "Authorization: Bearer t", "Authorization: t" or a "token" header. */
        String token() {
            String auth = header("Authorization");
            if (auth != null && !auth.trim().isEmpty()) {
                auth = auth.trim();
                return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
            }
            for (String h : new String[]{"token", "X-Auth-Token", "X-Access-Token"}) {
                String t = header(h);
                if (t != null && !t.trim().isEmpty()) return t.trim();
            }
            return null;
        }

        String language() {
            String l = header("Accept-Language");
            if (l == null || l.isEmpty()) l = header("Language");
            return l == null || l.isEmpty() ? "en-us" : l.split(",")[0].trim().toLowerCase();
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Routes in the order added; the first whose method and pattern match wins. */
    static final class Routes {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, Handler handler) {
            routes.add(new Object[]{method, pattern.split("/"), handler});
        }

        Handler match(Req req) {
            String[] segs = req.path.isEmpty() ? new String[0] : req.path.split("/");
            boolean pathKnown = false;
            for (Object[] r : routes) {
                String[] pat = (String[]) r[1];
                Map<String, String> params = matchPath(pat, segs);
                if (params == null) continue;
                pathKnown = true;
                if (!r[0].equals(req.method) && !("PUT".equals(req.method) && "PATCH".equals(r[0]))) continue;
                req.params.putAll(params);
                return (Handler) r[2];
            }
            if (pathKnown) throw new ApiError(405, "method_not_allowed", req.method + " is not allowed on " + req.path);
            throw new ApiError(404, "not_found", "No route for " + req.method + " /" + req.path);
        }

        private static Map<String, String> matchPath(String[] pat, String[] segs) {
            if (pat.length != segs.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pat.length; i++) {
                if (pat[i].startsWith("{")) params.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                else if (!pat[i].equalsIgnoreCase(segs[i])) return null;
            }
            return params;
        }
    }

    /** Minimal multipart/form-data reader: text parts become fields, file parts their size. */
    static final class Multipart {
        static JsonObject fields(byte[] raw, String contentType) {
            JsonObject o = new JsonObject();
            int b = contentType.indexOf("boundary=");
            if (b < 0) return o;
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (head.contains("filename=")) {
                    o.add(name.group(1), Json.obj("size", value.length()));
                } else {
                    o.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return o;
        }
    }
}
