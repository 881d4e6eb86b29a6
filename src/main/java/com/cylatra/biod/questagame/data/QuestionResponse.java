/*
 * Jackson fills every field from the question JSON. There are no setters, so each new reply from
 * the server is a new object rather than an update of this one.
 */
package com.cylatra.biod.questagame.data;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * A QuestaLab sighting to categorise, from /qlab/question (and the answer to each posted answer,
 * which carries the next sighting): its id, images or video, location, gold reward and
 * questions. After an answer, msg holds the server's note on it.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class QuestionResponse {

    /**
     * Sighting id, used in the answer path /qlab/question/&lt;id&gt;.
     */
    private String id;
    private int gold_reward;
    private ArrayList<Image> images;
    /**
     * True when the sighting is a video, played from the first image's original URL.
     */
    private boolean type_video;
    /**
     * Coordinates arrive as text and must be parsed before use on a map. They are null when the
     * keys are absent.
     */
    private String lat;
    private String lng;
    private String msg;
    private ArrayList<Question> questions;

    public QuestionResponse() {
    }

    public String getId() {
        return id;
    }

    public int getGold_reward() {
        return gold_reward;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public boolean isType_video() {
        return type_video;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Question> getQuestions() {
        return questions;
    }
}
