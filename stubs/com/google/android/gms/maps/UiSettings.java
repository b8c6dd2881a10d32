/*
 * Stand-in for the Google Maps SDK's UiSettings (not served): keeps the one setting this app makes.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
