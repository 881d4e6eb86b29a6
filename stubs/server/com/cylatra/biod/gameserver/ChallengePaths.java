/* Game-server stand-in: head-to-head challenges between players and their chat rooms. */
package com.cylatra.biod.gameserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Read by LeaderBoardFragment / UserDetailActivity (a new challenge), ChallengesFragment and
 * ChallengeDetailsActivity (data.Challenge) and ChatActivity (data.Chat).
 * <p>
 * A challenge is "pending" until the challenged player answers it: "rejected" ends it, "confirmed"
 * starts it. A confirmed challenge runs {@link #LENGTH_MILLIS} from its acceptance and is then
 * "finished": each player's score is the gold their sightings earned during that interval, and
 * the higher score wins the pot ({@link Seed#HEADTOHEAD_WIN_AMOUNT}) plus the challenge's bonus
 * gold; a tie has no winner. Sending a challenge with charge_gold "1" costs the challenger
 * {@link Seed#HEADTOHEAD_JOIN_COST} gold. Two players have one open (pending or running)
 * challenge at a time. When both allowed chat, accepting opens a chat room for the two; each
 * player's unread count is the other's messages posted since the player last read the room.
 */
final class ChallengePaths {

    /** Ada and Ben: two players of level 5 (head-to-head unlocked) with a finished challenge. */
    static final String ADA_EMAIL = "ada.lovelace@example.com";
    static final String ADA_PASSWORD = "ada-pass-1";
    static final String BEN_EMAIL = "ben.carter@example.com";
    static final String BEN_PASSWORD = "ben-pass-1";

    static final long LENGTH_MILLIS = 72L * 60 * 60 * 1000;
    private static final long HOUR = 60 * 60 * 1000L;

    private static final class Challenge {
        final int id;
        final Player challenging;
        final Player challenged;
        final long created;
        final boolean senderAllowChat;
        boolean receiverAllowChat;
        /** "pending", "confirmed", "rejected" or "finished". */
        String status = "pending";
        /** When it was accepted, 0 before. */
        long accepted;
        int challengingScore;
        int challengedScore;
        /** Gold the challenge paid each player. */
        int challengingGold;
        int challengedGold;
        Player winner;
        Room room;

        Challenge(int id, Player challenging, Player challenged, long created, boolean senderAllowChat) {
            this.id = id;
            this.challenging = challenging;
            this.challenged = challenged;
            this.created = created;
            this.senderAllowChat = senderAllowChat;
        }

        boolean has(Player player) {
            return challenging == player || challenged == player;
        }

        long end() {
            return accepted + LENGTH_MILLIS;
        }
    }

    private static final class Room {
        final int id;
        final Challenge challenge;
        /** Oldest first. */
        final List<Message> messages = new ArrayList<>();
        /** How many of the messages each player (by id) had when they last read the room. */
        final Map<Integer, Integer> read = new HashMap<>();

        Room(int id, Challenge challenge) {
            this.id = id;
            this.challenge = challenge;
        }

        int unread(Player player) {
            int unread = 0;
            for (int i = read.getOrDefault(player.id, 0); i < messages.size(); i++) {
                if (messages.get(i).from != player) {
                    unread++;
                }
            }
            return unread;
        }
    }

    private static final class Message {
        final Player from;
        final String body;
        final long at;

        Message(Player from, String body, long at) {
            this.from = from;
            this.body = body;
            this.at = at;
        }
    }

    private final GameState s;
    /** Oldest first. */
    private final List<Challenge> challenges = new ArrayList<>();
    private final Map<Integer, Room> rooms = new HashMap<>();

    private ChallengePaths(GameState s) {
        this.s = s;
    }

    static void register(Routes routes, GameState s) {
        ChallengePaths paths = new ChallengePaths(s);
        s.challengePaths = paths;
        paths.seed();
        routes.player("POST", "/api/user/challenge", paths::send);
        routes.player("GET", "/api/user/challenge/all", call -> paths.list(call, true));
        routes.player("GET", "/api/user/challenges", call -> paths.list(call, false));
        routes.player("GET", "/api/user/challenges/{id}", call -> paths.shape(paths.challenge(call), call.player, true));
        routes.player("PUT", "/api/user/challenge/{id}", paths::answer);
        routes.player("GET", "/api/chat_room/{id}/messages", paths::messages);
        routes.player("POST", "/api/chat_room/{id}/messages/new", paths::post);
        routes.player("POST", "/api/chat_room/{id}/read_messages", paths::read);
    }

    /** How many challenges the player has won (the profile's count). */
    static int wonBy(GameState s, Player player) {
        int won = 0;
        for (Challenge challenge : s.challengePaths.challenges) {
            if (challenge.winner == player) {
                won++;
            }
        }
        return won;
    }

    /** Params user_id, charge_gold ("1" to pay the join cost), sender_allow_chat. */
    private Map<String, Object> send(Call call) throws HttpError {
        Player sender = call.player;
        Player receiver = s.players.get(call.integer("user_id", -1));
        if (receiver == null) {
            throw new HttpError(404, "That player could not be found.");
        }
        if (receiver == sender) {
            throw new HttpError(400, "You can't challenge yourself.");
        }
        for (Challenge open : challenges) {
            refresh(open);
            if (open.has(sender) && open.has(receiver)
                    && ("pending".equals(open.status) || "confirmed".equals(open.status))) {
                throw new HttpError(400, "You already have a challenge with " + receiver.fullname + ".");
            }
        }
        if ("1".equals(call.param("charge_gold"))) {
            if (sender.gold < Seed.HEADTOHEAD_JOIN_COST) {
                throw new HttpError(400, "You need " + Seed.HEADTOHEAD_JOIN_COST + " gold to send a challenge.");
            }
            sender.gold -= Seed.HEADTOHEAD_JOIN_COST;
        }
        Challenge challenge = new Challenge(s.nextId(), sender, receiver, System.currentTimeMillis(),
                "true".equalsIgnoreCase(call.param("sender_allow_chat")));
        challenges.add(challenge);
        sender.challengeCount++;
        receiver.challengeCount++;
        return shape(challenge, sender, false);
    }

    /** The player's own challenges (mine) or everyone's, newest first; offset and limit. */
    private List<Object> list(Call call, boolean mine) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 10);
        List<Object> answer = new ArrayList<>();
        int skipped = 0;
        for (int i = challenges.size() - 1; i >= 0 && answer.size() < limit; i--) {
            Challenge challenge = challenges.get(i);
            if (mine && !challenge.has(call.player)) {
                continue;
            }
            if (skipped++ < offset) {
                continue;
            }
            answer.add(shape(challenge, call.player, false));
        }
        return answer;
    }

    /** Params status ("confirmed" or "rejected") and, on confirming, receiver_allow_chat. */
    private Map<String, Object> answer(Call call) throws HttpError {
        Challenge challenge = challenge(call);
        if (challenge.challenged != call.player) {
            throw new HttpError(403, "Only the challenged player can answer this challenge.");
        }
        if (!"pending".equals(challenge.status)) {
            throw new HttpError(400, "This challenge has already been answered.");
        }
        String status = call.required("status");
        if ("confirmed".equals(status)) {
            challenge.status = status;
            challenge.accepted = System.currentTimeMillis();
            challenge.receiverAllowChat = "true".equalsIgnoreCase(call.param("receiver_allow_chat"));
            if (challenge.senderAllowChat && challenge.receiverAllowChat) {
                challenge.room = new Room(s.nextId(), challenge);
                rooms.put(challenge.room.id, challenge.room);
            }
        } else if ("rejected".equals(status)) {
            challenge.status = status;
        } else {
            throw new HttpError(400, "Unknown status " + status + ".");
        }
        return shape(challenge, call.player, false);
    }

    /** The room's messages, newest first; offset and limit. */
    private List<Object> messages(Call call) throws HttpError {
        Room room = room(call);
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 10);
        List<Object> answer = new ArrayList<>();
        for (int i = room.messages.size() - 1 - offset; i >= 0 && answer.size() < limit; i--) {
            answer.add(chat(room.messages.get(i)));
        }
        return answer;
    }

    /** Param body; only while the challenge runs. The sender has read the room up to it. */
    private Map<String, Object> post(Call call) throws HttpError {
        Room room = room(call);
        refresh(room.challenge);
        if (!"confirmed".equals(room.challenge.status)) {
            throw new HttpError(400, "This challenge is over.");
        }
        Message message = new Message(call.player, call.required("body"), System.currentTimeMillis());
        room.messages.add(message);
        room.read.put(call.player.id, room.messages.size());
        countUnread(room.challenge.challenging);
        countUnread(room.challenge.challenged);
        return chat(message);
    }

    private Map<String, Object> read(Call call) throws HttpError {
        Room room = room(call);
        room.read.put(call.player.id, room.messages.size());
        countUnread(call.player);
        return Json.obj("success", 1, "unread_count", room.unread(call.player));
    }

    private Challenge challenge(Call call) throws HttpError {
        int id = Integer.parseInt(call.pathParams.get("id"));
        for (Challenge challenge : challenges) {
            if (challenge.id == id) {
                refresh(challenge);
                return challenge;
            }
        }
        throw new HttpError(404, "That challenge could not be found.");
    }

    /** The room, for its two players only. */
    private Room room(Call call) throws HttpError {
        Room room = rooms.get(Integer.parseInt(call.pathParams.get("id")));
        if (room == null) {
            throw new HttpError(404, "That chat room could not be found.");
        }
        if (!room.challenge.has(call.player)) {
            throw new HttpError(403, "This chat belongs to another challenge.");
        }
        return room;
    }

    /** The player's unread head-to-head messages over all rooms (the side menu's badge). */
    private void countUnread(Player player) {
        int unread = 0;
        for (Room room : rooms.values()) {
            if (room.challenge.has(player)) {
                unread += room.unread(player);
            }
        }
        player.headToHeadUnread = unread;
    }

    /** Scores a running challenge so far, and finishes it (paying the winner) once its time is up. */
    private void refresh(Challenge challenge) {
        if (!"confirmed".equals(challenge.status)) {
            return;
        }
        long until = Math.min(System.currentTimeMillis(), challenge.end());
        challenge.challengingScore = score(challenge.challenging, challenge.accepted, until);
        challenge.challengedScore = score(challenge.challenged, challenge.accepted, until);
        if (System.currentTimeMillis() < challenge.end()) {
            return;
        }
        challenge.status = "finished";
        int prize = Seed.HEADTOHEAD_WIN_AMOUNT + Seed.CHALLENGE_BONUS_GOLD;
        if (challenge.challengingScore > challenge.challengedScore) {
            challenge.winner = challenge.challenging;
            challenge.challengingGold = prize;
        } else if (challenge.challengedScore > challenge.challengingScore) {
            challenge.winner = challenge.challenged;
            challenge.challengedGold = prize;
        }
        if (challenge.winner != null) {
            challenge.winner.gold += prize;
        }
    }

    private int score(Player player, long from, long until) {
        int score = 0;
        for (Model.Sighting sighting : sightingsDuring(player, from, until)) {
            score += sighting.goldReceived;
        }
        return score;
    }

    private List<Model.Sighting> sightingsDuring(Player player, long from, long until) {
        List<Model.Sighting> during = new ArrayList<>();
        for (Model.Sighting sighting : s.sightingsOf(player)) {
            long at = sightingTime(sighting);
            if (at >= from && at <= until) {
                during.add(sighting);
            }
        }
        return during;
    }

    /** data.Challenge as the viewer sees it (the chat room's unread count is theirs). */
    private Map<String, Object> shape(Challenge c, Player viewer, boolean withSightings) {
        refresh(c);
        boolean running = "confirmed".equals(c.status);
        List<Object> challengingSightings = null;
        List<Object> challengedSightings = null;
        if (withSightings) {
            challengingSightings = new ArrayList<>();
            challengedSightings = new ArrayList<>();
            if (c.accepted != 0) {
                long until = Math.min(System.currentTimeMillis(), c.end());
                for (Model.Sighting sighting : sightingsDuring(c.challenging, c.accepted, until)) {
                    challengingSightings.add(Shapes.sighting(s, sighting, viewer));
                }
                for (Model.Sighting sighting : sightingsDuring(c.challenged, c.accepted, until)) {
                    challengedSightings.add(Shapes.sighting(s, sighting, viewer));
                }
            }
        }
        return Json.obj(
                "id", c.id,
                "within_interval", running ? 1 : 0,
                "bonus_gold", Seed.CHALLENGE_BONUS_GOLD,
                "status", c.status,
                "completed", "finished".equals(c.status) ? time(c.end()) : null,
                "challenging_user", Shapes.user(s, c.challenging),
                "challenged_user", Shapes.user(s, c.challenged),
                // Challenge's setters setChallengingUserGold / setChallengedUserGold name these
                "challengingUserGold", c.challengingGold,
                "challengedUserGold", c.challengedGold,
                "challenging_user_score", c.challengingScore,
                "challenged_user_score", c.challengedScore,
                "accepted_time", c.accepted == 0 ? null : time(c.accepted),
                "winner", c.winner == null ? null : String.valueOf(c.winner.id),
                "challenging_user_sightings", challengingSightings,
                "challenged_user_sightings", challengedSightings,
                "sender_allow_chat", c.senderAllowChat,
                "receiver_allow_chat", c.receiverAllowChat,
                "chat_room", c.room == null ? null : Json.obj("id", c.room.id, "unread_count", c.room.unread(viewer)));
    }

    /** data.Chat. */
    private Map<String, Object> chat(Message message) {
        return Json.obj(
                "message_from", Shapes.user(s, message.from),
                "body", message.body,
                "created_at", time(message.at));
    }

    /** "yyyy-MM-dd'T'HH:mm:ssZ", in GMT+10 as the sightings' times. */
    private static String time(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date(millis));
    }

    /** A sighting's stored "yyyy-MM-dd HH:mm:ss" (GMT+10's) in milliseconds. */
    private static long sightingTime(Model.Sighting sighting) {
        try {
            return format("yyyy-MM-dd HH:mm:ss").parse(sighting.date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** A date format in GMT+10, the zone in which the stand-in writes and reads every sighting's stored time. */
    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT+10"));
        return format;
    }

    /**
     * Ada and Ben, and Ada's challenge to Ben accepted four days ago, now finished: Ada's two
     * sightings during it (the first with two photos) beat Ben's one; Ben's sighting after its end
     * does not count.
     */
    private void seed() {
        Player ada = s.newPlayer(ADA_EMAIL, ADA_PASSWORD, "Ada Lovelace");
        ada.xp = 1200;
        ada.score = 900;
        ada.gold = 200;
        ada.profilePic = "/images/users/" + ada.id + ".png";
        Player ben = s.newPlayer(BEN_EMAIL, BEN_PASSWORD, "Ben Carter");
        ben.xp = 1100;
        ben.score = 700;
        ben.gold = 150;

        long now = System.currentTimeMillis();
        Challenge finished = new Challenge(s.nextId(), ada, ben, now - 100 * HOUR, true);
        finished.status = "confirmed";
        finished.accepted = now - 96 * HOUR;
        finished.receiverAllowChat = false;
        challenges.add(finished);
        ada.challengeCount++;
        ben.challengeCount++;
        Model.Sighting twoPhotos = sighting(ada, "sp-3", "Mount Majura", now - 90 * HOUR, 20);
        twoPhotos.imagePaths.add("/images/sightings/" + twoPhotos.id + "_2.png");
        sighting(ada, "sp-5", "Mount Majura", now - 80 * HOUR, 15);
        sighting(ben, "sp-2", "Lake Ginninderra", now - 70 * HOUR, 20);
        sighting(ben, "sp-7", "Lake Ginninderra", now - 12 * HOUR, 20);
        refresh(finished);
    }

    private Model.Sighting sighting(Player owner, String speciesId, String location, long at, int gold) {
        Model.Species species = s.species(speciesId);
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species, s.category(species.categoryId),
                -35.25, 149.15, location, format("yyyy-MM-dd HH:mm:ss").format(new Date(at)));
        sighting.status = "accepted";
        sighting.goldReceived = gold;
        s.sightings.add(sighting);
        return sighting;
    }
}
