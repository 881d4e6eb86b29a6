/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: the shared OkHttp client. */
package com.androidnetworking.internal;

import okhttp3.OkHttpClient;

/**
 * Holds the client that requests use when they are not given one of their own.
 */
public final class InternalNetworking {

    private static final OkHttpClient DEFAULT_CLIENT = new OkHttpClient();

    private static volatile OkHttpClient client = DEFAULT_CLIENT;

    private InternalNetworking() {
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /** Sets the shared client; null restores the default one. */
    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient != null ? okHttpClient : DEFAULT_CLIENT;
    }
}
