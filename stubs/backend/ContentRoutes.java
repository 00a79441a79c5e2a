/*
 * Part of the stand-in for the app's backend (see BackendStandIn): app config, app version (the
 * system property backend.upgrade = none | optional | forced decides the answer; default none),
 * recommendations and articles, hero banner, featured articles, business units and perks, car
 * functional buttons, and the push SDK's message list (/evdenor/messages).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ContentRoutes {

    private final Store store;

    ContentRoutes(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.gateway("GET", "appconfig/artworkUrl", req -> Http.Reply.ok(Http.obj("artworkUrl", config().get("artworkUrl"))));
        r.gateway("GET", "appconfig/benefits-buttons", req -> Http.Reply.ok(Http.obj("result", config().get("benefitsButtons"))));
        r.gateway("GET", "appconfig/getInvolved", req -> Http.Reply.ok(Http.obj("getInvolvedButton", config().get("getInvolved"))));
        r.gateway("GET", "appconfig/lockPage", req -> Http.Reply.ok(config().getAsJsonObject("lockPage")));
        r.gateway("GET", "appconfig/account-deletion", req -> Http.Reply.ok(Http.obj("showAccountDeletion", config().get("showAccountDeletion"))));
        r.gateway("GET", "appconfig/covid19RiskButton", req -> Http.Reply.ok(Http.obj("covid19RiskButton", config().get("covid19RiskButton"))));
        r.gateway("GET", "appVersion", this::appVersion);
        r.gateway("GET", "recommendation/hero-banner", req -> Http.Reply.ok(articleList("Featured", "hero")));
        r.gateway("GET", "recommendation/featuredArticles", req -> Http.Reply.ok(articleList("Featured articles", "featured")));
        r.gateway("GET", "recommendation/([A-Za-z-]+)", this::recommendation);
        r.gateway("GET", "businessUnits", this::businessUnits);
        r.gateway("GET", "perks/([^/]+)", this::perk);
        r.gateway("GET", "functionalButtons", req -> Http.Reply.ok(store.content.get("functionalButtons").deepCopy()));
    }

    private JsonObject config() {
        return store.content.getAsJsonObject("appConfig");
    }

    /** none: no version (the app reads that as no upgrade); optional: a newer version; forced: a newer version that must be installed. */
    private Http.Reply appVersion(Http.Req req) {
        String current = req.q("currentVersion");
        if (current == null || req.q("os") == null) return Http.Reply.error(400, "Bad request", "os and currentVersion are required");
        String mode = System.getProperty("backend.upgrade", "none");
        JsonObject settings = store.content.getAsJsonObject("appVersion");
        if (mode.equals("optional") || mode.equals("forced")) {
            JsonObject text = settings.getAsJsonObject(mode);
            String latest = Http.str(settings, "latestVersion");
            if (compareVersions(latest, current) <= 0) latest = bump(current);
            return Http.Reply.ok(Http.obj("title", text.get("title"), "body", text.get("body"), "buttons", text.get("buttons"),
                    "version", latest, "force_upgrade", mode.equals("forced")));
        }
        return Http.Reply.ok(Http.obj("title", "", "body", "", "buttons", new JsonArray(), "force_upgrade", false));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static String bump(String version) {
        String[] parts = version.split("\\.");
        return (parse(parts[0]) + 1) + ".0.0";
    }

    /** A section: the articles in its category (all for most-popular/latest), sorted, cut to limit. */
    private Http.Reply recommendation(Http.Req req) {
        String name = req.param(0);
        JsonObject section = store.content.getAsJsonObject("recommendationSections").getAsJsonObject(name);
        if (section == null) return Http.Reply.error(404, "Not found", "No recommendation section " + name);
        String category = Http.str(section, "category");
        String sort = Http.str(section, "sort");
        List<JsonObject> picked = new ArrayList<>();
        for (JsonElement e : Http.arr(store.content, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (category == null || Http.arr(a, "categories").contains(Http.el(category))) picked.add(a);
        }
        if ("views".equals(sort)) picked.sort(Comparator.comparingDouble((JsonObject a) -> -Http.num(a, "views", 0)));
        else picked.sort(Comparator.comparing((JsonObject a) -> Http.str(a, "date")).reversed());
        Integer limit = req.qInt("limit");
        if (limit != null && limit >= 0 && picked.size() > limit) picked = picked.subList(0, limit);
        JsonArray list = new JsonArray();
        for (int i = 0; i < picked.size(); i++) {
            JsonObject a = picked.get(i);
            list.add(Http.obj("title", a.get("title"), "imageLink", a.get("imageLink"), "pageLink", a.get("pageLink"),
                    "tagText", a.get("tagText"), "isHeroTile", i == 0 && Http.bool(a, "hero")));
        }
        return Http.Reply.ok(Http.obj("heading", section.get("heading"),
                "viewAllLink", "https://myclub.example/articles/" + name, "viewAllText", "View all", "list", list));
    }

    private JsonObject articleList(String heading, String flag) {
        JsonArray list = new JsonArray();
        for (JsonElement e : Http.arr(store.content, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!Http.bool(a, flag)) continue;
            list.add(Http.obj("title", a.get("title"), "imageLink", a.get("imageLink"), "pageLink", a.get("pageLink"),
                    "tagText", a.get("tagText")));
        }
        return Http.obj("heading", heading, "viewAllLink", "https://myclub.example/articles", "viewAllText", "View all",
                "offerLabel", "Member offer", "list", list);
    }

    private Http.Reply businessUnits(Http.Req req) {
        JsonArray units = new JsonArray();
        for (JsonElement e : Http.arr(store.content, "businessUnits")) {
            JsonObject u = e.getAsJsonObject();
            JsonArray benefits = new JsonArray();
            for (JsonElement id : Http.arr(u, "benefitArticles")) {
                JsonObject a = article(id.getAsString());
                if (a == null) continue;
                benefits.add(Http.obj("imageLink", a.get("imageLink"), "isHeroTile", String.valueOf(Http.bool(a, "hero")),
                        "pageLink", a.get("pageLink"), "subTitle", a.get("tagText"), "tagText", a.get("tagText"), "title", a.get("title")));
            }
            JsonArray perks = new JsonArray();
            for (JsonElement id : Http.arr(u, "perkIds")) {
                JsonObject p = perk(id.getAsString());
                if (p == null) continue;
                perks.add(Http.obj("id", p.get("id"), "imageLink", p.get("imageLink"), "subtitle", p.get("subtitle"), "title", p.get("title")));
            }
            units.add(Http.obj("bannerUrl", u.get("bannerUrl"), "benefitListTitle", u.get("benefitListTitle"), "benefits", benefits,
                    "description", u.get("description"), "logoUrl", u.get("logoUrl"), "perkListTitle", u.get("perkListTitle"),
                    "perks", perks, "title", u.get("title")));
        }
        return Http.Reply.ok(units);
    }

    private Http.Reply perk(Http.Req req) {
        JsonObject p = perk(req.param(0));
        return p == null ? Http.Reply.error(404, "Not found", "No perk " + req.param(0)) : Http.Reply.ok(p.deepCopy());
    }

    private JsonObject article(String id) {
        for (JsonElement e : Http.arr(store.content, "articles")) {
            if (id.equals(Http.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject perk(String id) {
        for (JsonElement e : Http.arr(store.content, "perks")) {
            if (id.equals(Http.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** GET /evdenor/messages?user={userId}: the message list; entries naming another user are left out. */
    Http.Reply messages(Http.Req req) {
        String user = req.q("user");
        if (user == null) return Http.Reply.error(400, "Bad request", "user is required");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.messages()) {
            if (e.isJsonObject()) {
                String to = Http.str(e.getAsJsonObject(), "user");
                if (to != null && !to.equals(user)) continue;
            }
            out.add(e);
        }
        return Http.Reply.ok(out);
    }
}
