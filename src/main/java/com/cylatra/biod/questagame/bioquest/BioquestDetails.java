/*
 * Shows one bioquest passed in through the "bioquest" parcelable extra: image, title, description,
 * field-of-play label and date range. onCreate runs init, which binds the views, then
 * initListener, which wires the clicks and decides whether the two sighting tabs are shown, then
 * setDetails, which fills in the text. Tabs appear only when getDateDiff reports the quest as
 * "Active Now" together with a matching result status, and only when both sighting URLs are
 * usable. Tapping the field of play opens a map, and the link row opens the quest URL in a browser
 * activity after a confirmation dialog.
 */
package com.cylatra.biod.questagame.bioquest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cylatra.biod.questagame.MyApplication;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.bioquest.fragment.BioquestSightingFragment;
import com.cylatra.biod.questagame.bioquest.model.BioquestModel;
import com.cylatra.biod.questagame.util.NonSwipeableViewPager;
import com.cylatra.biod.questagame.widget.MImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class BioquestDetails extends AppCompatActivity {
    private BioquestModel bioquest;
    private TabLayout tabs;
    private NonSwipeableViewPager mViewPager;
    private CircleImageView bioquest_quest_image;
    private TextView bioquestTitle, bioquestDateTime, bioquestDesc, fop;
    private RelativeLayout layoutFieldOfPlay;
    private LinearLayout layoutOpenLink;
    /**
     * Read from the intent and handed to each sighting fragment; it stays null if no bioquest
     * extra was supplied.
     */
    private Boolean isFromPastQuest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bioquest_details);
        if (getIntent() != null && getIntent().getParcelableExtra("bioquest") != null) {
            bioquest = getIntent().getParcelableExtra("bioquest");
            isFromPastQuest = getIntent().getBooleanExtra("is_from_past_quest", false);
        }
        init();
        initListener();
        setDetails();
    }

    private void setDetails() {
        if (bioquest.getImage() != null) {
            MImageLoader.displayImage(MyApplication.getContext(), bioquest.getImage().getThumb(), bioquest_quest_image, R.drawable.spinner_stub);
        }
        bioquestTitle.setText(bioquest.getTitle());
        bioquestDesc.setText(bioquest.getDescription());

        // Shows "[Global]" when the field of play is null or the literal text "null"; otherwise
        // the label is left empty.
        fop.setText(bioquest.getFieldOfPlay() != null && !bioquest.getFieldOfPlay().equals("null") ? "" : "[Global]");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null, endDate = null;
        try {
            // Parsed in the device's default time zone, unlike getDateFromString, which uses
            // GMT+10; a parse failure leaves the date text unset.
            startDate = dateFormat.parse(bioquest.getStartDttm());
            endDate = dateFormat.parse(bioquest.getEndDttm());
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        if (startDate != null && endDate != null) {
            // DateUtils treats an end exactly at midnight as the previous day, so the extra
            // millisecond keeps the end date in the shown range.
            String dateStr = DateUtils.formatDateRange(this, startDate.getTime(), endDate.getTime() + 1, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
            bioquestDateTime.setText(dateStr);
        }
    }

    private void initListener() {
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        layoutFieldOfPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BioquestDetails.this, MapFieldPlayBioQuest.class);
                intent.putExtra("bioquest", bioquest);
                startActivity(intent);
            }
        });

        layoutOpenLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmation();
            }
        });

        SightingSectionsPagerAdapter sectionsPagerAdapter = new SightingSectionsPagerAdapter(getSupportFragmentManager());
        // The TabLayout is tied to the pager before any adapter is set; the branches below set or
        // clear that adapter.
        tabs.setupWithViewPager(mViewPager);

        // Tabs are shown when the end date is not in the future and the status is "pending" or
        // "final", or when the start date is not in the future and the status is "pending",
        // compared case-insensitively; all three branches do the same.
        if (getDateDiff(bioquest.getEndDttm()).equals("Active Now") && bioquest.getResultStatus().toLowerCase().equals("pending")) {
            mViewPager.setVisibility(View.VISIBLE);
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            mViewPager.setAdapter(sectionsPagerAdapter);
        } else if (getDateDiff(bioquest.getEndDttm()).equals("Active Now") && bioquest.getResultStatus().toLowerCase().equals("final")) {
            mViewPager.setVisibility(View.VISIBLE);
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            mViewPager.setAdapter(sectionsPagerAdapter);
        } else if (getDateDiff(bioquest.getStartDttm()).equals("Active Now") && bioquest.getResultStatus().toLowerCase().equals("pending")) {
            mViewPager.setVisibility(View.VISIBLE);
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            mViewPager.setAdapter(sectionsPagerAdapter);
        } else {
            mViewPager.setVisibility(View.GONE);
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }

        // Runs after the date checks and can hide the tabs again: a missing, empty or "null" URL
        // for either the player's or all players' sightings removes the adapter and hides both
        // views.
        if (bioquest.getPlayer_bio_quest_sightings_url() != null && bioquest.getAll_players_bio_quest_sightings_url() != null) {
            if ((bioquest.getPlayer_bio_quest_sightings_url().equals("null") || bioquest.getPlayer_bio_quest_sightings_url().equals(""))) {
                mViewPager.setVisibility(View.GONE);
                mViewPager.setAdapter(null);
                findViewById(R.id.tabs).setVisibility(View.GONE);
            }
            if ((bioquest.getAll_players_bio_quest_sightings_url().equals("null") || bioquest.getAll_players_bio_quest_sightings_url().equals(""))) {
                mViewPager.setVisibility(View.GONE);
                mViewPager.setAdapter(null);
                findViewById(R.id.tabs).setVisibility(View.GONE);
            }

        } else {
            mViewPager.setVisibility(View.GONE);
            mViewPager.setAdapter(null);
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }


    }

    /**
     * The dialog cannot be dismissed by tapping outside; OK opens WebBrowserActivity with the
     * quest URL under "browser_url".
     */
    private void showConfirmation() {
        final String url = bioquest.getUrl();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setMessage("You will be redirected to" + " \n" + url);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(BioquestDetails.this, WebBrowserActivity.class);
                intent.putExtra("browser_url", url);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void init() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ((ImageView) findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title)).setText("Bioquest Details");
        layoutFieldOfPlay = (RelativeLayout) findViewById(R.id.layoutFieldOfPlay);
        layoutOpenLink = (LinearLayout) findViewById(R.id.layoutOpenLink);
        mViewPager = (NonSwipeableViewPager) findViewById(R.id.container);
        bioquest_quest_image = (CircleImageView) findViewById(R.id.bioquest_quest_image);
        bioquestTitle = (TextView) findViewById(R.id.bioquestTitle);
        bioquestDateTime = (TextView) findViewById(R.id.bioquestDateTime);
        bioquestDesc = (TextView) findViewById(R.id.bioquestDesc);
        fop = (TextView) findViewById(R.id.fop);
        tabs = (TabLayout) findViewById(R.id.tabs);
    }


    /**
     * Page 0, "Featured", loads all players' sightings and page 1, "My Sightings", loads the
     * player's own; getPageTitle indexes tabTitles directly, so positions must stay 0 or 1.
     */
    public class SightingSectionsPagerAdapter extends FragmentPagerAdapter {

        private String[] tabTitles = new String[]{"Featured", "My Sightings"};

        public SightingSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return BioquestSightingFragment.newInstance(bioquest.getPlayer_bio_quest_sightings_url(), true, isFromPastQuest);
            } else {
                return BioquestSightingFragment.newInstance(bioquest.getAll_players_bio_quest_sightings_url(), false, isFromPastQuest);
            }
        }


        @Override
        public int getCount() {
            return 2;
        }
    }

    /**
     * Returns "Active Now" once the given date's midnight in GMT+10 is now or past. For example, a
     * diff of 90,000,000 ms gives days = 1 and "Starts in 1 day ". A diff of -5,000 ms gives
     * seconds = -5, because Java's % keeps the sign, so every check fails and the result is
     * "Active Now".
     */
    public String getDateDiff(String startDate) {
        Calendar mNow = Calendar.getInstance();
        // Changing the time zone does not change getTimeInMillis, which is always epoch time; only
        // the parsed date depends on GMT+10.
        mNow.setTimeZone(TimeZone.getTimeZone("GMT+10"));
        long currentTime = mNow.getTimeInMillis();
        // Returns an empty string when the date string cannot be parsed, as the parsed date is
        // then null.
        Date parsedDate = getDateFromString(startDate);
        if (parsedDate == null) {
            return "";
        }
        long diff = parsedDate.getTime() - currentTime;

        long seconds = (diff / 1000) % 60;
        long minutes = (diff / (1000 * 60)) % 60;
        // Hours are not reduced modulo 24, but they are only checked once days is 0, that is, when
        // the gap is under a day.
        long hours = diff / (1000 * 60 * 60);
        int days = (int) (diff / (1000 * 60 * 60 * 24));
        if (days > 0) {
            if (days == 1) {
                return "Starts in " + days + " day ";
            } else {
                return "Starts in " + days + " days ";
            }
        } else {
            if (hours > 0) {
                if (hours == 1) {
                    return "Starts in " + hours + " hour ";
                } else {
                    return "Starts in " + hours + " hours ";
                }

            } else {
                if (minutes > 0) {
                    return "Starts in " + minutes + " min ";

                } else {
                    if (seconds > 0) {
                        return "Starts in " + seconds + " seconds ";
                    } else {
                        return "Active Now";
                    }
                }
            }

        }

    }

    /**
     * Parses yyyy-MM-dd as midnight in GMT+10 and returns null when parsing fails.
     */
    public Date getDateFromString(String DateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date mDate = null;
        try {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+10"));
            mDate = sdf.parse(DateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mDate;
    }

}
