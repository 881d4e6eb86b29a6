/*
 * Handles Google Cloud Messaging callbacks for the app. onRegistered stores the registration id in
 * shared preferences under "registration_token", while onError and onUnregistered only log.
 * onMessage acts only on the RECEIVE action: it reads the alert, type and param extras, picks the
 * screen to open from type, wraps it in a PendingIntent and posts a notification whose text is the
 * alert. On Android 8 and later it creates the notification channel before building the
 * notification.
 */
package com.cylatra.biod.questagame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.cylatra.biod.questagame.my_collection.StorageActivity;

public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Shared by the channel creation and the notification builder, so both use the same id.
	 */
	private static final String CHANNEL_ID = "questagame";

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onError(Context context, String errorId) {
		Log.d("GCMIntentService", "******* RECIEVED A ERROR MESSAGE");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d("GCMIntentService", "***** RECIEVED A Message");
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			String alert = intent.getStringExtra("alert");
			String type = intent.getStringExtra("type");
			String param = intent.getStringExtra("param");
			if (Preferences.DEBUG)
				Log.d("GCMIntentService", "******Type: " + type + " alert: "
						+ alert + " param: " + param);

			Intent notificationIntent;
			// Any type containing "sighting", such as "new_sighting", opens the storage screen
			// with show_given_pos_tab set. Every other type opens the gold history.
			if (type.contains("sighting")) {
				notificationIntent = new Intent(context, StorageActivity.class);
				notificationIntent.putExtra("show_given_pos_tab", true);
			} else {
				notificationIntent = new Intent(context,
						GoldHistoryActivity.class);
			}

			PendingIntent pi = PendingIntent.getActivity(context, 0,
					notificationIntent, PendingIntent.FLAG_IMMUTABLE);

			NotificationManager mNM = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Since Android 8 a notification shows only on a channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating a channel whose id already exists does not add a second one, so running
				// this on every message keeps a single channel.
				mNM.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "QuestaGame",
						NotificationManager.IMPORTANCE_DEFAULT));
			}
			NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL_ID);
			b.setSmallIcon(R.drawable.ic_launcher).setTicker("QuestaGame: " + alert)
					.setWhen(System.currentTimeMillis())
					.setContentIntent(pi).setDefaults((NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE))
					.setContentTitle("QuestaGame").setContentText(alert)
					.setNumber(1);

			// The notification id is fixed at 0, so each new message replaces the one already
			// shown instead of stacking.
			mNM.notify(0, b.build());
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.d("GCMIntentService", "****GCMId received");
		// Saved under "registration_token" through the application context, so other parts of the
		// app can read it later.
		SharedPreferencesUtil.putSharedPreferencesString(getApplicationContext(), "registration_token", registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.d("GCMIntentService", "****GCM unregistered successfully: ");
		Log.d("GCMIntentService", "****arg1: " + registrationId);
	}

}
