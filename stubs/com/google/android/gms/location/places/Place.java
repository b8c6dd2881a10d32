/*
 * Stand-in for the Places API's Place (not served): the members this app reads.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    CharSequence getName();

    LatLng getLatLng();

    CharSequence getAddress();
}
