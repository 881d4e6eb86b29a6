/* Game-server stand-in: the clan paths (lists, search, detail, joining, chat, members, plans, territory, settings). */
package com.cylatra.biod.gameserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Read by clans/* (ClansActivity's two tabs, CreateClanActivity, ClanDetailActivity,
 * ClanSettingsActivity, RecruitClanMemberActivity, CreatePremiumClanDialog), ClanMembersActivity
 * and ClanMessagesActivity. A clan is data.Clan, whose "status" is the asking player's own; its
 * password is shown to its owner only. Gold for creating, joining, renewing and more members is
 * taken from the player, and join costs go to the clan's gold_earned.
 */
final class ClanPaths {

    private static final int PAGE = 20;
    /** An empty answer (200 with no body), which the app reads as "none". */
    private static final Model.StoredImage NONE = new Model.StoredImage("text/plain", new byte[0]);

    private ClanPaths() {
    }

    static void register(Routes routes, GameState s) {
        Clans c = new Clans();
        c.fill(s);
        routes.player("GET", "/api/plans", call -> plans(c));
        routes.player("GET", "/api/clan", call -> page(s, call, connected(c, call.player)));
        routes.player("POST", "/api/clan", call -> create(s, c, call));
        routes.player("GET", "/api/clan/all/", call -> page(s, call, others(c, call.player)));
        routes.player("GET", "/api/clans/search", call -> page(s, call, named(c, call.required("name"))));
        routes.player("POST", "/api/clan/invite", call -> invite(s, c, call));
        routes.player("GET", "/api/autocomplete/users", call -> playersLike(s, call));
        routes.player("GET", "/api/competition/check_active_clan", call -> activeClan(s, c, call));
        routes.player("GET", "/api/clan/{id}", call -> clan(s, clan(c, call), call.player));
        routes.player("PUT", "/api/clan/{id}", call -> updateSettings(s, c, call));
        routes.player("GET", "/api/clan/{id}/sightings/", call -> sightings(s, clan(c, call), call));
        routes.player("GET", "/api/clan/{id}/territory_info", call -> territory(s, clan(c, call)));
        routes.player("GET", "/api/clan/{id}/territory_sightings", call -> territorySightings(s, clan(c, call)));
        routes.player("GET", "/api/clan/{id}/members", call -> members(s, clan(c, call), call));
        routes.player("POST", "/api/clan/{id}/join", call -> requestInvite(s, clan(c, call), call.player));
        routes.player("POST", "/api/clan/{id}/status", call -> acceptInvite(s, clan(c, call), call));
        routes.player("POST", "/api/clan/{id}/register_clan", call -> joinWithPassword(s, clan(c, call), call));
        routes.player("POST", "/api/clan/{id}/exit", call -> exit(c, clan(c, call), call.player));
        routes.player("PUT", "/api/clan/{id}/renew", call -> renew(s, owned(c, call), call.player));
        routes.player("PUT", "/api/clan/{id}/update_clan", call -> raiseLimit(s, c, owned(c, call), call));
        routes.player("GET", "/api/clan/{id}/messages", call -> messages(s, clan(c, call), call));
        routes.player("POST", "/api/clan/{id}/messages", call -> postMessage(s, clan(c, call), call));
    }

    /** data.Clan as the given player sees it. */
    static Map<String, Object> clan(GameState s, Clans.Clan c, Player viewer) {
        String status = c.statusOf(viewer);
        return Json.obj(
                "id", c.id,
                "name", c.name,
                "description", c.description,
                "profile_pic", Json.obj("id", c.id, "main", c.imageUrl, "thumb", c.imageUrl, "original", c.imageUrl),
                "type", c.team ? "team" : "clan",
                "join_cost", c.joinCost,
                "user_limit", c.userLimit,
                "expire_dttm", date(c.expires),
                "member_count", c.memberCount(),
                "request_count", c.count(Clans.REQUESTED),
                "verified_sighting_count", memberSightings(s, c).size(),
                "status", status,
                "password", c.owner == viewer ? c.password : null,
                "from_user", Clans.REQUESTED.equals(status),
                "is_team", c.team,
                "is_password", c.password != null,
                "gold_earned", c.goldEarned,
                "plan_price", c.planPrice,
                "owner", Shapes.user(s, c.owner),
                "allow_chat", c.allowChat);
    }

