package com.cylatra.biod.questagame.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.cylatra.biod.questagame.CollectionDetailActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.QuestaLabActivity;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.UserDetailActivity;
import com.cylatra.biod.questagame.comms.MessageDetailActivity;
import com.cylatra.biod.questagame.data.Message;
import com.cylatra.biod.questagame.database.MessageTable;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.util.AppUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.ocpsoft.prettytime.PrettyTime;

public class CommsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

	private ArrayList<Message> mDisplayMsgList;
	private ArrayList<Message> mPersonalMsgList;
	private ArrayList<Message> mActivityStreamMsgList;
	private ArrayAdapter<Message> mMessageAdapter;
	private Context mContext;
	private View mRootView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private Dialog mPGDialog;
	/**
	 * Records which tab is showing: true means the activity stream and
	 * false means personal. filterAndShowList reads it to choose which list to redisplay after a
	 * reload.
	 */
	private boolean mShowingActivityStream = false;
	private Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_comms, null);
		mContext = getActivity();
		if (activity == null) {
			activity = getActivity();
		}
		mDisplayMsgList =  new ArrayList<Message>();
		// Shows the stored messages straight away, before the network refresh started below
		// finishes, so the list is not empty while loading.
		filterAndShowList();

		boolean showSwipeHint = SharedPreferencesUtil.getSharedPreferencesBoolean(mContext, 
				"swipelist_hint", true);
		if (!showSwipeHint) {
			mRootView.findViewById(R.id.swipe_hint_layout).setVisibility(View.GONE);
		}
		mRootView.findViewById(R.id.layout_personal).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShowingActivityStream = false;
				mRootView.findViewById(R.id.layout_personal).setBackgroundResource(R.drawable.bt_activity_active);
				mRootView.findViewById(R.id.layout_activity_stream).setBackgroundResource(R.drawable.bt_activity_inactive);
				showList(mPersonalMsgList);
			}
		});

		mRootView.findViewById(R.id.layout_activity_stream).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mShowingActivityStream = true;
				mRootView.findViewById(R.id.layout_personal).setBackgroundResource(R.drawable.bt_activity_inactive);
				mRootView.findViewById(R.id.layout_activity_stream).setBackgroundResource(R.drawable.bt_activity_active);
				showList(mActivityStreamMsgList);
			}
		});

		initSwipeRefreshLayout();
		onRefresh();
		return mRootView;
	}

	private void initSwipeRefreshLayout() {
		mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_layout);
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	/**
	 * Get Messages & Show on screen
	 */
	private void getMessages() {
		Bundle params = new Bundle();
		Date maxDate = MessageTable.getMaxDate(mContext);
		// The request asks only for messages newer than the latest one already stored. The format
		// sends local time with a numeric offset, for example 2020-01-02T03:04:05+1000.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.US);
		String formattedDate = dateFormat.format(maxDate);
		params.putString("dttm", formattedDate);
		WebService.sendRequest(mContext, "get", "/api/messages", params, new WebService.ResponseHandler() {

			@Override
			public void onSuccess(final String response) {
				// The parsing runs on the UI thread because it redraws the list. It is skipped
				// when there is no host activity to post to.
				if (response != null && activity != null) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							parseMessages(response);
							Log.d("Messages Response==>", response+"");
						}
					});
				}
				// This runs on whatever thread delivers the callback, before the posted parse
				// finishes; parseMessages clears the spinner again once the list is shown.
				mSwipeRefreshLayout.setRefreshing(false);
			}

			@Override
			public void onFailure(Throwable error, String response) {
				mSwipeRefreshLayout.setRefreshing(false);
				Log.d("Response Fail==>", "InFailure==>message==>"+response+"");
			}
		});

	}

	private void parseMessages(String response) {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			// Each fetched message is inserted or updated in the table, then both lists are
			// rebuilt from the whole table, not just from this batch. On a parse error the stored
			// data and the list are left unchanged and the spinner is not cleared here.
			ArrayList<Message> messageList = mapper.readValue(response, new TypeReference<ArrayList<Message>>() {});
			for (int i = 0; i < messageList.size(); i++) {
				MessageTable.createOrUpdateMessage(mContext, messageList.get(i));
			}
			filterAndShowList();
			mSwipeRefreshLayout.setRefreshing(false);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps the contents of mDisplayMsgList in place so the adapter, which holds that same list,
	 * picks up the change through notifyDataSetChanged.
	 */
	private void showList(ArrayList<Message> messageList){
		updateUnreadMessageCount(MessageTable.unreadCountRow(mContext));
		final SwipeListView listView = (SwipeListView) mRootView.findViewById(R.id.message_list);
		mDisplayMsgList.clear();
		mDisplayMsgList.addAll(messageList);
		// The adapter and swipe offsets are set up only once. If there is no activity at the first
		// call, the adapter stays null and later calls still try again to create it.
		if (mMessageAdapter == null) {
			if (activity != null) {
				Display display = activity.getWindowManager().getDefaultDisplay();
				int width = display.getWidth();  // deprecated
				// The left offset leaves 100dp of the row's front view visible when it is swiped
				// open, exposing the delete button behind it.
				listView.setOffsetLeft(width - AppUtil.dpToPx(mContext, 100));
				listView.setOffsetRight(width);
				listView.setSwipeMode(3);
				mMessageAdapter = new MessageAdapter(mContext, 0, mDisplayMsgList);
				listView.setAdapter(mMessageAdapter);
				listView.setSwipeMode(3);
			}
		} else{
			mMessageAdapter.notifyDataSetChanged();
		}
		if (mDisplayMsgList.size() == 0) {
			noDataToDisplay();
		} else {
			mRootView.findViewById(R.id.no_message).setVisibility(View.GONE);
			mRootView.findViewById(R.id.comms_loading_layout).setVisibility(View.GONE);
		}
		listView.setSwipeListViewListener(new BaseSwipeListViewListener() {

			@Override
			public void onStartOpen(int position, int action, boolean right) {
				super.onStartOpen(position, action, right);
				// Only one row is kept open: starting to open a row closes any that are already
				// open.
				listView.closeOpenedItems();
			}
		});
	}

	private void noDataToDisplay() {
		mRootView.findViewById(R.id.no_message).setVisibility(View.VISIBLE);
		mRootView.findViewById(R.id.comms_loading_layout).setVisibility(View.GONE);
	}

	/**
	 * Rebuilds both tab lists from every saved message and redisplays the current tab. The lists
	 * are cleared rather than replaced because showList copies from them.
	 */
	private void filterAndShowList(){
		ArrayList<Message> msgList = MessageTable.getAllSavedMessages(mContext);

		if (mPersonalMsgList == null) {
			mPersonalMsgList= new ArrayList<Message>();
		}
		if (mActivityStreamMsgList == null) {
			mActivityStreamMsgList= new ArrayList<Message>();
		}
		mPersonalMsgList.clear();
		mActivityStreamMsgList.clear();
		if (msgList != null && msgList.size() > 0) {
			for (int i = 0; i < msgList.size(); i++) {
				// A user_id of 0 or below, except -1, goes to the activity stream; -1 and every
				// positive id count as personal, so -1 must be excluded before the <= 0 test.
				if (msgList.get(i).getUser_id() != -1 && msgList.get(i).getUser_id() <= 0) {
					mActivityStreamMsgList.add(msgList.get(i));
				} else {
					mPersonalMsgList.add(msgList.get(i));
				}
			}
		}
		if (mShowingActivityStream) {
			showList(mActivityStreamMsgList);
		} else {
			showList(mPersonalMsgList);
		}

	}

	private class MessageAdapter extends ArrayAdapter<Message> {
		private LayoutInflater mInflater;

		public MessageAdapter(Context context, int textViewResourceId, ArrayList<Message> messages) {
			super(context, textViewResourceId, messages);
			mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		private class ViewHolder{
			public TextView msg_title;
			public TextView msg_type;
			public TextView msg_date;
			public ImageView active;

			public ViewHolder(View view) {
				this.msg_title = (TextView)view.findViewById(R.id.msg_title);
				this.msg_date = (TextView)view.findViewById(R.id.msg_date);
				this.active=(ImageView)view.findViewById(R.id.unread_mail_img);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row_message, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final Message message =  this.getItem(position);

			if (message != null) {
				String prettyTime = null;
				if (message.getDttm() != null) {
					Date date = new Date(message.getDttm().getTime());
					prettyTime = new PrettyTime().format(date);
				}

				// A message with a null title is not rebound, so a recycled row can keep the text
				// and style from an earlier message.
				if (message.getTitle() != null && !message.isRead()) {
					holder.msg_title.setText(message.getTitle());
					holder.msg_title.setTypeface(null, Typeface.BOLD);
					holder.active.setVisibility(View.VISIBLE);
					if (message.getDttm() != null) {
						holder.msg_date.setText(prettyTime);
						holder.msg_date.setTypeface(null, Typeface.BOLD);
					}
				} else if (message.getTitle() != null && message.isRead()){
					holder.msg_title.setText(message.getTitle());
					holder.msg_title.setTypeface(null, Typeface.NORMAL);
					holder.active.setVisibility(View.GONE);
					if (message.getDttm() != null) {
						holder.msg_date.setText(prettyTime);
						holder.msg_date.setTypeface(null, Typeface.NORMAL);
					}
				}
			}
			convertView.findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Using the row's back button at least once hides the swipe hint when the view
					// is next created. It also marks the message read both locally and in the
					// table.
					SharedPreferencesUtil.putSharedPreferencesBoolean(mContext, "swipelist_hint", false);
					MessageTable.updateMessageRead(mContext,message.getId());
					message.setRead(true);
					updateUnreadMessageCount(MessageTable.unreadCountRow(mContext));
					mMessageAdapter.notifyDataSetChanged();
				}
			});

			// The admin icon is shown only for unread messages whose user_id is -1; every other
			// row gets the mail icon and the selector background.
			if (message.isRead() || message.getUser_id() != -1) {
				((ImageView) convertView.findViewById(R.id.unread_mail_img)).setImageResource(R.drawable.unread_mail);
				convertView.findViewById(R.id.front_view).setBackgroundResource(R.drawable.msg_row_selector);
			} else {
				((ImageView) convertView.findViewById(R.id.unread_mail_img)).setImageResource(R.drawable.ic_admin_img);
			}
			convertView.findViewById(R.id.front_view).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					readMessage(message);
				}
			});
			return convertView;
		}

		/**
		 * Marks the message read on the server first; the detail screen opens only after that
		 * succeeds. All targets use request code 100, so onActivityResult refreshes the unread
		 * count when they return.
		 */
		private void readMessage(final Message message){
			mPGDialog = ProgressDialog.show(mContext, getString(R.string.loading));
			Bundle params = new Bundle();
			params.putString("id", String.valueOf(message.getId()));
			WebService.sendRequest(getContext(), "post", "/api/messages/read_message", params, new WebService.ResponseHandler() {

				@Override
				public void onSuccess(final String response) {
					if (mPGDialog != null && mPGDialog.isShowing()) {
						mPGDialog.dismiss();
					}
					// Uses the same split as filterAndShowList: activity-stream messages open the
					// screen for their type, while personal ones, including user_id -1, open
					// MessageDetailActivity with the whole message.
					if (message.getUser_id() != -1 && message.getUser_id() <= 0) {
						if(message.getType()!= null && message.getType().equals("sighting_verified")){
							Intent intentSingle = new Intent(mContext,CollectionDetailActivity.class);
							// The key is spelled "sightng_id", which must match the key the
							// receiving screens read.
							intentSingle.putExtra("sightng_id", message.getData().getId());
							intentSingle.putExtra("is_from_comms", true);
							intentSingle.putExtra("is_my_sighting", false);
							startActivityForResult(intentSingle, 100);
						} else if (message.getType()!= null && (message.getType().equals("quest_created")
								|| message.getType().equals("quest_joined")
								|| message.getType().equals("quest_completed"))) {
							Intent intentSingle = new Intent(mContext,QuestDetailActivity.class);
							intentSingle.putExtra("sightng_id", message.getData().getId());
							startActivityForResult(intentSingle, 100);
						} else if (message.getType()!= null && message.getType().equals("new_sighting_user")) {
							Intent intentSingle = new Intent(mContext,UserDetailActivity.class);
							intentSingle.putExtra("user_id", message.getData().getId());
							intentSingle.putExtra("is_from_comms", true);
							startActivityForResult(intentSingle, 100);
						}
						else if (message.getType()!= null && message.getType().equals("questalab_earned_gold")) {
							Intent intentSingle = new Intent(mContext,QuestaLabActivity.class);
							SharedPreferencesUtil.getSharedPreferencesString(mContext, "X-AUTH-KEY", null);
							intentSingle.putExtra("url", WebService.BASE_URL);
							startActivityForResult(intentSingle, 100);
						}
					} else {
						Intent intent = new Intent(mContext, MessageDetailActivity.class);
						intent.putExtra("message_type", message);
						startActivityForResult(intent, 100);
					}
				}

				@Override
				public void onFailure(Throwable error, String response) {
					if (mPGDialog != null && mPGDialog.isShowing()) {
						mPGDialog.dismiss();
					}
					AppUtil.showErrorDialog(response, getContext());
				}
			});
		}

	}

	@Override
	public void onRefresh() {
		getMessages();
	}

	/**
	 * Does nothing once the fragment is detached, because a late network callback can still reach
	 * here. A count of zero hides the badge.
	 */
	private void updateUnreadMessageCount(long unreadCount){
		if (isAdded()) {
			if (unreadCount == 0) {
				mRootView.findViewById(R.id.unread_msg_count).setVisibility(View.GONE);
			} else {
				mRootView.findViewById(R.id.unread_msg_count).setVisibility(View.VISIBLE);
				((TextView) mRootView.findViewById(R.id.unread_msg_count)).setText(Long.toString(unreadCount));	
			}	
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (activity != null) {
			AppUtil.trackAnalyticScreen(activity.getApplicationContext(), CommsFragment.class.getSimpleName());	
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requires mMessageAdapter to be set, which happens once showList has run with an activity
		// present.
		if (requestCode == 100) {
			updateUnreadMessageCount(MessageTable.unreadCountRow(mContext));
			mMessageAdapter.notifyDataSetChanged();
		}
	}
}
