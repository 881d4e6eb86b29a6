/*
 * Lets the user pick an expert for a sighting passed in the launching intent and pay gold to
 * submit that choice. The sighting's level list fills a spinner. Each level choice restarts a
 * paged GET of users for that level, 30 at a time, and scrolling to the last row fetches the next
 * page. Replies are parsed on a background thread and applied on the UI thread only while
 * requestId still matches the value captured when the request began. A tap in FindExpertAdapter
 * selects one expert; submit asks for confirmation, posts the choice, and returns the server's
 * updated sighting with the original list position as the activity result.
 */
package com.cylatra.biod.questagame.findExpert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.adapter.DividerItemDecoration;
import com.cylatra.biod.questagame.data.Expert;
import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;

import java.util.ArrayList;
import java.util.Locale;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class FindExpertActivity extends AppCompatActivity implements FindExpertAdapter.ItemClickListener {

    private LinearLayout loadingLayout;
    Spinner spinnerLevels;
    private TextView tvLoading;
    private Button btnSubmit;
    private TextView tvGoldCost;
    /**
     * Level id sent in the request path; getLevelList replaces this "1" with the sighting's first
     * level before the first fetch.
     */
    String selectedExpLevel = "1";
    /**
     * Parallel arrays: expLevelList holds raw level values for the URL, expLevelShowList the
     * padded spinner labels at the same index.
     */
    String [] expLevelList, expLevelShowList;
    private Sighting mSighting;
    private RecyclerView rvExpertsList;
    private LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener listener;
    /**
     * Index of the first expert in the page being fetched; it grows by LIMIT per page, so pages
     * start at 0, 30, 60.
     */
    private int offSet = 0;
    private final int LIMIT = 30;
    /**
     * Set when a page returns fewer than LIMIT experts; it stops bottom-scroll fetches until a
     * level change resets it.
     */
    private Boolean isLastPage = false;
    /**
     * True while a page request is in flight, so the scroll listener does not start a second one.
     */
    private boolean isLoading = false;
    /**
     * Stays false until the first getExpertsList call, so the spinner's initial selection event
     * does not trigger a second load of the same level.
     */
    private boolean firstTimeSpinner = false;
    /**
     * Shared with FindExpertAdapter by reference; init replaces it before building the adapter, so
     * clear and addAll on this list are what the rows show.
     */
    private ArrayList<Expert> mExpertList =  new ArrayList<Expert>();
    FindExpertAdapter mAdapter;
    /**
     * Row index of the sighting in the caller's list, read from the intent and returned unchanged
     * in the result.
     */
    private int positionInList = -1;
    /**
     * Expert to submit; null until a row is tapped, and reset to null on level change.
     */
    Expert selectedExpert;
    /**
     * Incremented on every level change; only responses for the current level are applied.
     */
    private int requestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_expert);
        // init must run first: it reads the sighting and finds the views that the later calls use.
        init();
        initActionBar();
        clicks();
        // Starts the first fetch only when the sighting carries at least one level; otherwise the
        // list stays empty.
        getLevelList();
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((ImageView) findViewById(R.id.btn_new_sighting)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.find_expert));

        //set click listener on back icon
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindExpertActivity.this.finish();
            }
        });
    }

    void init(){
        // Both values come from the launching intent; a missing position defaults to 0.
        mSighting = getIntent().getParcelableExtra("sighting");
        positionInList=getIntent().getIntExtra("position",0);
        loadingLayout = findViewById(R.id.loadingLayout);
        tvLoading = findViewById(R.id.tvLoading);
        spinnerLevels = findViewById(R.id.spinnerLevels);
        btnSubmit = findViewById(R.id.btn_submit);
        tvGoldCost = findViewById(R.id.tvGoldCost);
        // The cost reads zero until an expert is picked.
        tvGoldCost.setText(String.format(getString(R.string.gold_cost_),0));
        mExpertList= new ArrayList<Expert>();

        rvExpertsList = findViewById(R.id.rvExpertsList);
        layoutManager = new LinearLayoutManager(this);
        rvExpertsList.setLayoutManager(layoutManager);
        rvExpertsList.addItemDecoration(new DividerItemDecoration(this, R.drawable.separator));
        listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom means the last completely visible row is the last list index; with 30
                // experts loaded that is index 29.
                Boolean listBottomReached = (layoutManager.findLastCompletelyVisibleItemPosition() == mExpertList.size() - 1);

                if (listBottomReached && !isLoading && !isLastPage) {
                    // The offset moves before the request; a failed page steps it back, so the
                    // next bottom-scroll retries it.
                    offSet += LIMIT;
                    getExpertsList();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        rvExpertsList.addOnScrollListener(listener);

        mAdapter = new FindExpertAdapter(mExpertList);
        rvExpertsList.setAdapter(mAdapter);
        // Registers this activity as the row-click receiver; rows call onClicked with their
        // position.
        mAdapter.onAttachAdapter(FindExpertActivity.this);
    }

    /**
     * Builds the spinner data from the sighting's levels, e.g. levels [2, 3] give ids "2" and "3"
     * and labels "  - Level 2 -  " and "  - Level 3 -  ", then loads the first level.
     */
    void getLevelList(){
        if(mSighting != null && mSighting.getLevelList() != null && mSighting.getLevelList().size() > 0){
            expLevelList = new String[mSighting.getLevelList().size()];
            expLevelShowList= new String[mSighting.getLevelList().size()];
            selectedExpLevel = "" + mSighting.getLevelList().get(0);
            for(int i=0;i<mSighting.getLevelList().size();i++){
                expLevelList[i]= ""+ mSighting.getLevelList().get(i);
                expLevelShowList[i]="  - Level " + mSighting.getLevelList().get(i) + " -  ";
            }

            setAdapter();
            getExpertsList();
        }
    }

    void setAdapter() {
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_text, expLevelShowList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLevels.setAdapter(adapter);
        // Selects index 0 without animation, before the listener below is attached.
        spinnerLevels.setSelection(0, false);
        spinnerLevels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection events before the first fetch are ignored; later ones reset paging,
                // selection and cost, bump requestId so older replies are dropped, and fetch page
                // 0 of the new level.
                if(firstTimeSpinner) {
                    offSet = 0;
                    selectedExpert=null;
                    isLastPage = false;
                    mExpertList.clear();
                    mAdapter.notifyDataSetChanged();
                    selectedExpLevel = expLevelList[i];
                    tvGoldCost.setText(String.format(getString(R.string.gold_cost_),0));
                    requestId++;
                    getExpertsList();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void getExpertsList() {
        isLoading = true;
        // Captured so the callbacks can tell whether the level changed while this request was in
        // flight.
        final int thisRequest = requestId;
        firstTimeSpinner=true;
        Bundle data = new Bundle();
        data.putString("offset", String.valueOf(offSet));
        data.putString("limit", String.valueOf(LIMIT));
        data.putString("category_id", ""+mSighting.getCategory_id());
        data.putString("sighting_id", ""+mSighting.getId());

        // Level goes in the path, while paging, category and sighting go as parameters; level 2
        // yields /api/levels/2/users.
        String url = String.format(Locale.getDefault(), "/api/levels/%s/users", selectedExpLevel);
        loading(true);
        WebService.sendRequest(this, "get", url, data, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                // A reply for an earlier level is dropped without touching the overlay or flags,
                // since the newer request owns them.
                if (thisRequest != requestId) {
                    return;
                }
                loading(false);
                parseExpertsList(response);
            }

            @Override
            public void onFailure(Throwable e, String errorResponse) {
                if (thisRequest != requestId) {
                    return;
                }
                // Only later pages step back; a failed first page leaves the offset at 0.
                if (offSet > 0) {
                    offSet -= LIMIT;
                }
                isLoading = false;
                loading(false);
                AppUtil.showErrorDialog(errorResponse, FindExpertActivity.this);
            }
        });
    }

    protected void parseExpertsList(final String response) {
        isLoading = false;
        // Parsing runs off the UI thread; mExpertList is appended and the adapter notified back
        // on the UI thread.
        final int parseRequest = requestId;
        Thread thread = new Thread(() -> {
            ObjectMapper mapper = new ObjectMapper();
            // Extra JSON fields in an expert object are ignored instead of failing the parse.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            try {
                ArrayList<Expert> tempList = mapper.readValue(response, new TypeReference<ArrayList<Expert>>() {
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (parseRequest != requestId) {
                            return;
                        }
                        // A short page, e.g. 12 of 30, marks the end; an exactly full page of 30
                        // allows one more fetch, which may return zero experts.
                        isLastPage = tempList.size() < LIMIT;
                        mExpertList.addAll(tempList);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        thread.start();
    }

    void clicks(){
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectedExpert!=null){
                    showBoostConfirmation();
                }else{
                    AppUtil.showErrorDialog("Please select an expert from list.",FindExpertActivity.this);
                }
            }
        });
    }
    /**
     * Confirms the charge using the selected expert's gold value, then submits that expert's id.
     */
    private void showBoostConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert);
        builder.setMessage(selectedExpert.getGold() + " gold will be deducted from your account.\n\nAre you sure?");
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            submitExpertData(String.valueOf(selectedExpert.getId()));
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    protected void submitExpertData(String ID) {
        loading(true);
        // Reuses the loading overlay, with the submitting label as its text.
        tvLoading.setText(getString(R.string.submitting));
        Bundle data = new Bundle();
        data.putString("user_id", ID);
        data.putString("sighting_id", ""+mSighting.getId());

        WebService.sendRequest(this, "post", "/api/user/submit_expert_data", data, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                loading(false);
                parseSubmitExpertData(response);
            }

            @Override
            public void onFailure(Throwable e, String errorResponse) {
                loading(false);
                AppUtil.showErrorDialog(errorResponse, FindExpertActivity.this);
            }
        });
    }

    /**
     * Parses the reply as the updated Sighting off the UI thread, then shows the success dialog on
     * the UI thread; if parsing throws, the error is only logged, no dialog appears and the
     * activity stays open.
     */
    protected void parseSubmitExpertData(final String response) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    Sighting newSighting = mapper.readValue(response, Sighting.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSuccessMessage(newSighting);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; it returns RESULT_OK with the new
     * sighting and the original position, then closes the activity.
     */
    void showSuccessMessage(Sighting newSighting){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.message));
        builder.setMessage("Success!");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int index) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("sighting",newSighting);
                intent.putExtra("position",positionInList);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Clears every expert's flag, then the tapped one ends up selected, so one row is highlighted
     * at a time and its gold becomes the shown cost.
     */
    @Override
    public void onClicked(int position) {
        for (int i=0; i<mExpertList.size(); i++){
            mExpertList.get(i).setSelected(false);
        }
        if(mExpertList.get(position).getSelected()){
            mExpertList.get(position).setSelected(false);
        }else{
            mExpertList.get(position).setSelected(true);
        }
        selectedExpert = mExpertList.get(position);
        mAdapter.notifyDataSetChanged();
        tvGoldCost.setText(String.format(getString(R.string.gold_cost_),selectedExpert.getGold()));
    }


    /**
     * Toggles the loading overlay; GONE also removes it from layout.
     */
    void loading(boolean show) {
        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
