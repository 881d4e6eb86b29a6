/* Game-server stand-in: bioquests (timed competitions with a field of play), their sightings and link pages. */
package com.cylatra.biod.gameserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Read by BioquestFragment (the list) and BioquestSightingFragment (the sightings URLs each
 * bioquest hands out). A bioquest's sightings are the accepted sightings taken on its days inside
 * its field of play (anywhere for a global one). Days are "yyyy-MM-dd" in GMT+10, as the app
 * reads them; the seed bioquests' days are counted from today, so they stay current or upcoming.
 */
final class BioquestPaths {

    /** The days of the bioquests are those of this zone (the app reads them as GMT+10 midnight). */
    private static final ZoneOffset GAME_ZONE = ZoneOffset.ofHours(10);

    /** One bioquest; field is its field of play as [lng, lat] vertices of one ring, or null (global). */
    static final class Bioquest {
        final int id;
        final String title;
        final String description;
        final String type;
        final LocalDate start;
        final LocalDate end;
        final String resultStatus;
        final int totalSightingLimit;
        final double[][] field;

        Bioquest(int id, String title, String description, String type, LocalDate start, LocalDate end,
                 String resultStatus, int totalSightingLimit, double[][] field) {
            this.id = id;
            this.title = title;
            this.description = description;
            this.type = type;
            this.start = start;
            this.end = end;
            this.resultStatus = resultStatus;
            this.totalSightingLimit = totalSightingLimit;
            this.field = field;
        }
    }

    /** Around Canberra, where the seed player and the seed places are. */
    private static final double[][] CANBERRA = {
            {148.98, -35.20}, {149.22, -35.15}, {149.30, -35.30}, {149.20, -35.42}, {149.00, -35.38}, {148.98, -35.20}};
    /** Around Sydney's harbour. */
    private static final double[][] SYDNEY = {
            {151.10, -33.80}, {151.32, -33.78}, {151.30, -33.95}, {151.12, -33.96}, {151.10, -33.80}};

    private BioquestPaths() {
    }

    static void register(Routes routes, GameState s) {
        List<Bioquest> bioquests = seed(s);
        routes.player("GET", "/api/competition/list/", call -> list(s, bioquests));
        routes.open("GET", "/api/competition/{id}/sightings/", call ->
                sightings(s, bioquest(bioquests, call), null));
        routes.open("GET", "/api/competition/{id}/sightings/player/{userId}", call ->
                sightings(s, bioquest(bioquests, call), player(s, call)));
        routes.open("GET", "/bioquests/{id}", call -> page(bioquest(bioquests, call)));
    }

    /**
     * One current bioquest under way around Canberra, two upcoming ones (Sydney sooner, Canberra
     * later), one past global one whose results are final, and a current school event that the
     * app does not list (it keeps type "qgame" only). Two recent sightings are taken inside the
     * current one.
     */
    private static List<Bioquest> seed(GameState s) {
        LocalDate today = LocalDate.now(GAME_ZONE);
        List<Bioquest> bioquests = new ArrayList<>();
        bioquests.add(new Bioquest(s.nextId(), "Canberra Spring BioQuest",
                "Find as many birds and wildflowers as you can around Canberra this spring.", "qgame",
                today.minusDays(5), today.plusDays(25), "pending", 50, CANBERRA));
        bioquests.add(new Bioquest(s.nextId(), "Harbour BioBlitz",
                "Record the life of Sydney's harbour foreshore.", "qgame",
                today.plusDays(3), today.plusDays(10), "pending", 30, SYDNEY));
        bioquests.add(new Bioquest(s.nextId(), "Capital Autumn Count",
                "A week of counting the capital's autumn fungi and insects.", "qgame",
                today.plusDays(12), today.plusDays(19), "pending", 30, CANBERRA));
        bioquests.add(new Bioquest(s.nextId(), "Great Spring Sighting Race",
                "Anywhere in the world: the most species seen wins.", "qgame",
                LocalDate.of(2024, 9, 1), LocalDate.of(2024, 10, 31), "final", 100, null));
        bioquests.add(new Bioquest(s.nextId(), "School Garden Survey",
                "For classes only: survey your school garden.", "school",
                today.minusDays(2), today.plusDays(12), "pending", 20, null));

        Player ana = s.playerByEmail("ana.ferreira@example.com");
        Player tom = s.playerByEmail("tom.okafor@example.com");
        recent(s, ana, "sp-3", -35.2755, 149.1120, "Acton Peninsula", today.minusDays(3));
        recent(s, tom, "sp-5", -35.2700, 149.0950, "Black Mountain Nature Park", today.minusDays(2));
        return bioquests;
    }

