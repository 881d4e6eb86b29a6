/* Game-server stand-in: accounts (login, forgotten password, registration, name check, terms). */
package com.cylatra.biod.gameserver;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Read by LoginActivity (login, forgot password), signup.Step3Fragment and RegisterActivity
 * (register, find, agreement): success is the integer 1, and a login or registration answer
 * carries auth_token, user_id, msg and agreement (the welcome text the dashboard shows once).
 */
final class AccountPaths {

    private AccountPaths() {
    }

    static void register(Routes routes, GameState s) {
        routes.open("POST", "/api/login", call -> login(s, call));
        routes.open("POST", "/api/forgot_password", call -> forgotPassword(s, call));
        routes.open("POST", "/api/register", call -> registerPlayer(s, call));
        routes.open("GET", "/api/user/find/{name}", call -> playersNamed(s, call.pathParams.get("name")));
        routes.open("GET", "/api/agreement", call -> Json.obj("success", 1, "agreement", Seed.TERMS_HTML));
    }

    /** login_type "regular" with email and password; the password must be the one registered. */
    private static Map<String, Object> login(GameState s, Call call) throws HttpError {
        String type = call.param("login_type");
        if (!"regular".equals(type)) {
            throw new HttpError(400, "This kind of login is not available here; please log in with your email.");
        }
        String email = call.required("email");
        String password = call.required("password");
        Player player = s.playerByEmail(email);
        if (player == null || !player.password.equals(password)) {
            throw new HttpError(401, "Invalid email or password.");
        }
        return signedIn(s, player, "Welcome back, " + player.fullname + "!");
    }

    private static Map<String, Object> forgotPassword(GameState s, Call call) throws HttpError {
        String email = call.required("email");
        Player player = s.playerByEmail(email);
        if (player == null) {
            throw new HttpError(404, "No player is registered with " + email + ".");
        }
        player.passwordRequests++;
        return Json.obj("success", 1, "msg", "Password sent to " + player.email + ".");
    }

    /** Multipart: email, lat, lng, fullname, password and an optional file profile_pic. */
    private static Map<String, Object> registerPlayer(GameState s, Call call) throws HttpError {
        String email = call.required("email");
        String fullname = call.required("fullname");
        String password = call.required("password");
        if (!email.contains("@")) {
            throw new HttpError(400, "Please enter a valid email address.");
        }
        if (password.length() < 5) {
            throw new HttpError(400, "Passwords need at least 5 characters.");
        }
        if (s.playerByEmail(email) != null) {
            throw new HttpError(400, "This email is already registered.");
        }
        if (!s.playersNamed(fullname).isEmpty()) {
            throw new HttpError(400, "Your name is taken. Your name should be unique.");
        }
        Player player = s.newPlayer(email, password, fullname);
        player.lat = call.number("lat", 0);
        player.lng = call.number("lng", 0);
        Multipart.Part picture = call.files.get("profile_pic");
        if (picture != null && picture.data.length > 0) {
            String path = "/images/uploads/" + player.id + extension(picture.fileName);
            String type = picture.contentType != null ? picture.contentType
                    : URLConnection.guessContentTypeFromName(path);
            s.images.put(path, new Model.StoredImage(type != null ? type : "image/jpeg", picture.data));
            player.profilePic = path;
        }
        return signedIn(s, player, "Welcome, " + player.fullname + "!");
    }

    /** The players of that name (names are unique, so none or one): the signup name check. */
    private static List<Object> playersNamed(GameState s, String name) {
        List<Object> found = new ArrayList<>();
        for (Player player : s.playersNamed(name)) {
            found.add(Json.obj("id", player.id, "fullname", player.fullname));
        }
        return found;
    }

    private static Map<String, Object> signedIn(GameState s, Player player, String msg) {
        return Json.obj(
                "success", 1,
                "msg", msg,
                "user_id", player.id,
                "auth_token", s.newKey(player),
                "agreement", Seed.WELCOME_HTML);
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
