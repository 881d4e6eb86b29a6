/*
 * Shows a selectable list of Option items passed in the "options" intent extra and returns the
 * picked one under "option" with RESULT_OK. Options with extra options act as folders: tapping one
 * replaces mOptions with its children, sets mIsSublist and rebuilds the list through initViews.
 * The back arrow then reloads the top-level list from the intent. Tapping any other row clears
 * every row's selected flag and sets it on the tapped one. OK requires a selection and otherwise
 * shows an error dialog.
 */
package com.cylatra.biod.questagame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.cylatra.biod.questagame.data.Option;
import com.cylatra.biod.questagame.util.DialogUtil;
import com.cylatra.biod.questagame.widget.MImageLoader;

import java.util.ArrayList;

public class OptionsActivity extends AppCompatActivity {

    /**
     * The list currently shown: either the intent's top-level options or the children of a tapped
     * folder option.
     */
    private ArrayList<Option> mOptions;
    /**
     * The option that OK returns; null means nothing has been chosen yet.
     */
    private Option mSelectedOption;
    /**
     * Only one level of nesting is tracked, so back from any sublist goes straight to the
     * top-level list.
     */
    private boolean mIsSublist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        mOptions = getIntent().getParcelableArrayListExtra("options");

        //Init action bar
        initActionBar();

        //Init views
        initViews();
    }

    /**
     * Init views.
     */
    private void initViews() {
        // Check if we have default selected option
        mSelectedOption = getIntent().getParcelableExtra("selected_option");
        // This runs again on every sublist switch and re-reads "selected_option" from the intent
        // each time, so mSelectedOption is reset to that extra. Matching uses getId with equals,
        // so the passed option needs a non-null id. With no extra, the options' selected flags are
        // left as they are.
        if (mSelectedOption != null) {
            for (int i = 0; i < mOptions.size(); i++) {
                if (mSelectedOption.getId().equals(mOptions.get(i).getId())) {
                    mOptions.get(i).setSelected(true);
                } else {
                    mOptions.get(i).setSelected(false);
                }
            }
        }

        // Init list adapter
        OptionsAdapter adapter = new OptionsAdapter(this, 0, mOptions);

        // Init list view
        ((ListView) findViewById(R.id.options_list)).setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        ((ListView) findViewById(R.id.options_list)).setAdapter(adapter);
    }

    /**
     * Init Action Bar.
     */
    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.select_option));

        ImageView backArrow = (ImageView) findViewById(R.id.btn_menu);
        backArrow.setImageResource(R.drawable.back_arrow);

        ImageView createChallengeBtn = (ImageView) findViewById(R.id.btn_new_sighting);
        createChallengeBtn.setVisibility(View.GONE);

        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If sublist
                if (mIsSublist) {
                    // Restores the top-level list from the intent extra rather than from a saved
                    // field, then rebuilds the list view.
                    mOptions = getIntent().getParcelableArrayListExtra("options");
                    mIsSublist = false;
                    initViews();
                } else {
                    finish();
                }
            }
        });

        findViewById(R.id.btn_ok).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If we select an option then go.
                if (mSelectedOption != null) {
                    // Init intent
                    Intent intent = new Intent();

                    // Attach the option
                    intent.putExtra("option", mSelectedOption);

                    // Set result
                    setResult(RESULT_OK, intent);

                    // Finish activity
                    finish();
                } else { // If we do not select any option
                    // Shown when OK is tapped before any row has been selected.
                    DialogUtil.showErrorDialog(OptionsActivity.this, getString(R.string.error), getString(R.string.please_select_a_category));
                }
            }
        });
    }

    /**
     * @name: OptionsAdapter
     * @description: Individual Option Adapter.
     */
    private class OptionsAdapter extends ArrayAdapter<Option> {

        /**
         * Keeps the row's child views in the row tag so recycled rows skip findViewById.
         */
        private class ViewHolder {
            public View row;
            public TextView txtOptionText;
            public TextView txtSubtitleText;
            public ImageView imgOptionImage;
            public ImageView imgSelectedOption;
            public ImageView imgDetail;

            public ViewHolder(View row) {
                this.row = row;
                this.txtOptionText = (TextView) row.findViewById(R.id.txt_option_text);
                this.imgOptionImage = (ImageView) row.findViewById(R.id.img_option);
                this.imgSelectedOption = (ImageView) row.findViewById(R.id.img_selected);
                this.txtSubtitleText = (TextView) row.findViewById(R.id.txt_subtitle_text);
                this.imgDetail = (ImageView) row.findViewById(R.id.img_info);
            }
        }


        private LayoutInflater mInflater;

        public OptionsAdapter(final Context context, final int textViewResourceId, final ArrayList<Option> objects) {
            super(context, textViewResourceId, objects);
            // Uses the activity's inflater; textViewResourceId is 0 because getView inflates its
            // own row layout instead of relying on the ArrayAdapter default.
            mInflater = (LayoutInflater) getSystemService(OptionsActivity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;
            // A null convertView means no recycled row is available, so one is inflated and its
            // holder is stored as the tag; otherwise the stored holder is reused.
            if (row == null) {
                row = mInflater.inflate(R.layout.row_options_layout, null);
                holder = new ViewHolder(row);
                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            // Folder rows show the more-details icon whatever their selected flag; leaf rows show
            // a checked or unchecked icon.
            if (getItem(position).hasExtraOptions()) {
                holder.imgSelectedOption.setImageDrawable(ContextCompat.getDrawable(OptionsActivity.this, R.drawable.bt_stats_moredetails));
            } else if (getItem(position).isSelected()) {
                holder.imgSelectedOption.setImageDrawable(ContextCompat.getDrawable(OptionsActivity.this, R.drawable.ok_checked));
            } else {
                holder.imgSelectedOption.setImageDrawable(ContextCompat.getDrawable(OptionsActivity.this, R.drawable.ok_unchecked));
            }

            // The info icon appears only for options with an EOL id, and tapping it opens the
            // detail screen.
            if (getItem(position).hasEolId()) {
                holder.imgDetail.setVisibility(View.VISIBLE);
            } else {
                holder.imgDetail.setVisibility(View.GONE);
            }

            if (getItem(position).getName() != null)
                holder.txtOptionText.setText(getItem(position).getName());

            if (getItem(position).getSubtitle() != null)
                holder.txtSubtitleText.setText(getItem(position).getSubtitle());

            // Listeners are set again on every bind because a recycled row would otherwise keep
            // the previous row's position.
            holder.imgDetail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Show detailed info
                    Intent intent = new Intent(OptionsActivity.this, QuestaLabOptionDetailActivity.class);
                    // The cast selects the Parcelable overload of putExtra for the detail
                    // activity.
                    intent.putExtra("option", (Parcelable) getItem(position));
                    startActivity(intent);
                }
            });

            // Set option image
            MImageLoader.displayImage(OptionsActivity.this, getItem(position).getDisplay_image_url(), holder.imgOptionImage, R.drawable.user_stub);

            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If we have extra options
                    if (getItem(position).hasExtraOptions()) {

                        ArrayList<Option> options = getItem(position).getOptions();
                        mOptions = options;
                        mIsSublist = true;
                        initViews();

                    } else { // Otherwise select only this option

                        // Clears the flag on every row of the current list so exactly one option
                        // ends up selected, then redraws the list to update the check icons.
                        for (int i = 0; i < getCount(); i++) {
                            getItem(i).setSelected(false);
                        }
                        getItem(position).setSelected(true);
                        mSelectedOption = getItem(position);
                        notifyDataSetChanged();
                    }
                }
            });

            return row;
        }
    }
}
