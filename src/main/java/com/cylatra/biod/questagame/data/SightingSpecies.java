/*
 * Holds an identifier, a common name, a second name, an image URL and a sighting count, and
 * carries them between Android components as a Parcelable. Values come in through the constructors
 * or setters and leave through writeToParcel, which CREATOR reverses through the Parcel
 * constructor and readFromParcel. The write and read sequences must list the same five fields in
 * the same order. equals and hashCode cover all five fields, so an instance works as a hash key
 * only while none of them changes.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SightingSpecies implements Parcelable {
    public static final String SIGHTING_SPECIES = "SightingSpecies";
    private String lsid;
    private String cname; // common name
    private String sname;
    private String image_url; // image url
    private int sighting_count; // how many sightings

    /**
     * Leaves every string null and the count at 0 until setters or readFromParcel fill them.
     */
    public SightingSpecies(){}

    /**
     * CREATOR rebuilds instances through this constructor, which consumes the parcel in the order
     * writeToParcel produced.
     */
    public SightingSpecies(Parcel in) {
        readFromParcel(in);
    }

    public SightingSpecies(String lsid, String cname, String sname, String image_url, int sighting_count) {
        this.lsid = lsid;
        this.cname = cname;
        this.sname = sname;
        this.image_url = image_url;
        this.sighting_count = sighting_count;
    }

    public String getLsid() {
        return lsid;
    }

    public void setLsid(String lsid) {
        this.lsid = lsid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getSighting_count() {
        return sighting_count;
    }

    public void setSighting_count(int sighting_count) {
        this.sighting_count = sighting_count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain SightingSpecies, which keeps equality symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        SightingSpecies that = (SightingSpecies) o;

        if (sighting_count != that.sighting_count) return false;
        // Each string field matches when both sides are null or both hold equal text; one null and
        // one non-null do not match.
        if (cname != null ? !cname.equals(that.cname) : that.cname != null) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        if (lsid != null ? !lsid.equals(that.lsid) : that.lsid != null) return false;
        if (sname != null ? !sname.equals(that.sname) : that.sname != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; e.g. with all four strings null and sighting_count 5, result
        // stays 0 through each string step and ends as 31*0+5 = 5.
        int result = lsid != null ? lsid.hashCode() : 0;
        result = 31 * result + (cname != null ? cname.hashCode() : 0);
        result = 31 * result + (sname != null ? sname.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + sighting_count;
        return result;
    }

    @Override
    public String toString() {
        return "SightingSpecies{" +
                "lsid='" + lsid + '\'' +
                ", cname='" + cname + '\'' +
                ", sname='" + sname + '\'' +
                ", image_url='" + image_url + '\'' +
                ", sighting_count='" + sighting_count + '\'' +
                '}';
    }

    /**
     * Android looks up this public static field to turn a parcel back into an object; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<SightingSpecies> CREATOR = new Creator<SightingSpecies>() {
        @Override
        public SightingSpecies createFromParcel(Parcel parcel) {
            return new SightingSpecies(parcel);
        }

        @Override
        public SightingSpecies[] newArray(int i) {
            return new SightingSpecies[i];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled form contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null string is written as a null marker and readString returns null for it, so null
        // fields survive the round trip.
        parcel.writeString(lsid);
        parcel.writeString(cname);
        parcel.writeString(sname);
        parcel.writeString(image_url);
        parcel.writeInt(sighting_count);
    }

    /**
     * Must read in exactly the order writeToParcel writes, four strings then the int; reordering
     * either side shifts every later value.
     */
    public void readFromParcel(Parcel in){
        lsid = in.readString();
        cname = in.readString();
        sname = in.readString();
        image_url = in.readString();
        sighting_count = in.readInt();
    }
}
