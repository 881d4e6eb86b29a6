/* Game-server stand-in: everything the server knows, in memory (filled by Seed, changed by the paths). */
package com.cylatra.biod.gameserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class GameState {

    /** "http://127.0.0.1:&lt;port&gt;". */
    String baseUrl;

    final Map<Integer, Player> players = new LinkedHashMap<>();
    final List<Model.Category> categories = new ArrayList<>();
    final List<Model.Species> species = new ArrayList<>();
    final List<Model.ShopItem> shopItems = new ArrayList<>();
    final List<Model.Location> locations = new ArrayList<>();
    final List<Model.AdminMessage> adminMessages = new ArrayList<>();
    /** Uploaded images by server path. */
    final Map<String, Model.StoredImage> images = new HashMap<>();
    /* Head-to-head challenges and their chat rooms (ChallengePaths) */
    ChallengePaths challengePaths;

    private final Map<String, Player> playersByKey = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastId = 100;

    /** A new id, unique across everything the server makes. */
    int nextId() {
        return ++lastId;
    }

    /** The absolute URL of a server path; null stays null. */
    String url(String path) {
        return path == null ? null : baseUrl + path;
    }

    /** A new player with the starting gold, gear, categories and a welcome message. */
    Player newPlayer(String email, String password, String fullname) {
        Player player = new Player(nextId(), email, password, fullname);
        player.gold = Seed.STARTING_GOLD;
        player.equipment = own(Seed.STARTER_EQUIPMENT_ID);
        player.transport = own(Seed.STARTER_TRANSPORT_ID);
        for (int categoryId : Seed.STARTER_CATEGORY_IDS) {
            player.categoryIds.add(categoryId);
        }
        player.shareableToken = token(8);
        player.messages.add(new Model.Message(nextId(), "welcome", "Welcome to the game, " + fullname + "!",
                System.currentTimeMillis(), 0));
        players.put(player.id, player);
        return player;
    }

    Model.OwnedItem own(int shopItemId) {
        return new Model.OwnedItem(nextId(), shopItem(shopItemId));
    }

    /** A new random auth key for the player; earlier keys stay valid. */
    String newKey(Player player) {
        String key = token(20);
        playersByKey.put(key, player);
        return key;
    }

    Player playerForKey(String key) {
        return key == null ? null : playersByKey.get(key);
    }

    /* Profile and settings (ProfilePaths): logging out and deleting an account. */

    /** The key stops working; an unknown or missing key changes nothing. */
    void dropKey(String key) {
        if (key != null) {
            playersByKey.remove(key);
        }
    }

    /** The player, their keys and their sightings are gone. */
    void deletePlayer(Player player) {
        players.remove(player.id);
        playersByKey.values().removeIf(keyed -> keyed == player);
        sightings.removeIf(sighting -> sighting.owner == player);
    }

    Player playerByEmail(String email) {
        for (Player player : players.values()) {
            if (player.email.equalsIgnoreCase(email.trim())) {
                return player;
            }
        }
        return null;
    }

    List<Player> playersNamed(String name) {
        List<Player> named = new ArrayList<>();
        for (Player player : players.values()) {
            if (player.fullname.equalsIgnoreCase(name.trim())) {
                named.add(player);
            }
        }
        return named;
    }

    /** 1 for the highest score; equal scores share a rank. */
    int rank(Player player) {
        int rank = 1;
        for (Player other : players.values()) {
            if (other.score > player.score) {
                rank++;
            }
        }
        return rank;
    }

    Model.ShopItem shopItem(int id) {
        for (Model.ShopItem item : shopItems) {
            if (item.id == id) {
                return item;
            }
        }
        throw new IllegalArgumentException("No shop item " + id);
    }

    Model.Category category(int id) {
        for (Model.Category category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        throw new IllegalArgumentException("No category " + id);
    }

    Model.Species species(String id) {
        for (Model.Species one : species) {
            if (one.id.equals(id)) {
                return one;
            }
        }
        throw new IllegalArgumentException("No species " + id);
    }

    /* ---- The sighting store: seeded and submitted sightings (new sightings; the collection,
     * identification and featured-sighting paths read and change it) ---- */

    /** Every sighting, in the order it came in. */
    final List<Model.Sighting> sightings = new ArrayList<>();

    /** Stores a new sighting under a new id; its images are added by the caller. */
    Model.Sighting addSighting(Player owner, Model.Species species, Model.Category category, double lat, double lng,
                               String location, String date) {
        Model.Sighting sighting = new Model.Sighting(nextId(), owner, species, category, lat, lng, location, date);
        sightings.add(sighting);
        return sighting;
    }

    List<Model.Sighting> sightingsOf(Player player) {
        List<Model.Sighting> own = new ArrayList<>();
        for (Model.Sighting sighting : sightings) {
            if (sighting.owner == player) {
                own.add(sighting);
            }
        }
        return own;
    }

    /** Distinct species among the player's accepted sightings. */
    int uniqueSpecies(Player player) {
        Set<String> ids = new HashSet<>();
        for (Model.Sighting sighting : sightingsOf(player)) {
            if ("accepted".equals(sighting.status) && sighting.species != null) {
                ids.add(sighting.species.id);
            }
        }
        return ids.size();
    }

    /** The player's sightings submitted today (dates are "yyyy-MM-dd HH:mm:ss", GMT+10). */
    int sightingsToday(Player player) {
        String today = ChallengePaths.format("yyyy-MM-dd").format(new Date());
        int count = 0;
        for (Model.Sighting sighting : sightingsOf(player)) {
            if (sighting.date.startsWith(today)) {
                count++;
            }
        }
        return count;
    }

    /** The sightings the player may still submit today without paying for them. */
    int freeSightingsLeftToday(Player player) {
        return Math.max(0, Seed.SIGHTING_LIMIT_PER_DAY - sightingsToday(player));
    }

    /* ---- end of the sighting store ---- */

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
