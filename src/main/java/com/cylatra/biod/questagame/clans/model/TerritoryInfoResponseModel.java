/*
 * Holds one territory record that Jackson decodes from snake_case JSON keys, and carries it
 * between Android components as a Parcelable. Jackson fills the fields through the annotated
 * setters, and any unrecognised key goes into a side map instead of failing the parse.
 * writeToParcel, the Parcel constructor and readFromParcel must all walk the same twelve fields in
 * one identical order. If that order drifts, values are read into the wrong fields.
 */
package com.cylatra.biod.questagame.clans.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

public class TerritoryInfoResponseModel implements Parcelable {

    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    @JsonProperty("locations_text")
    private String locationsText;
    @JsonProperty("locations_json")
    private String locationsJson;
    @JsonProperty("polygon_string")
    private String polygonString;
    /**
     * The four corner values are boxed Doubles, so a missing or null JSON value stays null instead
     * of becoming 0.0.
     */
    @JsonProperty("ne_lat")
    private Double neLat;
    @JsonProperty("ne_lng")
    private Double neLng;
    @JsonProperty("sw_lat")
    private Double swLat;
    @JsonProperty("sw_lng")
    private Double swLng;
    /**
     * sighting_count is a primitive int while species_count is kept as a String, so the two are
     * parcelled with different calls.
     */
    @JsonProperty("sighting_count")
    private int sightingCount;
    @JsonProperty("species_count")
    private String speciesCount;
    /**
     * Collects JSON keys that have no mapped property. JsonIgnore keeps the map out of normal
     * binding, and it is never written to the parcel, so a parcelled copy arrives with an empty
     * map.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    public TerritoryInfoResponseModel() {
    }

    /**
     * Rebuilds an instance from a Parcel, reading in exactly the order writeToParcel writes; the
     * CREATOR calls this.
     */
    protected TerritoryInfoResponseModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        locationsText = in.readString();
        locationsJson = in.readString();
        polygonString = in.readString();
        // readValue pairs with writeValue, which records a type tag first, so a null Double
        // survives the round trip; the class loader resolves the boxed type.
        neLat = (Double) in.readValue(Double.class.getClassLoader());
        neLng = (Double) in.readValue(Double.class.getClassLoader());
        swLat = (Double) in.readValue(Double.class.getClassLoader());
        swLng = (Double) in.readValue(Double.class.getClassLoader());
        sightingCount = in.readInt();
        speciesCount = in.readString();
    }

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

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("locations_text")
    public String getLocationsText() {
        return locationsText;
    }

    @JsonProperty("locations_text")
    public void setLocationsText(String locationsText) {
        this.locationsText = locationsText;
    }

    @JsonProperty("locations_json")
    public String getLocationsJson() {
        return locationsJson;
    }

    @JsonProperty("locations_json")
    public void setLocationsJson(String locationsJson) {
        this.locationsJson = locationsJson;
    }

    @JsonProperty("polygon_string")
    public String getPolygonString() {
        return polygonString;
    }

    @JsonProperty("polygon_string")
    public void setPolygonString(String polygonString) {
        this.polygonString = polygonString;
    }

    @JsonProperty("ne_lat")
    public Double getNeLat() {
        return neLat;
    }

    @JsonProperty("ne_lat")
    public void setNeLat(Double neLat) {
        this.neLat = neLat;
    }

    @JsonProperty("ne_lng")
    public Double getNeLng() {
        return neLng;
    }

    @JsonProperty("ne_lng")
    public void setNeLng(Double neLng) {
        this.neLng = neLng;
    }

    @JsonProperty("sw_lat")
    public Double getSwLat() {
        return swLat;
    }

    @JsonProperty("sw_lat")
    public void setSwLat(Double swLat) {
        this.swLat = swLat;
    }

    @JsonProperty("sw_lng")
    public Double getSwLng() {
        return swLng;
    }

    @JsonProperty("sw_lng")
    public void setSwLng(Double swLng) {
        this.swLng = swLng;
    }

    @JsonProperty("sighting_count")
    public int getSightingCount() {
        return sightingCount;
    }

    @JsonProperty("sighting_count")
    public void setSightingCount(int sightingCount) {
        this.sightingCount = sightingCount;
    }

    @JsonProperty("species_count")
    public String getSpeciesCount() {
        return speciesCount;
    }

    @JsonProperty("species_count")
    public void setSpeciesCount(String speciesCount) {
        this.speciesCount = speciesCount;
    }

    /**
     * Returns the live map, not a copy; when serialising, Jackson emits each entry as a top-level
     * key beside the named properties.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this for each JSON key without a matching property; a repeated key overwrites
     * the earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Android uses this to recreate instances from a Parcel and to allocate typed arrays when
     * unparcelling collections of this model.
     */
    public static final Creator<TerritoryInfoResponseModel> CREATOR = new Creator<TerritoryInfoResponseModel>() {
        @Override
        public TerritoryInfoResponseModel createFromParcel(Parcel in) {
            return new TerritoryInfoResponseModel(in);
        }

        @Override
        public TerritoryInfoResponseModel[] newArray(int size) {
            return new TerritoryInfoResponseModel[size];
        }
    };

    /**
     * Zero because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel layout. A new field must be added at the same
     * position here, in the Parcel constructor and in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(locationsText);
        dest.writeString(locationsJson);
        dest.writeString(polygonString);
        // writeValue instead of writeDouble lets a null corner be written; passing a null Double
        // to writeDouble would fail while unboxing.
        dest.writeValue(neLat);
        dest.writeValue(neLng);
        dest.writeValue(swLat);
        dest.writeValue(swLng);
        dest.writeInt(sightingCount);
        dest.writeString(speciesCount);
    }

    /**
     * Refills this existing object from a Parcel with the same sequence as the Parcel constructor.
     * The parcel's read position must sit at the start of this object's data.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        locationsText = in.readString();
        locationsJson = in.readString();
        polygonString = in.readString();
        neLat = (Double) in.readValue(Double.class.getClassLoader());
        neLng = (Double) in.readValue(Double.class.getClassLoader());
        swLat = (Double) in.readValue(Double.class.getClassLoader());
        swLng = (Double) in.readValue(Double.class.getClassLoader());
        sightingCount = in.readInt();
        speciesCount = in.readString();
    }
}
