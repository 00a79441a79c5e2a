/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the request and reply shapes
 * the routes work with, and the JSON helpers they share.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Http {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final ZoneId SYDNEY = ZoneId.of("Australia/Sydney");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private Http() {
    }

    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final Map<String, List<String>> headers;
        String[] params = new String[0];
        private Map<String, String> form;
        private JsonObject json;

        Req(String method, String rawPath, String rawQuery, String body, Map<String, List<String>> headers) {
            this.method = method.toUpperCase();
            this.path = rawPath == null ? "/" : rawPath;
            this.query = parsePairs(rawQuery);
            this.body = body == null ? "" : body;
            this.headers = headers;
        }

        String param(int i) {
            return params[i];
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        Double qDouble(String name) {
            try {
                String v = q(name);
                return v == null ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Integer qInt(String name) {
            try {
                String v = q(name);
                return v == null ? null : Integer.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        String form(String name) {
            if (form == null) form = parsePairs(body);
            String v = form.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }
    }

    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        /** Plain HTTP error with a small JSON body. */
        static Reply error(int status, String title, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            o.addProperty("message", message);
            return new Reply(status, o);
        }

        /**
         * The member/EV error shape: {"errorMessage": "<JSON of {code, errorCode, title, message}>"},
         * which the app turns into a ServerException carrying code, title and message.
         */
        static Reply serverError(int status, String code, String title, String message) {
            JsonObject inner = new JsonObject();
            inner.addProperty("code", code);
            inner.addProperty("errorCode", code);
            inner.addProperty("title", title);
            inner.addProperty("message", message);
            JsonObject o = new JsonObject();
            o.addProperty("errorMessage", GSON.toJson(inner));
            return new Reply(status, o);
        }

        byte[] bytes() {
            return body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.putIfAbsent(k, v);
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String now() {
        return ZonedDateTime.now(SYDNEY).format(ISO);
    }

    static String isoMinutesAgo(long minutes) {
        return ZonedDateTime.now(SYDNEY).minusMinutes(minutes).withSecond(0).format(ISO);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String name, double fallback) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Great-circle distance in metres. */
    static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    static double round1(double v) {
        return Math.round(v * 10.0) / 10.0;
    }
}
