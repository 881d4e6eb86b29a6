/* Replacement for Fast Android Networking (com.androidnetworking) on OkHttp: request priorities. */
package com.androidnetworking.common;

/**
 * How urgent a request is. It is kept with the request; OkHttp's dispatcher starts calls in the
 * order they are made.
 */
public enum Priority {
    LOW,
    MEDIUM,
    /**
     * The library also has IMMEDIATE.
     */
    HIGH
}
