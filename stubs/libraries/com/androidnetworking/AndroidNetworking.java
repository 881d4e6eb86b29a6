/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: the entry point. */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;
import com.androidnetworking.internal.InternalNetworking;

import okhttp3.OkHttpClient;

/**
 * Starts request builders and cancels running requests by tag. Requests run on OkHttp's threads
 * and call their listeners on the main thread.
 */
public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /** Uses OkHttp's default client for requests that are not given one. */
    public static void initialize(Context context) {
        // The context is ignored here. The library uses it to give its default client a disk
        // cache.
        InternalNetworking.setClient(null);
    }

    /** Uses the given client for requests that are not given one. */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        InternalNetworking.setClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    /** A POST whose body parameters are sent form-encoded. */
    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url, "POST");
    }

    /** A PUT whose body parameters are sent form-encoded. */
    public static ANRequest.PostRequestBuilder put(String url) {
        return new ANRequest.PostRequestBuilder(url, "PUT");
    }

    /** A DELETE whose body parameters are sent form-encoded. */
    public static ANRequest.PostRequestBuilder delete(String url) {
        return new ANRequest.PostRequestBuilder(url, "DELETE");
    }

    /** A multipart/form-data POST. */
    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    /** Whether a request with this tag has been sent and its listener not yet called. */
    public static boolean isRequestRunning(Object tag) {
        return ANRequestQueue.isRequestRunning(tag);
    }

    /**
     * Cancels the requests with this tag that have not yet received their answer; their
     * listeners get an error without a message.
     */
    public static void cancel(Object tag) {
        ANRequestQueue.cancel(tag, false);
    }

    /** Like {@link #cancel}, and also drops answers that arrived but were not yet delivered. */
    public static void forceCancel(Object tag) {
        ANRequestQueue.cancel(tag, true);
    }
}
