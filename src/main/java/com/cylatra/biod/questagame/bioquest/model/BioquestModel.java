/*
 * Holds one quest record that Jackson 1.x reads from JSON and that Android components pass between
 * them as a Parcelable. Each field is bound to a snake_case JSON key through @JsonProperty on the
 * field and its accessors. JSON keys with no matching field go into additionalProperties through
 * the any-setter and are written back out by the any-getter. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. additionalProperties is not parceled,
 * so a copy rebuilt from a parcel starts with an empty map.
 */
package com.cylatra.biod.questagame.bioquest.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

public class BioquestModel implements Parcelable {

    /**
     * The Integer fields are nullable: a missing id or total_sighting_limit stays null, and the
     * parcel code keeps that with a flag byte.
     */
    @JsonProperty("id")
    private Integer id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("url")
    private String url;
    /**
     * Start and end times are kept as the raw JSON strings; nothing here parses them.
     */
    @JsonProperty("start_dttm")
    private String startDttm;
    @JsonProperty("end_dttm")
    private String endDttm;
    @JsonProperty("total_sighting_limit")
    private Integer totalSightingLimit;
    /**
     * A nested object read through Jackson and parceled with writeValue rather than field by
     * field.
     */
    @JsonProperty("image")
    private Image image;
    @JsonProperty("result_status")
    private String resultStatus;

    @JsonProperty("field_of_play")
    @JsonSerialize
    private String fieldOfPlay;
    /**
     * The two sightings URLs are kept as plain strings, with field names identical to their JSON
     * keys.
     */
    @JsonProperty("player_bio_quest_sightings_url")
    private String player_bio_quest_sightings_url;
    @JsonProperty("all_players_bio_quest_sightings_url")
    private String all_players_bio_quest_sightings_url;
    @JsonProperty("type")
    private String type;
    /**
     * Excluded from mapping as a property itself and filled only through setAdditionalProperty. It
     * starts as an empty HashMap unless the full constructor replaces it.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public BioquestModel() {
    }

    /**
     * @param description
     * @param fieldOfPlay
     * @param startDttm
     * @param url
     * @param additionalProperties
     * @param title
     * @param image
     * @param id
     * @param endDttm
     * @param totalSightingLimit
     * @param resultStatus
     * @param playerBioQuestSightingsUrl
     * @param allPlayersBioQuestSightingsUrl
     * @param type
     */
    public BioquestModel(Integer id, String title, String description, String url, String startDttm, String endDttm, Integer totalSightingLimit, Image image, String resultStatus, String fieldOfPlay, String playerBioQuestSightingsUrl, String allPlayersBioQuestSightingsUrl, String type, Map<String, Object> additionalProperties) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.startDttm = startDttm;
        this.endDttm = endDttm;
        this.totalSightingLimit = totalSightingLimit;
        this.image = image;
        this.resultStatus = resultStatus;
        this.fieldOfPlay = fieldOfPlay;
        this.player_bio_quest_sightings_url = playerBioQuestSightingsUrl;
        this.all_players_bio_quest_sightings_url = allPlayersBioQuestSightingsUrl;
        this.type = type;
        // The map passed in is stored as given, so the caller and this object share the same
        // instance.
        this.additionalProperties = additionalProperties;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing the order on one
     * side only would shift every later value.
     */
    protected BioquestModel(Parcel in) {
        // A flag byte of 0 means null; anything else means an int follows. A null id therefore
        // takes one byte, and id 7 takes the byte plus a four-byte int.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        title = in.readString();
        description = in.readString();
        url = in.readString();
        startDttm = in.readString();
        endDttm = in.readString();
        if (in.readByte() == 0) {
            totalSightingLimit = null;
        } else {
            totalSightingLimit = in.readInt();
        }
        // readValue pairs with writeValue and returns null for a null image; Image's class loader
        // lets the nested object be rebuilt.
        image = (Image) in.readValue(Image.class.getClassLoader());
        resultStatus = in.readString();
        fieldOfPlay = in.readString();
        player_bio_quest_sightings_url = in.readString();
        all_players_bio_quest_sightings_url = in.readString();
        type = in.readString();
    }

