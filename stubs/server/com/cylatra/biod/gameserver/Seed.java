/* Game-server stand-in: seed data (categories, species, shop items, an admin message, places, players, featured sightings) and the game's settings. */
package com.cylatra.biod.gameserver;

final class Seed {

    /** The seed player, who can log in from the start (GameServer.SEED_EMAIL / SEED_PASSWORD). */
    static final String PLAYER_EMAIL = "seed.player@example.com";
    static final String PLAYER_PASSWORD = "seed-pass-1";

    /* What a new player starts with. */
    static final int STARTING_GOLD = 100;
    static final int STARTER_EQUIPMENT_ID = 1;
    static final int STARTER_TRANSPORT_ID = 11;
    static final int[] STARTER_CATEGORY_IDS = {1, 2};
    /** Categories a player can hold for free; free_categories_available is what is left of them. */
    static final int FREE_CATEGORY_SLOTS = 3;

    /* Settings the dashboard hands out. */
    static final int SIGHTING_LIMIT_PER_DAY = 5;
    static final int SIGHTING_AFTER_LIMIT_COST = 20;
    static final int OFFLINE_DAYS_ALLOWED = 3;
    static final int SPEED_COST = 10;
    static final int REWARD_COST = 10;
    static final int DEPTH_COST = 10;
    static final int BOOST_MULTIPLIER = 2;
    static final double GIFT_PRICE = 1.5;
    static final int EXTRA_DAYS_COST = 15;
    static final int EXTRA_QUEST_SPECIES_GOLD = 5;
    static final int CHALLENGE_BONUS_GOLD = 10;
    static final int MAX_VIDEO_SECONDS = 30;
    static final int HEADTOHEAD_JOIN_COST = 25;
    static final int HEADTOHEAD_WIN_AMOUNT = 50;

    /* The experience level at which each feature unlocks (get_lock_data). */
    static final int MAP_LEVEL = 2;
    static final int EQUIPMENT_LEVEL = 2;
    static final int JOIN_QUEST_LEVEL = 3;
    static final int CREATE_QUEST_LEVEL = 3;
    static final int JOIN_CLAN_LEVEL = 4;
    static final int HEADTOHEAD_LEVEL = 5;
    static final int CREATE_CLAN_LEVEL = 6;

    /** Shown once after login or registration ("agreement" of those answers). */
    static final String WELCOME_HTML = "<p>Welcome! By playing you agree to share your sightings with the "
            + "game's community of naturalists and experts.</p>";
    /** The terms and conditions (GET /api/agreement). */
    static final String TERMS_HTML = "<h2>Terms and conditions</h2><p>Sightings you submit are checked by the "
            + "community and by experts, and accepted sightings are shared for research.</p>"
            + "<p>Keep your distance from wildlife and respect private land.</p>";

    private Seed() {
    }

