/*
 * Carries one autocomplete hit that Jackson fills straight into the annotated fields. There are no
 * setters, and because id is a boxed Integer it stays null when the JSON omits it.
 */
package com.cylatra.biod.questagame.clans.model;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One player found by the user autocomplete search (/api/autocomplete/users).
 */
public class UserSearchModel {

    @JsonProperty("id")
    private Integer id;
    @JsonProperty("name")
    private String name;

    /**
     * No args constructor for use in serialization
     */
    public UserSearchModel() {
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }
}
