/*
 * Builds a new quest from a form: the player picks a point on a map, a set of species and a
 * duration plan, and the fragment shows the gold cost and posts the quest to the server. Child
 * activities return their picks through onActivityResult (request 3 for species, 7 for a map
 * point, 1310 for a quest request), and each pick updates shared fields such as mLat/mLng,
 * mSelectedQuestItems and the cost fields. The total cost is questDurationCost plus
 * questSpeciesCost, recomputed whenever species or duration change. Submission runs
 * validateParams, a confirmation dialog, createQuest and parseQuestResult; on success the local
 * gold and free-species allowance are lowered and the form is reset.
 */
package com.cylatra.biod.questagame.quest.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cylatra.biod.questagame.ALASpeciesActivity;
import com.cylatra.biod.questagame.BusProvider;
import com.cylatra.biod.questagame.CreateQuestMapActivity;
import com.cylatra.biod.questagame.ProgressDialog;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.data.Quest;
import com.cylatra.biod.questagame.data.QuestItem;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.fragments.ShopFragment;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.quest.QuestRequestActivity;
import com.cylatra.biod.questagame.quest.QuestsNewActivity;
import com.cylatra.biod.questagame.quest.adapter.QuestDurationAdapter;
import com.cylatra.biod.questagame.quest.interfaces.IRefreshData;
import com.cylatra.biod.questagame.quest.model.QuestDurationModel;
import com.cylatra.biod.questagame.quest.model.QuestRequestModel;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.RecyclerItemClickListener;
import com.cylatra.biod.questagame.widget.MImageLoader;
import com.cylatra.biod.questagame.widget.MyLocation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

/**
 * Implements View.OnClickListener only for the duration button; the other buttons get their own
 * listeners in initScreen.
 */
public class CreateQuestFragment extends Fragment implements ShopFragment.GoldUpdateListener, View.OnClickListener {
    private double mLng;
    private double mLat;
    /**
     * Number of entries in mSelectedQuestItems, set by addSpecies and the row cancel buttons;
     * updateGoldCost and updateFreeQuestSpecies subtract it from the stored free allowance.
     */
    private int mSelectedSpeciesCount = 0;
    private TextView tvSpeciesText;
    private Button btnCreateQuest;

    private View mRootView;
    private Context mContext;
    /**
     * Paging state of the species picker: mOffset, mQuestItems and mTotalRecords are sent to
     * ALASpeciesActivity and read back from its result so the picker can resume;
     * clearSpeciesLayoutData resets them to 0, null and -1.
     */
    private int mOffset = 0;
    private ArrayList<QuestItem> mQuestItems = null;
    private int mTotalRecords = -1;
    private Quest mQuest;
    private boolean isFromMessageDetails = false;
    private LinearLayout mAddSpecies;
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private LinearLayout mapLayout;
    private String mAddress;
    private IRefreshData refreshData;
    private Dialog mPGDialog;
    private TextView tvQuestCost;
    private QuestDurationModel selectedDurationModel;
    /**
     * Selected species keyed by each item's getId(), since the cancel button removes by that key;
     * null until the picker first returns, and set back to null when the form is cleared.
     */
    private HashMap<String, QuestItem> mSelectedQuestItems;
    /**
     * Reused between openings of the duration dialog, so selection flags persist until
     * clearQuestForm resets them; while it is empty the duration button fetches it from the
     * server.
     */
    private ArrayList<QuestDurationModel> questDurationList = new ArrayList<>();
    /**
     * goldCostToCreateQuest is recomputed as questDurationCost + questSpeciesCost after either
     * part changes; it is the amount shown in the confirmation dialog and subtracted locally after
     * creation.
     */
    private long questDurationCost = 0;
    private long questSpeciesCost = 0;
    private long goldCostToCreateQuest = 0;
    private AddQuestListener mListener;

    /**
     * Moves the quest point from outside; it reads mRootView, so it must be called after
     * onViewCreated. clearSpeciesLayoutData sets the address label to "Select location", so the
     * "Change location?" text set after it is what stays visible, and showMap then redraws the
     * marker.
     */
    public void setLatLng(double lat, double lng) {
        mLat = lat;
        mLng = lng;
        if (TextUtils.isEmpty(mAddress)) {
            mAddress = getString(R.string.view_address);
        }
        ((TextView) mRootView.findViewById(R.id.address)).setText(mAddress);
        clearSpeciesLayoutData();
        ((TextView) mRootView.findViewById(R.id.address)).setText("Change location?");
        showMap();
    }

