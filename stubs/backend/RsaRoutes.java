/*
 * Part of the stand-in for the app's backend (see BackendStandIn): roadside assistance dispatch, a
 * plain stand-in. The CAD API (RsaApi, base gateway + "rsa/", {source} = the client id the app's
 * RsaApiClientInterceptor puts there; any value is accepted) answers addresses, vehicles and
 * service types from data/addresses.json and data/rsa.json, and keeps the jobs it creates. The
 * national gateway API (NatApi: rsa/enabled, providers, triagequestions, create, getupdate,
 * cancel) wraps each answer as {statusCode, body: "<JSON>"}.
 *
 * A job moves on by itself from its creation time: PENDING, ALLOCATED, JOB_ACK (secondsPerState
 * each), then ENROUTE while a patrol drives from the nearest depot at patrolSpeedKmh, AT_SCENE for
 * ten minutes, then COMPLETE. Cancelling sets CANCELLED. A member has one active job at a time: a
 * second add returns the active job marked in progress, which the app reports as a duplicate.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class RsaRoutes {

    static final int PENDING = 1, ALLOCATED = 2, JOB_ACK = 4, ENROUTE = 5, AT_SCENE = 6, COMPLETE = 10, CANCELLED = 11;
    private static final long AT_SCENE_SECONDS = 600;
    private static final double FAR_METRES = 30000;
    private static final String SRC = "([^/]+)";

    private final Store store;

    RsaRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.gateway("GET", "rsa/addresses/" + SRC + "/address", this::addressesByAddress);
        r.gateway("GET", "rsa/addresses/" + SRC + "/location", this::addressesByLocation);
        r.gateway("GET", "rsa/addresses/" + SRC, this::addressesByQuery);
        r.gateway("GET", "rsa/jobs/" + SRC + "/number", this::jobByNumber);
        r.gateway("GET", "rsa/jobs/" + SRC + "/membership", this::jobsByMembership);
        r.gateway("GET", "rsa/jobs/" + SRC + "/providers", this::serviceProvider);
        r.gateway("POST", "rsa/jobs/" + SRC + "/add", this::addJob);
        r.gateway("POST", "rsa/jobs/" + SRC + "/cancel", this::cancelJob);
        r.gateway("POST", "rsa/jobs/" + SRC + "/update", this::updateJob);
        r.gateway("GET", "rsa/vehicles/" + SRC + "/makes", req -> cad("Makes", keyValues(Http.arr(store.rsa, "makes"))));
        r.gateway("GET", "rsa/vehicles/" + SRC + "/colours", req -> cad("Colours", keyValues(Http.arr(store.rsa, "colours"))));
        r.gateway("GET", "rsa/vehicles/" + SRC + "/models/([^/]+)", this::models);
        r.gateway("GET", "rsa/vehicles/" + SRC + "/years/([^/]+)", this::years);
        r.gateway("GET", "rsa/servicetypes/" + SRC + "/types", req -> cad("ServiceTypes", Http.arr(store.rsa, "serviceTypes").deepCopy()));
        r.gateway("GET", "rsa/servicetypes/" + SRC + "/types/battery", req -> cad("ServiceTypes", Http.arr(store.rsa, "batteryServiceTypes").deepCopy()));

        r.gateway("GET", "rsa/enabled", this::natEnabled);
        r.gateway("GET", "rsa/providers", this::natProviders);
        r.gateway("GET", "rsa/triagequestions", this::natTriage);
        r.gateway("POST", "rsa/create", this::natCreate);
        r.gateway("GET", "rsa/getupdate", this::natUpdate);
        r.gateway("DELETE", "rsa/cancel", this::natCancel);
    }

    // ---- CAD answers: {"Code": "000", "Message": "OK", key: value}; any other code is an error to the app ----

    private static Http.Reply cad(String key, JsonElement value) {
        JsonObject o = Http.obj("Code", "000", "Message", "OK");
        if (key != null) o.add(key, value);
        return Http.Reply.ok(o);
    }

    private static Http.Reply cadError(String code, String message) {
        return Http.Reply.ok(Http.obj("Code", code, "Message", message));
    }

    private static JsonArray keyValues(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(Http.obj("Code", e.getAsJsonObject().get("Code"), "Name", e.getAsJsonObject().get("Name")));
        return out;
    }

    private JsonObject make(String code) {
        for (JsonElement e : Http.arr(store.rsa, "makes")) {
            if (Http.str(e.getAsJsonObject(), "Code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        }
        return null;
    }

    private Http.Reply models(Http.Req req) {
        JsonObject make = make(req.param(1));
        if (make == null) return cadError("404", "Unknown make " + req.param(1));
        JsonArray out = new JsonArray();
        for (JsonElement m : Http.arr(make, "models")) out.add(Http.obj("Code", m.getAsString(), "Name", m.getAsString()));
        return cad("Models", out);
    }

    private Http.Reply years(Http.Req req) {
        JsonObject make = make(req.param(1));
        if (make == null) return cadError("404", "Unknown make " + req.param(1));
        JsonArray out = new JsonArray();
        for (int y = ZonedDateTime.now(Http.SYDNEY).getYear() + 1; y >= (int) Http.num(make, "from", 1990); y--) {
            out.add(Http.obj("Code", String.valueOf(y), "Name", String.valueOf(y)));
        }
        return cad("Years", out);
    }

    // ---- addresses ----

    private static JsonObject cadAddress(JsonObject a) {
        return Http.obj("UFI", a.get("ufi"), "StreetNumber", a.get("streetNumber"), "StreetName", a.get("streetName"),
                "StreetType", a.get("streetType"), "Suburb", a.get("suburb"), "City", a.get("city"),
                "Latitude", String.valueOf(Http.num(a, "lat", 0)), "Longitude", String.valueOf(Http.num(a, "lng", 0)));
    }

    static String addressText(JsonObject a) {
        return (Http.str(a, "streetNumber") + " " + Http.str(a, "streetName") + " " + Http.str(a, "streetType") + " "
                + Http.str(a, "suburb") + " " + Http.str(a, "state") + " " + Http.str(a, "postcode")
                + (Http.str(a, "name") == null ? "" : " " + Http.str(a, "name"))).toLowerCase(Locale.ROOT);
    }

    private Http.Reply addressesByAddress(Http.Req req) {
        String number = req.q("number");
        String street = req.q("street");
        String suburb = req.q("suburb");
        double biasLat = req.qDouble("biasLat") == null ? 0 : req.qDouble("biasLat");
        double biasLng = req.qDouble("biasLong") == null ? 0 : req.qDouble("biasLong");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.addresses) {
            JsonObject a = e.getAsJsonObject();
            if (number != null && !number.equalsIgnoreCase(Http.str(a, "streetNumber"))) continue;
            if (street != null && !(Http.str(a, "streetName") + " " + Http.str(a, "streetType")).toLowerCase(Locale.ROOT)
                    .contains(street.toLowerCase(Locale.ROOT))) continue;
            if (suburb != null && !Http.str(a, "suburb").toLowerCase(Locale.ROOT).contains(suburb.toLowerCase(Locale.ROOT))) continue;
            found.add(a);
        }
        if (biasLat != 0 || biasLng != 0) {
            found.sort(Comparator.comparingDouble(a -> Http.haversine(biasLat, biasLng, Http.num(a, "lat", 0), Http.num(a, "lng", 0))));
        }
        return addresses(found);
    }

    private Http.Reply addressesByQuery(Http.Req req) {
        String query = req.q("query");
        List<JsonObject> found = new ArrayList<>();
        if (query != null) found.addAll(PlacesRoutes.search(store, query));
        return addresses(found);
    }

    /** The addresses nearest the spot, within two kilometres, nearest first. */
    private Http.Reply addressesByLocation(Http.Req req) {
        Double lat = req.qDouble("latitude");
        Double lng = req.qDouble("longitude");
        if (lat == null || lng == null) return cadError("400", "latitude and longitude are required");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.addresses) {
            JsonObject a = e.getAsJsonObject();
            if (Http.haversine(lat, lng, Http.num(a, "lat", 0), Http.num(a, "lng", 0)) <= 2000) found.add(a);
        }
        found.sort(Comparator.comparingDouble(a -> Http.haversine(lat, lng, Http.num(a, "lat", 0), Http.num(a, "lng", 0))));
        return addresses(found.subList(0, Math.min(5, found.size())));
    }

    private static Http.Reply addresses(List<JsonObject> found) {
        JsonArray out = new JsonArray();
        for (JsonObject a : found) out.add(cadAddress(a));
        return cad("Addresses", out);
    }

    private JsonObject addressByUfi(String ufi) {
        for (JsonElement e : store.addresses) {
            if (e.getAsJsonObject().get("ufi").getAsString().equals(ufi)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- jobs (shared by CAD and national gateway) ----

    private static final class Progress {
        int state;
        double lat;
        double lng;
        int etaMinutes;
    }

    private Progress progress(JsonObject job) {
        Progress p = new Progress();
        double depotLat = Http.num(job, "depotLat", 0);
        double depotLng = Http.num(job, "depotLng", 0);
        double jobLat = Http.num(job, "lat", 0);
        double jobLng = Http.num(job, "lng", 0);
        p.lat = depotLat;
        p.lng = depotLng;
        if (Http.bool(job, "cancelled")) {
            p.state = CANCELLED;
            return p;
        }
        double step = Http.num(store.rsa, "secondsPerState", 20);
        double speed = Http.num(store.rsa, "patrolSpeedKmh", 30) / 3.6;
        double travel = Http.haversine(depotLat, depotLng, jobLat, jobLng) / speed;
        double secs = (System.currentTimeMillis() - (long) Http.num(job, "createdMs", 0)) / 1000.0;
        double depart = 3 * step;
        if (secs < depart) {
            p.state = secs < step ? PENDING : secs < 2 * step ? ALLOCATED : JOB_ACK;
            p.etaMinutes = (int) Math.ceil((depart - secs + travel) / 60);
        } else if (secs < depart + travel) {
            double f = (secs - depart) / travel;
            p.state = ENROUTE;
            p.lat = depotLat + (jobLat - depotLat) * f;
            p.lng = depotLng + (jobLng - depotLng) * f;
            p.etaMinutes = (int) Math.ceil((depart + travel - secs) / 60);
        } else {
            p.state = secs < depart + travel + AT_SCENE_SECONDS ? AT_SCENE : COMPLETE;
            p.lat = jobLat;
            p.lng = jobLng;
        }
        return p;
    }

    private static int trackState(int jobState) {
        if (jobState <= JOB_ACK) return 1;
        if (jobState == ENROUTE) return 2;
        if (jobState == AT_SCENE) return 3;
        if (jobState < COMPLETE) return 4;
        return 5;
    }

    private JsonObject nearestDepot(double lat, double lng) {
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : Http.arr(store.rsa, "patrolDepots")) {
            JsonObject d = e.getAsJsonObject();
            double dist = Http.haversine(lat, lng, Http.num(d, "lat", 0), Http.num(d, "lng", 0));
            if (dist < bestD) {
                bestD = dist;
                best = d;
            }
        }
        return best;
    }

    /** The member's job that is not closed yet, if any. */
    private JsonObject activeJob(String memberNumber) {
        for (JsonObject job : store.jobs.values()) {
            if (memberNumber.equals(Http.str(job, "memberNumber")) && progress(job).state < COMPLETE) return job;
        }
        return null;
    }

    private JsonObject newJob(String kind, String memberNumber, double lat, double lng) {
        JsonObject depot = nearestDepot(lat, lng);
        if (depot == null || Http.haversine(lat, lng, Http.num(depot, "lat", 0), Http.num(depot, "lng", 0)) > FAR_METRES) {
            // Outside the depots' area a local patrol sets off about five kilometres north of the spot.
            depot = Http.obj("name", "Patrol " + (100 + store.nextJobNumber % 800), "lat", lat + 0.045, "lng", lng);
        }
        int n = store.nextJobNumber++;
        JsonObject job = Http.obj("number", kind.equals("NAT") ? "NAT-" + n : String.valueOf(n), "kind", kind,
                "memberNumber", memberNumber, "createdMs", System.currentTimeMillis(), "lat", lat, "lng", lng,
                "depotName", Http.str(depot, "name"), "depotLat", depot.get("lat"), "depotLng", depot.get("lng"), "cancelled", false);
        store.jobs.put(Http.str(job, "number"), job);
        return job;
    }

    private JsonObject innerJob(JsonObject job, boolean inProgress) {
        Progress p = progress(job);
        return Http.obj("Number", job.get("number"), "RegoNumber", job.get("rego"), "RegoState", job.get("regoState"),
                "Type", job.get("type"), "IsInProgess", inProgress && p.state < COMPLETE,
                "Lattitude", job.get("lat"), "Longitude", job.get("lng"), "ETA", p.etaMinutes, "Delay", 0, "Action", 0,
                "RetryInterval", 15, "ContactName", job.get("contactName"), "ContactNbr", job.get("contactPhone"),
                "StreetNo", job.get("streetNo"), "StreetName", job.get("streetName"), "StreetType", job.get("streetType"),
                "Suburb", job.get("suburb"), "MembershipNumber", job.get("memberNumber"), "State", String.valueOf(p.state),
                "CreatedTime", ZonedDateTime.ofInstant(Instant.ofEpochMilli((long) Http.num(job, "createdMs", 0)), Http.SYDNEY).format(Http.ISO));
    }

    private Http.Reply jobs(List<JsonObject> jobs) {
        JsonArray out = new JsonArray();
        for (JsonObject job : jobs) out.add(innerJob(job, true));
        return cad("Jobs", out);
    }

    private Http.Reply jobByNumber(Http.Req req) {
        synchronized (store) {
            JsonObject job = store.jobs.get(String.valueOf(req.q("number")));
            return jobs(job == null ? List.of() : List.of(job));
        }
    }

    private Http.Reply jobsByMembership(Http.Req req) {
        String member = req.q("number");
        if (member == null) return cadError("400", "Membership number is required");
        synchronized (store) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject job : store.jobs.values()) {
                if (member.equals(Http.str(job, "memberNumber"))) found.add(job);
            }
            return jobs(found);
        }
    }

    private Http.Reply serviceProvider(Http.Req req) {
        synchronized (store) {
            JsonObject job = store.jobs.get(String.valueOf(req.q("number")));
            if (job == null) return cadError("404", "Unknown job " + req.q("number"));
            Progress p = progress(job);
            return cad("ServiceProvider", Http.obj("Name", job.get("depotName"), "State", String.valueOf(trackState(p.state)),
                    "Latitude", String.valueOf(p.lat), "Longitude", String.valueOf(p.lng), "RetryInterval", "15"));
        }
    }

    private Http.Reply addJob(Http.Req req) {
        JsonObject body = req.json();
        String member = Http.str(body, "Membership");
        String ufi = Http.str(body, "AddressUFI");
        for (String key : new String[]{"Membership", "ContactName", "ContactPhone", "ServiceType", "RegoNumber", "AddressUFI"}) {
            String v = Http.str(body, key);
            if (v == null || v.isBlank()) return cadError("400", key + " is required");
        }
        JsonObject address = addressByUfi(ufi);
        if (address == null) return cadError("400", "Unknown address " + ufi);
        synchronized (store) {
            JsonObject active = activeJob(member);
            if (active != null) return jobs(List.of(active));
            JsonObject job = newJob("CAD", member, Http.num(address, "lat", 0), Http.num(address, "lng", 0));
            job.addProperty("rego", Http.str(body, "RegoNumber"));
            job.addProperty("regoState", Http.str(body, "RegoState"));
            job.addProperty("type", Http.str(body, "ServiceType"));
            job.addProperty("contactName", Http.str(body, "ContactName"));
            job.addProperty("contactPhone", Http.str(body, "ContactPhone"));
            job.addProperty("comment", Http.str(body, "AddressComment"));
            setAddress(job, address, Http.str(body, "AddressStreetNumber"));
            JsonArray out = new JsonArray();
            out.add(innerJob(job, false));
            return cad("Jobs", out);
        }
    }

    private static void setAddress(JsonObject job, JsonObject address, String streetNumber) {
        job.addProperty("ufi", Http.str(address, "ufi"));
        job.addProperty("streetNo", streetNumber == null || streetNumber.isBlank() ? Http.str(address, "streetNumber") : streetNumber);
        job.addProperty("streetName", Http.str(address, "streetName"));
        job.addProperty("streetType", Http.str(address, "streetType"));
        job.addProperty("suburb", Http.str(address, "suburb"));
        job.add("lat", address.get("lat"));
        job.add("lng", address.get("lng"));
    }

    private Http.Reply cancelJob(Http.Req req) {
        String number = Http.str(req.json(), "Number");
        synchronized (store) {
            JsonObject job = number == null ? null : store.jobs.get(number);
            if (job == null) return cadError("404", "Unknown job " + number);
            if (progress(job).state >= COMPLETE) return cadError("409", "This job is already closed");
            job.addProperty("cancelled", true);
            return jobs(List.of(job));
        }
    }

    private Http.Reply updateJob(Http.Req req) {
        String number = req.q("number");
        String ufi = Http.str(req.json(), "AddressUFI");
        synchronized (store) {
            JsonObject job = number == null ? null : store.jobs.get(number);
            if (job == null) return cadError("404", "Unknown job " + number);
            JsonObject address = ufi == null ? null : addressByUfi(ufi);
            if (address == null) return cadError("400", "Unknown address " + ufi);
            if (progress(job).state >= COMPLETE) return cadError("409", "This job is already closed");
            setAddress(job, address, Http.str(req.json(), "AddressStreetNumber"));
            return cad("Eta", Http.el(String.valueOf(progress(job).etaMinutes)));
        }
    }

    // ---- national gateway: {statusCode, body: "<JSON>"} ----

    private static Http.Reply nat(int status, JsonElement body) {
        return Http.Reply.ok(Http.obj("statusCode", status, "body", Http.GSON.toJson(body)));
    }

    private JsonObject natConfig() {
        return store.rsa.getAsJsonObject("nat");
    }

    private Http.Reply natEnabled(Http.Req req) {
        boolean enabled = Http.bool(natConfig(), "enabled");
        return nat(200, Http.obj("enabled", enabled, "message", enabled ? "" : Http.str(natConfig(), "disabledMessage")));
    }

    private JsonObject provider(String id) {
        for (JsonElement e : Http.arr(natConfig(), "providers")) {
            if (Http.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject providerJson(JsonObject p) {
        return Http.obj("id", p.get("id"), "name", p.get("name"), "description", p.get("description"),
                "contact", Http.obj("phone", p.get("phone")));
    }

    /** The club whose area (a latitude/longitude box) holds the position. */
    private Http.Reply natProviders(Http.Req req) {
        Double lat = req.qDouble("latitude");
        Double lng = req.qDouble("longitude");
        if (lat != null && lng != null) {
            for (JsonElement e : Http.arr(natConfig(), "providers")) {
                JsonObject p = e.getAsJsonObject();
                if (lat >= Http.num(p, "minLat", 0) && lat <= Http.num(p, "maxLat", 0)
                        && lng >= Http.num(p, "minLng", 0) && lng <= Http.num(p, "maxLng", 0)) {
                    return nat(200, Http.obj("provider", providerJson(p), "healthcheck",
                            Http.obj("result", "OK", "resultDescription", "Provider available", "lastChecked", Http.now())));
                }
            }
        }
        return nat(404, Http.obj("name", "No provider", "description", "No partner club covers this location. Please call us.",
                "contact", Http.obj("phone", "13 11 22")));
    }

    private Http.Reply natTriage(Http.Req req) {
        if (provider(String.valueOf(req.q("providerId"))) == null) {
            return nat(404, Http.obj("message", "Unknown provider " + req.q("providerId")));
        }
        return nat(200, natConfig().getAsJsonObject("triage").deepCopy());
    }

    private Http.Reply natCreate(Http.Req req) {
        JsonObject body = req.json();
        JsonObject member = body.getAsJsonObject("member");
        JsonObject vehicle = body.getAsJsonObject("vehicle");
        JsonObject location = body.getAsJsonObject("location");
        JsonObject providerIn = body.getAsJsonObject("provider");
        JsonObject provider = providerIn == null ? null : provider(Http.str(providerIn, "id"));
        if (member == null || Http.str(member, "id") == null || location == null || !location.has("latitude") || provider == null) {
            return nat(400, Http.obj("message", "member, location and a known provider are required"));
        }
        synchronized (store) {
            String memberNumber = Http.str(member, "id");
            JsonObject active = activeJob(memberNumber);
            if (active != null) return nat(409, Http.obj("message", "There is already an active request " + Http.str(active, "number")));
            JsonObject job = newJob("NAT", memberNumber, Http.num(location, "latitude", 0), Http.num(location, "longitude", 0));
            job.addProperty("rego", vehicle == null ? "" : String.valueOf(Http.str(vehicle, "registration")));
            job.addProperty("regoState", vehicle == null ? "" : String.valueOf(Http.str(vehicle, "registrationState")));
            job.addProperty("contactName", (Http.str(member, "firstName") + " " + Http.str(member, "lastName")).trim());
            JsonObject contact = member.getAsJsonObject("contact");
            job.addProperty("contactPhone", contact == null ? "" : Http.str(contact, "phone"));
            job.add("provider", providerJson(provider));
            job.add("triageAnswers", body.get("triageAnswers"));
            return nat(200, natJob(job, "Your request has been sent to " + Http.str(provider, "name") + "."));
        }
    }

    private JsonObject natJob(JsonObject job, String message) {
        Progress p = progress(job);
        return Http.obj("number", job.get("number"), "contactName", job.get("contactName"), "contactPhone", job.get("contactPhone"),
                "state", p.state, "isInProgress", p.state < COMPLETE, "estimatedTimeOfArrival", p.etaMinutes,
                "lastUpdatedTime", Http.now(), "provider", job.get("provider"), "triageAnswers", job.get("triageAnswers"),
                "membershipNumber", job.get("memberNumber"), "regoNumber", job.get("rego"), "regoState", job.get("regoState"),
                "latitude", p.lat, "longitude", p.lng, "jobCreatedMessage", message);
    }

    private Http.Reply natUpdate(Http.Req req) {
        synchronized (store) {
            JsonObject job = store.jobs.get(String.valueOf(req.q("assistanceId")));
            if (job == null || !"NAT".equals(Http.str(job, "kind"))) {
                return nat(404, Http.obj("message", "Unknown request " + req.q("assistanceId")));
            }
            return nat(200, natJob(job, null));
        }
    }

    private Http.Reply natCancel(Http.Req req) {
        String id = Http.str(req.json(), "assistanceId");
        synchronized (store) {
            JsonObject job = id == null ? null : store.jobs.get(id);
            if (job == null || !"NAT".equals(Http.str(job, "kind"))) return nat(404, Http.obj("message", "Unknown request " + id));
            if (progress(job).state >= COMPLETE) return nat(409, Http.obj("message", "This request is already closed"));
            job.addProperty("cancelled", true);
            return nat(200, natJob(job, null));
        }
    }
}
