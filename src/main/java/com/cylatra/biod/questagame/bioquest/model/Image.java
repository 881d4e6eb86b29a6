/*
 * Holds three image URL strings for a bioquest and carries them between screens in a Parcel.
 * Jackson fills the fields through the annotated fields or setters, and a key missing from the
 * JSON leaves its field null.
 */
package com.cylatra.biod.questagame.bioquest.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The image of a bioquest, in three sizes, as in the "image" object of the bioquest JSON.
 * Parcelable so it travels inside BioquestModel.
 */
public class Image implements Parcelable {

    @JsonProperty("thumb")
    private String thumb;
    @JsonProperty("main")
    private String main;
    @JsonProperty("original")
    private String original;

    /**
     * No args constructor for use in serialization
     */
    public Image() {
    }

    /**
     * Reads the strings in the order thumb, main, original; if writeToParcel changes that order,
     * the values land in the wrong fields.
     */
    protected Image(Parcel in) {
        thumb = in.readString();
        main = in.readString();
        original = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android looks it up by the name CREATOR to rebuild
     * Image objects, singly or as arrays.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @JsonProperty("thumb")
    public String getThumb() {
        return thumb;
    }

    @JsonProperty("thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JsonProperty("main")
    public void setMain(String main) {
        this.main = main;
    }

    @JsonProperty("original")
    public void setOriginal(String original) {
        this.original = original;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(thumb);
        dest.writeString(main);
        dest.writeString(original);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }
}
