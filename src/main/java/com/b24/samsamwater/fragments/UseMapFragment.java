/*
 * Lets the user outline a roof on a hybrid satellite map by tapping its corners, draws the outline
 * as a red-edged blue polygon, and shows the enclosed area in square meters. Each tap is stored in
 * saveLatLng, drawn as a marker, added to the polygon by drawPolygon, and recorded as a PointBean
 * by addToBean, which rebuilds the shared static coordinate arrays and then calls calculateArea.
 * calculateArea takes the polygon's pixel area and scales it by the squared ratio of the first two
 * points' ground distance to their pixel distance. The result goes to MyConstant.polygonRoofArea
 * and the on-screen label. Next hands the tapped points to the roof-type screen once at least
 * three were placed; Remove markers and a place search both reset the outline.
 */
package com.b24.samsamwater.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b24.samsamwater.R;
import com.b24.samsamwater.SelectRoofTypeActivity;
import com.b24.samsamwater.bean.PointBean;
import com.b24.samsamwater.utilities.ApplicationConstant;
import com.b24.samsamwater.utilities.Location;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.b24.samsamwater.utilities.MyUIApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Hosts the MapView directly, so it forwards the fragment's lifecycle calls to it by hand; it is
 * also the click listener for the two buttons and the GoogleApiClient failure listener.
 */
public class UseMapFragment extends Fragment implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {


    View myView;
    MapView mMapView;
    private GoogleMap myMap;
    public MarkerOptions markerOptions;
    private RelativeLayout rLayout_search;
    private TextView tv_zoom, btn_Next, btn_remove_markers, tv_text1, textView_totalArea, tv_text3;
    private LinearLayout layout_roofAreaResult;
    Typeface tf_regular, tf_medium;
    private ImageView imgView_search;
    double result = 0.0;
    /**
     * subTotalArea, totalDifference, totalArea and fullArea are successive stages inside
     * calculateArea: square km per square pixel, the same value again, square km, then square
     * meters.
     */
    double subTotalArea = 0.0;
    double fullArea = 0.0;
    double totalDifference = 0.0;
    double totalArea = 0.0;
    /**
     * pointOfArea is the running shoelace sum in pixels, and totalPointOfArea is half its absolute
     * value, the outline's area in square pixels.
     */
    double pointOfArea = 0.0;
    /**
     * Pixel distance between the first two points; with lDistance, their distance in km, it fixes
     * the map scale.
     */
    double pointOfDistance = 0.0;
    double totalPointOfArea = 0.0;
    double lDistance = 0.0;
    double PointX, PointY;
    /**
     * Counts calls to calculateArea since the last reset and gates when the area is shown.
     */
    int map_click_count = 0;
    BigDecimal val;
    /**
     * When true, the next drawPolygon call extends the current outline; when false, it starts a
     * new one.
     */
    boolean markerClicked;
    Polygon polygon;
    /**
     * Holds every vertex of the current outline; the Polygon on the map is rebuilt from it on each
     * tap.
     */
    PolygonOptions polygonOptions;
    /**
     * Tapped points in tap order; this Vector is what Next hands to the application object.
     */
    Vector<LatLng> saveLatLng = new Vector<>();
    private int deviceHeight, deviceWidth;
    private MyApplication myApp;
    double resultPointX, resultPointY;
    LatLng latLng;
    private GoogleApiClient googleApiClient;
    /**
     * Matched in onActivityResult to recognise the place search result.
     */
    int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    double xPoint, yPoint;
    /**
     * One marker per tap, appended in onMapClick.
     */
    private ArrayList<Marker> markerList = new ArrayList<>();
    private static final int REQ_PERMISSION = 101;
    /**
     * Taps since the last reset; three or more are needed before Next proceeds.
     */
    private int checkClickMinPin;

