/* Game-server stand-in: the shop, the player's gear (equipment, transport, supplies in storage and inventory) and the gold history. */
package com.cylatra.biod.gameserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Read by AllEquipmentActivity, ShopActivity, ShopFragment, ShopDetailsActivity,
 * MyEquipmentFragment, EquipmentActivity, TransportActivity, SuppliesActivity, InventoryActivity,
 * GoldHistoryActivity and the dashboard's transport change. Everything is bought with the player's
 * gold; a purchase the player can't afford is refused, and every change of the gold is kept in the
 * player's gold history. A player's storage holds the owned items not in use; the storage answer
 * also lists the equipment and transport in use, which the screens highlight. The inventory holds
 * the supplies carried in the transport.
 */
public final class ShopPaths {

    /** A player of the seed with 300 gold at level 3, who can log in with this password. */
    public static final String SHOPPER_EMAIL = "tom.okafor@example.com";
    public static final String SHOPPER_PASSWORD = "tom-pass-1";

    /** Shop items of this area's seed. */
    static final int FIELD_GUIDE_ID = 4;
    static final int POCKET_COMPASS_ID = 5;

    private ShopPaths() {
    }

    static void register(Routes routes, GameState s) {
        seed(s);
        routes.open("GET", "/api/shop/items", call -> shopItems(s));
        routes.player("POST", "/api/shop/buy", call -> buy(s, call));
        routes.player("POST", "/api/shop/send_gift", call -> sendGift(s, call));
        routes.player("GET", "/api/user/storage", call -> storage(call.player, call.param("item_type")));
        routes.player("GET", "/api/user/inventory", call -> owned(call.player.inventory));
        routes.player("POST", "/api/user/supply/back_to_storage", call -> backToStorage(call));
        routes.player("GET", "/api/user/gold/history", call -> goldHistory(call.player));
    }

    /** One change of a player's gold, as GoldHistoryActivity shows it. */
    static final class GoldChange {
        final int id;
        /** Positive for a deposit, negative for a withdrawal. */
        final long amount;
        final String note;
        final Date at;

        GoldChange(int id, long amount, String note, Date at) {
            this.id = id;
            this.amount = amount;
            this.note = note;
            this.at = at;
        }
    }

    /**
     * Adds the amount (negative to spend) to the player's gold and writes it in the gold history.
     * Other areas that change a player's gold go through here too.
     */
    static void changeGold(GameState s, Player player, long amount, String note) {
        player.gold += amount;
        player.goldHistory.add(new GoldChange(s.nextId(), amount, note, new Date()));
    }

    private static void seed(GameState s) {
        s.shopItems.add(new Model.ShopItem(FIELD_GUIDE_ID, "Field Guide", "equipment", 2, 1, 120, 1,
                "Pictures and notes for every common species.", 0, 2));
        s.shopItems.add(new Model.ShopItem(POCKET_COMPASS_ID, "Pocket Compass", "equipment", 1, 1, 40, 1,
                "Never lose the trail back.", 0, 1));

        // The shopper keeps his seed gold and level; he has a bicycle in storage and a hand lens
        // in his transport's inventory.
        Player shopper = s.playerByEmail(SHOPPER_EMAIL);
        shopper.password = SHOPPER_PASSWORD;
        shopper.storage.add(s.own(12));
        shopper.inventory.add(s.own(21));
    }

    private static List<Object> shopItems(GameState s) {
        List<Object> items = new ArrayList<>();
        for (Model.ShopItem item : s.shopItems) {
            items.add(Shapes.shopItem(item));
        }
        return items;
    }

    /** items: a JSON list of shop item ids; all of them are bought, or none when the gold is short. */
    private static Map<String, Object> buy(GameState s, Call call) throws HttpError {
        Player player = call.player;
        List<Model.ShopItem> items = items(s, call);
        long cost = 0;
        for (Model.ShopItem item : items) {
            if (item.requiredLevel > player.level()) {
                throw new HttpError(400, item.title + " needs level " + item.requiredLevel + ".");
            }
            cost += item.requiredGold;
        }
        refuseIfShort(player, cost);
        Model.OwnedItem bought = null;
        for (Model.ShopItem item : items) {
            bought = s.own(item.id);
            player.storage.add(bought);
            changeGold(s, player, -item.requiredGold, "Bought " + item.title);
        }
        return Json.obj("success", 1, "msg", "Item purchased.", "id", bought.id, "total_gold", player.gold);
    }

    /**
     * items and user_id: the items go to that player's storage; the giver pays the gift price,
     * the gold cost times the gift price factor, rounded up.
     */
    private static Map<String, Object> sendGift(GameState s, Call call) throws HttpError {
        Player giver = call.player;
        Player receiver = s.players.get(call.integer("user_id", -1));
        if (receiver == null) {
            throw new HttpError(404, "No such player.");
        }
        if (receiver == giver) {
            throw new HttpError(400, "You can't give a gift to yourself.");
        }
        List<Model.ShopItem> items = items(s, call);
        long cost = 0;
        for (Model.ShopItem item : items) {
            cost += giftPrice(item);
        }
        refuseIfShort(giver, cost);
        Model.OwnedItem given = null;
        for (Model.ShopItem item : items) {
            given = s.own(item.id);
            receiver.storage.add(given);
            changeGold(s, giver, -giftPrice(item), "Gift of " + item.title + " to " + receiver.fullname);
        }
        return Json.obj("success", 1, "msg", "Gift sent to " + receiver.fullname + ".", "id", given.id,
                "total_gold", giver.gold);
    }

