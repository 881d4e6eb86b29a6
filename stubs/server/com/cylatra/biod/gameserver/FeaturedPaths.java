/* Game-server stand-in: featured sightings' follows and identifications, the BEE stream of sightings to rate, and GBIF's species suggestions. */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Read by SightingDetailsActivity (follow), IdentifyFeaturedSighting (identification, the BEE
 * stream, species suggestions) and BeeActivity. The BEE and GBIF hosts are reached at this same
 * server. A pending sighting with a category is open for identification by every player but its
 * owner, once each; an identification earns {@link #IDENTIFY_REWARD} gold. The BEE stream hands a
 * player the open sightings in turn, passing by those the player identified or skipped.
 */
final class FeaturedPaths {

    /** Gold for identifying a sighting (data.Sighting biocoin_value). */
    static final int IDENTIFY_REWARD = 5;

    private final GameState s;
    /** Sighting ids each player has skipped in the BEE stream, by player id. */
    private final Map<Integer, Set<Integer>> skipped = new HashMap<>();

    private FeaturedPaths(GameState s) {
        this.s = s;
    }

    static void register(Routes routes, GameState s) {
        FeaturedPaths featured = new FeaturedPaths(s);
        seed(s);
        routes.player("POST", "/api/sighting/{id}/follow_sighting", featured::follow);
        routes.player("POST", "/api/bee/sighting/{id}/comment", featured::identify);
        routes.player("GET", "/api/home/show_sighting.json", featured::beeSighting);
        routes.open("GET", "/v1/species/suggest", featured::suggest);
    }

    /** Featured sightings still waiting for the community: three to identify and one to categorise. */
    private static void seed(GameState s) {
        Player ana = s.playerByEmail("ana.ferreira@example.com");
        Player tom = s.playerByEmail("tom.okafor@example.com");
        Model.Sighting kookaburra = pending(s, ana, "sp-3", true, -35.2735, 149.1180, "ANU campus", "2024-11-20 06:42:15");
        kookaburra.note = "Two of them laughing from a gum tree at dawn.";
        pending(s, tom, "sp-5", true, -35.5260, 148.7730, "Namadgi National Park", "2024-11-18 13:05:40");
        pending(s, ana, "sp-9", true, -35.3390, 149.0330, "Stromlo Forest Park", "2024-11-17 10:12:55");
        pending(s, tom, "sp-8", false, -35.2440, 149.0610, "Belconnen backyard", "2024-11-16 16:27:09");
    }

    private static Model.Sighting pending(GameState s, Player owner, String speciesId, boolean categorised,
                                          double lat, double lng, String location, String date) {
        Model.Species species = s.species(speciesId);
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species,
                categorised ? s.category(species.categoryId) : null, lat, lng, location, date);
        sighting.status = "pending";
        sighting.featured = true;
        s.sightings.add(sighting);
        return sighting;
    }

    /** followed ("true"/"false"): the player follows the sighting or stops following it. */
    private Map<String, Object> follow(Call call) throws HttpError {
        Model.Sighting sighting = sighting(call.pathParams.get("id"));
        boolean followed = Boolean.parseBoolean(call.required("followed"));
        if (followed) {
            sighting.followers.add(call.player.id);
        } else {
            sighting.followers.remove(call.player.id);
        }
        return Json.obj("success", 1, "is_following", followed);
    }

    /**
     * sciname, photo_rating and remark_rating (1-5) are needed, field_notes_rating too when the
     * sighting has a field note; comment_only and extra_facts are kept with them. Answers the
     * sighting as data.Sighting, with msg.
     */
    private Map<String, Object> identify(Call call) throws HttpError {
        Player player = call.player;
        Model.Sighting sighting = sighting(call.pathParams.get("id"));
        if (sighting.owner == player) {
            throw new HttpError(400, "You can't identify your own sighting.");
        }
        if (!open(sighting)) {
            throw new HttpError(400, "This sighting is not open for identification.");
        }
        if (sighting.identifications.containsKey(player.id)) {
            throw new HttpError(400, "You have already identified this sighting.");
        }
        String sciname = call.required("sciname");
        int photo = rating(call, "photo_rating");
        int remark = rating(call, "remark_rating");
        Integer fieldNotes = sighting.note == null ? null : rating(call, "field_notes_rating");
        sighting.identifications.put(player.id, Json.obj(
                "sciname", sciname,
                "photo_rating", photo,
                "remark_rating", remark,
                "field_notes_rating", fieldNotes,
                "comment", call.param("comment_only"),
                "extra_facts", call.param("extra_facts")));
        player.gold += IDENTIFY_REWARD;
        Map<String, Object> answer = Shapes.sighting(s, sighting, player);
        answer.put("msg", "Thanks for your identification! You earned " + IDENTIFY_REWARD + " gold.");
        return answer;
    }

    /**
     * {skip}: the next open sighting for the player, as {"new_sighting_data": data.Sighting};
     * without one, only a msg.
     */
    private Map<String, Object> beeSighting(Call call) {
        Player player = call.player;
        Set<Integer> passed = skipped.computeIfAbsent(player.id, id -> new HashSet<>());
        if (call.param("skip") != null) {
            passed.add(call.integer("skip", 0));
        }
        // Featured sightings come first, then the other open ones, each in the order they came in
        List<Model.Sighting> queue = new ArrayList<>(s.sightings);
        queue.sort(Comparator.comparing(sighting -> !sighting.featured));
        for (Model.Sighting sighting : queue) {
            if (open(sighting) && sighting.owner != player && !sighting.identifications.containsKey(player.id)
                    && !passed.contains(sighting.id)) {
                return Json.obj("success", 1, "new_sighting_data", Shapes.sighting(s, sighting, player));
            }
        }
        return Json.obj("success", 1, "msg", "There are no more sightings to identify right now.");
    }

    /**
     * GBIF's species suggest ({q}): the game's species whose scientific or common name contains q,
     * in GBIF's shape (featured_sighting.models.ScientificNameHintModel).
     */
    private List<Object> suggest(Call call) {
        String q = call.param("q") == null ? "" : call.param("q").toLowerCase();
        List<Object> found = new ArrayList<>();
        for (int i = 0; i < s.species.size(); i++) {
            Model.Species species = s.species.get(i);
            if (!q.isEmpty() && (species.sname.toLowerCase().contains(q) || species.cname.toLowerCase().contains(q))) {
                // Unlike GBIF's real suggest service, this stub gives each match a key equal to
                // the species' position in the game's list plus one rather than a GBIF taxon key,
                // and it sets rank, status and synonym to the same fixed values for every match,
                // where GBIF reports each name's own. canonicalName also repeats the scientific
                // name here.
                found.add(Json.obj(
                        "key", i + 1,
                        "scientificName", species.sname,
                        "canonicalName", species.sname,
                        "species", species.sname,
                        "rank", "SPECIES",
                        "status", "ACCEPTED",
                        "synonym", false));
            }
        }
        return found;
    }

    private static boolean open(Model.Sighting sighting) {
        return "pending".equals(sighting.status) && sighting.category != null;
    }

    private static int rating(Call call, String name) throws HttpError {
        int rating = call.integer(name, 0);
        if (rating < 1 || rating > 5) {
            throw new HttpError(400, "Please give " + name + " from 1 to 5.");
        }
        return rating;
    }

    private Model.Sighting sighting(String id) throws HttpError {
        for (Model.Sighting sighting : s.sightings) {
            if (String.valueOf(sighting.id).equals(id)) {
                return sighting;
            }
        }
        throw new HttpError(404, "No such sighting.");
    }
}
