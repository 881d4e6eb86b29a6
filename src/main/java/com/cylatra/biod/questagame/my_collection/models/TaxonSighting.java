/*
 * Describes one taxon entry in a sightings list: its id, name, observation count and image URL.
 * Jackson maps these from JSON keys, and the object travels between Android components as a
 * Parcelable. JSON keys with no mapped property land in a side map and are written back out on
 * serialization. It is parcelled as an element of TaxonResponseModel's sightings list, and its own
 * fields go through the Parcel in a fixed order that its Parcel constructor mirrors.
 */
package com.cylatra.biod.questagame.my_collection.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Model Class For Taxon List
 */
public class TaxonSighting implements Parcelable {


    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("total_observations")
    private int totalObservations;
    @JsonProperty("image_url")
    private String imageUrl;
    /**
     * Collects keys that match none of the four mapped properties, and a repeated key overwrites
     * the earlier value in this HashMap.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public TaxonSighting() {}

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(int id) {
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

    @JsonProperty("total_observations")
    public int getTotalObservations() {
        return totalObservations;
    }

    @JsonProperty("total_observations")
    public void setTotalObservations(int totalObservations) {
        this.totalObservations = totalObservations;
    }

    @JsonProperty("image_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("image_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }


    protected TaxonSighting(Parcel in) {
        // Reads must follow writeToParcel's order exactly: id, name, totalObservations, imageUrl,
        // then the map. A mismatch shifts every later value.
        id = (int) in.readValue(int.class.getClassLoader());
        // A null name or imageUrl comes back as null, because writeValue records nulls with their
        // own tag.
        name = (String) in.readValue(String.class.getClassLoader());
        totalObservations = (int) in.readValue(int.class.getClassLoader());
        imageUrl = (String) in.readValue(String.class.getClassLoader());
        additionalProperties = (Map) in.readValue(Map.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Primitives go through writeValue, so each one is stored with a type tag and boxed again
        // when read.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(totalObservations);
        dest.writeValue(imageUrl);
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //creator instance
    public static final Parcelable.Creator<TaxonSighting> CREATOR = new Parcelable.Creator<TaxonSighting>() {

        // Reached through the static CREATOR that Android requires for this type, including when
        // TaxonResponseModel rebuilds its sightings list.
        @Override
        public TaxonSighting createFromParcel(Parcel source) {
            return new TaxonSighting(source);
        }

        @Override
        public TaxonSighting[] newArray(int size) {
            return new TaxonSighting[size];
        }
    };

}
