/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.cylatra.biod.questabird;

public class GCMIntentService {}
