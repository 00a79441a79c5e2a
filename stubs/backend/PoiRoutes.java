/*
 * Part of the stand-in for the app's backend (see BackendStandIn): points of interest near a
 * position (haversine distance, nearest first), look-up by id, fuel types and prices by type,
 * parking prices for the requested period, accommodation, attractions, food and drink, and
 * redeeming a food and drink offer (the redemption is kept and an offer code returned).
 *
 * prices/stations: the app sends a result count (clamped to 1..200) in the "radius" parameter, so
 * it is read as "at most that many stations", nearest first, within FUEL_SEARCH_METRES.
 * parkingLocations has no radius: locations within parking.json's searchRadiusMeters.
 * accommodations, attractions and foodAndDrink take the radius in whole kilometres, as the app's
 * repositories send it.
 * Attractions (the app's AttractionApi is missing from the tree; these are the paths served):
 *   GET attractions?latitude&longitude&radius[&memberId] -> {total, POIs (also as "pois")}
 *   GET attraction/{id} -> one attraction;  GET attractionDetail?id= -> attraction details.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PoiRoutes {

    static final double FUEL_SEARCH_METRES = 25000;
    private static final DateTimeFormatter PERIOD = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    private static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("EEE d MMM h:mma", Locale.ENGLISH);

    private final Store store;

    PoiRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.gateway("GET", "fuel/types", req -> Http.Reply.ok(Http.arr(store.fuel, "types").deepCopy()));
        r.gateway("GET", "prices/stations", this::fuelStations);
        r.gateway("GET", "prices/stations/([^/]+)", this::fuelStation);
        r.gateway("GET", "parkingLocations", this::parkingLocations);
        r.gateway("GET", "parkingLocation/([^/]+)", this::parkingLocation);
        r.gateway("GET", "accommodations", this::accommodations);
        r.gateway("GET", "accommodation/([^/]+)", this::accommodation);
        r.gateway("GET", "attractions", this::attractions);
        r.gateway("GET", "attraction/([^/]+)", this::attraction);
        r.gateway("GET", "attractionDetail", this::attractionDetail);
        r.gateway("GET", "foodAndDrinkCuisineTypes", this::cuisines);
        r.gateway("GET", "foodAndDrink", this::foodAndDrinks);
        r.gateway("GET", "foodAndDrinkDetail", this::foodAndDrinkDetail);
        r.gateway("GET", "foodAndDrink/([^/]+)", this::foodAndDrink);
        r.gateway("POST", "foodAndDrink/redeem", this::redeem);
        r.gateway("POST", "ebredemption/sendEvent", this::redemptionEvent);
    }

    // ---- shared ----

    private static final class Hit {
        final JsonObject item;
        final double distance;

        Hit(JsonObject item, double distance) {
            this.item = item;
            this.distance = distance;
        }
    }

    /** Items within radiusMetres of the position, nearest first. */
    private static List<Hit> near(JsonArray items, double lat, double lng, double radiusMetres, String latKey, String lngKey, String locationKey) {
        List<Hit> hits = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            JsonObject loc = locationKey == null ? o : o.getAsJsonObject(locationKey);
            double d = Http.haversine(lat, lng, Http.num(loc, latKey, 0), Http.num(loc, lngKey, 0));
            if (d <= radiusMetres) hits.add(new Hit(o, d));
        }
        hits.sort(Comparator.comparingDouble(h -> h.distance));
        return hits;
    }

    private static JsonObject byId(JsonArray items, String key, String id) {
        for (JsonElement e : items) {
            if (id != null && id.equals(Http.str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static Http.Reply missingPosition() {
        return Http.Reply.error(400, "Bad request", "latitude and longitude are required");
    }

    // ---- fuel ----

    private Http.Reply fuelStations(Http.Req req) {
        Double lat = req.qDouble("latitude");
        Double lng = req.qDouble("longitude");
        if (lat == null || lng == null) return missingPosition();
        Integer count = req.qInt("radius");
        int max = count == null ? 200 : Math.max(1, count);
        String type = req.q("fuelType");
        boolean byPrice = "PRICE".equalsIgnoreCase(req.q("sortBy"));

        boolean missingSome = false;
        List<Hit> hits = new ArrayList<>();
        for (Hit h : near(Http.arr(store.fuel, "stations"), lat, lng, FUEL_SEARCH_METRES, "latitude", "longitude", "location")) {
            if (type != null && !h.item.getAsJsonObject("prices").has(type)) {
                missingSome = true;
                continue;
            }
            hits.add(h);
        }
        hits = new ArrayList<>(hits.subList(0, Math.min(max, hits.size())));
        if (byPrice && type != null) {
            hits.sort(Comparator.comparingDouble(h -> h.item.getAsJsonObject("prices").get(type).getAsDouble()));
        }
        JsonArray stations = new JsonArray();
        for (Hit h : hits) {
            JsonObject s = station(h.item, type);
            s.addProperty("distance", Math.round(h.distance));
            stations.add(s);
        }
        return Http.Reply.ok(Http.obj("stations", stations, "missingSomePriceInfo", missingSome));
    }

    private Http.Reply fuelStation(Http.Req req) {
        JsonObject st = byId(Http.arr(store.fuel, "stations"), "code", req.param(0));
        if (st == null) return Http.Reply.error(404, "Not found", "No station " + req.param(0));
        JsonObject s = station(st, null);
        s.remove("hasOffer");
        return Http.Reply.ok(Http.obj("station", s));
    }

    /** A station with its active offers and its prices (the requested type first), discounted by its offers. */
    private JsonObject station(JsonObject st, String firstType) {
        JsonArray offers = new JsonArray();
        ZonedDateTime now = ZonedDateTime.now(Http.SYDNEY);
        List<JsonObject> active = new ArrayList<>();
        for (JsonElement id : Http.arr(st, "offerIds")) {
            JsonObject offer = byId(Http.arr(store.fuel, "offers"), "id", id.getAsString());
            if (offer == null) continue;
            if (now.isBefore(ZonedDateTime.parse(Http.str(offer, "startDate"), Http.ISO))
                    || now.isAfter(ZonedDateTime.parse(Http.str(offer, "endDate"), Http.ISO))) continue;
            active.add(offer);
            offers.add(Http.obj("id", offer.get("id"), "partnerId", offer.get("partnerId"), "startDate", offer.get("startDate"),
                    "endDate", offer.get("endDate"), "headline", offer.get("headline"), "summary", offer.get("summary"),
                    "description", offer.get("description"), "isPrimaryOffer", offer.get("isPrimaryOffer"),
                    "howToRedeem", offer.get("howToRedeem"), "termsAndConditions", offer.get("termsAndConditions")));
        }
        JsonArray prices = new JsonArray();
        JsonObject table = st.getAsJsonObject("prices");
        List<String> types = new ArrayList<>(table.keySet());
        if (firstType != null && types.remove(firstType)) types.add(0, firstType);
        int i = 0;
        for (String type : types) {
            double price = table.get(type).getAsDouble();
            double best = 0;
            for (JsonObject offer : active) {
                JsonArray only = Http.arr(offer, "fuelTypes");
                if (only.size() == 0 || only.contains(Http.el(type))) best = Math.max(best, Http.num(offer, "discount", 0));
            }
            // Prices were updated at different times of the morning, a few minutes apart per grade.
            prices.add(Http.obj("fuelType", type, "price", price, "lastUpdated", Http.isoMinutesAgo(35 + 7L * i++),
                    "discountedPrice", best > 0 ? Http.round1(price - best) : null));
        }
        return Http.obj("brand", st.get("brand"), "code", st.get("code"), "name", st.get("name"), "address", st.get("address"),
                "location", st.get("location"), "provider", st.get("provider"), "locationFeatures", st.get("locationFeatures"),
                "offers", offers, "prices", prices, "hasOffer", offers.size() > 0);
    }

    // ---- parking ----

    private Http.Reply parkingLocations(Http.Req req) {
        Double lat = req.qDouble("lat");
        Double lng = req.qDouble("lng");
        LocalDateTime[] period = period(req);
        List<String> errors = new ArrayList<>();
        if (lat == null || lng == null) errors.add("lat and lng are required");
        if (period == null) errors.add("from and to must be yyyy-MM-ddTHH:mm with to after from");
        JsonArray out = new JsonArray();
        if (errors.isEmpty()) {
            double radius = Http.num(store.parking, "searchRadiusMeters", 5000);
            for (Hit h : near(Http.arr(store.parking, "locations"), lat, lng, radius, "lat", "lng", null)) {
                JsonObject p = parking(h.item, period[0], period[1]);
                p.addProperty("distance", Math.round(h.distance));
                out.add(p);
            }
        }
        return Http.Reply.ok(Http.obj("result", Http.obj("parkingLocations", out, "errors", Http.el(errors))));
    }

    private Http.Reply parkingLocation(Http.Req req) {
        JsonObject p = byId(Http.arr(store.parking, "locations"), "id", req.param(0));
        if (p == null) return Http.Reply.error(404, "Not found", "No parking location " + req.param(0));
        LocalDateTime[] period = period(req);
        if (period == null) return Http.Reply.error(400, "Bad request", "from and to must be yyyy-MM-ddTHH:mm with to after from");
        return Http.Reply.ok(parking(p, period[0], period[1]));
    }

    private static LocalDateTime[] period(Http.Req req) {
        try {
            LocalDateTime from = LocalDateTime.parse(req.q("from"), PERIOD);
            LocalDateTime to = LocalDateTime.parse(req.q("to"), PERIOD);
            return to.isAfter(from) ? new LocalDateTime[]{from, to} : null;
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Drive-up price for the stay: whole days at the daily maximum, the rest by the started hour,
     * capped at the daily maximum; an early-bird rate applies to a weekday stay entering by 9:30am
     * and leaving from 3pm the same day. Members save memberDiscountPercent.
     */
    static double driveUpPrice(JsonObject p, LocalDateTime from, LocalDateTime to) {
        double hourly = Http.num(p, "hourly", 0);
        double dailyMax = Http.num(p, "dailyMax", Double.MAX_VALUE);
        long minutes = Duration.between(from, to).toMinutes();
        long days = minutes / (24 * 60);
        long restHours = (long) Math.ceil((minutes - days * 24 * 60) / 60.0);
        double price = days * dailyMax + Math.min(restHours * hourly, dailyMax);
        JsonElement earlyBird = p.get("earlyBird");
        boolean weekday = from.getDayOfWeek() != DayOfWeek.SATURDAY && from.getDayOfWeek() != DayOfWeek.SUNDAY;
        if (earlyBird != null && !earlyBird.isJsonNull() && weekday && from.toLocalDate().equals(to.toLocalDate())
                && !from.toLocalTime().isAfter(LocalTime.of(9, 30)) && !to.toLocalTime().isBefore(LocalTime.of(15, 0))) {
            price = Math.min(price, earlyBird.getAsDouble());
        }
        return Math.round(price * 100) / 100.0;
    }

    private static JsonObject parking(JsonObject p, LocalDateTime from, LocalDateTime to) {
        double driveUp = driveUpPrice(p, from, to);
        double discount = Http.num(p, "memberDiscountPercent", 0);
        double member = Math.round(driveUp * (100 - discount)) / 100.0;
        boolean hasOffer = discount > 0;

        String today = ZonedDateTime.now(Http.SYDNEY).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        String todayHours = "24 hours";
        for (JsonElement e : Http.arr(p, "openingHours")) {
            if (e.getAsJsonArray().get(0).getAsString().equals(today)) todayHours = e.getAsJsonArray().get(1).getAsString();
        }
        JsonArray details = new JsonArray();
        details.add(Http.obj("type", "splitColumn", "leftKey", "Today's hours", "leftValue", todayHours,
                "rightKey", "Capacity", "rightValue", (long) Http.num(p, "capacity", 0) + " spaces"));
        details.add(Http.obj("type", "title", "value", "Pricing"));
        details.add(Http.obj("type", "sectionTitle", "value", "Your stay: " + from.format(LABEL) + " - " + to.format(LABEL)));
        details.add(Http.obj("type", "keyValue", "key", "Drive-up price", "value", money(driveUp)));
        if (hasOffer) details.add(Http.obj("type", "keyValue", "key", "Member price", "value", money(member)));
        details.add(Http.obj("type", "sectionTitle", "value", "Standard rates"));
        details.add(Http.obj("type", "sectionSubtitle", "value", "Casual"));
        double hourly = Http.num(p, "hourly", 0);
        details.add(Http.obj("type", "keyValue", "key", "0 - 1 hr", "value", money(hourly)));
        details.add(Http.obj("type", "keyValue", "key", "1 - 2 hrs", "value", money(Math.min(2 * hourly, Http.num(p, "dailyMax", 0)))));
        details.add(Http.obj("type", "keyValue", "key", "2 - 3 hrs", "value", money(Math.min(3 * hourly, Http.num(p, "dailyMax", 0)))));
        details.add(Http.obj("type", "keyValue", "key", "Daily maximum", "value", money(Http.num(p, "dailyMax", 0))));
        JsonElement earlyBird = p.get("earlyBird");
        if (earlyBird != null && !earlyBird.isJsonNull()) {
            details.add(Http.obj("type", "sectionSubtitle", "value", "Early bird (Mon - Fri)"));
            details.add(Http.obj("type", "keyValue", "key", "In by 9:30am, out after 3pm", "value", money(earlyBird.getAsDouble())));
        }
        details.add(Http.obj("type", "title", "value", "Opening hours"));
        for (JsonElement e : Http.arr(p, "openingHours")) {
            details.add(Http.obj("type", "keyValue", "key", e.getAsJsonArray().get(0).getAsString(), "value", e.getAsJsonArray().get(1).getAsString()));
        }

        String id = Http.str(p, "id");
        JsonObject out = Http.obj("id", id, "name", p.get("name"), "summaryAddress", p.get("summaryAddress"),
                "lat", p.get("lat"), "lng", p.get("lng"), "price", hasOffer ? member : driveUp,
                "unstructuredDetails", details, "hasOffer", hasOffer,
                "infoHeaderDetails", hasOffer ? Http.obj("title", "Members save " + (long) discount + "%",
                        "description", "Book online with your member number to get the member price.", "icon", "offer") : null,
                "hasShuttle", p.has("shuttleDistance"),
                "shuttleDetails", p.has("shuttleDistance") ? Http.obj("distance", p.get("shuttleDistance")) : null,
                "howToRedeem", null, "booking", null, "terms", null);
        String bookingUrl = Http.str(p, "bookingUrl");
        if (bookingUrl != null) {
            String url = bookingUrl + "?arrival=" + from.format(PERIOD) + "&departure=" + to.format(PERIOD);
            out.add("booking", Http.obj("actionUrl", url, "actionName", "Book now", "provider", p.get("provider")));
        }
        if (hasOffer) {
            String promo = "MBR" + (long) discount + id.replaceAll("\\D", "");
            JsonArray redeemDetails = new JsonArray();
            redeemDetails.add(Http.obj("title", "Book online", "description", "Enter the promo code when you book.",
                    "promoCode", Http.obj("name", "Promo code", "value", promo)));
            out.add("howToRedeem", Http.obj("title", "How to redeem", "description",
                    "Book online before you arrive and use the member promo code.", "actionName", "Book now", "details", redeemDetails));
            out.add("terms", Http.obj("title", "Terms and conditions", "description",
                    "Member price applies to online bookings only. Subject to availability.", "actionName", "Read more",
                    "actionUrl", "https://myclub.example/benefits/parking-terms"));
        }
        return out;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "$%.2f", v);
    }

    // ---- accommodation ----

    private Http.Reply accommodations(Http.Req req) {
        Double lat = req.qDouble("latitude");
        Double lng = req.qDouble("longitude");
        Integer radius = req.qInt("radius");
        if (lat == null || lng == null) return missingPosition();
        JsonArray pois = new JsonArray();
        for (Hit h : near(store.accommodation, lat, lng, radius == null ? 8000 : radius * 1000.0, "latitude", "longitude", "location")) {
            JsonObject a = h.item.deepCopy();
            a.addProperty("distance", Math.round(h.distance));
            pois.add(a);
        }
        return Http.Reply.ok(Http.obj("total", pois.size(), "POIs", pois));
    }

    private Http.Reply accommodation(Http.Req req) {
        JsonObject a = byId(store.accommodation, "id", req.param(0));
        return a == null ? Http.Reply.error(404, "Not found", "No accommodation " + req.param(0)) : Http.Reply.ok(a.deepCopy());
    }

    // ---- attractions ----

    private Http.Reply attractions(Http.Req req) {
        Double lat = req.qDouble("latitude");
        Double lng = req.qDouble("longitude");
        Integer radius = req.qInt("radius");
        if (lat == null || lng == null) return missingPosition();
        JsonArray pois = new JsonArray();
        for (Hit h : near(store.attractions, lat, lng, radius == null ? 8000 : radius * 1000.0, "latitude", "longitude", "location")) {
            JsonObject a = innerAttraction(h.item);
            a.addProperty("distance", Math.round(h.distance));
            pois.add(a);
        }
        return Http.Reply.ok(Http.obj("total", pois.size(), "POIs", pois, "pois", pois));
    }

    private Http.Reply attraction(Http.Req req) {
        JsonObject a = byId(store.attractions, "id", req.param(0));
        return a == null ? Http.Reply.error(404, "Not found", "No attraction " + req.param(0)) : Http.Reply.ok(innerAttraction(a));
    }

    private Http.Reply attractionDetail(Http.Req req) {
        JsonObject a = byId(store.attractions, "id", req.q("id"));
        if (a == null) return Http.Reply.error(404, "Not found", "No attraction " + req.q("id"));
        JsonObject loc = a.getAsJsonObject("location");
        return Http.Reply.ok(Http.obj("id", a.get("id"), "name", a.get("name"), "description", a.get("description"),
                "images", a.get("images"), "image", a.get("image"), "facilities", a.get("facilities"),
                "contact", Http.obj("website", a.get("website")), "rates", a.get("rates"), "productTypes", a.get("productTypes"),
                "coordinate", Http.obj("lat", loc.get("latitude"), "lng", loc.get("longitude")),
                "address", a.get("address"), "hasOffer", a.get("hasOffer")));
    }

    private static JsonObject innerAttraction(JsonObject a) {
        return Http.obj("id", a.get("id"), "name", a.get("name"), "location", a.get("location"), "image", a.get("image"),
                "link", a.get("link"), "hasOffer", a.get("hasOffer"), "address", a.get("address"));
    }

    // ---- food and drink ----

    private JsonArray venues() {
        return Http.arr(store.foodAndDrink, "venues");
    }

    private Http.Reply cuisines(Http.Req req) {
        JsonArray types = Http.arr(store.foodAndDrink, "cuisineTypes");
        return Http.Reply.ok(Http.obj("total", types.size(), "cuisineTypes", types.deepCopy()));
    }

    private Http.Reply foodAndDrinks(Http.Req req) {
        Double lat = req.qDouble("latitude");
        Double lng = req.qDouble("longitude");
        Integer radius = req.qInt("radius");
        if (lat == null || lng == null) return missingPosition();
        List<String> terms = new ArrayList<>();
        if (req.q("cuisines") != null) {
            for (String t : req.q("cuisines").split(",")) {
                if (!t.isBlank()) terms.add(t.replace('_', ' ').trim().toLowerCase(Locale.ROOT));
            }
        }
        String contactId = req.q("contactId");
        JsonArray pois = new JsonArray();
        for (Hit h : near(venues(), lat, lng, radius == null ? 8000 : radius * 1000.0, "latitude", "longitude", "location")) {
            String cuisine = String.valueOf(Http.str(h.item, "cuisine")).toLowerCase(Locale.ROOT);
            if (!terms.isEmpty() && !terms.contains(cuisine)) continue;
            JsonObject v = innerFoodAndDrink(h.item, contactId);
            v.addProperty("distance", Math.round(h.distance));
            pois.add(v);
        }
        return Http.Reply.ok(Http.obj("total", pois.size(), "POIs", pois));
    }

    private Http.Reply foodAndDrink(Http.Req req) {
        JsonObject v = byId(venues(), "id", req.param(0));
        if (v == null) return Http.Reply.error(404, "Not found", "No venue " + req.param(0));
        return Http.Reply.ok(innerFoodAndDrink(v, req.q("contactId")));
    }

    private Http.Reply foodAndDrinkDetail(Http.Req req) {
        JsonObject v = byId(venues(), "id", req.q("id"));
        if (v == null) return Http.Reply.error(404, "Not found", "No venue " + req.q("id"));
        JsonArray statuses = new JsonArray();
        JsonObject hours = v.getAsJsonObject("hours");
        for (DayOfWeek day : DayOfWeek.values()) {
            String name = day.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            JsonArray open = hours.has(name) ? hours.getAsJsonArray(name) : new JsonArray();
            JsonArray slots = new JsonArray();
            for (JsonElement slot : open) slots.add(slot.getAsString().replace("-", " - "));
            if (slots.size() == 0) slots.add("Closed");
            statuses.add(Http.obj("dayOfWeek", name, "openingHour", slots));
        }
        JsonArray periods = new JsonArray();
        periods.add(Http.obj("openingDate", null, "openStatus", statuses));
        JsonArray offers = new JsonArray();
        for (JsonElement o : offersFor(v, req.q("contactId"))) {
            JsonObject offer = o.getAsJsonObject();
            offer.remove("redeemableAt");
            offers.add(offer);
        }
        return Http.Reply.ok(Http.obj("id", v.get("id"), "name", v.get("name"), "cuisine", v.get("cuisine"), "image", v.get("image"),
                "contact", Http.obj("website", v.get("website"), "call", v.get("phone"), "booking", v.get("booking")),
                "social", v.get("social"),
                "openingTime", Http.obj("header", "Opening hours", "disclaimer", "Hours may change on public holidays.", "periods", periods),
                "description", v.get("description"), "facilities", v.get("facilities"), "images", Http.el(List.of(Http.str(v, "image"))),
                "offers", offers));
    }

    private JsonObject innerFoodAndDrink(JsonObject v, String contactId) {
        JsonArray offers = offersFor(v, contactId);
        return Http.obj("location", v.get("location"), "id", v.get("id"), "name", v.get("name"), "address", v.get("address"),
                "phone", v.get("phone"), "website", v.get("website"), "image", v.get("image"), "atdwId", v.get("atdwId"),
                "venueId", v.get("venueId"), "merchantId", v.get("merchantId"), "ebCategory", v.get("ebCategory"),
                "description", v.get("description"), "cuisine", v.get("cuisine"), "hasOffer", offers.size() > 0, "offers", offers);
    }

    /** The venue's offers with what this member may still redeem (none without a known member). */
    private JsonArray offersFor(JsonObject venue, String contactId) {
        JsonObject member = store.memberByContactId(contactId);
        boolean signedIn = member != null && !store.isDeleted(member);
        JsonArray out = new JsonArray();
        for (JsonElement e : Http.arr(venue, "offers")) {
            JsonObject offer = e.getAsJsonObject().deepCopy();
            int left = signedIn ? remaining(offer, contactId) : (int) Http.num(offer, "redemptionsAvailable", 0);
            offer.addProperty("redemptionsAvailable", left);
            offer.addProperty("isRedeemable", signedIn && left > 0);
            out.add(offer);
        }
        return out;
    }

    private int remaining(JsonObject offer, String contactId) {
        int used = 0;
        synchronized (store) {
            for (JsonObject r : store.redemptions) {
                if (contactId.equals(Http.str(r, "contactId")) && Http.str(offer, "uuid").equals(Http.str(r, "offerUuid"))) used++;
            }
        }
        return Math.max(0, (int) Http.num(offer, "redemptionsAvailable", 0) - used);
    }

    private Http.Reply redeem(Http.Req req) {
        JsonObject body = req.json();
        String contactId = Http.str(body, "contactId");
        String offerUuid = Http.str(body, "offerUuid");
        String venueUuid = Http.str(body, "venueUuid");
        JsonObject member = store.memberByContactId(contactId);
        if (member == null || store.isDeleted(member)) return Http.Reply.error(401, "Not signed in", "A signed-in member is required to redeem");
        JsonObject venue = null;
        JsonObject offer = null;
        for (JsonElement e : venues()) {
            JsonObject v = e.getAsJsonObject();
            if (venueUuid != null && !venueUuid.equals(Http.str(v, "id")) && !venueUuid.equals(Http.str(v, "venueId"))) continue;
            JsonObject o = byId(Http.arr(v, "offers"), "uuid", offerUuid);
            if (o != null) {
                venue = v;
                offer = o;
                break;
            }
        }
        if (offer == null) return Http.Reply.error(404, "Not found", "No offer " + offerUuid + (venueUuid == null ? "" : " at " + venueUuid));
        synchronized (store) {
            if (remaining(offer, contactId) <= 0) {
                return Http.Reply.error(409, "Already redeemed", "You have already redeemed this offer.");
            }
            int n = store.redemptions.size() + 1;
            String code = (Http.str(venue, "merchantId").replaceAll("\\W", "") + "-"
                    + MemberRoutes.hash(contactId + "|" + offerUuid + "|" + n).substring(0, 6)).toUpperCase(Locale.ROOT);
            String uuid = "RD-" + String.format("%06d", n);
            store.redemptions.add(Http.obj("uuid", uuid, "contactId", contactId, "offerUuid", offerUuid,
                    "venueUuid", Http.str(venue, "id"), "code", code, "timestamp", Http.str(body, "timestamp") == null ? Http.now() : Http.str(body, "timestamp")));
            return Http.Reply.ok(Http.obj("uuid", uuid, "type", "CODE", "code", code));
        }
    }

    private Http.Reply redemptionEvent(Http.Req req) {
        synchronized (store) {
            JsonObject event = req.json().deepCopy();
            event.addProperty("received", Http.now());
            store.redemptionEvents.add(event);
        }
        return Http.Reply.ok(Http.obj("status", "received"));
    }
}
