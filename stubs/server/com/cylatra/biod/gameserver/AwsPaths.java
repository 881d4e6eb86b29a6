/* Game-server stand-in: the Amazon services of the app's picture upload (util.UploadImageAws), Cognito identities and S3, which can't be had here. */
package com.cylatra.biod.gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The AWS Android SDK's clients are pointed here (WebService.BASE_URL + "/cognito" and "/s3"):
 * <ul>
 * <li>Cognito identity (JSON, X-Amz-Target): GetId hands out a new identity of the pool, and
 * GetCredentialsForIdentity a fresh access key, secret and session token for a known identity.</li>
 * <li>S3, path style (/s3/bucket/key): HEAD and PUT of a bucket, PUT of an object (the SDK's
 * aws-chunked body is decoded; the ETag is the MD5 of the data, which the SDK checks) and of its
 * ACL, and GET of an object. Requests must be signed with an access key handed out here. An object
 * is kept with the server's uploads and served back at its path.</li>
 * </ul>
 * Signatures are not checked.
 */
final class AwsPaths {

    private final GameState state;
    private final SecureRandom random = new SecureRandom();
    /** Identity id by identity pool. */
    private final Map<String, Set<String>> identities = new HashMap<>();
    private final Set<String> accessKeys = new HashSet<>();
    private final Set<String> buckets = new HashSet<>();

    private AwsPaths(GameState state) {
        this.state = state;
    }

    static void register(HttpServer http, GameState state) {
        AwsPaths aws = new AwsPaths(state);
        http.createContext("/cognito", exchange -> aws.answer(exchange, true));
        http.createContext("/s3/", exchange -> aws.answer(exchange, false));
    }

    private void answer(HttpExchange exchange, boolean cognito) throws IOException {
        try {
            synchronized (state) {
                if (cognito) {
                    cognito(exchange);
                } else {
                    s3(exchange);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void cognito(HttpExchange exchange) throws IOException {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        JsonObject request = JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        if (target.endsWith(".GetId")) {
            String identityId = "us-east-2:" + UUID.randomUUID();
            // Any IdentityPoolId is accepted and gets a set here, and the id always starts with
            // us-east-2, whereas Cognito answers ResourceNotFoundException for a pool it does not
            // have and takes the id's region from the pool.
            identities.computeIfAbsent(request.get("IdentityPoolId").getAsString(), pool -> new HashSet<>()).add(identityId);
            cognitoAnswer(exchange, 200, Json.obj("IdentityId", identityId));
        } else if (target.endsWith(".GetCredentialsForIdentity")) {
            String identityId = request.get("IdentityId").getAsString();
            boolean known = false;
            for (Set<String> ids : identities.values()) {
                known |= ids.contains(identityId);
            }
            if (!known) {
                cognitoAnswer(exchange, 400, Json.obj("__type", "ResourceNotFoundException",
                        "message", "Identity '" + identityId + "' not found."));
                return;
            }
            // The key is kept for as long as the server runs and is still accepted after the
            // Expiration sent with it, whereas S3 rejects requests made with expired credentials.
            String accessKey = "ASIA" + token(8).toUpperCase();
            accessKeys.add(accessKey);
            cognitoAnswer(exchange, 200, Json.obj("IdentityId", identityId, "Credentials", Json.obj(
                    "AccessKeyId", accessKey,
                    "SecretKey", token(20),
                    "SessionToken", token(32),
                    "Expiration", System.currentTimeMillis() / 1000 + 3600)));
        } else {
            cognitoAnswer(exchange, 400, Json.obj("__type", "UnknownOperationException", "message", target));
        }
    }

    private void cognitoAnswer(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        send(exchange, status, "application/x-amz-json-1.1", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void s3(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring("/s3/".length()).split("/", 2);
        String bucket = parts[0];
        String key = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null;
        // Any GET of an object is answered without a signature, whereas S3 answers 403
        // AccessDenied to an unsigned GET of an object that is not public; an object in a bucket
        // never created gives NoSuchKey here, where S3 gives NoSuchBucket.
        if ("GET".equals(method) && key != null) {
            Model.StoredImage object = state.images.get(path);
            if (object == null) {
                s3Error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                send(exchange, 200, object.contentType, object.data);
            }
            return;
        }
        if (!signed(exchange)) {
            s3Error(exchange, 403, "InvalidAccessKeyId", "The AWS Access Key Id you provided does not exist in our records.");
            return;
        }
        if ("HEAD".equals(method) && key == null) {
            exchange.sendResponseHeaders(buckets.contains(bucket) ? 200 : 404, -1);
        } else if ("PUT".equals(method) && key == null) {
            body(exchange);
            buckets.add(bucket);
            exchange.getResponseHeaders().set("Location", "/" + bucket);
            exchange.sendResponseHeaders(200, -1);
        } else if ("PUT".equals(method) && !buckets.contains(bucket)) {
            s3Error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.");
        } else if ("PUT".equals(method) && exchange.getRequestURI().getRawQuery() != null
                && exchange.getRequestURI().getRawQuery().startsWith("acl")) {
            body(exchange);
            if (!state.images.containsKey(path)) {
                s3Error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
            } else {
                exchange.sendResponseHeaders(200, -1);
            }
        } else if ("PUT".equals(method)) {
            byte[] data = body(exchange);
            String encoding = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Encoding"));
            String payload = String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"));
            if (encoding.contains("aws-chunked") || payload.startsWith("STREAMING-")) {
                data = unchunk(data);
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // With no Content-Type the object is stored as application/octet-stream, whereas S3
            // stores binary/octet-stream.
            state.images.put(path, new Model.StoredImage(type != null ? type : "application/octet-stream", data));
            exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
            exchange.sendResponseHeaders(200, -1);
        } else {
            s3Error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    /** True when the request is signed with an access key handed out by GetCredentialsForIdentity. */
    private boolean signed(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.contains("Credential=")) {
            return false;
        }
        String credential = authorization.substring(authorization.indexOf("Credential=") + "Credential=".length());
        // Only the access key id before the first slash after Credential= is looked up; the
        // x-amz-security-token header is never compared with the SessionToken handed out, as S3
        // does.
        return accessKeys.contains(credential.substring(0, Math.max(0, credential.indexOf('/'))));
    }

    private void s3Error(HttpExchange exchange, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>"
                + message + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
        if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            send(exchange, status, "application/xml", xml);
        }
    }

    /**
     * Decodes an aws-chunked body: chunks of "hex-size;chunk-signature=...\r\n" + data + "\r\n",
     * ending with a chunk of size 0.
     */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = at;
            while (lineEnd + 1 < body.length && !(body[lineEnd] == '\r' && body[lineEnd + 1] == '\n')) {
                lineEnd++;
            }
            String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";", 2)[0].trim(), 16);
            if (size == 0) {
                break;
            }
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
        }
        return data.toByteArray();
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
