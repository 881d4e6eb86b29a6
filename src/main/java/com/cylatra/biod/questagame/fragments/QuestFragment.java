/*
 * Shows quests from the list passed in the fragment arguments, split by each quest's created and
 * joined flags into created, joined and available lists. In "my quest" mode two tab buttons switch
 * between the created and joined lists, and a footer opens past quests. Otherwise the available
 * list is shown, and scrolling to its end asks the hosting activity for another page through
 * GetQuestListListener. The activity answers with notifyList, passing the enlarged list, or with
 * noMoreList; both clear the loading flag that onScroll sets. Each onResume rebuilds the adapter
 * from mQuestList, so the list and the selected tab are redrawn every time the fragment returns.
 */
package com.cylatra.biod.questagame.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cylatra.biod.questagame.PastQuestActivity;
import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.quest.QuestDetailActivity;
import com.cylatra.biod.questagame.quest.RequestQuestMapActivity;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QuestFragment extends Fragment implements AbsListView.OnScrollListener {
    private View mRootView;
    private Context mContext;
    private boolean mIsMyQuest;
    /**
     * True while the created-quests tab is selected. It is set from the arguments as the inverse
     * of "is_user_joined" and flipped by the two tab buttons.
     */
    private boolean mCreatedQuestDisplay = false;
    private ListView mList;
    QuestAdapter mAdapter = null;
    /**
     * Once noMoreList sets this, onScroll sends no more page requests for the life of this
     * fragment instance.
     */
    private boolean mNoMoreItems = false;
    /**
     * Stops repeated requests while one page is pending. It is set in onScroll and cleared only by
     * notifyList or noMoreList.
     */
    private boolean mMoreLoading = false;
    /**
     * Set on the first touch scroll and never reset. Until then, onScroll calls made at layout
     * time cannot request a page, even when a short list already shows its last row.
     */
    private boolean userScrolled = false;

    private ArrayList<Quest> mQuestList;
    /**
     * The exact list object bound to the available-mode adapter. notifyList refills it in place,
     * so notifyDataSetChanged is enough to show the new rows.
     */
    private ArrayList<Quest> mAvailableQuest;
    private GetQuestListListener mGetQuestListListener;
    /**
     * Number of available quests held when the last page was requested. It is sent as the page
     * offset and later used as the scroll target in notifyList.
     */
    private int mOffset = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView= inflater.inflate(R.layout.quest_list, null);

        mContext = getActivity();

        if (getActivity() instanceof GetQuestListListener){
            mGetQuestListListener = (GetQuestListListener) getActivity();
        }
        // Every show method reads mQuestList through the filters, so callers must pass the "quest"
        // list in the arguments.
        Bundle layoutData = getArguments();
        if (layoutData != null) {
            // If "is_user_joined" is true, the joined tab shows first. If the key is missing,
            // getBoolean returns false and the created tab shows first.
            mCreatedQuestDisplay = !layoutData.getBoolean("is_user_joined");
            mIsMyQuest = layoutData.getBoolean("my_quest");
            mQuestList = layoutData.getParcelableArrayList("quest");
        }

        // The request button appears only outside my-quest mode. The tab buttons and rule03 appear
        // only inside it.
        if(!mIsMyQuest) {
            mRootView.findViewById(R.id.btn_request_quest).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.btn_layout).setVisibility(View.GONE);
            mRootView.findViewById(R.id.rule03).setVisibility(View.GONE);

        } else {
            mRootView.findViewById(R.id.btn_request_quest).setVisibility(View.GONE);
            mRootView.findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.rule03).setVisibility(View.VISIBLE);
        }

        mRootView.findViewById(R.id.btn_request_quest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start quest request activity
                Intent request = new Intent(mContext, RequestQuestMapActivity.class);
                startActivity(request);
            }
        });

        mRootView.findViewById(R.id.btn_created_quest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, so the adapter is not
                // rebuilt.
                if (!mCreatedQuestDisplay) {
                    mCreatedQuestDisplay = true;
                    mRootView.findViewById(R.id.btn_created_quest).setBackground(getResources().getDrawable(R.drawable.bt_activity_active));
                    mRootView.findViewById(R.id.btn_joined_quest).setBackground(getResources().getDrawable(R.drawable.bt_activity_inactive));
                    showMyQuestList();
                }
            }
        });

        mRootView.findViewById(R.id.btn_joined_quest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCreatedQuestDisplay) {
                    mCreatedQuestDisplay = false;
                    mRootView.findViewById(R.id.btn_created_quest).setBackground(getResources().getDrawable(R.drawable.bt_activity_inactive));
                    mRootView.findViewById(R.id.btn_joined_quest).setBackground(getResources().getDrawable(R.drawable.bt_activity_active));
                    showJoinedQuestList();
                }
            }
        });

        mList = (ListView) mRootView.findViewById(R.id.quest_list);
        // The past-quests footer exists only in my-quest mode.
        if (mIsMyQuest) {
            View footerView = inflater.inflate(R.layout.quest_footer, null);
            footerView.setBackgroundDrawable(AppUtil.getPressedStateDrawable(mContext));
            mList.addFooterView(footerView);

            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PastQuestActivity.class);
                    // The path is chosen from the tab selected at click time, not the one selected
                    // when the footer was built.
                    if (!mCreatedQuestDisplay) {
                        intent.putExtra("path", "/api/quest/joined/past");
                    } else {
                        intent.putExtra("path", "/api/quest/created/past");
                    }
                    startActivity(intent);
                }
            });
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireActivity().getApplicationContext();
        AppUtil.trackAnalyticScreen(context, QuestFragment.class.getSimpleName());
        // Running this on every resume redraws the list when the user comes back from
        // QuestDetailActivity, PastQuestActivity or the request screen.
        initQuestList();
    }

    private void initQuestList(){
        // Tab backgrounds are reset here as well as in the click handlers, so a recreated view
        // matches the restored mCreatedQuestDisplay value.
        if(mIsMyQuest && !mCreatedQuestDisplay){
            mRootView.findViewById(R.id.btn_created_quest).setBackgroundResource(R.drawable.bt_activity_inactive);
            mRootView.findViewById(R.id.btn_joined_quest).setBackgroundResource(R.drawable.bt_activity_active);
            showJoinedQuestList();
        } else if (mIsMyQuest && mCreatedQuestDisplay){
            mRootView.findViewById(R.id.btn_created_quest).setBackgroundResource(R.drawable.bt_activity_active);
            mRootView.findViewById(R.id.btn_joined_quest).setBackgroundResource(R.drawable.bt_activity_inactive);
            showMyQuestList();
        } else {
            showQuestList();
        }
    }

    private void showMyQuestList() {
        ArrayList<Quest> myQuestList = getMyQuest();
        mAdapter = new QuestAdapter(mContext, 0, myQuestList);
        mList.setAdapter(mAdapter);
        if(Preferences.DEBUG)
            Log.d("QuestFragment", "Show Quest size: " + myQuestList.size());
    }

    /**
     * Keeps, in order, only the quests whose created flag is exactly 1. It returns a new list and
     * leaves mQuestList unchanged.
     */
    private ArrayList<Quest> getMyQuest() {
        ArrayList<Quest> myQuest = new ArrayList<>();
        for (int i = 0; i < mQuestList.size(); i++) {

            if (mQuestList.get(i).getCreated() == 1) {
                myQuest.add(mQuestList.get(i));
            }
        }
        return myQuest;
    }

    private void showJoinedQuestList() {
        ArrayList<Quest> joinedQuestList = getJoinedQuest();
        mAdapter = new QuestAdapter(mContext, 0, joinedQuestList);
        mList.setAdapter(mAdapter);
    }

    /**
     * Same filter as getMyQuest, but on the joined flag. A quest with both flags at 1 appears
     * under both tabs.
     */
    private ArrayList<Quest> getJoinedQuest() {
        ArrayList<Quest> joinedQuest = new ArrayList<>();
        for (int i = 0; i < mQuestList.size(); i++) {
            if (mQuestList.get(i).getJoined() == 1) {
                joinedQuest.add(mQuestList.get(i));
            }
        }
        return joinedQuest;
    }

    private void showQuestList() {
        mAvailableQuest = getQuest();
        mAdapter = new QuestAdapter(mContext, 0, mAvailableQuest);
        mList.setAdapter(mAdapter);
        // The scroll listener is attached only in available mode, so the my-quest tabs never
        // request pages.
        mList.setOnScrollListener(this);
        if(Preferences.DEBUG)
            Log.d("QuestFragment", "Show Joined Quest size: " + mAvailableQuest.size());

    }

    /**
     * Keeps quests with both flags at 0. A quest with created 0 and joined 2 passes none of the
     * three filters and is never shown.
     */
    private ArrayList<Quest> getQuest() {
        ArrayList<Quest> availableQuest = new ArrayList<>();
        for (int i = 0; i < mQuestList.size(); i++) {
            if (mQuestList.get(i).getCreated() == 0 && mQuestList.get(i).getJoined() == 0) {
                availableQuest.add(mQuestList.get(i));
            }
        }
        return availableQuest;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // request the next page once the user has scrolled to the end of the list
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        // Example: first visible row 7 plus 5 visible rows gives 12. If the adapter holds 12
        // items, 12 >= 12 means the last row is on screen.
        if (userScrolled && loadMore) {
            if (!mMoreLoading && !mNoMoreItems) {
                mMoreLoading = true;
                // With 20 available quests loaded, the next page is requested from offset 20.
                mOffset = mAvailableQuest.size();

                mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.VISIBLE);
                // The flags are passed by value, so the listener cannot change them. It must call
                // notifyList or noMoreList, or mMoreLoading stays true and no further page is ever
                // requested.
                mGetQuestListListener.callQuestListAPI(mOffset, mNoMoreItems, mMoreLoading, userScrolled);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            userScrolled = true;
        }
    }

    /**
     * Replaces the master list, then refilters it into the same mAvailableQuest object so the
     * existing adapter stays bound. It needs showQuestList to have run first, because that creates
     * mAvailableQuest and mAdapter.
     */
    public void notifyList(ArrayList<Quest> updatedList) {
        mQuestList = updatedList;
        mAvailableQuest.clear();
        mAvailableQuest.addAll(getQuest());
        mAdapter.notifyDataSetChanged();
        // Scrolls to the first row of the new page. For example, offset 20 is the first quest
        // after the 20 already shown.
        mList.smoothScrollToPosition(mOffset);
        mMoreLoading = false;
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
    }

    /**
     * Stops paging for good in this instance and hides the loading row, while keeping the items
     * already shown.
     */
    public void noMoreList() {
        mNoMoreItems = true;
        mMoreLoading = false;
        mRootView.findViewById(R.id.more_loading_layout).setVisibility(View.GONE);
    }
    /**
     * Builds one row per quest and reuses recycled rows through a ViewHolder stored in the row's
     * tag.
     */
    private class QuestAdapter extends ArrayAdapter<Quest>{
        private LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        public QuestAdapter(Context context, int resource, List<Quest> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;
            // A row is inflated only when there is no recycled view to reuse. Storing the holder
            // as the tag lets later reuse skip the findViewById lookups.
            if(convertView == null){
                vi = mInflater.inflate(R.layout.row_quest, null);
                holder = new ViewHolder(vi);
                vi.setTag(holder);
                vi.setBackgroundDrawable(AppUtil.getListSelectorNew(mContext));
            } else{
                holder = (ViewHolder)vi.getTag();
            }

            final Quest quest = getItem(position);
            // Views are set visible or gone in both branches because a recycled row keeps the
            // state of the quest it showed before.
            if(quest.getIsPrivate() == 1){
                holder.lock.setVisibility(View.VISIBLE);

            }else{
                holder.lock.setVisibility(View.GONE);
            }

            // When getBonus is null, the bonus icon keeps whatever visibility the recycled row
            // had.
            if(quest.getBonus() != null) {

                // The icon is hidden only when entries 0, 1 and 2 are all zero. The bonus list
                // must hold at least three entries.
                if (quest.getBonus().get(0) == 0 && quest.getBonus().get(1) == 0 && quest.getBonus().get(2) == 0) {
                    holder.bonus.setVisibility(View.GONE);
                } else holder.bonus.setVisibility(View.VISIBLE);
            }

            holder.quest_name.setText(quest.getTitle());
            // The string resources are format patterns, and the result is rendered as HTML.
            String usersJoinedCount = String.format(getString(R.string.users_joined),quest.getJoined_users_count());
            holder.users_joined.setText(Html.fromHtml(usersJoinedCount));
            String usersCompleted = String.format(getString(R.string.users_completed),quest.getCompletedUsersCount());
            holder.users_completed.setText(Html.fromHtml(usersCompleted));
            // The completed-users line is hidden when the count is 0.
            holder.users_completed.setVisibility((quest.getCompletedUsersCount() > 0) ? View.VISIBLE : View.GONE);
            if ((quest.getJoined() == 1) || (quest.getCreated()==1)) {
                String gold_count = String.format(getString(R.string.gold_count), quest.getGoldEarned());
                holder.gold_count.setText(Html.fromHtml(gold_count));
                holder.gold_count.setVisibility(View.VISIBLE);
            } else holder.gold_count.setVisibility(View.GONE);
            String staticText;
            // Location categories always get the fixed win_gold1 text, and this branch leaves
            // gold_award's visibility as it was.
            if(AppUtil.isLocationCategory(mContext, quest.getCategoryId())){
                staticText = getResources().getString(R.string.win_gold1);
            }else {
                // For other categories, a computed bonus of 0 or less gives empty text and hides
                // gold_award. A value such as 30 is formatted into win_gold.
                int goldCount = AppUtil.getBounusAdditionValue(quest);
                if (goldCount > 0) {
                    staticText = String.format(getString(R.string.win_gold), goldCount);
                    holder.gold_award.setVisibility(View.VISIBLE);
                } else {
                    staticText = "";
                    holder.gold_award.setVisibility(View.GONE);
                }
            }

            // Both branches set gold_award the same way. Only the pattern used for getSuppliesLeft
            // differs: days_supplies_left for created or joined quests, days_left for others.
            if ((quest.getCreated() == 1) || (quest.getJoined() == 1)) {
                String days_supplies_left= String.format(getString(R.string.days_supplies_left), quest.getSuppliesLeft());
                holder.supplies.setText(Html.fromHtml(days_supplies_left));
                holder.gold_award.setText(Html.fromHtml(staticText));
            } else {
                String days_left= String.format(getString(R.string.days_left), quest.getSuppliesLeft());
                holder.supplies.setText(Html.fromHtml(days_left));
                holder.gold_award.setText(Html.fromHtml(staticText));
            }


            // The creator thumbnail is a path appended to a fixed host prefix, and it loads only
            // when both the creator and its image are present.
            if(quest.getCreator() != null && quest.getCreator().getImage() != null) {
                MImageLoader.displayImage(mContext, "http://api.sample-host.example:80" + quest.getCreator().getImage().getThumb(), holder.img_user, R.drawable.user_stub);
            }
            // With no creator, the name text is left unchanged, so a recycled row keeps its
            // previous name.
            if (quest.getCreator() != null) {
                holder.user_name.setText(quest.getCreator().getFullname());
            }
            MImageLoader.displayImage(mContext, getItem(position).getImage(), holder.img_quest, R.drawable.user_stub);

            // The request goes through the activity with request code 5, so the result arrives in
            // the activity's onActivityResult, not in this fragment's.
            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, QuestDetailActivity.class);
                    i.putExtra("quest", quest);
                    ((FragmentActivity)mContext).startActivityForResult(i, 5);

                }
            });

            return vi;
        }

        /**
         * Holds the row's child views so each is looked up once per inflated row.
         */
        private class ViewHolder{
            public ImageView lock, bonus;
            public ImageView img_quest, img_user;
            public TextView quest_name, user_name, users_joined, users_completed, supplies;
            public TextView gold_count, gold_award;

            public ViewHolder(View v){
                lock = (ImageView) v.findViewById(R.id.lock);
                bonus = (ImageView) v.findViewById(R.id.bonus);
                img_quest = (ImageView) v.findViewById(R.id.img_quest);
                img_user = (ImageView) v.findViewById(R.id.userImage);
                quest_name = (TextView) v.findViewById(R.id.quest_name);
                user_name = (TextView) v.findViewById(R.id.userName);
                users_joined = (TextView) v.findViewById(R.id.users_joined);
                users_completed = (TextView) v.findViewById(R.id.users_completed);
                supplies = (TextView) v.findViewById(R.id.tvDaysLeft);
                gold_count = v.findViewById(R.id.gold_count);
                gold_award = v.findViewById(R.id.gold_award);

            }
        }
    }

    /**
     * Implemented by the hosting activity. onCreateView keeps a reference only when the activity
     * implements this interface.
     */
    public interface GetQuestListListener{
        void callQuestListAPI(int offset, boolean mNoMoreItems, boolean mMoreLoading, boolean userScrolled);
    }
}
