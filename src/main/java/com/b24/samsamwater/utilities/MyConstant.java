/*
 * Holds app-wide mutable state as public static fields that every importing class reads and writes
 * directly. Nothing resets or synchronises them.
 */
package com.b24.samsamwater.utilities;

import android.location.Address;

import com.b24.samsamwater.bean.PointBean;
import com.google.android.gms.maps.model.LatLng;

import java.util.Hashtable;
import java.util.List;

/********************************************************
 *
 * All the General always used variables of a project can be
 * placed here with the class name MyConstant
 */

public class MyConstant {
	/**
	 * Null until some caller assigns a result list.
	 */
	public static List<Address> addresses = null;

	public static boolean totalWaterDemandChanged = false;
	public static String selectedRoofType = "";
	public static String width = "";
	public static String length = "";
	public static String totalRoofAreaFill = "";
	public static String polygonRoofArea = "";
	/**
	 * The roof and water figures are stored as strings, some defaulting to "0" and others to an
	 * empty string or null.
	 */
	public static String roofArea = "0";
	public static String roofwidth = "0";
	public static String rooflength = "0";
	public static String totalWater = "0";
	public static String waterDem = "0";
	public static String waterUsing = "0";
	public static String meterValue;
	public static String feetValue;
	public static String totalWaterDemand;
	public static String waterDemand;
	public static String literValue;
	public static String usingWater;
	public static String gallonValue;
	/**
	 * Defaults to 0 and is passed to zoomTo by CustomizeDialog for each plotted point.
	 */
	public static float zoomlevel;
	/**
	 * CustomizeDialog overwrites these with the last point it plots.
	 */
	public static double lat = 0.0;
	public static double lon = 0.0;
	public static LatLng latLng;
	public static double Latitude = 0.0;
	public static double longitute = 0.0;
	public static boolean roofAreaChanged;
	/**
	 * Null by default, so it must be created before CustomizeDialog adds beans under the keys
	 * size()+1.
	 */
	public static Hashtable<Integer, PointBean> pointHashTable;
	public static int roofTypeValue;

	public static double runOff_coefficients;

}
