/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: the error given to listeners. */
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * Why a request did not succeed. A non-2xx answer carries the HTTP code, the body and the
 * response; a failed connection carries the cause and the detail {@link #CONNECTION_ERROR}; a
 * cancelled request carries no message and the detail {@link #REQUEST_CANCELLED_ERROR}.
 */
public class ANError extends Exception {

    public static final String CONNECTION_ERROR = "connectionError";
    public static final String RESPONSE_FROM_SERVER_ERROR = "responseFromServerError";
    public static final String REQUEST_CANCELLED_ERROR = "requestCancelledError";

    /**
     * Final here. The library's ANError also has setters for the detail, body and code, which this
     * stub leaves out.
     */
    private final String errorDetail;
    private final String errorBody;
    private final int errorCode;
    private final Response response;

    /** An error for a request that was cancelled before its answer was delivered. */
    public ANError() {
        super();
        this.errorDetail = REQUEST_CANCELLED_ERROR;
        this.errorBody = null;
        this.errorCode = 0;
        this.response = null;
    }

    /** An error for a call that could not reach the server or read its answer. */
    public ANError(Throwable cause) {
        super(cause);
        this.errorDetail = CONNECTION_ERROR;
        this.errorBody = null;
        this.errorCode = 0;
        this.response = null;
    }

    /** An error for an answer whose status is not 2xx. */
    public ANError(Response response, String errorBody) {
        super(describe(response));
        this.errorDetail = RESPONSE_FROM_SERVER_ERROR;
        this.errorBody = errorBody;
        this.errorCode = response.code();
        this.response = response;
    }

    private static String describe(Response response) {
        String message = response.message();
        return "HTTP " + response.code() + (message.isEmpty() ? "" : " " + message);
    }

    /** The body of a non-2xx answer, or null when there was no answer. */
    public String getErrorBody() {
        return errorBody;
    }

    /** The HTTP status of a non-2xx answer, or 0 when there was no answer. */
    public int getErrorCode() {
        return errorCode;
    }

    /** One of {@link #CONNECTION_ERROR}, {@link #RESPONSE_FROM_SERVER_ERROR}, {@link #REQUEST_CANCELLED_ERROR}. */
    public String getErrorDetail() {
        return errorDetail;
    }

    /** The (already read) response of a non-2xx answer, or null when there was no answer. */
    public Response getResponse() {
        return response;
    }
}
