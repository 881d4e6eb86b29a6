/* Game-server stand-in: seed data of the dashboard and comms (a player with messages, a quest near the device). */
package com.cylatra.biod.gameserver;

import java.util.Collections;
import java.util.Map;

final class DashboardSeed {

    /** A player with 120 gold and two unread messages (GameServer.COMMS_EMAIL / COMMS_PASSWORD). */
    static final String PLAYER_EMAIL = "casey.moss@example.com";
    static final String PLAYER_PASSWORD = "casey-pass-1";

    private static final long HOUR = 60 * 60 * 1000L;

    private DashboardSeed() {
    }

    /** Runs after Seed.fill: Ana Ferreira and the species are there. */
    static void fill(GameState s) {
        Player ana = s.playerByEmail("ana.ferreira@example.com");
        Model.Species agaric = s.species("sp-9");

        Player casey = s.newPlayer(PLAYER_EMAIL, PLAYER_PASSWORD, "Casey Moss");
        casey.about = "Mushroom hunter.";
        casey.xp = 350;
        casey.gold = 120;
        casey.score = 180;
        casey.lat = -35.2809;
        casey.lng = 149.1300;
        casey.categoryIds.add(agaric.categoryId);
        casey.messages.get(0).read = true;

        Model.Sighting sighting = new Model.Sighting(s.nextId(), casey, agaric, s.category(agaric.categoryId),
                -35.2760, 149.0990, "Black Mountain Nature Park", "2024-11-20 09:12:40");
        sighting.status = "accepted";
        sighting.goldReceived = 20;
        s.sightings.add(sighting);

        long now = System.currentTimeMillis();
        Model.Message verified = new Model.Message(s.nextId(), "sighting_verified",
                "Your sighting of a Fly Agaric was accepted!", now - 2 * HOUR, sighting.id);
        casey.messages.add(verified);
        Model.Message fromAna = new Model.Message(s.nextId(), "personal",
                "Ana Ferreira: fungi walk on Black Mountain this Sunday?", now - HOUR, 0);
        fromAna.senderId = ana.id;
        fromAna.text = "<p>Hi Casey! The rain has brought the fungi out. Shall we walk the summit track on "
                + "Sunday morning? I've set up a quest for it.</p>";
        casey.messages.add(fromAna);

        int questId = s.nextId();
        Map<String, Object> quest = Json.obj(
                "id", questId,
                "title", "Fungi of Black Mountain",
                "description", "Find a Fly Agaric along the summit track.",
                "species", Collections.singletonList(Shapes.species(s, agaric, -35.2747, 149.0970)),
                "joined", 0,
                "created", 0,
                "joined_users_count", 0,
                "completed_users_count", 0,
                "gold_earned", 0,
                "is_private", 0,
                "player_limit", 10,
                "birds_left", 1,
                "supplies_left", 0,
                "creator", Shapes.user(s, ana),
                "status", "active",
                "rank", 0,
                "win_gold", 100,
                "lat", -35.2747,
                "lng", 149.0970,
                "radius", 5,
                "address", "Black Mountain Nature Park",
                "category_id", agaric.categoryId,
                "image", Shapes.image(questId, s.url(agaric.imagePath)),
                "days_left", 7,
                "join_cost", 10,
                "new_quest_feature", false);
        ana.createdQuests.add(quest);
    }
}
