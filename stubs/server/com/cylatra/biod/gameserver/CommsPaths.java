/* Game-server stand-in: the comms paths (the player's messages, the activity stream, read and delete). */
package com.cylatra.biod.gameserver;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Read by comms.MessageFragment: both lists answer a JSON array of comms.models.MessageModel,
 * newest first, paged with offset and limit. The personal list is the player's own messages (other
 * paths add them); the activity stream is made from the accepted sightings of every player.
 */
final class CommsPaths {

    /** The types MessageFragment opens by type; it opens any other personal message's detail. */
    private static final List<String> ROUTED = Arrays.asList("sighting_verified", "quest_created", "quest_joined",
            "quest_completed", "new_sighting_user", "questalab_earned_gold", "quest_requested");

    private CommsPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.player("GET", "/api/messages/me", call -> page(call, personal(call.player)));
        routes.player("GET", "/api/messages/public", call -> page(call, stream(s, call.player)));
        routes.player("POST", "/api/messages/read_message", call -> read(s, call));
        routes.player("POST", "/api/messages/mark_delete", call -> delete(call));
        routes.player("POST", "/api/messages/mark_all_read", call -> readAll(s, call.player));
    }

    private static List<Map<String, Object>> personal(Player player) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Model.Message message : player.messages) {
            String text = message.text != null ? message.text : "<p>" + message.title + "</p>";
            // the app reads user_id 0 as routed by type, -1 (the game's own) or a player's id as personal
            int senderId = message.senderId == 0 && !ROUTED.contains(message.type) ? -1 : message.senderId;
            messages.add(message(message.id, senderId, message.type, message.title, text, message.dttm,
                    message.read, message.type.startsWith("sighting") ? message.dataId : 0, message.dataId));
        }
        return messages;
    }

    /** One message per accepted sighting: "who spotted what where", about the player who spotted it. */
    private static List<Map<String, Object>> stream(GameState s, Player viewer) {
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Model.Sighting sighting : s.sightings) {
            if (!"accepted".equals(sighting.status)) {
                continue;
            }
            String title = sighting.owner.fullname + " spotted a " + sighting.species.cname + " at " + sighting.location;
            messages.add(message(sighting.id, 0, "new_sighting_user", title, "<p>" + title + "</p>",
                    time(sighting.date), viewer.readStreamMessages.contains(sighting.id), sighting.id,
                    sighting.owner.id));
        }
        return messages;
    }

    /** comms.models.MessageModel; user_id is the sender: a player, -1 for the game's team, 0 for the game. */
    private static Map<String, Object> message(int id, int senderId, String type, String title, String text,
                                               long dttm, boolean read, int sightingId, int dataId) {
        return Json.obj(
                "id", id,
                "user_id", senderId,
                "type", type,
                "title", title,
                "text", text,
                "dttm", dttm,
                "read_by_current_user", read,
                "sighting_id", sightingId,
                "data", dataId == 0 ? null : Json.obj("id", dataId));
    }

    /** Newest first, from offset (default 0), at most limit (default 25). */
    private static List<Map<String, Object>> page(Call call, List<Map<String, Object>> messages) {
        messages.sort(Comparator.comparing((Map<String, Object> message) -> (Long) message.get("dttm")).reversed());
        int offset = Math.max(0, call.integer("offset", 0));
        int limit = call.integer("limit", 25);
        if (limit <= 0) {
            limit = 25;
        }
        return new ArrayList<>(messages.subList(Math.min(offset, messages.size()),
                Math.min(offset + limit, messages.size())));
    }

    /** {id}: a personal message or an activity-stream message. */
    private static Map<String, Object> read(GameState s, Call call) throws HttpError {
        int id = call.integer("id", -1);
        Model.Message message = own(call.player, id);
        if (message != null) {
            message.read = true;
        } else if (inStream(s, id)) {
            call.player.readStreamMessages.add(id);
        } else {
            throw new HttpError(404, "No such message.");
        }
        return Json.obj("success", 1, "msg", "Message read.");
    }

    /** {id}: only the player's own messages can be deleted. */
    private static Map<String, Object> delete(Call call) throws HttpError {
        Model.Message message = own(call.player, call.integer("id", -1));
        if (message == null) {
            throw new HttpError(404, "No such message.");
        }
        call.player.messages.remove(message);
        return Json.obj("success", 1, "msg", "Message deleted.");
    }

    private static Map<String, Object> readAll(GameState s, Player player) {
        for (Model.Message message : player.messages) {
            message.read = true;
        }
        for (Model.Sighting sighting : s.sightings) {
            if ("accepted".equals(sighting.status)) {
                player.readStreamMessages.add(sighting.id);
            }
        }
        return Json.obj("success", 1, "msg", "All messages read.");
    }

    private static Model.Message own(Player player, int id) {
        for (Model.Message message : player.messages) {
            if (message.id == id) {
                return message;
            }
        }
        return null;
    }

    private static boolean inStream(GameState s, int id) {
        for (Model.Sighting sighting : s.sightings) {
            if (sighting.id == id && "accepted".equals(sighting.status)) {
                return true;
            }
        }
        return false;
    }

    /** A sighting's "yyyy-MM-dd HH:mm:ss" date in milliseconds. */
    private static long time(String date) {
        try {
            return ChallengePaths.format("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
