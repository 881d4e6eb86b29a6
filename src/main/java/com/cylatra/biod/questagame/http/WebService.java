/*
 * Sends the app's HTTP calls through AndroidNetworking and reports each outcome to a
 * caller-supplied ResponseHandler. sendRequest and sendMultiPartRequest append a relative path to
 * BASE_URL, add fixed client headers and an X-AUTH-KEY taken from STATIC_AUTH_KEY or from the key
 * stored in shared preferences, and copy a Bundle of strings into query, body or multipart fields.
 * The two BEE methods and sendRequestToUrl take an absolute URL instead. Every method builds its
 * own listener of the same shape: a non-null body other than the text "null" goes to onSuccess and
 * anything else goes to onFailure. An error body containing "Not Authorized" also closes the
 * calling activity and opens LoginActivity.
 */
package com.cylatra.biod.questagame.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.cylatra.biod.questagame.LoginActivity;
import com.cylatra.biod.questagame.Preferences;
import com.cylatra.biod.questagame.R;
import com.cylatra.biod.questagame.SharedPreferencesUtil;
import com.cylatra.biod.questagame.util.AppUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * All members are static. The only state is the two public static fields, which sendRequest and
 * sendMultiPartRequest read while building each request, so a change affects only calls made after
 * it.
 */
public class WebService {

    private static final String TAG = "WebService";
    // When set, takes precedence over the stored auth key for server requests
    public static String STATIC_AUTH_KEY = null;
    // The game server's address; tests and the start command point it at the local stand-in
    public static String BASE_URL = "https://api.service.example";

    /**
     * requestType must be exactly "get", "post", "put" or "delete", and the match is
     * case-sensitive. Any other value builds nothing, so responseHandler is never called. url is
     * appended to BASE_URL unchanged, so "/api/login" becomes the base followed by that path. Only
     * "get" puts params into the query string; the other three send them as form body fields.
     */
    public static void sendRequest(final Context context, final String requestType, final String url, final Bundle params, final WebService.ResponseHandler responseHandler) {

        // A new client with 60-second connect, read and write timeouts is built on each call and
        // attached to whichever request the branch below builds.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

      // Maps outcomes for every branch. A body counts as success unless it is null or the
      // four-character text "null"; either of those becomes a failure carrying the
      // R.string.error_uncaught message.
      final StringRequestListener stringRequestListener = new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                if (response != null && !"null".equals(response)) {
                    responseHandler.onSuccess(response);
                } else {
                    // The exception carries no message or cause, so callers have to read the
                    // second argument for the reason.
                    responseHandler.onFailure(new RuntimeException(), context.getResources().getString(R.string.error_uncaught));
                }
            }
            @Override
            public void onError(ANError error) {
                // The full error object is logged only in debug builds.
                if (Preferences.DEBUG)
                    Log.d(TAG, "Error-Content: " + error);
                // The body is checked for null before the substring test because an error may
                // arrive with no body.
                String response = error.getErrorBody();
                // The test is a case-sensitive substring match, so a body such as {"error":"Not
                // Authorized"} triggers it. After the redirect, onFailure is still called below.
                if (response != null && response.contains("Not Authorized")) {
                    // Finishing an Activity context removes it from the back stack, so pressing
                    // back on the login screen does not return to it.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    final Intent intent = new Intent(context, LoginActivity.class);
                    // Android throws if an activity is started from a non-Activity context, such
                    // as the application context, without FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
                // The text passed to onFailure comes from AppUtil.parseErrorResponse, given the
                // body (which may be null here) and the error.
                String parserErrorResponse = AppUtil.parseErrorResponse(context, response, error);
                responseHandler.onFailure(new Exception(), parserErrorResponse);
            }
        };