    /**
     * Parcel uses CREATOR to rebuild objects; newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<BioquestModel> CREATOR = new Creator<BioquestModel>() {
        @Override
        public BioquestModel createFromParcel(Parcel in) {
            return new BioquestModel(in);
        }

        @Override
        public BioquestModel[] newArray(int size) {
            return new BioquestModel[size];
        }
    };

    /**
     * @return The id
     */
    @JsonProperty("id")
    public Integer getId() {
        // The accessors repeat the fields' @JsonProperty keys, so Jackson binds each key to the
        // same name whether it goes through the field or the method.
        return id;
    }

    /**
     * @param id The id
     */
    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The title
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The description
     */
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The url
     */
    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The startDttm
     */
    @JsonProperty("start_dttm")
    public String getStartDttm() {
        return startDttm;
    }

    /**
     * @param startDttm The start_dttm
     */
    @JsonProperty("start_dttm")
    public void setStartDttm(String startDttm) {
        this.startDttm = startDttm;
    }

    /**
     * @return The endDttm
     */
    @JsonProperty("end_dttm")
    public String getEndDttm() {
        return endDttm;
    }

    /**
     * @param endDttm The end_dttm
     */
    @JsonProperty("end_dttm")
    public void setEndDttm(String endDttm) {
        this.endDttm = endDttm;
    }

    /**
     * @return The totalSightingLimit
     */
    @JsonProperty("total_sighting_limit")
    public Integer getTotalSightingLimit() {
        return totalSightingLimit;
    }

    /**
     * @param totalSightingLimit The total_sighting_limit
     */
    @JsonProperty("total_sighting_limit")
    public void setTotalSightingLimit(Integer totalSightingLimit) {
        this.totalSightingLimit = totalSightingLimit;
    }

    /**
     * @return The image
     */
    @JsonProperty("image")
    public Image getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    @JsonProperty("image")
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     * @return The resultStatus
     */
    @JsonProperty("result_status")
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @param resultStatus The resultStatus
     */
    @JsonProperty("result_status")
    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * @return The fieldOfPlay
     */
    @JsonProperty("field_of_play")
    public String getFieldOfPlay() {
        return fieldOfPlay;
    }

    /**
     * @param fieldOfPlay The field_of_play
     */
    @JsonProperty("field_of_play")
    public void setFieldOfPlay(String fieldOfPlay) {
        this.fieldOfPlay = fieldOfPlay;
    }

    /**
     * @return The player_bio_quest_sightings_url
     */
    @JsonProperty("player_bio_quest_sightings_url")
    public String getPlayer_bio_quest_sightings_url() {
        return player_bio_quest_sightings_url;
    }

    /**
     * @param player_bio_quest_sightings_url The player_bio_quest_sightings_url
     */
    @JsonProperty("player_bio_quest_sightings_url")
    public void setPlayer_bio_quest_sightings_url(String player_bio_quest_sightings_url) {
        this.player_bio_quest_sightings_url = player_bio_quest_sightings_url;
    }

    /**
     * @return The all_players_bio_quest_sightings_url
     */
    @JsonProperty("all_players_bio_quest_sightings_url")
    public String getAll_players_bio_quest_sightings_url() {
        return all_players_bio_quest_sightings_url;
    }

    /**
     * @param all_players_bio_quest_sightings_url The all_players_bio_quest_sightings_url
     */
    @JsonProperty("all_players_bio_quest_sightings_url")
    public void setAll_players_bio_quest_sightings_url(String all_players_bio_quest_sightings_url) {
        this.all_players_bio_quest_sightings_url = all_players_bio_quest_sightings_url;
    }

    /**
     * @return The type
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * When serializing, Jackson writes each map entry as a top-level key next to the mapped
     * fields.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Jackson calls this for each JSON key without a mapped property; a repeated key replaces the
     * earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * The field order here is the format the Parcel constructor reads; additionalProperties is not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Integer is written as a presence byte: 1 followed by the int, or 0 on its
        // own.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(id);
        }
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(startDttm);
        dest.writeString(endDttm);
        if (totalSightingLimit == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(totalSightingLimit);
        }
        // writeValue records a type tag before the data, so readValue can rebuild the object or
        // return null.
        dest.writeValue(image);
        dest.writeString(resultStatus);
        dest.writeString(fieldOfPlay);
        dest.writeString(player_bio_quest_sightings_url);
        dest.writeString(all_players_bio_quest_sightings_url);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
}
