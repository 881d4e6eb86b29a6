package com.cylatra.biod.questagame.signup;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cylatra.biod.questagame.Constants;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.util.AppUtil;
import com.cylatra.biod.questagame.util.NonSwipeableViewPager;

/**
 * Three-step signup: player name (Step1Fragment), email and password (Step2Fragment), then photo
 * and registration (Step3Fragment). The steps change only through setCurrentTab, and the values
 * entered so far are kept in this activity's public fields for the last step to send.
 */
public class SignupActivity extends AppCompatActivity {
    /**
     * Same code as Step3Fragment's LOCATION_REQUEST, so the forwarded result starts its location
     * fix for the lat/lng sent with the registration.
     */
    private static final int LOCATION_REQUEST = 101;

    /** Values collected by steps 1 and 2, read by step 3. */
    public String email, name, password;
    /** Set by step 1 from the server's name check; step 3 registers only when it is true. */
    public boolean mNameUnique = false;

    private NonSwipeableViewPager mViewPager;
    /** Passed on from LoginActivity when the signup started from a clan QR code. */
    private String mClanId;
    private boolean isFromQR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        mClanId = getIntent().getStringExtra("clan_id");
        isFromQR = getIntent().getBooleanExtra("is_from_qr", false);

        mViewPager = (NonSwipeableViewPager) findViewById(R.id.container);
        // All three steps are kept alive, so step 3 exists to receive the permission results
        // forwarded below while the user is still on an earlier step.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new SignupPagerAdapter(getSupportFragmentManager()));

        // The result is handled by Step3Fragment (see onRequestPermissionsResult).
        ActivityCompat.requestPermissions(this, Constants.LOCATION_PERMS, LOCATION_REQUEST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppUtil.trackAnalyticScreen(this, SignupActivity.class.getSimpleName());
    }

    /**
     * Shows the given step: 0 name, 1 email and password, 2 photo.
     */
    public void setCurrentTab(int tab) {
        mViewPager.setCurrentItem(tab);
    }

    @Override
    public void onBackPressed() {
        // Back on step 2 or 3 returns to the previous step; on step 1 it leaves signup.
        if (mViewPager.getCurrentItem() > 0) {
            setCurrentTab(mViewPager.getCurrentItem() - 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Step3Fragment asks for location, camera and storage permissions through this activity, so
     * the results are passed on to it here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Step3Fragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private class SignupPagerAdapter extends FragmentPagerAdapter {

        SignupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return Step1Fragment.newInstance(mClanId, isFromQR);
                case 1:
                    return new Step2Fragment();
                default:
                    // No clan password reaches this screen; LoginActivity passes only the id.
                    return Step3Fragment.newInstance(mClanId, null, isFromQR);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
