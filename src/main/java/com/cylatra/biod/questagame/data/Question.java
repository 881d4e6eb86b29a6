/*
 * Jackson-filled pair of the question text and its Options list. Both stay null when the JSON
 * leaves them out, and the options are the roots of the picker's option tree.
 */
package com.cylatra.biod.questagame.data;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * One QuestaLab question about a sighting, with the options the player can answer with.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Question {

    private String text;
    private ArrayList<Option> options;

    public Question() {
    }

    public String getText() {
        return text;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }
}
