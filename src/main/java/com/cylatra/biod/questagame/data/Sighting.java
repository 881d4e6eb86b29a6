/*
 * Holds one sighting record as a mutable bean that Jackson fills from JSON and Android passes
 * between components as a Parcelable. Jackson binds the private fields directly because field
 * visibility is ANY, and it uses each field's own name unless a @JsonProperty gives another key.
 * writeToParcel flattens every field in one fixed order. The Parcel constructor (reached through
 * CREATOR) and readFromParcel read the values back in exactly that order, so all three must be
 * edited together. The public constructors set only some fields, and the rest keep Java defaults
 * until a setter, JSON or a parcel fills them.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Field visibility ANY lets Jackson reach the private fields without accessors. An unannotated
 * field such as challenge_cost uses its Java name as the JSON key, so renaming such a field also
 * changes the key it binds to.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Sighting implements Parcelable {

    /**
     * The Parcelable contract requires this object: the framework calls createFromParcel to
     * rebuild a Sighting through the Parcel constructor, and newArray to allocate typed arrays
     * whose slots start as null.
     */
    public static final Parcelable.Creator<Sighting> CREATOR = new Parcelable.Creator<Sighting>() {
        @Override
        public Sighting createFromParcel(Parcel source) {
            return new Sighting(source);
        }

        @Override
        public Sighting[] newArray(int size) {
            return new Sighting[size];
        }
    };

    public static final String SIGHTING = "sighting";
    public static final String LOCAL_SIGHTING = "local_sighting";
    /**
     * Starts as null, but the Parcel constructor and readFromParcel always put a fresh list here,
     * so an unparcelled copy never holds null. The accessors further down repeat the same
     * level_list key.
     */
    @JsonProperty("level_list")
    private ArrayList<Integer> levelList = null;
    /**
     * Null until JSON, a setter or the full constructor supplies it. After parcelling it comes
     * from createTypedArrayList, which returns null when null was written.
     */
    @JsonProperty("ai_data_bee")
    private ArrayList<AiDataBee> aiDataBee = null;
    private int id;
    /**
     * challenge_cost, exp_level and challenge_bonus are set by no constructor, so they stay 0
     * unless JSON, a setter or a parcel fills them. In the parcel, challenge_bonus is written
     * before exp_level, which differs from the order they are declared here.
     */
    private int challenge_cost;
    private int exp_level;
    private int challenge_bonus;
    /**
     * can_challenge and obscured_location are also set by no constructor and start as false.
     */
    private boolean can_challenge;
    private boolean obscured_location;
    private String date;
    private String submitted_date;
    private String taken_date;
    /**
     * Kept as doubles and parcelled with writeDouble and readDouble, so the coordinates keep full
     * precision across a round trip.
     */
    private double lat;
    private double lng;
    private String location;
    private String status;
    private int gold_received;
    /**
     * quest and species are nested Parcelables. The readers load each one with its own class's
     * loader.
     */
    private Quest quest;
    private ALASpecies species;
    /**
     * Only the two image-carrying constructors set this list; the video constructor leaves it
     * null.
     */
    private ArrayList<Image> images;
    private String bonus_values;
    private Category category;
    /**
     * A second Category beside category that no constructor sets. It is parcelled immediately
     * after category, and the readers keep that order.
     */
    private Category category_data;
    private boolean gallery;
    private boolean is_manual_location;
    private String note;
    private User user;
    private int depth;
    private int speed;
    private int reward_factor;
    private String species_text;
    private String user_id;
    private String percent_bar;
    private ArrayList<ExpertModel> expert_comments;
    private String category_id;
    /**
     * This key equals the field name, so the annotation and field visibility ANY produce the same
     * JSON key.
     */
    @JsonProperty("your_id")
    private String your_id;
    @JsonProperty("accepted_id")
    private String accepted_id;
    @JsonProperty("ai_class")
    private String ai_class;
    @JsonProperty("ai_confidence")
    private String ai_confidence;
    @JsonProperty("ai_class_common")
    private String ai_class_common;
    private String sighting_reward_table;
    private boolean new_ptk_setting;
    private String expertise;
    private String equipment_name;
    @JsonProperty("is_following")
    private boolean isFollowing;
    /**
     * These four fields have no annotation of their own. Their snake_case keys (submitted_by_id,
     * challenged_by_id, submitted_by_name, challenged_by_name) are declared on their getters and
     * setters further down.
     */
    private int submittedByID;
    private int challengedByID;
    private String submittedByName;
    private String challengedByName;
    /**
     * Unlike submittedByID, these annotated fields take their snake_case keys on the field itself,
     * and their accessors carry no annotation.
     */
    @JsonProperty("level_to_show_submitter_id")
    private int levelToShowSubmitterId;
    @JsonProperty("comment_level_unlock_bee")
    private int commentLevelUnlockBee;
    @JsonProperty("already_identified")
    private boolean alreadyIdentified;
    @JsonProperty("user_category_level")
    private int userCategoryLevel;
    @JsonProperty("biocoin_value")
    private int biocoin_value;
    @JsonProperty("new_field_notes")
    private String new_field_notes;
    @JsonProperty("current_user_category_level")
    private int current_user_category_level;
    @JsonProperty("category_name")
    private String categoryName;
    @JsonProperty("already_categorised_user")
    private boolean alreadyCategorisedUser;
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("gold_value")
    private int gold_value;

    /**
     * Every public constructor sets this flag, alongside either videoUri or images depending on
     * which constructor is used.
     */
    @JsonProperty("type_video")
    private boolean type_video;

    /**
     * Package-private and unannotated; field visibility ANY still exposes it to Jackson under the
     * key videoUri. It is the final value in the parcel layout.
     */
    String videoUri;

    /**
     * Leaves every field at its default. Jackson uses this no-argument constructor to create the
     * instance before it assigns fields from JSON.
     */
    public Sighting() {

    }

    /**
     * for a sighting that carries a video URI,
     */

    public Sighting(int id, String date, double lat, double lng, String location, String status, int gold_received, Quest quest, ALASpecies species, String videoUri, String bonus_values, Category category, boolean gallery, boolean is_manual_location, String species_text, String user_id, boolean type_video) {
        // This constructor differs from the next one only in the tenth parameter type: String
        // videoUri here, ArrayList<Image> there. A call that passes a bare null in that position
        // is therefore ambiguous and will not compile without a cast. Here images stays null.
        this.id = id;
        this.date = date;
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.status = status;
        this.gold_received = gold_received;
        this.quest = quest;
        this.species = species;
        this.videoUri = videoUri;
        this.bonus_values = bonus_values;
        this.category = category;
        this.gallery = gallery;
        this.is_manual_location = is_manual_location;
        this.species_text = species_text;
        this.user_id = user_id;
        this.type_video = type_video;
    }

    /**
     * for a sighting that carries images,
     */

    public Sighting(int id, String date, double lat, double lng, String location, String status, int gold_received, Quest quest, ALASpecies species, ArrayList<Image> images, String bonus_values, Category category, boolean gallery, boolean is_manual_location, String species_text, String user_id, boolean type_video) {
        // Assigns the same fields as the video constructor, except that images replaces videoUri,
        // which stays null.
        this.id = id;
        this.date = date;
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.status = status;
        this.gold_received = gold_received;
        this.quest = quest;
        this.species = species;
        this.images = images;
        this.bonus_values = bonus_values;
        this.category = category;
        this.gallery = gallery;
        this.is_manual_location = is_manual_location;
        this.species_text = species_text;
        this.user_id = user_id;
        this.type_video = type_video;
    }

    /**
     * for a sighting with images and the full set of details,
     */

    public Sighting(int id, String date, double lat, double lng, String location, String status, int gold_received, Quest quest, ALASpecies species, ArrayList<Image> images, String bonus_values, Category category, boolean gallery, boolean is_manual_location, String note, User user, int depth, int speed, int reward_factor, String species_text, String percent_bar, ArrayList<ExpertModel> expert_comments, ArrayList<AiDataBee> aiDataBee, String category_id, String sighting_reward_table, boolean new_ptk_setting, String expertise, String equipment_name, String accepted_id, String your_id, String ai_class, String ai_confidence, String ai_class_common, ArrayList<Integer> levelList, boolean isFollowing, int submittedByID, int challengedByID, String submittedByName, String challengedByName, int levelToShowSubmitterId, int commentLevelUnlockBee, boolean alreadyIdentified, int userCategoryLevel, String submitted_date, String taken_date, int biocoin_value, String new_field_notes, int current_user_category_level, String categoryName, boolean alreadyCategorisedUser, String msg, int gold_value, boolean type_video) {
        // Sets most fields but leaves user_id, videoUri, category_data, challenge_cost, exp_level,
        // challenge_bonus, can_challenge and obscured_location at their defaults. Many parameters
        // share a type (String or int), so arguments swapped by position compile without error.
        // Callers must follow the signature order, which puts accepted_id before your_id.
        this.id = id;
        this.date = date;
        this.submitted_date = submitted_date;
        this.taken_date = taken_date;
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.status = status;
        this.gold_received = gold_received;
        this.quest = quest;
        this.species = species;
        this.images = images;
        this.bonus_values = bonus_values;
        this.category = category;
        this.gallery = gallery;
        this.is_manual_location = is_manual_location;
        this.note = note;
        this.user = user;
        this.depth = depth;
        this.speed = speed;
        this.reward_factor = reward_factor;
        this.species_text = species_text;
        this.percent_bar = percent_bar;
        this.expert_comments = expert_comments;
        this.aiDataBee = aiDataBee;
        this.category_id = category_id;
        this.your_id = your_id;
        this.accepted_id = accepted_id;
        this.ai_class = ai_class;
        this.ai_confidence = ai_confidence;
        this.ai_class_common = ai_class_common;
        this.sighting_reward_table = sighting_reward_table;
        this.new_ptk_setting = new_ptk_setting;
        this.expertise = expertise;
        this.equipment_name = equipment_name;
        this.levelList = levelList;
        this.isFollowing = isFollowing;
        this.submittedByID = submittedByID;
        this.challengedByID = challengedByID;
        this.submittedByName = submittedByName;
        this.challengedByName = challengedByName;
        this.levelToShowSubmitterId = levelToShowSubmitterId;
        this.commentLevelUnlockBee = commentLevelUnlockBee;
        this.alreadyIdentified = alreadyIdentified;
        this.userCategoryLevel = userCategoryLevel;
        this.biocoin_value = biocoin_value;
        this.new_field_notes = new_field_notes;
        this.current_user_category_level = current_user_category_level;
        this.categoryName = categoryName;
        this.alreadyCategorisedUser = alreadyCategorisedUser;
        this.msg = msg;
        this.gold_value = gold_value;
        this.type_video = type_video;
    }

    /**
     * A Parcel stores bare values with no field names, so these reads must follow writeToParcel
     * one for one. A single read out of place shifts every value after it into the wrong field.
     */
    protected Sighting(Parcel in) {
        id = in.readInt();
        challenge_cost = in.readInt();
        // Reads challenge_bonus before exp_level, matching the write order. Example: id 7,
        // challenge_cost 3, challenge_bonus 5 and exp_level 2 are written as 7, 3, 5, 2. If these
        // two reads were swapped, exp_level would come back as 5 and challenge_bonus as 2.
        challenge_bonus = in.readInt();
        exp_level = in.readInt();
        // Each boolean travels as a single byte: true is written as 1, and any nonzero byte reads
        // back as true.
        can_challenge = in.readByte() != 0;
        obscured_location = in.readByte() != 0;
        date = in.readString();
        submitted_date = in.readString();
        taken_date = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
        location = in.readString();
        status = in.readString();
        gold_received = in.readInt();
        // Each nested object is read with its own class's loader so the framework can locate its
        // CREATOR. A null written with writeParcelable reads back as null.
        quest = in.readParcelable(Quest.class.getClassLoader());
        species = in.readParcelable(ALASpecies.class.getClassLoader());
        // createTypedArrayList rebuilds each element through Image.CREATOR and returns null when a
        // null list was written, so images can still be null after this.
        images = in.createTypedArrayList(Image.CREATOR);
        bonus_values = in.readString();
        category = in.readParcelable(Category.class.getClassLoader());
        category_data = in.readParcelable(Category.class.getClassLoader());
        gallery = in.readByte() != 0;
        is_manual_location = in.readByte() != 0;
        note = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        depth = in.readInt();
        speed = in.readInt();
        reward_factor = in.readInt();
        expertise = in.readString();
        equipment_name = in.readString();
        // The list is created here and then filled by readList, so levelList is non-null after
        // unparcelling.
        levelList = new ArrayList<Integer>();
        in.readList(levelList, Integer.class.getClassLoader());
        accepted_id = in.readString();
        your_id = in.readString();
        // The three ai strings are read as common, confidence, class, the reverse of their
        // declaration order, because writeToParcel writes them in that order.
        ai_class_common = in.readString();
        ai_confidence = in.readString();
        ai_class = in.readString();
        aiDataBee = in.createTypedArrayList(AiDataBee.CREATOR);
        species_text = in.readString();
        user_id = in.readString();
        percent_bar = in.readString();
        // Like images, expert_comments can come back null if null was written.
        expert_comments = in.createTypedArrayList(ExpertModel.CREATOR);
        category_id = in.readString();
        sighting_reward_table = in.readString();
        new_ptk_setting = in.readByte() != 0;
        isFollowing = in.readByte() != 0;
        submittedByID = in.readInt();
        challengedByID = in.readInt();
        submittedByName = in.readString();
        challengedByName = in.readString();
        levelToShowSubmitterId = in.readInt();
        commentLevelUnlockBee = in.readInt();
        alreadyIdentified = in.readByte() != 0;
        userCategoryLevel = in.readInt();
        biocoin_value = in.readInt();
        new_field_notes = in.readString();
        current_user_category_level = in.readInt();
        categoryName = in.readString();
        alreadyCategorisedUser = in.readByte() != 0;
        msg = in.readString();
        gold_value = in.readInt();
        type_video = in.readByte() != 0;
        // videoUri is the last value read. A new field has to be appended at the same position in
        // this constructor, in readFromParcel and in writeToParcel.
        videoUri = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChallenge_cost() {
        return challenge_cost;
    }

    public void setChallenge_cost(int challenge_cost) {
        this.challenge_cost = challenge_cost;
    }

    public int getExp_level() {
        return exp_level;
    }

    public void setExp_level(int exp_level) {
        this.exp_level = exp_level;
    }

    public int getChallenge_bonus() {
        return challenge_bonus;
    }

    public void setChallenge_bonus(int challenge_bonus) {
        this.challenge_bonus = challenge_bonus;
    }

    public boolean isCan_challenge() {
        return can_challenge;
    }

    public void setCan_challenge(boolean can_challenge) {
        this.can_challenge = can_challenge;
    }

    public boolean isObscured_location() {
        return obscured_location;
    }

    public void setObscured_location(boolean obscured_location) {
        this.obscured_location = obscured_location;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubmitted_date() {
        return submitted_date;
    }

    public void setSubmitted_date(String submitted_date) {
        this.submitted_date = submitted_date;
    }

    public String getTaken_date() {
        return taken_date;
    }

    public void setTaken_date(String taken_date) {
        this.taken_date = taken_date;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public boolean isGallery() {
        return gallery;
    }

    public void setGallery(boolean gallery) {
        this.gallery = gallery;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory_data() {
        return category_data;
    }

    public void setCategory_data(Category category_data) {
        this.category_data = category_data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The JSON key gold_received comes from the field itself, not from this accessor's name.
     */
    public int getGoldReceived() {
        return gold_received;
    }

    public void setGoldReceived(int gold_received) {
        this.gold_received = gold_received;
    }

    public Quest getQuest() {
        return quest;
    }

    public void setQuest(Quest quest) {
        this.quest = quest;
    }

    public ALASpecies getSpecies() {
        return species;
    }

    public void setSpecies(ALASpecies species) {
        this.species = species;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public String getBonusValues() {
        return bonus_values;
    }

    public void setBonusValues(String bonus_values) {
        this.bonus_values = bonus_values;
    }

    /**
     * Named after the field rather than in bean style, so this method does not follow the usual
     * isX getter pattern.
     */
    public boolean is_manual_location() {
        return is_manual_location;
    }

    public void setIs_manual_location(boolean is_manual_location) {
        this.is_manual_location = is_manual_location;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getReward_factor() {
        return reward_factor;
    }

    public void setReward_factor(int reward_factor) {
        this.reward_factor = reward_factor;
    }

    public String getSpecies_text() {
        return species_text;
    }

    public void setSpecies_text(String species_text) {
        this.species_text = species_text;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPercent_bar() {
        return percent_bar;
    }

    public void setPercent_bar(String percent_bar) {
        this.percent_bar = percent_bar;
    }

    public ArrayList<ExpertModel> getExpert_comments() {
        return expert_comments;
    }

    public void setExpert_comments(ArrayList<ExpertModel> expert_comments) {
        this.expert_comments = expert_comments;
    }

    public ArrayList<AiDataBee> getAiDataBee() {
        return aiDataBee;
    }

    public void setAiDataBee(ArrayList<AiDataBee> aiDataBee) {
        this.aiDataBee = aiDataBee;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getYour_id() {
        return your_id;
    }

    public void setYour_id(String your_id) {
        this.your_id = your_id;
    }

    public String getAi_class_common() {
        return ai_class_common;
    }

    public void setAi_class_common(String ai_class_common) {
        this.ai_class_common = ai_class_common;
    }

    public String getAi_confidence() {
        return ai_confidence;
    }

    public void setAi_confidence(String ai_confidence) {
        this.ai_confidence = ai_confidence;
    }

    public String getAi_class() {
        return ai_class;
    }

    public void setAi_class(String ai_class) {
        this.ai_class = ai_class;
    }

    public String getAccepted_id() {
        return accepted_id;
    }

    public void setAccepted_id(String accepted_id) {
        this.accepted_id = accepted_id;
    }

    public String getSighting_reward_table() {
        return sighting_reward_table;
    }

    public void setSighting_reward_table(String sighting_reward_table) {
        this.sighting_reward_table = sighting_reward_table;
    }

    public boolean isNew_ptk_setting() {
        return new_ptk_setting;
    }

    public void setNew_ptk_setting(boolean new_ptk_setting) {
        this.new_ptk_setting = new_ptk_setting;
    }

    public String getExpertise() {
        return expertise;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    /**
     * Repeats the field's level_list key so that the field and this accessor pair agree on a
     * single JSON name.
     */
    @JsonProperty("level_list")
    public ArrayList<Integer> getLevelList() {
        return levelList;
    }

    @JsonProperty("level_list")
    public void setLevelList(ArrayList<Integer> levelList) {
        this.levelList = levelList;
    }

    /**
     * Named getIsFollowing rather than isFollowing; the annotation fixes the key as is_following
     * whatever the accessor is called.
     */
    @JsonProperty("is_following")
    public boolean getIsFollowing() {
        return isFollowing;
    }

    @JsonProperty("is_following")
    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    /**
     * This accessor pair supplies submittedByID's JSON key submitted_by_id, because the field
     * carries no annotation.
     */
    @JsonProperty("submitted_by_id")
    public int getSubmittedByID() {
        return submittedByID;
    }

    @JsonProperty("submitted_by_id")
    public void setSubmittedByID(int submittedByID) {
        this.submittedByID = submittedByID;
    }

    /**
     * Same pattern as submittedByID: the key challenged_by_id is declared only on these accessors.
     */
    @JsonProperty("challenged_by_id")
    public int getChallengedByID() {
        return challengedByID;
    }

    @JsonProperty("challenged_by_id")
    public void setChallengedByID(int challengedByID) {
        this.challengedByID = challengedByID;
    }

    /**
     * The key submitted_by_name comes from these accessors; the field itself is unannotated.
     */
    @JsonProperty("submitted_by_name")
    public String getSubmittedByName() {
        return submittedByName;
    }

    @JsonProperty("submitted_by_name")
    public void setSubmittedByName(String submittedByName) {
        this.submittedByName = submittedByName;
    }

    /**
     * The key challenged_by_name is likewise declared only on these accessors.
     */
    @JsonProperty("challenged_by_name")
    public String getChallengedByName() {
        return challengedByName;
    }

    @JsonProperty("challenged_by_name")
    public void setChallengedByName(String challengedByName) {
        this.challengedByName = challengedByName;
    }

    /**
     * Unannotated accessor; the key level_to_show_submitter_id comes from the field's annotation.
     */
    public int getLevelToShowSubmitterId() {
        return levelToShowSubmitterId;
    }

    public void setLevelToShowSubmitterId(int levelToShowSubmitterId) {
        this.levelToShowSubmitterId = levelToShowSubmitterId;
    }

    public int getCommentLevelUnlockBee() {
        return commentLevelUnlockBee;
    }

    public void setCommentLevelUnlockBee(int commentLevelUnlockBee) {
        this.commentLevelUnlockBee = commentLevelUnlockBee;
    }

    public boolean isAlreadyIdentified() {
        return alreadyIdentified;
    }

    public void setAlreadyIdentified(boolean alreadyIdentified) {
        this.alreadyIdentified = alreadyIdentified;
    }

    public int getUserCategoryLevel() {
        return userCategoryLevel;
    }

    public void setUserCategoryLevel(int userCategoryLevel) {
        this.userCategoryLevel = userCategoryLevel;
    }

    public int getBiocoin_value() {
        return biocoin_value;
    }

    public void setBiocoin_value(int biocoin_value) {
        this.biocoin_value = biocoin_value;
    }

    public String getNew_field_notes() {
        return new_field_notes;
    }

    public void setNew_field_notes(String new_field_notes) {
        this.new_field_notes = new_field_notes;
    }

    public int getCurrent_user_category_level() {
        return current_user_category_level;
    }

    public void setCurrent_user_category_level(int current_user_category_level) {
        this.current_user_category_level = current_user_category_level;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isAlreadyCategorisedUser() {
        return alreadyCategorisedUser;
    }

    public void setAlreadyCategorisedUser(boolean alreadyCategorisedUser) {
        this.alreadyCategorisedUser = alreadyCategorisedUser;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getGold_value() {
        return gold_value;
    }

    public void setGold_value(int gold_value) {
        this.gold_value = gold_value;
    }

    /**
     * Reports the flag set by the constructors; this class does not derive it from whether
     * videoUri or images is present.
     */
    public boolean isType_video() {
        return type_video;
    }

    public void setType_video(boolean type_video) {
        this.type_video = type_video;
    }

    /**
     * Plain accessors; Jackson still reaches videoUri through the field because of field
     * visibility ANY.
     */
    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in this object's own
     * parcel data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the wire order that the Parcel constructor and readFromParcel replay. flags are
        // passed on to each nested Parcelable, and null strings are written as null markers.
        dest.writeInt(this.id);
        dest.writeInt(this.challenge_cost);
        dest.writeInt(this.challenge_bonus);
        dest.writeInt(this.exp_level);
        // true is written as 1 and false as 0; the readers treat any nonzero byte as true.
        dest.writeByte(this.can_challenge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.obscured_location ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.submitted_date);
        dest.writeString(this.taken_date);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.location);
        dest.writeString(this.status);
        dest.writeInt(this.gold_received);
        // writeParcelable also records the object's class, which is why the readers only need a
        // class loader to rebuild it.
        dest.writeParcelable(this.quest, flags);
        dest.writeParcelable(this.species, flags);
        // Writes the size and then each Image, or a null marker when the list itself is null.
        dest.writeTypedList(this.images);
        dest.writeString(this.bonus_values);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.category_data, flags);
        dest.writeByte(this.gallery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_manual_location ? (byte) 1 : (byte) 0);
        dest.writeString(this.note);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.depth);
        dest.writeInt(this.speed);
        dest.writeInt(this.reward_factor);
        dest.writeString(this.expertise);
        dest.writeString(this.equipment_name);
        // writeList stores each boxed Integer generically; the readers pair this with readList
        // into a new list.
        dest.writeList(this.levelList);
        dest.writeString(this.accepted_id);
        dest.writeString(this.your_id);
        dest.writeString(this.ai_class_common);
        dest.writeString(this.ai_confidence);
        dest.writeString(this.ai_class);
        // The typed-list writes for aiDataBee and expert_comments work the same way as the one for
        // images.
        dest.writeTypedList(this.aiDataBee);
        dest.writeString(this.species_text);
        dest.writeString(this.user_id);
        dest.writeString(this.percent_bar);
        dest.writeTypedList(this.expert_comments);
        dest.writeString(this.category_id);
        dest.writeString(this.sighting_reward_table);
        dest.writeByte(this.new_ptk_setting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFollowing ? (byte) 1 : (byte) 0);
        dest.writeInt(this.submittedByID);
        dest.writeInt(this.challengedByID);
        dest.writeString(this.submittedByName);
        dest.writeString(this.challengedByName);
        dest.writeInt(this.levelToShowSubmitterId);
        dest.writeInt(this.commentLevelUnlockBee);
        dest.writeByte(this.alreadyIdentified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userCategoryLevel);
        dest.writeInt(this.biocoin_value);
        dest.writeString(this.new_field_notes);
        dest.writeInt(this.current_user_category_level);
        dest.writeString(this.categoryName);
        dest.writeByte(this.alreadyCategorisedUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.msg);
        dest.writeInt(this.gold_value);
        // type_video and then videoUri close the parcel; anything appended here must be read after
        // them in both readers.
        dest.writeByte(this.type_video ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoUri);
    }

    /**
     * Repeats the Parcel constructor's reads on an existing instance and overwrites every field.
     * It must stay in step with writeToParcel, and the Parcel has to be positioned at the start of
     * this object's data.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.challenge_cost = source.readInt();
        this.challenge_bonus = source.readInt();
        this.exp_level = source.readInt();
        this.can_challenge = source.readByte() != 0;
        this.obscured_location = source.readByte() != 0;
        this.date = source.readString();
        this.submitted_date = source.readString();
        this.taken_date = source.readString();
        this.lat = source.readDouble();
        this.lng = source.readDouble();
        this.location = source.readString();
        this.status = source.readString();
        this.gold_received = source.readInt();
        this.quest = source.readParcelable(Quest.class.getClassLoader());
        this.species = source.readParcelable(ALASpecies.class.getClassLoader());
        // Replaces images with a newly created list, or with null if null was written.
        this.images = source.createTypedArrayList(Image.CREATOR);
        this.bonus_values = source.readString();
        this.category = source.readParcelable(Category.class.getClassLoader());
        this.category_data = source.readParcelable(Category.class.getClassLoader());
        this.gallery = source.readByte() != 0;
        this.is_manual_location = source.readByte() != 0;
        this.note = source.readString();
        this.user = source.readParcelable(User.class.getClassLoader());
        this.depth = source.readInt();
        this.speed = source.readInt();
        this.reward_factor = source.readInt();
        this.expertise = source.readString();
        this.equipment_name = source.readString();
        // Always replaces levelList with a new list rather than appending to the old one.
        this.levelList = new ArrayList<Integer>();
        source.readList(this.levelList, Integer.class.getClassLoader());
        this.accepted_id = source.readString();
        this.your_id = source.readString();
        this.ai_class_common = source.readString();
        this.ai_confidence = source.readString();
        this.ai_class = source.readString();
        this.aiDataBee = source.createTypedArrayList(AiDataBee.CREATOR);
        this.species_text = source.readString();
        this.user_id = source.readString();
        this.percent_bar = source.readString();
        this.expert_comments = source.createTypedArrayList(ExpertModel.CREATOR);
        this.category_id = source.readString();
        this.sighting_reward_table = source.readString();
        this.new_ptk_setting = source.readByte() != 0;
        this.isFollowing = source.readByte() != 0;
        this.submittedByID = source.readInt();
        this.challengedByID = source.readInt();
        this.submittedByName = source.readString();
        this.challengedByName = source.readString();
        this.levelToShowSubmitterId = source.readInt();
        this.commentLevelUnlockBee = source.readInt();
        this.alreadyIdentified = source.readByte() != 0;
        this.userCategoryLevel = source.readInt();
        this.biocoin_value = source.readInt();
        this.new_field_notes = source.readString();
        this.current_user_category_level = source.readInt();
        this.categoryName = source.readString();
        this.alreadyCategorisedUser = source.readByte() != 0;
        this.msg = source.readString();
        this.gold_value = source.readInt();
        this.type_video = source.readByte() != 0;
        // The last read; it must remain the counterpart of the final writeString in writeToParcel.
        this.videoUri = source.readString();
    }
}
