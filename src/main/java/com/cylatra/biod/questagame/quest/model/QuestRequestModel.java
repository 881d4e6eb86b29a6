/*
 * Carries one quest request read from JSON by Jackson and passes it between Android components as
 * a Parcelable. Jackson binds the snake_case keys through the annotated fields and getters. There
 * are no setters, so the values stay as read from JSON or from a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with matching types, because a
 * Parcel stores no field names.
 */
package com.cylatra.biod.questagame.quest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A player's request for a quest at a place, from /api/report/quests/new. Shown as a map marker
 * and handed back as a Parcelable when a quest is created for it.
 */
public class QuestRequestModel implements Parcelable {

    @JsonProperty("user_id")
    private int userId;
    @JsonProperty("fullname")
    private String fullName;
    @JsonProperty("profile_pic")
    private String profilePic;
    /**
     * The name of the requested place.
     */
    @JsonProperty("name")
    private String name;
    @JsonProperty("lat")
    private double lat;
    @JsonProperty("lng")
    private double lng;
    /**
     * yyyy-MM-dd'T'HH:mm:ssZ
     */
    @JsonProperty("created_at")
    private String createdAt;
    @JsonProperty("difficulty_level")
    private String difficultyLevel;
    /**
     * True when the requester is not to be shown.
     */
    @JsonProperty("anonymous")
    private boolean anonymous;

    /**
     * No args constructor for use in serialization
     */
    public QuestRequestModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected QuestRequestModel(Parcel in) {
        userId = in.readInt();
        fullName = in.readString();
        profilePic = in.readString();
        name = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        createdAt = in.readString();
        difficultyLevel = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        anonymous = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel
     * and to create typed arrays; without it the class cannot be unparcelled.
     */
    public static final Creator<QuestRequestModel> CREATOR = new Creator<QuestRequestModel>() {
        @Override
        public QuestRequestModel createFromParcel(Parcel in) {
            return new QuestRequestModel(in);
        }

        @Override
        public QuestRequestModel[] newArray(int size) {
            return new QuestRequestModel[size];
        }
    };

    @JsonProperty("user_id")
    public int getUserId() {
        return userId;
    }

    @JsonProperty("fullname")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("profile_pic")
    public String getProfilePic() {
        return profilePic;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("lat")
    public double getLat() {
        return lat;
    }

    @JsonProperty("lng")
    public double getLng() {
        return lng;
    }

    @JsonProperty("created_at")
    public String getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("difficulty_level")
    public String getDifficultyLevel() {
        return difficultyLevel;
    }

    @JsonProperty("anonymous")
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in the Parcel
        // constructor; a mismatch shifts every later value, for example lat would read bytes meant
        // for a string.
        dest.writeInt(userId);
        dest.writeString(fullName);
        dest.writeString(profilePic);
        dest.writeString(name);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(createdAt);
        dest.writeString(difficultyLevel);
        dest.writeByte((byte) (anonymous ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, since none of the written fields is a file descriptor.
        return 0;
    }
}
