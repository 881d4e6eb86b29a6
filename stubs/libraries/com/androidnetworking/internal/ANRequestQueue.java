/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: the set of running requests. */
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Requests from the moment they are sent until their listener has been called, so they can be
 * found and cancelled by tag.
 */
public final class ANRequestQueue {

    private static final Set<ANRequest> RUNNING = new LinkedHashSet<>();

    private ANRequestQueue() {
    }

    public static synchronized void add(ANRequest request) {
        RUNNING.add(request);
    }

    public static synchronized void finish(ANRequest request) {
        RUNNING.remove(request);
    }

    public static synchronized boolean isRequestRunning(Object tag) {
        for (ANRequest request : RUNNING) {
            if (matches(request, tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancels every running request with this tag. Without force, a request whose answer has
     * already arrived is left to deliver it.
     */
    public static void cancel(Object tag, boolean force) {
        List<ANRequest> tagged = new ArrayList<>();
        synchronized (ANRequestQueue.class) {
            for (ANRequest request : RUNNING) {
                if (matches(request, tag)) {
                    tagged.add(request);
                }
            }
        }
        for (ANRequest request : tagged) {
            request.cancel(force);
        }
    }

    private static boolean matches(ANRequest request, Object tag) {
        return tag != null && tag.equals(request.getTag());
    }
}
