/*
 * Stand-in for the Branch deep-linking SDK: the real SDK needs Branch's link server, which can't be had
 * here. A session hands the listener the query parameters of the link that opened the activity (the
 * data a Branch link carries), or {"+clicked_branch_link": false} when the activity was not opened by
 * a link.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static final String TAG = "Branch";

    private static Branch instance;

    private static boolean logging;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static void enableLogging() {
        logging = true;
    }

    /**
     * The context is ignored and no Branch key is read, whereas the SDK reads its key from the
     * app's manifest through it.
     */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public static class InitSessionBuilder {

        private final Activity activity;

        private BranchReferralInitListener callback;

        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            final JSONObject params = new JSONObject();
            try {
                if (data != null && data.isHierarchical() && !data.getQueryParameterNames().isEmpty()) {
                    for (String name : data.getQueryParameterNames()) {
                        params.put(name, data.getQueryParameter(name));
                    }
                    params.put("+clicked_branch_link", true);
                } else {
                    params.put("+clicked_branch_link", false);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (logging) {
                Log.d(TAG, "session params: " + params);
            }
            if (callback != null) {
                final BranchReferralInitListener listener = callback;
                // The error is always null, since nothing is fetched from a server; the SDK passes
                // a BranchError when its request fails.
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, null));
            }
        }

        public void reInit() {
            if (data == null && activity.getIntent() != null) {
                data = activity.getIntent().getData();
            }
            init();
        }
    }
}