    static void fill(GameState s) {
        s.categories.add(new Model.Category(1, "Birds", "Birds of every size, from wrens to eagles.", 1, 1));
        s.categories.add(new Model.Category(2, "Plants", "Trees, shrubs, grasses and wildflowers.", 1, 2));
        s.categories.add(new Model.Category(3, "Insects", "Beetles, bees, butterflies, ants and more.", 2, 3));
        s.categories.add(new Model.Category(4, "Mammals", "Furred animals, large and small.", 2, 4));
        s.categories.add(new Model.Category(5, "Reptiles", "Lizards, snakes and turtles.", 3, 5));
        s.categories.add(new Model.Category(6, "Fungi", "Mushrooms, brackets and moulds.", 3, 6));
        s.categories.add(new Model.Category(14, "Locations", "Places to visit and photograph.", 1, 7));

        s.species.add(new Model.Species("sp-1", "Malurus cyaneus", "Superb Fairy-wren", 1));
        s.species.add(new Model.Species("sp-2", "Platycercus elegans", "Crimson Rosella", 1));
        s.species.add(new Model.Species("sp-3", "Dacelo novaeguineae", "Laughing Kookaburra", 1));
        s.species.add(new Model.Species("sp-4", "Acacia pycnantha", "Golden Wattle", 2));
        s.species.add(new Model.Species("sp-5", "Eucalyptus pauciflora", "Snow Gum", 2));
        s.species.add(new Model.Species("sp-6", "Amegilla cingulata", "Blue-banded Bee", 3));
        s.species.add(new Model.Species("sp-7", "Macropus giganteus", "Eastern Grey Kangaroo", 4));
        s.species.add(new Model.Species("sp-8", "Tiliqua scincoides", "Eastern Blue-tongue", 5));
        s.species.add(new Model.Species("sp-9", "Amanita muscaria", "Fly Agaric", 6));

        s.shopItems.add(new Model.ShopItem(1, "Field Notebook", "equipment", 1, 1, 0, 0,
                "A notebook and pencil: where every naturalist starts.", 0, 1));
        s.shopItems.add(new Model.ShopItem(2, "Binoculars", "equipment", 2, 1, 150, 0,
                "See birds before they see you.", 0, 2));
        s.shopItems.add(new Model.ShopItem(3, "Field Camera", "equipment", 3, 1, 400, 0,
                "Sharp photos make sightings easy to identify.", 0, 3));
        s.shopItems.add(new Model.ShopItem(11, "Walking Boots", "transport", 1, 1, 0, 1,
                "Sturdy boots for the trail.", 0, 1));
        s.shopItems.add(new Model.ShopItem(12, "Bicycle", "transport", 2, 1, 200, 2,
                "Covers more ground, quietly.", 0, 2));
        s.shopItems.add(new Model.ShopItem(13, "Four-Wheel Drive", "transport", 3, 1, 900, 3,
                "Reaches the remote places.", 0, 4));
        s.shopItems.add(new Model.ShopItem(21, "Hand Lens", "supply", 7, 3, 40, 0,
                "Ten times magnification for a week.", 5, 1));
        s.shopItems.add(new Model.ShopItem(22, "Insect Net", "supply", 14, 3, 60, 0,
                "Catch and release, for two weeks.", 10, 2));

        s.adminMessages.add(new Model.AdminMessage(1, "The spring season has begun",
                "<p>Spring is here: birds are nesting and the wattle is out. Double experience for "
                        + "bird sightings this month!</p>"));

        s.locations.add(new Model.Location("loc-1", "Black Mountain Nature Park", "Walk the summit track at dawn.",
                -35.2747, 149.0970, 1));
        s.locations.add(new Model.Location("loc-2", "Australian National Botanic Gardens", "Start at the rainforest gully.",
                -35.2789, 149.1086, 1));
        s.locations.add(new Model.Location("loc-3", "Jerrabomberra Wetlands", "Bring binoculars for the bird hides.",
                -35.3175, 149.1561, 2));
        s.locations.add(new Model.Location("loc-4", "Mount Ainslie", "Kangaroos graze near the fire trail at dusk.",
                -35.2683, 149.1617, 1));
        s.locations.add(new Model.Location("loc-5", "Royal Botanic Garden Sydney", "Flying foxes roost in the palm grove.",
                -33.8642, 151.2166, 2));

        Player seed = s.newPlayer(PLAYER_EMAIL, PLAYER_PASSWORD, "Robin Fieldwell");
        seed.about = "Birder and weekend botanist.";
        seed.profilePic = "/images/users/" + seed.id + ".png";
        seed.xp = 1120;
        seed.gold = 850;
        seed.score = 1240;
        seed.lat = -35.2809;
        seed.lng = 149.1300;
        seed.storage.add(seed.equipment);
        seed.storage.add(seed.transport);
        seed.equipment = s.own(3);
        seed.transport = s.own(12);
        seed.categoryIds.add(3);
        seed.messages.get(0).read = true;

        Player ana = s.newPlayer("ana.ferreira@example.com", "ana-" + s.nextId(), "Ana Ferreira");
        ana.profilePic = "/images/users/" + ana.id + ".png";
        ana.xp = 3400;
        ana.score = 5300;
        ana.gold = 2100;
        Player tom = s.newPlayer("tom.okafor@example.com", "tom-" + s.nextId(), "Tom Okafor");
        tom.xp = 420;
        tom.score = 610;
        tom.gold = 300;

        featured(s, ana, "sp-1", -35.2790, 149.1090, "Australian National Botanic Gardens", "2024-09-14 08:32:10");
        featured(s, tom, "sp-4", -35.2750, 149.0975, "Black Mountain Nature Park", "2024-08-30 15:05:44");
        featured(s, ana, "sp-6", -35.3170, 149.1555, "Jerrabomberra Wetlands", "2024-11-02 11:48:03");
        Model.Sighting kangaroo = featured(s, seed, "sp-7", -35.2690, 149.1610, "Mount Ainslie", "2024-10-21 18:20:31");
        sighting(s, seed, "sp-2", -35.2800, 149.1290, "Acton, Canberra", "2024-10-05 07:55:12", "accepted");
        seed.messages.add(new Model.Message(s.nextId(), "sighting_verified",
                "Your sighting of an Eastern Grey Kangaroo was accepted!", System.currentTimeMillis(), kangaroo.id));
    }

    private static Model.Sighting featured(GameState s, Player owner, String speciesId, double lat, double lng,
                                           String location, String date) {
        Model.Sighting sighting = sighting(s, owner, speciesId, lat, lng, location, date, "accepted");
        sighting.featured = true;
        return sighting;
    }

    private static Model.Sighting sighting(GameState s, Player owner, String speciesId, double lat, double lng,
                                           String location, String date, String status) {
        Model.Species species = s.species(speciesId);
        Model.Sighting sighting = new Model.Sighting(s.nextId(), owner, species, s.category(species.categoryId),
                lat, lng, location, date);
        sighting.status = status;
        sighting.goldReceived = "accepted".equals(status) ? 20 : 0;
        s.sightings.add(sighting);
        return sighting;
    }
}
