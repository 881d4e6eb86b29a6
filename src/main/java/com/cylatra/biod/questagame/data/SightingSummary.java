/*
 * Holds five sighting counters and carries them as a Parcelable, with Jackson allowed to bind the
 * private fields directly. writeToParcel emits the five ints in a fixed order. The protected
 * Parcel constructor used by CREATOR and the public readFromParcel both read them back in that
 * same order, so all three must change together.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson set private fields by their own names, so a key such as
 * left_to_find binds to its field even though the accessor is named getLeftToFind.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class SightingSummary implements Parcelable {

    private int submitted;
    private int verified;
    private int rejected;
    private int left_to_find;
    private int found_count;

    /**
     * Leaves all five counters at 0 until setters, Jackson or readFromParcel fill them.
     */
    public SightingSummary(){}

    public SightingSummary(int submitted, int verified, int rejected, int left_to_find, int found_count) {
        this.submitted = submitted;
        this.verified = verified;
        this.rejected = rejected;
        this.left_to_find = left_to_find;
        this.found_count = found_count;
    }

    public int getSubmitted() {
        return submitted;
    }

    public void setSubmitted(int submitted) {
        this.submitted = submitted;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public int getLeftToFind() {
        return left_to_find;
    }

    public void setLeftToFind(int left_to_find) {
        this.left_to_find = left_to_find;
    }

    public int getFound_count() {
        return found_count;
    }

    public void setFound_count(int found_count) {
        this.found_count = found_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order defines the parcel layout: submitted, verified, rejected, left_to_find,
        // found_count.
        parcel.writeInt(submitted);
        parcel.writeInt(verified);
        parcel.writeInt(rejected);
        parcel.writeInt(left_to_find);
        parcel.writeInt(found_count);
    }

    /**
     * Overwrites all five fields of an existing instance; its order must stay identical to
     * writeToParcel and to the protected constructor below.
     */
    public void readFromParcel(Parcel in){
        submitted = in.readInt();
        verified = in.readInt();
        rejected = in.readInt();
        left_to_find = in.readInt();
        found_count = in.readInt();
    }

    public static final Creator<SightingSummary> CREATOR = new Creator<SightingSummary>() {
        @Override
        public SightingSummary createFromParcel(Parcel parcel) {
            return new SightingSummary(parcel);
        }

        @Override
        public SightingSummary[] newArray(int i) {
            return new SightingSummary[i];
        }
    };

    /**
     * Called by CREATOR; it repeats readFromParcel's sequence, so a change to the field order has
     * to be made here as well.
     */
    protected SightingSummary(Parcel in) {
        submitted = in.readInt();
        verified = in.readInt();
        rejected = in.readInt();
        left_to_find = in.readInt();
        found_count = in.readInt();
    }
}
