/*
 * Holds one quest's data as Jackson binds it from JSON, passes it between Android components as a
 * Parcelable, and checks it against a location to find which of its species are in range. Jackson
 * fills the private fields directly, so each field name is also its JSON key. writeToParcel,
 * readFromParcel and the Parcel constructor handle the same fields in the same order, and CREATOR
 * rebuilds instances through that constructor. Apart from getImage and isQuestSpeciesToGrayOut,
 * the methods are plain accessors or parcel code.
 */
package com.cylatra.biod.questagame.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson bind the private fields directly by name, so renaming a field
 * changes the JSON key it maps to.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Quest implements Parcelable {

    public static final String QUEST = "quest";
    public static final String EXPIRE = "expire";

    private int id;
    private String title;
    private ArrayList<ALASpecies> species;
    private int joined;
    private int created;
    private int joined_users_count;
    private int completed_users_count;
    private int gold_earned;
    private ArrayList<Integer> bonus;
    private int is_private;
    private int player_limit;
    private int birds_left;
    private int supplies_left;
    private SightingSummary sightings_summary;
    private ArrayList<UserShopItem> supplies;
    private User creator;
    private String status;
    private int rank;
    private String description;
    private int win_gold;
    private double lat;
    private double lng;
    private int radius;
    private String address;
    private int category_id;
    private Image image;
    private int days_left;
    private int join_cost;
    private boolean new_quest_feature;

    /**
     * Jackson needs this no-argument constructor to create an empty instance before it fills the
     * fields.
     */
    public Quest() {
        // default constructor
    }

    /**
     * Copies each argument into the field of the same name, except completed_user_count, which
     * goes into completed_users_count. Lists and objects are stored by reference, so later changes
     * a caller makes to them show through this quest.
     */
    public Quest(int id, String title, ArrayList<ALASpecies> species,
                 int joined, int created, int joined_users_count,
                 int completed_user_count, int gold_earned, ArrayList<Integer> bonus,
                 int is_private, int player_limit, int birds_left,
                 int supplies_left, SightingSummary sightings_summary,
                 ArrayList<UserShopItem> supplies, User creator, String status, int rank,
                 String description, int win_gold, double lat, double lng,
                 int radius, String address, int category_id, Image image, int days_left, int join_cost, boolean new_quest_feature) {
        super();
        this.id = id;
        this.title = title;
        this.species = species;
        this.joined = joined;
        this.created = created;
        this.joined_users_count = joined_users_count;
        this.completed_users_count = completed_user_count;
        this.gold_earned = gold_earned;
        this.bonus = bonus;
        this.is_private = is_private;
        this.player_limit = player_limit;
        this.birds_left = birds_left;
        this.supplies_left = supplies_left;
        this.sightings_summary = sightings_summary;
        this.supplies = supplies;
        this.creator = creator;
        this.status = status;
        this.rank = rank;
        this.description = description;
        this.win_gold = win_gold;
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
        this.address = address;
        this.category_id = category_id;
        this.image = image;
        this.days_left = days_left;
        this.join_cost = join_cost;
        this.new_quest_feature = new_quest_feature;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        if (image != null) {
            if (image.getThumb().contains("http://")) {
                return image.getThumb();
            }
            return AppUtil.getImageUrl(image.getThumb());
        } else if (getSpecies() != null && getSpecies().size() > 0) {
            return getSpecies().get(0).getImageUrl();
        }
        return null;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ALASpecies> getSpecies() {
        return species;
    }

    public void setSpecies(ArrayList<ALASpecies> species) {
        this.species = species;
    }

    public int getJoined() {
        return joined;
    }

    public void setJoined(int joined) {
        this.joined = joined;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getJoined_users_count() {
        return joined_users_count;
    }

    public void setJoinedUsersCount(int joined_users_count) {
        this.joined_users_count = joined_users_count;
    }

    public int getCompletedUsersCount() {
        return completed_users_count;
    }

    public void setCompletedUsersCount(int completed_user_count) {
        this.completed_users_count = completed_user_count;
    }

    public int getGoldEarned() {
        return gold_earned;
    }

    public void setGoldEarned(int gold_earned) {
        this.gold_earned = gold_earned;
    }

    public ArrayList<Integer> getBonus() {
        return bonus;
    }

    public void setBonus(ArrayList<Integer> bonus) {
        this.bonus = bonus;
    }

    public int getIsPrivate() {
        return is_private;
    }

    public void setIsPrivate(int is_private) {
        this.is_private = is_private;
    }

    public int getPlayerLimit() {
        return player_limit;
    }

    public void setPlayerLimit(int player_limit) {
        this.player_limit = player_limit;
    }

    public int getBirdsLeft() {
        return birds_left;
    }

    public void setBirdsLeft(int birds_left) {
        this.birds_left = birds_left;
    }

    public int getSuppliesLeft() {
        return supplies_left;
    }

    public void setSuppliesLeft(int supplies_left) {
        this.supplies_left = supplies_left;
    }

    public SightingSummary getSightingsSummary() {
        return sightings_summary;
    }

    public void setSightingsSummary(SightingSummary sightings_summary) {
        this.sightings_summary = sightings_summary;
    }

    public ArrayList<UserShopItem> getSupplies() {
        return supplies;
    }

    public void setSupplies(ArrayList<UserShopItem> supplies) {
        this.supplies = supplies;
    }

    public User getCreator() {
        return creator;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWinGold() {
        return win_gold;
    }

    public void setWinGold(int win_gold) {
        this.win_gold = win_gold;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCategoryId() {
        return category_id;
    }

    public void setCategoryId(int category_id) {
        this.category_id = category_id;
    }

    public int getDays_left() {
        return days_left;
    }

    public void setDays_left(int days_left) {
        this.days_left = days_left;
    }

    public int getJoin_cost() {
        return join_cost;
    }

    public void setJoin_cost(int join_cost) {
        this.join_cost = join_cost;
    }

    public boolean isNew_quest_feature() {
        return new_quest_feature;
    }

    public void setNew_quest_feature(boolean new_quest_feature) {
        this.new_quest_feature = new_quest_feature;
    }

    /**
     * Returns a map from each of this quest's species ids to this quest, or an empty map when the
     * quest lies farther than distance from the reference point. The passed coordinates are the
     * reference point unless Preferences.DEBUG replaces them with a fixed point, or both are zero
     * or negative, in which case the app's last known location is used.
     */
    public HashMap<String, Quest> isQuestSpeciesToGrayOut(Context context, float distance, double lati, double lngi) {

        double lat = lati, lng = lngi;
        // When Preferences.DEBUG is set, the passed coordinates are ignored and the hard-coded
        // point is measured against instead.
        if (Preferences.DEBUG) {
            lat = -33.865;
            lng = 151.2094;

        } else {
            // The fallback needs both coordinates at or below zero. For example, (0, 0) triggers
            // it, but (-33.865, 151.2094) does not, because the longitude is positive.
            if (lat <= 0 && lng <= 0)// if location not
            // triangulated use my
            // location
            {
                // The returned location is dereferenced at once, so this path needs MyLocation to
                // have a last known location available.
                android.location.Location location = MyLocation.getInstance(context).getAppLastKnownLocationLocation();
                lat = location.getLatitude();
                lng = location.getLongitude();
            }
        }
        // A zero or negative distance is replaced by 50000. Location.distanceTo measures in
        // meters, so with distance 0 a quest 30 km away is kept and one 60 km away is dropped.
        if (distance <= 0) {
            distance = 50000;
        }

        HashMap<String, Quest> hashMap = new HashMap<String, Quest>();
        // Both Location objects use an empty provider name; they exist only so distanceTo can
        // measure from the reference point to this quest's own lat and lng.
        android.location.Location location1 = new android.location.Location("");
        location1.setLatitude(lat);
        location1.setLongitude(lng);
        android.location.Location location2 = new android.location.Location("");
        location2.setLatitude(getLat());
        location2.setLongitude(getLng());
        if (getSpecies() != null && location1.distanceTo(location2) <= distance) {
            // The loop reads getSpecies() on every pass; a quest whose species list was never set
            // yields an empty map.
            for (int i = 0; i < getSpecies().size(); i++) {
                // Species ids are the map keys, so a duplicate id just overwrites the entry with
                // this same quest.
                hashMap.put(getSpecies().get(i).getId(), this);
            }
        }

        return hashMap;
    }

    /**
     * Rebuilds a Quest through the protected Parcel constructor, so that constructor's read order
     * must stay in step with writeToParcel.
     */
    public static final Creator<Quest> CREATOR = new Creator<Quest>() {
        @Override
        public Quest createFromParcel(Parcel source) {
            return new Quest(source);
        }

        @Override
        public Quest[] newArray(int size) {
            return new Quest[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeTypedList(species);
        dest.writeInt(this.joined);
        dest.writeInt(this.created);
        dest.writeInt(this.joined_users_count);
        dest.writeInt(this.completed_users_count);
        dest.writeInt(this.gold_earned);
        dest.writeList(this.bonus);
        dest.writeInt(this.is_private);
        dest.writeInt(this.player_limit);
        dest.writeInt(this.birds_left);
        dest.writeInt(this.supplies_left);
        dest.writeParcelable(this.sightings_summary, flags);
        dest.writeTypedList(supplies);
        dest.writeParcelable(this.creator, flags);
        dest.writeString(this.status);
        dest.writeInt(this.rank);
        dest.writeString(this.description);
        dest.writeInt(this.win_gold);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeInt(this.radius);
        dest.writeString(this.address);
        dest.writeInt(this.category_id);
        dest.writeParcelable(this.image, flags);
        dest.writeInt(this.days_left);
        dest.writeInt(this.join_cost);
        // The boolean is stored as a byte, 1 for true and 0 for false; both readers treat any
        // nonzero byte as true.
        dest.writeByte(new_quest_feature ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of an existing instance from the parcel. It uses the same order as
     * the Parcel constructor, so the two must be changed together.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.title = source.readString();
        this.species = source.createTypedArrayList(ALASpecies.CREATOR);
        this.joined = source.readInt();
        this.created = source.readInt();
        this.joined_users_count = source.readInt();
        this.completed_users_count = source.readInt();
        this.gold_earned = source.readInt();
        // bonus gets a fresh list before readList fills it, because readList adds into the list it
        // is given.
        this.bonus = new ArrayList<Integer>();
        source.readList(this.bonus, Integer.class.getClassLoader());
        this.is_private = source.readInt();
        this.player_limit = source.readInt();
        this.birds_left = source.readInt();
        this.supplies_left = source.readInt();
        this.sightings_summary = source.readParcelable(SightingSummary.class.getClassLoader());
        this.supplies = source.createTypedArrayList(UserShopItem.CREATOR);
        this.creator = source.readParcelable(User.class.getClassLoader());
        this.status = source.readString();
        this.rank = source.readInt();
        this.description = source.readString();
        this.win_gold = source.readInt();
        this.lat = source.readDouble();
        this.lng = source.readDouble();
        this.radius = source.readInt();
        this.address = source.readString();
        this.category_id = source.readInt();
        this.image = source.readParcelable(Image.class.getClassLoader());
        this.days_left = source.readInt();
        this.join_cost = source.readInt();
        this.new_quest_feature = source.readByte() != 0;
    }

    /**
     * Used by CREATOR; reads the fields in exactly the order writeToParcel wrote them.
     */
    protected Quest(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.species = in.createTypedArrayList(ALASpecies.CREATOR);
        this.joined = in.readInt();
        this.created = in.readInt();
        this.joined_users_count = in.readInt();
        this.completed_users_count = in.readInt();
        this.gold_earned = in.readInt();
        this.bonus = new ArrayList<Integer>();
        in.readList(this.bonus, Integer.class.getClassLoader());
        this.is_private = in.readInt();
        this.player_limit = in.readInt();
        this.birds_left = in.readInt();
        this.supplies_left = in.readInt();
        this.sightings_summary = in.readParcelable(SightingSummary.class.getClassLoader());
        this.supplies = in.createTypedArrayList(UserShopItem.CREATOR);
        this.creator = in.readParcelable(User.class.getClassLoader());
        this.status = in.readString();
        this.rank = in.readInt();
        this.description = in.readString();
        this.win_gold = in.readInt();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.radius = in.readInt();
        this.address = in.readString();
        this.category_id = in.readInt();
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.days_left = in.readInt();
        this.join_cost = in.readInt();
        this.new_quest_feature = in.readByte() != 0;
    }
}
