/* Game-server stand-in: identifying, challenging and boosting a sighting, and paying an expert to look at it. */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Read by IdentifyMySightingActivity, ALASpeciesFragment (species recorded near a place),
 * ChallengeOrResubmitSightingActivity, BoostSighting, FindExpertActivity and the collection's
 * lists (the player's own sightings). Boosting, challenging and paying an expert cost gold, which
 * goes through ShopPaths.changeGold; a player without enough gold is refused with the server's
 * message. Experts are players with a level in a category; each asks a fee in gold.
 */
public final class SightingActionPaths {

    /** A player of this area's seed with 200 gold, a pending sighting and a verified one she may challenge. */
    public static final String SPOTTER_EMAIL = "mia.lindqvist@example.com";
    public static final String SPOTTER_PASSWORD = "mia-pass-1";

    /** What a challenge costs; the challenger earns this many times the sighting's gold when her ID holds. */
    static final int CHALLENGE_COST = 20;
    static final int CHALLENGE_BONUS = 3;
    /** Gold an expert asks per level of expertise. */
    static final int EXPERT_FEE_PER_LEVEL = 25;
    /** Page size of the player's sightings. */
    private static final int PAGE = 30;

    /** An expert: a player and a level in each category they know. */
    private static final class Expert {
        final Player player;
        final Map<Integer, Integer> levels = new LinkedHashMap<>();
        final int activityRate;

        Expert(Player player, int activityRate) {
            this.player = player;
            this.activityRate = activityRate;
        }

        int fee(int categoryId) {
            return EXPERT_FEE_PER_LEVEL * levels.getOrDefault(categoryId, 0);
        }
    }

    private final GameState s;
    private final List<Expert> experts = new ArrayList<>();

    private SightingActionPaths(GameState s) {
        this.s = s;
    }

    static void register(Routes routes, GameState s) {
        SightingActionPaths paths = new SightingActionPaths(s);
        paths.seed();
        routes.player("POST", "/api/sighting/{id}/update_sighting", paths::identify);
        routes.player("POST", "/api/sighting/challenge_id", paths::challenge);
        routes.player("POST", "/api/sightings/boost/{id}", paths::boost);
        routes.player("GET", "/api/levels/{level}/users", paths::expertsOfLevel);
        routes.player("POST", "/api/user/submit_expert_data", paths::payExpert);
    }

    /**
     * The keys of data.Sighting that these screens and the collection rows read, added to
     * Shapes.sighting's answer: the owner's own ID, the boost levels, whether the viewer may
     * challenge the ID and at what cost, the expert levels one can ask and the experts' work.
     */
    static void addActionKeys(Map<String, Object> answer, Model.Sighting sighting, Player viewer) {
        answer.put("your_id", sighting.yourId);
        if (!sighting.yourId.isEmpty()) {
            answer.put("species_text", sighting.yourId);
        }
        answer.put("depth", sighting.depth);
        answer.put("speed", sighting.speed);
        answer.put("reward_factor", sighting.rewardFactor);
        answer.put("can_challenge", sighting.challengeable && sighting.challenger == null && viewer != null);
        answer.put("challenge_cost", CHALLENGE_COST);
        answer.put("challenge_bonus", CHALLENGE_BONUS);
        answer.put("exp_level", viewer != null ? viewer.level() : 0);
        answer.put("level_list", "pending".equals(sighting.status) ? sighting.expertLevels : new ArrayList<>());
        answer.put("expert_comments", sighting.expertComments);
        if (sighting.challenger != null) {
            answer.put("challenged_by_id", sighting.challenger.id);
            answer.put("challenged_by_name", sighting.challenger.fullname);
        }
    }

    private void seed() {
        Player mia = s.newPlayer(SPOTTER_EMAIL, SPOTTER_PASSWORD, "Mia Lindqvist");
        mia.gold = 200;
        mia.xp = 320;
        mia.lat = -35.2809;
        mia.lng = 149.1300;
        // A bird photographed near the botanic gardens, not yet identified by anyone
        Model.Sighting pending = sighting(mia, "sp-3", -35.2785, 149.1092, "Acton, Canberra", "2024-11-20 07:40:00",
                "pending");
        pending.yourId = "";
        pending.expertLevels.add(1);
        pending.expertLevels.add(2);
        // A plant the community verified as Golden Wattle; Mia thinks otherwise
        Model.Sighting verified = sighting(mia, "sp-4", -35.2752, 149.0978, "Black Mountain", "2024-11-12 16:10:00",
                "accepted");
        verified.yourId = "Acacia pycnantha";
        verified.challengeable = true;

        expert(s.playerByEmail("ana.ferreira@example.com"), 92, 1, 2, 2, 1);
        Player lee = s.newPlayer("lee.nguyen@example.com", "lee-" + s.nextId(), "Lee Nguyen");
        lee.xp = 2600;
        expert(lee, 75, 1, 1, 3, 2);
        sighting(lee, "sp-5", -35.2760, 149.0990, "Black Mountain", "2024-10-30 10:15:00", "accepted");
    }

    private Model.Sighting sighting(Player owner, String speciesId, double lat, double lng, String location,
                                    String date, String status) {
        Model.Species species = s.species(speciesId);
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species, s.category(species.categoryId),
                lat, lng, location, date);
        sighting.status = status;
        sighting.goldReceived = "accepted".equals(status) ? 20 : 0;
        s.sightings.add(sighting);
        return sighting;
    }

    /** levels: category id, level, category id, level... */
    private void expert(Player player, int activityRate, int... levels) {
        Expert expert = new Expert(player, activityRate);
        for (int i = 0; i < levels.length; i += 2) {
            expert.levels.put(levels[i], levels[i + 1]);
        }
        experts.add(expert);
    }

    /** The owner's sighting of that id, else a 404. */
    private Model.Sighting ownSighting(Call call, int id) throws HttpError {
        Model.Sighting sighting = sighting(id);
        if (sighting.owner != call.player) {
            throw new HttpError(403, "This is not your sighting.");
        }
        return sighting;
    }

    private Model.Sighting sighting(int id) throws HttpError {
        for (Model.Sighting sighting : s.sightings) {
            if (sighting.id == id) {
                return sighting;
            }
        }
        throw new HttpError(404, "No such sighting.");
    }

    /**
     * The species named by "species" (data.ALASpecies as JSON: its id is the species' id), else
     * null; "species_text" stands for a species the list doesn't know.
     */
    private Model.Species chosenSpecies(Call call) throws HttpError {
        String json = call.param("species");
        if (json == null) {
            return null;
        }
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        if (!id.find()) {
            throw new HttpError(400, "Please choose a species.");
        }
        try {
            return s.species(id.group(1));
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "Unknown species " + id.group(1) + ".");
        }
    }

    /** species or species_text: the owner's own ID of her sighting; the answer is the sighting. */
    private Map<String, Object> identify(Call call) throws HttpError {
        Model.Sighting sighting = ownSighting(call, Integer.parseInt(call.pathParams.get("id")));
        Model.Species species = chosenSpecies(call);
        if (species != null) {
            sighting.species = species;
            sighting.yourId = species.sname;
        } else {
            sighting.yourId = call.required("species_text");
        }
        return Shapes.sighting(s, sighting, call.player);
    }

    /**
     * id, category_id, species or species_text, bonus_values ({"Field Notes": ...}): the player's
     * own ID against the verified one, for CHALLENGE_COST gold. A sighting is challenged once.
     */
    private Map<String, Object> challenge(Call call) throws HttpError {
        Player player = call.player;
        Model.Sighting sighting = sighting(call.integer("id", -1));
        if (!sighting.challengeable || sighting.challenger != null) {
            throw new HttpError(400, "This ID can't be challenged.");
        }
        Model.Species species = chosenSpecies(call);
        String text = species != null ? species.sname : call.required("species_text");
        refuseIfShort(player, CHALLENGE_COST);
        ShopPaths.changeGold(s, player, -CHALLENGE_COST, "Challenged the ID of sighting " + sighting.id);
        sighting.challenger = player;
        sighting.challengeSpecies = text;
        sighting.challengeCategoryId = call.integer("category_id", sighting.category.id);
        sighting.challengeNotes = call.param("bonus_values");
        player.challengeCount++;
        if (sighting.owner == player) {
            sighting.yourId = text;
        }
        return Shapes.sighting(s, sighting, player);
    }

    /**
     * depth, speed, reward: the new levels. Each level raised costs the new level times the boost
     * multiplier times its cost, as BoostSighting prices it; a level can't go down.
     */
    private Map<String, Object> boost(Call call) throws HttpError {
        Model.Sighting sighting = ownSighting(call, Integer.parseInt(call.pathParams.get("id")));
        int depth = call.integer("depth", sighting.depth);
        int speed = call.integer("speed", sighting.speed);
        int reward = call.integer("reward", sighting.rewardFactor);
        long cost = price(depth, sighting.depth, Seed.DEPTH_COST) + price(speed, sighting.speed, Seed.SPEED_COST)
                + price(reward, sighting.rewardFactor, Seed.REWARD_COST);
        if (cost == 0) {
            throw new HttpError(400, "Raise at least one level to boost your sighting.");
        }
        refuseIfShort(call.player, cost);
        ShopPaths.changeGold(s, call.player, -cost, "Boosted sighting " + sighting.id);
        sighting.depth = Math.max(depth, sighting.depth);
        sighting.speed = Math.max(speed, sighting.speed);
        sighting.rewardFactor = Math.max(reward, sighting.rewardFactor);
        return Shapes.sighting(s, sighting, call.player);
    }

    private static long price(int level, int current, int cost) {
        return level > current ? (long) level * Seed.BOOST_MULTIPLIER * cost : 0;
    }

    private static void refuseIfShort(Player player, long cost) throws HttpError {
        if (cost > player.gold) {
            throw new HttpError(400, "Not enough gold: this costs " + cost + " gold and you have "
                    + player.gold + ".");
        }
    }

    /**
     * offset, limit, category_id, sighting_id: the experts with at least that level in the
     * category (not the sighting's owner), as data.Expert; gold is the expert's fee.
     */
    private List<Object> expertsOfLevel(Call call) throws HttpError {
        int level = Integer.parseInt(call.pathParams.get("level"));
        int categoryId = call.integer("category_id", -1);
        Model.Sighting sighting = sighting(call.integer("sighting_id", -1));
        List<Expert> found = new ArrayList<>();
        for (Expert expert : experts) {
            if (expert.levels.getOrDefault(categoryId, 0) >= level && expert.player != sighting.owner) {
                found.add(expert);
            }
        }
        int limit = call.integer("limit", PAGE);
        List<Object> answer = new ArrayList<>();
        for (int i = Math.max(0, call.integer("offset", 0)); i < found.size() && answer.size() < limit; i++) {
            Expert expert = found.get(i);
            answer.add(Json.obj(
                    "id", expert.player.id,
                    "fullname", expert.player.fullname,
                    "email", expert.player.email,
                    "level", expert.levels.get(categoryId),
                    "activity_rate", expert.activityRate,
                    "gold", expert.fee(categoryId)));
        }
        return answer;
    }

    /**
     * user_id (the expert), sighting_id: the player pays the expert's fee, and the expert is
     * listed on the sighting (data.ExpertModel) until they give their verification.
     */
    private Map<String, Object> payExpert(Call call) throws HttpError {
        Model.Sighting sighting = ownSighting(call, call.integer("sighting_id", -1));
        Expert expert = null;
        for (Expert one : experts) {
            if (one.player.id == call.integer("user_id", -1)) {
                expert = one;
            }
        }
        int categoryId = sighting.category.id;
        if (expert == null || expert.levels.getOrDefault(categoryId, 0) == 0) {
            throw new HttpError(404, "No such expert.");
        }
        for (Map<String, Object> comment : sighting.expertComments) {
            if (comment.get("user_id").equals(expert.player.id)) {
                throw new HttpError(400, expert.player.fullname + " is already looking at this sighting.");
            }
        }
        int fee = expert.fee(categoryId);
        refuseIfShort(call.player, fee);
        ShopPaths.changeGold(s, call.player, -fee, "Paid " + expert.player.fullname + " to verify sighting " + sighting.id);
        ShopPaths.changeGold(s, expert.player, fee, "Asked to verify sighting " + sighting.id);
        sighting.expertComments.add(Json.obj(
                "user_id", expert.player.id,
                "fullname", expert.player.fullname,
                "image", Shapes.image(expert.player.id, expert.player.profilePic),
                "exp_level", expert.player.level(),
                "rank", s.rank(expert.player),
                "category_level", expert.levels.get(categoryId),
                "category_name", sighting.category.name,
                "initial_gold_awarded", fee,
                "guess_id", null,
                "cname", null,
                "remark_rating", 0,
                "photo_rating", 0,
                "field_note_rating", 0,
                "new_comment", null));
        return Shapes.sighting(s, sighting, call.player);
    }
}
