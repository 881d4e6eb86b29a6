/*
 * Lists the signed-in user's clans in two RecyclerViews: clans whose membership status is
 * "confirmed" and clans whose owner id matches the stored user id. onResume resets paging and
 * calls loadClans, which sends a GET to /api/clan with offset and limit. parseClansList parses the
 * JSON array with Jackson on a worker thread and sets isLastPage, and filterList then splits
 * mainClanList into joinedClanList and createdClanList and hands both to their adapters on the UI
 * thread. The buttons open the free-clan dialog, an in-app browser page, or the QR scanner after a
 * camera permission request. Results from the detail and create screens patch the displayed lists
 * in place.
 */
package com.cylatra.biod.questagame.clans.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.bioquest.WebBrowserActivity;
import com.cylatra.biod.questagame.clans.ClanDetailActivity;
import com.cylatra.biod.questagame.clans.CreateClanActivity;
import com.cylatra.biod.questagame.clans.QRCodeScannerActivity;
import com.cylatra.biod.questagame.clans.dialog.CreatePremiumClanDialog;
import com.cylatra.biod.questagame.clans.listeners.OnClanSelected;
import com.cylatra.biod.questagame.data.Clan;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint suppression covers the whole class, because the adapters are refreshed with
 * notifyDataSetChanged rather than with item-level notifications.
 */
@SuppressLint("NotifyDataSetChanged")
public class ClanMyFragment extends Fragment implements View.OnClickListener, OnClanSelected {

    /**
     * This key is used both as the fragment argument name and as the Intent extra that passes
     * isMyClan to ClanDetailActivity.
     */
    private static final String IS_MY_CLAN = "is_my_clan";
    private String TAG = ClanMyFragment.class.getSimpleName();
    /**
     * Set in onAttach and used for the progress dialog, the layout managers, row inflation and the
     * web requests; mContext is a separate field taken from getActivity in onCreateView.
     */
    private Context context;

    /**
     * Matched only in onRequestPermissionsResult; the QR button asks for permission through
     * mPermissionResult instead.
     */
    public static final int CAMERA_REQUEST = 100;


