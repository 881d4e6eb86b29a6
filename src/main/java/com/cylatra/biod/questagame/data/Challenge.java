/*
 * Carries one challenge between a challenging and a challenged user: interval, bonus gold, status,
 * each side's gold, score and sightings, the winner, chat permissions and a chat room. Jackson
 * binds it from JSON, with @JsonProperty fixing the key names of four fields, and the Parcel
 * constructor and writeToParcel copy all eighteen fields through an Intent. Those two methods must
 * handle the same values in the same order, with the two sighting lists last.
 */
package com.cylatra.biod.questagame.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class Challenge implements Parcelable{

	private int id;
	/**
	 * Names the JSON key explicitly, since the camel-case getter getWithinInterval would otherwise
	 * suggest the key withinInterval.
	 */
	@JsonProperty("within_interval")
	private int within_interval;
	@JsonProperty("bonus_gold")
	private int bonus_gold;
	private String status;
	private String completed;
	@JsonProperty("challenging_user")
	private User challenging_user;
	private int challenging_user_gold;
	@JsonProperty("challenged_user")
	private User challenged_user;
	private int challenged_user_gold;
	private int challenging_user_score;
	private int challenged_user_score;
	private String accepted_time;
	private String winner;
	/**
	 * Both sighting lists are parcelled as typed lists through Sighting.CREATOR and stay null
	 * until set, read from JSON or read from a Parcel.
	 */
	private ArrayList<Sighting> challenged_user_sightings;
	private ArrayList<Sighting> challenging_user_sightings;

	/**
	 * Chat flags travel through the Parcel as single bytes, 1 for true and 0 for false.
	 */
	private boolean sender_allow_chat;
	private boolean receiver_allow_chat;
	private ChatRoom chat_room;

	public Challenge(){
		
	}
	
	/**
	 * Leaves both scores, accepted_time, winner, both sighting lists, the chat flags and chat_room
	 * at their defaults (0, null, false).
	 */
	public Challenge(int id, int winInterval, int reward, String status, String completedTime,
                     User cUser, int cGold, User challReceived, int challMoneyReceived) {
		this.id = id;
		this.within_interval = winInterval;
		this.bonus_gold = reward;
		this.status = status;
		this.completed = completedTime;
		this.challenging_user = cUser;
		this.challenging_user_gold = cGold;
		this.challenged_user = challReceived;
		this.challenged_user_gold = challMoneyReceived;
	}
	

	/**
	 * Reads in the order writeToParcel writes; both users and chat_room are read with their own
	 * class loader so readParcelable can instantiate them, and a null written there comes back as
	 * null.
	 */
	protected Challenge(Parcel in) {
		id = in.readInt();
		within_interval = in.readInt();
		bonus_gold = in.readInt();
		status = in.readString();
		completed = in.readString();
		challenging_user = in.readParcelable(User.class.getClassLoader());
		challenging_user_gold = in.readInt();
		challenged_user = in.readParcelable(User.class.getClassLoader());
		challenged_user_gold = in.readInt();
		challenging_user_score = in.readInt();
		challenged_user_score = in.readInt();
		accepted_time = in.readString();
		winner = in.readString();
		// Any nonzero byte reads as true, though writeToParcel writes only 1 or 0.
		sender_allow_chat = in.readByte() != 0;
		receiver_allow_chat = in.readByte() != 0;
		this.chat_room = in.readParcelable(ChatRoom.class.getClassLoader());

		// writeTypedList marks a null list with length -1, which createTypedArrayList reads back
		// as null, so a null list stays null after the round trip.
		challenged_user_sightings = in.createTypedArrayList(Sighting.CREATOR);
		challenging_user_sightings = in.createTypedArrayList(Sighting.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Moving any write here requires the same move in the Parcel constructor, otherwise every
		// later value is read from the wrong position.
		dest.writeInt(id);
		dest.writeInt(within_interval);
		dest.writeInt(bonus_gold);
		dest.writeString(status);
		dest.writeString(completed);
		dest.writeParcelable(challenging_user, flags);
		dest.writeInt(challenging_user_gold);
		dest.writeParcelable(challenged_user, flags);
		dest.writeInt(challenged_user_gold);
		dest.writeInt(challenging_user_score);
		dest.writeInt(challenged_user_score);
		dest.writeString(accepted_time);
		dest.writeString(winner);
		dest.writeByte((byte) (sender_allow_chat ? 1 : 0));
		dest.writeByte((byte) (receiver_allow_chat ? 1 : 0));
		dest.writeParcelable(chat_room, flags);
		dest.writeTypedList(challenged_user_sightings);
		dest.writeTypedList(challenging_user_sightings);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up CREATOR to rebuild a Challenge, and it delegates to the protected Parcel
	 * constructor.
	 */
	public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
		@Override
		public Challenge createFromParcel(Parcel in) {
			return new Challenge(in);
		}

		@Override
		public Challenge[] newArray(int size) {
			return new Challenge[size];
		}
	};

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getWithinInterval() {
		return within_interval;
	}
	public void setWithinInterval(int within_interval) {
		this.within_interval = within_interval;
	}
	public int getBonusGold() {
		return bonus_gold;
	}
	public void setBonusGold(int bonus_gold) {
		this.bonus_gold = bonus_gold;
	}

	public User getChallengingUser() {
		return challenging_user;
	}

	public void setChallengingUser(User challUserSent) {
		this.challenging_user = challUserSent;
	}

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCompleted() { return completed; }
	public void setCompleted(String completed) { this.completed = completed; }
	public int getChallengingUserGold() {
		return challenging_user_gold;
	}
	public void setChallengingUserGold(int challengingUserGold) {
		this.challenging_user_gold = challengingUserGold;
	}
	public User getChallengedUser() {	return challenged_user; }
	public void setChallengedUser(User challUserReceived) {
		this.challenged_user = challUserReceived;
	}
	public int getChallengedUserGold() {
		return challenged_user_gold;
	}
	public void setChallengedUserGold(int challMoneyReceived) {
		this.challenged_user_gold = challMoneyReceived;
	}

    public int getChallenged_user_score() {
        return challenged_user_score;
    }

    public void setChallenged_user_score(int challenged_user_score) {
        this.challenged_user_score = challenged_user_score;
    }

    public int getChallenging_user_score() {
        return challenging_user_score;
    }

    public void setChallenging_user_score(int challenging_user_score) {
        this.challenging_user_score = challenging_user_score;
    }

    public String getAccepted_time() {
		return accepted_time;
	}

	public void setAccepted_time(String accepted_time) {
		this.accepted_time = accepted_time;
	}

	public String getWinner() {
		return winner;
	}

	public void setWinner(String winner) {
		this.winner = winner;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * Challenge.
	 */
	public ArrayList<Sighting> getChallenged_user_sightings() {
		return challenged_user_sightings;
	}

	public void setChallenged_user_sightings(ArrayList<Sighting> challenged_user_sightings) {
		this.challenged_user_sightings = challenged_user_sightings;
	}

	public ArrayList<Sighting> getChallenging_user_sightings() {
		return challenging_user_sightings;
	}

	public void setChallenging_user_sightings(ArrayList<Sighting> challenging_user_sightings) {
		this.challenging_user_sightings = challenging_user_sightings;
	}

	public boolean isSender_allow_chat() {
		return sender_allow_chat;
	}

	public void setSender_allow_chat(boolean sender_allow_chat) {
		this.sender_allow_chat = sender_allow_chat;
	}

	public boolean isReceiver_allow_chat() {
		return receiver_allow_chat;
	}

	public void setReceiver_allow_chat(boolean receiver_allow_chat) {
		this.receiver_allow_chat = receiver_allow_chat;
	}

	public ChatRoom getChat_room() { return chat_room; }

	public void setChat_room(ChatRoom chat_room) { this.chat_room = chat_room; }
}
