/* Stand-in for Icepick (icepick, not served here): saves and restores a target's annotated fields. */
package icepick;

import android.os.Bundle;

/**
 * Icepick copies a target's {@code @State} fields into a Bundle and back. No class of this app
 * declares such fields, so there is nothing to copy: the Bundle is kept as given.
 */
public final class Icepick {

    private Icepick() {
    }

    /** Writes the target's {@code @State} fields into state; the app has none. */
    public static void saveInstanceState(Object target, Bundle state) {
    }

    /** Reads the target's {@code @State} fields back from state; the app has none. */
    public static void restoreInstanceState(Object target, Bundle state) {
    }
}
