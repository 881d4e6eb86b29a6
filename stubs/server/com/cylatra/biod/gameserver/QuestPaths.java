/* Game-server stand-in: quests (duration plans, creating, joining, lists, past quests), quest requests, the species list the quest form picks from, and adding locations. */
package com.cylatra.biod.gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Read by quest.fragments (JoinQuestFragment, MyQuestFragment, CreateQuestFragment), PastQuestActivity,
 * QuestDetailActivity, QuestRequestActivity, RequestQuestMapActivity, ALASpeciesFragment and
 * AddLocationActivity. Quests are answered as the app's data.Quest, seen by the asking player
 * (joined, created, the sightings summary); creating one charges its duration plan's gold plus
 * {@link Seed#EXTRA_QUEST_SPECIES_GOLD} for each species beyond the player's free allowance, and
 * joining one charges {@link #JOIN_COST}.
 */
final class QuestPaths {

    /** Gold a player pays to join a quest. */
    static final int JOIN_COST = 10;
    /** Species a new player may put in quests without paying for them (free_quest_species). */
    static final int FREE_QUEST_SPECIES = 1;
    /** Quests within this distance of the player are offered to join. */
    static final double NEARBY_KM = 100;
    /** A quest made within this distance of a quest request answers it. */
    static final double REQUEST_ANSWERED_KM = 0.5;
    static final int SPECIES_PAGE = 50;
    static final List<String> DIFFICULTY_LEVELS = Arrays.asList("easy", "medium", "hard", "legendary");

    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The quest player of the seed: asks for a quest and runs one. */
    static final String QUEST_PLAYER_EMAIL = "quinn.marsh@example.com";
    static final String QUEST_PLAYER_PASSWORD = "quest-pass-2";

    /** A duration plan of /api/new_quest/duration_data (quest.model.QuestDurationModel). */
    static final class Plan {
        final int id;
        final String title;
        final int days;
        final int gold;

        Plan(int id, String title, int days, int gold) {
            this.id = id;
            this.title = title;
            this.days = days;
            this.gold = gold;
        }
    }

    static final class Quest {
        final int id;
        final Player creator;
        final String title;
        final String description;
        final double lat;
        final double lng;
        final String address;
        /** The species as the app sent them (data.ALASpecies JSON: id, sname, cname, image_url, lat, lng). */
        final List<Map<String, Object>> species;
        final int categoryId;
        final long start;
        final long end;
        final List<Player> joined = new ArrayList<>();

        Quest(int id, Player creator, String title, String description, double lat, double lng, String address,
              List<Map<String, Object>> species, int categoryId, long start, int days) {
            this.id = id;
            this.creator = creator;
            this.title = title;
            this.description = description;
            this.lat = lat;
            this.lng = lng;
            this.address = address;
            this.species = species;
            this.categoryId = categoryId;
            this.start = start;
            this.end = start + days * DAY;
        }

        boolean expired() {
            return System.currentTimeMillis() >= end;
        }
    }

    /** A player's wish for a quest at a place (quest.model.QuestRequestModel). */
    static final class Request {
        final Player player;
        final String name;
        final double lat;
        final double lng;
        final String difficulty;
        final boolean anonymous;
        final long time;
        boolean answered;

        Request(Player player, String name, double lat, double lng, String difficulty, boolean anonymous, long time) {
            this.player = player;
            this.name = name;
            this.lat = lat;
            this.lng = lng;
            this.difficulty = difficulty;
            this.anonymous = anonymous;
            this.time = time;
        }
    }

    private final GameState s;
    private final List<Plan> plans = Arrays.asList(
            new Plan(1, "Weekend", 3, 30),
            new Plan(2, "One week", 7, 50),
            new Plan(3, "Two weeks", 14, 90),
            new Plan(4, "One month", 30, 150));
    private final List<Quest> quests = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    private QuestPaths(GameState s) {
        this.s = s;
    }

    static void register(Routes routes, GameState s) {
        QuestPaths q = new QuestPaths(s);
        q.seed();
        routes.player("GET", "/api/new_quest/duration_data", call -> q.plans());
        routes.player("GET", "/api/new_quest/available_quests", q::available);
        routes.player("GET", "/api/new_quest/joined_quests", call -> q.mine(call, true, false));
        routes.player("GET", "/api/new_quest/created_quests", call -> q.mine(call, false, false));
        routes.player("GET", "/api/quest/joined/past", call -> q.mine(call, true, true));
        routes.player("GET", "/api/quest/created/past", call -> q.mine(call, false, true));
        routes.player("POST", "/api/new_quest/new", q::create);
        routes.player("POST", "/api/new_quest/{id}/join", q::join);
        routes.player("GET", "/api/quest/{id}", call -> q.shape(q.quest(call), call.player));
        routes.player("POST", "/api/quest/request", q::request);
        routes.player("GET", "/api/report/quests/new", call -> q.openRequests());
        routes.open("GET", "/api/species/ala/{category}", q::speciesList);
        routes.player("POST", "/api/location/add", q::addLocation);
    }

    private List<Object> plans() {
        List<Object> answer = new ArrayList<>();
        for (Plan plan : plans) {
            answer.add(Json.obj("id", plan.id, "title", plan.title, "days", plan.days, "gold_value", plan.gold));
        }
        return answer;
    }

    /** Running quests near lat, lng that the player neither made nor joined, nearest first; offset, limit. */
    private List<Object> available(Call call) {
        final double lat = call.number("lat", call.player.lat);
        final double lng = call.number("lng", call.player.lng);
        List<Quest> found = new ArrayList<>();
        for (Quest quest : quests) {
            if (!quest.expired() && quest.creator != call.player && !quest.joined.contains(call.player)
                    && km(lat, lng, quest.lat, quest.lng) <= NEARBY_KM) {
                found.add(quest);
            }
        }
        found.sort(Comparator.comparingDouble(quest -> km(lat, lng, quest.lat, quest.lng)));
        return page(found, call);
    }

    /** The player's joined or created quests, running or (past) ended, newest first; offset, limit. */
    private List<Object> mine(Call call, boolean joined, boolean past) {
        List<Quest> found = new ArrayList<>();
        for (Quest quest : quests) {
            boolean his = joined ? quest.joined.contains(call.player) : quest.creator == call.player;
            if (his && quest.expired() == past) {
                found.add(quest);
            }
        }
        found.sort(Comparator.comparingLong((Quest quest) -> quest.start).reversed());
        return page(found, call);
    }

    /**
     * name, description, species (JSON array of data.ALASpecies), lat, lng, quest_plan_id. Charges
     * the plan's gold plus the species beyond the free allowance, which the quest uses up.
     */
    private Map<String, Object> create(Call call) throws HttpError {
        Player player = call.player;
        if (player.level() < Seed.CREATE_QUEST_LEVEL) {
            throw new HttpError(403, "Creating quests unlocks at level " + Seed.CREATE_QUEST_LEVEL + ".");
        }
        String name = call.required("name");
        double lat = call.number("lat", 0);
        double lng = call.number("lng", 0);
        if (lat == 0 && lng == 0) {
            throw new HttpError(400, "Please choose a location!!!");
        }
        Plan plan = null;
        for (Plan one : plans) {
            if (one.id == call.integer("quest_plan_id", -1)) {
                plan = one;
            }
        }
        if (plan == null) {
            throw new HttpError(400, "You must select duration..");
        }
        List<Map<String, Object>> species;
        try {
            species = new Gson().fromJson(call.required("species"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (JsonParseException e) {
            throw new HttpError(400, "The species list could not be read.");
        }
        if (species == null || species.isEmpty()) {
            throw new HttpError(400, "You must select at least 1 species");
        }
        int paidSpecies = Math.max(0, species.size() - player.freeQuestSpecies);
        long price = plan.gold + (long) paidSpecies * Seed.EXTRA_QUEST_SPECIES_GOLD;
        if (player.gold < price) {
            throw new HttpError(400, "Sorry! You don't have enough gold");
        }
        player.gold -= price;
        player.freeQuestSpecies = Math.max(0, player.freeQuestSpecies - species.size());
        Quest quest = newQuest(player, name, call.param("description"), lat, lng, species,
                System.currentTimeMillis(), plan.days);
        return shape(quest, player);
    }

    /** lat, lng, gold_score, days: charges {@link #JOIN_COST} and tells the creator. */
    private Map<String, Object> join(Call call) throws HttpError {
        Player player = call.player;
        Quest quest = quest(call);
        if (player.level() < Seed.JOIN_QUEST_LEVEL) {
            throw new HttpError(403, "Joining quests unlocks at level " + Seed.JOIN_QUEST_LEVEL + ".");
        }
        if (quest.expired()) {
            throw new HttpError(400, "This quest has expired.");
        }
        if (quest.creator == player) {
            throw new HttpError(400, "You created this quest.");
        }
        if (quest.joined.contains(player)) {
            throw new HttpError(400, "You have already joined this quest.");
        }
        if (player.gold < JOIN_COST) {
            throw new HttpError(400, "Sorry! You don't have enough gold");
        }
        player.gold -= JOIN_COST;
        quest.joined.add(player);
        quest.creator.messages.add(new Model.Message(s.nextId(), "quest_joined",
                player.fullname + " joined your quest " + quest.title + ".", System.currentTimeMillis(), quest.id));
        refreshDashboards(quest);
        return shape(quest, player);
    }

    /** lat, lng, name (the address under the map's centre), difficulty_level, is_anonymous. */
    private Map<String, Object> request(Call call) throws HttpError {
        String difficulty = call.param("difficulty_level");
        if (difficulty == null || !DIFFICULTY_LEVELS.contains(difficulty.toLowerCase(Locale.ROOT))) {
            throw new HttpError(400, "Please select a difficulty level");
        }
        double lat = call.number("lat", 0);
        double lng = call.number("lng", 0);
        if (lat == 0 && lng == 0) {
            throw new HttpError(400, "Please choose a location!!!");
        }
        String name = call.param("name");
        requests.add(new Request(call.player, name != null ? name : "", lat, lng,
                difficulty.toLowerCase(Locale.ROOT), "true".equalsIgnoreCase(call.param("is_anonymous")),
                System.currentTimeMillis()));
        return Json.obj("success", 1, "msg", "Your quest request has been sent.");
    }

    /** The requests no quest has answered yet, newest first; anonymous ones without their player. */
    private List<Object> openRequests() {
        List<Object> answer = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request request = requests.get(i);
            if (request.answered) {
                continue;
            }
            answer.add(Json.obj(
                    "user_id", request.anonymous ? 0 : request.player.id,
                    "fullname", request.anonymous ? null : request.player.fullname,
                    "profile_pic", request.anonymous ? null : s.url(request.player.profilePic),
                    "name", request.name,
                    "lat", request.lat,
                    "lng", request.lng,
                    "created_at", format.format(new Date(request.time)),
                    "difficulty_level", request.difficulty,
                    "anonymous", request.anonymous));
        }
        return answer;
    }

    /** {"species": [...]} (quest.model.SpeciesDataResponseModel): q matches either name; offset in rows. */
    private Map<String, Object> speciesList(Call call) {
        String query = call.param("q") == null ? null : call.param("q").toLowerCase(Locale.ROOT);
        List<Model.Species> found = new ArrayList<>();
        for (Model.Species species : s.species) {
            if (query == null || species.sname.toLowerCase(Locale.ROOT).contains(query)
                    || species.cname.toLowerCase(Locale.ROOT).contains(query)) {
                found.add(species);
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = Math.max(0, call.integer("offset", 0)); i < found.size() && page.size() < SPECIES_PAGE; i++) {
            Model.Species species = found.get(i);
            page.add(Json.obj(
                    "id", 0,
                    "lsid", species.id,
                    "sname", species.sname,
                    "cname", species.cname,
                    "image_url", s.url(species.imagePath),
                    "lat", call.number("lat", 0),
                    "lng", call.number("lng", 0),
                    "level", 0));
        }
        return Json.obj("species", page);
    }

    /** Multipart: image_1 ... image_5, lat, lng, name, instructions. Answers the new data.Location. */
    private Map<String, Object> addLocation(Call call) throws HttpError {
        List<Multipart.Part> photos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            Multipart.Part photo = call.files.get("image_" + i);
            if (photo != null && photo.data.length > 0) {
                photos.add(photo);
            }
        }
        if (photos.isEmpty()) {
            throw new HttpError(400, "You must submit at least one photo.");
        }
        String name = call.required("name");
        double lat = call.number("lat", 0);
        double lng = call.number("lng", 0);
        if (lat == 0 || lng == 0) {
            throw new HttpError(400, "Location is not set. Please select location & try again.");
        }
        Model.Location location = new Model.Location("loc-" + s.nextId(), name,
                call.param("instructions") != null ? call.param("instructions") : "", lat, lng, 1);
        for (int i = 0; i < photos.size(); i++) {
            String path = i == 0 ? location.imagePath : "/images/locations/" + location.id + "-" + (i + 1) + ".png";
            String type = photos.get(i).contentType;
            if (type == null || !type.startsWith("image/")) {
                type = URLConnection.guessContentTypeFromName(photos.get(i).fileName);
            }
            s.images.put(path, new Model.StoredImage(type != null ? type : "image/jpeg", photos.get(i).data));
            if (i > 0) {
                location.extraImagePaths.add(path);
            }
        }
        s.locations.add(location);
        return Shapes.location(s, location);
    }

    private Quest quest(Call call) throws HttpError {
        String id = call.pathParams.get("id");
        for (Quest quest : quests) {
            if (String.valueOf(quest.id).equals(id)) {
                return quest;
            }
        }
        throw new HttpError(404, "Quest not found.");
    }

    /** Makes a quest, answers the quest requests at its place and tells its creator. */
    private Quest newQuest(Player creator, String title, String description, double lat, double lng,
                           List<Map<String, Object>> species, long start, int days) {
        String first = String.valueOf(species.get(0).get("id"));
        int categoryId = 14;
        for (Model.Species known : s.species) {
            if (known.id.equals(first)) {
                categoryId = known.categoryId;
            }
        }
        String address = null;
        for (Request request : requests) {
            if (!request.answered && km(lat, lng, request.lat, request.lng) <= REQUEST_ANSWERED_KM) {
                request.answered = true;
                address = request.name;
            }
        }
        Quest quest = new Quest(s.nextId(), creator, title, description, lat, lng, address, species, categoryId,
                start, days);
        quests.add(quest);
        creator.messages.add(new Model.Message(s.nextId(), "quest_created",
                "Your quest " + title + " runs for " + days + " days.", start, quest.id));
        refreshDashboards(quest);
        return quest;
    }

    /** Keeps the quest lists of the dashboard (data.UserInfo) of its creator and players up to date. */
    private void refreshDashboards(Quest quest) {
        replace(quest.creator.createdQuests, shape(quest, quest.creator));
        for (Player player : quest.joined) {
            replace(player.joinedQuests, shape(quest, player));
        }
    }

    private static void replace(List<Map<String, Object>> list, Map<String, Object> quest) {
        list.removeIf(one -> one.get("id").equals(quest.get("id")));
        list.add(quest);
    }

    /** data.Quest as the viewer sees it. */
    private Map<String, Object> shape(Quest quest, Player viewer) {
        boolean created = quest.creator == viewer;
        Set<String> foundByViewer = found(quest, viewer);
        Set<String> foundByPlayers = new HashSet<>();
        int completed = 0;
        for (Player player : quest.joined) {
            Set<String> found = found(quest, player);
            foundByPlayers.addAll(found);
            if (found.size() == quest.species.size()) {
                completed++;
            }
        }
        List<Object> species = new ArrayList<>();
        for (int i = 0; i < quest.species.size(); i++) {
            Map<String, Object> one = new LinkedHashMap<>(quest.species.get(i));
            String id = String.valueOf(one.get("id"));
            one.put("quest_id", quest.id);
            one.put("quest_title", quest.title);
            one.put("quest_species_id", i + 1);
            one.put("verified", foundByViewer.contains(id) ? 1 : 0);
            one.put("found", created ? foundByPlayers.contains(id) : foundByViewer.contains(id));
            species.add(one);
        }
        int submitted = 0;
        int verified = 0;
        int rejected = 0;
        for (Model.Sighting sighting : questSightings(quest, viewer)) {
            submitted++;
            if ("accepted".equals(sighting.status)) {
                verified++;
            } else if ("rejected".equals(sighting.status)) {
                rejected++;
            }
        }
        boolean successful = created ? foundByPlayers.size() == quest.species.size()
                : foundByViewer.size() == quest.species.size();
        long left = Math.max(0, quest.end - System.currentTimeMillis());
        int daysLeft = (int) ((left + DAY - 1) / DAY);
        return Json.obj(
                "id", quest.id,
                "title", quest.title,
                "description", quest.description,
                "species", species,
                "joined", quest.joined.contains(viewer) ? 1 : 0,
                "created", created ? 1 : 0,
                "joined_users_count", quest.joined.size(),
                "completed_users_count", completed,
                "gold_earned", 0,
                "bonus", Arrays.asList(0, 0, 0),
                "is_private", 0,
                "player_limit", 0,
                "birds_left", quest.species.size() - foundByViewer.size(),
                "supplies_left", daysLeft,
                "sightings_summary", Json.obj(
                        "submitted", submitted,
                        "verified", verified,
                        "rejected", rejected,
                        "left_to_find", quest.species.size() - foundByViewer.size(),
                        "found_count", created ? foundByPlayers.size() : foundByViewer.size()),
                "supplies", new ArrayList<>(),
                "creator", Shapes.user(s, quest.creator),
                "status", successful ? "successful" : quest.expired() ? "expired" : "active",
                "rank", 0,
                "win_gold", 0,
                "lat", quest.lat,
                "lng", quest.lng,
                "radius", (int) (REQUEST_ANSWERED_KM * 1000),
                "address", quest.address,
                "category_id", quest.categoryId,
                "image", null,
                "days_left", daysLeft,
                "join_cost", JOIN_COST,
                "new_quest_feature", true);
    }

    /** The ids of the quest's species the player has an accepted sighting of since it began. */
    private Set<String> found(Quest quest, Player player) {
        Set<String> ids = new HashSet<>();
        for (Model.Sighting sighting : questSightings(quest, player)) {
            if ("accepted".equals(sighting.status)) {
                ids.add(sighting.species.id);
            }
        }
        return ids;
    }

    /** The player's sightings of the quest's species made while it ran. */
    private List<Model.Sighting> questSightings(Quest quest, Player player) {
        SimpleDateFormat format = ChallengePaths.format("yyyy-MM-dd HH:mm:ss");
        String from = format.format(new Date(quest.start));
        String to = format.format(new Date(quest.end));
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> species : quest.species) {
            ids.add(String.valueOf(species.get("id")));
        }
        List<Model.Sighting> own = new ArrayList<>();
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            if (ids.contains(sighting.species.id) && sighting.date.compareTo(from) >= 0 && sighting.date.compareTo(to) <= 0) {
                own.add(sighting);
            }
        }
        return own;
    }

    private List<Object> page(List<Quest> found, Call call) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 10);
        List<Object> answer = new ArrayList<>();
        for (int i = offset; i < found.size() && answer.size() < limit; i++) {
            answer.add(shape(found.get(i), call.player));
        }
        return answer;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The quest player Quinn (level 4), her request for a quest at Lake Burley Griffin, an older
     * anonymous request, and her running quest "Wattle Watch".
     */
    private void seed() {
        Player quinn = s.newPlayer(QUEST_PLAYER_EMAIL, QUEST_PLAYER_PASSWORD, "Quinn Marsh");
        quinn.profilePic = "/images/users/" + quinn.id + ".png";
        quinn.xp = 650;
        quinn.gold = 240;
        quinn.lat = -35.2850;
        quinn.lng = 149.1250;
        long now = System.currentTimeMillis();
        requests.add(new Request(s.playerByEmail("tom.okafor@example.com"), "Mount Majura", -35.2480, 149.1720,
                "hard", true, now - 4 * DAY));
        requests.add(new Request(quinn, "Lake Burley Griffin", -35.2930, 149.1241, "easy", false, now - DAY / 4));
        List<Map<String, Object>> species = new ArrayList<>();
        for (String id : new String[]{"sp-4", "sp-5"}) {
            Model.Species one = s.species(id);
            species.add(Json.obj("id", one.id, "sname", one.sname, "cname", one.cname,
                    "image_url", s.url(one.imagePath), "lat", -35.2747, "lng", 149.0970));
        }
        newQuest(quinn, "Wattle Watch", "Find the golden wattle and the snow gum on Black Mountain.",
                -35.2747, 149.0970, species, now - 2 * DAY, 14);
    }
}