    private static long giftPrice(Model.ShopItem item) {
        return (long) Math.ceil(item.requiredGold * Seed.GIFT_PRICE);
    }

    private static void refuseIfShort(Player player, long cost) throws HttpError {
        if (cost > player.gold) {
            throw new HttpError(400, "Not enough gold: this costs " + cost + " gold and you have "
                    + player.gold + ".");
        }
    }

    private static List<Model.ShopItem> items(GameState s, Call call) throws HttpError {
        String list = call.required("items").replaceAll("[\\[\\]\\s]", "");
        List<Model.ShopItem> items = new ArrayList<>();
        for (String id : list.split(",")) {
            try {
                items.add(s.shopItem(Integer.parseInt(id)));
            } catch (IllegalArgumentException e) {
                throw new HttpError(404, "No shop item " + id + ".");
            }
        }
        return items;
    }

    /** The owned items of that type (all without one): those in storage and the ones in use. */
    private static List<Object> storage(Player player, String type) {
        List<Model.OwnedItem> items = new ArrayList<>();
        for (Model.OwnedItem item : new Model.OwnedItem[]{player.equipment, player.transport}) {
            if (item != null) {
                items.add(item);
            }
        }
        items.addAll(player.storage);
        List<Model.OwnedItem> ofType = new ArrayList<>();
        for (Model.OwnedItem item : items) {
            if (type == null || type.equals(item.shop.type)) {
                ofType.add(item);
            }
        }
        return owned(ofType);
    }

    private static List<Object> owned(List<Model.OwnedItem> items) {
        List<Object> list = new ArrayList<>();
        for (Model.OwnedItem item : items) {
            list.add(Shapes.userShopItem(item));
        }
        return list;
    }

    /**
     * equipment_id or transport_id: an owned item of that type becomes the one in use, and the one
     * it replaces goes to storage (POST /api/user/profile, handed on by ProfilePaths).
     */
    static Map<String, Object> changeGear(Call call) throws HttpError {
        Player player = call.player;
        if (call.param("equipment_id") == null && call.param("transport_id") == null) {
            throw new HttpError(400, "Nothing to update.");
        }
        if (call.param("equipment_id") != null) {
            Model.OwnedItem equipment = fromStorage(player, call.integer("equipment_id", -1), "equipment");
            if (equipment != null) {
                player.storage.add(player.equipment);
                player.equipment = equipment;
            }
        }
        if (call.param("transport_id") != null) {
            Model.OwnedItem transport = fromStorage(player, call.integer("transport_id", -1), "transport");
            if (transport != null) {
                player.storage.add(player.transport);
                player.transport = transport;
            }
        }
        return Json.obj("success", 1, "msg", "Profile updated.");
    }

    /** Takes the owned item out of storage; null when it is the one in use already. */
    private static Model.OwnedItem fromStorage(Player player, int id, String type) throws HttpError {
        Model.OwnedItem inUse = "equipment".equals(type) ? player.equipment : player.transport;
        if (inUse != null && inUse.id == id) {
            return null;
        }
        for (Model.OwnedItem item : player.storage) {
            if (item.id == id && type.equals(item.shop.type)) {
                player.storage.remove(item);
                return item;
            }
        }
        throw new HttpError(400, "You don't own that " + type + ".");
    }

    /** supply_id: a supply in the inventory goes back to storage. */
    private static Map<String, Object> backToStorage(Call call) throws HttpError {
        Player player = call.player;
        int id = call.integer("supply_id", -1);
        for (Model.OwnedItem item : player.inventory) {
            if (item.id == id) {
                player.inventory.remove(item);
                item.questTitle = null;
                player.storage.add(item);
                return Json.obj("success", 1, "msg", item.shop.title + " is back in storage.", "supply_id", id);
            }
        }
        throw new HttpError(404, "That supply is not in your inventory.");
    }

    /** Newest first; created_at as "yyyy-MM-dd'T'HH:mm:ssZ", gold_amount without its sign. */
    private static List<Object> goldHistory(Player player) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        List<Object> list = new ArrayList<>();
        for (int i = player.goldHistory.size() - 1; i >= 0; i--) {
            GoldChange change = player.goldHistory.get(i);
            list.add(Json.obj(
                    "id", change.id,
                    "transaction_type", change.amount >= 0 ? "deposit" : "withdraw",
                    "gold_amount", Math.abs(change.amount),
                    "note", change.note,
                    "created_at", format.format(change.at)));
        }
        return list;
    }
}
