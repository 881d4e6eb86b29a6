/*
 * Persists one user profile and the objects it points to: the current transport and equipment
 * entries, their shop items, those items' images and the user's categories. addUser writes only
 * when the user table is empty. updateUser rewrites the nested objects and the existing user row.
 * getUser reads the first user row back, refreshes each nested object from its own table, then
 * attaches the categories whose user_id matches. clearAll empties all five tables. Every method
 * catches SQLException and prints it, so callers see at most a null or partly loaded result.
 */
package com.cylatra.biod.questagame.database;

import android.content.Context;

import com.j256.ormlite.table.TableUtils;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.data.UserShopItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserTable {

    public static void addUser(Context context, UserInfo userInfo){
        try {
            // Writes only when no user row exists; with any row present the whole call does
            // nothing.
            if(DatabaseHelper.getInstance(context).getUserDao().countOf() == 0){
                // Saves in dependency order: images, then the shop items that hold them, then the
                // transport and equipment entries that hold those, then the user, then the
                // categories that point back at the user.
                DatabaseHelper.getInstance(context).getImageDao().createOrUpdate(userInfo.getCurrentTransport().getShop().getImage());
                DatabaseHelper.getInstance(context).getImageDao().createOrUpdate(userInfo.getCurrentEquipment().getShop().getImage());
                DatabaseHelper.getInstance(context).getShopDao().createOrUpdate(userInfo.getCurrentEquipment().getShop());
                DatabaseHelper.getInstance(context).getShopDao().createOrUpdate(userInfo.getCurrentTransport().getShop());
                DatabaseHelper.getInstance(context).getUserShopDao().createOrUpdate(userInfo.getCurrentEquipment());
                DatabaseHelper.getInstance(context).getUserShopDao().createOrUpdate(userInfo.getCurrentTransport());
                DatabaseHelper.getInstance(context).getUserDao().create(userInfo);
                if(userInfo.getCategories() != null){
                    for(int i = 0; i<userInfo.getCategories().size(); i++){
                        // Each category is linked to the user before it is saved, which happens
                        // after the user row is created; getUser later finds categories by this
                        // link.
                        userInfo.getCategories().get(i).setUserInfo(userInfo);
                        DatabaseHelper.getInstance(context).getCategoryDao().createOrUpdate(userInfo.getCategories().get(i));
                    }
                }

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public static void updateUser(Context context,UserInfo userInfo){

        try {
            DatabaseHelper.getInstance(context).getImageDao().createOrUpdate(userInfo.getCurrentTransport().getShop().getImage());
            DatabaseHelper.getInstance(context).getImageDao().createOrUpdate(userInfo.getCurrentEquipment().getShop().getImage());
            DatabaseHelper.getInstance(context).getShopDao().createOrUpdate(userInfo.getCurrentEquipment().getShop());
            DatabaseHelper.getInstance(context).getShopDao().createOrUpdate(userInfo.getCurrentTransport().getShop());
            DatabaseHelper.getInstance(context).getUserShopDao().createOrUpdate(userInfo.getCurrentEquipment());
            DatabaseHelper.getInstance(context).getUserShopDao().createOrUpdate(userInfo.getCurrentTransport());
            if(userInfo.getCategories() != null){
                for(int i = 0; i<userInfo.getCategories().size(); i++){
                    // Unlike addUser, this saves categories as given without setting their user
                    // link, so each relies on the link it already carries.
                    DatabaseHelper.getInstance(context).getCategoryDao().createOrUpdate(userInfo.getCategories().get(i));
                }
            }
            // update only changes an existing row matched by id and never inserts, so the user is
            // persisted only if addUser ran earlier.
            DatabaseHelper.getInstance(context).getUserDao().update(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static UserInfo getUser(Context context){
        UserInfo userInfo = null;
        try {
            List<UserInfo> infoList = DatabaseHelper.getInstance(context).getUserDao().queryForAll();
            if(infoList != null && !infoList.isEmpty()){
                // Only the first row is used; with no rows, userInfo stays null and null is
                // returned.
                userInfo = infoList.get(0);
            }
            if(userInfo != null){
                // refresh reloads each nested object from its own table by id. The entries are
                // refreshed before their shop items, and the shop items before their images,
                // because each is reached through the one before it.
                DatabaseHelper.getInstance(context).getUserShopDao().refresh(userInfo.getCurrentTransport());
                DatabaseHelper.getInstance(context).getUserShopDao().refresh(userInfo.getCurrentEquipment());
                DatabaseHelper.getInstance(context).getShopDao().refresh(userInfo.getCurrentEquipment().getShop());
                DatabaseHelper.getInstance(context).getShopDao().refresh(userInfo.getCurrentTransport().getShop());
                DatabaseHelper.getInstance(context).getImageDao().refresh(userInfo.getCurrentTransport().getShop().getImage());
                DatabaseHelper.getInstance(context).getImageDao().refresh(userInfo.getCurrentEquipment().getShop().getImage());

                HashMap<String, Object> hashMap = new HashMap<>();
                // Finds categories whose user_id column equals this user's id, the link that
                // addUser sets.
                hashMap.put("user_id", userInfo.getId());

                List<Category> categories = DatabaseHelper.getInstance(context).getCategoryDao().queryForFieldValues(hashMap);
                ArrayList<Category> categoryArrayList = new ArrayList<>();
                categoryArrayList.addAll(categories);
                userInfo.setCategories(categoryArrayList);
                // Every user loaded from the database is returned with success set to 1.
                userInfo.setSuccess(1);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    public static void clearAll(Context context){
        try {
            // Tables are cleared one call at a time, so an exception skips every table after the
            // one that failed.
            TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), Image.class);
            TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), ShopItem.class);
            TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), UserShopItem.class);
            TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), Category.class);
            TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), UserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
