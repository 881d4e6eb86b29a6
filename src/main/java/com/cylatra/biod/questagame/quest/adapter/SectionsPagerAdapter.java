/*
 * Supplies the quest screen's pages in fixed order: position 0 is Join, 1 is My quests and 2 is
 * Create. When lockCreateQuest is true the page count drops to two, so position 2 is never
 * requested and the Create page does not appear.
 */
package com.cylatra.biod.questagame.quest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cylatra.biod.questagame.quest.fragments.CreateQuestFragment;
import com.cylatra.biod.questagame.quest.fragments.JoinQuestFragment;
import com.cylatra.biod.questagame.quest.fragments.MyQuestFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private boolean lockCreateQuest;

    public SectionsPagerAdapter(FragmentManager fm, boolean lockCreateQuest) {
        super(fm);
        this.lockCreateQuest = lockCreateQuest;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        switch (position) {
            case 1:
                return MyQuestFragment.newInstance();

            case 2:
                return CreateQuestFragment.newInstance();

            // Covers position 0 and any position not matched above.
            default:
                return JoinQuestFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Takes its value from the flag passed to the constructor.
        return lockCreateQuest ? 2 : 3;
    }
}
