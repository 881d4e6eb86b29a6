/*
 * Lets the user raise a sighting's depth, speed and reward levels on three sliders and buy that
 * boost with gold. The sighting arrives as an intent extra, and the gold rates come from shared
 * preferences. Each slider listener recomputes its own cost and the shared total. Submitting asks
 * for confirmation, posts the slider values to the boost endpoint and parses the returned
 * sighting. It then shows a success dialog that hands the updated sighting back to the caller as
 * the activity result.
 */
package com.cylatra.biod.questagame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatra.biod.questagame.data.Sighting;
import com.cylatra.biod.questagame.http.WebService;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.widget.StyleableTextView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.io.IOException;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class BoostSighting extends AppCompatActivity {

    public static final String TAG = BoostSighting.class.getSimpleName();

    private IndicatorSeekBar seekBarDepthOfId;
    private TextView depthOfIdGold;
    private IndicatorSeekBar seekBarResponseSpd;
    private TextView responseSpeedGold;
    private IndicatorSeekBar seekBarRewardValue;
    private TextView rewardValueGold;
    private TextView totalGold;
    private Button submit;

    /**
     * Per-slider gold costs plus their sum. Any listener rewrites total, and submit and the
     * confirmation text both read it.
     */
    private int depthOfIdGoldCounts = 0, responseSpeedGoldCounts = 0, rewardValueGoldCounts = 0, total = 0;
    private Sighting sighting;
    /**
     * Each rate defaults to 0 when its preference is missing, which makes every cost and the total
     * 0, so submit does nothing.
     */
    private int boostMultiplier, speedCost, rewardCost, depthCost;
    private Dialog mPGDialog;
    /**
     * When true, the boost request carries an extra new_boost flag.
     */
    private boolean isFeatured = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_sighting);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        // The Sighting must be present: setInitData and every listener read its current levels
        // without a null check.
        sighting = getIntent().getParcelableExtra("sighting");
        isFeatured = getIntent().getBooleanExtra("is_featured", false);

        boostMultiplier = SharedPreferencesUtil.getSharedPreferencesInt(BoostSighting.this, "boost_multiplier", 0);
        speedCost = SharedPreferencesUtil.getSharedPreferencesInt(BoostSighting.this, "speed_cost", 0);
        rewardCost = SharedPreferencesUtil.getSharedPreferencesInt(BoostSighting.this, "reward_cost", 0);
        depthCost = SharedPreferencesUtil.getSharedPreferencesInt(BoostSighting.this, "depth_cost", 0);

        // init must run first because setInitData and initListener use the view fields it assigns.
        // The initial progress is set before any listener is attached, so every count stays 0
        // until the user moves a slider.
        init();
        setInitData();
        initListener();
    }

    private void initListener() {
        seekBarDepthOfId.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only a level above the sighting's current depth costs gold. Dragging to or below
                // it snaps the slider back to the current depth and clears this cost.
                if (seekParams.progress > sighting.getDepth()) {
                    // The cost uses the whole slider value, not just the increase over the current
                    // level. For example, progress 4 with multiplier 2 and depth cost 5 gives 4 ×
                    // 2 × 5 = 40 gold.
                    depthOfIdGoldCounts = (seekParams.progress * boostMultiplier) * depthCost;
                } else {
                    seekBarDepthOfId.setProgress(sighting.getDepth());
                    depthOfIdGoldCounts = 0;
                }
                depthOfIdGold.setText("" + depthOfIdGoldCounts);
                // The total is rebuilt from all three counts, so it always matches the three
                // labels whatever order the sliders move in.
                total = depthOfIdGoldCounts + responseSpeedGoldCounts + rewardValueGoldCounts;
                totalGold.setText("" + total);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        seekBarResponseSpd.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.progress > sighting.getSpeed()) {
                    // Same rule as depth, using the speed rate. The speed slider goes up to 20
                    // rather than 10.
                    responseSpeedGoldCounts = (seekParams.progress * boostMultiplier) * speedCost;
                } else {
                    seekBarResponseSpd.setProgress(sighting.getSpeed());
                    responseSpeedGoldCounts = 0;
                }
                responseSpeedGold.setText("" + responseSpeedGoldCounts);
                total = depthOfIdGoldCounts + responseSpeedGoldCounts + rewardValueGoldCounts;
                totalGold.setText("" + total);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        seekBarRewardValue.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // Same floor-and-charge rule, applied to the reward factor with the reward rate.
                if (seekParams.progress > sighting.getReward_factor()) {
                    rewardValueGoldCounts = (seekParams.progress * boostMultiplier) * rewardCost;
                } else {
                    seekBarRewardValue.setProgress(sighting.getReward_factor());
                    rewardValueGoldCounts = 0;
                }
                rewardValueGold.setText("" + rewardValueGoldCounts);
                total = depthOfIdGoldCounts + responseSpeedGoldCounts + rewardValueGoldCounts;
                totalGold.setText("" + total);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero total means no slider is above its current level, so the click is
                // ignored.
                if (total > 0) {
                    showBoostConfirmation();
                }
            }
        });

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showBoostConfirmation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.alert);
        alertDialog.setMessage(total + " gold will be deducted from your account.\n\nAre you sure?");
        // The boost is sent only after the user confirms the deduction. "No" just cancels the
        // dialog.
        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            submitBoost();
        });
        alertDialog.setNegativeButton("No", (dialog, which) -> {
            dialog.cancel();
        });
        alertDialog.show();
    }

    private void submitBoost() {
        // The progress dialog is kept in a field so both response callbacks can dismiss it.
        mPGDialog = ProgressDialog.show(this, getString(R.string.boosting));

        Bundle params = new Bundle();
        // The absolute slider levels are sent as strings, not the gold amounts.
        params.putString("depth", String.valueOf(seekBarDepthOfId.getProgress()));
        params.putString("speed", String.valueOf(seekBarResponseSpd.getProgress()));
        params.putString("reward", String.valueOf(seekBarRewardValue.getProgress()));
        if (isFeatured) {
            params.putString("new_boost", String.valueOf(true));
        }
        // The sighting id goes into the path of a POST to the boost endpoint.
        String url = String.format("/api/sightings/boost/%s", sighting.getId());

        WebService.sendRequest(BoostSighting.this, "post", url, params, new WebService.ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.e("Boost::", response);
                // The progress dialog is dismissed before parsing, so a parse failure leaves no
                // dialog behind.
                if (mPGDialog != null)
                    mPGDialog.dismiss();
                if (response != null)
                    parseBoost(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                if (mPGDialog != null)
                    mPGDialog.dismiss();
                // The server's error content is shown in a dialog, and the activity stays open so
                // the user can retry.
                AppUtil.showErrorDialog(content, BoostSighting.this);
            }
        });
    }

    private void parseBoost(String response) {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON fields in the response are skipped instead of failing the mapping into
        // Sighting.
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            // If the response cannot be parsed, the stack trace is printed and no success dialog
            // appears.
            Sighting newSighting = mapper.readValue(response, Sighting.class);
            if (newSighting != null) {
                showSuccessDialog(newSighting);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void showSuccessDialog(Sighting newSighting) {
        final Dialog dialog = new Dialog(BoostSighting.this, R.style.Theme_Dialog);
        dialog.setContentView(getLayoutInflater().inflate(R.layout.boost_success_dialog, null));
        // The dialog can't be dismissed with back, so the only way out is OK, which also delivers
        // the result.
        dialog.setCancelable(false);

        // The dialog shows the depth and speed levels from the server's response; the reward row
        // is hidden.
        String depth = "Expertise level: " + newSighting.getDepth();
        ((StyleableTextView) dialog.findViewById(R.id.depth)).setText(depth);

        String speed = "Priority level: " + newSighting.getSpeed();
        ((StyleableTextView) dialog.findViewById(R.id.speed)).setText(speed);

        ((StyleableTextView) dialog.findViewById(R.id.reward)).setVisibility(View.GONE);

        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The updated sighting goes back to the caller with RESULT_OK. The back button
                // instead calls finish without setting a result.
                Intent intent = new Intent();
                intent.putExtra("sighting", newSighting);
                setResult(Activity.RESULT_OK, intent);
                BoostSighting.this.finish();
            }
        });
        dialog.show();
    }

    private void init() {
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.boost));
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);

        seekBarDepthOfId = findViewById(R.id.seekBarDepthOfId);
        depthOfIdGold = findViewById(R.id.depthOfIdGold);
        seekBarResponseSpd = findViewById(R.id.seekBarResponseSpd);
        responseSpeedGold = findViewById(R.id.responseSpeedGold);
        seekBarRewardValue = findViewById(R.id.seekBarRewardValue);
        rewardValueGold = findViewById(R.id.rewardValueGold);
        totalGold = findViewById(R.id.totalGold);
        submit = findViewById(R.id.submit);
    }

    private void setInitData() {
        // Depth and reward range from 0 to 10 and speed from 0 to 20. These maxima set the highest
        // level a user can buy.
        seekBarDepthOfId.setMax(10);
        seekBarResponseSpd.setMax(20);
        seekBarRewardValue.setMax(10);

        // Each slider starts at the sighting's current level, which is also the lowest value its
        // listener allows.
        seekBarDepthOfId.setProgress(sighting.getDepth());
        seekBarResponseSpd.setProgress(sighting.getSpeed());
        seekBarRewardValue.setProgress(sighting.getReward_factor());
    }
}
