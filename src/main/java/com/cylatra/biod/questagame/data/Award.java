/*
 * Holds the awards response as Jackson reads it and lets it travel as a Parcelable. The medal
 * counts sit in the nested Medals object, which is parcelled with its class name. The quest list
 * is parcelled as a typed list, so reading it back needs Quest.CREATOR. The outer class and Medals
 * each read their Parcel in the order they write it.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The user's awards from /api/user/awards: the gold, silver and bronze medal counts and the
 * quests the user has completed.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Award implements Parcelable {

    private Medals medals;
    /**
     * Stays null when the JSON has no completed_quests key, since no empty list is set here.
     */
    @JsonProperty("completed_quests")
    private ArrayList<Quest> completedQuests;

    public Award() {
    }

    protected Award(Parcel in) {
        medals = in.readParcelable(Medals.class.getClassLoader());
        // writeTypedList writes a length before the items and createTypedArrayList reads it back;
        // a null list is written as length -1 and comes back as null.
        completedQuests = in.createTypedArrayList(Quest.CREATOR);
    }

    public Medals getMedals() {
        return medals;
    }

    public ArrayList<Quest> getCompletedQuests() {
        return completedQuests;
    }

    public static final Creator<Award> CREATOR = new Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel in) {
            return new Award(in);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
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
        dest.writeParcelable(medals, flags);
        dest.writeTypedList(completedQuests);
    }

    /**
     * Medal counts, one per medal colour.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class Medals implements Parcelable {

        /**
         * Each count defaults to 0 for any colour the JSON leaves out.
         */
        private int gold;
        private int silver;
        private int bronze;

        public Medals() {
        }

        /**
         * Reads gold, silver and bronze, the same order writeToParcel uses.
         */
        protected Medals(Parcel in) {
            gold = in.readInt();
            silver = in.readInt();
            bronze = in.readInt();
        }

        public int getGold() {
            return gold;
        }

        public int getSilver() {
            return silver;
        }

        public int getBronze() {
            return bronze;
        }

        public static final Creator<Medals> CREATOR = new Creator<Medals>() {
            @Override
            public Medals createFromParcel(Parcel in) {
                return new Medals(in);
            }

            @Override
            public Medals[] newArray(int size) {
                return new Medals[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(gold);
            dest.writeInt(silver);
            dest.writeInt(bronze);
        }
    }
}
