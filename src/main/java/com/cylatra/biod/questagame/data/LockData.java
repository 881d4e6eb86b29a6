/*
 * Plain holder that Jackson fills from the lock-data answer. JsonProperty maps each snake-case key
 * to a camel-case field, except map_lock_value, whose field name already matches its key. The
 * class has no setters, so the values change only by reading a new answer.
 */
package com.cylatra.biod.questagame.data;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Which features are still locked for the user, from /api/user/get_lock_data. Each flag is true
 * while the feature is locked; map_lock_value is the value the map unlocks at. The dashboard
 * caches every value in preferences under the same key.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class LockData {

    @JsonProperty("join_quest_locked")
    private boolean joinQuestLocked;
    @JsonProperty("create_quest_locked")
    private boolean createQuestLocked;
    @JsonProperty("map_locked")
    private boolean mapLocked;
    @JsonProperty("headtohead_locked")
    private boolean headtoheadLocked;
    @JsonProperty("equipment_locked")
    private boolean equipmentLocked;
    @JsonProperty("joinclan_locked")
    private boolean joinclanLocked;
    @JsonProperty("createclan_locked")
    private boolean createclanLocked;
    /**
     * Needs no JsonProperty, because with field visibility ANY Jackson matches this field by its
     * own name. It stays 0.0 when the key is absent.
     */
    private double map_lock_value;

    public LockData() {
    }

    public boolean getJoinQuestLocked() {
        return joinQuestLocked;
    }

    public boolean getCreateQuestLocked() {
        return createQuestLocked;
    }

    public boolean getMapLocked() {
        return mapLocked;
    }

    public boolean getHeadtoheadLocked() {
        return headtoheadLocked;
    }

    public boolean getEquipmentLocked() {
        return equipmentLocked;
    }

    public boolean getJoinclanLocked() {
        return joinclanLocked;
    }

    public boolean getCreateclanLocked() {
        return createclanLocked;
    }

    public double getMap_lock_value() {
        return map_lock_value;
    }
}
