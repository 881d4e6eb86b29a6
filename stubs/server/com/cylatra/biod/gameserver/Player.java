/* Game-server stand-in: a player's own state (account, gold, experience, gear, categories, messages). */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Player {

    final int id;
    final String email;
    String password;
    String fullname;
    String about = "";
    /** Server path of the profile picture, or null. */
    String profilePic;
    String userType = "regular";
    double lat;
    double lng;
    long gold;
    int score;
    /** All experience earned; the level follows from it. */
    int xp;
    Model.OwnedItem equipment;
    Model.OwnedItem transport;
    /** Owned items not in use. */
    final List<Model.OwnedItem> storage = new ArrayList<>();
    /** The categories the player has added. */
    final Set<Integer> categoryIds = new LinkedHashSet<>();
    final List<Model.Message> messages = new ArrayList<>();
    final Set<Integer> readAdminMessages = new HashSet<>();
    /** Quests as the app's data.Quest JSON. */
    final List<Map<String, Object>> createdQuests = new ArrayList<>();
    final List<Map<String, Object>> joinedQuests = new ArrayList<>();
    String shareableToken;
    boolean joinedClan;
    int clanUnread;
    int headToHeadUnread;
    int challengeCount;
    /** How often a new password was asked for. */
    int passwordRequests;
    /* iNaturalist (issue 6): the login of the linked iNaturalist account, or null. */
    String inatLogin;

    Player(int id, String email, String password, String fullname) {
        this.id = id;
        this.email = email;
        this.password = password;
        this.fullname = fullname;
    }

    /** Level n takes 100 * n experience to finish: level 2 starts at 100, level 3 at 300... */
    int level() {
        int level = 1;
        while (xp >= levelStart(level + 1)) {
            level++;
        }
        return level;
    }

    static int levelStart(int level) {
        return 50 * level * (level - 1);
    }

    int xpInLevel() {
        return xp - levelStart(level());
    }

    int xpForNextLevel() {
        return levelStart(level() + 1) - levelStart(level());
    }

    int unreadMessages() {
        int count = 0;
        for (Model.Message message : messages) {
            if (!message.read) {
                count++;
            }
        }
        return count;
    }
}
