/*
 * Carries one history entry from JSON to the detail screen. Jackson fills it, with JsonProperty
 * mapping the snake-case keys, and the Parcel methods copy all six fields in one fixed order. The
 * nested sighting travels as its own Parcelable. Every value except the sighting is kept as text,
 * so a reader must parse the correctness flag and the time itself.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One past QuestaLab answer from /qlab/history/: the sighting that was shown, the category the
 * player chose (its id in value, its name in categoryName), the species named, if any, and
 * whether that species was correct. Parcelable for the result detail screen.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class QLabResultHistory implements Parcelable {

    private Sighting sighting;
    @JsonProperty("category_name")
    private String categoryName;
    /**
     * The chosen category id as text, compared with the sighting's category id.
     */
    private String value;
    /**
     * yyyy-MM-dd'T'HH:mm:ssZ
     */
    @JsonProperty("created_at")
    private String createdAt;
    /**
     * "true" or "false"; null when no species was given.
     */
    @JsonProperty("is_correct_id")
    private String isCorrectId;
    private String sname;

    public QLabResultHistory() {
    }

    protected QLabResultHistory(Parcel in) {
        // Same order as writeToParcel.
        sighting = in.readParcelable(Sighting.class.getClassLoader());
        categoryName = in.readString();
        value = in.readString();
        createdAt = in.readString();
        isCorrectId = in.readString();
        sname = in.readString();
    }

    public Sighting getSighting() {
        return sighting;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getValue() {
        return value;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the raw text. Boolean.parseBoolean gives false for both "false" and null, which
     * would lose the no-species case.
     */
    public String getIsCorrectId() {
        return isCorrectId;
    }

    public String getSname() {
        return sname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sighting, flags);
        dest.writeString(categoryName);
        dest.writeString(value);
        dest.writeString(createdAt);
        dest.writeString(isCorrectId);
        dest.writeString(sname);
    }

    public static final Parcelable.Creator<QLabResultHistory> CREATOR = new Parcelable.Creator<QLabResultHistory>() {
        @Override
        public QLabResultHistory createFromParcel(Parcel in) {
            return new QLabResultHistory(in);
        }

        @Override
        public QLabResultHistory[] newArray(int size) {
            return new QLabResultHistory[size];
        }
    };
}
