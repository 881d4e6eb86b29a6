/* Game-server stand-in: the leaderboard (this week and overall), name suggestions and players' profiles. */
package com.cylatra.biod.gameserver;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Read by LeaderboardActivity (suggestions), fragments.LeaderBoardFragment (type "weekly") and
 * fragments.OverallScoreFragment (type "overall", with a keyword while searching), both a JSON
 * array of data.User; UserDetailActivity (a profile as data.User, the latest sightings as
 * data.Sighting) and UniqueSpeciesActivity (data.SightingSpecies). This week's board ranks the
 * players by the gold their sightings of the last seven days earned, handed out as total_gold,
 * which is what that tab shows; the overall board ranks them by their score.
 */
final class LeaderboardPaths {

    /** Players per page (both tabs ask offset = page * 50). */
    private static final int PAGE = 50;
    private static final int SUGGESTIONS = 10;
    /** Sightings in a player's latest-sightings grid. */
    private static final int LATEST = 12;
    private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;
    /** Names of the expert levels in a category, from the first. */
    private static final String[] EXPERT_LEVELS = {"Novice", "Apprentice", "Naturalist", "Expert"};
    /** Accepted sightings (and distinct species among them) each expert level takes. */
    private static final int IDS_PER_LEVEL = 10;
    private static final int TAXA_PER_LEVEL = 5;

