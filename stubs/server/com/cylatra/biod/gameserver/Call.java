/* Game-server stand-in: one request as the handlers read it (parameters, uploaded files, the player's key). */
package com.cylatra.biod.gameserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * WebService sends GET parameters in the query and POST/PUT/DELETE parameters as form fields, or
 * as multipart fields and files for uploads; all of them end up in {@link #params}.
 */
final class Call {

    final String method;
    /** The decoded path, without the query. */
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, Multipart.Part> files = new LinkedHashMap<>();
    final Map<String, String> pathParams = new HashMap<>();
    private final List<String> authKeys;
    /** The calling player on player paths (see Routes.player), else null. */
    Player player;

    private Call(String method, String path, List<String> authKeys) {
        this.method = method;
        this.path = path;
        this.authKeys = authKeys;
    }

    static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestMethod().toUpperCase(), exchange.getRequestURI().getPath(),
                exchange.getRequestHeaders().get("X-AUTH-KEY"));
        addEncoded(call.params, exchange.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            for (Multipart.Part part : Multipart.parse(body, type)) {
                if (part.fileName != null) {
                    call.files.put(part.name, part);
                } else {
                    call.params.put(part.name, part.text());
                }
            }
        } else if (body.length > 0) {
            addEncoded(call.params, new String(body, StandardCharsets.UTF_8));
        }
        return call;
    }

    /** The player's key; when the header came more than once, the last one (WebService adds its preferred key last). */
    String authKey() {
        return authKeys == null || authKeys.isEmpty() ? null : authKeys.get(authKeys.size() - 1);
    }

    /** A parameter, trimmed; null when missing or empty. */
    String param(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        return value.trim();
    }

    /** A parameter that must be given, else a 400 answer naming it. */
    String required(String name) throws HttpError {
        String value = param(name);
        if (value == null) {
            throw new HttpError(400, "Please provide " + name + ".");
        }
        return value;
    }

    /** A number parameter, or the fallback when it is missing or not a number. */
    double number(String name, double fallback) {
        try {
            String value = param(name);
            return value == null ? fallback : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    int integer(String name, int fallback) {
        return (int) number(name, fallback);
    }

    private static void addEncoded(Map<String, String> into, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
