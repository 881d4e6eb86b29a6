/*
 * Runs three read queries on the category DAO from DatabaseHelper. Each one catches SQLException
 * and prints it, so callers never see an exception. They report "nothing" differently: two return
 * an empty list, while getAddedCategories returns null.
 */
package com.cylatra.biod.questagame.database;

import android.content.Context;

import com.cylatra.biod.questagame.data.Category;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CategoriesTable {

    /**
     * Every stored category, in table order. An empty list when none is stored or the query
     * fails, so callers can loop over it directly.
     */
    public static List<Category> getAllCategories(Context context) {
        ArrayList<Category> categories = new ArrayList<Category>();
        try {
            categories.addAll(DatabaseHelper.getInstance(context).getCategoryDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * The categories the user has added, marked by the "added" column. Returns null when the user
     * has added none or the query fails, so callers only test for null before taking the first.
     */
    public static List<Category> getAddedCategories(Context context) {
        List<Category> categories = null;
        try {
            // queryForEq compares the column named "added" with true. The string must match the
            // column name that Category declares.
            categories = DatabaseHelper.getInstance(context).getCategoryDao().queryForEq("added", true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (categories == null || categories.isEmpty()) {
            return null;
        }
        return categories;
    }

    /**
     * The categories of the new category set, those with a version above 0 (version stays 0 for
     * categories of the old set), ordered by their sort_value. An empty list when there are none
     * or the query fails.
     */
    public static List<Category> getNewCategories(Context context) {
        ArrayList<Category> categories = new ArrayList<Category>();
        try {
            // orderBy and where act on the same builder, so the rows are filtered to version
            // greater than 0 and sorted in ascending sort_value order.
            categories.addAll(DatabaseHelper.getInstance(context).getCategoryDao().queryBuilder()
                    .orderBy("sort_value", true)
                    .where().gt("version", 0)
                    .query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return categories;
    }
}
