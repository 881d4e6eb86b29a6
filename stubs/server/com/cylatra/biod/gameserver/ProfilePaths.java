/* Game-server stand-in: the player's profile, password, preferences, account, logout and the FAQ. */
package com.cylatra.biod.gameserver;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Read by UserDetailActivity (profile, latest sightings), UpdateProfileActivity (profile update,
 * password change), SettingsActivity (preferences, collection data, deleting all messages,
 * account deletion), InaturalistLoginActivity (the player's iNaturalist account),
 * BaseSlidingActivity.logout and HelpActivity (the FAQ, served as HTML: the screen loads the body
 * as it is into a WebView).
 */
final class ProfilePaths {

    /** The FAQ page (GET /api/faq). */
    static final String FAQ_HTML = "<h2>Frequently asked questions</h2>"
            + "<h3>How do I earn gold?</h3><p>Submit sightings: each one the community accepts earns gold, "
            + "and rare species earn more.</p>"
            + "<h3>Who identifies my sightings?</h3><p>Other players suggest names, and experts in each "
            + "category confirm them.</p>"
            + "<h3>Can I hide where I saw something?</h3><p>Yes: turn on \"Obscure location\" in Settings "
            + "and your sightings' places are shown only roughly.</p>";

    private ProfilePaths() {
    }

    static void register(Routes routes, GameState s) {
        // One's own profile is where UpdateProfileActivity is opened from
        routes.player("POST", "/api/user/profile", call -> updateProfile(s, call));
        routes.player("POST", "/api/user/change_password", call -> changePassword(call));
        routes.player("GET", "/api/user/preferences", call -> preferences(call.player));
        routes.player("POST", "/api/user/preference/update", call -> updatePreferences(call));
        routes.player("POST", "/api/profile/send_collection_data", call -> sendCollectionData(s, call.player));
        routes.player("POST", "/api/messages/mark_delete_all", call -> {
            int deleted = call.player.messages.size();
            call.player.messages.clear();
            return Json.obj("success", 1, "msg", deleted + " messages deleted.");
        });
        routes.player("POST", "/api/user/{id}/delete_account", call -> deleteAccount(s, call));
        // Logging out with a key that no longer works (a deleted account) still logs out
        routes.open("GET", "/api/user/logout", call -> {
            s.dropKey(call.authKey());
            return Json.obj("success", 1, "msg", "Logged out.");
        });
        // Bytes with their type, as the images are: the FAQ is an HTML page, not JSON
        routes.open("GET", "/api/faq", call -> new Model.StoredImage("text/html; charset=utf-8",
                FAQ_HTML.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Multipart: fullname, about (left out when empty, which clears it) and an optional file
     * profile_pic. The answer is the player's data.UserInfo.
     */
    private static Map<String, Object> updateProfile(GameState s, Call call) throws HttpError {
        if (call.param("equipment_id") != null || call.param("transport_id") != null) {
            return ShopPaths.changeGear(call);
        }
        Player player = call.player;
        String fullname = call.required("fullname");
        for (Player other : s.playersNamed(fullname)) {
            if (other != player) {
                throw new HttpError(400, "Your name is taken. Your name should be unique.");
            }
        }
        player.fullname = fullname;
        player.about = call.param("about") != null ? call.param("about") : "";
        Multipart.Part picture = call.files.get("profile_pic");
        if (picture != null && picture.data.length > 0) {
            String path = "/images/uploads/" + player.id + "-" + s.nextId() + extension(picture.fileName);
            String type = picture.contentType != null ? picture.contentType
                    : URLConnection.guessContentTypeFromName(path);
            s.images.put(path, new Model.StoredImage(type != null ? type : "image/jpeg", picture.data));
            player.profilePic = path;
        }
        return Shapes.userInfo(s, player);
    }

    /** {old_passwd, new_passwd}: the old password must be the player's. */
    private static Map<String, Object> changePassword(Call call) throws HttpError {
        String oldPassword = call.required("old_passwd");
        String newPassword = call.required("new_passwd");
        if (!call.player.password.equals(oldPassword)) {
            throw new HttpError(400, "Your old password is not correct.");
        }
        if (newPassword.length() < 5) {
            throw new HttpError(400, "Passwords need at least 5 characters.");
        }
        call.player.password = newPassword;
        return Json.obj("success", 1, "msg", "Password changed.");
    }

    /** The four switches of the settings screen and the player's iNaturalist login. */
    private static Map<String, Object> preferences(Player player) {
        return Json.obj(
                "success", 1,
                "obscure_location", player.obscureLocation,
                "use_for_ai", player.useForAi,
                "notify_device", player.notifyDevice,
                "notify_email", player.notifyEmail,
                "real_inat_login", player.inatLogin);
    }

    /** Each of the four preferences that is sent, as "true" or "false". */
    private static Map<String, Object> updatePreferences(Call call) {
        Player player = call.player;
        player.obscureLocation = flag(call, "obscure_location", player.obscureLocation);
        player.useForAi = flag(call, "use_for_ai", player.useForAi);
        player.notifyDevice = flag(call, "notify_device", player.notifyDevice);
        player.notifyEmail = flag(call, "notify_email", player.notifyEmail);
        return preferences(player);
    }

    /** The collection goes out by email: here the request is counted. */
    private static Map<String, Object> sendCollectionData(GameState s, Player player) {
        player.collectionDataRequests++;
        return Json.obj("success", 1, "msg", s.sightingsOf(player).size() + " sightings will be emailed to "
                + player.email + ".");
    }

    /** Only the player's own account can be deleted; its keys stop working. */
    private static Map<String, Object> deleteAccount(GameState s, Call call) throws HttpError {
        if (!String.valueOf(call.player.id).equals(call.pathParams.get("id"))) {
            throw new HttpError(403, "You can only delete your own account.");
        }
        s.deletePlayer(call.player);
        return Json.obj("success", 1, "msg", "Your account has been deleted.");
    }

    private static boolean flag(Call call, String name, boolean current) {
        String value = call.param(name);
        return value == null ? current : Boolean.parseBoolean(value);
    }

    private static String extension(String fileName) {
        String lower = fileName == null ? "" : fileName.toLowerCase(Locale.ENGLISH);
        for (String known : new String[]{".png", ".jpg", ".jpeg", ".gif", ".webp"}) {
            if (lower.endsWith(known)) {
                return known;
            }
        }
        return ".jpg";
    }
}
