/*
 * Groups a list of shop items, a list of species sightings and an Award object into one Parcelable
 * value. writeToParcel writes the two lists and then the award, and the Parcel constructor runs
 * readFromParcel, which reads them back in the same order. Getters return the stored list objects
 * themselves, so a caller that changes a returned list changes this Storage.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Describes the Storage structure
 */
public class Storage implements Parcelable {
    private ArrayList<UserShopItem> storage;
    private ArrayList<SightingSpecies> sightings;
    private Award awards;

    /**
     * Leaves all three fields null until setters are used.
     */
    public Storage() { }

    public Storage(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Keeps the given lists themselves rather than copies, so later changes to them show through
     * here.
     */
    public Storage(ArrayList<UserShopItem> storage, ArrayList<SightingSpecies> sightings, Award awards) {
        this.storage = storage;
        this.sightings = sightings;
        this.awards = awards;
    }

    private void readFromParcel(Parcel in) {
        // readList appends into the list it is given, so a fresh list is made first; after
        // reading, both lists are non-null even when empty.
        storage = new ArrayList<UserShopItem>();
        in.readList(storage, UserShopItem.class.getClassLoader());
        sightings = new ArrayList<SightingSpecies>();
        // The class loader passed here is the one readList uses to resolve the classes of the
        // parcelled elements.
        in.readList(sightings, Sighting.class.getClassLoader());
        // Read last because writeToParcel writes the award after both lists.
        awards = in.readParcelable(Award.class.getClassLoader());
    }

    public ArrayList<UserShopItem> getStorage() {
        return storage;
    }

    public void setStorage(ArrayList<UserShopItem> storage) {
        this.storage = storage;
    }

    public ArrayList<SightingSpecies> getSightings() {
        return sightings;
    }

    public void setSightings(ArrayList<SightingSpecies> sightings) {
        this.sightings = sightings;
    }

    public Award getAwards() {
        return awards;
    }

    public void setAwards(Award awards) {
        this.awards = awards;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // With all three fields null, result goes 31, then 961, then 29791.
        int result = 1;
        result = prime * result + ((awards == null) ? 0 : awards.hashCode());
        result = prime * result
                + ((sightings == null) ? 0 : sightings.hashCode());
        result = prime * result + ((storage == null) ? 0 : storage.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Storage other = (Storage) obj;
        // Two null awards count as equal, while one null and one non-null do not; the two lists
        // below follow the same rule and compare element by element through ArrayList.equals, so
        // order matters.
        if (awards == null) {
            if (other.awards != null)
                return false;
        } else if (!awards.equals(other.awards))
            return false;
        if (sightings == null) {
            if (other.sightings != null)
                return false;
        } else if (!sightings.equals(other.sightings))
            return false;
        if (storage == null) {
            if (other.storage != null)
                return false;
        } else if (!storage.equals(other.storage))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Storage [storage=" + storage + ", sightings=" + sightings
                + ", awards=" + awards + "]";
    }

    public static final Creator<Storage> CREATOR = new Creator<Storage>() {
        @Override
        public Storage createFromParcel(Parcel parcel) {
            return new Storage(parcel);
        }

        @Override
        public Storage[] newArray(int i) {
            return new Storage[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeList stores each element together with its type so readList can recreate it; this
        // order must match readFromParcel.
        parcel.writeList(storage);
        parcel.writeList(sightings);
        parcel.writeParcelable(awards, i);
    }
}
