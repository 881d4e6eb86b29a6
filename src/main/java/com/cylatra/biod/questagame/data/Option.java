/*
 * Holds one selectable answer that may nest further Options, forming a tree. The tree is read from
 * JSON and rebuilt from a Parcel recursively through CREATOR. Selection lives only on the device:
 * Jackson skips it, but the Parcel carries it, so a selection survives the move between screens.
 * hasExtraOptions and hasEolId tell the picker whether a row opens a sublist or a detail page.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * One answer option of a QuestaLab question (a category). An option may hold child options,
 * which the option picker opens as a sublist. Read by Jackson from the question response and
 * passed between screens as a Parcelable.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Option implements Parcelable {

    /**
     * The category id, sent back as qlab_category_id and used in /qlab/detail/&lt;id&gt;.
     */
    private String id;
    private String name;
    private String subtitle;
    private String display_image_url;
    /**
     * Encyclopedia of Life id; when present, the option has a detail page.
     */
    private String eol_id;
    /**
     * Child options; null or empty for a leaf option.
     */
    private ArrayList<Option> options;
    /**
     * Selection state of the picker, kept only on the device.
     */
    @JsonIgnore
    private boolean selected;

    public Option() {
    }

    protected Option(Parcel in) {
        // Same order as writeToParcel.
        id = in.readString();
        name = in.readString();
        subtitle = in.readString();
        display_image_url = in.readString();
        eol_id = in.readString();
        // Reuses this class's CREATOR for each child, so the whole subtree is read back. A list
        // written as null reads back as null.
        options = in.createTypedArrayList(CREATOR);
        selected = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDisplay_image_url() {
        return display_image_url;
    }

    public void setDisplay_image_url(String display_image_url) {
        this.display_image_url = display_image_url;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public boolean hasExtraOptions() {
        // A list that is present but empty counts as a leaf, the same as null.
        return options != null && !options.isEmpty();
    }

    public boolean hasEolId() {
        // An id made only of whitespace counts as absent, so " " gives false.
        return eol_id != null && !eol_id.trim().isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(subtitle);
        dest.writeString(display_image_url);
        dest.writeString(eol_id);
        // Each child writes its own selected flag as well, so selections deep in the tree travel
        // with the parent.
        dest.writeTypedList(options);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };
}
