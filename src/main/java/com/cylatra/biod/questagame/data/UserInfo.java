/*
 * Holds one user's profile, counters and game settings, and lets three libraries fill and copy it:
 * ORMLite maps the @DatabaseField fields to the user_info table, Jackson binds JSON keys to fields
 * of any visibility (with @JsonProperty renaming some keys), and Android's Parcelable support
 * copies the whole object between components. Fields without @DatabaseField exist only in JSON and
 * parcel copies, so after a database load through the no-argument constructor they keep 0, false
 * or null. writeToParcel, readFromParcel and the Parcel constructor must visit the fields in
 * exactly the same order with matching types. Beyond plain getters and setters, two methods derive
 * values: sightings left today and whether the user is regular.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Field visibility ANY lets Jackson read and write the private fields directly, so a JSON key with
 * a matching field name binds even where no setter exists.
 */
@DatabaseTable(tableName = "user_info")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class UserInfo implements Parcelable{
	
	public static final String UserInfo = "user_info";
	/**
	 * Column names used by the foreign-key annotations on current_transport and current_equipment,
	 * so these columns hold each UserShopItem's id rather than its fields.
	 */
	public static final String CURRENT_TRANSPORT_ID = "current_transport_id";
	public static final String CURRENT_EQUIPMENT_ID = "current_equipment_id";
			

	/**
	 * generatedId makes the database assign this value when ORMLite creates the row; a new object
	 * keeps 0 until then. It is the first value in the parcel layout and takes part in equals.
	 */
	@DatabaseField(generatedId = true)
	private long id;
	/**
	 * Not a column, so a row reloaded from the table has 0 here, while JSON, parcels and equals
	 * still carry it.
	 */
	private int success;
	@DatabaseField
	private String fullname;
	@DatabaseField
	private long total_gold;
	@DatabaseField
	private int total_score;
	@DatabaseField
	private int quest_joined;
	@DatabaseField
	private int quest_created;
	@DatabaseField
	private int rank;
	@DatabaseField
	private int score;
	@DatabaseField
	private String profile_pic;

	/**
	 * foreignAutoCreate makes ORMLite insert the referenced UserShopItem when this row is saved
	 * and the item has no id yet; foreignAutoRefresh loads the item's fields on read instead of
	 * leaving only its id set.
	 */
	@DatabaseField(columnName =   CURRENT_TRANSPORT_ID , foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private UserShopItem current_transport;
	@DatabaseField(columnName =   CURRENT_EQUIPMENT_ID , foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
	private UserShopItem current_equipment; 
	@DatabaseField
	private String about;
	@DatabaseField
	private int category_count;
	@DatabaseField
	private int category_total;
	/**
	 * Public as well as stored in a column, so code can change it without the setters; two getter
	 * and setter pairs below read and write this same field.
	 */
	@DatabaseField
	public int free_categories_available;
	/**
	 * Public and not a column: it is filled from JSON or a parcel and is null after a database
	 * load.
	 */
	public ArrayList<Category> categories;
	@DatabaseField
	private int challenge_count;
	@DatabaseField
	private int user_id;
	@DatabaseField
	private int  offline_days_allowed;
	@DatabaseField
	private int  unique_species_count;
    private ArrayList<Quest> created_quests;
    private ArrayList<Quest> joined_quests;
    private ArrayList<Message> messages;
    private Quest nearest_quest;


	@DatabaseField
	private int  extra_quest_species_gold;
	@DatabaseField
	private String user_type;
	public int getExtra_quest_species_gold() {
		return extra_quest_species_gold;
	}
	/**
	 * Boxed Integer and Double let a missing JSON value stay null instead of 0; the parcel code
	 * writes them with writeValue so that null survives the copy.
	 */
	@JsonProperty(value = "exp_level")
	private Integer exp_level;

	@JsonProperty(value = "current_xp_total")
	private Double current_xp_total;

	@JsonProperty(value = "reqr_xp_next_level")
	private Double reqr_xp_next_level;

	@JsonProperty(value = "extra_days_cost_sighting")
	private int extra_days_cost_sighting ;

	/**
	 * Like the other JSON-only fields, these two strings are not table columns, but writeToParcel
	 * always includes them in the parcel.
	 */
	@JsonProperty(value = "aws_access_key")
	private String aws_access_key;

	@JsonProperty(value = "aws_secret_key")
	private String aws_secret_key;

	@JsonProperty(value = "max_sighting_video_length")
	private int max_sighting_video_length;

	/**
	 * The JSON key enable_gbif_sighting_search binds to this differently named field; renaming the
	 * field leaves the key unchanged.
	 */
	@JsonProperty(value = "enable_gbif_sighting_search")
	private boolean is_gbif_search_enable;


	/**
	 * @param extra_quest_species_gold the extra_quest_species_gold to set
	 */
	public void setExtra_quest_species_gold(int extra_quest_species_gold) {
		this.extra_quest_species_gold = extra_quest_species_gold;
	}
	/**
	 * No annotation: not stored in the table, and with field visibility ANY it binds from a JSON
	 * key of the same name.
	 */
	private int free_quest_species;
	@DatabaseField
	private int challenge_bonus_gold;
	/**
	 * Column name and JSON key are both given explicitly, so the camelCase field can be renamed
	 * without changing the stored column or the parsed key.
	 */
	@DatabaseField(columnName = "sighting_limit_per_day")
	@JsonProperty(value = "sighting_limit_per_day")
	private int sightingLimitPerDay;
	@DatabaseField(columnName = "sighting_count_per_day")
	@JsonProperty(value = "sighting_count_per_day")
	private int sightingCountPerDay;
	@DatabaseField(columnName = "real_inat_login")
	@JsonProperty(value = "real_inat_login")
	private String realINatLogin;

	
	
	/**
	 * These costs and the multiplier are JSON-only; a database load leaves them at 0.
	 */
	@JsonProperty(value ="speed_cost")
	private int speedCost;
	@JsonProperty(value ="reward_cost")
	private int reward_cost;
	@JsonProperty(value ="depth_cost")
	private int depth_cost;

	@JsonProperty(value ="boost_multiplier")
	private int boost_multiplier;

	@JsonProperty(value ="gift_price")
	private Double gift_price;


	@JsonProperty(value ="sighting_submit_after_limit_cost")
	private Integer sighting_submit_after_limit_cost;

	@JsonProperty(value ="overall_xp_total")
	private Double overall_xp_total;

	@JsonProperty(value ="shareable_token")
	private String shareable_token;
	
	@JsonProperty(value ="message_count")
	private long message_count;

	/**
	 * Kept only in JSON and parcels; writeToParcel stores it as one byte, 1 for true and 0 for
	 * false.
	 */
	@JsonProperty(value ="have_joined_clan")
	private boolean have_joined_clan;

	public boolean isHave_joined_clan() {
		return have_joined_clan;
	}

	public void setHave_joined_clan(boolean have_joined_clan) {
		this.have_joined_clan = have_joined_clan;
	}

	public int getFree_quest_species() {
		return free_quest_species;
	}
	/**
	 * @param free_quest_species the free_quest_species to set
	 */
	public void setFree_quest_species(int free_quest_species) {
		this.free_quest_species = free_quest_species;
	}

	public UserInfo(){}
	
	/**
	 * Sets only part of the state: id, free_quest_species, extra_quest_species_gold,
	 * challenge_bonus_gold, the daily sighting limit and count, realINatLogin, the costs,
	 * gift_price, overall_xp_total, shareable_token, message_count and have_joined_clan keep their
	 * defaults until setters or JSON fill them. List and object arguments are stored by reference,
	 * so later changes by the caller show through here.
	 */
	public UserInfo(int success, String fullname, long total_gold, int total_score, int quest_joined, int quest_created,
			int rank, int score, String profile_pic, UserShopItem current_transport, UserShopItem current_equipment, String about,
			int category_count, int category_total, int free_categories_available, ArrayList<Category> categories,
			int challenge_count, int user_id, int offline_days_allowed, int unique_species_count, ArrayList<Quest> created_quests, ArrayList<Quest> joined_quests,
			ArrayList<Message> messages, Quest nearest_quest, String user_type, Integer exp_level, Double current_xp_total,
			Double reqr_xp_next_level, int extra_days_cost_sighting, String aws_access_key, String aws_secret_key, int max_sighting_video_length,
			boolean is_gbif_search_enable) {
		this.success = success;
		this.fullname = fullname;
		this.total_gold = total_gold;
		this.total_score = total_score;
		this.quest_joined = quest_joined;
		this.quest_created = quest_created;
		this.rank = rank;
		this.score = score;
		this.profile_pic = profile_pic;
		this.current_transport = current_transport;
		this.current_equipment = current_equipment;
		this.about = about;
		this.category_count = category_count;
		this.category_total = category_total;
		this.free_categories_available = free_categories_available;
		this.categories = categories;
		this.challenge_count = challenge_count;
		this.user_id = user_id;
		this.offline_days_allowed = offline_days_allowed;
		this.unique_species_count = unique_species_count;
		this.created_quests = created_quests;
		this.joined_quests = joined_quests;
		this.messages = messages;
		this.nearest_quest = nearest_quest;
		this.user_type = user_type;
		this.user_type =  user_type;
		this.exp_level = exp_level;
		this.current_xp_total = current_xp_total;
		this.reqr_xp_next_level = reqr_xp_next_level;
		this.extra_days_cost_sighting = extra_days_cost_sighting;
		this.aws_access_key = aws_access_key;
		this.aws_secret_key = aws_secret_key;
		this.max_sighting_video_length = max_sighting_video_length;
		this.is_gbif_search_enable = is_gbif_search_enable;
	}

	/**
	 * Returns the same field as getUserId below.
	 */
	public int getUser_id(){
		
		return user_id;
	}
	
	  public int  getSpeedCost() {
		return speedCost;
	}

		public int getReward_cost() {
			return reward_cost;
		}

		public Double getGift_price() {
			return gift_price;
		}

		public int getDepth_cost() {
			return depth_cost;
		}

		public int getBoost_multiplier() {
			return boost_multiplier;
		}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	public String getFullname() {
		return fullname;
	}
	public void setFullname(String fullname) {
		this.fullname = fullname;
	}
	/**
	 * Gold is a long while the score fields are int, matching writeLong and readLong in the parcel
	 * layout.
	 */
	public long getTotalGold() {
		return total_gold;
	}
	public void setTotalGold(long total_gold) {
		this.total_gold = total_gold;
	}
	public int getTotalScore() {
		return total_score;
	}
	/**
	 * Same field as getFreeCategoriesAvailable and the public field itself.
	 */
	public int getFree_categories_available() {
		return free_categories_available;
	}

	public void setFree_categories_available(int free_categories_available) {
		this.free_categories_available = free_categories_available;
	}

	public String getUser_type() {
		return user_type;
	}
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	public void setTotalScore(int total_score) {
		this.total_score = total_score;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getProfilePic() {
		return profile_pic;
	}
	public void setProfilePic(String profile_pic) {
		this.profile_pic = profile_pic;
	}
	
	
	public ArrayList<Message> getMessages() {
		return messages;
	}
	public void setMessages(ArrayList<Message> messages) {
		this.messages = messages;
	}
	public UserShopItem getCurrentTransport() {
		return current_transport;
	}
	public void setCurrentTransport(UserShopItem current_transport) {
		this.current_transport = current_transport;
	}
	public Quest getNearest_quest() {
		return nearest_quest;
	}
	public void setNearest_quest(Quest nearest_quest) {
		this.nearest_quest = nearest_quest;
	}
	public UserShopItem getCurrentEquipment() {
		return current_equipment;
	}
	public void setCurrentEquipment(UserShopItem current_equipment) {
		this.current_equipment = current_equipment;
	}
	public String getAbout() {
		return about;
	}
	public void setAbout(String about) {
		this.about = about;
	}
	public int getQuestJoined() {
		return quest_joined;
	}
	public void setQuestJoined(int quest_joined) {
		this.quest_joined = quest_joined;
	}
	public int getQuestCreated() {
		return quest_created;
	}
	public void setQuestCreated(int quest_created) {
		this.quest_created = quest_created;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getCategoryCount() {
		return category_count;
	}
	public void setCategoryCount(int category_count) {
		this.category_count = category_count;
	}
	public int getCategoryTotal() {
		return category_total;
	}
	public void setCategory_total(int category_total) {
		this.category_total = category_total;
	}
	public int getFreeCategoriesAvailable() {
		return free_categories_available;
	}
	public void setFreeCategoriesAvailable(int free_categories_available) {
		this.free_categories_available = free_categories_available;
	}
	
	public int getOffline_days_allowed() {
		return offline_days_allowed;
	}
	public void setOffline_days_allowed(int offline_days_allowed) {
		this.offline_days_allowed = offline_days_allowed;
	}
	public int getUnique_species_count() {
		return unique_species_count;
	}
	public void setUnique_species_count(int unique_species_count) {
		this.unique_species_count = unique_species_count;
	}
	public ArrayList<Category> getCategories() {
		return categories;
	}
	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}
	public int getChallengeCount() {
		return challenge_count;
	}
	public void setChallengeCount(int challenge_count) {
		this.challenge_count = challenge_count;
	}
	public int getUserId() {
		return user_id;
	}
	public void setUserId(int user_id) {
		this.user_id = user_id;
	}
	public ArrayList<Quest> getCreated_quests() {
		return created_quests;
	}
	public void setCreated_quests(ArrayList<Quest> created_quests) {
		this.created_quests = created_quests;
	}
	public ArrayList<Quest> getJoined_quests() {
		return joined_quests;
	}
	public void setJoined_quests(ArrayList<Quest> joined_quests) {
		this.joined_quests = joined_quests;
	}

	public int getChallenge_bonus_gold() {
		return challenge_bonus_gold;
	}

	public void setChallenge_bonus_gold(int challenge_bonus_gold) {
		this.challenge_bonus_gold = challenge_bonus_gold;
	}

	public int getSightingLimitPerDay() {
		return sightingLimitPerDay;
	}

	public void setSightingLimitPerDay(int sightingLimitPerDay) {
		this.sightingLimitPerDay = sightingLimitPerDay;
	}

	public int getSightingCountPerDay() {
		return sightingCountPerDay;
	}

	public void setSightingCountPerDay(int sightingCountPerDay) {
		this.sightingCountPerDay = sightingCountPerDay;
	}

	/**
	 * Subtracts today's count from the daily limit with no clamp: a limit of 5 and a count of 3
	 * give 2, while a count of 7 against a limit of 5 gives -2. Both values are read through their
	 * getters.
	 */
	public int getSightingsCountLeft() {
			return getSightingLimitPerDay() - getSightingCountPerDay();
	}

	public String getRealINatLogin() {
		return realINatLogin;
	}

	public void setRealINatLogin(String realINatLogin) {
		this.realINatLogin = realINatLogin;
	}
	public Integer getSighting_submit_after_limit_cost() {
		return sighting_submit_after_limit_cost;
	}

	public void setSighting_submit_after_limit_cost(Integer sighting_submit_after_limit_cost) {
		this.sighting_submit_after_limit_cost = sighting_submit_after_limit_cost;
	}

	public String getAws_access_key() {
		return aws_access_key;
	}

	public void setAws_access_key(String aws_access_key) {
		this.aws_access_key = aws_access_key;
	}

	public String getAws_secret_key() {
		return aws_secret_key;
	}

	public void setAws_secret_key(String aws_secret_key) {
		this.aws_secret_key = aws_secret_key;
	}

	public int getMax_sighting_video_length() {
		return max_sighting_video_length;
	}

	public void setMax_sighting_video_length(int max_sighting_video_length) {
		this.max_sighting_video_length = max_sighting_video_length;
	}

	public boolean getIs_gbif_search_enable() {
		return is_gbif_search_enable;
	}

	public void setIs_gbif_search_enable(boolean is_gbif_search_enable) {
		this.is_gbif_search_enable = is_gbif_search_enable;
	}

	/**
	 * Compares a fixed subset of fields; the quest and message lists, nearest_quest, the cost,
	 * experience and sighting fields, user_type and the other JSON-only values do not affect the
	 * result.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact getClass comparison, so an instance of a subclass never equals a UserInfo, unlike
		// an instanceof test.
		if (getClass() != obj.getClass())
			return false;
		UserInfo other = (UserInfo) obj;
		// Each nullable pair matches when both sides are null or when equals called on this side
		// returns true.
		if (about == null) {
			if (other.about != null)
				return false;
		} else if (!about.equals(other.about))
			return false;
		// ArrayList.equals requires equal Category elements in the same order, so the same
		// categories in another order are not equal.
		if (categories == null) {
			if (other.categories != null)
				return false;
		} else if (!categories.equals(other.categories))
			return false;
		if (category_count != other.category_count)
			return false;
		if (category_total != other.category_total)
			return false;
		if (challenge_count != other.challenge_count)
			return false;
		// Delegates to UserShopItem.equals for both shop items, so their own rules decide the
		// match.
		if (current_equipment == null) {
			if (other.current_equipment != null)
				return false;
		} else if (!current_equipment.equals(other.current_equipment))
			return false;
		if (current_transport == null) {
			if (other.current_transport != null)
				return false;
		} else if (!current_transport.equals(other.current_transport))
			return false;
		if (free_categories_available != other.free_categories_available)
			return false;
		if (fullname == null) {
			if (other.fullname != null)
				return false;
		} else if (!fullname.equals(other.fullname))
			return false;
		if (id != other.id)
			return false;
		if (profile_pic == null) {
			if (other.profile_pic != null)
				return false;
		} else if (!profile_pic.equals(other.profile_pic))
			return false;
		if (quest_created != other.quest_created)
			return false;
		if (quest_joined != other.quest_joined)
			return false;
		if (rank != other.rank)
			return false;
		if (score != other.score)
			return false;
		if (success != other.success)
			return false;
		if (total_gold != other.total_gold)
			return false;
		if (total_score != other.total_score)
			return false;
		if (user_id != other.user_id)
			return false;
		// Reached only when every compared field matched.
		return true;
	}
	
	@Override
	public String toString() {
		// Prints a subset of fields; nested objects and lists appear through their own toString,
		// so a long quest list makes this string long.
		return "UserInfo [id=" + id + ", success=" + success + ", fullname="
				+ fullname + ", total_gold=" + total_gold + ", total_score="
				+ total_score + ", quest_joined=" + quest_joined
				+ ", quest_created=" + quest_created + ", rank=" + rank
				+ ", score=" + score + ", profile_pic=" + profile_pic
				+ ", current_transport=" + current_transport
				+ ", current_equipment=" + current_equipment + ", about="
				+ about + ", category_count=" + category_count
				+ ", category_total=" + category_total
				+ ", free_categories_available=" + free_categories_available
				+ ", categories=" + categories + ", challenge_count="
				+ challenge_count + ", user_id=" + user_id + ","
				+ "unique_species_count=" + unique_species_count +"offline_days_allowed="+offline_days_allowed
				+"created_quests="+created_quests+"joined_quests=" +joined_quests+"free_quest_species"+free_quest_species+
				"extra_quest_species_gold"+extra_quest_species_gold+"]";
	}

	/**
	 * A null type counts as regular; the comparison is exact and case-sensitive, so "regular"
	 * gives true and "Regular" or "premium" gives false.
	 */
	public boolean isRegularUser() {
		// default is regular
		return (user_type==null || user_type.equals("regular"));
	}

	public Integer getExp_level() {
		return exp_level;
	}

	public Double getCurrent_xp_total() {
		return current_xp_total;
	}

	public Double getReqr_xp_next_level() {
		return reqr_xp_next_level;
	}

	public Double getOverall_xp_total() {
		return overall_xp_total;
	}

	public String getShareable_token() {
		return shareable_token;
	}

	public void setShareable_token(String shareable_token) {
		this.shareable_token = shareable_token;
	}
	
	
	public long getMessage_count() {
		return message_count;
	}

	public void setMessage_count(long message_count) {
		this.message_count = message_count;
	}

	public int getExtra_days_cost_sighting() {
		return extra_days_cost_sighting;
	}

	public void setExtra_days_cost_sighting(int extra_days_cost_sighting) {
		this.extra_days_cost_sighting = extra_days_cost_sighting;
	}

	/**
	 * Returns 0 to report no special contents such as file descriptors in the flattened object.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Order and types here define the parcel layout; readFromParcel and the Parcel constructor
	 * read the same sequence, and adding, removing or moving one write without the matching read
	 * shifts every later value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeInt(this.success);
		dest.writeString(this.fullname);
		dest.writeLong(this.total_gold);
		dest.writeInt(this.total_score);
		dest.writeInt(this.quest_joined);
		dest.writeInt(this.quest_created);
		dest.writeInt(this.rank);
		dest.writeInt(this.score);
		dest.writeString(this.profile_pic);
		// writeParcelable records the class name before the object and also accepts null, so an
		// empty slot comes back as null.
		dest.writeParcelable(this.current_transport, flags);
		dest.writeParcelable(this.current_equipment, flags);
		dest.writeString(this.about);
		dest.writeInt(this.category_count);
		dest.writeInt(this.category_total);
		dest.writeInt(this.free_categories_available);
		// writeTypedList writes a -1 length for a null list, and createTypedArrayList on the read
		// side turns that back into null rather than an empty list.
		dest.writeTypedList(this.categories);
		dest.writeInt(this.challenge_count);
		dest.writeInt(this.user_id);
		dest.writeInt(this.offline_days_allowed);
		dest.writeInt(this.unique_species_count);
		dest.writeInt(this.extra_quest_species_gold);
		dest.writeString(this.user_type);
		dest.writeTypedList(this.created_quests);
		dest.writeTypedList(this.joined_quests);
		dest.writeTypedList(this.messages);
		dest.writeParcelable(this.nearest_quest, flags);
		dest.writeInt(this.free_quest_species);
		dest.writeInt(this.challenge_bonus_gold);
		dest.writeInt(this.sightingLimitPerDay);
		dest.writeInt(this.sightingCountPerDay);
		dest.writeString(this.realINatLogin);
		dest.writeInt(this.speedCost);
		dest.writeInt(this.reward_cost);
		dest.writeInt(this.depth_cost);
		dest.writeInt(this.boost_multiplier);
		// writeValue tags each value with its type, so a null boxed Double or Integer round-trips
		// as null instead of failing or becoming 0.
		dest.writeValue(this.gift_price);
		dest.writeValue(this.sighting_submit_after_limit_cost);
		dest.writeValue(this.exp_level);
		dest.writeValue(this.current_xp_total);
		dest.writeValue(this.reqr_xp_next_level);
		dest.writeValue(this.overall_xp_total);
		dest.writeString(this.shareable_token);
		dest.writeLong(this.message_count);
		// Parcel here has no boolean write, so the flag is stored as byte 1 or 0 and decoded with
		// != 0.
		dest.writeByte(this.have_joined_clan ? (byte) 1 : (byte) 0);
		dest.writeInt(this.extra_days_cost_sighting);
		dest.writeString(this.aws_access_key);
		dest.writeString(this.aws_secret_key);
		dest.writeInt(this.max_sighting_video_length);
		dest.writeByte(this.is_gbif_search_enable ? (byte) 1 : (byte) 0);
	}

	/**
	 * Overwrites every field of an existing object, in the same order as writeToParcel; it repeats
	 * the steps of the Parcel constructor, so a layout change must be made in all three methods.
	 */
	public void readFromParcel(Parcel source) {
		this.id = source.readLong();
		this.success = source.readInt();
		this.fullname = source.readString();
		this.total_gold = source.readLong();
		this.total_score = source.readInt();
		this.quest_joined = source.readInt();
		this.quest_created = source.readInt();
		this.rank = source.readInt();
		this.score = source.readInt();
		this.profile_pic = source.readString();
		// The UserShopItem class loader is used to find the class name stored by writeParcelable.
		this.current_transport = source.readParcelable(UserShopItem.class.getClassLoader());
		this.current_equipment = source.readParcelable(UserShopItem.class.getClassLoader());
		this.about = source.readString();
		this.category_count = source.readInt();
		this.category_total = source.readInt();
		this.free_categories_available = source.readInt();
		// Category.CREATOR builds each element; a list written as null comes back as null.
		this.categories = source.createTypedArrayList(Category.CREATOR);
		this.challenge_count = source.readInt();
		this.user_id = source.readInt();
		this.offline_days_allowed = source.readInt();
		this.unique_species_count = source.readInt();
		this.extra_quest_species_gold = source.readInt();
		this.user_type = source.readString();
		this.created_quests = source.createTypedArrayList(Quest.CREATOR);
		this.joined_quests = source.createTypedArrayList(Quest.CREATOR);
		this.messages = source.createTypedArrayList(Message.CREATOR);
		this.nearest_quest = source.readParcelable(Quest.class.getClassLoader());
		this.free_quest_species = source.readInt();
		this.challenge_bonus_gold = source.readInt();
		this.sightingLimitPerDay = source.readInt();
		this.sightingCountPerDay = source.readInt();
		this.realINatLogin = source.readString();
		this.speedCost = source.readInt();
		this.reward_cost = source.readInt();
		this.depth_cost = source.readInt();
		this.boost_multiplier = source.readInt();
		// readValue returns an Object, so each nullable box is cast to the type writeValue stored
		// at this position.
		this.gift_price = (Double) source.readValue(Double.class.getClassLoader());
		this.sighting_submit_after_limit_cost = (Integer) source.readValue(Integer.class.getClassLoader());
		this.exp_level = (Integer) source.readValue(Integer.class.getClassLoader());
		this.current_xp_total = (Double) source.readValue(Double.class.getClassLoader());
		this.reqr_xp_next_level = (Double) source.readValue(Double.class.getClassLoader());
		this.overall_xp_total = (Double) source.readValue(Double.class.getClassLoader());
		this.shareable_token = source.readString();
		this.message_count = source.readLong();
		// Any nonzero byte reads as true, matching the 1 written for true.
		this.have_joined_clan = source.readByte() != 0;
		this.extra_days_cost_sighting = source.readInt();
		this.aws_access_key = source.readString();
		this.aws_secret_key = source.readString();
		this.max_sighting_video_length = source.readInt();
		this.is_gbif_search_enable = source.readByte() != 0;
	}

	/**
	 * Called only through CREATOR below; it reads the layout written by writeToParcel field by
	 * field, in the same order.
	 */
	protected UserInfo(Parcel in) {
		this.id = in.readLong();
		this.success = in.readInt();
		this.fullname = in.readString();
		this.total_gold = in.readLong();
		this.total_score = in.readInt();
		this.quest_joined = in.readInt();
		this.quest_created = in.readInt();
		this.rank = in.readInt();
		this.score = in.readInt();
		this.profile_pic = in.readString();
		this.current_transport = in.readParcelable(UserShopItem.class.getClassLoader());
		this.current_equipment = in.readParcelable(UserShopItem.class.getClassLoader());
		this.about = in.readString();
		this.category_count = in.readInt();
		this.category_total = in.readInt();
		this.free_categories_available = in.readInt();
		this.categories = in.createTypedArrayList(Category.CREATOR);
		this.challenge_count = in.readInt();
		this.user_id = in.readInt();
		this.offline_days_allowed = in.readInt();
		this.unique_species_count = in.readInt();
		this.extra_quest_species_gold = in.readInt();
		this.user_type = in.readString();
		this.created_quests = in.createTypedArrayList(Quest.CREATOR);
		this.joined_quests = in.createTypedArrayList(Quest.CREATOR);
		this.messages = in.createTypedArrayList(Message.CREATOR);
		this.nearest_quest = in.readParcelable(Quest.class.getClassLoader());
		this.free_quest_species = in.readInt();
		this.challenge_bonus_gold = in.readInt();
		this.sightingLimitPerDay = in.readInt();
		this.sightingCountPerDay = in.readInt();
		this.realINatLogin = in.readString();
		this.speedCost = in.readInt();
		this.reward_cost = in.readInt();
		this.depth_cost = in.readInt();
		this.boost_multiplier = in.readInt();
		this.gift_price = (Double) in.readValue(Double.class.getClassLoader());
		this.sighting_submit_after_limit_cost = (Integer) in.readValue(Integer.class.getClassLoader());
		this.exp_level = (Integer) in.readValue(Integer.class.getClassLoader());
		this.current_xp_total = (Double) in.readValue(Double.class.getClassLoader());
		this.reqr_xp_next_level = (Double) in.readValue(Double.class.getClassLoader());
		this.overall_xp_total = (Double) in.readValue(Double.class.getClassLoader());
		this.shareable_token = in.readString();
		this.message_count = in.readLong();
		this.have_joined_clan = in.readByte() != 0;
		this.extra_days_cost_sighting = in.readInt();
		this.aws_access_key = in.readString();
		this.aws_secret_key = in.readString();
		this.max_sighting_video_length = in.readInt();
		this.is_gbif_search_enable = in.readByte() != 0;
	}

	/**
	 * Android looks up this static CREATOR field to rebuild UserInfo objects from a parcel, such
	 * as when one is passed between components.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel source) {
			return new UserInfo(source);
		}

		@Override
		public UserInfo[] newArray(int size) {
			// Returns an array of the requested size with every slot null; the framework fills it.
			return new UserInfo[size];
		}
	};


}
