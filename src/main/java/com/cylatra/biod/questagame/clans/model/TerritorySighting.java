/*
 * Holds one sighting's position, time, pictures and species as parsed from JSON, and carries them
 * in a Parcel. The Parcel constructor and writeToParcel handle the fields in the same order: lat,
 * lng, date, images, species.
 */
package com.cylatra.biod.questagame.clans.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylatra.biod.questagame.data.ALASpecies;
import com.cylatra.biod.questagame.data.Image;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A sighting inside a clan's territory, from /api/clan/&lt;id&gt;/territory_sightings, with the
 * keys of a sighting. Parcelable so the list can be handed to the full territory map.
 */
public class TerritorySighting implements Parcelable {

    /**
     * These are primitive doubles, so a sighting whose JSON lacks a coordinate gets 0.0 rather
     * than null.
     */
    @JsonProperty("lat")
    private double lat;
    @JsonProperty("lng")
    private double lng;
    /**
     * yyyy-MM-dd'T'HH:mm:ssZ, for example 2020-03-05T10:15:00+1000.
     */
    @JsonProperty("date")
    private String date;
    /**
     * Items are the Image type from the data package, and the Parcel constructor rebuilds them
     * with that class's CREATOR.
     */
    @JsonProperty("images")
    private ArrayList<Image> images;
    @JsonProperty("species")
    private ALASpecies species;

    /**
     * No args constructor for use in serialization
     */
    public TerritorySighting() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected TerritorySighting(Parcel in) {
        lat = in.readDouble();
        lng = in.readDouble();
        date = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        images = in.createTypedArrayList(Image.CREATOR);
        // The class loader of ALASpecies lets the Parcel find that class when it rebuilds the
        // species.
        species = in.readParcelable(ALASpecies.class.getClassLoader());
    }

    public static final Creator<TerritorySighting> CREATOR = new Creator<TerritorySighting>() {
        @Override
        public TerritorySighting createFromParcel(Parcel in) {
            return new TerritorySighting(in);
        }

        @Override
        public TerritorySighting[] newArray(int size) {
            return new TerritorySighting[size];
        }
    };

    @JsonProperty("lat")
    public double getLat() {
        return lat;
    }

    @JsonProperty("lng")
    public double getLng() {
        return lng;
    }

    @JsonProperty("date")
    public String getDate() {
        return date;
    }

    @JsonProperty("images")
    public ArrayList<Image> getImages() {
        return images;
    }

    @JsonProperty("species")
    public ALASpecies getSpecies() {
        return species;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(date);
        dest.writeTypedList(images);
        // A null species is written as a null marker and read back as null.
        dest.writeParcelable(species, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
