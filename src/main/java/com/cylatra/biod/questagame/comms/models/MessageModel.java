/*
 * Maps one comms message from JSON onto annotated fields and lets it pass between screens as a
 * Parcelable. Jackson fills the fields through their @JsonProperty names, including the nested
 * Data object. writeToParcel and the Parcel constructor then flatten and rebuild the same fields
 * in one fixed order, Data included. The read flag is the only field with a setter, so it is the
 * one value a screen can change after the message is built.
 */
package com.cylatra.biod.questagame.comms.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One comms message from /api/messages/me or /api/messages/public, read by Jackson and passed to
 * MessageDetailActivity as a Parcelable.
 */
public class MessageModel implements Parcelable {

    @JsonProperty("id")
    private int id;
    /**
     * -1 for an admin message, a positive id for a personal one, 0 or below for the activity
     * stream.
     */
    @JsonProperty("user_id")
    private int userId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("title")
    private String title;
    /**
     * HTML body, shown in a WebView.
     */
    @JsonProperty("text")
    private String text;
    @JsonProperty("dttm")
    private Date dttm;
    @JsonProperty("read_by_current_user")
    private boolean readByCurrentUser;
    /**
     * 0 when the message links to no sighting.
     */
    @JsonProperty("sighting_id")
    private int sighting_id;
    @JsonProperty("data")
    private Data data;

    /**
     * No args constructor for use in serialization
     */
    public MessageModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected MessageModel(Parcel in) {
        // A Parcel carries no field names, so each read must match writeToParcel position by
        // position. A new field has to go in the same place in both methods, or every later value
        // is read from the wrong bytes.
        id = in.readInt();
        userId = in.readInt();
        type = in.readString();
        title = in.readString();
        text = in.readString();
        // Zero is the flag writeToParcel writes for a missing date, and in that case no long
        // follows, so nothing more is read for it.
        if (in.readByte() == 0) {
            dttm = null;
        } else {
            dttm = new Date(in.readLong());
        }
        // Booleans travel as one byte, written as 1 or 0 and read back as true for any non-zero
        // value.
        readByCurrentUser = in.readByte() != 0;
        sighting_id = in.readInt();
        // Data's class loader is passed so its Creator can be found. writeParcelable records the
        // class name first, so a null data on the way out comes back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild messages from a Parcel, and newArray to size the arrays it asks
     * for.
     */
    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    @JsonProperty("id")
    public int getId() {
        return id;
    }

    @JsonProperty("user_id")
    public int getUserId() {
        return userId;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("dttm")
    public Date getDttm() {
        return dttm;
    }

    @JsonProperty("read_by_current_user")
    public boolean getReadByCurrentUser() {
        return readByCurrentUser;
    }

    /**
     * Changes only this object; nothing here sends the new state anywhere.
     */
    @JsonProperty("read_by_current_user")
    public void setReadByCurrentUser(boolean readByCurrentUser) {
        this.readByCurrentUser = readByCurrentUser;
    }

    @JsonProperty("sighting_id")
    public int getSighting_id() {
        return sighting_id;
    }

    @JsonProperty("data")
    public Data getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(text);
        // A flag byte before the time keeps a null date apart from a real one.
        if (dttm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // getTime gives milliseconds since the epoch, which the constructor turns back into an
            // equal Date.
            dest.writeLong(dttm.getTime());
        }
        dest.writeByte((byte) (readByCurrentUser ? 1 : 0));
        dest.writeInt(sighting_id);
        // Written last, to match the last read in the Parcel constructor.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The "data" object of a message: the id of the sighting, quest or user it refers to, and for
     * a quest request the requested location.
     */
    public static class Data implements Parcelable {

        @JsonProperty("id")
        private int id;
        /**
         * Latitude and longitude are primitives, so they read as 0.0 when the JSON leaves them
         * out, and so does id as 0.
         */
        @JsonProperty("lat")
        private double lat;
        @JsonProperty("lng")
        private double lng;

        public Data() {
        }

        /**
         * Reads id, lat and lng in the order writeToParcel below writes them; the doubles keep
         * their full precision.
         */
        protected Data(Parcel in) {
            id = in.readInt();
            lat = in.readDouble();
            lng = in.readDouble();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @JsonProperty("id")
        public int getId() {
            return id;
        }

        @JsonProperty("lat")
        public double getLat() {
            return lat;
        }

        @JsonProperty("lng")
        public double getLng() {
            return lng;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeDouble(lat);
            dest.writeDouble(lng);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
