/*
 * Part of the stand-in for the app's backend (see BackendStandIn): the table of endpoints. Paths
 * are relative to the gateway base (/gateway/) or the places base (/places/), as the app's
 * Retrofit interfaces write them.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Router {

    interface Handler {
        Http.Reply handle(Http.Req req);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final List<Route> gateway = new ArrayList<>();
    private final List<Route> places = new ArrayList<>();
    private final ContentRoutes content;

    Router(Store store) {
        new MemberRoutes(store).register(this);
        content = new ContentRoutes(store);
        content.register(this);
        new PoiRoutes(store).register(this);
        new RsaRoutes(store).register(this);
        new PlacesRoutes(store).register(this);
    }

    void gateway(String method, String regex, Handler handler) {
        gateway.add(new Route(method, regex, handler));
    }

    void places(String method, String regex, Handler handler) {
        places.add(new Route(method, regex, handler));
    }

    Http.Reply dispatch(Http.Req req) {
        String path = req.path;
        if (path.equals(BackendStandIn.MESSAGES_PATH) && req.method.equals("GET")) return content.messages(req);
        if (path.startsWith(BackendStandIn.GATEWAY_PREFIX)) {
            return match(gateway, req, path.substring(BackendStandIn.GATEWAY_PREFIX.length()));
        }
        if (path.startsWith(BackendStandIn.PLACES_PREFIX)) {
            return match(places, req, path.substring(BackendStandIn.PLACES_PREFIX.length()));
        }
        return Http.Reply.error(404, "Not found", "No endpoint at " + path);
    }

    private static Http.Reply match(List<Route> routes, Http.Req req, String rest) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(rest);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            String[] params = new String[m.groupCount()];
            for (int i = 0; i < params.length; i++) params[i] = Http.decode(m.group(i + 1));
            req.params = params;
            return route.handler.handle(req);
        }
        return pathKnown ? Http.Reply.error(405, "Method not allowed", req.method + " " + rest)
                : Http.Reply.error(404, "Not found", "No endpoint at " + rest);
    }
}
