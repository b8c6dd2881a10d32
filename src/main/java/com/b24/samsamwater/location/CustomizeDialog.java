/*
 * Shows a square, title-less map dialog whose map fragment is looked up in the given activity's
 * fragment manager and loaded asynchronously. When the map is ready, each LatLng in the
 * application's saved list is centred on, marked, appended to one growing polygon, and recorded
 * with its screen position as a PointBean in the shared MyConstant.pointHashTable. Closing through
 * back or btn_rLayout first removes the map fragment and then dismisses the dialog.
 */
package com.b24.samsamwater.location;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b24.samsamwater.R;
import com.b24.samsamwater.bean.PointBean;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Map popup that plots the saved points as markers joined into one polygon. It is not cancelable,
 * so outside touches do not close it; back and btn_rLayout remove the map and close it.
 */
public class CustomizeDialog extends Dialog implements View.OnClickListener,OnMapReadyCallback {

	/**
	 * Decor view of the dialog window, made transparent so only the layout's own background shows.
	 */
	View v = null;
	SupportMapFragment mapFrag;
	Context mContext;
	ImageView crossButton;
    RelativeLayout btn_rLayout;

	private int deviceWidth=0;
	
	/**
	 * Null until onMapReady assigns it; drawPolygon and addToBean are only reached from there.
	 */
	private GoogleMap myMap;
	

	private MyApplication myApp;
	
	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
		super.onWindowAttributesChanged(params);

