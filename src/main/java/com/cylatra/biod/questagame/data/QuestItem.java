/*
 * Serves as the abstract base for items tied to a quest. It holds an id, up to five image URLs, a
 * selection flag, a level and the owning quest's id and title. Subclasses supply titles, the main
 * image URL, coordinates and the conversion to ALASpecies. It declares Parcelable but implements
 * none of its methods, so each concrete subclass must provide describeContents and writeToParcel.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public abstract class QuestItem implements Parcelable {

	public static final String QUEST_ITEM = "quest_item";
	public static final String QUEST_ITEMS = "quest_items";
	public static final String QUEST_ITEM_ID = "quest_item_id";
	public static final String IS_QUEST_SPECIES = "is_quest_species";

	protected String id;
	@JsonProperty("image_url")
	protected String image_url;
	protected boolean isItemSelected;
	protected int level;
	/**
	 * quest_id stays 0 until the full constructor or setQuest_id sets it.
	 */
	protected int quest_id = 0;
	protected String quest_title;
	protected String image_2_url;
	protected String image_3_url;
	
	/**
	 * Leaves every field at its default, with quest_id at 0 and level at 0.
	 */
	protected QuestItem() {
		
	}

	protected String image_4_url;
	protected String image_5_url;


	/**
	 * level is not among the arguments, so it stays 0 until setLevel is called.
	 */
	protected QuestItem(String id, String image_url, boolean isItemSelected, String image_2_url,
			String image_3_url, String image_4_url, String image_5_url, int quest_id, String quest_title) {
		super();
		this.id = id;
		this.image_url = image_url;
		this.isItemSelected = isItemSelected;
		this.image_2_url = image_2_url;
		this.image_3_url = image_3_url;
		this.image_4_url = image_4_url;
		this.image_5_url = image_5_url;
		this.quest_id = quest_id;
		this.quest_title = quest_title;
	}
	
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public boolean getIsItemSelected() {
		return isItemSelected;
	}

	public void setIsItemSelected(boolean isItemSelected) {
		this.isItemSelected = isItemSelected;
	}


	public int getLevel() {
		return level;
	}


	public String getImage_4_url() {
		return image_4_url;
	}


	public void setImage_4_url(String image_4_url) {
		this.image_4_url = image_4_url;
	}


	public String getImage_5_url() {
		return image_5_url;
	}


	public void setImage_5_url(String image_5_url) {
		this.image_5_url = image_5_url;
	}
	
	public String getImage_2_url() {
		return image_2_url;
	}


	public void setImage_2_url(String image_2_url) {
		this.image_2_url = image_2_url;
	}


	public String getImage_3_url() {
		return image_3_url;
	}


	public void setImage_3_url(String image_3_url) {
		this.image_3_url = image_3_url;
	}


	public void setLevel(int level) {
		this.level = level;
	}


	public abstract String getSubtitleString();
	
	public abstract String getTitleString();
	
	public abstract String getImageUrl();
	
	public abstract double getLat();
	
	public abstract double getLng();
	
	public int getQuest_id() {
		return quest_id;
	}

	public void setQuest_id(int quest_id) {
		this.quest_id = quest_id;
	}
	
	/**
	 * Receives the quest id as a long parameter instead of reading the int quest_id field.
	 */
	public abstract ALASpecies toALASpecies(long quest_id);


	public String getQuest_title() {
		return quest_title;
	}


	public void setQuest_title(String quest_title) {
		this.quest_title = quest_title;
	}	
	
	/**
	 * Returns the same key as the QUEST_ITEMS constant.
	 */
	public static String getQuestItems() {
		return QUEST_ITEMS;
	}
	
}
