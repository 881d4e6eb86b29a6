/*
 * Takes the server's social-login answer from JSON and carries it between screens as a Parcelable.
 * Only provider_id and pic_url need key mappings; name and email match their field names. All four
 * values are strings, parcelled in the same order they are read. There are no setters, so a
 * received object keeps exactly what the server sent.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The server's answer to a social login for a player it does not know yet: the profile the
 * provider gave (name, email, picture URL) and the provider's id for the player, which the
 * register screen sends back when the account is created. Passed to it as "fb_response".
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class FBResponse implements Parcelable {

    @JsonProperty("provider_id")
    private String providerId;
    private String name;
    private String email;
    @JsonProperty("pic_url")
    private String picUrl;

    public FBResponse() {
    }

    /**
     * Reads providerId, name, email and picUrl in that order; a null string written by writeString
     * comes back as null.
     */
    protected FBResponse(Parcel in) {
        providerId = in.readString();
        name = in.readString();
        email = in.readString();
        picUrl = in.readString();
    }

    public String getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public static final Creator<FBResponse> CREATOR = new Creator<FBResponse>() {
        @Override
        public FBResponse createFromParcel(Parcel in) {
            return new FBResponse(in);
        }

        @Override
        public FBResponse[] newArray(int size) {
            return new FBResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(providerId);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(picUrl);
    }
}