		Log.d("cmd", "onWindowAttributesChanged Height= " + params.height);
	}
	
	
	/**
	 * setContentView must run before the findViewById calls. R.id.map is looked up in the
	 * activity's fragment manager, not in the dialog, so a null lookup fails at getMapAsync; the
	 * map itself arrives later through onMapReady.
	 */
	public CustomizeDialog(Context context,FragmentActivity act) {
		super(context);
		
		mContext = context;


		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_dialog);
		setCancelable(false);
		
		// The cast needs the application class to be MyApplication.
		myApp = (MyApplication) act.getApplicationContext();
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		deviceWidth = displaymetrics.widthPixels;
		
		RelativeLayout mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
		
		crossButton = (ImageView) findViewById(R.id.btn_closeMap);

        btn_rLayout = (RelativeLayout) findViewById(R.id.btn_rLayout);
		
		v = getWindow().getDecorView();
		v.setBackgroundResource(android.R.color.transparent);

        mapFrag = (SupportMapFragment)act.getSupportFragmentManager().findFragmentById(R.id.map);

        mapFrag.getMapAsync(this);


		// Raised above its siblings so the map does not cover it and it still receives taps.
		btn_rLayout.bringToFront();
        btn_rLayout.setOnClickListener(this);
		
		// Size the main layout to 80% of the screen width in both dimensions
		mainLayout.getLayoutParams().width = (int) (deviceWidth * .80F);
		// On a 1080 px wide screen both sides become 864 px.
		mainLayout.getLayoutParams().height = (int) (deviceWidth * .80F);
	
	}

	@Override
	public void onClick(View v) {
        // The map fragment is removed before the dialog is dismissed.
        if (v == btn_rLayout) {
			destroyMap();

            dismiss();
		}
	}

	
	@Override
	public void onMapReady(GoogleMap googleMap) {
        myMap=googleMap;

        myMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
	
		
		// This local v shadows the decor-view field. A null list draws nothing and leaves the
		// camera where it is.
		final Vector<LatLng> v=myApp.getSavedList();
		
		if(v!=null)
		{
			for(int j=0;j<v.size();j++){
		LatLng position=v.get(j);
		
		Log.d("LatLang", "Lat :" + position.latitude + " Long :" + position.longitude);
		}


		// With three saved points the camera ends on the third, MyConstant.lat and lon hold the
		// third, the polygon has three vertices and the table gains three entries.
		for(int i=0;i<v.size();i++){
		LatLng position=v.get(i);
		CameraUpdate center=CameraUpdateFactory.newLatLng(position);
		myMap.moveCamera(center);
		
		MyConstant.lat = position.latitude;
		MyConstant.lon = position.longitude;
		
		Marker marker = myMap.addMarker(new MarkerOptions()
		.position(new LatLng(position.latitude,position.longitude)).title(""));
		// Created once and reused, so every point plotted by this dialog accumulates in the same
		// options object.
		if(polygonOptions==null)
		polygonOptions = new PolygonOptions();
		
		drawPolygon(marker);
		addToBean(position);
		
	
		}
		
		}
		
	}
	
	/**
	 * Scratch values filled in addToBean; after it returns they hold the last bean enumerated.
	 */
	double xPoint, yPoint;
	double lat = 0.0;
	double lon = 0.0;
	/**
	 * Parallel arrays in which the same index belongs to the same bean. addToBean reallocates them
	 * to the table's size on every call.
	 */
	double final_latitude[],final_longitude[],final_pointsX[],final_pointsY[];
	Polygon polygon;
	PolygonOptions polygonOptions;
	
	/**
	 * The old polygon is removed and a new one is drawn from the accumulated options. The first
	 * call draws a single vertex, the second a line and the third a triangle.
	 */
	private void drawPolygon(Marker marker) {
		if (polygon != null) {
			polygon.remove();
			polygon = null;
		}

		polygonOptions.add(marker.getPosition());

		// creates new polygon with position points created
		
		polygonOptions.strokeColor(Color.RED);
		polygonOptions.fillColor(Color.BLUE);
		polygon = myMap.addPolygon(polygonOptions);

	}

	private void addToBean(LatLng l1) {

		// Uses the projection right after moveCamera centred on this point, so the stored x and y
		// depend on the camera at each call.
		Point points = myMap.getProjection().toScreenLocation(l1);
		PointBean pointBean = new PointBean();
		pointBean.setLatitude(l1.latitude);
		pointBean.setLongitude(l1.longitude);
		pointBean.setX(points.x);
		pointBean.setY(points.y);

		// Keys run 1, 2, 3 from an empty table, and numbering continues if the table already holds
		// entries. The table must be created before the map is ready, or put throws.
		MyConstant.pointHashTable.put(
				MyConstant.pointHashTable.size() + 1, pointBean);

		// Hashtable enumeration order is not tied to key order, so the arrays are filled in
		// whatever order elements() yields.
		Enumeration<PointBean> enumeration = MyConstant.pointHashTable
				.elements();

		final_latitude = new double[MyConstant.pointHashTable.size()];
		final_longitude = new double[MyConstant.pointHashTable.size()];
		final_pointsX = new double[MyConstant.pointHashTable.size()];
		final_pointsY = new double[MyConstant.pointHashTable.size()];

		int i = 0;

		while (enumeration.hasMoreElements()) {

			PointBean bean = enumeration.nextElement();

			lat = bean.getLatitude();
			lon = bean.getLongitude();
			xPoint = bean.getX();
			yPoint = bean.getY();

			final_latitude[i] = lat;
			final_longitude[i] = lon;
			final_pointsX[i] = xPoint;
			final_pointsY[i] = yPoint;
			i++;
		}

		// Applies MyConstant.zoomlevel once per point, animated after the immediate moveCamera.
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(MyConstant.zoomlevel);
		myMap.animateCamera(zoom);

	}

	
	@Override
	public void onBackPressed() {
		// Because the dialog is not cancelable, the superclass call does not close it, so the
		// explicit dismiss is what closes it.
		super.onBackPressed();
		destroyMap();
		dismiss();
	}

	void destroyMap() {
		// remove the map fragment so that it is destroyed
		if(mapFrag == null) return;
		
		// The fragment's own manager commits the removal, which runs asynchronously after commit.
		FragmentTransaction ft = mapFrag.getFragmentManager().beginTransaction();
		ft.remove(mapFrag);
		ft.commit();
	}


}
