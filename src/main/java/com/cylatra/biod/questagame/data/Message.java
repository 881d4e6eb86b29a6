/*
 * Keeps one message in three forms that share the same fields: ORMLite columns, Jackson JSON and a
 * Parcel. Only read can change after construction, through setRead, so marking a message read is
 * the one in-place update the class offers. The Parcel constructor and writeToParcel must move the
 * fields in the same order, and the date travels as a time plus a presence byte. The nested
 * MessageData is Serializable because ORMLite stores it with DataType.SERIALIZABLE and the Parcel
 * carries it through writeSerializable.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * A comms message as sent by the server (GET /api/messages and the user info's "messages" list).
 * One class serves as the ORMLite "messages" table (the local cache kept by MessageTable), the
 * Jackson JSON mapping and a Parcelable for Intents.
 * <p>
 * The column names are the field names: id (primary key), dttm (used for the newest-message
 * query) and read (used for the unread count).
 */
@DatabaseTable(tableName = "messages")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Message implements Parcelable {

    /**
     * id = true makes the server's id the key instead of a generated one, so two messages with the
     * same id map to one row.
     */
    @DatabaseField(id = true)
    private int id;
    /**
     * -1 marks an admin message; 0 or below (other than -1) an activity-stream message; a positive
     * id a personal one.
     */
    @DatabaseField
    private int user_id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String title;
    @DatabaseField
    private Date dttm;
    @DatabaseField
    private boolean read;
    /**
     * The object the message is about (a sighting, quest or user, by type). Stored as one
     * serialized column.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private MessageData data;

    /**
     * Used by Jackson and ORMLite, which fill the fields after construction.
     */
    public Message() {
    }

    protected Message(Parcel in) {
        // Must read in the same order writeToParcel writes.
        id = in.readInt();
        user_id = in.readInt();
        type = in.readString();
        title = in.readString();
        // The time is read before the flag because writeToParcel writes it first. A time of 0 with
        // flag 0 becomes null, while a real date at epoch 0 carries flag 1 and survives.
        long time = in.readLong();
        dttm = in.readByte() == 0 ? null : new Date(time);
        read = in.readByte() != 0;
        // The cast is needed because readSerializable returns Serializable. A data value written
        // as null reads back as null.
        data = (MessageData) in.readSerializable();
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Date getDttm() {
        return dttm;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public MessageData getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(type);
        dest.writeString(title);
        // The time is followed by a flag, so a null date survives the round trip.
        dest.writeLong(dttm != null ? dttm.getTime() : 0L);
        dest.writeByte((byte) (dttm != null ? 1 : 0));
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeSerializable(data);
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * The "data" object of a message: the id of the sighting, quest or user it refers to.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class MessageData implements Serializable {

        /**
         * Fixed, so a value already serialized into the messages table keeps deserializing after
         * the class is rebuilt, as long as its fields stay compatible.
         */
        private static final long serialVersionUID = 1L;

        private int id;

        public MessageData() {
        }

        public int getId() {
            return id;
        }
    }
}
