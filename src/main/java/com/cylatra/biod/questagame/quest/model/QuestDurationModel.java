/*
 * Holds one duration plan that Jackson reads from the JSON keys id, title, gold_value and days
 * into annotated private fields, exposed through read-only getters. Besides those, it carries a
 * device-side selected flag that is marked @JsonIgnore on the field and its accessors, so the flag
 * is never read from or written to JSON.
 */
package com.cylatra.biod.questagame.quest.model;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One quest duration plan from /api/new_quest/duration_data: how many days a new quest runs and
 * what it costs in gold. Its id is sent as quest_plan_id when the quest is created.
 */
public class QuestDurationModel {

    @JsonProperty("id")
    private int id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("gold_value")
    private int goldValue;
    @JsonProperty("days")
    private int days;
    /**
     * Selection state in the duration dialog, kept only on the device.
     */
    @JsonIgnore
    private boolean selected;

    /**
     * No args constructor for use in serialization
     */
    public QuestDurationModel() {
    }

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("gold_value")
    public int getGoldValue() {
        return goldValue;
    }

    @JsonProperty("days")
    public int getDays() {
        return days;
    }

    @JsonIgnore
    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only setter, so the plan values read from JSON stay fixed while the dialog
     * toggles selection.
     */
    @JsonIgnore
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
