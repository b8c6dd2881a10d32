/*
 * Drives the map tab of the roof-size screen under Robolectric. Taps on the fragment's MapView
 * become outline points, and the tests check the shown area, Next's hand-off to the application
 * and the roof-type screen, the reset button, place search, the location permission and a
 * lifecycle round trip. Every test but the last starts from open(), which stores the activity, the
 * fragment and the view's centre in fields that tapSquare and area() then read. The stub
 * Projection puts the camera target at the view centre, so pixel offsets from there stand for
 * fixed ground distances at a given zoom.
 */
package com.b24.samsamwater.fragments;

import static com.b24.samsamwater.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.b24.samsamwater.R;
import com.b24.samsamwater.Screens;
import com.b24.samsamwater.SelectLocationMapActivity;
import com.b24.samsamwater.SelectRoofTypeActivity;
import com.b24.samsamwater.WelcomeActivity;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UseMapFragmentTest {

    /**
     * Set by open(), or directly by the lifecycle test; tapSquare and area() need one of those
     * first.
     */
    private SelectLocationMapActivity activity;
    private UseMapFragment fragment;
    /**
     * The pixel centre of the MapView. With the stub Projection a tap at (cx, cy) lands exactly on
     * the camera target.
     */
    private float cx, cy;

    private void open() {
        activity = Screens.openRoofSize();
        // The fragment is looked up in R.id.container, so open() relies on the map tab's
        // UseMapFragment being the one placed there.
        fragment = (UseMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        cx = fragment.mMapView.getWidth() / 2f;
        cy = fragment.mMapView.getHeight() / 2f;
    }

    /** Taps corners `from` to `to` - 1 of a square `side` pixels wide round the centre of the map. */
    private void tapSquare(float side, int from, int to) {
        float h = side / 2;
        // The corners go clockwise on screen from top-left, so consecutive taps trace the edges
        // without crossing. The range 0 to 2 taps the top edge, 2 to 4 closes the square, and 0 to
        // 3 gives the right triangle that is half of it.
        float[][] points = {{cx - h, cy - h}, {cx + h, cy - h}, {cx + h, cy + h}, {cx - h, cy + h}};
        for (int i = from; i < to; i++) {
            tap(fragment.mMapView, points[i][0], points[i][1]);
        }
    }

    private String area() {
        // Parsing this text as a double would throw NumberFormatException on the empty text shown
        // after a reset, so that case is compared as a string.
        return ((TextView) activity.findViewById(R.id.tv_text2)).getText().toString();
    }

    @Test
    public void outliningARoofShowsItsAreaAndNextHandsThePointsOn() {
        open();
        tapSquare(100, 0, 2);
        // Two corners are not yet an outline, so the result layout stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_roofAreaResult).getVisibility());
        tapSquare(100, 2, 4);
        // Zoom 19 on the equator: a 100-pixel square is about 29.8 m a side.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_roofAreaResult).getVisibility());
        // The tolerance of 1.0 square metre absorbs the rounding of each tap to whole pixels.
        assertEquals(889.5, Double.parseDouble(area()), 1.0);
        assertEquals(4, fragment.polygon.getPoints().size());

        activity.findViewById(R.id.btn_Next).performClick();
        Screens.next(activity, SelectRoofTypeActivity.class);
        MyApplication app = (MyApplication) activity.getApplication();
        // All four corners reach the application's saved list.
        assertEquals(4, app.getSavedList().size());
        assertEquals(1, app.getCheckLastPosition());
    }

    @Test
    public void nextWithFewerThanThreePointsAsksForThemAndStays() {
        open();
        tapSquare(100, 0, 2);
        // Clears activities started while the screens were being opened, so the null below can
        // only mean that Next started nothing.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.btn_Next).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Draw Area", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void removeMarkersStartsOver() {
        open();
        tapSquare(100, 0, 4);
        // Reset both hides the result and empties the area text.
        activity.findViewById(R.id.btn_remove_markers).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_roofAreaResult).getVisibility());
        assertEquals("", area());

        // Half of the 100-pixel square: only the new points count.
        tapSquare(100, 0, 3);
        // Three corners of the same 100-pixel square form a right triangle: 889.5 / 2 ≈ 444.7.
        // This shows the four earlier points are gone.
        assertEquals(444.7, Double.parseDouble(area()), 1.0);
        activity.findViewById(R.id.btn_Next).performClick();
        assertEquals(3, ((MyApplication) activity.getApplication()).getSavedList().size());
    }

    private GoogleMap map;

    private GoogleMap map() {
        // The stub MapView posts this callback to the main looper, so the field is set only once
        // Screens.idle runs the queue. The same GoogleMap object comes back on each call for one
        // MapView.
        fragment.mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        Screens.idle();
        return map;
    }

    @Test
    public void twoFirstCornersOnOneSpotGiveNoScaleAndNoArea() {
        open();
        // Two taps on one pixel give two equal points, so the third tap makes three points but a
        // degenerate outline.
        tap(fragment.mMapView, cx, cy);
        tap(fragment.mMapView, cx, cy);
        tapSquare(100, 2, 3);
        // No area shows for that outline, yet Next is still accepted and leads to the roof-type
        // screen.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_roofAreaResult).getVisibility());
        activity.findViewById(R.id.btn_Next).performClick();
        Screens.next(activity, SelectRoofTypeActivity.class);
    }

    @Test
    public void zoomingOutBetweenTapsKeepsTheArea() {
        open();
        tapSquare(100, 0, 2);
        // zoomTo carries only a zoom, and the stub's moveCamera keeps the target, so only the
        // scale changes. The world size drops from 256·2^19 = 134,217,728 to 67,108,864 pixels.
        map().moveCamera(CameraUpdateFactory.zoomTo(18));
        // One level out, the same corners lie half as far from the centre.
        tapSquare(50, 2, 4);
        // The area still matches the 100-pixel square at zoom 19, so the first two points kept
        // their ground positions across the zoom.
        assertEquals(889.5, Double.parseDouble(area()), 1.0);
    }

    @Test
    public void grantingTheLocationPermissionTurnsOnMyLocation() {
        open();
        // Opening without the permission makes the screen request it, and this request's code and
        // permissions are reused to answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertFalse(map().isMyLocationEnabled());

        // The grant is recorded before the callback, so a permission check made inside
        // onRequestPermissionsResult sees it as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(map().isMyLocationEnabled());
    }

    @Test
    public void withLocationTheMapOpensOnTheLastKnownPlace() {
        // Permission and location are set up before open(), so the screen finds both from the
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(0.3476);
        location.setLongitude(32.5825);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(location);

        open();
        // The permission was already granted, so no request is made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(map().isMyLocationEnabled());
        // A tap at the view centre lands on the camera target, so the first saved point equals the
        // simulated fix within 1e-5 degrees.
        tap(fragment.mMapView, cx, cy);
        LatLng centre = fragment.saveLatLng.get(0);
        assertEquals(0.3476, centre.latitude, 1e-5);
        assertEquals(32.5825, centre.longitude, 1e-5);
    }

    /** The search button's autocomplete request, answered with `resultCode` and `data`. */
    private void search(int resultCode, Intent data) {
        // Clears earlier starts, so the intent read next is the one the search click sent.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.rLayout_search).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlaceAutocomplete.ACTION, request.getAction());
        // Delivers resultCode and data back to the activity as that request's result; Screens.idle
        // then lets posted work run.
        shadowOf(activity).receiveResult(request, resultCode, data);
        Screens.idle();
    }

    private static Intent kampala() {
        // The extras use the keys that the stub getPlace reads. The coordinates are doubles,
        // matching getDoubleExtra, which falls back to 0 for a missing key.
        return new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_NAME, "Kampala")
                .putExtra(PlaceAutocomplete.EXTRA_ADDRESS, "Kampala, Uganda")
                .putExtra(PlaceAutocomplete.EXTRA_LATITUDE, 0.3476)
                .putExtra(PlaceAutocomplete.EXTRA_LONGITUDE, 32.5825);
    }

    @Test
    public void aFoundPlaceIsMarkedCentredAndKept() {
        open();
        search(Activity.RESULT_OK, kampala());

        // The marker title is the address, not the name.
        assertEquals("Kampala, Uganda", fragment.markerOptions.getTitle());
        assertEquals(new LatLng(0.3476, 32.5825), MyConstant.latLng);
        assertEquals(0.3476, MyConstant.Latitude, 0);
        assertEquals(32.5825, MyConstant.longitute, 0);
        // Tapping the centre after the search lands on the place, which shows the camera moved
        // there.
        tap(fragment.mMapView, cx, cy);
        assertEquals(32.5825, fragment.saveLatLng.get(0).longitude, 1e-5);
    }

    @Test
    public void aFoundPlaceStartsTheOutlineOver() {
        open();
        tapSquare(100, 0, 4);
        search(Activity.RESULT_OK, kampala());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_roofAreaResult).getVisibility());

        tapSquare(100, 0, 3);
        // Only the three corners drawn after the search count: half of 889.5.
        assertEquals(444.7, Double.parseDouble(area()), 1.0);
        activity.findViewById(R.id.btn_Next).performClick();
        assertEquals(3, ((MyApplication) activity.getApplication()).getSavedList().size());
    }

    @Test
    public void aFailedSearchShowsItsStatus() {
        open();
        // RESULT_ERROR with a Status in EXTRA_STATUS is the failure path, and the stub getStatus
        // reads that Status back.
        search(PlaceAutocomplete.RESULT_ERROR, new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.NETWORK_ERROR, "No network")));
        // The status message appears in a toast with a custom view, in its textView1.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals("No network", toast.getText().toString());
    }

    @Test
    public void leavingTheMapAndComingBackKeepsItWorking() {
        WelcomeActivity welcome = Screens.launch();
        welcome.findViewById(R.id.btn_start).performClick();
        ActivityController<SelectLocationMapActivity> controller = Robolectric.buildActivity(
                SelectLocationMapActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        activity = controller.get();
        activity.findViewById(R.id.tab_manual).performClick();
        Screens.idle();
        activity.findViewById(R.id.tab_map).performClick();
        Screens.idle();
        controller.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        Screens.idle();

        // The fragment is looked up only after the tab round trip and both pause-to-resume cycles,
        // so the check covers whichever fragment is in place at the end.
        fragment = (UseMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Any spot will do: one tap must add exactly one point.
        tap(fragment.mMapView, 10, 10);
        assertEquals(1, fragment.saveLatLng.size());
    }
}
