/* Game-server stand-in: submitting a sighting (SightingActivity) and what the sighting screen asks for on the way. */
package com.cylatra.biod.gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The new sighting (a multipart POST with the photos or the video), the player's own sightings
 * list, the categories, the species picker's searches (the game's list, GBIF) and quest species,
 * and the iNaturalist import. iNaturalist itself can't be had: its account and observations are
 * the small seed data below, and its photo URLs point at this server's image path.
 */
final class NewSightingPaths {

    /* The iNaturalist account the stand-in knows: email and password sign in, the login owns the observations. */
    static final String INAT_EMAIL = "robin.fieldwell@inat.example";
    static final String INAT_PASSWORD = "inat-pass-1";
    static final String INAT_LOGIN = "robin_fieldwell";

    /** Observations of the iNaturalist account: id, observed_on, "lat,lng", scientific name, common name, photos. */
    private static final Object[][] INAT_OBSERVATIONS = {
            {90001L, "2024-11-20", "-35.2756,149.1106", "Cacatua galerita", "Sulphur-crested Cockatoo", 2},
            {90002L, "2024-10-02", "-35.3012,149.1394", "Banksia spinulosa", "Hairpin Banksia", 1},
    };

    /** Rows of the player's sightings list per page (MySightingFragment's LIMIT). */
    private static final int SIGHTINGS_PAGE = 30;
    /** Rows of a species search page (ALASpeciesFragment asks with offset = page * 50). */
    private static final int SPECIES_PAGE = 50;

