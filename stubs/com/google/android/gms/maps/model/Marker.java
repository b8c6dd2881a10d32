/*
 * Stand-in for the Google Maps SDK's Marker (not served): it stays on its map until remove() or
 * the map's clear().
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Object> map;

    public Marker(MarkerOptions options, List<Object> map) {
        this.options = options;
        this.map = map;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** No info window is ever shown. */
    public void hideInfoWindow() {
    }

    public void remove() {
        map.remove(this);
    }
}
