/*
 * Holds one plan record from JSON (id, name, total gold, member limit, enabled flag, text) plus a
 * local isChecked flag that has no @JsonProperty annotation. The boxed fields can be null.
 * writeToParcel and the Parcel constructor share a marker-byte scheme, so those nulls survive a
 * round trip. isChecked is not written to the Parcel, so an unparceled copy always starts with it
 * false.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClanPlansModel implements Parcelable {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("total_gold")
    private Integer totalGold;
    @JsonProperty("member_limit")
    private Integer memberLimit;
    @JsonProperty("enabled")
    private Boolean enabled;
    @JsonProperty("text")
    private String text;

    /**
     * Not part of the Parcel format; only this object's own setChecked changes it.
     */
    private boolean isChecked;

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("total_gold")
    public Integer getTotalGold() {
        return totalGold;
    }

    @JsonProperty("total_gold")
    public void setTotalGold(Integer totalGold) {
        this.totalGold = totalGold;
    }

    @JsonProperty("member_limit")
    public Integer getMemberLimit() {
        return memberLimit;
    }

    @JsonProperty("member_limit")
    public void setMemberLimit(Integer memberLimit) {
        this.memberLimit = memberLimit;
    }

    @JsonProperty("enabled")
    public Boolean getEnabled() {
        return enabled;
    }

    @JsonProperty("enabled")
    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }



    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ClanPlansModel(){

    }

    /**
     * Arguments are primitives that get autoboxed, so an object built here never has a null id,
     * totalGold, memberLimit or enabled.
     */
    public ClanPlansModel(int id, String name, int totalGold, int memberLimit, boolean enabled, String text) {
        this.id = id;
        this.name = name;
        this.totalGold = totalGold;
        this.memberLimit = memberLimit;
        this.enabled = enabled;
        this.text = text;

    }

    /**
     * Mirrors writeToParcel. Each nullable Integer is preceded by a marker byte: 0 means null and
     * no int follows, any other value means an int follows.
     */
    protected ClanPlansModel(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        name = in.readString();
        if (in.readByte() == 0) {
            totalGold = null;
        } else {
            totalGold = in.readInt();
        }
        if (in.readByte() == 0) {
            memberLimit = null;
        } else {
            memberLimit = in.readInt();
        }
        // enabled is three-state in one byte: 2 restores null, 0 gives false, and any other value
        // gives true.
        byte tmpEnabled = in.readByte();
        enabled = tmpEnabled == 2 ? null : tmpEnabled != 0;
        text = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single 0 byte for null, or a 1 byte followed by the int, matching the reads in
        // the Parcel constructor.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        if (totalGold == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalGold);
        }
        if (memberLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(memberLimit);
        }
        // Uses 2 for null so the reader can tell it apart from false (0) and true (1).
        if (enabled == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte((byte) (enabled ? 1 : 0));
        }
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding plans or plan
     * arrays from a Parcel.
     */
    public static final Creator<ClanPlansModel> CREATOR = new Creator<ClanPlansModel>() {
        @Override
        public ClanPlansModel createFromParcel(Parcel in) {
            return new ClanPlansModel(in);
        }

        @Override
        public ClanPlansModel[] newArray(int size) {
            return new ClanPlansModel[size];
        }
    };
}
