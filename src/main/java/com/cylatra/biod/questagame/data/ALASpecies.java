/*
 * Represents a species entry that appears in lists through its QuestItem parent, filled by Jackson
 * straight into fields of any visibility. The list-facing overrides take the title and subtitle
 * from the names, while quest progress lives in the extra fields. toALASpecies copies the species
 * for another quest, and equals and hashCode make the id its only identity. readFromParcel and
 * writeToParcel move the inherited and own fields through a Parcel in one shared order.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A species as the server sends it in quests, sightings and species lists: the scientific name
 * (sname), the common name (cname) and the picture, plus the quest state of a quest species
 * (verified, found, completed, taken_by, quest_species_id). The id is the species' lsid, used to
 * open its details. A location that became a quest species keeps its place here too: its name in
 * sname, its instructions in cname, and its lat and lng.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ALASpecies extends QuestItem {

    private String sname;
    private String cname;
    private double lat;
    private double lng;
    /**
     * 1 when a sighting of this quest species has been verified.
     */
    private int verified;
    private boolean found;
    private boolean completed;
    /**
     * Name of the player who already took this quest species, or null when it is free.
     */
    private String taken_by;
    private int quest_species_id;

    /**
     * Jackson builds through this constructor and then sets the fields directly.
     */
    public ALASpecies() {
    }

    /**
     * Used by CREATOR; all state comes from readFromParcel.
     */
    public ALASpecies(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Builds a species from its parts, as the conversions from other list items do.
     */
    public ALASpecies(String id, String sname, String cname, String image_url, String image_2_url,
                      String image_3_url, String image_4_url, String image_5_url, double lat, double lng,
                      int level, int quest_id, String quest_title, int quest_species_id, String taken_by,
                      int verified, boolean found, boolean completed) {
        super(id, image_url, false, image_2_url, image_3_url, image_4_url, image_5_url, quest_id, quest_title);
        this.sname = sname;
        this.cname = cname;
        this.lat = lat;
        this.lng = lng;
        // level is set here rather than passed up, because the parent constructor takes no level.
        this.level = level;
        this.quest_species_id = quest_species_id;
        this.taken_by = taken_by;
        this.verified = verified;
        this.found = found;
        this.completed = completed;
    }

    public String getSname() {
        return sname;
    }

    public String getCname() {
        return cname;
    }

    public int getVerified() {
        return verified;
    }

    public boolean isFound() {
        return found;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getTaken_by() {
        return taken_by;
    }

    public int getQuest_species_id() {
        return quest_species_id;
    }

    /**
     * The list title of a species is its scientific name.
     */
    @JsonIgnore
    @Override
    public String getTitleString() {
        return sname;
    }

    /**
     * The list subtitle of a species is its common name.
     */
    @JsonIgnore
    @Override
    public String getSubtitleString() {
        return cname;
    }

    @JsonIgnore
    @Override
    public String getImageUrl() {
        return image_url;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLng() {
        return lng;
    }

    /**
     * Returns a copy of this species tied to the given quest id; this item is left unchanged, so
     * list items keep their own quest.
     */
    @Override
    public ALASpecies toALASpecies(long quest_id) {
        // Every field is copied into the new object except the quest id, which takes the argument
        // narrowed from long to int.
        ALASpecies species = new ALASpecies(id, sname, cname, image_url, image_2_url, image_3_url,
                image_4_url, image_5_url, lat, lng, level, (int) quest_id, quest_title,
                quest_species_id, taken_by, verified, found, completed);
        // The constructor has no parameter for selection, so it is copied here to keep the copy's
        // selection the same as this item's.
        species.setIsItemSelected(isItemSelected);
        return species;
    }

    /**
     * Species are the same when their ids are, so a species listed on two pages counts once.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // getClass rather than instanceof, so an instance of a subclass never equals an ALASpecies
        // with the same id.
        if (obj == null || getClass() != obj.getClass())
            return false;
        ALASpecies other = (ALASpecies) obj;
        // Only the id is compared, so names, quest state and selection are ignored; two species
        // with null ids are equal to each other.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hash codes and a null id hashes to 0, so
        // species can serve as keys in hash sets and maps.
        return id != null ? id.hashCode() : 0;
    }

    public static final Parcelable.Creator<ALASpecies> CREATOR = new Parcelable.Creator<ALASpecies>() {
        public ALASpecies createFromParcel(Parcel in) {
            return new ALASpecies(in);
        }

        public ALASpecies[] newArray(int size) {
            return new ALASpecies[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: the QuestItem fields, then the species fields.
     */
    private void readFromParcel(Parcel in) {
        // Inherited fields come first, in the same order as the first half of writeToParcel.
        id = in.readString();
        image_url = in.readString();
        isItemSelected = in.readByte() != 0;
        level = in.readInt();
        quest_id = in.readInt();
        quest_title = in.readString();
        image_2_url = in.readString();
        image_3_url = in.readString();
        image_4_url = in.readString();
        image_5_url = in.readString();
        // Species fields follow; a change to the order in either method shifts every later value.
        sname = in.readString();
        cname = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        verified = in.readInt();
        found = in.readByte() != 0;
        completed = in.readByte() != 0;
        taken_by = in.readString();
        quest_species_id = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image_url);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte(isItemSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(level);
        dest.writeInt(quest_id);
        dest.writeString(quest_title);
        dest.writeString(image_2_url);
        dest.writeString(image_3_url);
        dest.writeString(image_4_url);
        dest.writeString(image_5_url);
        dest.writeString(sname);
        dest.writeString(cname);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeInt(verified);
        dest.writeByte(found ? (byte) 1 : (byte) 0);
        dest.writeByte(completed ? (byte) 1 : (byte) 0);
        dest.writeString(taken_by);
        dest.writeInt(quest_species_id);
    }
}
