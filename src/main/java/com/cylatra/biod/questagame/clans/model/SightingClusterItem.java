/*
 * Wraps a territory sighting as a marker item for the Google Maps clustering utility, fixing its
 * position, title and snippet when it is built. The position is made once from the given latitude
 * and longitude and never changes. The original sighting stays attached, so a tapped marker or
 * cluster can be traced back to its data.
 */
package com.cylatra.biod.questagame.clans.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class SightingClusterItem implements ClusterItem{
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final TerritorySighting territorySighting;

    public SightingClusterItem(double lat, double lng, String title,
                               String snippet, TerritorySighting sighting){

        position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.territorySighting = sighting;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }

    public TerritorySighting getTerritorySighting(){
        return territorySighting;
    }
}
