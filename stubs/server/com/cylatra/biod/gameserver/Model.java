/* Game-server stand-in: the things its in-memory state holds besides players. */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Image paths are kept relative to the server ("/images/..."); {@link Shapes} hands them out
 * relative or absolute, as the app's code for each field expects.
 */
final class Model {

    private Model() {
    }

    static final class Category {
        final int id;
        final String name;
        final String description;
        final int levelFactor;
        final float sortValue;
        final String imagePath;

        Category(int id, String name, String description, int levelFactor, float sortValue) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.levelFactor = levelFactor;
            this.sortValue = sortValue;
            this.imagePath = "/images/categories/" + id + ".png";
        }
    }

    static final class Species {
        final String id;
        final String sname;
        final String cname;
        final int categoryId;
        final String imagePath;

        Species(String id, String sname, String cname, int categoryId) {
            this.id = id;
            this.sname = sname;
            this.cname = cname;
            this.categoryId = categoryId;
            this.imagePath = "/images/species/" + id + ".png";
        }
    }

    /** An item of the shop; type is "equipment", "transport" or "supply". */
    static final class ShopItem {
        final int id;
        final String title;
        final String type;
        /** The level of equipment, the days of a supply, the reach of a transport. */
        final int constraintValue;
        final int maxAllowed;
        final int requiredGold;
        final int depth;
        final String description;
        final int numSightings;
        final int requiredLevel;
        final String imagePath;

        ShopItem(int id, String title, String type, int constraintValue, int maxAllowed, int requiredGold,
                 int depth, String description, int numSightings, int requiredLevel) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.constraintValue = constraintValue;
            this.maxAllowed = maxAllowed;
            this.requiredGold = requiredGold;
            this.depth = depth;
            this.description = description;
            this.numSightings = numSightings;
            this.requiredLevel = requiredLevel;
            this.imagePath = "/images/shop/" + id + ".png";
        }
    }

    /** A shop item a player owns. */
    static final class OwnedItem {
        final int id;
        final ShopItem shop;
        int daysLeft;
        int sightingsLeft;
        String questTitle;

        OwnedItem(int id, ShopItem shop) {
            this.id = id;
            this.shop = shop;
            this.sightingsLeft = shop.numSightings;
            this.daysLeft = "supply".equals(shop.type) ? shop.constraintValue : 0;
        }
    }

    /** A place to visit (the app's data.Location). */
    static final class Location {
        final String id;
        final String name;
        final String instructions;
        final double lat;
        final double lng;
        final int level;
        final String imagePath;
        /* Quests and locations: the further photos of an added location (QuestPaths), image_2_url on. */
        final List<String> extraImagePaths = new ArrayList<>();

        Location(String id, String name, String instructions, double lat, double lng, int level) {
            this.id = id;
            this.name = name;
            this.instructions = instructions;
            this.lat = lat;
            this.lng = lng;
            this.level = level;
            this.imagePath = "/images/locations/" + id + ".png";
        }
    }

    static final class Sighting {
        final int id;
        final Player owner;
        Species species;
        /** Null until the sighting is categorised. */
        Category category;
        final double lat;
        final double lng;
        final String location;
        /** "yyyy-MM-dd HH:mm:ss". */
        final String date;
        /** "pending", "accepted", "rejected" or "closed". */
        String status;
        boolean featured;
        int goldReceived;
        String note;
        final List<String> imagePaths = new ArrayList<>();
        /** Ids of the players who follow this sighting. */
        final Set<Integer> followers = new HashSet<>();
        /* New sightings: what a submission carries besides the above. */
        /** The name typed in (or iNaturalist's) when no listed species was chosen, else null. */
        String speciesText;
        /** The field notes as the app sends them (bonus_values JSON), or null. */
        String bonusValues;
        boolean gallery;
        boolean manualLocation;
        boolean obscuredLocation;
        /** Server path of the video of a video sighting, else null. */
        String videoPath;
        /** When the organism was seen, "yyyy-MM-dd HH:mm:ss"; the submission date when not given. */
        String takenDate;
        /* Identify, challenge, boost, experts (SightingActionPaths): */
        /** The owner's own ID ("" for none). */
        String yourId = "";
        int depth;
        int speed;
        int rewardFactor;
        /** True when its verified ID may be challenged; challenger is who did. */
        boolean challengeable;
        Player challenger;
        String challengeSpecies;
        int challengeCategoryId;
        String challengeNotes;
        /** The expert levels one can ask to look at it. */
        final List<Integer> expertLevels = new ArrayList<>();
        /** The experts asked (data.ExpertModel), with their verification once given. */
        final List<java.util.Map<String, Object>> expertComments = new ArrayList<>();
        /* My collection (CollectionPaths): */
        /** Archived by its owner: gone from the owner's lists. */
        boolean archived;
        /** Days bought to keep the sighting open for identification longer. */
        int extraDays;
        /** Ids of the players this sighting was found for (their "Found for me" tab). */
        final Set<Integer> foundFor = new HashSet<>();
        /* Featured sightings (identify, categorise): */
        /** Other players' identifications (sciname, ratings, comment), by player id. */
        final Map<Integer, Map<String, Object>> identifications = new LinkedHashMap<>();
        /** Ids of the players who categorised this sighting. */
        final Set<Integer> categorisedBy = new HashSet<>();

        Sighting(int id, Player owner, Species species, Category category, double lat, double lng,
                 String location, String date) {
            this.id = id;
            this.owner = owner;
            this.species = species;
            this.category = category;
            this.lat = lat;
            this.lng = lng;
            this.location = location;
            this.date = date;
            this.imagePaths.add("/images/sightings/" + id + ".png");
        }
    }

    /** A message from the game's team, shown on the dashboard until the player ticks "got it". */
    static final class AdminMessage {
        final int id;
        final String title;
        /** HTML. */
        final String text;

        AdminMessage(int id, String title, String text) {
            this.id = id;
            this.title = title;
            this.text = text;
        }
    }

    /** A message to one player (the app's data.Message). */
    static final class Message {
        final int id;
        final String type;
        final String title;
        final long dttm;
        /** Id of the sighting, quest or user the message is about, 0 for none. */
        final int dataId;
        boolean read;
        /* Comms (dashboard and messages area): */
        /** The sender: a player's id, -1 for the game's team, 0 (the default) for the game itself. */
        int senderId;
        /** The HTML body; null for a message whose title says it all. */
        String text;

        Message(int id, String type, String title, long dttm, int dataId) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.dttm = dttm;
            this.dataId = dataId;
        }
    }

    /** Image bytes the server answers with: an upload, or the placeholder. */
    static final class StoredImage {
        final String contentType;
        final byte[] data;

        StoredImage(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }
}
