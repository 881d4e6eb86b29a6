/*
 * Represents an expert from JSON (id, full name, email, level, activity rate, gold) plus a local
 * isSelected flag, and moves it between Android components as a Parcelable. writeToParcel, the
 * Parcel constructor and readFromParcel all use one field order, ending with isSelected as a 0/1
 * byte, so the selection survives parceling. additionalProperties is skipped by Jackson through
 * @JsonIgnore and is not written to the Parcel.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class Expert implements Parcelable{

    @JsonProperty("id")
    private int id;
    @JsonProperty("fullname")
    private String fullname;
    @JsonProperty("email")
    private String email;
    @JsonProperty("level")
    private int level;
    @JsonProperty("activity_rate")
    private int activityRate;
    @JsonProperty("gold")
    private int gold;

    private boolean isSelected;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Expert() {
    }

    /**
     * Reads in the same sequence writeToParcel writes; a mismatch would shift every later value
     * onto the wrong field.
     */
    protected Expert(Parcel in) {
        id = in.readInt();
        fullname = in.readString();
        email = in.readString();
        level = in.readInt();
        activityRate = in.readInt();
        gold = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("fullname")
    public String getFullname() {
        return fullname;
    }

    @JsonProperty("fullname")
    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("level")
    public int getLevel() {
        return level;
    }

    @JsonProperty("level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JsonProperty("activity_rate")
    public int getActivityRate() {
        return activityRate;
    }

    @JsonProperty("activity_rate")
    public void setActivityRate(int activityRate) {
        this.activityRate = activityRate;
    }

    @JsonProperty("gold")
    public int getGold() {
        return gold;
    }

    @JsonProperty("gold")
    public void setGold(int gold) {
        this.gold = gold;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for both the Parcel constructor and readFromParcel, so any
        // change here must be made in both of them too.
        dest.writeInt(id);
        dest.writeString(fullname);
        dest.writeString(email);
        dest.writeInt(level);
        dest.writeInt(activityRate);
        dest.writeInt(gold);
        // Encoded as byte 1 or 0; readers treat any non-zero byte as selected.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    /**
     * Refills an existing instance from a Parcel in the same order as the Parcel constructor,
     * overwriting every parceled field but leaving additionalProperties untouched.
     */
    public void readFromParcel(Parcel source) {
        id = source.readInt();
        fullname = source.readString();
        email = source.readString();
        level = source.readInt();
        activityRate = source.readInt();
        gold = source.readInt();
        isSelected = source.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild Expert objects and
     * typed arrays from a Parcel.
     */
    public static final Creator<Expert> CREATOR = new Creator<Expert>() {
        @Override
        public Expert createFromParcel(Parcel in) {
            return new Expert(in);
        }

        @Override
        public Expert[] newArray(int size) {
            return new Expert[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
