/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the data files it serves from
 * (stubs/backend/data/*.json) and what it keeps while it runs (members created by sign-in, deleted
 * accounts, SMS codes sent, offer redemptions, EV users, RSA jobs). Nothing is written back to disk.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    final File dataDir;
    final JsonObject fuel;
    final JsonObject parking;
    final JsonArray accommodation;
    final JsonArray attractions;
    final JsonObject foodAndDrink;
    final JsonObject content;
    final JsonArray addresses;
    final JsonObject rsa;

    /** Members by member number: those in members.json and those created by sign-in. */
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Set<String> deletedContactIds = new HashSet<>();
    /** Mobile numbers an SMS code was sent to (membership/mobileValidate). */
    final Set<String> smsSent = new HashSet<>();
    /** Offer redemptions: {contactId, offerUuid, venueUuid, code, timestamp}. */
    final List<JsonObject> redemptions = new ArrayList<>();
    /** Food and drink redemption events sent by the app (ebredemption/sendEvent). */
    final List<JsonObject> redemptionEvents = new ArrayList<>();
    /** EV charger users by member number. */
    final Map<String, JsonObject> evUsers = new LinkedHashMap<>();
    /** RSA jobs (CAD and national gateway) by job number. */
    final Map<String, JsonObject> jobs = new LinkedHashMap<>();
    int nextJobNumber = 700001;
    int nextEvId = 4001;

    Store(File dataDir) throws IOException {
        this.dataDir = dataDir;
        fuel = read("fuel.json").getAsJsonObject();
        parking = read("parking.json").getAsJsonObject();
        accommodation = read("accommodation.json").getAsJsonArray();
        attractions = read("attractions.json").getAsJsonArray();
        foodAndDrink = read("food_and_drink.json").getAsJsonObject();
        content = read("content.json").getAsJsonObject();
        addresses = read("addresses.json").getAsJsonArray();
        rsa = read("rsa.json").getAsJsonObject();
        for (JsonElement m : read("members.json").getAsJsonArray()) {
            JsonObject member = m.getAsJsonObject();
            members.put(Http.str(member, "memberNumber"), member);
        }
    }

    JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath(), StandardCharsets.UTF_8));
    }

    /** The messages file is read on every request, so another writer may change it while this runs. */
    JsonArray messages() {
        try {
            JsonElement e = read("evdenor_messages.json");
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (IOException | RuntimeException e) {
            return new JsonArray();
        }
    }

    synchronized JsonObject memberByNumber(String number) {
        return number == null ? null : members.get(number);
    }

    synchronized JsonObject memberByContactId(String contactId) {
        if (contactId == null) return null;
        for (JsonObject m : members.values()) {
            if (contactId.equals(Http.str(m, "contactId"))) return m;
        }
        return null;
    }

    synchronized JsonObject memberByMobile(String mobile) {
        if (mobile == null) return null;
        for (JsonObject m : members.values()) {
            if (mobile.equals(Http.str(m, "mobileNumber"))) return m;
        }
        return null;
    }

    synchronized boolean isDeleted(JsonObject member) {
        return member != null && deletedContactIds.contains(Http.str(member, "contactId"));
    }
}