    /**
     * Always stores true under IS_MY_CLAN, so instances built here hide the search bar, tag
     * requests "loadMy", and never meet the scroll-paging conditions, which require !isMyClan.
     */
    public static Fragment newInstance() {
        ClanMyFragment clanMyFragment = new ClanMyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MY_CLAN, true);
        clanMyFragment.setArguments(bundle);
        return clanMyFragment;
    }

    private RecyclerView joined_clan_list, created_clan_list;
    private boolean isJoinedClan;
    private ClanListAdapter joinedClanAdapter, createdAdapter;
    /**
     * mainClanList holds only the most recently parsed page; the other two lists are built from it
     * by filterList, and the adapters keep references to those same list objects.
     */
    private ArrayList<Clan> mainClanList, joinedClanList, createdClanList;
    private LinearLayoutManager layoutManager;
    private WrapContentLinearLayoutManager layoutManagerCreated;
    /**
     * Set when a request starts and cleared on error or once the parse thread has been started;
     * the scroll listeners check it before they load another page.
     */
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * Grows by CLANS_LIMIT_VALUE for each page loaded by scrolling, giving 0, 50, 100 and so on,
     * and is reset to 0 in onResume.
     */
    private Integer offset = 0;
    private Dialog mPGDialog;

    private Button createFree, createTeam, btnJoinWithQR;
    private ImageView ivCreateClanLock;

    private View mRootView;

    private boolean isMyClan = false;
    private Context mContext;
    private RecyclerView.OnScrollListener listener, listenerCreated;

    /**
     * Sent as the limit query parameter; a parsed page with fewer items than this sets isLastPage.
     */
    private static final int CLANS_LIMIT_VALUE = 50;
    /**
     * Request codes that tell onActivityResult whether the detail screen or the create screen
     * returned.
     */
    private static final int CLAN_DETAIL_RESPONSE = 1001;
    public static final int CREATE_CLAN_RESPONSE = 1002;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored here because later code needs a Context before or outside the view lifecycle, for
        // example in the network callbacks.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isMyClan keeps its default of false, so the search bar stays visible
        // and paging by scroll is possible.
        if (getArguments() != null) {
            isMyClan = getArguments().getBoolean(IS_MY_CLAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Captured before initViews because the adapter's image loader and showClanDetailActivity
        // use mContext.
        mContext = getActivity();
        mRootView = inflater.inflate(R.layout.fragment_my_clan, container, false);
        // The networking library is initialised here, before onResume can issue the first
        // loadClans request.
        AndroidNetworking.initialize(mContext);
        initViews();
        return mRootView;
    }

    /**
     * Creates new empty lists and adapters for each view inflation; it must run before onResume,
     * which clears these lists.
     */
    private void initViews() {
        mainClanList = new ArrayList<>();
        createdClanList = new ArrayList<>();
        joinedClanList = new ArrayList<>();
        isLoading = false;
        isLastPage = false;
        createdAdapter = new ClanListAdapter();
        joinedClanAdapter = new ClanListAdapter();

        // Both scroll listeners capture this field, and any text in it stops further pages from
        // loading while the user is searching.
        EditText search = mRootView.findViewById(R.id.search);
        if (isMyClan) {
            mRootView.findViewById(R.id.search_layout).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        }

        createFree = mRootView.findViewById(R.id.createFree);
        ivCreateClanLock = mRootView.findViewById(R.id.ivCreateClanLock);
        createTeam = mRootView.findViewById(R.id.createTeam);
        btnJoinWithQR = mRootView.findViewById(R.id.btnJoinWithQR);
        joined_clan_list = mRootView.findViewById(R.id.joined_clan_list);
        // Assigned the WrapContentLinearLayoutManager subclass so that an
        // IndexOutOfBoundsException during layout is logged instead of thrown.
        layoutManager = new WrapContentLinearLayoutManager(context);
        joined_clan_list.setLayoutManager(layoutManager);
        joined_clan_list.setAdapter(joinedClanAdapter);
        joined_clan_list.setNestedScrollingEnabled(false);
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked when the scroll state changes: the last fully visible position must
                // equal the last index of createdClanList, no load may be running, more pages must
                // remain and the search must be empty. Example: with 50 items in createdClanList,
                // position 49 qualifies and moves offset from 0 to 50.
                if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                        createdClanList.size() - 1 &&
                        !isMyClan &&
                        !isLoading &&
                        !isLastPage &&
                        (search.getText().length() == 0)) {
                    // Offset is advanced before the call so the request asks for the next page;
                    // progress is false, so no dialog covers the list.
                    offset += CLANS_LIMIT_VALUE;
                    loadClans(offset, false);
                }
            }
        };
        joined_clan_list.addOnScrollListener(listener);

        created_clan_list = mRootView.findViewById(R.id.created_clan_list);
        layoutManagerCreated = new WrapContentLinearLayoutManager(context);
        created_clan_list.setLayoutManager(layoutManagerCreated);
        created_clan_list.setAdapter(createdAdapter);
        created_clan_list.setNestedScrollingEnabled(false);
        listenerCreated = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same paging rule as the joined list, read from this list's own layout manager.
                if (layoutManagerCreated.findLastCompletelyVisibleItemPosition() ==
                        createdClanList.size() - 1 &&
                        !isMyClan &&
                        !isLoading &&
                        !isLastPage &&
                        (search.getText().length() == 0)) {
                    offset += CLANS_LIMIT_VALUE;
                    loadClans(offset, false);
                }
            }
        };
        created_clan_list.addOnScrollListener(listenerCreated);

        // The two reads use different defaults: with no stored "createclan_locked" value the
        // free-create button is disabled, while the lock icon stays hidden.
        createFree.setEnabled(!SharedPreferencesUtil.getSharedPreferencesBoolean(mContext,
                "createclan_locked", true));
        ivCreateClanLock.setVisibility(SharedPreferencesUtil.getSharedPreferencesBoolean(mContext,
                "createclan_locked", false) ? View.VISIBLE : View.GONE);

        // The fragment is the click listener for all three buttons, and onClick dispatches on the
        // view id.
        createFree.setOnClickListener(this);
        createTeam.setOnClickListener(this);
        btnJoinWithQR.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Offset and all three lists are reset so each return to the screen reloads from the first
        // page; filterList only appends, so without the clear the rows would be duplicated.
        offset = 0;
        mainClanList.clear();
        joinedClanList.clear();
        createdClanList.clear();
        loadClans(offset, true);
        // Only the joined adapter is notified here; the created adapter picks up its list again
        // when filterList calls updateList.
        joinedClanAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a progress dialog only for a first-page load with progress true, dismissing any dialog
     * already showing so mPGDialog tracks a single one.
     */
    private void loadClans(Integer offset, boolean progress) {
        isLoading = true;
        if (offset == 0 && progress) {
            String message = "Loading...";
            if (mPGDialog != null && mPGDialog.isShowing()) {
                mPGDialog.dismiss();
            }
            mPGDialog = ProgressDialog.show(context, message);
        }
        String key = "load";
        // For later pages outside my-clan mode, running "load" and "search" requests are cancelled
        // first so only the newest page request stays in flight.
        if (offset != 0 && !isMyClan) {
            if (AndroidNetworking.isRequestRunning(key)) {
                AndroidNetworking.forceCancel(key);
            }
            if (AndroidNetworking.isRequestRunning("search")) {
                AndroidNetworking.forceCancel("search");
            }
        }
        // My-clan requests use the tag "loadMy", which the cancellation above does not touch.
        String tag = isMyClan ? "loadMy" : key;

        // The auth key comes from shared preferences and is null when it was never stored; it is
        // sent as the X-AUTH-KEY header.
        String apiKey = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY",
                null);
        String url = WebService.BASE_URL + "/api/clan";
        // Example: offset 50 builds GET BASE_URL/api/clan?offset=50&limit=50 with low priority and
        // the tag chosen above.
        AndroidNetworking.get(url)
                .addQueryParameter("offset", String.valueOf(offset))
                .addQueryParameter("limit", String.valueOf(CLANS_LIMIT_VALUE))
                .addHeaders("X-AUTH-KEY", apiKey)
                .addHeaders("requested_device", "android")
                .setTag(tag)
                .setPriority(Priority.LOW)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog stays up here; parseClansList dismisses it on the UI
                        // thread once parsing finishes.
                        parseClansList(response);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // On failure the dialog is closed, the error body is shown only when the
                        // error carries a message, and isLoading is cleared so a later scroll can
                        // try again.
                        if (mPGDialog != null && mPGDialog.isShowing()) {
                            mPGDialog.dismiss();
                        }
                        if (anError.getMessage() != null) {
                            AppUtil.showErrorDialog(anError.getErrorBody(), context);
                        }

                        isLoading = false;
                    }
                });
    }

    /**
     * Clears mainClanList, parses on a new thread, replaces the list object with the parsed result
     * and posts the UI update, whether or not parsing succeeded.
     */
    protected void parseClansList(String response) {
        mainClanList.clear();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                // Unknown JSON properties are ignored, so extra server fields do not make the
                // whole page fail to parse into Clan objects.
                mapper.configure(DeserializationConfig.Feature
                        .FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    // readValue returns a new list instead of filling the old one, and a JSON null
                    // body yields null, which the next check handles.
                    mainClanList = mapper.readValue(response, new TypeReference<ArrayList<Clan>>() {
                    });
                    Log.d("", String.valueOf(mainClanList));
                    // a page smaller than the limit is the last one
                    if (mainClanList == null) {
                        mainClanList = new ArrayList<>();
                        isLastPage = true;
                    } else {
                        isLastPage = mainClanList.size() < CLANS_LIMIT_VALUE;
                    }
                    // The UI update is posted only while the activity exists and is not destroyed;
                    // a detached fragment just drops the parsed page.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPGDialog != null && mPGDialog.isShowing()) {
                                    mPGDialog.dismiss();
                                }
                                filterList();
                            }
                        });
                    }
                } catch (Exception e) {
                    // On a parse error mainClanList is still the cleared list, so filterList adds
                    // nothing and isLastPage keeps its previous value, but the dialog is still
                    // dismissed.
                    e.printStackTrace();
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mPGDialog != null && mPGDialog.isShowing()) {
                                    mPGDialog.dismiss();
                                }
                                filterList();
                            }
                        });
                    }
                }
            }
        });
        thread.start();
        // Cleared as soon as the worker thread starts; the parse and the UI update may still be
        // pending at this point.
        isLoading = false;
    }


    /**
     * A clan can land in both lists when it is confirmed and owned by the user. The owner id is
     * compared as text: owner id 7 matches a stored user_id of "7", and a missing user_id matches
     * nothing. Because it is called from the UI thread, runOnUiThread below runs its block at
     * once.
     */
    private void filterList() {
        // split the list into confirmed (joined) clans and clans owned by the current user
        for (int i = 0; i < mainClanList.size(); i++) {
            if (Objects.equals(String.valueOf(mainClanList.get(i).getStatus()), "confirmed")) {
                joinedClanList.add(mainClanList.get(i));
            }
            if (Objects.equals(String.valueOf(mainClanList.get(i).getOwner().getId()),
                    SharedPreferencesUtil.getSharedPreferencesString(getActivity(), "user_id",
                            null))) {
                createdClanList.add(mainClanList.get(i));
            }
        }
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty list hides its RecyclerView and shows the matching empty-state text
                    // in its place.
                    if (joinedClanList.size() == 0) {
                        mRootView.findViewById(R.id.joined_clan_list).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.txt_no_clans).setVisibility(View.VISIBLE);
                    } else {
                        mRootView.findViewById(R.id.joined_clan_list).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.txt_no_clans).setVisibility(View.GONE);
                    }
                    if (createdClanList.size() == 0) {
                        mRootView.findViewById(R.id.created_clan_list).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.txt_no_created_clans).setVisibility(View.VISIBLE);
                    } else {
                        mRootView.findViewById(R.id.created_clan_list).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.txt_no_created_clans).setVisibility(View.GONE);
                    }
                    // The adapters take the same list objects, so later edits to these lists show
                    // after the next notify.
                    joinedClanAdapter.updateList(joinedClanList);
                    createdAdapter.updateList(createdClanList);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch runs only while the fragment is attached to an activity, because every
        // branch needs it to show a dialog or start an activity.
        int id = view.getId();
        if (id == R.id.createFree) {
            if (getActivity() != null) {
                showCreateDialog();
            }
        } else if (id == R.id.createTeam) {
            if (getActivity() != null) {
                // The web page address is passed in the "browser_url" extra for WebBrowserActivity
                // to load.
                Intent intent = new Intent(getActivity(), WebBrowserActivity.class);
                intent.putExtra("browser_url",
                        "https://clanapp.example/select-country");
                startActivity(intent);
            }
        } else if (id == R.id.btnJoinWithQR) {
            if (getActivity() != null) {
                openQRScanner();
            }
        }
    }

    private void showCreateDialog() {
        CreatePremiumClanDialog fragment = new CreatePremiumClanDialog();
        // This fragment implements OnClanSelected and is set as the dialog's target, with a member
        // limit argument of "0".
        fragment.setTargetFragment(ClanMyFragment.this, 0);
        Bundle bundle = new Bundle();
        bundle.putString("user_clan_member_limit", "0");
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "sub");
    }

    @Override
    public void onSelected(String product, String user_clan_member_limit, int req_gold) {
        Intent intent = new Intent(getActivity(), CreateClanActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("product", product);
        bundle.putString("user_limit", user_clan_member_limit);
        bundle.putInt("req_gold", req_gold);
        intent.putExtras(bundle);
        startActivityForResult(intent, CREATE_CLAN_RESPONSE);
    }

    /**
     * A LinearLayoutManager that catches an IndexOutOfBoundsException thrown during layout and
     * logs it, so a mismatch between adapter data and RecyclerView state skips a layout pass
     * instead of crashing.
     */
    class WrapContentLinearLayoutManager extends LinearLayoutManager {

        /**
         * Only this Context constructor is used in this class; the other two pass their arguments
         * straight to LinearLayoutManager.
         */
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }

    private class ClanListAdapter extends RecyclerView.Adapter<ClanListAdapter.ViewHolder> {
        /**
         * Starts empty and is replaced, not copied, by updateList.
         */
        private ArrayList<Clan> objects;

        public ClanListAdapter() {
            this.objects = new ArrayList<>();
        }

        @NonNull
        @Override
        public ClanListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_my_clan_list_item, parent, false);
            return new ViewHolder(view);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView user_image;
            CircleImageView warning;
            public TextView clan_name, member_count, gold_earned, msgCount;
            public ImageView next_imageView, user_image2, status_imageView;
            public RelativeLayout clan_layout;
            public LinearLayout btn_layout;
            public Button accept, reject;

            public ViewHolder(View view) {
                super(view);
                warning = (CircleImageView) view.findViewById(R.id.warning);
                user_image = (ImageView) view.findViewById(R.id.user_image);
                clan_name = (TextView) view.findViewById(R.id.clan_name);
                msgCount = view.findViewById(R.id.msgCount);
                member_count = (TextView) view.findViewById(R.id.member_count);
                gold_earned = (TextView) view.findViewById(R.id.join_cost);
                clan_layout = (RelativeLayout) view.findViewById(R.id.clan_layout);
                next_imageView = (ImageView) view.findViewById(R.id.image_next);
                status_imageView = (ImageView) view.findViewById(R.id.image_status);
                btn_layout = view.findViewById(R.id.bottom);
                accept = view.findViewById(R.id.btn_accept);
                reject = view.findViewById(R.id.btn_reject);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ClanListAdapter.ViewHolder holder, int position) {
            // Positions past the end of the current list are skipped, leaving the recycled row as
            // it was.
            if (position < objects.size()) {
                Clan clan = objects.get(position);
                // A null entry skips every view update, so a recycled row keeps its previous
                // content.
                if (clan != null) {

                    // The warning icon shows when AppUtil.getDiffInDays returns zero or less for
                    // the expiry timestamp, and is hidden otherwise.
                    int diffdays = AppUtil.getDiffInDays(clan.getExpire_dttm());
                    if (diffdays <= 0) {
                        holder.warning.setVisibility(View.VISIBLE);
                    } else {
                        holder.warning.setVisibility(View.GONE);
                    }

                    // With no main image the stub drawable is set directly; the stub is also the
                    // loader's placeholder while a remote image loads.
                    if (clan.getImage().getMain() != null) {
                        MImageLoader.displayImage(mContext, clan.getImage().getMain(),
                                holder.user_image, R.drawable.user_stub);
                    } else {
                        holder.user_image.setImageResource(R.drawable.user_stub);
                    }
                    holder.clan_name.setText(clan.getName());
                    holder.member_count.setText(String.valueOf(clan.getMember_count()));
                    holder.gold_earned.setText(AppUtil.formattedNumber(clan.getGold_earned()));

                    // A null status is read as the text "null" and falls to the default case.
                    // Unknown statuses hide both the unread badge and the status icon.
                    switch (String.valueOf(clan.getStatus())) {
                        case "invited":
                            holder.msgCount.setVisibility(View.GONE);
                            holder.status_imageView.setVisibility(View.VISIBLE);
                            holder.status_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clan_invite));
                            break;
                        case "confirmed":
                            // Confirmed rows start an unread-count request on every bind, and its
                            // callback later updates this row's badge.
                            getUnreadCount(holder.msgCount);
                            holder.status_imageView.setVisibility(View.VISIBLE);
                            holder.status_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clan_confirm));
                            break;
                        case "requested":
                            holder.msgCount.setVisibility(View.GONE);
                            holder.status_imageView.setVisibility(View.VISIBLE);
                            holder.status_imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_clan_request));
                            break;
                        default:
                            holder.msgCount.setVisibility(View.GONE);
                            holder.status_imageView.setVisibility(View.GONE);
                            break;
                    }
                }
                // The row and the arrow icon both open the detail screen for the clan bound at
                // this position.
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

        private void getUnreadCount(TextView msgCount) {
            // Reads "clan_count" from /api/messages/count. Example: {"clan_count":3} shows "3",
            // while zero, a negative value, a JSON error or a request failure hides the badge.
            WebService.sendRequest(context,
                    "get",
                    "/api/messages/count",
                    null,
                    new WebService.ResponseHandler() {
                        @Override
                        public void onSuccess(String responseBody) {
                            try {
                                JSONObject responseObj = new JSONObject(responseBody);
                                int count = responseObj.getInt("clan_count");
                                if (count <= 0) {
                                    msgCount.setVisibility(View.GONE);
                                } else {
                                    msgCount.setVisibility(View.VISIBLE);
                                    msgCount.setText("" + count);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msgCount.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, String error) {
                            Log.d("", "MessageCount : " + error);
                            msgCount.setVisibility(View.GONE);
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return objects.size();
        }

        public void updateList(ArrayList<Clan> objects) {
            // Keeps the caller's list reference and redraws every row.
            this.objects = objects;
            notifyDataSetChanged();
        }
    }

    private void showClanDetailActivity(Clan clan) {
        // The Clan is passed as a Parcelable extra together with the isMyClan flag; the result
        // arrives under CLAN_DETAIL_RESPONSE.
        Intent intent = new Intent(mContext, ClanDetailActivity.class);
        intent.putExtra("clan", clan);
        intent.putExtra(IS_MY_CLAN, isMyClan);
        startActivityForResult(intent, CLAN_DETAIL_RESPONSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CLAN_DETAIL_RESPONSE) {
                if (data != null && data.hasExtra("clan")) {
                    // Both display lists are cleared and rebuilt by filterList from mainClanList,
                    // after the entry whose id matches the returned clan is swapped for the
                    // updated copy.
                    Clan selectedClan = data.getParcelableExtra("clan");
                    if (joinedClanList == null)
                        joinedClanList = new ArrayList<>();
                    if (createdClanList == null)
                        createdClanList = new ArrayList<>();

                    joinedClanList.clear();
                    createdClanList.clear();
                    for (int i = 0; i < mainClanList.size(); i++) {
                        Clan clan = mainClanList.get(i);
                        if (selectedClan.getId() == clan.getId()) {
                            mainClanList.set(i, selectedClan);
                            filterList();
                        }
                    }
                }
            } else if (requestCode == CREATE_CLAN_RESPONSE) {
                if (data != null && data.hasExtra("clan")) {
                    Clan selectedClan = data.getParcelableExtra("clan");

                    if (createdClanList == null)
                        createdClanList = new ArrayList<>();
                    // The new clan is appended to the owned list without a reload, and updateList
                    // redraws it.
                    createdClanList.add(selectedClan);
                    createdAdapter.updateList(createdClanList);
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void openQRScanner() {
        // Asks for the CAMERA permission through the registered launcher; the scanner opens only
        // from its callback.
        mPermissionResult.launch(Manifest.permission.CAMERA);
    }


    /**
     * Handles results sent under the CAMERA_REQUEST code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getActivity(), QRCodeScannerActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Camera permission not granted", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Registered as a field initialiser, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<String> mPermissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    // A granted permission opens QRCodeScannerActivity; a denied one shows a short
                    // toast.
                    if (result) {
                        Intent intent = new Intent(getActivity(), QRCodeScannerActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Camera permission not granted", Toast.LENGTH_SHORT).show();
                    }
                }
            });
}
