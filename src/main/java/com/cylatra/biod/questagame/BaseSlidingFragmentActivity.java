package com.cylatra.biod.questagame;

import com.cylatra.biod.questagame.fragments.ShopFragment;

/**
 * Base of the screens that host fragments (dashboard, quests, storage, shop, equipment): the side
 * menu and action bar of {@link BaseSlidingActivity}, whose sliding activity already hosts
 * fragments. It refreshes the player's info in the menu when a hosted shop fragment changes the gold.
 */
public class BaseSlidingFragmentActivity extends BaseSlidingActivity implements ShopFragment.GoldUpdateListener {

    @Override
    public void updateUserGold() {
        displayUserInfo();
    }
}
