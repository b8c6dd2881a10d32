/*
 * Static helpers for a single shared progress dialog, short toasts and a connectivity check that
 * alerts the user itself when offline.
 */
package com.b24.samsamwater.utilities;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.Toast;

import com.b24.samsamwater.R;

public class Utils {
	public static Dialog progressDialog;
	
	/**
	 * Not cancelable, so only hideProgress closes it, and each call replaces the static reference.
	 */
	public static void showProgress(Context contexts) {
		progressDialog = new Dialog(contexts);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.progressdialog);
		progressDialog.setCancelable(false);
		progressDialog.show();

	}

	public static void hideProgress() {
		// Throws a NullPointerException if showProgress never ran.
		progressDialog.dismiss();
	}

	public static void showToast(Context context, String msg) {
		// Concatenating with an empty string shows a null msg as the text "null" instead of
		// failing.
		Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Checks only that an active network exists, not that it is connected, and shows its own alert
	 * before returning false, so callers need not report the failure.
	 */
	public static boolean isOnline(Context context) {
	    ConnectivityManager cm =
	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	   if(activeNetwork==null)
	   {
		   MyApplication.customAlertDialog(context, "Connectivity", context.getString(R.string.noInternet));
		   return false;
	   }
	   
	    return true;
	}
}
