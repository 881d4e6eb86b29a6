/* Stand-in for livefront Bridge (com.livefront.bridge, not served here): the hook that saves and restores a target's state. */
package com.livefront.bridge;

import android.os.Bundle;

/**
 * Writes a target's state into a Bundle and reads it back; the app hands this work to Icepick.
 */
public interface SavedStateHandler {

    void saveInstanceState(Object target, Bundle state);

    void restoreInstanceState(Object target, Bundle state);
}
