/*
 * Lets any screen on the sliding-menu base act as a shop fragment's gold listener. When the
 * fragment reports a change, the gold kept as a string in preferences is copied into the stored
 * user row, and the menu's player info is redrawn.
 */
package com.cylatra.biod.questagame;

import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.database.UserTable;
import com.cylatra.biod.questagame.fragments.ShopFragment;

/**
 * Base of the screens that host fragments (dashboard, quests, storage, shop, equipment): the side
 * menu and action bar of {@link BaseSlidingActivity}, whose sliding activity already hosts
 * fragments. It refreshes the player's info in the menu when a hosted shop fragment changes the gold.
 */
public class BaseSlidingFragmentActivity extends BaseSlidingActivity implements ShopFragment.GoldUpdateListener {

    /**
     * Shows the stored "gold" in the menu and keeps it in the stored user too, from which the
     * dashboard redraws when the player returns to it.
     */
    @Override
    public void updateUserGold() {
        // The gold is kept as a string. A value that is absent, or a user row that cannot be
        // found, leaves the database untouched.
        String gold = SharedPreferencesUtil.getSharedPreferencesString(this, "gold", null);
        UserInfo user = UserTable.getUser(this);
        if (gold != null && user != null) {
            user.setTotalGold(Long.parseLong(gold));
            UserTable.updateUser(this, user);
        }
        // Runs whether or not the user row was written, so the menu always redraws from what is
        // stored now.
        displayUserInfo();
    }
}