    private static void recent(GameState s, Player owner, String speciesId, double lat, double lng, String location,
                               LocalDate day) {
        Model.Species species = s.species(speciesId);
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species, s.category(species.categoryId),
                lat, lng, location, day + " 09:15:00");
        sighting.status = "accepted";
        sighting.goldReceived = 20;
        s.sightings.add(sighting);
    }

    /** Every bioquest, of every type, as the JSON array BioquestFragment parses. */
    private static List<Object> list(GameState s, List<Bioquest> bioquests) {
        List<Object> answer = new ArrayList<>();
        for (Bioquest b : bioquests) {
            String path = "/api/competition/" + b.id + "/sightings/";
            answer.add(Json.obj(
                    "id", b.id,
                    "title", b.title,
                    "description", b.description,
                    "url", s.url("/bioquests/" + b.id),
                    "start_dttm", b.start.toString(),
                    "end_dttm", b.end.toString(),
                    "total_sighting_limit", b.totalSightingLimit,
                    "image", Json.obj("thumb", s.url("/images/bioquests/" + b.id + ".png"),
                            "main", s.url("/images/bioquests/" + b.id + ".png"),
                            "original", s.url("/images/bioquests/" + b.id + ".png")),
                    "result_status", b.resultStatus,
                    "field_of_play", b.field == null ? null : fieldOfPlay(b.field),
                    // the app appends the player's id to this one
                    "player_bio_quest_sightings_url", s.url(path + "player/"),
                    "all_players_bio_quest_sightings_url", s.url(path),
                    "type", b.type));
        }
        return answer;
    }

    /** The field as a GeoJSON FeatureCollection with one Polygon feature. */
    private static Map<String, Object> fieldOfPlay(double[][] ring) {
        List<Object> coordinates = new ArrayList<>();
        for (double[] vertex : ring) {
            coordinates.add(new double[]{vertex[0], vertex[1]});
        }
        List<Object> rings = new ArrayList<>();
        rings.add(coordinates);
        List<Object> features = new ArrayList<>();
        features.add(Json.obj("type", "Feature", "properties", Json.obj(),
                "geometry", Json.obj("type", "Polygon", "coordinates", rings)));
        return Json.obj("type", "FeatureCollection", "features", features);
    }

    /** The bioquest's sightings (only the player's, when one is given), newest first, as data.Sighting. */
    private static List<Object> sightings(GameState s, Bioquest b, Player only) {
        List<Model.Sighting> found = new ArrayList<>();
        for (Model.Sighting sighting : s.sightings) {
            LocalDate day = LocalDate.parse(sighting.date.substring(0, 10));
            if ("accepted".equals(sighting.status) && (only == null || sighting.owner == only)
                    && !day.isBefore(b.start) && !day.isAfter(b.end)
                    && (b.field == null || inside(b.field, sighting.lat, sighting.lng))) {
                found.add(sighting);
            }
        }
        found.sort(Comparator.comparing((Model.Sighting sighting) -> sighting.date).reversed());
        List<Object> answer = new ArrayList<>();
        for (Model.Sighting sighting : found) {
            answer.add(Shapes.sighting(s, sighting, null));
        }
        return answer;
    }

    /** Whether the point lies inside the ring (even-odd rule on straight edges in lng/lat). */
    private static boolean inside(double[][] ring, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            double xi = ring[i][0];
            double yi = ring[i][1];
            double xj = ring[j][0];
            double yj = ring[j][1];
            if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                in = !in;
            }
        }
        return in;
    }

    /** The bioquest's page (its "url"), a small HTML page. */
    private static Model.StoredImage page(Bioquest b) {
        String html = "<!DOCTYPE html><html><head><title>" + b.title + "</title></head><body><h1>" + b.title
                + "</h1><p>" + b.description + "</p><p>" + b.start + " to " + b.end + "</p></body></html>";
        // StoredImage is the server's answer of raw bytes with their content type
        return new Model.StoredImage("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static Bioquest bioquest(List<Bioquest> bioquests, Call call) throws HttpError {
        for (Bioquest b : bioquests) {
            if (String.valueOf(b.id).equals(call.pathParams.get("id"))) {
                return b;
            }
        }
        throw new HttpError(404, "No such bioquest.");
    }

    private static Player player(GameState s, Call call) throws HttpError {
        try {
            Player player = s.players.get(Integer.parseInt(call.pathParams.get("userId")));
            if (player != null) {
                return player;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new HttpError(404, "No such player.");
    }
}
