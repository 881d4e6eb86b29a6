/* Game-server stand-in: the JSON shapes of its answers, with the keys the app's data classes and screens read. */
package com.cylatra.biod.gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Image paths: shop item images and a player's "image" in a User are server paths
 * ("/images/..."), because the app puts its host in front of them; profile_pic, sighting images,
 * species, category and location image URLs are absolute, because the app loads them as they are.
 */
final class Shapes {

    private Shapes() {
    }

    /** data.UserInfo: the dashboard's view of the player's own state. */
    static Map<String, Object> userInfo(GameState s, Player p) {
        List<Object> categories = new ArrayList<>();
        for (Model.Category category : s.categories) {
            categories.add(category(s, category, p));
        }
        List<Object> messages = new ArrayList<>();
        for (Model.Message message : p.messages) {
            messages.add(message(p, message));
        }
        return Json.obj(
                "success", 1,
                "user_id", p.id,
                "fullname", p.fullname,
                "about", p.about,
                "user_type", p.userType,
                "profile_pic", s.url(p.profilePic),
                "total_gold", p.gold,
                "total_score", p.score,
                "score", p.score,
                "rank", s.rank(p),
                "exp_level", p.level(),
                "current_xp_total", (double) p.xpInLevel(),
                "reqr_xp_next_level", (double) p.xpForNextLevel(),
                "overall_xp_total", (double) p.xp,
                "current_equipment", userShopItem(p.equipment),
                "current_transport", userShopItem(p.transport),
                "categories", categories,
                "category_count", p.categoryIds.size(),
                "category_total", s.categories.size(),
                "free_categories_available", Math.max(0, Seed.FREE_CATEGORY_SLOTS - p.categoryIds.size()),
                "quest_joined", p.joinedQuests.size(),
                "quest_created", p.createdQuests.size(),
                "joined_quests", p.joinedQuests,
                "created_quests", p.createdQuests,
                "nearest_quest", null,
                "challenge_count", p.challengeCount,
                "unique_species_count", s.uniqueSpecies(p),
                "sighting_limit_per_day", Seed.SIGHTING_LIMIT_PER_DAY,
                "sighting_count_per_day", s.sightingsToday(p),
                "sighting_submit_after_limit_cost", Seed.SIGHTING_AFTER_LIMIT_COST,
                "offline_days_allowed", Seed.OFFLINE_DAYS_ALLOWED,
                "extra_quest_species_gold", Seed.EXTRA_QUEST_SPECIES_GOLD,
                "free_quest_species", p.freeQuestSpecies,
                "challenge_bonus_gold", Seed.CHALLENGE_BONUS_GOLD,
                "speed_cost", Seed.SPEED_COST,
                "reward_cost", Seed.REWARD_COST,
                "depth_cost", Seed.DEPTH_COST,
                "boost_multiplier", Seed.BOOST_MULTIPLIER,
                "gift_price", Seed.GIFT_PRICE,
                "extra_days_cost_sighting", Seed.EXTRA_DAYS_COST,
                "max_sighting_video_length", Seed.MAX_VIDEO_SECONDS,
                "enable_gbif_sighting_search", false,
                "real_inat_login", p.inatLogin,
                "aws_access_key", null,
                "aws_secret_key", null,
                "shareable_token", p.shareableToken,
                "message_count", p.unreadMessages(),
                "have_joined_clan", p.joinedClan,
                "messages", messages);
    }

    /** data.UserShopItem: an owned item with its shop item. */
    static Map<String, Object> userShopItem(Model.OwnedItem item) {
        if (item == null) {
            return null;
        }
        return Json.obj(
                "id", item.id,
                "shop", shopItem(item.shop),
                "days_left", item.daysLeft,
                "quest_title", item.questTitle,
                "sightings_left", item.sightingsLeft);
    }

    /** data.ShopItem. */
    static Map<String, Object> shopItem(Model.ShopItem item) {
        return Json.obj(
                "id", item.id,
                "title", item.title,
                "type", item.type,
                "constraint_value", item.constraintValue,
                "max_allowed", item.maxAllowed,
                "required_gold", item.requiredGold,
                "image", image(item.id, item.imagePath),
                "depth", item.depth,
                "description", item.description,
                "num_sightings", item.numSightings,
                "required_level", item.requiredLevel);
    }

    /** data.Image: main, thumb and original, all the given URL or path. */
    static Map<String, Object> image(int id, String url) {
        if (url == null) {
            return null;
        }
        return Json.obj("id", id, "main", url, "thumb", url, "original", url);
    }

    /** data.Category; added and purchased are the given player's (false without one). */
    static Map<String, Object> category(GameState s, Model.Category c, Player p) {
        boolean added = p != null && p.categoryIds.contains(c.id);
        return Json.obj(
                "id", c.id,
                "name", c.name,
                "description", c.description,
                "level_factor", c.levelFactor,
                "q", c.name.toLowerCase(),
                "product_id", null,
                "agreement", null,
                "bonus_options", null,
                "version", 1,
                "expert_level", null,
                "display_image_url", s.url(c.imagePath),
                "sort_value", c.sortValue,
                "quest_factor", 1.0,
                "purchased", added,
                "price", 0.0,
                "added", added);
    }

    /** data.User: another player as sightings and lists show them. */
    static Map<String, Object> user(GameState s, Player p) {
        return Json.obj(
                "id", p.id,
                "fullname", p.fullname,
                "about", p.about,
                "image", image(p.id, p.profilePic),
                "total_gold", p.gold,
                "total_score", p.score,
                "rank", s.rank(p),
                "exp_level", (double) p.level(),
                "unique_species_count", s.uniqueSpecies(p));
    }

