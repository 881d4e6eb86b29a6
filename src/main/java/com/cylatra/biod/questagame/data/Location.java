/*
 * Holds one map location as a QuestItem. Jackson fills the private fields straight from the JSON,
 * because field visibility is ANY. The title and subtitle overrides give list screens the name and
 * the instructions, and toALASpecies converts the location for quest use. The parcel methods write
 * the inherited QuestItem fields first and the location's own fields after them. readFromParcel
 * must follow exactly the same order, or every later value is read from the wrong bytes. Identity
 * rests on the id alone, so equals and hashCode ignore the coordinates and the images.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A place to visit, listed by /api/location/all for the location category and shown on the
 * location map and detail screens. It is a QuestItem, so it can be picked for a quest like a
 * species: as a quest species it travels as an ALASpecies with the name in sname and the
 * instructions in cname. Panoramio locations carry a full image URL; others carry a path on the
 * game's server.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Location extends QuestItem {

    private String name;
    private String instructions;
    private double lat;
    private double lng;
    private boolean panoramio;

    public Location() {
    }

    /**
     * Fills every field from the parcel through readFromParcel; in the shown code it is reached
     * only through CREATOR.
     */
    public Location(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Builds a location from its parts, as the conversion from a quest species does.
     */
    public Location(String id, String name, String instructions, double lat, double lng, boolean panoramio,
                    String image_url, String image_2_url, String image_3_url, String image_4_url,
                    String image_5_url, int level, int quest_id, String quest_title) {
        // Hands the shared id, image and quest values to QuestItem. The super call shown takes no
        // level, so level is assigned separately below.
        super(id, image_url, false, image_2_url, image_3_url, image_4_url, image_5_url, quest_id, quest_title);
        this.name = name;
        this.instructions = instructions;
        this.lat = lat;
        this.lng = lng;
        this.panoramio = panoramio;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getInstructions() {
        return instructions;
    }

    public boolean isPanoramio() {
        return panoramio;
    }

    /**
     * The list title of a location is its name.
     */
    @JsonIgnore
    @Override
    public String getTitleString() {
        return name;
    }

    /**
     * The list subtitle of a location is its instructions.
     */
    @JsonIgnore
    @Override
    public String getSubtitleString() {
        return instructions;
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
     * Turns this location into a quest species tied to the given quest id: the name becomes the
     * sname, the instructions the cname, and the images and coordinates are kept.
     */
    @Override
    public ALASpecies toALASpecies(long quest_id) {
        // The quest id is narrowed from long to int with a plain cast, so it must fit in an int.
        // The trailing 0, null, 0, false, false are passed to ALASpecies unchanged.
        return new ALASpecies(id, name, instructions, image_url, image_2_url, image_3_url, image_4_url,
                image_5_url, lat, lng, level, (int) quest_id, quest_title, 0, null, 0, false, false);
    }

    /**
     * Locations are the same when their ids are.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Location other = (Location) obj;
        // Two locations with null ids are equal to each other. Because getClass is compared, a
        // location never equals an instance of a subclass.
        return id == null ? other.id == null : id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, so every location without an id shares one
        // hash.
        return id != null ? id.hashCode() : 0;
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes: the QuestItem fields, then the location fields.
     */
    private void readFromParcel(Parcel in) {
        id = in.readString();
        image_url = in.readString();
        // A byte of 0 reads as false and any other value as true, which matches the 1 or 0 that
        // writeToParcel writes.
        isItemSelected = in.readByte() != 0;
        level = in.readInt();
        quest_id = in.readInt();
        quest_title = in.readString();
        image_2_url = in.readString();
        image_3_url = in.readString();
        image_4_url = in.readString();
        image_5_url = in.readString();
        name = in.readString();
        instructions = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        panoramio = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(image_url);
        dest.writeByte(isItemSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(level);
        dest.writeInt(quest_id);
        dest.writeString(quest_title);
        dest.writeString(image_2_url);
        dest.writeString(image_3_url);
        dest.writeString(image_4_url);
        dest.writeString(image_5_url);
        dest.writeString(name);
        dest.writeString(instructions);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        // This is the last field written. A new field must be appended here and at the end of
        // readFromParcel together.
        dest.writeByte(panoramio ? (byte) 1 : (byte) 0);
    }
}
