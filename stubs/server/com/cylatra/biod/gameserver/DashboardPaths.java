/* Game-server stand-in: the dashboard's paths (the player's state, admin message, lock data, unread counts). */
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
    }

    /** {lat, lng, nearest_quest_dashboard}: the player's position is kept, the answer is data.UserInfo. */
    private static Map<String, Object> dashboard(GameState s, Call call) {
        if (call.param("lat") != null && call.param("lng") != null) {
            call.player.lat = call.number("lat", call.player.lat);
            call.player.lng = call.number("lng", call.player.lng);
        }
        return Shapes.userInfo(s, call.player);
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
