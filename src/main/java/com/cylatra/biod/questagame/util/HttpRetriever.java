/*
 * Stateless handle with no fields or behaviour, so any one instance serves every lookup equally.
 */
package com.cylatra.biod.questagame.util;

/**
 * Handle that the map screens create once and pass to
 * {@link AppUtil#getAddressFromGPSData(double, double, HttpRetriever)} for each reverse-geocoding
 * lookup. The lookup itself goes through the platform Geocoder, so the handle carries no state.
 */
public class HttpRetriever {

    public HttpRetriever() {
    }
}
