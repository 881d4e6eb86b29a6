/*
 * Maps one chat message straight into fields from JSON. The sender is a nested User, and the
 * timestamp is kept as raw text, so parsing it is left to the caller.
 */
package com.cylatra.biod.questagame.data;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One message in a challenge chat room: who sent it, its text and when, as
 * "yyyy-MM-dd'T'HH:mm:ssZ".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Chat {

    @JsonProperty("message_from")
    private User messageFrom;
    private String body;
    @JsonProperty("created_at")
    private String createdAt;

    public Chat() {
    }

    public User getMessageFrom() {
        return messageFrom;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
