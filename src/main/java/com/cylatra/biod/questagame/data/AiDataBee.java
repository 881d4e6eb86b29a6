/*
 * Carries one machine guess read by Jackson and passes it between components as a Parcelable. All
 * three values are kept as strings, confidence included, so any number parsing is left to whoever
 * reads it. The Parcel constructor and writeToParcel move them in the same order.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One machine guess for a sighting, from the "ai_data_bee" list: which kind of photo was read,
 * the species guessed and the confidence of the guess.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class AiDataBee implements Parcelable {

    /**
     * The JSON key is photo_type; species and confidence match their field names, so they need no
     * annotation.
     */
    @JsonProperty("photo_type")
    private String photoType;
    private String species;
    private String confidence;

    public AiDataBee() {
    }

    /**
     * Reads photoType, species and confidence in that order; a null string written by writeString
     * comes back as null.
     */
    protected AiDataBee(Parcel in) {
        photoType = in.readString();
        species = in.readString();
        confidence = in.readString();
    }

    public String getPhotoType() {
        return photoType;
    }

    public String getSpecies() {
        return species;
    }

    public String getConfidence() {
        return confidence;
    }

    public static final Creator<AiDataBee> CREATOR = new Creator<AiDataBee>() {
        @Override
        public AiDataBee createFromParcel(Parcel in) {
            return new AiDataBee(in);
        }

        @Override
        public AiDataBee[] newArray(int size) {
            return new AiDataBee[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoType);
        dest.writeString(species);
        dest.writeString(confidence);
    }
}
