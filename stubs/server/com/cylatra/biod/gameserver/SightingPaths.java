/* Game-server stand-in: sightings lists (featured sightings for now). */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SightingPaths {

    private SightingPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.open("GET", "/api/sightings", call -> sightings(s, call));
    }

    /**
     * Params of Request.getFeaturedSightingsParamsBundle: start_dttm and end_dttm (yyyy-MM-dd,
     * both days included), featured "1", expert_id (the asking player, for is_following) and
     * limit; also offset. Newest first, as a JSON array of data.Sighting.
     */
    private static List<Object> sightings(GameState s, Call call) {
        Player viewer = call.param("expert_id") != null ? s.players.get(call.integer("expert_id", -1))
                : s.playerForKey(call.authKey());
        boolean featuredOnly = "1".equals(call.param("featured")) || "true".equalsIgnoreCase(call.param("featured"));
        String start = day(call.param("start_dttm"));
        String end = day(call.param("end_dttm"));
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 20);
        if (limit <= 0) {
            limit = 20;
        }
        List<Model.Sighting> found = new ArrayList<>();
        for (Model.Sighting sighting : s.sightings) {
            String date = day(sighting.date);
            if ((featuredOnly && !sighting.featured)
                    || (start != null && date.compareTo(start) < 0)
                    || (end != null && date.compareTo(end) > 0)) {
                continue;
            }
            found.add(sighting);
        }
        found.sort(Comparator.comparing((Model.Sighting sighting) -> sighting.date).reversed());
        List<Object> answer = new ArrayList<>();
        for (int i = offset; i < found.size() && answer.size() < limit; i++) {
            answer.add(Shapes.sighting(s, found.get(i), viewer));
        }
        return answer;
    }

    private static String day(String date) {
        return date == null || date.length() < 10 ? date : date.substring(0, 10);
    }
}
