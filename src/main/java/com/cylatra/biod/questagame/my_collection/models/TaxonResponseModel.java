/*
 * Holds one page of taxon sightings that Jackson parses from a server JSON reply, along with the
 * total item count and the active page number, and carries it between Android components as a
 * Parcelable. Keys with no mapped property go into a side map instead of being rejected, and they
 * are written back out when the object is serialized. Parcelling writes the sighting list first
 * and then the other three values, and the Parcel constructor reads them back in that same order.
 */
package com.cylatra.biod.questagame.my_collection.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Model Class For Taxon Sighting Response From Server
 *
 */
public class TaxonResponseModel implements Parcelable {

    @JsonProperty("sightings")
    private List<TaxonSighting> taxonSightingList = null;
    @JsonProperty("totalItems")
    private int totalItems;
    @JsonProperty("active_page")
    private int activePage;
    /**
     * Left out of normal property mapping. The any-setter below fills it with each JSON key that
     * has no mapped property, and the any-getter emits those entries again on output.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public TaxonResponseModel() {}

    @JsonProperty("sightings")
    public List<TaxonSighting> getSightings() {
        return taxonSightingList;
    }

    @JsonProperty("sightings")
    public void setSightings(List<TaxonSighting> taxonSightingList) {
        this.taxonSightingList = taxonSightingList;
    }

    @JsonProperty("totalItems")
    public int getTotalItems() {
        return totalItems;
    }

    @JsonProperty("totalItems")
    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    @JsonProperty("active_page")
    public int getActivePage() {
        return activePage;
    }

    @JsonProperty("active_page")
    public void setActivePage(int activePage) {
        this.activePage = activePage;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }


    protected TaxonResponseModel(Parcel in) {
        // readList fills an existing list, so one must be there before reading
        taxonSightingList = new ArrayList<TaxonSighting>();
        // Each element is written as a Parcelable together with its class name, so this loader is
        // what lets the list find TaxonSighting's CREATOR when it is rebuilt.
        in.readList(taxonSightingList,TaxonSighting.class.getClassLoader());
        // readValue gives back a boxed Integer here, and the cast unboxes it.
        totalItems = (int) in.readValue(int.class.getClassLoader());
        activePage = (int) in.readValue(int.class.getClassLoader());
        additionalProperties = (Map) in.readValue(Map.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor, so adding or
        // reordering a field means changing both places.
        dest.writeList(taxonSightingList);
        dest.writeValue(totalItems);
        dest.writeValue(activePage);
        // Every value in this map must be a type that Parcel.writeValue can handle, or writing
        // throws at runtime.
        dest.writeValue(additionalProperties);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //creator instance
    public static final Parcelable.Creator<TaxonResponseModel> CREATOR = new Parcelable.Creator<TaxonResponseModel>() {

        // Android looks up this static CREATOR to rebuild instances, and it only delegates to the
        // Parcel constructor.
        @Override
        public TaxonResponseModel createFromParcel(Parcel source) {
            return new TaxonResponseModel(source);
        }

        @Override
        public TaxonResponseModel[] newArray(int size) {
            return new TaxonResponseModel[size];
        }
    };


}
