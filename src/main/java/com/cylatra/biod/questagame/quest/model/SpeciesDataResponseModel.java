package com.cylatra.biod.questagame.quest.model;

import com.cylatra.biod.questagame.util.AppUtil;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One page of species from /api/species/ala/&lt;category&gt;, whose list is "species".
 */
public class SpeciesDataResponseModel {

    @JsonProperty("species")
    private ArrayList<AppUtil.TempSpecies> species;

    /**
     * No args constructor for use in serialization
     */
    public SpeciesDataResponseModel() {
    }

    @JsonProperty("species")
    public ArrayList<AppUtil.TempSpecies> getSpecies() {
        return species;
    }
}
