/*
 * Holds a player record: an id, name and email strings, gold and score totals, rank, an image, two
 * shop items, a category list, a clan, four experience values and further counters, carried as a
 * Parcelable and annotated so Jackson can bind it through its fields. Data enters through the two
 * constructors, the setters, Jackson or the Parcel constructor, and leaves through writeToParcel,
 * whose sequence of twenty-six fields readFromParcel repeats exactly. equals, hashCode and
 * toString use only the fifteen fields that the shorter constructor sets.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson read and set the private fields under their own names, so a
 * key such as total_gold binds even where the accessor is named differently, as with getTotalGold.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class User implements Parcelable {
    public static final String USER = "user";
    private int id;
    private String fullname;
    private String email;
    private int total_gold;
    private int total_score;
    private Image image;
    private int rank;
    private String about;
    private UserShopItem current_transport;
    private UserShopItem current_equipment;
    /**
     * Travels through the parcel as an int, 1 for true and 0 for false.
     */
    private boolean isTopGoldEarns;
    private int unique_species_count;
    private int quest_region_controlled;
    private int challenges_won_count;
    private ArrayList<Category> user_categories;
    private Clan my_clan;
    /**
     * These four are primitive doubles, so they start at 0.0 and can never hold null even though
     * their accessors use Double.
     */
    private double exp_level;
    private double current_xp_total;
    private double reqr_xp_next_level;
    private double overall_xp_total;
    private int unique_found;
    private int unique_correct_ids;
    private int uniq_for_me;
    private int total_uniq_species;
    private int tags_captured;
    private String civilization_name;

    /**
     * Leaves object fields null, numbers 0 and the flag false until Jackson, setters or
     * readFromParcel fill them.
     */
    public User() {
    }

    public User(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Sets only the first fifteen fields; my_clan and civilization_name stay null and the
     * experience values and later counters stay at zero.
     */
    public User(int id, String fullname, String email, int total_gold, int total_score, Image image, int rank,
                String about, UserShopItem current_transport, UserShopItem current_equipment, boolean isTopGoldEarns,
                int unique_species_count, int quest_region_controlled, int challenges_won_count, ArrayList<Category> user_categories) {
        this.id = id;
        this.fullname = fullname;
        this.email = email;
        this.total_gold = total_gold;
        this.total_score = total_score;
        this.image = image;
        this.rank = rank;
        this.about = about;
        this.current_transport = current_transport;
        this.current_equipment = current_equipment;
        this.isTopGoldEarns = isTopGoldEarns;
        this.unique_species_count = unique_species_count;
        this.quest_region_controlled = quest_region_controlled;
        this.challenges_won_count = challenges_won_count;
        this.user_categories = user_categories;
    }

    /**
     * The Double arguments are unboxed into double fields, so passing null for any of them throws
     * NullPointerException.
     */
    public User(int id, String fullname, String email, int total_gold, int total_score, Image image, int rank,
                String about, UserShopItem current_transport, UserShopItem current_equipment, boolean isTopGoldEarns,
                int unique_species_count, int quest_region_controlled, int challenges_won_count, ArrayList<Category> user_categories,
                Clan my_clan, Double exp_level, Double current_xp_total, Double reqr_xp_next_level, Double overall_xp_total, int unique_found, int unique_correct_ids,
                int uniq_for_me, int total_uniq_species, int tags_captured, String civilization_name) {
        this.id = id;
        this.fullname = fullname;
        this.email = email;
        this.total_gold = total_gold;
        this.total_score = total_score;
        this.image = image;
        this.rank = rank;
        this.about = about;
        this.current_transport = current_transport;
        this.current_equipment = current_equipment;
        this.isTopGoldEarns = isTopGoldEarns;
        this.unique_species_count = unique_species_count;
        this.quest_region_controlled = quest_region_controlled;
        this.challenges_won_count = challenges_won_count;
        this.user_categories = user_categories;
        this.my_clan = my_clan;
        this.exp_level = exp_level;
        this.current_xp_total = current_xp_total;
        this.reqr_xp_next_level = reqr_xp_next_level;
        this.overall_xp_total = overall_xp_total;
        this.unique_found = unique_found;
        this.unique_correct_ids = unique_correct_ids;
        this.uniq_for_me = uniq_for_me;
        this.total_uniq_species = total_uniq_species;
        this.tags_captured = tags_captured;
        this.civilization_name = civilization_name;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getTotalGold() {
        return total_gold;
    }

    public void setTotalGold(int totalGold) {
        this.total_gold = totalGold;
    }

    public int getTotalScore() {
        return total_score;
    }

    public void setTotalScore(int totalScore) {
        this.total_score = totalScore;
    }

    public boolean isTopGoldEarns() {
        return isTopGoldEarns;
    }

    public void setTopGoldEarns(boolean topGoldEarns) {
        isTopGoldEarns = topGoldEarns;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public UserShopItem getCurrentTransport() {
        return current_transport;
    }

    public int getUnique_species_count() {
        return unique_species_count;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Double getExp_level() {
        return exp_level;
    }

    /**
     * Unboxes into the primitive field; a null argument throws NullPointerException. The other
     * three Double setters behave the same way.
     */
    public void setExp_level(Double exp_level) {
        this.exp_level = exp_level;
    }

    public Double getCurrent_xp_total() {
        return current_xp_total;
    }

    public void setCurrent_xp_total(Double current_xp_total) {
        this.current_xp_total = current_xp_total;
    }

    public Double getReqr_xp_next_level() {
        return reqr_xp_next_level;
    }

    public void setReqr_xp_next_level(Double reqr_xp_next_level) {
        this.reqr_xp_next_level = reqr_xp_next_level;
    }

    public Double getOverall_xp_total() {
        return overall_xp_total;
    }

    public void setOverall_xp_total(Double overall_xp_total) {
        this.overall_xp_total = overall_xp_total;
    }

    public void setUnique_species_count(int unique_species_count) {
        this.unique_species_count = unique_species_count;
    }

    public int getQuest_region_controlled() {
        return quest_region_controlled;
    }

    public void setQuest_region_controlled(int quest_region_controlled) {
        this.quest_region_controlled = quest_region_controlled;
    }

    public void setCurrentTransport(UserShopItem currentTransport) {
        this.current_transport = currentTransport;
    }

    public UserShopItem getCurrentEquipment() {
        return current_equipment;
    }

    public void setCurrentEquipment(UserShopItem currentEquipment) {
        this.current_equipment = currentEquipment;
    }

    public int getChallenges_won_count() {
        return challenges_won_count;
    }

    public void setChallenges_won_count(int challenges_won_count) {
        this.challenges_won_count = challenges_won_count;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it affect this user.
     */
    public ArrayList<Category> getCategories() {
        return user_categories;
    }

    public void setCategories(ArrayList<Category> user_categories) {
        this.user_categories = user_categories;
    }

    public Clan getMy_clan() {
        return my_clan;
    }

    public void setMy_clan(Clan my_clan) {
        this.my_clan = my_clan;
    }

    public int getUnique_found() {
        return unique_found;
    }

    public void setUnique_found(int unique_found) {
        this.unique_found = unique_found;
    }

    public int getUnique_correct_ids() {
        return unique_correct_ids;
    }

    public void setUnique_correct_ids(int unique_correct_ids) {
        this.unique_correct_ids = unique_correct_ids;
    }

    public int getUniq_for_me() {
        return uniq_for_me;
    }

    public void setUniq_for_me(int uniq_for_me) {
        this.uniq_for_me = uniq_for_me;
    }

    public int getTotal_uniq_species() {
        return total_uniq_species;
    }

    public void setTotal_uniq_species(int total_uniq_species) {
        this.total_uniq_species = total_uniq_species;
    }

    public String getCivilization_name() {
        return civilization_name;
    }

    public void setCivilization_name(String civilization_name) {
        this.civilization_name = civilization_name;
    }

    /**
     * Android finds this public static field to rebuild a User from a parcel through the Parcel
     * constructor; newArray returns an array of null slots.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel parcel) {
            return new User(parcel);
        }

        @Override
        public User[] newArray(int i) {
            return new User[i];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // Primitive fields are compared first, then reference fields, where two nulls count as
        // equal; my_clan, the experience values and the counters after them are not compared, so
        // two users differing only there are equal.
        if (id != user.id) return false;
        if (total_gold != user.total_gold) return false;
        if (total_score != user.total_score) return false;
        if (rank != user.rank) return false;
        if (isTopGoldEarns != user.isTopGoldEarns) return false;
        if (unique_species_count != user.unique_species_count) return false;
        if (quest_region_controlled != user.quest_region_controlled) return false;
        if (challenges_won_count != user.challenges_won_count) return false;
        if (fullname != null ? !fullname.equals(user.fullname) : user.fullname != null)
            return false;
        if (email != null ? !email.equals(user.email) : user.email != null) return false;
        if (image != null ? !image.equals(user.image) : user.image != null) return false;
        if (about != null ? !about.equals(user.about) : user.about != null) return false;
        if (current_transport != null ? !current_transport.equals(user.current_transport) : user.current_transport != null)
            return false;
        if (current_equipment != null ? !current_equipment.equals(user.current_equipment) : user.current_equipment != null)
            return false;
        // The category lists compare element by element through ArrayList.equals, so the same
        // categories in a different order are not equal.
        return user_categories != null ? user_categories.equals(user.user_categories) : user.user_categories == null;
    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field with the multiplier 31; the flag adds 1 or 0 and
        // nulls add 0, and because it covers the same fifteen fields as equals, equal users get
        // equal hash codes.
        int result = id;
        result = 31 * result + (fullname != null ? fullname.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + total_gold;
        result = 31 * result + total_score;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + rank;
        result = 31 * result + (about != null ? about.hashCode() : 0);
        result = 31 * result + (current_transport != null ? current_transport.hashCode() : 0);
        result = 31 * result + (current_equipment != null ? current_equipment.hashCode() : 0);
        result = 31 * result + (isTopGoldEarns ? 1 : 0);
        result = 31 * result + unique_species_count;
        result = 31 * result + quest_region_controlled;
        result = 31 * result + challenges_won_count;
        result = 31 * result + (user_categories != null ? user_categories.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the same fifteen fields that equals uses; clan, experience values and later
        // counters do not appear.
        return "User{" +
                "id=" + id +
                ", fullname='" + fullname + '\'' +
                ", email='" + email + '\'' +
                ", total_gold=" + total_gold +
                ", total_score=" + total_score +
                ", image=" + image +
                ", rank=" + rank +
                ", about='" + about + '\'' +
                ", current_transport=" + current_transport +
                ", current_equipment=" + current_equipment +
                ", isTopGoldEarns=" + isTopGoldEarns +
                ", unique_species_count=" + unique_species_count +
                ", quest_region_controlled=" + quest_region_controlled +
                ", challenges_won_count=" + challenges_won_count +
                ", user_categories=" + user_categories +
                '}';
    }

    /**
     * Must mirror writeToParcel step for step; adding, removing or reordering a field on one side
     * only shifts every later read and yields wrong values.
     */
    private void readFromParcel(Parcel in) {
        id = in.readInt();
        fullname = in.readString();
        email = in.readString();
        total_gold = in.readInt();
        total_score = in.readInt();
        // readParcelable returns null when writeParcelable was given null, so an absent image,
        // shop item or clan comes back as null.
        image = in.readParcelable(Image.class.getClassLoader());
        rank = in.readInt();
        about = in.readString();
        current_transport = in.readParcelable(UserShopItem.class.getClassLoader());
        current_equipment = in.readParcelable(UserShopItem.class.getClassLoader());
        // Any nonzero int reads back as true, matching the 1 or 0 that writeToParcel writes.
        isTopGoldEarns = in.readInt() != 0;
        unique_species_count = in.readInt();
        quest_region_controlled = in.readInt();
        challenges_won_count = in.readInt();
        // readArrayList builds a new list and uses this loader to resolve the element classes.
        user_categories = in.readArrayList(Category.class.getClassLoader());
        my_clan = in.readParcelable(Clan.class.getClassLoader());
        // The four doubles come back in the order written: exp_level, current_xp_total,
        // reqr_xp_next_level, overall_xp_total.
        exp_level = in.readDouble();
        current_xp_total = in.readDouble();
        reqr_xp_next_level = in.readDouble();
        overall_xp_total = in.readDouble();
        unique_found = in.readInt();
        unique_correct_ids = in.readInt();
        uniq_for_me = in.readInt();
        total_uniq_species = in.readInt();
        tags_captured = in.readInt();
        // Last field read, matching the final writeString in writeToParcel.
        civilization_name=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of these calls defines the parcel layout that readFromParcel relies on.
        parcel.writeInt(id);
        parcel.writeString(fullname);
        parcel.writeString(email);
        parcel.writeInt(total_gold);
        parcel.writeInt(total_score);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when the field is null.
        parcel.writeParcelable(image, i);
        parcel.writeInt(rank);
        parcel.writeString(about);
        parcel.writeParcelable(current_transport, i);
        parcel.writeParcelable(current_equipment, i);
        // Encodes the flag as 1 or 0 for the matching nonzero check in readFromParcel.
        parcel.writeInt(isTopGoldEarns ? 1 : 0);
        parcel.writeInt(unique_species_count);
        parcel.writeInt(quest_region_controlled);
        parcel.writeInt(challenges_won_count);
        // writeList stores each category with its type so readArrayList can recreate it.
        parcel.writeList(user_categories);
        parcel.writeParcelable(my_clan, i);
        parcel.writeDouble(exp_level);
        parcel.writeDouble(current_xp_total);
        parcel.writeDouble(reqr_xp_next_level);
        parcel.writeDouble(overall_xp_total);
        parcel.writeInt(unique_found);
        parcel.writeInt(unique_correct_ids);
        parcel.writeInt(uniq_for_me);
        parcel.writeInt(total_uniq_species);
        parcel.writeInt(tags_captured);
        // Written last; a new field needs a matching write and read at the same position on both
        // sides.
        parcel.writeString(civilization_name);

    }

    /**
     * Although these accessors sit after the parcel code, tags_captured is the twenty-fifth field
     * written and read, just before civilization_name.
     */
    public int getTags_captured() {
        return tags_captured;
    }

    public void setTags_captured(int tags_captured) {
        this.tags_captured = tags_captured;
    }
}
