/* Game-server stand-in: an error answer, sent as {"success": 0, "msg": "..."} (AppUtil.parseErrorResponse reads "msg"). */
package com.cylatra.biod.gameserver;

/**
 * Thrown by a handler to answer with an HTTP error status. A 401 "Not Authorized" makes the app
 * go back to its login screen.
 */
final class HttpError extends Exception {

    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
