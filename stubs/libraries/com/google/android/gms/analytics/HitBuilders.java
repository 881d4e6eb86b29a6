/* Stand-in for Google Analytics' HitBuilders (com.google.android.gms.analytics, not served here): builds hit parameters. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders for the parameter maps given to {@link Tracker#send}.
 */
public class HitBuilders {

    /** Builds a screen view hit. */
    public static class ScreenViewBuilder {

        /** The hit's parameters: its type, "screenview". */
        public Map<String, String> build() {
            Map<String, String> params = new HashMap<>();
            params.put("&t", "screenview");
            return params;
        }
    }
}
