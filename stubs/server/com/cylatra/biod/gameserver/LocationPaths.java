/* Game-server stand-in: places to visit (data.Location). */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.List;

final class LocationPaths {

    private LocationPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.open("GET", "/api/location/all", call -> inBox(s, call));
    }

    /** {minx, maxx, miny, maxy}: x is longitude, y latitude (AppUtil.getBoundaryBoxValues); a JSON array. */
    private static List<Object> inBox(GameState s, Call call) {
        double minx = call.number("minx", -180);
        double maxx = call.number("maxx", 180);
        double miny = call.number("miny", -90);
        double maxy = call.number("maxy", 90);
        List<Object> found = new ArrayList<>();
        for (Model.Location location : s.locations) {
            if (location.lng >= Math.min(minx, maxx) && location.lng <= Math.max(minx, maxx)
                    && location.lat >= Math.min(miny, maxy) && location.lat <= Math.max(miny, maxy)) {
                found.add(Shapes.location(s, location));
            }
        }
        return found;
    }
}
