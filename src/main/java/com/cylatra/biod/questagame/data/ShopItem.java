/*
 * Describes one shop item that is stored in a local ORMLite table, bound from JSON by Jackson and
 * passed between components as a Parcelable. ORMLite keys rows on id and keeps the item's Image in
 * its own table, linked through the image_id column. required_level is not persisted there but
 * still travels through JSON and parcels. equals and hashCode look at only part of the fields, and
 * readFromParcel must read fields in the order writeToParcel writes them.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.codehaus.jackson.annotate.JsonAutoDetect;

@DatabaseTable(tableName = "shop_item")
@JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.ANY)
public class ShopItem implements Parcelable {
	
	public static final String SHOP_ITEM = "shop_item";
	/**
	 * Column name for the image foreign key declared below.
	 */
	private static final String IMAGE_ID = "image_id"; 

	/**
	 * id is the table's primary key, so two items saved with the same id refer to one row.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField(canBeNull = false)
	private String title;
	@DatabaseField(canBeNull = false)
	private String type;
	@DatabaseField
	private int constraint_value;
	@DatabaseField
	private int max_allowed;
	@DatabaseField
	private int required_gold;
	/**
	 * foreignAutoCreate inserts the Image when this item is created if the Image is not stored
	 * yet. foreignAutoRefresh loads the whole Image when the item is queried, not just its id.
	 */
	@DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true, columnName = IMAGE_ID)
	private Image image;
	@DatabaseField
	private float depth;
	@DatabaseField
	private String description;
	@DatabaseField
	private int num_sightings;
	/**
	 * This field has no DatabaseField, so an item read back from the table has required_level 0,
	 * while JSON and parcels still carry the value.
	 */
	private int required_level;

	public ShopItem(){}
	
	/**
	 * Fills all fields through readFromParcel; CREATOR builds items this way.
	 */
	public ShopItem(Parcel in)
	{
		 readFromParcel(in);	
	}
	
	/**
	 * depth, description and num_sightings are not set here, so they keep 0 or null.
	 */
	public ShopItem(int id, String title, String type, int constraint_value,
			int max_allowed, int required_gold, Image image, int required_level) {
		super();
		this.id = id;
		this.title = title;
		this.type = type;
		this.constraint_value = constraint_value;
		this.max_allowed = max_allowed;
		this.required_gold = required_gold;
		this.image = image;
		this.required_level = required_level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getConstraintValue() {
		return constraint_value;
	}

	public void setConstraintValue(int constraint_value) {
		this.constraint_value = constraint_value;
	}

	public int getMaxAllowed() {
		return max_allowed;
	}

	public void setMaxAllowed(int max_allowed) {
		this.max_allowed = max_allowed;
	}

	public int getRequiredGold() {
		return required_gold;
	}

	public void setRequiredGold(int required_gold) {
		this.required_gold = required_gold;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
	
	public float getDepth() {
		return depth;
	}

	public void setDepth(float depth) {
		this.depth = depth;
	}
	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getNum_sightings() {
		return num_sightings;
	}

	public void setNum_sightings(int num_sightings) {
		this.num_sightings = num_sightings;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		result = prime * result + ((image == null) ? 0 : image.hashCode());
		result = prime * result + max_allowed;
		result = prime * result + required_gold;
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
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
		ShopItem other = (ShopItem) obj;
		if (constraint_value != other.constraint_value)
			return false;
		if (id != other.id)
			return false;
		if (image == null) {
			if (other.image != null)
				return false;
		} else if (!image.equals(other.image))
			return false;
		if (max_allowed != other.max_allowed)
			return false;
		if (required_gold != other.required_gold)
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Leaves out depth, description, num_sightings and required_level.
		return "ShopItem [id=" + id + ", title=" + title + ", type=" + type
				+ ", constraint_value=" + constraint_value + ", max_allowed="
				+ max_allowed + ", required_gold=" + required_gold + ", image="
				+ image + "]";
	}

	/*
	 * Parcel static class
	 */
	public static final Parcelable.Creator<ShopItem> CREATOR = new Parcelable.Creator<ShopItem>() {
		public ShopItem createFromParcel(Parcel in) {
			return new ShopItem(in);
		}

		public ShopItem[] newArray(int size) {
			return new ShopItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	private void readFromParcel(Parcel in)
	{
		this.id = in.readInt();
		this.title = in.readString();
		this.type = in.readString();
		this.constraint_value = in.readInt();
		this.max_allowed = in.readInt();
		this.required_gold = in.readInt();
		this.image = in.readParcelable(Image.class.getClassLoader());
		this.depth = in.readFloat();
		this.description = in.readString();
		this.num_sightings = in.readInt();
		this.required_level = in.readInt();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(type);
		dest.writeInt(constraint_value);
		dest.writeInt(max_allowed);
		dest.writeInt(required_gold);
		// The Image travels as a nested Parcelable and is read back with Image's class loader.
		dest.writeParcelable(this.image, flags);
		dest.writeFloat(this.depth);
		dest.writeString(description);
		dest.writeInt(num_sightings);
		dest.writeInt(this.required_level);
	}
	public int getRequired_level() {
		return required_level;
	}

	public void setRequired_level(int required_level) {
		this.required_level = required_level;
	}
}
