/*
 * Holds one category record that three mechanisms share: ORMLite maps the @DatabaseField fields to
 * the categories table, Jackson can bind every field because field visibility is set to ANY, and
 * the Parcelable methods copy it through an Intent. Each mechanism sees a different set of fields:
 * local_price is parcelled and compared but has no column, user is stored and compared but never
 * parcelled, and version is stored and parcelled but ignored by equals, hashCode and toString.
 * writeToParcel and readFromParcel must keep one field order, and equals and hashCode must cover
 * the same fields.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * POJO that represents Category.
 * Categories table class. This class tells DB to create a table 'categories' based on fields in this class.
 * Defines table and field names. Includes Boilerplate code such as constructor, getter/setter's, equals etc.
 *
 * - Annotations needed for Jackson JSON parser (field visibility set to ANY)
 * - Annotations need for OrmLite for android.
 *      Defines Class to be DB table
 *      Defines possible field Types
 *      Defines fields such as primary key/id and foreign key
 * - Implements Parcelable so it can be part of Intent
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY) // Needed for Jackson Parser
@DatabaseTable(tableName = "categories") // table Name
public class Category implements Parcelable {

    // Fields of Category Class

    // primary key and ID of a category
    @DatabaseField(id = true)
    public int id;

    // Name/Title of the category.
    @DatabaseField
    public String name;

    // Description
    @DatabaseField
    public String description;

    // skill factor ie, signifying difficulty of a category.
    @DatabaseField
    public int level_factor;

    // query
    @DatabaseField
    public String q;

    // product id
    @DatabaseField
    public String product_id;

    //agreement message
    @DatabaseField
    public String agreement;

    // algorithmic bonus option
    @DatabaseField
    public String bonus_options;

    /**
     * Defaults to 0 for objects built by the no-argument constructor; two categories that differ
     * only in version are still equal and share a hash code.
     */
    @DatabaseField
    public int version = 0;

    // algorithmic expert level
    @DatabaseField
    public String expert_level;

    @DatabaseField
    public String display_image_url;
    @DatabaseField
    public float sort_value;

    /**
     * Stored as a foreign key in the user_id column rather than as embedded columns;
     * foreignAutoRefresh makes ORMLite load the whole UserInfo row whenever a Category is read.
     * Because it is never written to the Parcel, a Category rebuilt from one has user null.
     */
    @DatabaseField(columnName = USER_ID, foreign = true, foreignAutoRefresh = true)
    public UserInfo user;

    // algorithmic quest factor
    @DatabaseField
    public float quest_factor;

    /**
     * Serves as the column name in the user annotation, so code that queries that column can use
     * the same constant.
     */
    public static final String USER_ID = "user_id";
    public static final String CATEGORY = "category";

    // default purchase state is false, used to represent if category is purchased or not
    @DatabaseField
    public boolean purchased;

    // price, default 0
    @DatabaseField
    public double price;

    // local price, not stored in the DB
    public String local_price;

    @DatabaseField
    public boolean added;

    public int distinct_correct_id_count;

    public int expert_level_int;

    public int total_correct_id_count;

    public int req_distinct_correct_id_count;

    public int req_total_correct_id_count;


    public int getExpert_level_int() {
        return expert_level_int;
    }

    public void setExpert_level_int(int expert_level_int) {
        this.expert_level_int = expert_level_int;
    }

    public int getTotal_correct_id_count() {
        return total_correct_id_count;
    }

    public void setTotal_correct_id_count(int total_correct_id_count) {
        this.total_correct_id_count = total_correct_id_count;
    }

    public int getDistinct_correct_id_count() {
        return distinct_correct_id_count;
    }

    public void setDistinct_correct_id_count(int distinct_correct_id_count) {
        this.distinct_correct_id_count = distinct_correct_id_count;
    }

    public int getReq_total_correct_id_count() {
        return req_total_correct_id_count;
    }

    public void setReq_total_correct_id_count(int req_total_correct_id_count) {
        this.req_total_correct_id_count = req_total_correct_id_count;
    }

    public int getReq_distinct_correct_id_count() {
        return req_distinct_correct_id_count;
    }

    public void setReq_distinct_correct_id_count(int req_distinct_correct_id_count) {
        this.req_distinct_correct_id_count = req_distinct_correct_id_count;
    }

    /**
     * Leaves every field at its Java default (version 0, strings null, flags false); ORMLite and
     * Jackson need this constructor to create instances, and getQuestCategory builds on it.
     */
    public Category(){}

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them.
     */
    public Category(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Sets every stored and parcelled field; the five in-memory count fields stay 0.
     */
    public Category(int id, boolean add, boolean purchase, String name, String agreement, String product_id, String desc, double price, int level, String query, UserInfo user, String bonusOption, float factor, String expertLevel, String localPrice, int version, String display_image_url, float sort_value) {
        this.id = id;
        this.added = add;
        this.purchased = purchase;
        this.name = name;
        this.agreement = agreement;
        this.product_id = product_id;
        this.description = desc;
        this.price = price;
        this.level_factor = level;
        this.q = query;
        this.user = user;
        this.bonus_options = bonusOption;
        this.quest_factor = factor;
        this.expert_level = expertLevel;
        this.local_price = localPrice;
        this.version = version;
        this.display_image_url = display_image_url;
        this.sort_value = sort_value;
    }

    /**
     * Does what the 18-argument constructor does and also sets the five count fields, which come
     * first in the parameter list.
     */
    public Category( int expert_level_int ,int total_correct_id_count, int distinct_correct_id_count,int req_total_correct_id_count ,int req_distinct_correct_id_count , int id, boolean add, boolean purchase, String name, String agreement, String product_id, String desc, double price, int level, String query, UserInfo user, String bonusOption, float factor, String expertLevel, String localPrice, int version, String display_image_url, float sort_value) {

        this.expert_level_int  = expert_level_int ;
        this.total_correct_id_count = total_correct_id_count;
        this.distinct_correct_id_count = distinct_correct_id_count;
        this.req_total_correct_id_count = req_total_correct_id_count ;
        this.req_distinct_correct_id_count = req_distinct_correct_id_count ;
        this.id = id;
        this.added = add;
        this.purchased = purchase;
        this.name = name;
        this.agreement = agreement;
        this.product_id = product_id;
        this.description = desc;
        this.price = price;
        this.level_factor = level;
        this.q = query;
        this.user = user;
        this.bonus_options = bonusOption;
        this.quest_factor = factor;
        this.expert_level = expertLevel;
        this.local_price = localPrice;
        this.version = version;
        this.display_image_url = display_image_url;
        this.sort_value = sort_value;
    }

    /**
     * Sets only id and name; everything else keeps its default, e.g. version 0 and purchased
     * false.
     */
    public Category(int id, String name) {
        this.id = id;
        this.name = name;
    }

    //------------------- Getter and Setter Methods --------------------------------//

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }


    public boolean isAdded() { return added; }

    public void setAdded(boolean added) { this.added = added; }

    /**
     * Depends on id alone, so the answer survives a database load or a Parcel round trip, both of
     * which keep id.
     */
    public boolean isCategoryLocation() { return this.id == 14; }


    public boolean isPurchased() { return purchased; }

    public void setPurchased(boolean purchased) { this.purchased = purchased; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAgreement() {return agreement;}

    public void setAgreement(String state) {this.agreement = state;}

    public String getProductId() {return product_id;}

    public void setProductId(String state) {this.product_id = state;}

    public String getDescription() { return description; }

    public float getQuest_factor() { return quest_factor; }

    public void setQuest_factor(float quest_factor) { this.quest_factor = quest_factor; }

    public void setDescription(String description) { this.description = description; }

    public double getPrice() { return price;    }

    public void setPrice(double price) { this.price = price; }

    public void setLocalPrice(String price) { this.local_price = price; }

    public int getLevel_factor() { return level_factor; }

    public void setLevel_factor(int level_factor) { this.level_factor = level_factor; }

    public String getQ() { return q; }

    public void setQ(String queryString) { this.q = queryString; }

    public UserInfo getUserInfo() { return user; }

    public void setUserInfo(UserInfo user) { this.user = user; }

    public String getBonusOptions() { return bonus_options; }

    public void setBonusOptions(String bonusOptions) { this.bonus_options = bonusOptions; }

    public String  getExpert_level() { return expert_level; }

    public void setExpert_level(String expert_level) { this.expert_level = expert_level; }

    public int getVersion() { return version; }

    public void setVersion(int version) { this.version = version; }

    public String getDisplay_image_url() { return display_image_url; }

    public void setDisplay_image_url(String display_image_url) {this.display_image_url = display_image_url; }

    public float getSort_value() { return sort_value; }

    public void setSort_value(float sort_value) { this.sort_value = sort_value; }

    /**
     * Reads Category details from parcelable into the class fields.
     * Uses data from Parcel to initialize the field of the class.
     * These field needs to be in same order as written to Parcelable.
     *
     * @param in Parcel to be read from.
     */
    private void readFromParcel(Parcel in) {
        // Each read must match the type and position of the matching write; adding a field to one
        // method but not the other shifts every later read. Booleans arrive as ints, and only the
        // value 1 reads back as true.
        id = in.readInt();
        added = in.readInt() == 1;
        purchased = in.readInt() == 1;
        name = in.readString();
        agreement = in.readString();
        product_id = in.readString();
        description = in.readString();
        price = in.readDouble();
        level_factor = in.readInt();
        q = in.readString();
        bonus_options = in.readString();
        quest_factor = in.readFloat();
        // local_price comes before expert_level here and in writeToParcel, unlike in the
        // constructors; both methods must keep this order.
        local_price = in.readString();
        expert_level = in.readString();
        version = in.readInt();
        display_image_url = in.readString();
        sort_value = in.readFloat();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass instead of instanceof means an instance of a subclass is never equal to a plain
        // Category.
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (id != category.id) return false;
        if (added != category.added) return false;
        if (purchased != category.purchased) return false;
        // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as different from
        // -0.0, unlike ==.
        if (Double.compare(category.price, price) != 0) return false;
        if (level_factor != category.level_factor) return false;
        if (Float.compare(category.quest_factor, quest_factor) != 0) return false;
        if (name != null ? !name.equals(category.name) : category.name != null) return false;
        if (agreement != null ? !agreement.equals(category.agreement) : category.agreement != null) return false;
        if (product_id != null ? !product_id.equals(category.product_id) : category.product_id != null) return false;
        if (description != null ? !description.equals(category.description) : category.description != null)
            return false;
        if (q != null ? !q.equals(category.q) : category.q != null) return false;
        if (user != null ? !user.equals(category.user) : category.user != null) return false;
        if (bonus_options != null ? !bonus_options.equals(category.bonus_options) : category.bonus_options != null)
            return false;
        if (expert_level != null ? !expert_level.equals(category.expert_level) : category.expert_level != null)
            return false;
        if (display_image_url != null ? !display_image_url.equals(category.display_image_url) : category.display_image_url != null)
            return false;
        if (Float.compare(category.sort_value, sort_value) != 0) return false;
        // Returns true only when both local_price values are null or hold equal strings.
        return !(local_price != null ? !local_price.equals(category.local_price) : category.local_price != null);
    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field equals compares, multiplying by 31 at each step;
        // version and the count fields are left out, as in equals, so equal objects always hash
        // alike.
        int result = id;
        result = 31 * result + (added ? 1 : 0);
        result = 31 * result + (purchased ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (agreement != null ? agreement.hashCode() : 0);
        result = 31 * result + (product_id != null ? product_id.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        long temp;
        // The 64-bit pattern of price is folded into 32 bits by XOR of its high and low halves,
        // e.g. bits 0x0000000100000002 give 1 XOR 2 = 3.
        temp = Double.doubleToLongBits(price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + level_factor;
        result = 31 * result + (q != null ? q.hashCode() : 0);
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (bonus_options != null ? bonus_options.hashCode() : 0);
        // The != +0.0f test sends both 0.0f and -0.0f to 0; equals still tells them apart, which
        // is allowed because unequal objects may share a hash.
        result = 31 * result + (quest_factor != +0.0f ? Float.floatToIntBits(quest_factor) : 0);
        result = 31 * result + (expert_level != null ? expert_level.hashCode() : 0);
        result = 31 * result + (local_price != null ? local_price.hashCode() : 0);
        result = 31 * result + (display_image_url != null ? display_image_url.hashCode() : 0);
        result = 31 * result + (sort_value != +0.0f ? Float.floatToIntBits(sort_value) : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints display_image_url under the label image_url and leaves out version and the five
        // count fields.
        return "Category{" +
                "id=" + id +
                ", added=" + added +
                ", purchased=" + purchased +
                ", name='" + name + '\'' +
                ", agreement='" + agreement + '\'' +
                ", product_id='" + product_id + '\'' +
                ", description='" + description + '\'' +
                ", price=" + price +
                ", level_factor=" + level_factor +
                ", q='" + q + '\'' +
                ", user=" + user +
                ", bonus_options='" + bonus_options + '\'' +
                ", quest_factor=" + quest_factor +
                ", expert_level='" + expert_level + '\'' +
                ", local_price='" + local_price + '\'' +
                ", image_url='" + display_image_url + '\'' +
                ", sort_value='" + sort_value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Category details to Parcel.
     * Writes all the fields into the parcel.
     *
     * @param dest Parcel to be written into.
     * @param flags Additional flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes mirror readFromParcel one for one; for example a purchased category priced 4.99
        // writes the int 1 third and the double 4.99 eighth.
        dest.writeInt(id);
        dest.writeInt(added ? 1 : 0);
        dest.writeInt(purchased ? 1 : 0);
        dest.writeString(name);
        dest.writeString(agreement);
        dest.writeString(product_id);
        dest.writeString(description);
        dest.writeDouble(price);
        dest.writeInt(level_factor);
        dest.writeString(q);
        dest.writeString(bonus_options);
        dest.writeFloat(quest_factor);
        dest.writeString(local_price);
        dest.writeString(expert_level);
        dest.writeInt(version);
        dest.writeString(display_image_url);
        dest.writeFloat(sort_value);
    }

    /**
     * Android calls createFromParcel to rebuild a Category through the Parcel constructor, and
     * newArray to size arrays of parcelled categories.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };


    // getQuestCategory returns a category instance named 'Quest'
    public static Category getQuestCategory() {

        // Only name is set; id stays 0, so isCategoryLocation returns false, and two results of
        // this method compare equal because every other compared field is at its default.
        Category category = new Category();
        category.setName("Quest");

        return category;
    }
}
