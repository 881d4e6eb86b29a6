/*
 * Carries one expert's verdict on a sighting, filled by Jackson and passed between screens as a
 * Parcelable. Fields are mapped to snake_case keys where the names differ. images is the only
 * field with a setter, so it can be replaced after parsing. The Parcel constructor and
 * writeToParcel flatten all fifteen fields in one shared order, with the expert's picture as a
 * nested Parcelable and the image list as a typed list.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One expert's verification of a sighting, from the sighting's "expert_comments" list: who the
 * expert is (name, picture, levels, rank), the identification given (guess_id is the scientific
 * name, cname the common name), the gold first awarded, the ratings (0 means not rated) and the
 * comment. The sighting's images are attached by the screen that lists the experts.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ExpertModel implements Parcelable {

    @JsonProperty("user_id")
    private int userId;
    private String fullname;
    /**
     * A single nested Image, parcelled with its class name so that a null picture stays null.
     */
    private Image image;
    /**
     * Null until setImages is called, unless the JSON has an images key; the typed-list Parcel
     * calls keep a null list null.
     */
    private ArrayList<Image> images;
    @JsonProperty("exp_level")
    private int expLevel;
    private int rank;
    @JsonProperty("category_level")
    private int categoryLevel;
    private String category_name;
    @JsonProperty("initial_gold_awarded")
    private int initialGoldAwarded;
    private String guess_id;
    private String cname;
    /**
     * The ratings are primitives, so a missing key also reads as 0 and cannot be told apart from
     * an unrated value.
     */
    @JsonProperty("remark_rating")
    private int remarkRating;
    @JsonProperty("photo_rating")
    private int photoRating;
    @JsonProperty("field_note_rating")
    private int fieldNoteRating;
    @JsonProperty("new_comment")
    private String newComment;

    public ExpertModel() {
    }

    /**
     * Reads in the same order writeToParcel writes. A new field has to be added at the same
     * position in both, since a Parcel carries no field names.
     */
    protected ExpertModel(Parcel in) {
        userId = in.readInt();
        fullname = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        // Each element is rebuilt through Image.CREATOR, so Image must stay Parcelable for this
        // call to work.
        images = in.createTypedArrayList(Image.CREATOR);
        expLevel = in.readInt();
        rank = in.readInt();
        categoryLevel = in.readInt();
        category_name = in.readString();
        initialGoldAwarded = in.readInt();
        guess_id = in.readString();
        cname = in.readString();
        remarkRating = in.readInt();
        photoRating = in.readInt();
        fieldNoteRating = in.readInt();
        newComment = in.readString();
    }

    public int getUserId() {
        return userId;
    }

    public String getFullname() {
        return fullname;
    }

    public Image getImage() {
        return image;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes show here too.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public int getExpLevel() {
        return expLevel;
    }

    public int getRank() {
        return rank;
    }

    public int getCategoryLevel() {
        return categoryLevel;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getInitialGoldAwarded() {
        return initialGoldAwarded;
    }

    public String getGuess_id() {
        return guess_id;
    }

    public String getCName() {
        return cname;
    }

    public int getRemarkRating() {
        return remarkRating;
    }

    public int getPhotoRating() {
        return photoRating;
    }

    public int getFieldNoteRating() {
        return fieldNoteRating;
    }

    public String getNewComment() {
        return newComment;
    }

    public static final Creator<ExpertModel> CREATOR = new Creator<ExpertModel>() {
        @Override
        public ExpertModel createFromParcel(Parcel in) {
            return new ExpertModel(in);
        }

        @Override
        public ExpertModel[] newArray(int size) {
            return new ExpertModel[size];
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
        dest.writeInt(userId);
        dest.writeString(fullname);
        dest.writeParcelable(image, flags);
        dest.writeTypedList(images);
        dest.writeInt(expLevel);
        dest.writeInt(rank);
        dest.writeInt(categoryLevel);
        dest.writeString(category_name);
        dest.writeInt(initialGoldAwarded);
        dest.writeString(guess_id);
        dest.writeString(cname);
        dest.writeInt(remarkRating);
        dest.writeInt(photoRating);
        dest.writeInt(fieldNoteRating);
        dest.writeString(newComment);
    }
}
