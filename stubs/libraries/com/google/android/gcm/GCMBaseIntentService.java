/* Stand-in for Google Cloud Messaging's GCMBaseIntentService (com.google.android.gcm, not served here): hands push intents to the app's callbacks. */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the intents Google's push service would send (registration results from the stand-in
 * {@link GCMRegistrar}, push messages from whoever plays the push service) and passes each to the
 * matching callback; a registration id is kept for {@link GCMRegistrar#getRegistrationId}.
 */
public abstract class GCMBaseIntentService extends IntentService {

    /** A push message; its extras are the message's data. */
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    /** A registration result: extra "registration_id", "unregistered" or "error". */
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    /** @param senderIds the project ids whose messages this service receives */
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        if (ACTION_RECEIVE.equals(intent.getAction())) {
            // Every message reaches onMessage in this stub; the library hands one whose
            // message_type extra is deleted_messages to onDeletedMessages instead.
            onMessage(context, intent);
        } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            String unregistered = intent.getStringExtra("unregistered");
            String error = intent.getStringExtra("error");
            if (registrationId != null) {
                GCMRegistrar.setRegistrationId(context, registrationId);
                onRegistered(context, registrationId);
            } else if (unregistered != null) {
                GCMRegistrar.setRegistrationId(context, "");
                onUnregistered(context, unregistered);
            } else if (error != null) {
                // Errors go straight to onError here; for SERVICE_NOT_AVAILABLE the library calls
                // onRecoverableError and retries with backoff.
                onError(context, error);
            }
        }
    }

    /** A registration or unregistration failed with this error id. */
    protected abstract void onError(Context context, String errorId);

    /** A push message arrived. */
    protected abstract void onMessage(Context context, Intent intent);

    /** The device was registered under this id. */
    protected abstract void onRegistered(Context context, String registrationId);

    /** The device's registration with this id was dropped. */
    protected abstract void onUnregistered(Context context, String registrationId);
}
