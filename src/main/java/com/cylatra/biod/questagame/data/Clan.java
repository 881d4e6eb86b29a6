/*
 * Holds one clan or team record that Jackson fills from JSON through the @JsonProperty names on
 * its fields, and that Android passes between components as a Parcelable. The Parcel constructor
 * hands off to readFromParcel, which reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR is how Android reaches that constructor when unparceling. equals, hashCode and
 * toString cover every field except allow_chat, so two clans that differ only in allow_chat
 * compare equal and hash alike.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Clan implements Parcelable{

    public static final String CLAN = "clan";
    public static final String TEAM = "team";
    public static final String AM_I_OWNER="am_i_owner";

    @JsonProperty("id")
    private int id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("description")
    private String description;
    /**
     * The JSON key is "profile_pic", not "image", so payloads must use that key for this field to
     * be filled.
     */
    @JsonProperty("profile_pic")
    private Image image;
    //clan or team
    @JsonProperty("type")
    private String type;
    @JsonProperty("join_cost")
    private long join_cost;
    @JsonProperty("user_limit")
    private int user_limit;
    /**
     * Kept as the raw string from JSON; nothing in this class parses or checks it as a date.
     */
    @JsonProperty("expire_dttm")
    private String expire_dttm;
    @JsonProperty("member_count")
    private int member_count;
    @JsonProperty("request_count")
    private int request_count;
    @JsonProperty("verified_sighting_count")
    private int verified_sighting_count;
    @JsonProperty("status")
    private String status;
    @JsonProperty("password")
    private String password;
    @JsonProperty("from_user")
    private boolean from_user;
    @JsonProperty("is_team")
    private boolean is_team;
    /**
     * Separate from the password string; no code here keeps the flag and the string consistent
     * with each other.
     */
    @JsonProperty("is_password")
    private boolean is_password;
    @JsonProperty("gold_earned")
    private long gold_earned;
    @JsonProperty("plan_price")
    private long plan_price;
    @JsonProperty("owner")
    private User owner;
    @JsonProperty("allow_chat")
    private boolean allow_chat;

    /**
     * Jackson 1.x needs a no-argument constructor to create the object before it sets the
     * annotated fields.
     */
    public Clan() {
    }

    /**
     * Parameter order does not follow field order: password comes after is_password here, so
     * callers passing arguments by position must follow this list, not the field declarations.
     */
    public Clan(int id, String name, String description, Image image, String type, long join_cost, int user_limit, String expire_dttm, int member_count, int request_count, int verified_sighting_count, String status, boolean from_user, boolean is_team, boolean is_password, String password, long gold_earned, long plan_price, User owner, boolean allow_chat) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.type = type;
        this.join_cost = join_cost;
        this.user_limit = user_limit;
        this.expire_dttm = expire_dttm;
        this.member_count = member_count;
        this.request_count = request_count;
        this.verified_sighting_count = verified_sighting_count;
        this.status = status;
        this.password = password;
        this.from_user = from_user;
        this.is_team = is_team;
        this.is_password = is_password;
        this.gold_earned = gold_earned;
        this.plan_price = plan_price;
        this.owner = owner;
        this.allow_chat = allow_chat;
    }

    /**
     * Used only through CREATOR; the fields are filled in the same sequence writeToParcel produced
     * them.
     */
    public Clan(Parcel source){
        readFromParcel(source);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getJoin_cost() {
        return join_cost;
    }

    public void setJoin_cost(long join_cost) {
        this.join_cost = join_cost;
    }

    public int getUser_limit() {
        return user_limit;
    }

    public void setUser_limit(int user_limit) {
        this.user_limit = user_limit;
    }

    public String getExpire_dttm() {
        return expire_dttm;
    }

    public void setExpire_dttm(String expire_dttm) {
        this.expire_dttm = expire_dttm;
    }

    public int getMember_count() {
        return member_count;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public int getRequest_count() {
        return request_count;
    }

    public void setRequest_count(int request_count) {
        this.request_count = request_count;
    }

    public int getVerified_sighting_count() {
        return verified_sighting_count;
    }

    public void setVerified_sighting_count(int verified_sighting_count) {
        this.verified_sighting_count = verified_sighting_count;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isFrom_user() {
        return from_user;
    }

    public void setFrom_user(boolean from_user) {
        this.from_user = from_user;
    }

    public boolean isIs_team() {
        return is_team;
    }

    public void setIs_team(boolean is_team) {
        this.is_team = is_team;
    }

    public boolean isIs_password() {
        return is_password;
    }

    public void setIs_password(boolean is_password) {
        this.is_password = is_password;
    }

    public long getGold_earned() {
        return gold_earned;
    }

    public void setGold_earned(long gold_earned) {
        this.gold_earned = gold_earned;
    }

    public long getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(long plan_price) {
        this.plan_price = plan_price;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public boolean isAllow_chat() {
        return allow_chat;
    }

    public void setAllow_chat(boolean allow_chat) {
        this.allow_chat = allow_chat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of any subclass is
        // never equal to a plain Clan, and the reverse is also true.
        if (o == null || getClass() != o.getClass()) return false;

        Clan clan = (Clan) o;

        // Primitive fields are compared first with !=, then reference fields through the null-safe
        // pattern below.
        if (id != clan.id) return false;
        if (join_cost != clan.join_cost) return false;
        if (user_limit != clan.user_limit) return false;
        if (member_count != clan.member_count) return false;
        if (request_count != clan.request_count) return false;
        if (verified_sighting_count != clan.verified_sighting_count) return false;
        if (from_user != clan.from_user) return false;
        if (is_team != clan.is_team) return false;
        if (is_password != clan.is_password) return false;
        if (gold_earned != clan.gold_earned) return false;
        if (plan_price != clan.plan_price) return false;
        // Null-safe comparison: two nulls count as equal, null against non-null is unequal, and
        // otherwise String.equals decides.
        if (name != null ? !name.equals(clan.name) : clan.name != null) return false;
        if (description != null ? !description.equals(clan.description) : clan.description != null)
            return false;
        if (image != null ? !image.equals(clan.image) : clan.image != null) return false;
        if (type != null ? !type.equals(clan.type) : clan.type != null) return false;
        if (expire_dttm != null ? !expire_dttm.equals(clan.expire_dttm) : clan.expire_dttm != null)
            return false;
        if (status != null ? !status.equals(clan.status) : clan.status != null) return false;
        if (password != null ? !password.equals(clan.password) : clan.password != null)
            return false;
        // The same null-safe test for owner, written as a negated return; it depends on
        // User.equals for non-null owners.
        return !(owner != null ? !owner.equals(clan.owner) : clan.owner != null);

    }

    @Override
    public int hashCode() {
        // Starts from id and folds in each field in turn as result = 31 * result + fieldHash, with
        // 0 for null references, so equal objects under equals give equal results.
        int result = id;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // A long is reduced to an int by XORing its high and low 32 bits; for join_cost = 2^32 + 5
        // the high part is 1 and the low part is 5, giving 1 ^ 5 = 4.
        result = 31 * result + (int) (join_cost ^ (join_cost >>> 32));
        result = 31 * result + user_limit;
        result = 31 * result + (expire_dttm != null ? expire_dttm.hashCode() : 0);
        result = 31 * result + member_count;
        result = 31 * result + request_count;
        result = 31 * result + verified_sighting_count;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (from_user ? 1 : 0);
        result = 31 * result + (is_team ? 1 : 0);
        result = 31 * result + (is_password ? 1 : 0);
        result = 31 * result + (int) (gold_earned ^ (gold_earned >>> 32));
        result = 31 * result + (int) (plan_price ^ (plan_price >>> 32));
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Clan{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", image=" + image +
                ", type='" + type + '\'' +
                ", join_cost=" + join_cost +
                ", user_limit=" + user_limit +
                ", expire_dttm='" + expire_dttm + '\'' +
                ", member_count=" + member_count +
                ", request_count=" + request_count +
                ", verified_sighting_count=" + verified_sighting_count +
                ", status='" + status + '\'' +
                ", password='" + password + '\'' +
                ", from_user=" + from_user +
                ", is_team=" + is_team +
                ", is_password=" + is_password +
                ", gold_earned=" + gold_earned +
                ", plan_price=" + plan_price +
                ", owner=" + owner +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the parceled fields carries file descriptors.
        return 0;
    }

    /**
     * A Parcel stores values without names, so this sequence must match writeToParcel exactly.
     * Reordering or skipping one read on either side shifts every later value onto the wrong
     * field.
     */
    private void readFromParcel(Parcel source){
        id = source.readInt();
        name = source.readString();
        description = source.readString();
        // Passing Image's class loader lets the nested object's CREATOR be found. A null written
        // by writeParcelable comes back as null here.
        image = source.readParcelable(Image.class.getClassLoader());
        type = source.readString();
        join_cost = source.readLong();
        user_limit = source.readInt();
        expire_dttm = source.readString();
        member_count = source.readInt();
        request_count = source.readInt();
        verified_sighting_count = source.readInt();
        status = source.readString();
        password = source.readString();
        // Each boolean travels as one byte; any non-zero byte reads back as true.
        from_user = source.readByte() != 0;
        is_team = source.readByte() != 0;
        is_password = source.readByte() != 0;
        gold_earned = source.readLong();
        plan_price = source.readLong();
        owner = source.readParcelable(User.class.getClassLoader());
        // allow_chat is the final value, matching the last write in writeToParcel.
        allow_chat = source.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with readFromParcel; a field added to the class must be
        // added at the same position in both methods.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(image, flags);
        dest.writeString(type);
        dest.writeLong(join_cost);
        dest.writeInt(user_limit);
        dest.writeString(expire_dttm);
        dest.writeInt(member_count);
        dest.writeInt(request_count);
        dest.writeInt(verified_sighting_count);
        dest.writeString(status);
        dest.writeString(password);
        // Booleans are encoded as byte 1 or 0 because this method writes them as bytes rather than
        // as a boolean type.
        dest.writeByte((byte) (from_user ? 1 : 0));
        dest.writeByte((byte) (is_team ? 1 : 0));
        dest.writeByte((byte) (is_password ? 1 : 0));
        dest.writeLong(gold_earned);
        dest.writeLong(plan_price);
        // The nested User is written with its class name followed by its own writeToParcel output,
        // so User must implement Parcelable.
        dest.writeParcelable(owner, flags);
        dest.writeByte((byte) (allow_chat ? 1 : 0));
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild Clan objects and
     * typed Clan arrays from a Parcel.
     */
    public static final Creator<Clan> CREATOR = new Creator<Clan>() {
        @Override
        public Clan createFromParcel(Parcel source) {
            return new Clan(source);
        }

        @Override
        public Clan[] newArray(int size) {
            return new Clan[size];
        }
    };
}
