/*
 * Shows a paged, searchable list of clans in one of two modes, chosen by the is_my_clan argument.
 * Pages come from a GET request with offset and limit, or from a name search. Each response string
 * goes to parseClansList, which deserializes it off the UI thread, and filterList then splits it
 * into confirmed clans and all others. Those two lists grow across pages and are shared by
 * reference with ClanListAdapter once updateList runs, so clearing them and notifying the adapter
 * empties the screen. A scroll listener requests the next page when the last row is fully visible,
 * and tapping a row opens ClanDetailActivity, whose returned clan replaces the matching row.
 */
package com.cylatra.biod.questagame.clans.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.clans.ClanDetailActivity;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class ClanFragment extends Fragment {

    /**
     * Bundle and intent extra key for the mode flag: true lists confirmed clans, while false lists
     * the rest and enables search and paging.
     */
    private final static String IS_MY_CLAN = "is_my_clan";
    /**
     * Page size sent as limit and also the step added to offset; a page with fewer rows than this
     * marks the last page.
     */
    private static final int CLANS_LIMIT_VALUE = 10;
    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    private static final int CLAN_DETAIL_RESPONSE = 1001;
    /**
     * mainClanList holds only the most recently parsed response, while allClanList and myClanList
     * keep appending rows from every page until a search or clear empties them.
     */
    private ArrayList<Clan> mainClanList, allClanList, myClanList;
    private RecyclerView clan_list;
    private ClanListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private Context context;
    /**
     * Offset of the last requested page; it is rolled back by one page when a load fails.
     */
    private Integer offset = 0;
    /**
     * isLoading blocks new page requests from the scroll listener while one is in flight, and
     * isLastPage stops paging after a short or null page.
     */
    private boolean isMyClan, isLastPage, isLoading;
    private String TAG = ClanFragment.class.getSimpleName();
    private ProgressBar loadingMore;
    private RecyclerView.OnScrollListener listener;
    private LinearLayout loadingLayout;
    private ProgressBar clanProgress;
    private View mRootView;

    /**
     * Set from getActivity in onCreateView and used for the detail intent and image loading, while
     * context comes from onAttach.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for shared-preference lookups, error dialogs and inflating rows.
        this.context = context;
    }

    // Creates a fragment that lists all clans rather than only the user's own
    public static Fragment newInstance() {
        ClanFragment frag = new ClanFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MY_CLAN, false);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMyClan stays false, which gives the all-clans mode.
        if (getArguments() != null) {
            isMyClan = getArguments().getBoolean(IS_MY_CLAN);
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mContext = getActivity();

        mRootView = inflater.inflate(R.layout.fragment_clan, container, false);
        // Networking is initialized before loadClans below builds the first request.
        AndroidNetworking.initialize(mContext);
        initViews();
        // Offset 0 with the flag set shows the full loading layout instead of the footer spinner.
        loadClans(offset,true);
        return mRootView;
    }

    private void initViews() {
        mainClanList = new ArrayList<>();
        allClanList = new ArrayList<>();
        myClanList = new ArrayList<>();
        isLoading = isLastPage = false;
        mAdapter = new ClanListAdapter();
        EditText search = mRootView.findViewById(R.id.search);
        loadingLayout = mRootView.findViewById(R.id.loadingLayout);
        loadingMore = mRootView.findViewById(R.id.loadingMore);
        clanProgress = mRootView.findViewById(R.id.clanProgress);
        loadingMore.setVisibility(View.INVISIBLE);
        // Search is offered only in the all-clans mode.
        if (isMyClan) {
            mRootView.findViewById(R.id.search_layout).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        }
        mRootView.findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search.getText().length() > 0) {
                    // setText fires the text watcher below synchronously, so its empty-text branch
                    // already starts a reload of page 0 before the clears that follow.
                    search.setText("");
                    mainClanList.clear();
                    if (isMyClan) {
                        myClanList.clear();
                    } else {
                        allClanList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                    clan_list.addOnScrollListener(listener);
                }
            }
        });
        // Each edit discards every row shown; non-empty text switches to a server search, and
        // empty text goes back to paging from offset 0.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mainClanList.clear();
                if (isMyClan) {
                    myClanList.clear();
                } else {
                    allClanList.clear();
                }
                mAdapter.notifyDataSetChanged();
                if (search.getText().length() > 0) {
                    searchClans(s.toString().trim());
                    // Paging is held off by the empty-search check in the main listener; this
                    // added listener only forwards to the base class.
                    clan_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                        }
                    });
                } else {
                    clan_list.addOnScrollListener(listener);
                    clanProgress.setVisibility(View.VISIBLE);
                    offset = 0;
                    // The false flag keeps the full loading layout hidden and shows the footer
                    // spinner instead.
                    loadClans(offset,false);
                }
            }
        });
        // clan_list and listener are assigned only here, after the click and text callbacks above
        // reference them; those callbacks run on user input, after initViews returns.
        clan_list = mRootView.findViewById(R.id.clan_list);
        // Uses the subclass below so that an IndexOutOfBoundsException during layout is logged
        // rather than thrown.
        layoutManager = new WrapContentLinearLayoutManager(context);
        clan_list.setLayoutManager(layoutManager);
        clan_list.setAdapter(mAdapter);
        clan_list.setNestedScrollingEnabled(false);
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Compares against the last index of allClanList: with 10 rows loaded, row 9 being
                // fully visible when scrolling stops counts as the end.
                boolean atLastItem = layoutManager.findLastCompletelyVisibleItemPosition() == (allClanList.size() - 1);
                if (atLastItem && !isMyClan && !isLoading && !isLastPage && search.getText().length() == 0) {
                    // The offset advances by the limit each page: 0, 10, 20, ... while the limit
                    // sent stays 10.
                    offset += CLANS_LIMIT_VALUE;
                    loadClans(offset,false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        clan_list.addOnScrollListener(listener);
    }

    /**
     * Runs a name search in the all-clans mode; in the my-clan mode it only hides the loading
     * layout, so the lists cleared by the caller stay empty.
     */
    private void searchClans(String text) {
        clanProgress.setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.txt_no_clans).setVisibility(View.GONE);
        if (isMyClan) {
            loading(false);
        } else {
            // Cancelling both tags keeps an older page or search from appending its rows after the
            // new search results.
            if (AndroidNetworking.isRequestRunning("load")) {
                AndroidNetworking.forceCancel("load");
            }
            if (AndroidNetworking.isRequestRunning("search")) {
                AndroidNetworking.forceCancel("search");
            }
            // The auth key is read from shared preferences on each call and sent as a header.
            final String API_KEY = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
            AndroidNetworking.get(WebService.BASE_URL + "/api/clans/search")
                    .addQueryParameter("name", text)
                    .addHeaders("X-AUTH-KEY", API_KEY)
                    .addHeaders("requested_device", "android")
                    .setTag("search")
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String parseData) {
                            loading(false);
                            // Search results go through the same parsing and filtering as pages,
                            // so they are appended to the current mode's list.
                            parseClansList(parseData);
                        }

                        @Override
                        public void onError(ANError anError) {
                            loading(false);
                            if (anError.getMessage() != null)
                                AppUtil.showErrorDialog(anError.getMessage(), context);
                            isLoading = false;
                            loadingMore.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Requests one page of clans at the given offset; on success the result reaches
     * parseClansList, and on failure the shared offset steps back one page.
     */
    private void loadClans(Integer offset,boolean isShowProgressBar) {
        isLoading = true;
        if (offset == 0 && isShowProgressBar) {
            loading(true);
        } else {
            loadingMore.setVisibility(View.VISIBLE);
        }
        // Cancelling the other requests only applies in the all-clans mode, including the first
        // load at offset 0, so a running search cannot append to the reloaded page.
        if (!isMyClan) {
            if (AndroidNetworking.isRequestRunning("load")) {
                AndroidNetworking.forceCancel("load");
            }
            if (AndroidNetworking.isRequestRunning("search")) {
                AndroidNetworking.forceCancel("search");
            }
        }

        // The my-clan mode uses its own tag, which the cancel calls above and in searchClans never
        // target.
        String TAG = isMyClan ? "loadMy" : "load";
        final String API_KEY = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
        String url = WebService.BASE_URL + "/api/clan/all/";
        Log.e("Response ::: ",url);
        AndroidNetworking.get(url)
                .addQueryParameter("others", "others")
                .addQueryParameter("offset", String.valueOf(offset))
                .addQueryParameter("limit", String.valueOf(CLANS_LIMIT_VALUE))
                .addHeaders("X-AUTH-KEY", API_KEY)
                .addHeaders("requested_device", "android")
                .setTag(TAG)
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String parseData) {
                        Log.e("Response ::: ", parseData);
                        parseClansList(parseData);
                    }

                    @Override
                    public void onError(ANError anError) {
                        loading(false);
                        // The dialog appears only when a message exists, but its text is the error
                        // body; searchClans shows the message instead.
                        if (anError.getMessage() != null)
                            AppUtil.showErrorDialog(anError.getErrorBody(), context);
                        // Steps back so the next scroll retries the failed page: a failure at
                        // offset 20 leaves offset 10, and the next page request goes to 20 again;
                        // at 0 the offset stays 0.
                        ClanFragment.this.offset = Math.max(0, ClanFragment.this.offset - CLANS_LIMIT_VALUE);
                        isLoading = false;
                        loadingMore.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Called from the request callbacks; parsing runs on a new thread, and the UI update is posted
     * back only while the activity exists and is not destroyed.
     */
    protected void parseClansList(String parseData) {
        mainClanList.clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Response fields that Clan does not map are ignored instead of failing the parse.
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    mainClanList = mapper.readValue(parseData, new TypeReference<ArrayList<Clan>>() {
                    });
                    Log.d("", String.valueOf(mainClanList));
                    if (mainClanList == null) {
                        mainClanList = new ArrayList<>();
                        isLastPage = true;
                    } else {
                        // A page of 7 rows with limit 10 sets isLastPage and stops further paging,
                        // while exactly 10 rows allows another request.
                        isLastPage = mainClanList.size() < CLANS_LIMIT_VALUE;
                    }
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loading(false);
                                filterList();
                            }
                        });
                    }
                } catch (Exception e1) {
                    // A parse failure is only printed, so no rows are added and the loading layout
                    // is not hidden here.
                    e1.printStackTrace();
                }
            }
        }).start();
        isLoading = false;
        loadingMore.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread; appends each row of the latest response to myClanList when its status
     * is confirmed and to allClanList otherwise, then hands the list for the current mode to the
     * adapter.
     */
    private void filterList() {
        for (int i = 0; i < mainClanList.size(); i++) {
            if (mainClanList.get(i).getStatus().equals("confirmed")) {
                myClanList.add(mainClanList.get(i));
            } else {
                allClanList.add(mainClanList.get(i));
            }
        }
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The empty-state text appears only in the my-clan mode; the all-clans mode
                    // keeps the list visible even when it is empty.
                    if (isMyClan && myClanList.size() == 0) {
                        mRootView.findViewById(R.id.clan_list).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.txt_no_clans).setVisibility(View.VISIBLE);
                    } else {
                        mRootView.findViewById(R.id.clan_list).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.txt_no_clans).setVisibility(View.GONE);
                    }
                    if (isMyClan) {
                        // updateList stores the list itself, so later appends and clears on
                        // myClanList or allClanList reach the adapter after a notify.
                        mAdapter.updateList(myClanList);
                    } else {
                        mAdapter.updateList(allClanList);
                    }
                    loadingMore.setVisibility(View.INVISIBLE);
                    clanProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Passes the clan and the mode flag; the result comes back through onActivityResult with
     * CLAN_DETAIL_RESPONSE.
     */
    private void showClanDetailActivity(Clan clan) {
        Intent intent = new Intent(mContext, ClanDetailActivity.class);
        intent.putExtra("clan", clan);
        intent.putExtra(IS_MY_CLAN, isMyClan);
        startActivityForResult(intent, CLAN_DETAIL_RESPONSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result for the detail request that carries a clan extra changes the list, and
        // then only the first row with the same id in the current mode's list is replaced.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CLAN_DETAIL_RESPONSE) {
                if (data != null && data.hasExtra("clan")) {
                    Clan clan = data.getParcelableExtra("clan");
                    if (isMyClan) {
                        for (int i = 0; i < myClanList.size(); i++) {
                            if (myClanList.get(i).getId() == clan.getId()) {
                                myClanList.set(i, clan);
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < allClanList.size(); i++) {
                            if (allClanList.get(i).getId() == clan.getId()) {
                                allClanList.set(i, clan);
                                break;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles the full-screen loading layout; the footer spinner loadingMore and clanProgress are
     * handled separately.
     */
    void loading(boolean status) {
        loadingLayout.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Swallows an IndexOutOfBoundsException from the layout pass and logs it, so that pass
         * ends early instead of crashing.
         */
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }

    /**
     * Binds whatever list updateList last gave it, starting from its own empty list until
     * filterList first runs.
     */
    private class ClanListAdapter extends RecyclerView.Adapter<ClanListAdapter.ViewHolder> {

        private ArrayList<Clan> objects = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(context).inflate(R.layout.row_clan_list_item, parent, false);
            return new ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(ClanListAdapter.ViewHolder holder, int position) {
            // The bounds check skips positions beyond the current list size.
            if (position < objects.size()) {
                final Clan clan = objects.get(position);
                if (clan != null) {
                    if (clan.getImage().getMain() != null) {
                        MImageLoader.displayImage(mContext, clan.getImage().getMain(), holder.user_image, R.drawable.user_stub);
                    } else {
                        holder.user_image.setImageResource(R.drawable.user_stub);
                    }
                    holder.clan_name.setText(clan.getName());
                    holder.member_count.setText(String.valueOf(clan.getMember_count()));
                    holder.gold_earned.setText(AppUtil.formattedNumber(clan.getGold_earned()));
                    // Each branch sets visibility as well as the icon because rows are recycled;
                    // any other status hides an icon left by an earlier row.
                    if (clan.getStatus().equals("confirmed")) {
                        holder.status_imageView.setVisibility(View.VISIBLE);
                        holder.status_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clan_confirm));
                    } else if (clan.getStatus().equals("invited")) {
                        holder.status_imageView.setVisibility(View.VISIBLE);
                        holder.status_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clan_invite));
                    } else if (clan.getStatus().equals("requested")) {
                        holder.status_imageView.setVisibility(View.VISIBLE);
                        holder.status_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clan_request));
                    } else {
                        holder.status_imageView.setVisibility(View.GONE);
                    }
                }
                // The row and the arrow both open the same detail screen for this clan.
                holder.clan_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showClanDetailActivity(clan);
                    }
                });
                holder.next_imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showClanDetailActivity(clan);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        public void updateList(ArrayList<Clan> data) {
            this.objects = data;
            notifyDataSetChanged();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView user_image, user_image2, status_imageView, next_imageView;
            public TextView clan_name, member_count, gold_earned;
            public Button accept, reject;
            public LinearLayout btn_layout;
            public RelativeLayout clan_layout;

            public ViewHolder(View view) {
                super(view);
                user_image = view.findViewById(R.id.user_image);
                clan_name = view.findViewById(R.id.clan_name);
                member_count = view.findViewById(R.id.member_count);
                // gold_earned is bound to the view with id join_cost.
                gold_earned = view.findViewById(R.id.join_cost);
                clan_layout = view.findViewById(R.id.clan_layout);
                next_imageView = view.findViewById(R.id.image_next);
                status_imageView = view.findViewById(R.id.image_status);
                btn_layout = view.findViewById(R.id.bottom);
                accept = view.findViewById(R.id.btn_accept);
                reject = view.findViewById(R.id.btn_reject);
            }
        }
    }
}
