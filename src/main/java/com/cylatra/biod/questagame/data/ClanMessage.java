/*
 * Holds one clan board message read from JSON and turns its raw timestamp into relative wording on
 * request.
 */
package com.cylatra.biod.questagame.data;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.ocpsoft.prettytime.PrettyTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message on a clan's board: its text, the member who wrote it and when, as
 * "yyyy-MM-dd'T'HH:mm:ssZ".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ClanMessage {

    private String msg;
    private User user;
    private String created_at;

    public ClanMessage() {
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * How long ago the message was written, in words ("2 hours ago"), or null when created_at is
     * missing or not in the server's format.
     */
    @JsonIgnore
    public String getTimeAgo() {
        if (created_at == null) {
            return null;
        }
        try {
            // A new formatter on every call means none is shared between threads, since
            // SimpleDateFormat is not thread-safe. Locale.ENGLISH keeps parsing the same on any
            // device locale, and Z reads a numeric offset such as +1000.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(created_at);
            // PrettyTime measures against the current time, so the same message reads differently
            // as time passes.
            return new PrettyTime().format(date);
        } catch (ParseException e) {
            // Parse failures are printed and turned into null rather than thrown.
            e.printStackTrace();
            return null;
        }
    }
}
