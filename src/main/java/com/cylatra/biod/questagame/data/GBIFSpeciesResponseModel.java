/*
 * Wraps the search results for Jackson. The list starts empty, so an answer without a species key
 * gives no results instead of null.
 */
package com.cylatra.biod.questagame.data;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * The answer of the GBIF species search: {"species": [...]}.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class GBIFSpeciesResponseModel {

    private ArrayList<GBIFSpecies> species = new ArrayList<GBIFSpecies>();

    public GBIFSpeciesResponseModel() {
    }

    public ArrayList<GBIFSpecies> getSpecies() {
        return species;
    }
}
