/*
 * Wraps one page of results. Jackson fills sightings from the "results" key, and the class has no
 * field for any other part of the answer, such as paging values.
 */
package com.cylatra.biod.questagame.data;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One page of the player's iNaturalist observations, in the shape of the iNaturalist API's
 * observation search (api.inaturalist.org/v1/observations), whose list is "results".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class NaturalistSightingsResponse {

    @JsonProperty("results")
    private List<NaturalistSighting> sightings;

    public NaturalistSightingsResponse() {
    }

    /**
     * @return the observations of this page, or null when the answer had none
     */
    public List<NaturalistSighting> getSightings() {
        return sightings;
    }
}