    private static List<Object> plans(Clans c) {
        List<Object> plans = new ArrayList<>();
        for (Clans.Plan plan : c.plans) {
            plans.add(Json.obj("id", plan.id, "name", plan.name, "total_gold", plan.totalGold,
                    "member_limit", plan.memberLimit, "enabled", true, "text", plan.text));
        }
        return plans;
    }

    /** {offset, limit} of the clans, as the asking player sees them. */
    private static List<Object> page(GameState s, Call call, List<Clans.Clan> clans) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", PAGE);
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < clans.size() && page.size() < limit; i++) {
            page.add(clan(s, clans.get(i), call.player));
        }
        return page;
    }

    /** The clans the player owns, belongs to, is invited to or asked to join. */
    private static List<Clans.Clan> connected(Clans c, Player player) {
        List<Clans.Clan> found = new ArrayList<>();
        for (Clans.Clan clan : c.clans.values()) {
            if (clan.members.containsKey(player.id)) {
                found.add(clan);
            }
        }
        return found;
    }

    /** Every clan the player does not own. */
    private static List<Clans.Clan> others(Clans c, Player player) {
        List<Clans.Clan> found = new ArrayList<>();
        for (Clans.Clan clan : c.clans.values()) {
            if (clan.owner != player) {
                found.add(clan);
            }
        }
        return found;
    }

    private static List<Clans.Clan> named(Clans c, String text) {
        List<Clans.Clan> found = new ArrayList<>();
        for (Clans.Clan clan : c.clans.values()) {
            if (clan.name.toLowerCase(Locale.ENGLISH).contains(text.toLowerCase(Locale.ENGLISH))) {
                found.add(clan);
            }
        }
        return found;
    }

    private static Clans.Clan clan(Clans c, Call call) throws HttpError {
        Clans.Clan clan = null;
        try {
            clan = c.clans.get(Integer.parseInt(call.pathParams.get("id")));
        } catch (NumberFormatException e) {
            // not a clan id
        }
        if (clan == null) {
            throw new HttpError(404, "This clan doesn't exist.");
        }
        return clan;
    }

    private static Clans.Clan owned(Clans c, Call call) throws HttpError {
        Clans.Clan clan = clan(c, call);
        if (clan.owner != call.player) {
            throw new HttpError(403, "Only the clan's owner can do this.");
        }
        return clan;
    }

    /**
     * {name, description, user_limit (the chosen plan's), join_cost, lifetime, profile_image_url,
     * password}: the plan's gold is taken and the player owns and belongs to the new clan.
     */
    private static Map<String, Object> create(GameState s, Clans c, Call call) throws HttpError {
        Player player = call.player;
        if (player.level() < Seed.CREATE_CLAN_LEVEL) {
            throw new HttpError(403, "Clans can be created from level " + Seed.CREATE_CLAN_LEVEL + ".");
        }
        String name = call.required("name");
        String description = call.required("description");
        Clans.Plan plan = c.planFor(call.integer("user_limit", -1));
        if (plan == null) {
            throw new HttpError(400, "Please choose a clan plan.");
        }
        checkName(c, name, null);
        String password = password(call);
        if (player.gold < plan.totalGold) {
            throw new HttpError(400, "You don't have enough gold to create a clan.");
        }
        player.gold -= plan.totalGold;
        Clans.Clan clan = c.add(s, name, description, player, plan);
        clan.joinCost = Math.max(0, call.integer("join_cost", 0));
        clan.imageUrl = call.param("profile_image_url");
        clan.password = password;
        return clan(s, clan, player);
    }

    /** PUT {name, description, allow_chat, password (only a new one), profile_image_url (only a new one)}: the owner's settings. */
    private static Map<String, Object> updateSettings(GameState s, Clans c, Call call) throws HttpError {
        Clans.Clan clan = owned(c, call);
        String name = call.required("name");
        String description = call.required("description");
        checkName(c, name, clan);
        String password = password(call);
        clan.name = name;
        clan.description = description;
        if (call.param("allow_chat") != null) {
            clan.allowChat = Boolean.parseBoolean(call.param("allow_chat"));
        }
        if (password != null) {
            clan.password = password;
        }
        if (call.param("profile_image_url") != null) {
            clan.imageUrl = call.param("profile_image_url");
        }
        return clan(s, clan, call.player);
    }

    private static void checkName(Clans c, String name, Clans.Clan renamed) throws HttpError {
        for (Clans.Clan other : c.clans.values()) {
            if (other != renamed && other.name.equalsIgnoreCase(name)) {
                throw new HttpError(400, "There is already a clan named " + name + ".");
            }
        }
    }

    /** The joining password sent, or null for none; passwords have at least 4 characters. */
    private static String password(Call call) throws HttpError {
        String password = call.param("password");
        if (password != null && password.length() < 4) {
            throw new HttpError(400, "Password length has to be 4 characters.");
        }
        return password;
    }

    /** {clan_ids, user_ids, user_emails, invite_message}: comma separated; each player is invited and told so. */
    private static Map<String, Object> invite(GameState s, Clans c, Call call) throws HttpError {
        List<Player> players = new ArrayList<>();
        for (String id : list(call.param("user_ids"))) {
            Player player = s.players.get(parseId(id));
            if (player == null) {
                throw new HttpError(404, "No such player.");
            }
            players.add(player);
        }
        for (String email : list(call.param("user_emails"))) {
            Player player = s.playerByEmail(email);
            if (player == null) {
                throw new HttpError(404, "No player is registered with " + email + ".");
            }
            players.add(player);
        }
        if (players.isEmpty()) {
            throw new HttpError(400, "Please invite at least one player.");
        }
        for (String id : list(call.param("clan_ids"))) {
            Clans.Clan clan = c.clans.get(parseId(id));
            if (clan == null || clan.owner != call.player) {
                throw new HttpError(403, "Only the clan's owner can invite players.");
            }
            for (Player player : players) {
                if (!Clans.CONFIRMED.equals(clan.statusOf(player))) {
                    clan.members.put(player.id, Clans.INVITED);
                    String text = call.param("invite_message");
                    player.messages.add(new Model.Message(s.nextId(), "clan_invite",
                            text != null ? text : call.player.fullname + " has invited you to join the clan " + clan.name + ".",
                            System.currentTimeMillis(), clan.id));
                }
            }
        }
        return Json.obj("success", 1, "msg", "Invitation sent.");
    }

    /** {keyword}: other players whose name holds it, as {id, name}. */
    private static List<Object> playersLike(GameState s, Call call) throws HttpError {
        String keyword = call.required("keyword").toLowerCase(Locale.ENGLISH);
        List<Object> found = new ArrayList<>();
        for (Player player : s.players.values()) {
            if (player != call.player && player.fullname.toLowerCase(Locale.ENGLISH).contains(keyword)) {
                found.add(Json.obj("id", player.id, "name", player.fullname));
            }
        }
        return found;
    }

    /** {user_id, type ("clan" or "team")}: the clan of that type the player belongs to, or an empty answer. */
    private static Object activeClan(GameState s, Clans c, Call call) {
        boolean team = "team".equals(call.param("type"));
        for (Clans.Clan clan : c.clans.values()) {
            if (clan.team == team && Clans.CONFIRMED.equals(clan.statusOf(call.player))) {
                return clan(s, clan, call.player);
            }
        }
        return NONE;
    }

    /** {limit}: the members' accepted sightings, newest first (data.Sighting). */
    private static List<Object> sightings(GameState s, Clans.Clan clan, Call call) {
        int limit = call.integer("limit", 50);
        List<Object> found = new ArrayList<>();
        for (Model.Sighting sighting : memberSightings(s, clan)) {
            if (found.size() < limit) {
                found.add(Shapes.sighting(s, sighting, call.player));
            }
        }
        return found;
    }

    private static List<Model.Sighting> memberSightings(GameState s, Clans.Clan clan) {
        List<Model.Sighting> found = new ArrayList<>();
        for (Model.Sighting sighting : s.sightings) {
            if ("accepted".equals(sighting.status) && Clans.CONFIRMED.equals(clan.statusOf(sighting.owner))) {
                found.add(sighting);
            }
        }
        found.sort(Comparator.comparing((Model.Sighting sighting) -> sighting.date).reversed());
        return found;
    }

    /**
     * The clan's territory: the box around its members' accepted sightings (the corners and a
     * polygon_string of them; no locations_json), with their count and species count.
     */
    private static Map<String, Object> territory(GameState s, Clans.Clan clan) throws HttpError {
        List<Model.Sighting> found = memberSightings(s, clan);
        if (found.isEmpty()) {
            throw new HttpError(404, "This clan has no territory yet.");
        }
        double north = -90;
        double south = 90;
        double east = -180;
        double west = 180;
        Set<String> species = new HashSet<>();
        Set<String> places = new HashSet<>();
        for (Model.Sighting sighting : found) {
            north = Math.max(north, sighting.lat);
            south = Math.min(south, sighting.lat);
            east = Math.max(east, sighting.lng);
            west = Math.min(west, sighting.lng);
            species.add(sighting.species.id);
            places.add(sighting.location);
        }
        // A little margin, so that a single sighting still has an area around it
        north += 0.005;
        south -= 0.005;
        east += 0.005;
        west -= 0.005;
        return Json.obj(
                "id", clan.id,
                "name", clan.name,
                "description", clan.description,
                "locations_text", String.join(", ", places),
                "polygon_string", north + " " + east + ", " + south + " " + east + ", " + south + " " + west
                        + ", " + north + " " + west,
                "ne_lat", north,
                "ne_lng", east,
                "sw_lat", south,
                "sw_lng", west,
                "sighting_count", found.size(),
                "species_count", String.valueOf(species.size()));
    }

    /** clans.model.TerritorySighting: the members' accepted sightings with their place, date, images and species. */
    private static List<Object> territorySightings(GameState s, Clans.Clan clan) {
        List<Object> found = new ArrayList<>();
        for (Model.Sighting sighting : memberSightings(s, clan)) {
            List<Object> images = new ArrayList<>();
            for (int i = 0; i < sighting.imagePaths.size(); i++) {
                images.add(Shapes.image(sighting.id * 10 + i, s.url(sighting.imagePaths.get(i))));
            }
            found.add(Json.obj(
                    "lat", sighting.lat,
                    "lng", sighting.lng,
                    "date", date(sightingTime(sighting)),
                    "images", images,
                    "species", Shapes.species(s, sighting.species, sighting.lat, sighting.lng)));
        }
        return found;
    }

    /** {offset, limit}: the confirmed members, owner first (data.User). */
    private static List<Object> members(GameState s, Clans.Clan clan, Call call) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 50);
        List<Object> found = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, String> member : clan.members.entrySet()) {
            if (Clans.CONFIRMED.equals(member.getValue())) {
                ids.add(member.getKey());
            }
        }
        for (int i = offset; i < ids.size() && found.size() < limit; i++) {
            found.add(Shapes.user(s, s.players.get(ids.get(i))));
        }
        return found;
    }

    /** Asks the owner for an invite. */
    private static Map<String, Object> requestInvite(GameState s, Clans.Clan clan, Player player) throws HttpError {
        String status = clan.statusOf(player);
        if (Clans.CONFIRMED.equals(status)) {
            throw new HttpError(400, "You are already a member of " + clan.name + ".");
        }
        if (Clans.OPEN.equals(status)) {
            clan.members.put(player.id, Clans.REQUESTED);
        }
        return clan(s, clan, player);
    }

    /** {status: "confirmed"}: an invited player joins, paying the join cost. */
    private static Map<String, Object> acceptInvite(GameState s, Clans.Clan clan, Call call) throws HttpError {
        if (!Clans.CONFIRMED.equals(call.param("status"))) {
            throw new HttpError(400, "Unknown status.");
        }
        if (!Clans.INVITED.equals(clan.statusOf(call.player))) {
            throw new HttpError(403, "You haven't been invited to " + clan.name + ".");
        }
        return admit(s, clan, call.player);
    }

    /** {password}: joins with the clan's password, paying the join cost. */
    private static Map<String, Object> joinWithPassword(GameState s, Clans.Clan clan, Call call) throws HttpError {
        String password = call.required("password");
        if (Clans.CONFIRMED.equals(clan.statusOf(call.player))) {
            throw new HttpError(400, "You are already a member of " + clan.name + ".");
        }
        if (clan.password == null) {
            throw new HttpError(400, clan.name + " has no password; please request an invite.");
        }
        if (!clan.password.equals(password)) {
            throw new HttpError(400, "Wrong password for " + clan.name + ".");
        }
        return admit(s, clan, call.player);
    }

    private static Map<String, Object> admit(GameState s, Clans.Clan clan, Player player) throws HttpError {
        if (clan.memberCount() >= clan.userLimit) {
            throw new HttpError(400, clan.name + " is full.");
        }
        if (player.gold < clan.joinCost) {
            throw new HttpError(400, "You don't have enough gold to join " + clan.name + ".");
        }
        player.gold -= clan.joinCost;
        clan.goldEarned += clan.joinCost;
        Clans.join(clan, player);
        return clan(s, clan, player);
    }

    private static Map<String, Object> exit(Clans c, Clans.Clan clan, Player player) throws HttpError {
        if (clan.owner == player) {
            throw new HttpError(400, "You own " + clan.name + " and can't leave it.");
        }
        if (clan.members.remove(player.id) == null) {
            throw new HttpError(400, "You are not a member of " + clan.name + ".");
        }
        player.joinedClan = false;
        for (Clans.Clan other : c.clans.values()) {
            player.joinedClan |= Clans.CONFIRMED.equals(other.statusOf(player));
        }
        return Json.obj("success", 1, "msg", "You have left " + clan.name + ".");
    }

    /** The owner pays the plan's price for another month, from today or from the expiry still ahead. */
    private static Map<String, Object> renew(GameState s, Clans.Clan clan, Player player) throws HttpError {
        if (player.gold < clan.planPrice) {
            throw new HttpError(400, "You don't have enough gold to renew a clan.");
        }
        player.gold -= clan.planPrice;
        clan.expires = Math.max(clan.expires, System.currentTimeMillis()) + Clans.MONTH_MILLIS;
        return clan(s, clan, player);
    }

    /** {user_limit}: the owner moves the clan to the plan with that many members, paying its gold. */
    private static Map<String, Object> raiseLimit(GameState s, Clans c, Clans.Clan clan, Call call) throws HttpError {
        Clans.Plan plan = c.planFor(call.integer("user_limit", -1));
        if (plan == null || plan.memberLimit <= clan.userLimit) {
            throw new HttpError(400, "Please choose a plan with more members than " + clan.userLimit + ".");
        }
        if (call.player.gold < plan.totalGold) {
            throw new HttpError(400, "You don't have enough gold for the " + plan.name + ".");
        }
        call.player.gold -= plan.totalGold;
        clan.userLimit = plan.memberLimit;
        clan.planPrice = plan.totalGold;
        return clan(s, clan, call.player);
    }

    /** {offset, limit}: the clan's chat, newest first (data.ClanMessage); the member has now read it all. */
    private static List<Object> messages(GameState s, Clans.Clan clan, Call call) throws HttpError {
        if (!Clans.CONFIRMED.equals(clan.statusOf(call.player))) {
            throw new HttpError(403, "Only members can read the messages of " + clan.name + ".");
        }
        call.player.clanUnread = 0;
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", PAGE);
        List<Object> found = new ArrayList<>();
        for (int i = clan.messages.size() - 1 - offset; i >= 0 && found.size() < limit; i--) {
            Clans.Message message = clan.messages.get(i);
            found.add(Json.obj("msg", message.text, "user", Shapes.user(s, message.from), "created_at", date(message.time)));
        }
        return found;
    }

    /** {msg}: a member writes to the clan; the other members have one more unread message. Answers the first page. */
    private static List<Object> postMessage(GameState s, Clans.Clan clan, Call call) throws HttpError {
        if (!Clans.CONFIRMED.equals(clan.statusOf(call.player))) {
            throw new HttpError(403, "Only members can write to " + clan.name + ".");
        }
        if (!clan.allowChat) {
            throw new HttpError(403, "Chat is turned off in " + clan.name + ".");
        }
        clan.messages.add(new Clans.Message(call.player, call.required("msg"), System.currentTimeMillis()));
        for (Map.Entry<Integer, String> member : clan.members.entrySet()) {
            if (member.getKey() != call.player.id && Clans.CONFIRMED.equals(member.getValue())) {
                s.players.get(member.getKey()).clanUnread++;
            }
        }
        return messages(s, clan, call);
    }

    private static List<String> list(String commaSeparated) {
        List<String> items = new ArrayList<>();
        if (commaSeparated != null) {
            for (String item : commaSeparated.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    private static int parseId(String id) throws HttpError {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Not an id: " + id);
        }
    }

    /** "yyyy-MM-dd'T'HH:mm:ssZ", as the clan screens parse their dates. */
    private static String date(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(time);
    }

    /** A sighting's date ("yyyy-MM-dd HH:mm:ss", GMT+10) in milliseconds. */
    private static long sightingTime(Model.Sighting sighting) {
        try {
            return ChallengePaths.format("yyyy-MM-dd HH:mm:ss").parse(sighting.date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
