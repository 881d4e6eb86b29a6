/*
 * Callback contract that hands a chosen clan's id, name and list position to a listener.
 */
package com.cylatra.biod.questagame.clans.listeners;

public interface OnClanSelected {
    public void onSelected(String clanId, String clanName, int position);
}