    /** data.ALASpecies. */
    static Map<String, Object> species(GameState s, Model.Species species, double lat, double lng) {
        return Json.obj(
                "id", species.id,
                "sname", species.sname,
                "cname", species.cname,
                "image_url", s.url(species.imagePath),
                "lat", lat,
                "lng", lng,
                "level", 0);
    }

    /** data.Sighting; is_following is the viewer's (false without one). */
    static Map<String, Object> sighting(GameState s, Model.Sighting sighting, Player viewer) {
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < sighting.imagePaths.size(); i++) {
            images.add(image(sighting.id * 10 + i, s.url(sighting.imagePaths.get(i))));
        }
        if (sighting.videoPath != null) {
            // A video sighting's one entry: the video at original, its still (a placeholder here) at main and thumb
            String still = s.url(sighting.videoPath.replace(".mp4", ".png"));
            images.add(Json.obj("id", sighting.id * 10, "main", still, "thumb", still, "original", s.url(sighting.videoPath)));
        }
        // dates as the app parses them ("yyyy-MM-dd'T'HH:mm:ssZ"); the stored times are GMT+10's
        String date = sighting.date.replace(' ', 'T') + "+1000";
        Map<String, Object> answer = Json.obj(
                "id", sighting.id,
                "date", date,
                "submitted_date", date,
                "taken_date", sighting.takenDate != null ? sighting.takenDate.replace(' ', 'T') + "+1000" : date,
                "lat", sighting.lat,
                "lng", sighting.lng,
                "location", sighting.location,
                "status", sighting.status,
                "gold_received", sighting.goldReceived,
                "species", sighting.species == null ? null : species(s, sighting.species, sighting.lat, sighting.lng),
                "species_text", sighting.speciesText,
                "bonus_values", sighting.bonusValues,
                "images", images,
                "category", sighting.category == null ? null : category(s, sighting.category, null),
                "category_id", sighting.category == null ? null : String.valueOf(sighting.category.id),
                "category_name", sighting.category == null ? null : sighting.category.name,
                "user", user(s, sighting.owner),
                "user_id", String.valueOf(sighting.owner.id),
                "submitted_by_id", sighting.owner.id,
                "submitted_by_name", sighting.owner.fullname,
                "note", sighting.note,
                "gallery", sighting.gallery,
                "is_manual_location", sighting.manualLocation,
                "obscured_location", sighting.obscuredLocation,
                "type_video", sighting.videoPath != null,
                "videoUri", s.url(sighting.videoPath),
                "is_following", viewer != null && sighting.followers.contains(viewer.id));
        if (sighting.species != null) {
            // SightingAdapter shows the gold received once the species is completed: the ID is no longer pending
            ((Map<String, Object>) answer.get("species")).put("completed", !"pending".equals(sighting.status));
        }
        /* Featured sightings (identify, categorise): */
        answer.put("new_field_notes", sighting.note);
        answer.put("biocoin_value", FeaturedPaths.IDENTIFY_REWARD);
        answer.put("already_identified", viewer != null && sighting.identifications.containsKey(viewer.id));
        answer.put("already_categorised_user", viewer != null && sighting.categorisedBy.contains(viewer.id));
        SightingActionPaths.addActionKeys(answer, sighting, viewer);
        return answer;
    }

    /** data.Location. */
    static Map<String, Object> location(GameState s, Model.Location location) {
        return Json.obj(
                "id", location.id,
                "name", location.name,
                "instructions", location.instructions,
                "lat", location.lat,
                "lng", location.lng,
                "panoramio", false,
                "image_url", s.url(location.imagePath),
                /* Quests and locations: the further photos of an added location */
                "image_2_url", location.extraImagePaths.size() > 0 ? s.url(location.extraImagePaths.get(0)) : null,
                "image_3_url", location.extraImagePaths.size() > 1 ? s.url(location.extraImagePaths.get(1)) : null,
                "image_4_url", location.extraImagePaths.size() > 2 ? s.url(location.extraImagePaths.get(2)) : null,
                "image_5_url", location.extraImagePaths.size() > 3 ? s.url(location.extraImagePaths.get(3)) : null,
                "level", location.level);
    }

    /** data.LockData: each flag true while the player's level is below the feature's level. */
    static Map<String, Object> lockData(Player p) {
        int level = p.level();
        return Json.obj(
                "success", 1,
                "join_quest_locked", level < Seed.JOIN_QUEST_LEVEL,
                "create_quest_locked", level < Seed.CREATE_QUEST_LEVEL,
                "map_locked", level < Seed.MAP_LEVEL,
                "headtohead_locked", level < Seed.HEADTOHEAD_LEVEL,
                "equipment_locked", level < Seed.EQUIPMENT_LEVEL,
                "joinclan_locked", level < Seed.JOIN_CLAN_LEVEL,
                "createclan_locked", level < Seed.CREATE_CLAN_LEVEL,
                "map_lock_value", (double) Seed.MAP_LEVEL);
    }

    /** data.Message: dttm in milliseconds since 1970. */
    static Map<String, Object> message(Player p, Model.Message message) {
        return Json.obj(
                "id", message.id,
                "user_id", p.id,
                "type", message.type,
                "title", message.title,
                "dttm", message.dttm,
                "read", message.read,
                "data", message.dataId == 0 ? null : Json.obj("id", message.dataId));
    }
}
