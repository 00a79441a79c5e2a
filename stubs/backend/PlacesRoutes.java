/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the places API the app's
 * PlacesApi reads (autocomplete, place details, reverse geocode), answered from
 * data/addresses.json in the places JSON shape. Every request must carry a key parameter.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PlacesRoutes {

    private static final String ID_PREFIX = "place-";
    private final Store store;

    PlacesRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.places("GET", "place/autocomplete/json", keyed(this::autocomplete));
        r.places("GET", "place/details/json", keyed(this::details));
        r.places("GET", "geocode/json", keyed(this::geocode));
    }

    private static Router.Handler keyed(Router.Handler handler) {
        // A request without a key gets HTTP 403 here, while the Google Places web service answers
        // a missing key with HTTP 200 and status REQUEST_DENIED in the body.
        return req -> req.q("key") == null
                ? new Http.Reply(403, Http.obj("status", "REQUEST_DENIED", "error_message", "The request is missing an API key."))
                : handler.handle(req);
    }

    /** Addresses whose text holds every word of the query. */
    static List<JsonObject> search(Store store, String query) {
        String[] words = query.toLowerCase(Locale.ROOT).replace(",", " ").trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.addresses) {
            JsonObject a = e.getAsJsonObject();
            String text = RsaRoutes.addressText(a);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !text.contains(w)) all = false;
            }
            if (all) found.add(a);
        }
        return found;
    }

    private static String street(JsonObject a) {
        String type = Http.str(a, "streetType");
        return Http.str(a, "streetName") + (type == null || type.isEmpty() ? "" : " " + type);
    }

    private static String formatted(JsonObject a) {
        return Http.str(a, "streetNumber") + " " + street(a) + ", " + Http.str(a, "suburb") + " " + Http.str(a, "state")
                + " " + Http.str(a, "postcode") + ", Australia";
    }

    private Http.Reply autocomplete(Http.Req req) {
        String input = req.q("input");
        if (input == null) return Http.Reply.ok(Http.obj("status", "INVALID_REQUEST", "predictions", new JsonArray()));
        boolean establishments = "establishment".equals(req.q("types"));
        JsonArray predictions = new JsonArray();
        for (JsonObject a : search(store, input)) {
            String name = Http.str(a, "name");
            if (establishments && name == null) continue;
            String main = name != null ? name : Http.str(a, "streetNumber") + " " + street(a);
            String secondary = (name != null ? Http.str(a, "streetNumber") + " " + street(a) + ", " : "")
                    + Http.str(a, "suburb") + " " + Http.str(a, "state") + ", Australia";
            predictions.add(Http.obj("description", main + ", " + secondary, "place_id", ID_PREFIX + Http.str(a, "ufi"),
                    "structured_formatting", Http.obj("main_text", main, "secondary_text", secondary)));
        }
        // Every matching address becomes a prediction here, unlike the Google Places autocomplete
        // service, which returns at most five.
        return Http.Reply.ok(Http.obj("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS", "predictions", predictions));
    }

    private Http.Reply details(Http.Req req) {
        String id = req.q("place_id");
        for (JsonElement e : store.addresses) {
            JsonObject a = e.getAsJsonObject();
            if ((ID_PREFIX + Http.str(a, "ufi")).equals(id)) {
                return Http.Reply.ok(Http.obj("status", "OK", "result", streetResult(a)));
            }
        }
        // An unknown place_id gets HTTP 404 here, while Google Places Details answers with HTTP
        // 200 and status NOT_FOUND in the body.
        return new Http.Reply(404, Http.obj("status", "NOT_FOUND"));
    }

    /** The nearest address within a kilometre as a street address, and its suburb as a locality. */
    private Http.Reply geocode(Http.Req req) {
        String[] latlng = String.valueOf(req.q("latlng")).split(",");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(latlng[0].trim());
            lng = Double.parseDouble(latlng[1].trim());
        } catch (RuntimeException e) {
            return Http.Reply.ok(Http.obj("status", "INVALID_REQUEST", "results", new JsonArray()));
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : store.addresses) {
            JsonObject a = e.getAsJsonObject();
            if (Http.haversine(lat, lng, Http.num(a, "lat", 0), Http.num(a, "lng", 0)) <= 1000) near.add(a);
        }
        near.sort(Comparator.comparingDouble(a -> Http.haversine(lat, lng, Http.num(a, "lat", 0), Http.num(a, "lng", 0))));
        JsonArray results = new JsonArray();
        if (!near.isEmpty()) {
            JsonObject a = near.get(0);
            results.add(streetResult(a));
            JsonArray comps = new JsonArray();
            comps.add(component(Http.str(a, "suburb"), Http.str(a, "suburb"), "locality", "political"));
            comps.add(component(Http.str(a, "state"), Http.str(a, "state"), "administrative_area_level_1", "political"));
            results.add(Http.obj("address_components", comps,
                    "formatted_address", Http.str(a, "suburb") + " " + Http.str(a, "state") + " " + Http.str(a, "postcode") + ", Australia",
                    "geometry", Http.obj("location", Http.obj("lat", a.get("lat"), "lng", a.get("lng"))),
                    "types", Http.el(List.of("locality", "political"))));
        }
        return Http.Reply.ok(Http.obj("status", results.size() > 0 ? "OK" : "ZERO_RESULTS", "results", results));
    }

    private static JsonObject streetResult(JsonObject a) {
        JsonArray comps = new JsonArray();
        comps.add(component(Http.str(a, "streetNumber"), Http.str(a, "streetNumber"), "street_number"));
        comps.add(component(street(a), street(a), "route"));
        comps.add(component(Http.str(a, "suburb"), Http.str(a, "suburb"), "locality", "political"));
        comps.add(component(Http.str(a, "state"), Http.str(a, "state"), "administrative_area_level_1", "political"));
        comps.add(component("Australia", "AU", "country", "political"));
        comps.add(component(Http.str(a, "postcode"), Http.str(a, "postcode"), "postal_code"));
        return Http.obj("address_components", comps, "formatted_address", formatted(a),
                "geometry", Http.obj("location", Http.obj("lat", a.get("lat"), "lng", a.get("lng"))),
                "place_id", ID_PREFIX + Http.str(a, "ufi"),
                "types", Http.el(List.of("street_address")));
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        return Http.obj("long_name", longName, "short_name", shortName, "types", Http.el(List.of((Object[]) types)));
    }
}
