/*
 * Holds one photo URL from the observation JSON. getOriginalUrl derives the larger image's address
 * from it by plain text replacement, with no network call.
 */
package com.cylatra.biod.questagame.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One photo of an iNaturalist observation, as in the "photos" list of the iNaturalist API
 * (api.inaturalist.org/v1/observations). Serializable because NaturalistSighting travels in
 * Intents as Serializable.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class NaturalistPhoto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The API gives the square (75 px) size, for example
     * https://static.inaturalist.org/photos/123/square.jpg?1545; the other sizes share that URL
     * with another size name.
     */
    @JsonProperty("url")
    private String url;

    public NaturalistPhoto() {
    }

    /**
     * @return the square thumbnail URL
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the full-size URL, made from the square URL by swapping the size name; the URL as
     * given when it names no square size
     */
    public String getOriginalUrl() {
        if (url == null) {
            return null;
        }
        int index = url.lastIndexOf("/square.");
        if (index < 0) {
            return url;
        }
        // Example: ".../photos/123/square.jpg?1545" becomes ".../photos/123/original.jpg?1545".
        // lastIndexOf swaps only the final match, and everything after the size name, including
        // the query, is kept.
        return url.substring(0, index) + "/original." + url.substring(index + "/square.".length());
    }
}
