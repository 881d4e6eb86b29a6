/*
 * Callback reporting that the item at a given position was clicked.
 */
package com.cylatra.biod.questagame.util;

public interface OnItemClickListener {
     void onItemClick(Integer pos);
}
