/*
 * Opens the app's single SQLite file through ORMLite and hands out one cached DAO per stored type.
 * Callers first get the process-wide helper from getInstance, then ask it for the DAO they need.
 * The DAOs are built lazily under the helper's lock and reused afterwards. On first open onCreate
 * builds every table. When the version goes up, onUpgrade drops them all in reverse dependency
 * order and runs onCreate again, so no stored row survives an upgrade.
 */
package com.cylatra.biod.questagame.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.cylatra.biod.questagame.data.Category;
import com.cylatra.biod.questagame.data.Image;
import com.cylatra.biod.questagame.data.Message;
import com.cylatra.biod.questagame.data.SaveSighting;
import com.cylatra.biod.questagame.data.ShopItem;
import com.cylatra.biod.questagame.data.UserInfo;
import com.cylatra.biod.questagame.data.UserShopItem;

import java.sql.SQLException;

/**
 * The app's local database, one instance per process. It holds the logged-in user with the
 * current transport and equipment (and their shop items and images), the user's categories,
 * sightings saved for later submission and the cached messages. The DAOs are made on first use
 * and kept.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * SQLiteOpenHelper opens or creates the file by this name in the app's database directory.
     */
    private static final String DATABASE_NAME = "questagame.db";
    /**
     * Raising the version drops every table and creates them again on the next open, so the
     * local cache is rebuilt from the server.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Null until the first getInstance call; it is only read and written under the class lock that
     * getInstance takes.
     */
    private static DatabaseHelper sInstance;

    /**
     * Each cached DAO stays null until its getter first runs. The getters are synchronized on this
     * helper, so two threads asking at once receive the same object.
     */
    private Dao<UserInfo, Long> mUserDao;
    private Dao<Image, Integer> mImageDao;
    private Dao<ShopItem, Integer> mShopDao;
    private Dao<UserShopItem, Integer> mUserShopDao;
    private Dao<Category, Integer> mCategoryDao;
    private Dao<SaveSighting, Integer> mSaveSightingDao;
    private Dao<Message, Integer> mMessageDao;

    private DatabaseHelper(Context context) {
        // A null cursor factory gives SQLite's default cursors. SQLiteOpenHelper compares the
        // version passed here with the one stored in the file to choose between onCreate and
        // onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns the shared helper, made on the first call from the application context so that no
     * activity is kept alive by it.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The check and the assignment both run under the class lock, so concurrent first calls
        // build only one helper.
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Creates every table. Referenced tables come before the tables that point at them.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Image.class);
            TableUtils.createTable(connectionSource, ShopItem.class);
            TableUtils.createTable(connectionSource, UserShopItem.class);
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, Category.class);
            TableUtils.createTable(connectionSource, SaveSighting.class);
            TableUtils.createTable(connectionSource, Message.class);
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so the failure is rethrown unchecked.
            // SQLiteOpenHelper runs onCreate inside a transaction, and throwing rolls it back, so
            // the open fails instead of leaving a file with only some of the tables.
            Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops all tables and creates them anew; everything stored is a copy of server data or a
     * short-lived offline sighting.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Tables that point at others are dropped first, the reverse of the order in onCreate.
            // The true flag ignores errors, so a table that is already missing does not stop the
            // upgrade.
            TableUtils.dropTable(connectionSource, Message.class, true);
            TableUtils.dropTable(connectionSource, SaveSighting.class, true);
            TableUtils.dropTable(connectionSource, Category.class, true);
            TableUtils.dropTable(connectionSource, UserInfo.class, true);
            TableUtils.dropTable(connectionSource, UserShopItem.class, true);
            TableUtils.dropTable(connectionSource, ShopItem.class, true);
            TableUtils.dropTable(connectionSource, Image.class, true);
            // Rebuilding through onCreate keeps one table list and one order for both a fresh
            // install and an upgrade.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * getDao is the ORMLite helper's own lookup, and keeping its result saves that lookup on later
     * calls. If building the DAO throws, the field stays null and the next call tries again.
     */
    public synchronized Dao<UserInfo, Long> getUserDao() throws SQLException {
        if (mUserDao == null) {
            mUserDao = getDao(UserInfo.class);
        }
        return mUserDao;
    }

    public synchronized Dao<Image, Integer> getImageDao() throws SQLException {
        if (mImageDao == null) {
            mImageDao = getDao(Image.class);
        }
        return mImageDao;
    }

    public synchronized Dao<ShopItem, Integer> getShopDao() throws SQLException {
        if (mShopDao == null) {
            mShopDao = getDao(ShopItem.class);
        }
        return mShopDao;
    }

    public synchronized Dao<UserShopItem, Integer> getUserShopDao() throws SQLException {
        if (mUserShopDao == null) {
            mUserShopDao = getDao(UserShopItem.class);
        }
        return mUserShopDao;
    }

    public synchronized Dao<Category, Integer> getCategoryDao() throws SQLException {
        if (mCategoryDao == null) {
            mCategoryDao = getDao(Category.class);
        }
        return mCategoryDao;
    }

    public synchronized Dao<SaveSighting, Integer> getSaveSightingDao() throws SQLException {
        if (mSaveSightingDao == null) {
            mSaveSightingDao = getDao(SaveSighting.class);
        }
        return mSaveSightingDao;
    }

    public synchronized Dao<Message, Integer> getMessageDao() throws SQLException {
        if (mMessageDao == null) {
            mMessageDao = getDao(Message.class);
        }
        return mMessageDao;
    }
}
