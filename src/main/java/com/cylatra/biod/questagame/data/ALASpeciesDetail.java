/*
 * Receives the species detail JSON through Jackson, which writes straight into fields of any
 * visibility. The three lists come from snake_case keys mapped by @JsonProperty. The getters hand
 * out the live lists, so callers share the stored state and can change it.
 */
package com.cylatra.biod.questagame.data;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Details of one species from /api/species/detail/{lsid}: its names and taxonomy, a
 * description, where the description comes from, and its pictures. The creators list names the
 * author of each picture, index by index.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ALASpeciesDetail {

    private String sname;
    private String family;
    private String kingdom;
    private String description;
    private String source_name;
    private String source_url;
    /**
     * The lists start empty, so a response without one of these keys leaves an empty list rather
     * than null; an explicit JSON null still replaces it.
     */
    @JsonProperty("list_of_images")
    private ArrayList<String> listOfImages = new ArrayList<String>();
    @JsonProperty("list_of_creators")
    private ArrayList<String> listOfCreators = new ArrayList<String>();
    @JsonProperty("list_of_common_names")
    private ArrayList<String> listOfCommonNames = new ArrayList<String>();

    public ALASpeciesDetail() {
    }

    public String getSname() {
        return sname;
    }

    public String getFamily() {
        return family;
    }

    public String getKingdom() {
        return kingdom;
    }

    public String getDescription() {
        return description;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getSource_url() {
        return source_url;
    }

    public ArrayList<String> getListOfImages() {
        return listOfImages;
    }

    /**
     * Nothing here checks that creators and images have the same length, so code that pairs them
     * by index has to stop at the end of the shorter list.
     */
    public ArrayList<String> getListOfCreators() {
        return listOfCreators;
    }

    public ArrayList<String> getListOfCommonNames() {
        return listOfCommonNames;
    }
}
