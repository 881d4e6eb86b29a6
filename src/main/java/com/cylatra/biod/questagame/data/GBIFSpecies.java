/*
 * Keeps one species search hit, read by Jackson and passed between screens as a Parcelable; its
 * three strings are parcelled in a fixed order.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * A species found by the GBIF species search. The picker returns the chosen one as
 * "selectedGBIFSpecies", and the sighting screens send it to the server as JSON built by Gson
 * from these fields: the taxon id, the scientific name (sname) and the common name (cname).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class GBIFSpecies implements Parcelable {

    /**
     * Only sname has a getter, so id and cname reach the outside only when the fields are
     * serialised.
     */
    private String id;
    private String sname;
    private String cname;

    /**
     * Jackson builds through this constructor and then sets the fields directly, since fields of
     * any visibility are auto-detected.
     */
    public GBIFSpecies() {
    }

    /**
     * Reads id, sname and cname in the order writeToParcel writes them.
     */
    protected GBIFSpecies(Parcel in) {
        id = in.readString();
        sname = in.readString();
        cname = in.readString();
    }

    public String getSname() {
        return sname;
    }

    public static final Creator<GBIFSpecies> CREATOR = new Creator<GBIFSpecies>() {
        @Override
        public GBIFSpecies createFromParcel(Parcel in) {
            return new GBIFSpecies(in);
        }

        @Override
        public GBIFSpecies[] newArray(int size) {
            return new GBIFSpecies[size];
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
        dest.writeString(id);
        dest.writeString(sname);
        dest.writeString(cname);
    }
}
