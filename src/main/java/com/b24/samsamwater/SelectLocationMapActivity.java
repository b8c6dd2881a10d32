package com.b24.samsamwater;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.b24.samsamwater.fragments.RoofSizeManualFragment;
import com.b24.samsamwater.fragments.UseMapFragment;
import com.b24.samsamwater.utilities.MyConstant;
import com.google.android.gms.maps.model.LatLng;

/**
 * Where the roof's size is set: outlined on the map (UseMapFragment, shown first) or typed by hand
 * (RoofSizeManualFragment), switched by the two tabs above them.
 */
public class SelectLocationMapActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * A zoom at which a house's roof fills the map.
     */
    private static final float ROOF_ZOOM = 19f;

    private TextView tab_map, tab_manual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_map);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before the map fragment's map is ready, which opens on these values.
        setMapPosition();

        tab_map = (TextView) findViewById(R.id.tab_map);
        tab_manual = (TextView) findViewById(R.id.tab_manual);
        tab_map.setOnClickListener(this);
        tab_manual.setOnClickListener(this);
        showTab(tab_map);
    }

    /**
     * The device's last known location when location may be read, else MyConstant's point.
     */
    @SuppressWarnings("MissingPermission")
    private void setMapPosition() {
        MyConstant.latLng = new LatLng(MyConstant.Latitude, MyConstant.longitute);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    MyConstant.latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    break;
                }
            }
        }
        MyConstant.zoomlevel = ROOF_ZOOM;
    }

    @Override
    public void onClick(View v) {
        showTab((TextView) v);
    }

    /**
     * Shows a new fragment for the tab unless it is open already: a second map fragment would
     * build a second auto-managed client while the first still holds the activity.
     */
    private void showTab(TextView tab) {
        if (tab.isSelected()) {
            return;
        }
        tab_map.setSelected(tab == tab_map);
        tab_manual.setSelected(tab == tab_manual);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, tab == tab_map ? new UseMapFragment() : new RoofSizeManualFragment())
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