    private LeaderboardPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.player("GET", "/api/user/leaderboard/v2/", call -> leaderboard(s, call));
        routes.player("GET", "/api/user/suggestions/", call -> suggestions(s, call.required("keyword")));
        routes.player("GET", "/api/profile/{id}", call -> profile(s, call));
        routes.player("GET", "/api/my_latest", call -> latestSightings(s, call));
        routes.player("GET", "/api/user/collection/{id}", call -> collection(s, player(s, call.pathParams.get("id"))));
    }

    /**
     * {type: weekly|overall, offset, keyword}: one page of the ranking, best first, each with its
     * rank. A keyword keeps the players whose name holds it, with their ranks on the whole board.
     */
    private static List<Object> leaderboard(GameState s, Call call) throws HttpError {
        String type = call.required("type");
        if (!"weekly".equals(type) && !"overall".equals(type)) {
            throw new HttpError(400, "Unknown leaderboard " + type + ".");
        }
        boolean weekly = "weekly".equals(type);
        Map<Player, Integer> weekGold = new HashMap<>();
        for (Player player : s.players.values()) {
            weekGold.put(player, goldThisWeek(s, player));
        }
        List<Player> ranked = new ArrayList<>(s.players.values());
        Comparator<Player> byScore = Comparator.comparingInt((Player player) -> player.score).reversed();
        ranked.sort(weekly ? Comparator.comparing((Player player) -> weekGold.get(player)).reversed().thenComparing(byScore)
                : byScore);
        String keyword = call.param("keyword");
        List<Object> board = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Player player = ranked.get(i);
            if (keyword != null && !lower(player.fullname).contains(lower(keyword))) {
                continue;
            }
            Map<String, Object> user = Shapes.user(s, player);
            if (weekly) {
                user.put("rank", i + 1);
                user.put("total_gold", weekGold.get(player));
            } else {
                user.put("total_uniq_species", speciesSeen(s, player).size());
            }
            board.add(user);
        }
        int offset = Math.max(0, call.integer("offset", 0));
        return new ArrayList<>(board.subList(Math.min(offset, board.size()), Math.min(offset + PAGE, board.size())));
    }

    /** Players any word of whose name starts with the keyword (or whose name does): {id, fullname}, by name. */
    private static List<Object> suggestions(GameState s, String keyword) {
        String start = lower(keyword);
        List<Player> found = new ArrayList<>();
        for (Player player : s.players.values()) {
            String name = lower(player.fullname);
            if (name.startsWith(start) || name.contains(" " + start)) {
                found.add(player);
            }
        }
        found.sort(Comparator.comparing((Player player) -> player.fullname));
        List<Object> names = new ArrayList<>();
        for (Player player : found.subList(0, Math.min(SUGGESTIONS, found.size()))) {
            names.add(Json.obj("id", player.id, "fullname", player.fullname));
        }
        return names;
    }

    /**
     * data.User of any player: stats, gear, the categories with the player's expert levels and
     * the challenges won; the email only on one's own profile (UpdateProfileActivity takes it).
     */
    private static Map<String, Object> profile(GameState s, Call call) throws HttpError {
        Player player = player(s, call.pathParams.get("id"));
        Map<String, Object> user = Shapes.user(s, player);
        user.put("email", player == call.player ? player.email : null);
        user.put("current_equipment", Shapes.userShopItem(player.equipment));
        user.put("current_transport", Shapes.userShopItem(player.transport));
        user.put("current_xp_total", (double) player.xpInLevel());
        user.put("reqr_xp_next_level", (double) player.xpForNextLevel());
        user.put("overall_xp_total", (double) player.xp);
        user.put("unique_found", s.uniqueSpecies(player));
        user.put("total_uniq_species", speciesSeen(s, player).size());
        user.put("challenges_won_count", ChallengePaths.wonBy(s, player));
        List<Object> categories = new ArrayList<>();
        for (int categoryId : player.categoryIds) {
            categories.add(expertCategory(s, s.category(categoryId), player));
        }
        user.put("user_categories", categories);
        user.put("my_clan", null);
        return user;
    }

    /** data.Category with the player's accepted sightings in it counted as correct identifications. */
    private static Map<String, Object> expertCategory(GameState s, Model.Category category, Player player) {
        int ids = 0;
        Set<String> taxa = new HashSet<>();
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            if (sighting.category == category && "accepted".equals(sighting.status) && sighting.species != null) {
                ids++;
                taxa.add(sighting.species.id);
            }
        }
        int level = Math.min(EXPERT_LEVELS.length, 1 + Math.min(ids / IDS_PER_LEVEL, taxa.size() / TAXA_PER_LEVEL));
        Map<String, Object> json = Shapes.category(s, category, player);
        json.put("expert_level", EXPERT_LEVELS[level - 1] + " (level " + level + ")");
        json.put("expert_level_int", level);
        json.put("total_correct_id_count", ids);
        json.put("req_total_correct_id_count", level * IDS_PER_LEVEL);
        json.put("distinct_correct_id_count", taxa.size());
        json.put("req_distinct_correct_id_count", level * TAXA_PER_LEVEL);
        return json;
    }

    /** {user_id}: that player's latest sightings, newest first, as data.Sighting. */
    private static List<Object> latestSightings(GameState s, Call call) throws HttpError {
        List<Model.Sighting> own = s.sightingsOf(player(s, call.required("user_id")));
        own.sort(Comparator.comparing((Model.Sighting sighting) -> sighting.date).reversed());
        List<Object> latest = new ArrayList<>();
        for (Model.Sighting sighting : own.subList(0, Math.min(LATEST, own.size()))) {
            latest.add(Shapes.sighting(s, sighting, call.player));
        }
        return latest;
    }

    /** The species among the player's accepted sightings, most seen first, as data.SightingSpecies. */
    private static List<Object> collection(GameState s, Player player) {
        Map<Model.Species, Integer> counts = new LinkedHashMap<>();
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            if ("accepted".equals(sighting.status) && sighting.species != null) {
                counts.merge(sighting.species, 1, Integer::sum);
            }
        }
        List<Map.Entry<Model.Species, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Map.Entry.<Model.Species, Integer>comparingByValue().reversed());
        List<Object> species = new ArrayList<>();
        for (Map.Entry<Model.Species, Integer> entry : entries) {
            species.add(Json.obj(
                    "lsid", entry.getKey().id,
                    "cname", entry.getKey().cname,
                    "sname", entry.getKey().sname,
                    "image_url", s.url(entry.getKey().imagePath),
                    "sighting_count", entry.getValue()));
        }
        return species;
    }

    /** The gold the player's sightings of the last seven days earned. */
    static int goldThisWeek(GameState s, Player player) {
        long since = System.currentTimeMillis() - WEEK_MILLIS;
        int gold = 0;
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            try {
                if (ChallengePaths.format("yyyy-MM-dd HH:mm:ss").parse(sighting.date).getTime() >= since) {
                    gold += sighting.goldReceived;
                }
            } catch (ParseException e) {
                // a date the stand-in did not write: not this week's
            }
        }
        return gold;
    }

    /** Ids of the distinct species among all the player's sightings. */
    private static Set<String> speciesSeen(GameState s, Player player) {
        Set<String> ids = new HashSet<>();
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            if (sighting.species != null) {
                ids.add(sighting.species.id);
            }
        }
        return ids;
    }

    private static Player player(GameState s, String id) throws HttpError {
        try {
            Player player = s.players.get(Integer.parseInt(id));
            if (player != null) {
                return player;
            }
        } catch (NumberFormatException e) {
            // not a player's id
        }
        throw new HttpError(404, "No such player.");
    }

    private static String lower(String text) {
        return text.trim().toLowerCase(Locale.ENGLISH);
    }
}
