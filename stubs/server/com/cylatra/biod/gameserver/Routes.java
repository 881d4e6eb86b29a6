/* Game-server stand-in: the routing table, from method + path pattern to a handler. */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Path patterns are literal paths with placeholders: "{name}" takes one path segment and
 * "{name*}" the rest of the path, e.g. "/api/user/find/{name}" or "/images/{path*}". The first
 * route that matches answers.
 */
final class Routes {

    /** Answers one call: a map or list (sent as JSON), or a {@link Model.StoredImage}. */
    interface Handler {
        Object handle(Call call) throws HttpError;
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        /** True when the caller must send a player's X-AUTH-KEY; the handler finds it in Call.player. */
        final boolean forPlayer;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, boolean forPlayer, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.forPlayer = forPlayer;
            this.handler = handler;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> pathParams;

        Match(Route route, Map<String, String> pathParams) {
            this.route = route;
            this.pathParams = pathParams;
        }
    }

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\w+)(\\*?)}");

    private final List<Route> routes = new ArrayList<>();

    /** A path anyone may call. */
    void open(String method, String path, Handler handler) {
        add(method, path, false, handler);
    }

    /** A path of the player's own: an unknown or missing X-AUTH-KEY answers 401 "Not Authorized". */
    void player(String method, String path, Handler handler) {
        add(method, path, true, handler);
    }

    Match find(String method, String path) {
        for (Route route : routes) {
            if (!route.method.equals(method)) {
                continue;
            }
            Matcher matcher = route.pattern.matcher(path);
            if (matcher.matches()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), matcher.group(i + 1));
                }
                return new Match(route, params);
            }
        }
        return null;
    }

    private void add(String method, String path, boolean forPlayer, Handler handler) {
        StringBuilder regex = new StringBuilder();
        List<String> names = new ArrayList<>();
        Matcher matcher = PLACEHOLDER.matcher(path);
        int last = 0;
        while (matcher.find()) {
            regex.append(Pattern.quote(path.substring(last, matcher.start())));
            regex.append(matcher.group(2).isEmpty() ? "([^/]+)" : "(.+)");
            names.add(matcher.group(1));
            last = matcher.end();
        }
        regex.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, forPlayer, handler));
    }
}
