/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: the string response callback. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Receives the outcome of {@link com.androidnetworking.common.ANRequest#getAsString}. Exactly one
 * of the two methods is called, on the main thread.
 */
public interface StringRequestListener {

    /** Called with the body of a 2xx answer. */
    void onResponse(String response);

    /** Called when the server answered with another status, the call failed or was cancelled. */
    void onError(ANError anError);
}
