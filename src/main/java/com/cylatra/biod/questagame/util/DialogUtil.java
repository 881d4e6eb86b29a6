/*
 * Shows the app's alert dialogs through AlertDialog.Builder. Each public method first asks canShow
 * whether the Context can still host a window, and returns silently when it cannot. The methods
 * differ only in which title, icon and buttons they set. All of them end with show(), so the
 * dialog appears at once and the caller gets nothing back to dismiss it with.
 */
package com.cylatra.biod.questagame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cylatra.biod.questagame.R;

/**
 * Static helpers for the app's simple alert dialogs. The Context comes first here, unlike the
 * older helpers in {@link AppUtil}. Nothing is shown on an Activity that is already finishing,
 * because a failed request may close its screen before its error arrives.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Returns false when the dialog could not be attached to a live window.
     */
    static boolean canShow(Context context) {
        // A null Context yields false, so every public method becomes a no-op instead of failing
        // inside the builder.
        if (context == null) {
            return false;
        }
        // Only an Activity has a lifecycle to check; any other Context, such as the application
        // Context, is treated as able to show.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isFinishing is true once finish() has been called, and isDestroyed is true once
            // onDestroy has run; either one makes the result false.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Shows a message with a single OK button that just closes the dialog.
     */
    public static void showDialog(Context context, String message) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Shows a titled message with one OK button; the listener may be null.
     */
    public static void showOKDialog(Context context, String title, String message,
                                    DialogInterface.OnClickListener okListener) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .show();
    }

    /**
     * Shows an error with a title and an OK button, with the platform's alert icon.
     */
    public static void showErrorDialog(Context context, String title, String message) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Shows a confirmation with a custom positive label and a Cancel button.
     */
    public static void showDialogWithOkAndCancel(Context context, String title, String message,
                                                 String okLabel,
                                                 DialogInterface.OnClickListener okListener,
                                                 DialogInterface.OnClickListener cancelListener) {
        if (!canShow(context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okLabel, okListener)
                .setNegativeButton(R.string.cancel, cancelListener)
                .show();
    }
}
