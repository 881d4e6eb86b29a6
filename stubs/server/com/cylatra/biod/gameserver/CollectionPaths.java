/* Game-server stand-in: the player's collection (own sightings, found for me, by taxon, one sighting, archive, obscure, added days) and species details. */
package com.cylatra.biod.gameserver;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Read by MySightingFragment and FoundForMeSightingFragment (pages of 30 sightings with query,
 * sort_by and category_id), TaxonSightingsActivity (taxon_name), GroupByTaxonSightingFragment
 * (taxa with their sighting counts), CollectionDetailActivity (one sighting, archive, obscure),
 * CollectionsFragment and UniqueSpeciesActivity (a player's species) and SpeciesDetailActivity.
 */
final class CollectionPaths {

    /** A player with three sightings of two taxa and one sighting found for them. */
    static final String PLAYER_EMAIL = "casey.collector@example.com";
    static final String PLAYER_PASSWORD = "collect-pass-1";

    private static final int PAGE = 30;
    /** Days a sighting stays open for identification, before added days. */
    private static final int OPEN_DAYS = 14;

    /** Taxonomy of the seed species: id, family, kingdom, description. */
    private static final String[][] TAXONOMY = {
            {"sp-1", "Maluridae", "Animalia", "A small wren; breeding males are bright blue and black."},
            {"sp-2", "Psittaculidae", "Animalia", "A red and blue parrot of eastern forests and gardens."},
            {"sp-3", "Alcedinidae", "Animalia", "A large kingfisher known for its laughing call."},
            {"sp-4", "Fabaceae", "Plantae", "A wattle with golden flower balls in late winter."},
            {"sp-5", "Myrtaceae", "Plantae", "A gum of cold high country with streaked white bark."},
            {"sp-6", "Apidae", "Animalia", "A native bee with blue bands on a black abdomen."},
            {"sp-7", "Macropodidae", "Animalia", "A large grey kangaroo of open woodland."},
            {"sp-8", "Scincidae", "Animalia", "A large skink with a blue tongue."},
            {"sp-9", "Amanitaceae", "Fungi", "A red toadstool with white spots."},
    };

    private CollectionPaths() {
    }

    static void register(Routes routes, GameState s) {
        fill(s);
        routes.player("GET", "/api/user/sightings", call -> ownSightings(s, call, null));
        routes.player("GET", "/api/user/sightings/{lsid}", call -> ownSightings(s, call, call.pathParams.get("lsid")));
        routes.player("GET", "/api/user/found_for_me", call -> page(s, call,
                sighting -> sighting.foundFor.contains(call.player.id) && !sighting.archived));
        // sent without a player's key: the player is the expert_id of the query
        routes.open("GET", "/api/home/new-species.json", call -> taxa(s, call));
        routes.player("GET", "/api/sighting/{id}", call -> shape(s, sighting(s, call), call.player));
        routes.player("PUT", "/api/sighting/{id}", call -> update(s, call));
        routes.player("POST", "/api/sightings/update_obscure/{id}/", call -> obscure(s, call));
        routes.player("GET", "/api/species/detail/{lsid}", call -> speciesDetail(s, call.pathParams.get("lsid")));
    }

    private static void fill(GameState s) {
        Player casey = s.newPlayer(PLAYER_EMAIL, PLAYER_PASSWORD, "Casey Collector");
        casey.xp = 150;
        casey.gold = 400;
        add(s, casey, "sp-2", -35.2801, 149.1291, "Acton, Canberra", daysAgo(40), "accepted");
        add(s, casey, "sp-2", -35.2760, 149.0980, "Black Mountain, Canberra", daysAgo(3), "pending");
        add(s, casey, "sp-4", -35.2785, 149.1080, "Botanic Gardens, Canberra", daysAgo(2), "pending");
        Player ana = s.playerByEmail("ana.ferreira@example.com");
        add(s, ana, "sp-3", -35.3172, 149.1560, "Jerrabomberra Wetlands", daysAgo(5), "accepted").foundFor.add(casey.id);
    }

    private static Model.Sighting add(GameState s, Player owner, String speciesId, double lat, double lng,
                                      String location, String date, String status) {
        Model.Species species = s.species(speciesId);
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species, s.category(species.categoryId),
                lat, lng, location, date);
        sighting.status = status;
        sighting.goldReceived = "accepted".equals(status) ? 20 : 0;
        s.sightings.add(sighting);
        return sighting;
    }

    private static String daysAgo(int days) {
        return ChallengePaths.format("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    /** The player's sightings that are not archived, of one species when an LSID is given. */
    private static List<Object> ownSightings(GameState s, Call call, String lsid) {
        String taxon = call.param("taxon_name");
        return page(s, call, sighting -> sighting.owner == call.player && !sighting.archived
                && (lsid == null || sighting.species != null && sighting.species.id.equals(lsid))
                && (taxon == null || taxon.equalsIgnoreCase(taxon(sighting))));
    }

    /**
     * The sightings that pass, filtered by query (names or place) and category_id, ordered by
     * sort_by (newest, oldest, high_score, low_score; pending, finished and verified keep only
     * those newest first), from offset, at most a page.
     */
    private static List<Object> page(GameState s, Call call, Predicate<Model.Sighting> passes) {
        String query = call.param("query") == null ? null : call.param("query").toLowerCase(Locale.ROOT);
        int categoryId = call.integer("category_id", 0);
        String sort = call.param("sort_by") == null ? "newest" : call.param("sort_by");
        List<Model.Sighting> found = new ArrayList<>();
        for (Model.Sighting sighting : s.sightings) {
            if (!passes.test(sighting)
                    || (categoryId != 0 && sighting.category.id != categoryId)
                    || (query != null && !matches(sighting, query))
                    || ("pending".equals(sort) && !"pending".equals(sighting.status))
                    || ("finished".equals(sort) && "pending".equals(sighting.status))
                    || ("verified".equals(sort) && !"accepted".equals(sighting.status))) {
                continue;
            }
            found.add(sighting);
        }
        Comparator<Model.Sighting> newest = Comparator.comparing((Model.Sighting sighting) -> sighting.date).reversed();
        if ("oldest".equals(sort)) {
            found.sort(newest.reversed());
        } else if ("high_score".equals(sort)) {
            found.sort(Comparator.comparingInt((Model.Sighting sighting) -> -sighting.goldReceived).thenComparing(newest));
        } else if ("low_score".equals(sort)) {
            found.sort(Comparator.comparingInt((Model.Sighting sighting) -> sighting.goldReceived).thenComparing(newest));
        } else {
            found.sort(newest);
        }
        List<Object> answer = new ArrayList<>();
        for (int i = Math.max(0, call.integer("offset", 0)); i < found.size() && answer.size() < PAGE; i++) {
            answer.add(shape(s, found.get(i), call.player));
        }
        return answer;
    }

    /** The taxon a sighting is grouped under: its species', else what the player typed (null for none). */
    private static String taxon(Model.Sighting sighting) {
        return sighting.species != null ? sighting.species.sname : sighting.speciesText;
    }

    private static boolean matches(Model.Sighting sighting, String query) {
        return (sighting.species != null && (sighting.species.sname.toLowerCase(Locale.ROOT).contains(query)
                || sighting.species.cname.toLowerCase(Locale.ROOT).contains(query)))
                || (sighting.speciesText != null && sighting.speciesText.toLowerCase(Locale.ROOT).contains(query))
                || (sighting.location != null && sighting.location.toLowerCase(Locale.ROOT).contains(query));
    }

    /** data.Sighting with what the collection's screens read besides the shared shape. */
    private static Map<String, Object> shape(GameState s, Model.Sighting sighting, Player viewer) {
        Map<String, Object> shape = Shapes.sighting(s, sighting, viewer);
        shape.put("percent_bar", "pending".equals(sighting.status) ? String.valueOf(percentOfTimePassed(sighting)) : null);
        return shape;
    }

    /** How much of its open time a sighting has used, 0 to 100. */
    private static int percentOfTimePassed(Model.Sighting sighting) {
        try {
            Date date = ChallengePaths.format("yyyy-MM-dd HH:mm:ss").parse(sighting.date);
            double days = (System.currentTimeMillis() - date.getTime()) / 86400000.0;
            return (int) Math.max(0, Math.min(100, days * 100 / (OPEN_DAYS + sighting.extraDays)));
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Model.Sighting sighting(GameState s, Call call) throws HttpError {
        int id;
        try {
            id = Integer.parseInt(call.pathParams.get("id"));
        } catch (NumberFormatException e) {
            throw new HttpError(404, "No such sighting.");
        }
        for (Model.Sighting sighting : s.sightings) {
            if (sighting.id == id) {
                return sighting;
            }
        }
        throw new HttpError(404, "No such sighting.");
    }

    private static Model.Sighting own(GameState s, Call call) throws HttpError {
        Model.Sighting sighting = sighting(s, call);
        if (sighting.owner != call.player) {
            throw new HttpError(403, "This is not your sighting.");
        }
        return sighting;
    }

    /**
     * status=archive archives the sighting ({"success":1}); days buys that many more days open,
     * for the days' cost times the player's level, and answers the sighting.
     */
    private static Object update(GameState s, Call call) throws HttpError {
        Model.Sighting sighting = own(s, call);
        if ("archive".equals(call.param("status"))) {
            sighting.archived = true;
            return Json.obj("success", 1, "msg", "Sighting archived.");
        }
        int days = call.integer("days", 0);
        if (days <= 0) {
            throw new HttpError(400, "Please provide days.");
        }
        long cost = (long) Seed.EXTRA_DAYS_COST * days * call.player.level();
        if (call.player.gold < cost) {
            throw new HttpError(400, "Sorry! You don't have enough gold");
        }
        call.player.gold -= cost;
        sighting.extraDays += days;
        return shape(s, sighting, call.player);
    }

    private static Object obscure(GameState s, Call call) throws HttpError {
        Model.Sighting sighting = own(s, call);
        sighting.obscuredLocation = Boolean.parseBoolean(call.required("obscured_location"));
        return Json.obj("success", 1, "msg", sighting.obscuredLocation ? "Location obscured." : "Location shown.");
    }

    /**
     * TaxonResponseModel: the expert_id player's taxa (species of sightings not archived) with
     * their counts, filtered by category_ids and query, ordered by sort_type, 30 a page from
     * page 1.
     */
    private static Object taxa(GameState s, Call call) throws HttpError {
        Player player = s.players.get(call.integer("expert_id", -1));
        if (player == null) {
            throw new HttpError(404, "No such player.");
        }
        int categoryId = call.integer("category_ids", 0);
        String query = call.param("query") == null ? null : call.param("query").toLowerCase(Locale.ROOT);
        Map<String, Integer> counts = new LinkedHashMap<>();
        Map<String, Model.Sighting> firsts = new LinkedHashMap<>();
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            if (!sighting.archived && taxon(sighting) != null && (categoryId == 0 || sighting.category.id == categoryId)
                    && (query == null || matches(sighting, query))) {
                counts.merge(taxon(sighting), 1, Integer::sum);
                firsts.putIfAbsent(taxon(sighting), sighting);
            }
        }
        List<Map.Entry<String, Integer>> taxa = new ArrayList<>(counts.entrySet());
        if ("name".equals(call.param("sort_type")) || "alphabetical".equals(call.param("sort_type"))) {
            taxa.sort(Map.Entry.comparingByKey());
        } else {
            taxa.sort((a, b) -> b.getValue() - a.getValue());
        }
        int page = Math.max(1, call.integer("page", 1));
        List<Object> sightings = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < taxa.size() && sightings.size() < PAGE; i++) {
            Model.Sighting first = firsts.get(taxa.get(i).getKey());
            String image = first.species != null ? first.species.imagePath
                    : first.imagePaths.isEmpty() ? null : first.imagePaths.get(0);
            sightings.add(Json.obj("id", i + 1, "name", taxa.get(i).getKey(),
                    "total_observations", taxa.get(i).getValue(), "image_url", s.url(image)));
        }
        return Json.obj("sightings", sightings, "totalItems", taxa.size(), "active_page", page);
    }

    /** ALASpeciesDetail. */
    private static Object speciesDetail(GameState s, String lsid) throws HttpError {
        for (String[] taxonomy : TAXONOMY) {
            if (taxonomy[0].equals(lsid)) {
                Model.Species species = s.species(lsid);
                List<String> images = new ArrayList<>();
                images.add(s.url(species.imagePath));
                List<String> creators = new ArrayList<>();
                creators.add("Game community");
                List<String> commonNames = new ArrayList<>();
                commonNames.add(species.cname);
                return Json.obj("sname", species.sname, "family", taxonomy[1], "kingdom", taxonomy[2],
                        "description", taxonomy[3], "source_name", "Game species list",
                        "source_url", s.url("/species/" + lsid),
                        "list_of_images", images, "list_of_creators", creators, "list_of_common_names", commonNames);
            }
        }
        throw new HttpError(404, "No such species.");
    }
}
