/*
 * Shows the user's sightings by placing a MySightingFragment in R.id.parent and passing it the
 * launching intent's extras unchanged. The toolbar reuses its menu button as a back arrow that
 * finishes the activity, and hides the OK and new-sighting buttons.
 */
package com.cylatra.biod.questagame;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.cylatra.biod.questagame.my_collection.fragments.MySightingFragment;
import com.cylatra.biod.questagame.util.AppUtil;

public class MySightingsAcvtity extends AppCompatActivity {

    private MySightingFragment mMySightingFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_sighting);

        // The extras may be null when the launcher sets none. The fragment then gets null
        // arguments.
        Bundle bundle = getIntent().getExtras();

        initActionBar(bundle);

        mMySightingFragment = new MySightingFragment();
        mMySightingFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace puts the fragment in R.id.parent. It is not added to the back stack, so back
        // leaves the activity.
        fragmentTransaction.replace(R.id.parent, mMySightingFragment);
        fragmentTransaction.commit();
    }

    private void initActionBar(Bundle bundle) {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Turns on custom display so the toolbar's own title view and buttons are shown, and hides
        // the home icon.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        findViewById(R.id.btn_ok).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.sightings));

        findViewById(R.id.btn_new_sighting).setVisibility(View.GONE);

        ((ImageButton)findViewById(R.id.btn_menu)).setImageResource(R.drawable.back_arrow);
        // The menu button gets the back arrow image and closes this screen instead of opening a
        // menu.
        findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, ALASpeciesActivity.class.getSimpleName());
    }
}