    private NewSightingPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.player("POST", "/api/sighting/new_sighting", call -> newSighting(s, call));
        routes.player("GET", "/api/user/categories", call -> categories(s, call.player));
        routes.player("GET", "/api/user/quest_species/", call -> questSpecies(call.player));
        routes.open("GET", "/api/species/search.json", call -> gbifSearch(s, call));
        routes.player("POST", "/api/inaturalist/login", call -> inatLogin(call));
        routes.player("GET", "/api/inaturalist/observations", call -> inatObservations(s, call));
    }

    /**
     * Stores the sighting for the player. Params: lat, lng, location_name, category_id, species
     * (an ALASpecies or GBIF species as JSON), species_text, bonus_values, type_video,
     * isgallery_or_camera, image_featured (1-based), manual_location, obscured_location,
     * sighting_dttm, additional_gold_needed; files image_1..image_5 or video. The day's
     * free sightings come first; after them a sighting costs gold, which the player must have
     * agreed to (additional_gold_needed) and own. The answer is the stored data.Sighting with
     * "msg".
     */
    private static Map<String, Object> newSighting(GameState s, Call call) throws HttpError {
        Player player = call.player;
        Model.Category category = category(s, call.required("category_id"));
        double lat = call.number("lat", 0);
        double lng = call.number("lng", 0);
        if (lat == 0 && lng == 0) {
            throw new HttpError(400, "Please provide the location of the sighting.");
        }
        boolean video = "true".equalsIgnoreCase(call.param("type_video"));
        List<Multipart.Part> images = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            Multipart.Part image = call.files.get("image_" + i);
            if (image != null && image.data.length > 0) {
                images.add(image);
            }
        }
        Multipart.Part videoFile = call.files.get("video");
        if (video ? videoFile == null || videoFile.data.length == 0 : images.isEmpty()) {
            throw new HttpError(400, video ? "Please add a video." : "Please add at least one photo.");
        }

        int cost = s.freeSightingsLeftToday(player) > 0 ? 0 : Seed.SIGHTING_AFTER_LIMIT_COST;
        if (cost > 0 && call.number("additional_gold_needed", 0) < cost) {
            throw new HttpError(402, "You have used today's " + Seed.SIGHTING_LIMIT_PER_DAY
                    + " free sightings. This sighting costs " + cost + " gold.");
        }
        if (cost > player.gold) {
            throw new HttpError(402, "You need " + cost + " gold to submit this sighting.");
        }

        Model.Species species = null;
        String speciesText = call.param("species_text");
        String speciesJson = call.param("species");
        if (speciesJson != null) {
            JsonObject chosen = JsonParser.parseString(speciesJson).getAsJsonObject();
            species = seedSpecies(s, text(chosen.get("id")));
            if (species == null && speciesText == null) {
                // A species the game does not list (a GBIF one) is kept by its name.
                speciesText = text(chosen.get("sname"));
            }
        }

        String location = call.param("location_name");
        if (location == null) {
            location = String.format(Locale.ENGLISH, "%.5f, %.5f", lat, lng);
        }
        String now = ChallengePaths.format("yyyy-MM-dd HH:mm:ss").format(new Date());
        Model.Sighting sighting = s.addSighting(player, species, category, lat, lng, location, now);
        sighting.status = "pending";
        sighting.speciesText = species == null ? speciesText : null;
        // The owner's own ID is what she named at submission
        sighting.yourId = species != null ? species.sname : speciesText != null ? speciesText : "";
        sighting.bonusValues = call.param("bonus_values");
        sighting.gallery = "gallery".equals(call.param("isgallery_or_camera"));
        sighting.manualLocation = "true".equalsIgnoreCase(call.param("manual_location"));
        sighting.obscuredLocation = "true".equalsIgnoreCase(call.param("obscured_location"));
        sighting.takenDate = call.param("sighting_dttm") != null ? call.param("sighting_dttm") : now;
        sighting.imagePaths.clear();
        if (video) {
            sighting.videoPath = "/images/sightings/" + sighting.id + ".mp4";
            s.images.put(sighting.videoPath, stored(videoFile, "video/mp4"));
        } else {
            // The featured photo is the sighting's first image.
            int featured = Math.min(Math.max(call.integer("image_featured", 1), 1), images.size()) - 1;
            images.add(0, images.remove(featured));
            for (int i = 0; i < images.size(); i++) {
                String path = "/images/sightings/" + sighting.id + "_" + (i + 1) + ".jpg";
                s.images.put(path, stored(images.get(i), "image/jpeg"));
                sighting.imagePaths.add(path);
            }
        }
        player.gold -= cost;

        String name = species != null ? species.cname : sighting.speciesText;
        StringBuilder msg = new StringBuilder(name != null
                ? "Your sighting of " + name + " has been submitted."
                : "Your sighting has been submitted for the community to identify.");
        if (cost > 0) {
            msg.append(" It cost ").append(cost).append(" gold.");
        } else {
            msg.append(" Free sightings left today: ").append(s.freeSightingsLeftToday(player)).append('.');
        }
        Map<String, Object> answer = Shapes.sighting(s, sighting, player);
        answer.put("success", 1);
        answer.put("msg", msg.toString());
        return answer;
    }

    private static boolean matches(Model.Sighting sighting, String query) {
        return (sighting.species != null && (sighting.species.sname.toLowerCase(Locale.ROOT).contains(query)
                || sighting.species.cname.toLowerCase(Locale.ROOT).contains(query)))
                || (sighting.speciesText != null && sighting.speciesText.toLowerCase(Locale.ROOT).contains(query))
                || sighting.location.toLowerCase(Locale.ROOT).contains(query);
    }

    /** Every category as data.Category, with the player's added flags; a JSON array. */
    private static List<Object> categories(GameState s, Player player) {
        List<Object> answer = new ArrayList<>();
        for (Model.Category category : s.categories) {
            answer.add(Shapes.category(s, category, player));
        }
        return answer;
    }

    /**
     * The species picker's GBIF search (ALASpeciesFragment, {search_type, q}): species whose names
     * contain q, as {"species": [data.GBIFSpecies]}; nothing for an empty q.
     */
    private static Map<String, Object> gbifSearch(GameState s, Call call) {
        String query = call.param("q") == null ? null : call.param("q").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>();
        for (Model.Species species : s.species) {
            if (query != null && (species.sname.toLowerCase(Locale.ROOT).contains(query)
                    || species.cname.toLowerCase(Locale.ROOT).contains(query))) {
                found.add(Json.obj("id", species.id, "sname", species.sname, "cname", species.cname));
            }
        }
        return Json.obj("species", found);
    }

    /**
     * The species of the quests the player joined, as a JSON array of AppUtil.TempSpecies: the
     * numeric id is the quest species id, lsid the species', with its quest's id and title.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> questSpecies(Player player) {
        List<Object> answer = new ArrayList<>();
        for (Map<String, Object> quest : player.joinedQuests) {
            Object species = quest.get("species");
            if (!(species instanceof List)) {
                continue;
            }
            for (Map<String, Object> one : (List<Map<String, Object>>) species) {
                answer.add(Json.obj(
                        "id", one.get("quest_species_id"),
                        "lsid", one.get("id"),
                        "sname", one.get("sname"),
                        "cname", one.get("cname"),
                        "image_url", one.get("image_url"),
                        "lat", one.get("lat"),
                        "lng", one.get("lng"),
                        "level", one.get("level"),
                        "quest_id", quest.get("id"),
                        "quest_title", quest.get("title"),
                        "taken_by", one.get("taken_by")));
            }
        }
        return answer;
    }

    /** {email, password}: links the iNaturalist account to the player; {success, real_inat_login}. */
    private static Map<String, Object> inatLogin(Call call) throws HttpError {
        String email = call.required("email");
        String password = call.required("password");
        if (!INAT_EMAIL.equalsIgnoreCase(email) || !INAT_PASSWORD.equals(password)) {
            throw new HttpError(400, "The iNaturalist email or password is wrong.");
        }
        call.player.inatLogin = INAT_LOGIN;
        return Json.obj("success", 1, "real_inat_login", INAT_LOGIN, "msg", "Your iNaturalist account is linked.");
    }

    /**
     * The observations of the player's linked iNaturalist account (Request.getINatSightingsParamsBundle:
     * user_login, d1 "yyyy-MM-dd", order, order_by, offset as the page from 1, limit), newest
     * first, as {"total_results", "results": [data.NaturalistSighting]}.
     */
    private static Map<String, Object> inatObservations(GameState s, Call call) throws HttpError {
        String login = call.required("user_login");
        if (!login.equals(call.player.inatLogin)) {
            throw new HttpError(403, "Sign in to this iNaturalist account first.");
        }
        String since = call.param("d1");
        List<Object[]> found = new ArrayList<>();
        for (Object[] observation : INAT_OBSERVATIONS) {
            if (login.equals(INAT_LOGIN) && (since == null || ((String) observation[1]).compareTo(since) >= 0)) {
                found.add(observation);
            }
        }
        found.sort(Comparator.comparing((Object[] observation) -> (String) observation[1]).reversed());
        int limit = Math.max(1, call.integer("limit", 30));
        List<Object> results = new ArrayList<>();
        int first = (Math.max(1, call.integer("offset", 1)) - 1) * limit;
        for (int i = first; i < found.size() && results.size() < limit; i++) {
            Object[] observation = found.get(i);
            List<Object> photos = new ArrayList<>();
            for (int n = 1; n <= (Integer) observation[5]; n++) {
                photos.add(Json.obj("url", s.url("/images/inat/" + observation[0] + "_" + n + "/square.jpg")));
            }
            results.add(Json.obj(
                    "id", observation[0],
                    "observed_on", observation[1],
                    "location", observation[2],
                    "photos", photos,
                    "taxon", Json.obj("name", observation[3], "preferred_common_name", observation[4])));
        }
        return Json.obj("total_results", found.size(), "results", results);
    }

    private static Model.Category category(GameState s, String id) throws HttpError {
        for (Model.Category category : s.categories) {
            if (String.valueOf(category.id).equals(id)) {
                return category;
            }
        }
        throw new HttpError(400, "There is no category " + id + ".");
    }

    private static Model.Species seedSpecies(GameState s, String id) {
        for (Model.Species species : s.species) {
            if (species.id.equals(id)) {
                return species;
            }
        }
        return null;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Model.StoredImage stored(Multipart.Part part, String fallbackType) {
        return new Model.StoredImage(part.contentType != null ? part.contentType : fallbackType, part.data);
    }
}
