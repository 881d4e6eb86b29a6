/* Game-server stand-in: clans (members, invites, requests, chat, passwords), the clan plans and their seed data. */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows about clans. A clan's owner is one of its confirmed members; other
 * players are invited (by the owner), requested (asked to join) or not connected ("open").
 */
final class Clans {

    static final String CONFIRMED = "confirmed";
    static final String INVITED = "invited";
    static final String REQUESTED = "requested";
    static final String OPEN = "open";

    /** A clan lasts this long from its creation or renewal. */
    static final long MONTH_MILLIS = 30L * 24 * 60 * 60 * 1000;

    /* Players of the clan seed, who can log in from the start. */
    static final String FOUNDER_EMAIL = "maya.greenwood@example.com";
    static final String FOUNDER_PASSWORD = "maya-pass-1";
    static final String MEMBER_EMAIL = "leo.marsh@example.com";
    static final String MEMBER_PASSWORD = "leo-pass-1";
    /** The joining password of the seed clan "Wattle Watchers". */
    static final String WATTLE_PASSWORD = "wattle42";

    /** A plan sets how many members a clan may have, and its gold price (data.ClanPlansModel). */
    static final class Plan {
        final int id;
        final String name;
        final int totalGold;
        final int memberLimit;
        final String text;

        Plan(int id, String name, int totalGold, int memberLimit, String text) {
            this.id = id;
            this.name = name;
            this.totalGold = totalGold;
            this.memberLimit = memberLimit;
            this.text = text;
        }
    }

    static final class Clan {
        final int id;
        String name;
        String description;
        /** Absolute URL of the clan's picture, or null. */
        String imageUrl;
        final boolean team;
        long joinCost;
        int userLimit;
        /** Gold a renewal costs: the price of the clan's plan. */
        long planPrice;
        long expires;
        final Player owner;
        /** Null when anyone may join without a password. */
        String password;
        boolean allowChat = true;
        long goldEarned;
        /** Status of each player connected to the clan, by player id, in the order they came. */
        final Map<Integer, String> members = new LinkedHashMap<>();
        /** Oldest first. */
        final List<Message> messages = new ArrayList<>();

        Clan(int id, String name, String description, boolean team, Player owner) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.team = team;
            this.owner = owner;
            members.put(owner.id, CONFIRMED);
        }

        String statusOf(Player player) {
            String status = members.get(player.id);
            return status != null ? status : OPEN;
        }

        int memberCount() {
            return count(CONFIRMED);
        }

        int count(String status) {
            int count = 0;
            for (String one : members.values()) {
                if (one.equals(status)) {
                    count++;
                }
            }
            return count;
        }
    }

    /** A chat message on a clan's board. */
    static final class Message {
        final Player from;
        final String text;
        final long time;

        Message(Player from, String text, long time) {
            this.from = from;
            this.text = text;
            this.time = time;
        }
    }

    final Map<Integer, Clan> clans = new LinkedHashMap<>();
    final List<Plan> plans = new ArrayList<>();

    /** The plan with that member limit, or null. */
    Plan planFor(int memberLimit) {
        for (Plan plan : plans) {
            if (plan.memberLimit == memberLimit) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Seed: the plans, two players of their own (scoring below the other seed players, so their
     * ranks stay) and two clans with members, a password and chat.
     */
    void fill(GameState s) {
        plans.add(new Plan(1, "Free clan", 0, 10, "A clan for you and a few friends."));
        plans.add(new Plan(2, "Premium clan", 200, 25, "Room for a whole club."));
        plans.add(new Plan(3, "Premium plus clan", 450, 50, "Room for a school or a society."));
        plans.add(new Plan(4, "Grand clan", 800, 100, "Room for a whole town."));

        Player maya = s.newPlayer(FOUNDER_EMAIL, FOUNDER_PASSWORD, "Maya Greenwood");
        maya.xp = 1600;
        maya.gold = 1500;
        maya.score = 600;
        maya.lat = -35.2790;
        maya.lng = 149.1190;
        Player leo = s.newPlayer(MEMBER_EMAIL, MEMBER_PASSWORD, "Leo Marsh");
        leo.xp = 700;
        leo.gold = 320;
        leo.score = 500;
        Player ana = s.playerByEmail("ana.ferreira@example.com");
        Player tom = s.playerByEmail("tom.okafor@example.com");
        long now = System.currentTimeMillis();

        Clan wattle = add(s, "Wattle Watchers", "We track the wattle flowering around Canberra.", maya, plans.get(0));
        wattle.password = WATTLE_PASSWORD;
        wattle.joinCost = 20;
        wattle.expires = now + 20L * 24 * 60 * 60 * 1000;
        join(wattle, leo);
        join(wattle, ana);
        wattle.messages.add(new Message(ana, "The golden wattle on Black Mountain is out!", now - 3 * 60 * 60 * 1000));

        Clan kookaburra = add(s, "Kookaburra Crew", "Birders of the inner north.", ana, plans.get(1));
        kookaburra.joinCost = 25;
        kookaburra.goldEarned = 25;
        join(kookaburra, tom);
    }

    /** A new clan of the plan, owned by the player, for a month from now. */
    Clan add(GameState s, String name, String description, Player owner, Plan plan) {
        Clan clan = new Clan(s.nextId(), name, description, false, owner);
        clan.userLimit = plan.memberLimit;
        clan.planPrice = plan.totalGold;
        clan.expires = System.currentTimeMillis() + MONTH_MILLIS;
        clans.put(clan.id, clan);
        owner.joinedClan = true;
        return clan;
    }

    static void join(Clan clan, Player player) {
        clan.members.put(player.id, CONFIRMED);
        player.joinedClan = true;
    }
}