    public UseMapFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        myView = inflater.inflate(R.layout.fragment_use_map, container, false);
        mMapView = (MapView) myView.findViewById(R.id.mapView);
        // A MapView needs the host's lifecycle forwarded to it, starting with onCreate; onResume
        // is called here as well so the map renders straight away.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            // Initialises the maps classes so factories such as CameraUpdateFactory can be used; a
            // failure is only printed.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback runs later, once the map is available; myMap stays null until then, and the
        // tap and marker listeners are only installed here.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            public void onMapReady(GoogleMap mMap) {
                myMap = mMap;
                // The my-location layer needs ACCESS_FINE_LOCATION; without it the permission is
                // requested and onRequestPermissionsResult turns the layer on if granted.
                if (checkPermission()) {
                    myMap.setMyLocationEnabled(true);
                } else {
                    askPermission();
                }
                myMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                final CameraUpdate location = CameraUpdateFactory.newLatLng(MyConstant.latLng);
                final CameraUpdate zoom = CameraUpdateFactory.zoomTo(MyConstant.zoomlevel);
                myMap.moveCamera(location);
                myMap.animateCamera(zoom);
                myMap.addMarker(new MarkerOptions()
                        .position(MyConstant.latLng)
                        .title("Current Location"));
                // clear() removes everything added so far, including the marker just placed, so
                // the map starts empty at the chosen position.
                myMap.clear();
                myMap.getUiSettings().setMapToolbarEnabled(false);
                myMap.setInfoWindowAdapter(null);
                markerClicked = false;

                myMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng point) {
                        // Each tap counts toward the three-point minimum, is saved, becomes a
                        // marker, extends the polygon and is recorded as a bean, in that order.
                        checkClickMinPin++;
                        markerClicked = false;
                        saveLatLng.add(point);
                        MyConstant.Latitude = point.latitude;
                        MyConstant.longitute = point.longitude;
                        Marker marker = myMap.addMarker(new MarkerOptions()
                                .position(point)
                                .title(point.toString()));
                        markerList.add(marker);

                        // Installed on every tap, this replaces the listener set below: from the
                        // first tap on, a marker tap hides its info window and returns true, which
                        // consumes the event so nothing is drawn and the camera stays put.
                        myMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            public boolean onMarkerClick(Marker marker) {
                                if (marker.equals(marker)) {
                                    marker.hideInfoWindow();
                                }
                                return true;
                            }
                        });
                        // With one saved point drawPolygon starts a new outline; from the second
                        // point on it appends. For example, the first tap creates options holding
                        // one vertex and draws nothing, and the second tap draws a two-vertex
                        // polygon.
                        if (saveLatLng.size() > 1) {
                            markerClicked = true;
                        } else {
                            markerClicked = false;
                        }
                        drawPolygon(marker);
                        addToBean(point);
                        // From the third tap on, a flag is set on the application object.
                        if (checkClickMinPin >= 3){
                            myApp.setCheckLastPosition(1);
                        }
                    }
                });
                // Active until the first map tap: a marker tap passes its position to drawPolygon,
                // and returning false keeps the default behaviour of opening the info window and
                // centring on the marker.
                myMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        drawPolygon(marker);
                        return false;
                    }

                });
            }
        });

        // Order matters: setViews sizes things from the screen metrics read first, and every later
        // step uses the views found by initializeView.
        getDeviceParams();
        initializeView();
        setFonts();
        setViews();
        clickListener();


        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the MapView resumes along with the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

        // Releases the Places client from the activity's auto-management and disconnects it;
        // onStop does the same only if the client is still connected.
        googleApiClient.stopAutoManage(getActivity());
        googleApiClient.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded so the MapView frees its resources with the fragment.
        mMapView.onDestroy();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.stopAutoManage(getActivity());
            googleApiClient.disconnect();
        }
    }

    /*get device height and width*/

    private void getDeviceParams() {
        // Screen size in pixels, used by setViews to scale text and icons.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;
    }

    /*initialize the ui components*/

    private void initializeView() {
        // Each new view starts a fresh outline: the tap counter, the shared area string and the
        // shared point table are reset here.
        checkClickMinPin = 0;
        myApp = (MyApplication) getActivity().getApplicationContext();
        rLayout_search = (RelativeLayout) myView.findViewById(R.id.rLayout_search);
        layout_roofAreaResult = (LinearLayout) myView.findViewById(R.id.layout_roofAreaResult);
        imgView_search = (ImageView) myView.findViewById(R.id.imgView_search);
        tv_zoom = (TextView) myView.findViewById(R.id.tv_zoom);
        tv_text1 = (TextView) myView.findViewById(R.id.tv_text1);
        textView_totalArea = (TextView) myView.findViewById(R.id.tv_text2);
        tv_text3 = (TextView) myView.findViewById(R.id.tv_text3);
        btn_Next = (TextView) myView.findViewById(R.id.btn_Next);
        btn_remove_markers = (TextView) myView.findViewById(R.id.btn_remove_markers);
        MyConstant.polygonRoofArea = "";
        MyConstant.pointHashTable = new Hashtable<>();
        // Opens the full-screen place autocomplete; if Play services is missing or needs repair,
        // the exception is swallowed and the tap does nothing.
        rLayout_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new
                            PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                            .build(getActivity());
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
                } catch (GooglePlayServicesRepairableException e) {

                } catch (GooglePlayServicesNotAvailableException e) {
                }
            }
        });
        // enableAutoManage ties the client's connection to the activity's lifecycle and routes
        // connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .enableAutoManage(getActivity(), this)
                .build();

    }

    /*sets custom fonts*/
    private void setFonts() {
        tf_regular = Typeface.createFromAsset(getActivity().getAssets(), ApplicationConstant.fontPath_regular);
        tf_medium = Typeface.createFromAsset(getActivity().getAssets(), ApplicationConstant.fontPath_medium);
    }

    /*sets font sizes and view dimensions*/
    private void setViews() {
        // Each text size is derived from a pixel height that is a fixed share of the screen
        // height; on a 1920-pixel screen, 2.5% gives 48 pixels.
        tv_zoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(tv_zoom.getTypeface(), (int) (0.025f * deviceHeight)));
        tv_text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(tv_text1.getTypeface(), (int) (0.022f * deviceHeight)));
        textView_totalArea.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_totalArea.getTypeface(), (int) (0.022f * deviceHeight)));
        tv_text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(tv_text3.getTypeface(), (int) (0.022f * deviceHeight)));
        btn_Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_Next.getTypeface(), (int) (0.030000001f * deviceHeight)));
        btn_remove_markers.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_remove_markers.getTypeface(), (int) (0.030000001f * deviceHeight)));

        /*Search Image icon parameters*/
        RelativeLayout.LayoutParams imgView_searchParams = (RelativeLayout.LayoutParams) imgView_search.getLayoutParams();
        // The search icon is a square 4% of the screen height on each side.
        imgView_searchParams.width = (int) (deviceHeight * 0.04f);
        imgView_searchParams.height = (int) (deviceHeight * 0.04f);
        imgView_search.setLayoutParams(imgView_searchParams);

        /*Search button icon parameters*/
        RelativeLayout.LayoutParams rLayout_searchParams = (RelativeLayout.LayoutParams) rLayout_search.getLayoutParams();
        // The search button is a square 9.5% of the screen width; on a 1080-pixel screen that is
        // 102 pixels after truncation.
        rLayout_searchParams.width = (int) (deviceWidth * 0.095f);
        rLayout_searchParams.height = (int) (deviceWidth * 0.095f);
        rLayout_search.setLayoutParams(rLayout_searchParams);

        // Both buttons are 6% of the screen height tall.
        btn_Next.getLayoutParams().height = (int) (deviceHeight * 0.06f);
        btn_remove_markers.getLayoutParams().height = (int) (deviceHeight * 0.06f);

    }

    /*sets click listener*/
    private void clickListener() {
        btn_Next.setOnClickListener(this);
        btn_remove_markers.setOnClickListener(this);
    }

    /*On click operations*/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Next:
                // The tap counter, not the size of saveLatLng, decides whether enough corners were
                // placed.
                if (checkClickMinPin >= 3) {
                    myApp.setSavedList(saveLatLng);
                    Intent intent = new Intent(getActivity(), SelectRoofTypeActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else {
                    // Fewer than three taps leaves the user on the map with an explanatory dialog.
                    MyApplication.customAlertDialog(getActivity(),"Draw Area","Please select at least 3 corner points of your roof to determine the roof area.");
                }
                break;
            case R.id.btn_remove_markers:
                checkClickMinPin = 0;
                layout_roofAreaResult.setVisibility(View.GONE);
                // Removes all markers and the polygon from the map; the counters, accumulators,
                // shared point table and area string are reset below so the next tap begins a new
                // outline.
                myMap.clear();
                textView_totalArea.setText("");
                saveLatLng.clear();
                result = 0.0;
                subTotalArea = 0.0;
                fullArea = 0.0;
                map_click_count = 0;
                MyConstant.pointHashTable.clear();
                totalDifference = 0.0;
                totalArea = 0.0;
                pointOfDistance = 0.0;
                totalPointOfArea = 0.0;
                lDistance = 0.0;
                MyConstant.polygonRoofArea = "";
                resultPointX = 0.0;
                resultPointY = 0.0;
                break;
            default:
                break;

        }

    }

    /*drawing a polygon over map as per the selected points*/
    private void drawPolygon(Marker marker) {
        // Each redraw removes the old Polygon and adds a new one built from the accumulated
        // options; the map closes the shape from the last vertex back to the first.
        if (markerClicked) {
            if (polygon != null) {
                polygon.remove();
                polygon = null;
            }
            polygonOptions.add(marker.getPosition());
            polygonOptions.strokeColor(Color.RED);
            polygonOptions.fillColor(Color.BLUE);
            polygon = myMap.addPolygon(polygonOptions);
        } else {
            if (polygon != null) {
                polygon.remove();
                polygon = null;
            }
            // A new outline starts with this single vertex and is not drawn until a second vertex
            // is added.
            polygonOptions = new PolygonOptions()
                    .add(marker.getPosition());
            markerClicked = true;
        }
    }

    /*save point bean values in a model class*/

    private void addToBean(LatLng point) {
        // The bean keeps the screen position at the moment of the tap. calculateArea gets every
        // point's position from the current camera, so panning or zooming between taps keeps the
        // pixel area and the pixel-to-km scale in agreement.
        Point points = myMap.getProjection().toScreenLocation(point);
        PointBean pointBean = new PointBean();
        pointBean.setLatitude(point.latitude);
        pointBean.setLongitude(point.longitude);
        pointBean.setX(points.x);
        pointBean.setY(points.y);
        // Keys count up from 1 as points are added, and restart at 1 after the table is cleared.
        MyConstant.pointHashTable.put(MyConstant.pointHashTable.size() + 1, pointBean);
        Enumeration<PointBean> pointBeanEnum = MyConstant.pointHashTable.elements();
        // The four parallel arrays are reallocated to the table's size and refilled on each call,
        // so index i in each refers to the same point.
        final_latitude = new double[MyConstant.pointHashTable.size()];
        final_longitude = new double[MyConstant.pointHashTable.size()];
        final_pointsX = new double[MyConstant.pointHashTable.size()];
        final_pointsY = new double[MyConstant.pointHashTable.size()];
        int i = 0;
        while (pointBeanEnum.hasMoreElements()) {
            PointBean bean = pointBeanEnum.nextElement();
            MyConstant.lat = bean.getLatitude();
            MyConstant.lon = bean.getLongitude();
            Point beanPoint = myMap.getProjection().toScreenLocation(new LatLng(MyConstant.lat, MyConstant.lon));
            xPoint = beanPoint.x;
            yPoint = beanPoint.y;
            final_latitude[i] = MyConstant.lat;
            final_longitude[i] = MyConstant.lon;
            final_pointsX[i] = xPoint;
            final_pointsY[i] = yPoint;
            i++;
        }
        calculateArea();
    }

    /*calculate the roof areas from latitude and longitude and cartesian x and y values*/

    public void calculateArea() {
        // Both accumulators are zeroed because the whole area is recomputed from the arrays on
        // each call.
        totalPointOfArea = 0;
        pointOfArea = 0;
        // Only the j == 1 pass does anything, so this needs at least two points; with fewer,
        // resultPointX and resultPointY keep their earlier values.
        for (int j = 0; j < final_pointsX.length; j++) {
            if (j == 1) {
                PointX = final_pointsX[0] - final_pointsX[1];
                resultPointX = PointX * PointX;
            }
        }
        for (int j = 0; j < final_pointsY.length; j++) {
            if (j == 1) {
                PointY = final_pointsY[0] - final_pointsY[1];
                resultPointY = PointY * PointY;
            }
        }
        // Pixel distance between the first two points; for points at (0,0) and (100,0) it is 100.
        pointOfDistance = Math.sqrt(resultPointX + resultPointY);
        /**
         * for calculating area in pixels
         */
        for (int j = 0; j <= final_pointsX.length - 1; j++) {
            double result = 0;
            if (j == final_pointsX.length - 1) {
                result = final_pointsX[j] * final_pointsY[0] - final_pointsY[j] * final_pointsX[0];
            } else {
                result = final_pointsX[j] * final_pointsY[j + 1] - final_pointsY[j] * final_pointsX[j + 1];
            }
            Log.d("LOOP Result---", result + "");
            pointOfArea = pointOfArea + result;
        }
        // Taking the absolute value makes the result independent of whether the points run
        // clockwise or anticlockwise; the example gives 5000 square pixels.
        totalPointOfArea = Math.abs(pointOfArea / 2);
        Log.d("pointOfArea-----", totalPointOfArea + "");
        /**
         * for calculating distance in km
         */
        for (int j = 0; j < final_latitude.length; j++) {
            if (j == 1) {
                double lat1 = final_latitude[0];
                double lon1 = final_longitude[0];
                double lat2 = final_latitude[1];
                double lon2 = final_longitude[1];
                Location l1 = new Location(lat1, lon1);
                Location l2 = new Location(lat2, lon2);
                lDistance = l1.distance(l2, Location.Unit.KM);
            }
        }
        Log.d("lDistance----------", lDistance + "");
        Log.d("pointOfDistance----", pointOfDistance + "");
        Log.d("totalPointOfArea---", totalPointOfArea + "");
        /**
         * converting pixels into area in square meters
         */
        subTotalArea = (lDistance * lDistance) / (pointOfDistance * pointOfDistance);
        totalDifference = subTotalArea;
        totalArea = totalDifference * totalPointOfArea;
        // One square km is 1,000,000 square meters, so the example becomes 50 square meters.
        fullArea = totalArea * 1000000;
        // map_click_count counts calls since the last reset, starting at 0, so the first two
        // points never show a result. The area text appears from the third point on, once the
        // first two points lie apart on the screen and so give a scale.
        if (map_click_count > 1 && pointOfDistance > 0) {
            // The exact decimal form of the double is cut off one digit after the point, so
            // 50.1234 is shown as "50.1".
            val = new BigDecimal(fullArea);
            MyConstant.polygonRoofArea = String.valueOf(val);
            int dotPosition = MyConstant.polygonRoofArea.indexOf(".");
            MyConstant.polygonRoofArea = MyConstant.polygonRoofArea.substring(0, dotPosition + 2);
            // The result panel is shown only when the cut-off text is longer than one character.
            if (MyConstant.polygonRoofArea.length() > 1) {
                layout_roofAreaResult.setVisibility(View.VISIBLE);
            }
            textView_totalArea.setText(MyConstant.polygonRoofArea);
        }
        map_click_count++;
    }

    /*search location for google api*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the place search result is handled; other request codes are ignored.
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(getActivity(), data);
                Log.i("Place: ", place.getName().toString());
                // Clears the map and the outline so far, as Remove markers does.
                onClick(btn_remove_markers);
                MyConstant.Latitude = place.getLatLng().latitude;
                MyConstant.longitute = place.getLatLng().longitude;
                MyConstant.latLng = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                // Marks the chosen place with its address as title and pans the camera there,
                // keeping the current zoom.
                markerOptions = new MarkerOptions();
                markerOptions.position(place.getLatLng());
                markerOptions.title(place.getAddress().toString());
                myMap.addMarker(markerOptions);
                myMap.animateCamera(CameraUpdateFactory.newLatLng(place.getLatLng()));
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                // On a search error, the status message is logged and shown in a dialog.
                Status status = PlaceAutocomplete.getStatus(getActivity(), data);
                Log.i("Status", status.getStatusMessage());
                MyApplication.customDialog(getActivity(), status.getStatusMessage());

            }
        }
    }


    /*google api connection listener*/

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Looks up a place name with the platform Geocoder off the main thread and marks the matches
     * on the map.
     */
    private class GeocoderTask extends AsyncTask<String, Void, List<Address>> {

        @Override
        protected List<Address> doInBackground(String... locationName) {
            // doInBackground runs on a worker thread, so the blocking geocoder lookup does not
            // stall the UI.
            Geocoder geocoder = new Geocoder(getActivity().getBaseContext());
            List<Address> addresses = null;
            try {
                // Asks for at most two matches; an IOException leaves addresses null.
                addresses = geocoder.getFromLocationName(locationName[0], 2);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addresses;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            // No result, whether from an I/O error or no match, shows a "Location not found"
            // dialog.
            if (addresses == null || addresses.size() == 0) {
                MyApplication.customDialog(getActivity(), "Location not found");
            } else {
                // Previous markers and the outline are removed, then each match gets a marker, and
                // the camera pans to the first.
                myMap.clear();
                for (int i = 0; i < addresses.size(); i++) {
                    Address address = addresses.get(i);
                    latLng = new LatLng(address.getLatitude(), address.getLongitude());
                    // The title is the first address line, present only when the maximum address
                    // line index is above 0, followed by the country name.
                    String addressText = String.format("%s, %s",
                            address.getMaxAddressLineIndex() > 0 ? address.getAddressLine(0) : "", address.getCountryName());
                    markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.title(addressText);
                    myMap.addMarker(markerOptions);
                    if (i == 0) {
                        myMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                    }
                }
            }
        }
    }


    /**
     * True only when fine location access is already granted.
     */
    private boolean checkPermission() {
        Log.d("TAG", "checkPermission()");
        return (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    private void askPermission() {
        Log.d("TAG", "askPermission()");
        // Requested through the fragment, so the answer arrives in this fragment's
        // onRequestPermissionsResult under REQ_PERMISSION.
        requestPermissions(
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQ_PERMISSION
        );
    }

    // Verify user's response of the permission requested
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        Log.d("TAG", "onRequestPermissionsResult()");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode) {
            case REQ_PERMISSION: {
                // Only the first result is checked, since a single permission was requested; an
                // empty array, as when the request is cancelled, leaves the layer off.
                if ( grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED ){
                    // Permission granted
                    if (checkPermission())
                        myMap.setMyLocationEnabled(true);
                }
                break;
            }
        }
    }

    /**
     * Static parallel arrays rebuilt by addToBean on each tap and read by calculateArea; index i
     * holds the latitude, longitude and screen x and y of the same point.
     */
    public static double[] final_latitude;
    public static double[] final_longitude;
    public static double[] final_pointsX;
    public static double[] final_pointsY;
}
