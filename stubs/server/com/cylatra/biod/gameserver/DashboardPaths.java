/* Game-server stand-in: the dashboard's paths (the player's state, nearest quest, admin message, lock data, unread counts, push token). */
package com.cylatra.biod.gameserver;

import java.util.Map;

/**
 * Read by DashboardActivity and BaseSlidingActivity. All are the player's own paths, so they need
 * the player's X-AUTH-KEY.
 */
final class DashboardPaths {

    private DashboardPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.player("GET", "/api/user/new_dashboard", call -> dashboard(s, call));
        routes.player("GET", "/api/user/dashboard/message", call -> adminMessage(s, call.player));
        routes.player("PUT", "/api/user/dashboard/message", call -> readAdminMessage(s, call));
        routes.player("GET", "/api/user/get_lock_data", call -> Shapes.lockData(call.player));
        routes.player("GET", "/api/messages/count", call -> counts(call.player));
        routes.player("POST", "/api/user/registration_token", call -> pushToken(call));
        routes.player("POST", "/api/quest/{id}/alert/viewed", call -> alertViewed(s, call));
    }

    /** {lat, lng, nearest_quest_dashboard}: the player's position is kept, the answer is data.UserInfo. */
    private static Map<String, Object> dashboard(GameState s, Call call) {
        if (call.param("lat") != null && call.param("lng") != null) {
            call.player.lat = call.number("lat", call.player.lat);
            call.player.lng = call.number("lng", call.player.lng);
        }
        Map<String, Object> answer = Shapes.userInfo(s, call.player);
        if ("true".equals(call.param("nearest_quest_dashboard"))) {
            answer.put("nearest_quest", nearestQuest(s, call.player));
        }
        return answer;
    }

    /**
     * The open quest of another player nearest to the player, in a category the player has added,
     * that the player has neither joined nor seen the alert of; null for none.
     */
    private static Map<String, Object> nearestQuest(GameState s, Player player) {
        Map<String, Object> nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (Player creator : s.players.values()) {
            if (creator == player) {
                continue;
            }
            for (Map<String, Object> quest : creator.createdQuests) {
                int id = ((Number) quest.get("id")).intValue();
                Object category = quest.get("category_id");
                if (!"active".equals(quest.get("status")) || player.viewedQuestAlerts.contains(id)
                        || hasJoined(player, id) || category == null
                        || !player.categoryIds.contains(((Number) category).intValue())) {
                    continue;
                }
                double km = distanceKm(player.lat, player.lng, ((Number) quest.get("lat")).doubleValue(),
                        ((Number) quest.get("lng")).doubleValue());
                if (km < nearestKm) {
                    nearestKm = km;
                    nearest = quest;
                }
            }
        }
        return nearest;
    }

    private static boolean hasJoined(Player player, int questId) {
        for (Map<String, Object> quest : player.joinedQuests) {
            if (((Number) quest.get("id")).intValue() == questId) {
                return true;
            }
        }
        return false;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {android_token}: the device push messages for the player go to. */
    private static Map<String, Object> pushToken(Call call) throws HttpError {
        call.player.pushToken = call.required("android_token");
        return Json.obj("success", 1, "msg", "Registration token saved.");
    }

    /** The player has seen the nearest-quest alert of quest {id}: it is not offered again. */
    private static Map<String, Object> alertViewed(GameState s, Call call) throws HttpError {
        String id = call.pathParams.get("id");
        for (Player creator : s.players.values()) {
            for (Map<String, Object> quest : creator.createdQuests) {
                int questId = ((Number) quest.get("id")).intValue();
                if (String.valueOf(questId).equals(id)) {
                    call.player.viewedQuestAlerts.add(questId);
                    return Json.obj("success", 1, "msg", "Quest alert viewed.");
                }
            }
        }
        throw new HttpError(404, "No such quest.");
    }

    /** The first admin message the player has not confirmed as read: {id, title, text}, or {} for none. */
    private static Map<String, Object> adminMessage(GameState s, Player player) {
        for (Model.AdminMessage message : s.adminMessages) {
            if (!player.readAdminMessages.contains(message.id)) {
                return Json.obj("id", message.id, "title", message.title, "text", message.text);
            }
        }
        return Json.obj();
    }

    /** {id, status}: status "true" confirms the message as read, so it is not shown again. */
    private static Map<String, Object> readAdminMessage(GameState s, Call call) throws HttpError {
        int id = call.integer("id", -1);
        for (Model.AdminMessage message : s.adminMessages) {
            if (message.id == id) {
                boolean read = "true".equalsIgnoreCase(call.param("status"));
                if (read) {
                    call.player.readAdminMessages.add(id);
                }
                return Json.obj("success", 1, "msg", read ? "Message marked as read." : "Message kept.");
            }
        }
        throw new HttpError(404, "No such message.");
    }

    private static Map<String, Object> counts(Player player) {
        return Json.obj(
                "success", 1,
                "message_count", player.unreadMessages(),
                "clan_count", player.clanUnread,
                "head_to_head_unread_count", player.headToHeadUnread,
                "headtohead_join_cost", Seed.HEADTOHEAD_JOIN_COST,
                "headtohead_win_amount", Seed.HEADTOHEAD_WIN_AMOUNT);
    }
}
