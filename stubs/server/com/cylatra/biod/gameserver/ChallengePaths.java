/* Game-server stand-in: head-to-head challenges (sent from the leaderboard and profiles, listed on the challenges screen). */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A challenge is sent from fragments.LeaderBoardFragment, fragments.OverallScoreFragment or
 * UserDetailActivity (each reads the answer as data.Challenge), and listed by
 * headToHeadChallenge.ChallengesFragment: the player's own challenges and everyone's, newest
 * first, paged with offset and limit. The challenges are kept in GameState.challenges.
 */
final class ChallengePaths {

    /** How long a challenge runs once accepted (ChallengeDetailsActivity counts 72 hours down). */
    static final int CHALLENGE_HOURS = 72;
    private static final int PAGE = 10;

    private ChallengePaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.player("POST", "/api/user/challenge", call -> challenge(s, call));
        routes.player("GET", "/api/user/challenge/all", call -> page(call, mine(s, call.player)));
        routes.player("GET", "/api/user/challenges", call -> page(call, s.challenges));
    }

    /**
     * {user_id, charge_gold, sender_allow_chat}: a pending challenge to that player; with
     * charge_gold=1 the challenger pays the join cost. The answer is the new data.Challenge.
     */
    private static Map<String, Object> challenge(GameState s, Call call) throws HttpError {
        Player challenger = call.player;
        Player challenged = s.players.get(call.integer("user_id", -1));
        if (challenged == null) {
            throw new HttpError(404, "No such player.");
        }
        if (challenged == challenger) {
            throw new HttpError(400, "You can't challenge yourself.");
        }
        if ("1".equals(call.param("charge_gold"))) {
            if (challenger.gold < Seed.HEADTOHEAD_JOIN_COST) {
                throw new HttpError(400, "You need " + Seed.HEADTOHEAD_JOIN_COST + " gold to challenge "
                        + challenged.fullname + ".");
            }
            challenger.gold -= Seed.HEADTOHEAD_JOIN_COST;
        }
        Map<String, Object> challenge = Json.obj(
                "id", s.nextId(),
                "within_interval", CHALLENGE_HOURS,
                "bonus_gold", Seed.HEADTOHEAD_WIN_AMOUNT,
                "status", "pending",
                "completed", "no",
                "challenging_user", Shapes.user(s, challenger),
                "challenged_user", Shapes.user(s, challenged),
                "challenging_user_score", 0,
                "challenged_user_score", 0,
                "accepted_time", null,
                "winner", null,
                "sender_allow_chat", Boolean.parseBoolean(call.param("sender_allow_chat")),
                "receiver_allow_chat", false,
                "chat_room", null,
                "challenging_user_sightings", new ArrayList<>(),
                "challenged_user_sightings", new ArrayList<>());
        s.challenges.add(challenge);
        challenger.challengeCount++;
        challenged.challengeCount++;
        challenged.headToHeadUnread++;
        return challenge;
    }

    /** The challenges the player sent or received. */
    private static List<Map<String, Object>> mine(GameState s, Player player) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> challenge : s.challenges) {
            if (isPlayer(challenge, "challenging_user", player) || isPlayer(challenge, "challenged_user", player)) {
                mine.add(challenge);
            }
        }
        return mine;
    }

    /** How many challenges name the player as their winner. */
    static int wonBy(GameState s, Player player) {
        int won = 0;
        for (Map<String, Object> challenge : s.challenges) {
            if (String.valueOf(player.id).equals(String.valueOf(challenge.get("winner")))) {
                won++;
            }
        }
        return won;
    }

    /** {offset, limit}: newest first. */
    private static List<Object> page(Call call, List<Map<String, Object>> challenges) {
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", PAGE);
        List<Object> page = new ArrayList<>();
        for (int i = challenges.size() - 1 - offset; i >= 0 && page.size() < Math.max(1, limit); i--) {
            page.add(challenges.get(i));
        }
        return page;
    }

    private static boolean isPlayer(Map<String, Object> challenge, String side, Player player) {
        Object user = challenge.get(side);
        return user instanceof Map && Integer.valueOf(player.id).equals(((Map<?, ?>) user).get("id"));
    }
}
