/*
 * Stores sightings on the device as SaveSighting rows, using the DAO from the DatabaseHelper
 * singleton. Each row holds a JSON copy of a Sighting, its id and a submit time.
 * getAllSavedSightings parses every row back into a Sighting. While it reads, it also deletes any
 * row whose submit time is at least 15 days old, so a read can shrink the table. SQL and parse
 * errors are caught and printed rather than thrown, and show up only through the return values.
 */
package com.cylatra.biod.questagame.database;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.cylatra.biod.questagame.data.SaveSighting;
import com.cylatra.biod.questagame.data.Sighting;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class SaveSightingTable {
    /**
     * Inserts or updates the row keyed by the SaveSighting's id and returns the number of rows
     * changed. It returns -1 when the DAO call threw, because the status then stays null.
     */
    public static int createOrUpdateCategory(Context context, SaveSighting saveSighting){
        Dao.CreateOrUpdateStatus createOrUpdateStatus = null;
        try {
            createOrUpdateStatus = DatabaseHelper.getInstance(context).getSaveSightingDao().createOrUpdate(saveSighting);
        } catch (SQLException e) {

        }
        if (createOrUpdateStatus != null) {
            return createOrUpdateStatus.getNumLinesChanged();
        }else {
            return -1;
        }

    }
    public static int deleteSavedSighting(Context context, int sightingId){
        int queryResult = 0;
        try {
            DeleteBuilder<SaveSighting, Integer> deleteBuilder = DatabaseHelper.getInstance(context).getSaveSightingDao().deleteBuilder();
            // Matches on the id column, so the result counts rows removed: 1 for a stored id, and
            // 0 for an unknown id or when the delete throws.
            deleteBuilder.where().eq("id",sightingId);
            queryResult = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return queryResult;

    }
    public static ArrayList<Sighting> getAllSavedSightings(Context context){
        List<SaveSighting> savedSightings = null;
        try {
            savedSightings = DatabaseHelper.getInstance(context).getSaveSightingDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return parseLocalSighting(context, savedSightings);

    }
    private static ArrayList<Sighting> parseLocalSighting(Context context,List<SaveSighting> localSearchResultSightings){
        ArrayList<Sighting> sightingList = new ArrayList<Sighting>();
        ObjectMapper objectMapper = new ObjectMapper();
        // Lets the stored JSON carry fields that Sighting does not declare without failing the
        // parse.
        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        for (int i = 0; i < localSearchResultSightings.size(); i++) {

            boolean isDateExpired = false;
            Sighting sighting = null;
            try {
                sighting = objectMapper.readValue(localSearchResultSightings.get(i).getSighting(),Sighting.class);
                // The parsed Sighting takes the row's id, which is the key deleteSavedSighting
                // later matches on.
                sighting.setId(localSearchResultSightings.get(i).getId());
                Date date = localSearchResultSightings.get(i).getSubmit_timestamp();
                // An expired row is deleted here during the read and kept out of the returned
                // list.
                isDateExpired = removeOUTOFDateSightings(context, localSearchResultSightings.get(i).getId(), date);

            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!isDateExpired){
                sightingList.add(sighting);
            }


            Log.d("Site Added to list", localSearchResultSightings.toString());
        }
        return sightingList;
    }
    // Deletes the saved sighting once it is 15 days old or older.
    private static boolean removeOUTOFDateSightings(Context context, int sightingID,Date submit_date){
        Date currentDate = new Date();
        // Elapsed time in milliseconds; 15 days × 86,400,000 ms gives the 1296000000 threshold. A
        // submit time in the future gives a negative diff, so that row is kept.
        long diff = currentDate.getTime() - submit_date.getTime();
        if (diff >= 1296000000) {
            deleteSavedSighting(context, sightingID);
            return true;
        }else {
            return false;
        }

    }
}
