package com.cylatra.biod.questagame;

import com.squareup.otto.Bus;

/**
 * Provider class used to maintain access to a Bus object
 */
public class BusProvider {

    /**
     * Single Bus shared across the app, created once when the class loads.
     */
    private static Bus bus;

    static {
        bus = new Bus();
    }

    /**
     * Getter method for a Bus implementation
     *
     * @return - Bus object initialized once
     */
    public static Bus getBusInstance() {
        return bus;
    }

}