    @Override
    public void updateUserGold() {

    }

    @Override
    public void onAttach(@androidx.annotation.NonNull Context context) {
        // refreshData is only set when the host implements IRefreshData; clearQuestForm calls it
        // when the host is a QuestsNewActivity.
        super.onAttach(context);
        if (context instanceof IRefreshData) {
            refreshData = (IRefreshData) context;
        }
    }

    public interface AddQuestListener {
        void setQuest(Quest quest);
    }

    public static CreateQuestFragment newInstance() {
        return new CreateQuestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments supply a starting point and the message-details flag; when the flag is false,
        // onViewCreated and initScreen replace these coordinates with the device's last known
        // location.
        Bundle aBundle = getArguments();
        if (aBundle != null) {
            mLat = aBundle.getDouble("lat", 0.0);
            mLng = aBundle.getDouble("lng", 0.0);

            isFromMessageDetails = aBundle.getBoolean("is_from_message_details", false);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.create_quest, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mRootView and mContext are set before initScreen, and every later view lookup, dialog
        // and preference read goes through them.
        mRootView = view;
        mContext = getActivity();
        // mListener receives the created quest in parseQuestResult; it stays null when the host
        // does not implement AddQuestListener, and that step is then skipped.
        if (getActivity() instanceof AddQuestListener) {
            mListener = (AddQuestListener) getActivity();
        }
        if (!isFromMessageDetails) {
            Location aLocation = MyLocation.getInstance(mContext).getAppLastKnownLocationLocation();
            mLat = aLocation.getLatitude();
            mLng = aLocation.getLongitude();
        }

        mapLayout = mRootView.findViewById(R.id.mapLayout);
        // Registers the host activity held in mContext with the shared bus, not this fragment.
        BusProvider.getBusInstance().register(mContext);

        initScreen();

    }

    /**
     * Wires the form: looks up views, draws the empty species list, sets the click targets, fills
     * the cost and duration labels and, when opened from message details, draws the passed point
     * on the map.
     */
    private void initScreen() {

        tvSpeciesText = mRootView.findViewById(R.id.tvSpeciesText);
        mAddSpecies = mRootView.findViewById(R.id.species_item_layout);
        tvQuestCost = mRootView.findViewById(R.id.tvQuestCost);
        ImageButton ibAddQuestDuration = mRootView.findViewById(R.id.ibAddQuestDuration);
        btnCreateQuest = mRootView.findViewById(R.id.btnCreateQuest);
        // The map nested in this layout; showMap leaves the map hidden while this is null.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map1);
        // With mSelectedQuestItems still null this only clears the species rows and runs
        // updateGoldCost.
        addSpecies();

        mRootView.findViewById(R.id.btn_add_species).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hands the picker the current selection, paging state and point; its result comes
                // back as request 3 in onActivityResult.
                Intent aIntent = new Intent(mContext, ALASpeciesActivity.class);
                aIntent.putExtra("quest_items", mQuestItems);
                aIntent.putExtra("showQuestSpecies", false);
                aIntent.putExtra("selected_species", mSelectedQuestItems);
                aIntent.putExtra("lng", mLng);
                aIntent.putExtra("lat", mLat);
                aIntent.putExtra("offset", mOffset);
                aIntent.putExtra("total_record", mTotalRecords);
                startActivityForResult(aIntent, 3);
            }
        });

        ibAddQuestDuration.setOnClickListener(this);

        btnCreateQuest.setOnClickListener(v -> validateParams());

        mRootView.findViewById(R.id.address_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The place is picked on the map; request 7 reads back its "address", "lat" and "lng"
                Intent aIntent = new Intent(mContext, CreateQuestMapActivity.class);
                aIntent.putExtra("lat", mLat);
                aIntent.putExtra("lng", mLng);
                startActivityForResult(aIntent, 7);
            }
        });

        // Initial species label from the stored allowance "free_quest_species". With 2 stored it
        // reads "Species Cost: 0 gold\n(2 freebies left)"; with 0 it shows the user's per-species
        // gold. The label stays empty when no user row exists.
        int freeQuestSpecies = SharedPreferencesUtil.getSharedPreferencesInt(mContext, "free_quest_species", 0);
        String speciesText = "";
        UserInfo aUserInfo = UserTable.getUser(mContext);
        if (aUserInfo != null) {
            if (freeQuestSpecies > 0) {
                speciesText = "Species Cost: 0 gold\n(" + freeQuestSpecies + " freebies left)";
            } else {
                speciesText = "Species Cost: " + aUserInfo.getExtra_quest_species_gold() + " gold\n" + "(" + freeQuestSpecies + " freebies left)";
            }
        }
        tvSpeciesText.setText(speciesText);

        // On a fresh form both parts are 0, so the total label stays empty until a duration or a
        // paid species is picked.
        goldCostToCreateQuest = questDurationCost + questSpeciesCost;
        String qCostString = String.format(getString(R.string.quest_cost_text), goldCostToCreateQuest);
        tvQuestCost.setText(goldCostToCreateQuest <= 0 ? "" : qCostString);

        String duration = String.format(getString(R.string.label_duration), 0);
        ((TextView) mRootView.findViewById(R.id.tvQuestDays)).setText(duration);

        // Same steps as setLatLng: the point taken from the arguments is drawn and the species
        // state reset.
        if (isFromMessageDetails) {

            if (TextUtils.isEmpty(mAddress)) {
                mAddress = getString(R.string.view_address);
            }
            ((TextView) mRootView.findViewById(R.id.address)).setText(mAddress);
            clearSpeciesLayoutData();
            ((TextView) mRootView.findViewById(R.id.address)).setText("Change location?");
            showMap();

        } else {


            // Not from message details: the coordinates are read again from the last known
            // location, replacing anything taken from the arguments.
            Location aLocation = MyLocation.getInstance(mContext).getAppLastKnownLocationLocation();

            mLat = aLocation.getLatitude();
            mLng = aLocation.getLongitude();

        }

        mRootView.findViewById(R.id.viewQuestRequest).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showQuestRequest();
            }

        });

    }

    /**
     * Request 1310 returns a QuestRequestModel whose name and coordinates become the quest point.
     */
    public void showQuestRequest() {
        Intent aIntent = new Intent(mContext, QuestRequestActivity.class);
        startActivityForResult(aIntent, 1310);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibAddQuestDuration) {

            // The plans are fetched only while the list is empty; after a successful fetch the
            // parser opens the dialog itself.
            if (questDurationList.size() != 0) {
                showDurationDialog();
            } else {
                getQuestDurationList();
            }

        }
    }

    private void getQuestDurationList() {
        mPGDialog = ProgressDialog.show(getActivity(), getString(R.string.loading));
        WebService.sendRequest(getActivity(), "get", "/api/new_quest/duration_data", null, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String aResponse) {
                if (aResponse != null) {
                    if (mPGDialog != null && mPGDialog.isShowing()) {
                        mPGDialog.dismiss();
                    }
                    parseQuestDurationItems(aResponse);
                }
            }

            @Override
            public void onFailure(Throwable aError, String aContent) {
                if (mPGDialog != null && mPGDialog.isShowing()) {
                    mPGDialog.dismiss();
                }
                // The failure text from the server is shown as a toast and the list stays as it
                // was.
                Toast.makeText(getContext(), aContent, Toast.LENGTH_SHORT).show();

            }

        });
    }

    /**
     * Parses off the UI thread with Jackson, ignoring unknown JSON fields, replaces
     * questDurationList and goes back to the UI thread to open the dialog. A parse error is only
     * printed, so no dialog appears and the list keeps its previous contents.
     */
    private void parseQuestDurationItems(final String aResponse) {
        Thread aThread = new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            ObjectMapper aMapper = new ObjectMapper();
                                            aMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                            try {

                                                questDurationList = aMapper.readValue(aResponse, new TypeReference<ArrayList<QuestDurationModel>>() {
                                                });

                                                // The dialog opens only when the parsed list has at
                                                // least one plan.
                                                requireActivity().runOnUiThread(() -> {
                                                    if (questDurationList.size() > 0) {
                                                        showDurationDialog();
                                                    }
                                                });
                                            } catch (Exception aE) {
                                                aE.printStackTrace();
                                            }
                                        }
                                    }

        );
        aThread.start();
    }

    /**
     * Lists the duration plans in a RecyclerView; tapping a row makes it the only selected one,
     * and OK copies the first selected plan into selectedDurationModel and the cost labels.
     */
    private void showDurationDialog() {

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(requireActivity());
        final View  aLayout      = requireActivity().getLayoutInflater().inflate(R.layout.dialog_quest_duration, null);
        aBuilder.setView(aLayout);

        RecyclerView rvQuestDuration = aLayout.findViewById(R.id.rvQuestDuration);
        QuestDurationAdapter questDurationAdapter = new QuestDurationAdapter(questDurationList);
        rvQuestDuration.setAdapter(questDurationAdapter);
        rvQuestDuration.addOnItemTouchListener(
                        new RecyclerItemClickListener(requireActivity(), new RecyclerItemClickListener.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                // Clears every other selection first so at most one plan is
                                // selected; each changed row is redrawn through notifyItemChanged.
                                for (int i = 0; i < questDurationList.size(); i++) {
                                    QuestDurationModel aModel = questDurationList.get(i);
                                    if (aModel.isSelected()) {
                                        aModel.setSelected(false);
                                        questDurationAdapter.notifyItemChanged(i);
                                    }
                                }
                                QuestDurationModel model = questDurationList.get(position);
                                model.setSelected(true);
                                questDurationAdapter.notifyItemChanged(position);

                            }
                        })
        );
        Button btn_ok = aLayout.findViewById(R.id.btn_ok);
        Button btn_cancel = aLayout.findViewById(R.id.btn_cancel);

        AlertDialog aDialog = aBuilder.create();

        btn_ok.setOnClickListener(view ->

                        {

                            // OK applies the first selected plan and closes the dialog; with no
                            // plan selected the loop finds nothing and the dialog stays open.
                            // Example: a plan worth 30 gold with a species cost of 20 shows a
                            // total of 50 in tvQuestCost.
                            for (QuestDurationModel aModel : questDurationList) {
                                if (aModel.isSelected()) {
                                    selectedDurationModel = aModel;

                                    String duration = String.format(getResources().getString(R.string.quest_duration), selectedDurationModel.getDays());
                                    ((TextView) mRootView.findViewById(R.id.tvQuestDays)).setText(duration);

                                    if (selectedDurationModel != null) {
                                        questDurationCost = selectedDurationModel.getGoldValue();
                                    }
                                    goldCostToCreateQuest = questDurationCost + questSpeciesCost;
                                    String speciesText = String.format(getString(R.string.quest_cost_text), goldCostToCreateQuest);
                                    tvQuestCost.setText(goldCostToCreateQuest <= 0 ? "" : speciesText);
                                    aDialog.dismiss();
                                    break;

                                }
                            }

                        }

        );

        // Cancel closes without touching selectedDurationModel, but any row tapped stays flagged
        // in questDurationList for the next opening.
        btn_cancel.setOnClickListener(view -> aDialog.dismiss());

        aDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                dialog.dismiss();

            }
        });
        // The width is set after create() and before show(), so the dialog opens at full screen
        // width.
        aDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        aDialog.show();
    }

    /**
     * Drops all species state when the point changes: rows, cached picker list, paging, count and
     * selection map are reset. The chosen duration is kept and its days shown again; the address
     * label is set to "Select location" for the caller to overwrite.
     */
    private void clearSpeciesLayoutData() {
        mAddSpecies.removeAllViews();
        mQuestItems = null;
        mOffset = 0;
        mSelectedSpeciesCount = 0;
        mTotalRecords = -1;
        mSelectedQuestItems = null;
        // With mSelectedSpeciesCount at 0 the species cost becomes 0 and the total falls back to
        // the duration cost alone.
        updateGoldCost();

        String duration;
        if (selectedDurationModel != null) {
            duration = String.format(getResources().getString(R.string.quest_duration), selectedDurationModel.getDays());
        } else {
            duration = String.format(getResources().getString(R.string.quest_duration), 0);
        }
        ((TextView) mRootView.findViewById(R.id.address)).setText("Select location");
        ((TextView) mRootView.findViewById(R.id.tvQuestDays)).setText(duration);
        btnCreateQuest.setText("Create Quest");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both coordinates at exactly 0.0 are treated as no point chosen; hiding the map also
        // makes validateParams refuse submission.
        if (mLat == 0.0 && mLng == 0.0) {
            ((TextView) mRootView.findViewById(R.id.address)).setText("Select location");
            mapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order and only the first failing one is reported: duration, at least
     * one species, a non-empty name, a visible map (which stands for a chosen point), then gold.
     * The description may be empty.
     */
    private void validateParams() {
        String qName = ((EditText) mRootView.findViewById(R.id.edit_quest_name)).getText().toString();
        String qDescription = ((EditText) mRootView.findViewById(R.id.edit_quest_description)).getText().toString();
        if (selectedDurationModel == null) {
            AppUtil.showDialog("You must select duration..", mContext);
        } else if (mSelectedQuestItems == null || mSelectedQuestItems.size() == 0) {
            AppUtil.showDialog("You must select at least 1 species", mContext);
        } else if (qName.isEmpty()) {
            AppUtil.showDialog("Please Enter Quest Name!!!", mContext);
        } else if (mapLayout.getVisibility() != View.VISIBLE) {
            AppUtil.showDialog("Please choose a location!!!", mContext);
        } else {
            String species = getSpeciesObjectFromSelectedSpecies();
            if (doesUserHaveEnoughGold()) {
                showConfirmationDialog(qName, qDescription, species, mLat, mLng);
            } else {
                AppUtil.showDialog("Sorry! You don't have enough gold", mContext);
            }
        }
    }

    /**
     * The message uses goldCostToCreateQuest as it is now; Create dismisses and calls createQuest
     * with the captured values, while Cancel only closes.
     */
    private void showConfirmationDialog(final String aQuestName, final String aQuestDescription, final String aSpeciesList, final double aLat, final double aLng) {
        AlertDialog.Builder aBuilder = new AlertDialog.Builder(requireContext());

        aBuilder.setTitle(R.string.alert);
        aBuilder.setMessage(goldCostToCreateQuest + " gold will be deducted from your account.\n\nContinue?");

        aBuilder.setPositiveButton("Create", (dialog, which) -> {
            dialog.dismiss();
            createQuest(aQuestName, aQuestDescription, aSpeciesList, aLat, aLng);
        });
        aBuilder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        aBuilder.show();
    }

    /**
     * Converts each selected item with toALASpecies(mTotalRecords) and writes the list as a JSON
     * array string, in the HashMap's iteration order. On an IOException the stack trace is printed
     * and null is returned.
     */
    private String getSpeciesObjectFromSelectedSpecies() {
        String questItems = null;
        List<QuestItem> aQuestItems = new ArrayList<>(mSelectedQuestItems.values());
        ArrayList<Object> speciesArrayList = new ArrayList<>();
        for (int i = 0; i < aQuestItems.size(); i++) {
            speciesArrayList.add(aQuestItems.get(i).toALASpecies(mTotalRecords));
        }
        try {

            ObjectMapper aMapper = new ObjectMapper();
            aMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            questItems = aMapper.writeValueAsString(speciesArrayList);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return questItems;
    }

    /**
     * Sends a POST of string parameters: coordinates go through String.valueOf and the plan is
     * sent by its id. The progress dialog opened here is closed either in onFailure or in
     * parseQuestResult.
     */
    private void createQuest(final String aQuestName, final String aQuestDescription, final String aSpeciesList, double aLat, double aLng) {
        mPGDialog = ProgressDialog.show(mContext, getString(R.string.creating_quest));

        Bundle params = new Bundle();
        params.putString("name", aQuestName);
        if (aQuestDescription != null) {
            params.putString("description", aQuestDescription);
        }
        params.putString("species", aSpeciesList);
        params.putString("lat", String.valueOf(aLat));
        params.putString("lng", String.valueOf(aLng));
        params.putString("quest_plan_id", String.valueOf(selectedDurationModel.getId()));

        Log.d("CreateQuestFragment", "CreateQuestParams: " + params.toString());

        WebService.sendRequest(mContext, "post", "/api/new_quest/new", params, new WebService.ResponseHandler() {

            @Override
            public void onSuccess(String aResponse) {
                if(aResponse!=null){
                    parseQuestResult(aResponse);
                }
            }

            @Override
            public void onFailure(Throwable aError, String aContent) {
               if(mPGDialog!=null && mPGDialog.isShowing()){
                   mPGDialog.dismiss();
                }
               // The server's failure text is shown in a dialog and the form keeps all its values
               // for another attempt.
               AppUtil.showDialog(aContent,mContext);
            }

        });

    }

    /**
     * Parses the response into mQuest on a worker thread and posts the outcome to the UI thread
     * through the host activity; mContext must be an Activity for these casts.
     */
    protected void parseQuestResult(final String aResponse) {
        Thread aThread = new Thread(new Runnable() {

                                        @Override
                                        public void run() {

                                            ObjectMapper aMapper = new ObjectMapper();
                                            aMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                                            try {
                                                mQuest = aMapper.readValue(aResponse, Quest.class);
                                                ((Activity) mContext).runOnUiThread(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        if (mPGDialog != null && mPGDialog.isShowing()) {
                                                            mPGDialog.dismiss();
                                                        }
                                                        // These steps run only after the server has returned
                                                        // a quest. updateFreeQuestSpecies and updateGold read
                                                        // mSelectedSpeciesCount and the costs before
                                                        // clearQuestForm resets them.
                                                        if (mQuest != null) {
                                                            updateFreeQuestSpecies();
                                                            updateGold();
                                                            clearQuestForm();

                                                            // The listener gets the parsed quest after the form
                                                            // has already been cleared.
                                                            if(mListener!=null) {
                                                                mListener.setQuest(mQuest);
                                                            }
                                                        }

                                                    }
                                                });
                                            } catch (Exception e) {
                                                // On a parse failure the progress dialog closes,
                                                // the server's text is shown and no gold or
                                                // allowance is updated locally.
                                                e.printStackTrace();
                                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (mPGDialog != null && mPGDialog.isShowing()) {
                                                            mPGDialog.dismiss();
                                                        }
                                                        AppUtil.showErrorDialog(AppUtil.parseErrorResponse(mContext, aResponse, null), mContext);
                                                    }
                                                });
                                            }
                                        }
                                    }

        );
        aThread.start();
    }


    /**
     * Lowers only the locally stored gold by the total cost. Example: 120 gold and a cost of 50
     * leave 70 in UserTable.
     */
    private void updateGold() {
        UserInfo aUser = UserTable.getUser(mContext);
        if (aUser != null) {
            aUser.setTotalGold((aUser.getTotalGold() - goldCostToCreateQuest));
            UserTable.updateUser(mContext, aUser);
        }
    }

    /**
     * Calls clear() on mSelectedQuestItems before setting it to null, so it expects the map to
     * exist, as validateParams required before submission. All costs, the selected plan and every
     * plan's selection flag are reset.
     */
    private void clearQuestForm() {
        mSelectedQuestItems.clear();
        mQuestItems = null;
        mOffset = 0;
        mSelectedQuestItems = null;
        mSelectedSpeciesCount = 0;
        goldCostToCreateQuest = 0;
        questDurationCost = 0;
        questSpeciesCost = 0;
        selectedDurationModel = null;
        for (QuestDurationModel aModel : questDurationList) {
            aModel.setSelected(false);
        }

        // questDurationCost and questSpeciesCost are reset above, so the displayed total is
        // rebuilt from zero.
        goldCostToCreateQuest = questDurationCost + questSpeciesCost;
        String speciesText = String.format(getString(R.string.quest_cost_text), goldCostToCreateQuest);
        tvQuestCost.setText(goldCostToCreateQuest <= 0 ? "" : speciesText);
        String duration = String.format(getResources().getString(R.string.quest_duration), 0);

        ((TextView) mRootView.findViewById(R.id.tvQuestDays)).setText(duration);
        ((EditText) mRootView.findViewById(R.id.edit_quest_name)).setText("");
        ((EditText) mRootView.findViewById(R.id.edit_quest_name)).setText("");
        ((EditText) mRootView.findViewById(R.id.edit_quest_description)).setText("");
        if (mAddSpecies != null) {
            mAddSpecies.removeAllViews();
        }

        // Only a QuestsNewActivity host is asked to refresh, through the IRefreshData set in
        // onAttach.
        if (getActivity() instanceof QuestsNewActivity) {
            refreshData.onRefresh();

        }

        // Hiding the map means the next submission needs a new point, although mLat and mLng keep
        // their values.
        mapLayout.setVisibility(View.GONE);
        if (mMap != null) {
            mMap.clear();
        }
        btnCreateQuest.setText("Create Quest");
    }

    /**
     * Rebuilds the species rows from mSelectedQuestItems, one row_species_cancelable per item with
     * its title, optional common name and image, then recomputes the cost. Rows are only refreshed
     * by calling this again, so each change to the selection is followed by a call.
     */
    protected void addSpecies() {
        mAddSpecies.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mSelectedQuestItems != null) {
            mSelectedSpeciesCount = mSelectedQuestItems.size();
            List<QuestItem> aQuestItems = new ArrayList<>(mSelectedQuestItems.values());
            for (int i = 0; i < aQuestItems.size(); i++) {

                QuestItem aQuestItem = aQuestItems.get(i);

                View v = inflater.inflate(R.layout.row_species_cancelable, null);

                TextView aTitle = v.findViewById(R.id.species_name);

                aTitle.setText(aQuestItem.getTitleString());

                // The common-name line is shown only when the item has a subtitle; otherwise it is
                // hidden.
                if (aQuestItem.getSubtitleString() != null) {

                    ((TextView) v.findViewById(R.id.species_common_name)).setText(aQuestItem.getSubtitleString());
                    v.findViewById(R.id.species_common_name).setVisibility(View.VISIBLE);
                } else {

                    v.findViewById(R.id.species_common_name).setVisibility(View.GONE);
                }

                // Removes the item by its getId() key and rebuilds the whole list, which also
                // recounts mSelectedSpeciesCount and recomputes the cost.
                v.findViewById(R.id.ivCancelSpecies).setOnClickListener(v1 -> {

                    mSelectedQuestItems.remove(aQuestItem.getId());
                    mSelectedSpeciesCount = mSelectedQuestItems.size();
                    addSpecies();

                });

                ImageView aImageView = v.findViewById(R.id.species_image);
                MImageLoader.displayImage(mContext, aQuestItems.get(i).getImage_url(), aImageView, R.drawable.user_stub);

                mAddSpecies.addView(v);

            }
        }

        updateGoldCost();

    }

    /**
     * Charges only for species beyond the stored free allowance, at the user's per-species price.
     * Examples: 3 free and 2 picked leave 1 free and cost 0; 1 free and 3 picked at 10 gold cost
     * (3 - 1) * 10 = 20; 2 free and 2 picked cost 0 while the label already shows the paid price
     * with 0 freebies left. Nothing changes when no user row exists.
     */
    private void updateGoldCost() {
        UserInfo aUser = UserTable.getUser(mContext);
        if (aUser != null) {
            int freeAppliedSpecies = SharedPreferencesUtil.getSharedPreferencesInt(mContext, "free_quest_species", 0);

            int  remainingFreeSpecies = freeAppliedSpecies - mSelectedSpeciesCount;

            String speciesString;

            if (remainingFreeSpecies > 0) {

                speciesString = "Species Cost: 0 gold\n(" + remainingFreeSpecies + " freebies left)";
                questSpeciesCost = 0;

            } else {
                speciesString = "Species Cost: " + aUser.getExtra_quest_species_gold() + " gold\n(0 freebies left)";
                questSpeciesCost = (mSelectedSpeciesCount - freeAppliedSpecies) * aUser.getExtra_quest_species_gold();
            }
            tvSpeciesText.setText(speciesString);

            goldCostToCreateQuest = questDurationCost + questSpeciesCost;
            String qCostText = String.format(getString(R.string.quest_cost_text), goldCostToCreateQuest);
            tvQuestCost.setText(goldCostToCreateQuest <= 0 ? "" : qCostText);
        }
    }

    /**
     * Requires strictly more gold than the cost: 50 gold against a cost of 50 returns false.
     */
    private boolean doesUserHaveEnoughGold() {
        UserInfo aUser = UserTable.getUser(mContext);
        long userGold = aUser.getTotalGold();
        return userGold > goldCostToCreateQuest;
    }

    /**
     * Stores the allowance left after this quest, floored at 0. Examples: 3 free and 1 species
     * store 2; 3 free and 5 species store 0.
     */
    private void updateFreeQuestSpecies() {

        int freeAppliedSpecies = SharedPreferencesUtil.getSharedPreferencesInt(mContext, "free_quest_species", 0);
        int  remainingFreeSpecies = freeAppliedSpecies - mSelectedSpeciesCount;

        if (remainingFreeSpecies < 0) remainingFreeSpecies = 0;
        SharedPreferencesUtil.putSharedPreferencesInt(mContext, "free_quest_species", remainingFreeSpecies);
    }

    /**
     * Shows an alert whose OK reopens the species picker with the same extras as the add-species
     * button, so its result also arrives as request 3.
     */
    private void goBackToSpeciesList(UserInfo aUser, int aRequiredGold) {

        AlertDialog.Builder aAlertDialog = new AlertDialog.Builder(mContext);

        aAlertDialog.setTitle(mContext.getString(R.string.alert));

        aAlertDialog.setMessage(null);

        aAlertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               Intent aIntent = new Intent(mContext, ALASpeciesActivity.class);
               aIntent.putExtra("quest_items", mQuestItems);
               aIntent.putExtra("selected_species", mSelectedQuestItems);
               aIntent.putExtra("showQuestSpecies", false);
               aIntent.putExtra("lng", mLng);
               aIntent.putExtra("lat", mLat);
               aIntent.putExtra("offset", mOffset);
               aIntent.putExtra("total_record", mTotalRecords);
               startActivityForResult(aIntent, 3);
            }

        });

        aAlertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and the form keeps its state.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 3) {

                // Request 3 replaces the whole selection and paging state with what the picker
                // returns, then redraws the rows and cost.
                mQuestItems = data.getParcelableArrayListExtra("quest_items");

                mOffset = data.getIntExtra("offset", 0);

                mSelectedQuestItems = (HashMap<String, QuestItem>) data.getSerializableExtra("selected_species");

                mTotalRecords = data.getIntExtra("total_record", -1);

                addSpecies();
            } else if (requestCode == 7) {
                // Request 7: an empty address falls back to the view_address string.
                mAddress = data.getStringExtra("address");
                if (TextUtils.isEmpty(mAddress)) {
                    mAddress = getString(R.string.view_address);
                }
                mLat = data.getDoubleExtra("lat", 0.0);
                mLng = data.getDoubleExtra("lng", 0.0);
                // Species chosen for the previous point are cleared, and the cached picker list is
                // dropped below so it is not handed to the picker with the new coordinates;
                // mOffset and mTotalRecords keep their values.
                if (mSelectedQuestItems != null) {
                    mSelectedQuestItems.clear();
                    mSelectedSpeciesCount = 0;
                    addSpecies();
                }
                ((TextView) mRootView.findViewById(R.id.address)).setText("Change location?");
                showMap();

                if (mQuestItems != null) {
                    mQuestItems = null;
                }


            } else if (requestCode == 1310) {
                // Request 1310 is applied only when the extra is present; unlike request 7 it
                // keeps the current species selection.
                if (data.hasExtra(QuestRequestActivity.QUEST_REQUEST)) {
                    QuestRequestModel requestedQuest = data.getParcelableExtra(QuestRequestActivity.QUEST_REQUEST);
                    mAddress = requestedQuest.getName();
                    mLat = requestedQuest.getLat();
                    mLng = requestedQuest.getLng();
                    showMap();
                    ((TextView) mRootView.findViewById(R.id.address)).setText("Change location?");
                }

            }

        }
    }

    /**
     * Draws a fixed, non-interactive map at zoom 3 with one red marker at mLat/mLng and shows the
     * map area. The first call gets the GoogleMap through getMapAsync and caches it in mMap; later
     * calls redraw at once. The map area's visibility is what validateParams takes as proof that a
     * point was chosen.
     */
    private void showMap() {

        BitmapDescriptor marker1 = BitmapDescriptorFactory.fromResource(R.drawable.marker_red_small);
        // A coordinate of exactly 0.0 on either axis counts as unset, as does a missing map
        // fragment; the map is then hidden and the label asks for a location.
        if (mLat != 0.0 && mLng != 0.0 && mapFragment != null) {

            LatLng aLatLng = new LatLng(mLat, mLng);

            mapLayout.setVisibility(View.VISIBLE);

            if (mMap != null) {

                mMap.clear();
                mMap.getUiSettings().setZoomControlsEnabled(false);
                mMap.getUiSettings().setZoomGesturesEnabled(false);
                mMap.getUiSettings().setScrollGesturesEnabled(false);
                mMap.getUiSettings().setMyLocationButtonEnabled(false);
                // moveCamera places the view at once, and animateCamera targets the same point and
                // zoom.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aLatLng, 3));
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aLatLng, 3));
                mMap.getUiSettings().setMapToolbarEnabled(false);

                MarkerOptions markerOptions = new MarkerOptions().position(aLatLng).icon(marker1);
                mMap.addMarker(markerOptions);

            } else {
                // The callback runs later; aLatLng and marker1 are captured now, so it draws the
                // point from the time of this call even if mLat/mLng change in between.
                mapFragment.getMapAsync(googleMap -> {

                    mMap = googleMap;
                    if (mMap != null) {

                        mMap.clear();
                        mMap.getUiSettings().setZoomControlsEnabled(false);
                        mMap.getUiSettings().setZoomGesturesEnabled(false);
                        mMap.getUiSettings().setScrollGesturesEnabled(false);
                        mMap.getUiSettings().setMyLocationButtonEnabled(false);
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(aLatLng, 3));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(aLatLng, 3));
                        mMap.getUiSettings().setMapToolbarEnabled(false);

                        MarkerOptions markerOptions = new MarkerOptions().position(aLatLng).icon(marker1);
                        mMap.addMarker(markerOptions);

                    }
                });
            }
        } else {
            ((TextView) mRootView.findViewById(R.id.address)).setText("Select location");
            mapLayout.setVisibility(View.GONE);
        }
    }
}
