/*
 * Links one owned item to its ShopItem and tracks how much of it remains, for the database, the
 * JSON and a Parcel. ORMLite stores only the shop id and reloads the ShopItem on read, while the
 * Parcel carries the whole ShopItem. getUserShopItem builds a new item at full allowance. The
 * caller must then set the id, because equals and hashCode rest on it alone. readFromParcel and
 * writeToParcel must match field for field.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * An item the user owns: one ShopItem bought from the shop, with what is left of it. The id is
 * the server's ownership record id, which is what the app sends back (transport_id,
 * equipment_id) and compares. Stored in the "user_shop_item" table for the current transport
 * and equipment of the stored user, and linked to its ShopItem through shop_id.
 */
@DatabaseTable(tableName = "user_shop_item")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UserShopItem implements Parcelable {

    /**
     * Column name of the foreign key, kept in one constant for the annotation on shop.
     */
    private static final String SHOP_ID = "shop_id";

    /**
     * UserInfo creates these rows through foreignAutoCreate, which needs a generated id; the
     * server's id is kept on insert.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int id;
    /**
     * Saved first by UserTable, so only its id is stored here; it is loaded again when the row is
     * read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = SHOP_ID)
    private ShopItem shop;
    @DatabaseField
    private int days_left;
    @DatabaseField
    private String quest_title;
    @DatabaseField
    private int sightings_left;
    /**
     * Selection state in the supplies list only; neither stored nor sent by the server.
     */
    private boolean itemSelected;

    public UserShopItem() {
    }

    public UserShopItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Wraps a shop item the user has just bought. A new item is whole: its sightings and, for a
     * supply, its days are the ShopItem's full allowance (num_sightings, constraint_value). The
     * caller sets the id the server returned for the purchase.
     */
    public static UserShopItem getUserShopItem(ShopItem shopItem) {
        UserShopItem userShopItem = new UserShopItem();
        userShopItem.shop = shopItem;
        userShopItem.sightings_left = shopItem.getNum_sightings();
        // Only a supply gets days; for any other type days_left stays 0. The literal is the
        // receiver of equals, so a null type gives false instead of an exception.
        if ("supply".equals(shopItem.getType())) {
            userShopItem.days_left = shopItem.getConstraintValue();
        }
        return userShopItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ShopItem getShop() {
        return shop;
    }

    public int getDaysLeft() {
        return days_left;
    }

    public String getQuestTitle() {
        return quest_title;
    }

    public int getSightings_left() {
        return sightings_left;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    /**
     * Owned items are the same when their ownership id is, so the same item fetched twice (from
     * the intent and from the server) counts once in a HashSet.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        // Until setId is called, every new item has id 0, so two fresh items compare equal.
        return id == ((UserShopItem) obj).id;
    }

    @Override
    public int hashCode() {
        // The id itself, which agrees with equals.
        return id;
    }

    public static final Parcelable.Creator<UserShopItem> CREATOR = new Parcelable.Creator<UserShopItem>() {
        public UserShopItem createFromParcel(Parcel in) {
            return new UserShopItem(in);
        }

        public UserShopItem[] newArray(int size) {
            return new UserShopItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private void readFromParcel(Parcel in) {
        id = in.readInt();
        // Read with ShopItem's class loader. A null shop written by writeParcelable reads back as
        // null.
        shop = in.readParcelable(ShopItem.class.getClassLoader());
        days_left = in.readInt();
        quest_title = in.readString();
        sightings_left = in.readInt();
        // The selection flag travels in the Parcel, although the database and the server do not
        // keep it, so a selected item stays selected across screens.
        itemSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeParcelable(shop, flags);
        dest.writeInt(days_left);
        dest.writeString(quest_title);
        dest.writeInt(sightings_left);
        dest.writeByte(itemSelected ? (byte) 1 : (byte) 0);
    }
}
