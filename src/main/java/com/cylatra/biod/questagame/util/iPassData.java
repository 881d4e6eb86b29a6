/*
 * Callback handing an arbitrary object and an untyped flag to the implementer.
 */
package com.cylatra.biod.questagame.util;

public interface iPassData {
    void onPassData(Object obj, Object flag);
}
