/* Game-server stand-in: seed data of the leaderboard and profiles (three players with known scores, two of them busy this week). */
package com.cylatra.biod.gameserver;

import java.util.Date;
import java.util.Locale;

/**
 * Overall (score): Bruno Keller 4200, Ada Brennan 3100, Cleo Park 900. This week (gold from the
 * last seven days' sightings): Cleo Park 90, Ada Brennan 60, Bruno Keller 20; Bruno's big find of
 * last year does not count this week.
 */
final class LeaderboardSeed {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    private LeaderboardSeed() {
    }

    /** Runs after Seed.fill: the species and categories are there. */
    static void fill(GameState s) {
        Player ada = player(s, "ada.brennan@example.com", "Ada Brennan", 3100, 2600, 400);
        ada.about = "Wetland birds and the odd dragonfly.";
        ada.profilePic = "/images/users/" + ada.id + ".png";
        ada.categoryIds.add(4);
        sighting(s, ada, "sp-3", "loc-3", 1, 20);
        sighting(s, ada, "sp-2", "loc-4", 2, 20);
        sighting(s, ada, "sp-7", "loc-4", 3, 20);

        Player bruno = player(s, "bruno.keller@example.com", "Bruno Keller", 4200, 3000, 700);
        sighting(s, bruno, "sp-5", "loc-1", 4, 20);
        sighting(s, bruno, "sp-8", "loc-1", 400, 200);

        Player cleo = player(s, "cleo.park@example.com", "Cleo Park", 900, 600, 150);
        sighting(s, cleo, "sp-6", "loc-2", 1, 50);
        sighting(s, cleo, "sp-9", "loc-2", 5, 40);
    }

    private static Player player(GameState s, String email, String fullname, int score, int xp, long gold) {
        Player player = s.newPlayer(email, fullname.split(" ")[0].toLowerCase(Locale.ENGLISH) + "-" + s.nextId(), fullname);
        player.score = score;
        player.xp = xp;
        player.gold = gold;
        player.messages.get(0).read = true;
        return player;
    }

    /** An accepted sighting at a seed place, made that many days ago, which earned that much gold. */
    private static void sighting(GameState s, Player owner, String speciesId, String placeId, int daysAgo, int gold) {
        Model.Species species = s.species(speciesId);
        Model.Location place = null;
        for (Model.Location location : s.locations) {
            if (location.id.equals(placeId)) {
                place = location;
            }
        }
        String date = ChallengePaths.format("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - daysAgo * DAY));
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species, s.category(species.categoryId),
                place.lat, place.lng, place.name, date);
        sighting.status = "accepted";
        sighting.goldReceived = gold;
        s.sightings.add(sighting);
    }
}
