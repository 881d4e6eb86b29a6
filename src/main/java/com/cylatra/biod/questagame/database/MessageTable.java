/*
 * Static helpers over the Message DAO that keep the local message cache. They write fetched
 * messages, list them newest first, find the newest date so the server is asked only for later
 * ones, count unread messages, mark a message read and wipe the table. Every method reaches the
 * DAO through the shared DatabaseHelper and catches SQLException itself. A failure becomes a
 * neutral result (-1, an empty list, the epoch date or zero) instead of an exception, so a caller
 * must check the return value to notice a failed write.
 */
package com.cylatra.biod.questagame.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;
import com.cylatra.biod.questagame.data.Message;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Holds no state; every call goes through DatabaseHelper.getInstance, which keeps only the
 * application context, so any Context can be passed.
 */
public class MessageTable {

    /**
     * Column names of the Message table used in queries.
     */
    private static final String DTTM = "dttm";
    /**
     * The query builders take raw column names, so these strings must equal the column names
     * stored for Message.
     */
    private static final String READ = "read";

    /**
     * Writes the message keyed by its id, inserting or replacing it, and returns the number of
     * rows changed, or -1 when the write fails.
     */
    public static int createOrUpdateMessage(Context context, Message message) {
        // Stays null when createOrUpdate throws, and that is what selects the -1 result below.
        Dao.CreateOrUpdateStatus createOrUpdateStatus = null;
        try {
            createOrUpdateStatus = DatabaseHelper.getInstance(context).getMessageDao().createOrUpdate(message);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (createOrUpdateStatus != null) {
            // createOrUpdate checks whether the id already exists and then updates or inserts. The
            // count tells how many rows that one statement changed, not which of the two branches
            // ran.
            return createOrUpdateStatus.getNumLinesChanged();
        } else {
            return -1;
        }
    }

    /**
     * Every stored message, newest first. Empty when none is stored or the query fails.
     */
    public static ArrayList<Message> getAllSavedMessages(Context context) {
        ArrayList<Message> messages = new ArrayList<Message>();
        try {
            // orderBy with false sorts descending on dttm. The result is copied into the list made
            // above, so a failed query returns that empty list rather than null.
            messages.addAll(DatabaseHelper.getInstance(context).getMessageDao().queryBuilder()
                    .orderBy(DTTM, false)
                    .query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Date of the newest stored message, so only newer ones need fetching. With nothing stored (or
     * a failed query) it is the start of the epoch, which asks for every message.
     */
    public static Date getMaxDate(Context context) {
        Date maxDate = null;
        try {
            Message newest = DatabaseHelper.getInstance(context).getMessageDao().queryBuilder()
                    .orderBy(DTTM, false)
                    .where().isNotNull(DTTM)
                    .queryForFirst();
            if (newest != null) {
                maxDate = newest.getDttm();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // An empty table or a failed query gives new Date(0), zero milliseconds since the epoch,
        // which is earlier than any stored message date.
        return maxDate != null ? maxDate : new Date(0);
    }

    /**
     * Number of stored messages not yet read; 0 when the query fails.
     */
    public static long unreadCountRow(Context context) {
        long count = 0;
        try {
            Dao<Message, Integer> messageDao = DatabaseHelper.getInstance(context).getMessageDao();
            // countOf only accepts a prepared query that counts, and setCountOf turns this SELECT
            // into SELECT COUNT(*). Without it countOf rejects the query with an
            // IllegalArgumentException.
            count = messageDao.countOf(messageDao.queryBuilder()
                    .setCountOf(true)
                    .where().eq(READ, false)
                    .prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Marks the stored message with the given id as read and returns the number of rows changed
     * (0 when no stored message has that id, -1 when the update fails).
     */
    public static int updateMessageRead(Context context, int messageId) {
        try {
            UpdateBuilder<Message, Integer> updateBuilder = DatabaseHelper.getInstance(context).getMessageDao().updateBuilder();
            // Only the read column is written; every other field of the row keeps its stored
            // value.
            updateBuilder.updateColumnValue(READ, true);
            // idEq matches the table's id column. An id with no row matches nothing, and update
            // then returns 0.
            updateBuilder.where().idEq(messageId);
            return updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Removes every stored message, as on logout.
     */
    public static void clearMessageTable(Context context) {
        try {
            // clearTable deletes the rows but keeps the table, so later writes work without
            // creating it again.
            TableUtils.clearTable(DatabaseHelper.getInstance(context).getConnectionSource(), Message.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
