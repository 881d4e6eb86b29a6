package com.cylatra.biod.questagame.quest.interfaces;

/**
 * Implemented by the screen hosting the quest pages, so a page can ask it to reload the quest
 * lists, for example after a quest was created.
 */
public interface IRefreshData {

    /**
     * Reloads the data shown by the host.
     */
    void onRefresh();
}
