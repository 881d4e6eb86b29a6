/* Game-server stand-in (the real game server can't be had): the JDK's HTTP server on 127.0.0.1, state in memory. */
package com.cylatra.biod.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plain stand-in for the game's server, so that the app's code runs end to end. It listens on
 * 127.0.0.1 at a free port and answers the app's paths (see the *Paths classes) with the JSON
 * shapes the app's parsing code reads, computed from what it was sent. Tests point the app at it
 * with {@code WebService.BASE_URL = server.baseUrl()}.
 */
public final class GameServer {

    /** The seed player, who exists from the start so tests can log in without registering. */
    public static final String SEED_EMAIL = Seed.PLAYER_EMAIL;
    public static final String SEED_PASSWORD = Seed.PLAYER_PASSWORD;
    /** The iNaturalist account the stand-in knows, whose observations the seed player can import. */
    public static final String INAT_EMAIL = NewSightingPaths.INAT_EMAIL;
    public static final String INAT_PASSWORD = NewSightingPaths.INAT_PASSWORD;

    /* Dashboard, comms and push: */
    /** A player with 120 gold, two unread messages and a quest nearby. */
    public static final String COMMS_EMAIL = DashboardSeed.PLAYER_EMAIL;
    public static final String COMMS_PASSWORD = DashboardSeed.PLAYER_PASSWORD;

    /* My collection: */
    /** A player with three sightings of two taxa (two pending) and one sighting found for them. */
    public static final String COLLECTOR_EMAIL = CollectionPaths.PLAYER_EMAIL;
    public static final String COLLECTOR_PASSWORD = CollectionPaths.PLAYER_PASSWORD;
    /* Head-to-head challenges: */
    /** Ada and Ben, level 5 players whose finished challenge Ada won. */
    public static final String ADA_EMAIL = ChallengePaths.ADA_EMAIL;
    public static final String ADA_PASSWORD = ChallengePaths.ADA_PASSWORD;
    public static final String BEN_EMAIL = ChallengePaths.BEN_EMAIL;
    public static final String BEN_PASSWORD = ChallengePaths.BEN_PASSWORD;

    private final HttpServer http;
    private final ExecutorService threads;
    private final GameState state = new GameState();
    private final Routes routes = new Routes();

    private GameServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        threads = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "game-server");
            thread.setDaemon(true);
            return thread;
        });
        state.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        Seed.fill(state);
        AccountPaths.register(routes, state);
        DashboardPaths.register(routes, state);
        SightingPaths.register(routes, state);
        LocationPaths.register(routes, state);
        ImagePaths.register(routes, state);
        QLabPaths.register(routes, state);
        BioquestPaths.register(routes, state);
        CommsPaths.register(routes, state);
        DashboardSeed.fill(state);
        ShopPaths.register(routes, state);
        ProfilePaths.register(routes, state);
        ClanPaths.register(routes, state);
        AwsPaths.register(http, state);
        /* Leaderboard, profiles and head-to-head challenges: */
        LeaderboardPaths.register(routes, state);
        ChallengePaths.register(routes, state);
        LeaderboardSeed.fill(state);
        QuestPaths.register(routes, state);
        NewSightingPaths.register(routes, state);
        SightingActionPaths.register(routes, state);
        CollectionPaths.register(routes, state);
        FeaturedPaths.register(routes, state);
        http.createContext("/", this::handle);
        http.setExecutor(threads);
    }

    /** Starts a new server with fresh seed state and returns it running. */
    public static GameServer start() {
        try {
            GameServer server = new GameServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("The game-server stand-in could not start", e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;", what WebService.BASE_URL is set to. */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** The push token the player's device registered (POST /api/user/registration_token), or null. */
    public String pushToken(String email) {
        synchronized (state) {
            Player player = state.playerByEmail(email);
            return player == null ? null : player.pushToken;
        }
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Call call = Call.read(exchange);
            Routes.Match match = routes.find(call.method, call.path);
            if (match == null) {
                System.err.println("GameServer: no path " + call.method + " " + call.path);
                throw new HttpError(404, "Not found: " + call.method + " " + call.path);
            }
            call.pathParams.putAll(match.pathParams);
            // One request at a time changes or reads the state.
            synchronized (state) {
                if (match.route.forPlayer) {
                    call.player = state.playerForKey(call.authKey());
                    if (call.player == null) {
                        throw new HttpError(401, "Not Authorized");
                    }
                }
                answer = match.route.handler.handle(call);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = Json.obj("success", 0, "msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = Json.obj("success", 0, "msg", "Server error: " + e);
        }
        byte[] body;
        String type;
        if (answer instanceof Model.StoredImage) {
            body = ((Model.StoredImage) answer).data;
            type = ((Model.StoredImage) answer).contentType;
        } else {
            body = Json.write(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