        // The comparison is case-sensitive, so "GET" falls through every branch.
        if ("get".equals(requestType)) {
            final String fulURL = BASE_URL + url;
            final ANRequest.GetRequestBuilder getRequestBuilder = AndroidNetworking.get(fulURL);
            // At this step the stored key is attached only for paths that do not contain
            // /api/login.
            if (!url.contains("/api/login")) {
                String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
                if (authString != null) {
                    getRequestBuilder.addHeaders("X-AUTH-KEY", authString);
                }
            }
            // Sent as the text "20" on every request this class builds, except the one from
            // sendRequestToUrl.
            getRequestBuilder.addHeaders("X-APP-VERSION", String.valueOf(20));
            getRequestBuilder.addHeaders("user-agent", "android");
            getRequestBuilder.addHeaders("requested-device", "android");
            // The key is read again for the precedence step below and for the debug line.
            String xAuthKey = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);

            if (Preferences.DEBUG) {
                // The debug line records only whether a key exists, not its value.
                Log.d("Auth Key==>", xAuthKey != null ? "present" : " ");
            }

            // At this step STATIC_AUTH_KEY takes priority over the stored key. If both are null,
            // nothing is added here.
            if (STATIC_AUTH_KEY != null) {
                getRequestBuilder.addHeaders("X-AUTH-KEY", STATIC_AUTH_KEY);
            } else if (xAuthKey != null) {
                getRequestBuilder.addHeaders("X-AUTH-KEY", xAuthKey);
            }
            // This URL line is logged whether or not Preferences.DEBUG is set.
            Log.d(TAG, "URL: " + fulURL);
            // A null Bundle sends no parameters. Each value is read with getString, so an entry
            // stored as a non-String type reads back as null.
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.getString(key);
                    // For example, a Bundle holding page="2" adds ?page=2 to the request URL.
                    getRequestBuilder.addQueryParameter(key, value);
                }
            }
            getRequestBuilder.setPriority(Priority.MEDIUM);
            // The per-call client has to be set before build() for the 60-second timeouts to
            // apply.
            getRequestBuilder.setOkHttpClient(okHttpClient);
            // getAsString sends the request asynchronously, so sendRequest returns before either
            // listener method runs.
            getRequestBuilder.build().getAsString(stringRequestListener);
        } else if ("post".equals(requestType)) {
            String fullUrl = BASE_URL + url;
            ANRequest.PostRequestBuilder postRequestBuilder = AndroidNetworking.post(fullUrl);
            postRequestBuilder.addHeaders("X-APP-VERSION", String.valueOf(20));
            postRequestBuilder.addHeaders("user-agent", "android");
            postRequestBuilder.addHeaders("requested-device", "android");
            if (!url.contains("/api/login")) {
                String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
                if (authString != null) {
                    postRequestBuilder.addHeaders("X-AUTH-KEY", authString);
                }
            }
            String xAuthKey = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);

            if (Preferences.DEBUG) {
                Log.d("Auth Key==>", xAuthKey != null ? "present" : " ");
            }

            if (STATIC_AUTH_KEY != null) {
                postRequestBuilder.addHeaders("X-AUTH-KEY", STATIC_AUTH_KEY);
            } else if (xAuthKey != null) {
                postRequestBuilder.addHeaders("X-AUTH-KEY", xAuthKey);
            }
            Log.d(TAG, "URL: " + fullUrl);
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.getString(key);
                    // These are sent as body fields rather than query parameters, so they do not
                    // appear in the logged URL.
                    postRequestBuilder.addBodyParameter(key, value);
                }
            }
            postRequestBuilder.setPriority(Priority.MEDIUM);
            postRequestBuilder.setOkHttpClient(okHttpClient);
            postRequestBuilder.build().getAsString(stringRequestListener);
        } else if ("put".equals(requestType)) {
            String fullUrl = BASE_URL + url;
            ANRequest.PostRequestBuilder putRequestBuilder = AndroidNetworking.put(fullUrl);
            putRequestBuilder.addHeaders("X-APP-VERSION", String.valueOf(20));
            putRequestBuilder.addHeaders("user-agent", "android");
            putRequestBuilder.addHeaders("requested-device", "android");
            if (!url.contains("/api/login")) {
                String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
                if (authString != null) {
                    putRequestBuilder.addHeaders("X-AUTH-KEY", authString);
                }
            }
            String xAuthKey = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);

            if (Preferences.DEBUG) {
                Log.d("Auth Key==>", xAuthKey != null ? "present" : " ");
            }

            if (STATIC_AUTH_KEY != null) {
                putRequestBuilder.addHeaders("X-AUTH-KEY", STATIC_AUTH_KEY);
            } else if (xAuthKey != null) {
                putRequestBuilder.addHeaders("X-AUTH-KEY", xAuthKey);
            }
            Log.d(TAG, "URL: " + fullUrl);
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.getString(key);
                    putRequestBuilder.addBodyParameter(key, value);
                }
            }
            putRequestBuilder.setPriority(Priority.MEDIUM);
            putRequestBuilder.setOkHttpClient(okHttpClient);
            putRequestBuilder.build().getAsString(stringRequestListener);
        } else if ("delete".equals(requestType)) {
            final String fulURL = BASE_URL + url;
            ANRequest.PostRequestBuilder deleteRequestBuilder = AndroidNetworking.delete(fulURL);
            deleteRequestBuilder.addHeaders("X-APP-VERSION", String.valueOf(20));
            deleteRequestBuilder.addHeaders("user-agent", "android");
            deleteRequestBuilder.addHeaders("requested-device", "android");
            if (!url.contains("/api/login")) {
                String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
                if (authString != null) {
                    deleteRequestBuilder.addHeaders("X-AUTH-KEY", authString);
                }
            }
            String xAuthKey = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
            if (Preferences.DEBUG) {
                Log.d("Auth Key==>", xAuthKey != null ? "present" : " ");
            }
            if (STATIC_AUTH_KEY != null) {
                deleteRequestBuilder.addHeaders("X-AUTH-KEY", STATIC_AUTH_KEY);
            } else if (xAuthKey != null) {
                deleteRequestBuilder.addHeaders("X-AUTH-KEY", xAuthKey);
            }
            Log.d(TAG, "URL: " + fulURL);
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.getString(key);
                    deleteRequestBuilder.addBodyParameter(key, value);
                }
            }
            deleteRequestBuilder.setPriority(Priority.MEDIUM);
            deleteRequestBuilder.setOkHttpClient(okHttpClient);
            deleteRequestBuilder.build().getAsString(stringRequestListener);
        }
    }

    /**
     * Sends text fields and files in one multipart request to BASE_URL plus url. files maps each
     * part name to a file path string. Unlike sendRequest, no requested-device header is added,
     * and the timeouts are 240 seconds instead of 60.
     */
    public static void sendMultiPartRequest(final Context context, final String requestType, final String url, final Bundle params, final Bundle files, final WebService.ResponseHandler responseHandler) {

        // Four times sendRequest's timeout, applied to each of connect, read and write.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(240, TimeUnit.SECONDS)
                .readTimeout(240, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .build();

        final StringRequestListener stringRequestListener = new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                if (response != null && !"null".equals(response)) {
                    responseHandler.onSuccess(response);
                } else {
                    responseHandler.onFailure(new RuntimeException(), context.getResources().getString(R.string.error_uncaught));
                }
            }

            @Override
            public void onError(ANError error) {
                if (Preferences.DEBUG)
                    Log.d(TAG, "Error-Content: " + error);
                String response = error.getErrorBody();
                // Uses the same login redirect as sendRequest's listener, after which onFailure is
                // still called.
                if (response != null && response.contains("Not Authorized")) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    final Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                String parserErrorResponse = AppUtil.parseErrorResponse(context, response, error);
                responseHandler.onFailure(new Exception(), parserErrorResponse);
            }
        };

        final String fulURL = BASE_URL + url;
        // upload() returns a multipart builder; the text and file parts are added to it below.
        final ANRequest.MultiPartBuilder anMultipart = AndroidNetworking.upload(fulURL);
        anMultipart.addHeaders("X-APP-VERSION", String.valueOf(20));
        anMultipart.addHeaders("user-agent", "android");

        if (!url.contains("/api/login")) {
            String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
            if (authString != null) {
                anMultipart.addHeaders("X-AUTH-KEY", authString);
            }
        }
        String xAuthKey = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);

        if (Preferences.DEBUG) {
            Log.d("Auth Key==>", xAuthKey != null ? "present" : " ");
        }

        if (STATIC_AUTH_KEY != null) {
            anMultipart.addHeaders("X-AUTH-KEY", STATIC_AUTH_KEY);
        } else if (xAuthKey != null) {
            anMultipart.addHeaders("X-AUTH-KEY", xAuthKey);
        }

        Log.d(TAG, "URL: " + fulURL);
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.getString(key);
                // Each string parameter becomes its own text part.
                anMultipart.addMultipartParameter(key, value);
            }
        }
        if (files != null) {
            for (String key : files.keySet()) {
                String value = files.getString(key);
                // Keys with null paths are skipped. For example, files {photo: "/sdcard/a.jpg",
                // thumb: null} uploads only the photo part.
                if (value != null) {
                    anMultipart.addMultipartFile(key, new File(value));
                }
            }
        }
        anMultipart.setPriority(Priority.MEDIUM);
        anMultipart.setOkHttpClient(okHttpClient);
        // Returns before the upload finishes; the result arrives through the listener.
        anMultipart.build().getAsString(stringRequestListener);
    }

    /**
     * Fetches an absolute url with a GET and adds only the user-agent header. BASE_URL is not
     * prepended, no auth or version header is sent, and the library's default client and timeouts
     * apply because no OkHttpClient is set.
     */
    public static void sendRequestToUrl(final Context context, final String url, final WebService.ResponseHandler responseHandler) {
        StringRequestListener stringRequestListener = new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                if (response != null && !"null".equals(response)) {
                    responseHandler.onSuccess(response);
                } else {
                    responseHandler.onFailure(new RuntimeException(), context.getResources().getString(R.string.error_uncaught));
                }
            }

            @Override
            public void onError(ANError error) {
                if (Preferences.DEBUG)
                    Log.d(TAG, "Error-Content: " + error);
                String response = error.getErrorBody();
                if (response != null && response.contains("Not Authorized")) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    final Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                String parserErrorResponse = AppUtil.parseErrorResponse(context, response, error);
                responseHandler.onFailure(new Exception(), parserErrorResponse);
            }
        };
        // Undoes one level of encoding of '%' and then encodes spaces, so "a%2520b c" becomes
        // "a%20b%20c". replaceAll treats "%25" as a regex, which matches only those three literal
        // characters.
        String fixedUrl = url.replaceAll("%25", "%").replace(" ", "%20");
        if (Preferences.DEBUG) {
            Log.d(TAG, fixedUrl);
        }
        // Unlike the other methods, this URL is logged only in debug builds.
        AndroidNetworking.get(fixedUrl)
                .setPriority(Priority.MEDIUM)
                .addHeaders("user-agent", "android")
                .build()
                .getAsString(stringRequestListener);
    }


    /**
     * The callback pair used by every request in this class; each listener path calls exactly one
     * of the two methods. The Throwable passed by this class is always a new, empty exception.
     */
    public interface ResponseHandler {
        void onSuccess(String response);

        /**
         * errorMsg is either the R.string.error_uncaught text or the result of
         * AppUtil.parseErrorResponse.
         */
        void onFailure(Throwable throwable, String errorMsg);
    }

    /**
     * Posts form fields to an absolute url; neither BASE_URL nor STATIC_AUTH_KEY is used. When a
     * stored key exists, it is sent twice: as X-AUTH-KEY and as an Authorization bearer token.
     */
    public static void sendPostRequestToBEE(final Context context, final String url, final Bundle params, final WebService.ResponseHandler responseHandler) {

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        StringRequestListener stringRequestListener = new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                if (response != null && !"null".equals(response)) {
                    responseHandler.onSuccess(response);
                } else {
                    responseHandler.onFailure(new RuntimeException(), context.getResources().getString(R.string.error_uncaught));
                }
            }

            @Override
            public void onError(ANError error) {
                if (Preferences.DEBUG)
                    Log.d(TAG, "Error-Content: " + error);
                String response = error.getErrorBody();
                if (response != null && response.contains("Not Authorized")) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    final Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                String parserErrorResponse = AppUtil.parseErrorResponse(context, response, error);
                responseHandler.onFailure(new Exception(), parserErrorResponse);
            }
        };

        // No requested-device header is added here, unlike in sendGetRequestToBEE.
        ANRequest.PostRequestBuilder postRequestBuilder = AndroidNetworking.post(url);
        postRequestBuilder.addHeaders("X-APP-VERSION", String.valueOf(20));
        postRequestBuilder.addHeaders("user-agent", "android");
        String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
        if (Preferences.DEBUG) {
            Log.d("Auth Key==>", authString != null ? "present" : " ");
        }
        // If there is no stored key, neither auth header is sent and the request goes out
        // unauthenticated.
        if (authString != null) {
            postRequestBuilder.addHeaders("X-AUTH-KEY", authString);
            // A stored key k1 gives the header value "Bearer k1".
            postRequestBuilder.addHeaders("Authorization", "Bearer " + authString);
        }
        Log.d(TAG, "URL: " + url);
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.getString(key);
                postRequestBuilder.addBodyParameter(key, value);
            }
        }
        postRequestBuilder.setPriority(Priority.MEDIUM);
        postRequestBuilder.setOkHttpClient(okHttpClient);
        postRequestBuilder.build().getAsString(stringRequestListener);
    }

    /**
     * GET counterpart of sendPostRequestToBEE: params go into the query string, and the same two
     * auth headers come from the stored key only.
     */
    public static void sendGetRequestToBEE(final Context context, final String url, final Bundle params, final WebService.ResponseHandler responseHandler) {

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        StringRequestListener stringRequestListener = new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                if (response != null && !"null".equals(response)) {
                    responseHandler.onSuccess(response);
                } else {
                    responseHandler.onFailure(new RuntimeException(), context.getResources().getString(R.string.error_uncaught));
                }
            }

            @Override
            public void onError(ANError error) {
                if (Preferences.DEBUG)
                    Log.d(TAG, "Error-Content: " + error);
                String response = error.getErrorBody();
                if (response != null && response.contains("Not Authorized")) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    final Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                String parserErrorResponse = AppUtil.parseErrorResponse(context, response, error);
                responseHandler.onFailure(new Exception(), parserErrorResponse);
            }
        };

        ANRequest.GetRequestBuilder getRequestBuilder = AndroidNetworking.get(url);
        getRequestBuilder.addHeaders("X-APP-VERSION", String.valueOf(20));
        getRequestBuilder.addHeaders("user-agent", "android");
        getRequestBuilder.addHeaders("requested-device", "android");
        // STATIC_AUTH_KEY is not consulted here, so setting it has no effect on this request.
        String authString = SharedPreferencesUtil.getSharedPreferencesString(context, "X-AUTH-KEY", null);
        if (Preferences.DEBUG) {
            Log.d("Auth Key==>", authString != null ? "present" : " ");
        }
        if (authString != null) {
            getRequestBuilder.addHeaders("X-AUTH-KEY", authString);
            getRequestBuilder.addHeaders("Authorization", "Bearer " + authString);
        }
        Log.d(TAG, "URL: " + url);
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.getString(key);
                // A null value from getString is passed to the builder as it is.
                getRequestBuilder.addQueryParameter(key, value);
            }
        }
        getRequestBuilder.setPriority(Priority.MEDIUM);
        getRequestBuilder.setOkHttpClient(okHttpClient);
        // Runs with the 60-second client built above and reports through the listener defined in
        // this method.
        getRequestBuilder.build().getAsString(stringRequestListener);
    }
}
