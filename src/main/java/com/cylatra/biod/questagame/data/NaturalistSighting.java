/*
 * Maps one observation from JSON through JsonProperty names. The location stays as text and is
 * turned into a map LatLng only when getLocationLatLng is called. Equality and hashing use only
 * the numeric id, so a HashSet or a contains check treats two copies of the same observation as
 * one. Photos and taxon may be null when the JSON leaves them out, so readers check before use.
 */
package com.cylatra.biod.questagame.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One iNaturalist observation, with the field names of the iNaturalist API
 * (api.inaturalist.org/v1/observations). It travels in Intents as Serializable, so every field
 * holds a Serializable value (the location is kept as the API's text, not as a LatLng).
 * Two observations are equal when their ids are equal, which the list uses to drop repeats.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class NaturalistSighting implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private long id;
    /**
     * The day the organism was observed, as "yyyy-MM-dd".
     */
    @JsonProperty("observed_on")
    private Date observedOn;
    /**
     * "lat,lng", for example "-35.2809,149.13".
     */
    @JsonProperty("location")
    private String location;
    @JsonProperty("photos")
    private List<NaturalistPhoto> photos;
    @JsonProperty("taxon")
    private Taxon taxon;

    public NaturalistSighting() {
    }

    public List<NaturalistPhoto> getPhotos() {
        return photos;
    }

    public Taxon getTaxon() {
        return taxon;
    }

    public Date getObservedDate() {
        return observedOn;
    }

    /**
     * @return the position parsed from "lat,lng", or null when the observation has no usable
     * location
     */
    public LatLng getLocationLatLng() {
        if (location == null) {
            return null;
        }
        // Splits on the comma: "-35.2809,149.13" gives two parts. A value with no comma, or with
        // extra commas, fails the length check and yields null.
        String[] parts = location.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            // trim allows spaces around the comma, as in "-35.2809, 149.13". A non-numeric part
            // throws NumberFormatException, which is caught below, so a malformed location is
            // treated as absent instead of stopping the caller.
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return id == ((NaturalistSighting) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so equal ids give equal
        // hashes as equals requires.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * The identified taxon of an observation.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class Taxon implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * The scientific name.
         */
        @JsonProperty("name")
        private String name;
        /**
         * The common name in the requested locale; absent for many taxa.
         */
        @JsonProperty("preferred_common_name")
        private String preferredCommonName;

        public Taxon() {
        }

        public String getScientificName() {
            return name;
        }

        public String getCommonName() {
            return preferredCommonName;
        }
    }
}
