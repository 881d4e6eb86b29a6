/*
 * Holds three server-supplied config strings: a splash image, a login banner and game category
 * ids. It saves them to, and reads them back from, the app's default SharedPreferences. saveConfig
 * writes the instance fields under the private key constants. The static getters read single
 * stored keys, and getConfig rebuilds a whole Config from all three.
 */
package com.cylatra.biod.questagame.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Field visibility ANY lets Jackson bind the private fields directly, so the JSON keys must match
 * the field names (splash_image, login_banner, game_category_ids).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class Config {

    private static final String SPLASH_IMAGE = "splash_image";
    private static final String LOGIN_BANNER = "login_banner";
    private static final String GAME_CATEGORY_IDS = "game_category_ids";

    private String splash_image;
    private String login_banner;
    private String game_category_ids;

    public Config(){

    }

    /**
     * The third argument is stored in game_category_ids.
     */
    public Config(String splash_image, String login_banner, String game_categories) {
        this.splash_image = splash_image;
        this.login_banner = login_banner;
        this.game_category_ids = game_categories;
    }

    /**
     * Static, so it returns the stored preference rather than any instance's field; it gives null
     * if nothing was saved under the key.
     */
    public static String getSplashImage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(SPLASH_IMAGE, null);
    }

    public void setSplashImage(String splash_image) {
        this.splash_image = splash_image;
    }

    public static String getLoginBanner(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString(LOGIN_BANNER, null);
    }

    public void setLoginBanner(String login_banner) {
        this.login_banner = login_banner;
    }


    public void setGame_categoryIds(String game_category_ids) {
        this.game_category_ids = game_category_ids;
    }

    /**
     * commit writes synchronously and blocks until stored. A null field passed to putString
     * removes that key rather than storing a value.
     */
    public void saveConfig(Context context){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefEditor = sharedPreferences.edit();

        prefEditor.putString(SPLASH_IMAGE, splash_image);
        prefEditor.putString(LOGIN_BANNER, login_banner);
        prefEditor.putString(GAME_CATEGORY_IDS, game_category_ids);
        prefEditor.commit();
    }

    /**
     * Any key never saved comes back as null in the new Config.
     */
    public static Config getConfig(Context context){

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String splashImage=sharedPreferences.getString(SPLASH_IMAGE, null);
        String loginBanner = sharedPreferences.getString(LOGIN_BANNER, null);
        String gameCategories = sharedPreferences.getString(GAME_CATEGORY_IDS, null);

        Config config = new Config(splashImage,loginBanner,gameCategories);
        return config;
    }
}
