/*
 * Stores a chat room read by Jackson and passes it between screens as a Parcelable. The unread
 * count is the only value with a setter, so it can change after the room is read.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The chat room of a head-to-head challenge: its id (used in /api/chat_room/%d/messages) and how
 * many of its messages the user has not read yet. The count is null when the server sends none.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ChatRoom implements Parcelable {

    private int id;
    @JsonProperty("unread_count")
    private Integer unreadCount;

    public ChatRoom() {
    }

    protected ChatRoom(Parcel in) {
        id = in.readInt();
        // readValue returns what writeValue wrote, null included; the class loader is passed for
        // the Integer it reads back.
        unreadCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    /**
     * Accepts null, which callers then see as no count at all.
     */
    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public static final Creator<ChatRoom> CREATOR = new Creator<ChatRoom>() {
        @Override
        public ChatRoom createFromParcel(Parcel in) {
            return new ChatRoom(in);
        }

        @Override
        public ChatRoom[] newArray(int size) {
            return new ChatRoom[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads; writeValue keeps a null count null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(unreadCount);
    }
}
