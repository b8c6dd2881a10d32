/*
 * Stand-in for the Places API's PlaceAutocomplete (not served). The intent asks Google Play
 * services' place autocomplete for a place; the chosen place (EXTRA_NAME, EXTRA_ADDRESS,
 * EXTRA_LATITUDE, EXTRA_LONGITUDE) or an error Status (EXTRA_STATUS) comes back in the result's
 * data.
 */
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlaceAutocomplete {
    public static final int MODE_FULLSCREEN = 1;
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;
    public static final String ACTION = "com.google.android.gms.location.places.ui.AUTOCOMPLETE";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_STATUS = "status";

    private PlaceAutocomplete() {
    }

    public static final class IntentBuilder {
        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Ignores the activity and never throws the declared exceptions. The real builder
            // checks Google Play services and throws when they are missing or need an update.
            return new Intent(ACTION).setPackage("com.google.android.gms").putExtra(EXTRA_MODE, mode);
        }
    }

    public static Place getPlace(Context context, final Intent data) {
        return new Place() {
            @Override
            public CharSequence getName() {
                return data.getCharSequenceExtra(EXTRA_NAME);
            }

            @Override
            public LatLng getLatLng() {
                return new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0));
            }

            @Override
            public CharSequence getAddress() {
                return data.getCharSequenceExtra(EXTRA_ADDRESS);
            }
        };
    }

    public static Status getStatus(Context context, Intent data) {
        return data.getParcelableExtra(EXTRA_STATUS);
    }
}
