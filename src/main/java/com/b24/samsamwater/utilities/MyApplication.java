/*
 * Application subclass built on multidex that keeps app-wide state and shared UI helpers. The
 * static instance is set in the constructor so that getContext can hand it out anywhere. Instance
 * fields such as the saved LatLng list carry data between screens; CustomizeDialog reads that
 * list. The static helpers check connectivity, fit text sizes and build alert dialogs, a toast and
 * a progress dialog. The progress dialog lives in a static field, so hideProgressBar depends on an
 * earlier showProgressBar.
 */
package com.b24.samsamwater.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b24.samsamwater.R;
import com.b24.samsamwater.bean.PointBean;
import com.google.android.gms.maps.model.LatLng;

import java.util.Enumeration;
import java.util.Vector;

/********************************************************
 * All the General always used variables and static methods of a project can be placed here with the class name MyApplication
 * This class extends to android general class : Application
 */

public class MyApplication extends MultiDexApplication {

	/**
	 * An Enumeration is single-pass, so once it is consumed the stored one yields no more
	 * elements.
	 */
	private Enumeration<PointBean> pointEnumeration;
    /**
     * Replaced on every showProgressBar and null until the first one.
     */
    public static Dialog dialog_progressbar;
	/**
	 * Exposed both directly and through its accessors. It stays null until set, and
	 * CustomizeDialog then draws nothing.
	 */
	public Vector<LatLng> savedList;
	private int checkLastPosition;
	private static MyApplication instance=null;

    /**
     * getContext returns null until the framework constructs the application, and afterwards the
     * most recently constructed instance.
     */
    public MyApplication(){
        instance=this;
    }

    public static Context getContext(){
        return instance;
    }

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public Enumeration<PointBean> getPointEnumeration() {
		return pointEnumeration;
	}
	
	public void setPointEnumeration(Enumeration<PointBean> pointEnumeration) {
		this.pointEnumeration = pointEnumeration;
	}
	
	public Vector<LatLng> getSavedList() {
		return savedList;
	}
	
	public void setSavedList(Vector<LatLng> savedList) {
		this.savedList = savedList;
	}

    public int getCheckLastPosition() {
        return checkLastPosition;
    }

    public void setCheckLastPosition(int checkLastPosition) {
        this.checkLastPosition = checkLastPosition;
    }

    /**
	 * This will globally check the internet availablity
	 *
	 * @param context
	 *            : Activity Context, in which we want to check the internet
	 *            connectivity
	 * @return Boolean variable as per the internet availability.
	 */
	public boolean isInternetAvailable(Context context) {
		// Short-circuit && checks for null before the two other calls on the network info. It is
		// false when there is no active network or when that network is not both available and
		// connected.
		boolean status = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if ((cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			status = true;
		} else {
			Log.d("APP_ROOT", "Internet Connection Not Present");
		}

		return status;
	}

    /**
     * FontMetrics.top is negative, so top -20 and bottom 5 give a full line height of 25.
     */
    public static float calculateHeight(Paint.FontMetrics fm) {
         return fm.bottom - fm.top;
    }

    /**
     * Starts from allowableHeight truncated to an int and steps down by one until the measured
     * line height fits. If size 30 measures 35 px, it tries 29, 28 and so on, returning the first
     * size whose height is at most allowableHeight. When no size fits down to 0, it falls back to
     * the truncated starting size, and an allowableHeight below 1 returns 0.
     */
    public static int determineTextSize(Typeface font, float allowableHeight) {
         int size;
         float currentHeight;
         Paint p = new Paint();
         p.setTypeface(font);
         size = (int)allowableHeight;
         p.setTextSize(size);
         currentHeight = calculateHeight(p.getFontMetrics());
         while((size!=0) && (currentHeight > allowableHeight)) {
                 size--;
                 p.setTextSize(size);
                 currentHeight = calculateHeight(p.getFontMetrics());
         }
         if (size == 0) {
                 System.out.print("Using Allowable Height!!");
                 size = (int)allowableHeight;
         } else
                 System.out.print("Using size " + size);
         return size; 
    }

	/**
	 * Builds the title and message views in code. The builder's positive button dismisses the
	 * dialog itself, so the empty listener still closes it, and because the dialog is not
	 * cancelable, OK is the only way out.
	 */
	public static void CustomAlertPopup(Context context, String title,
			String message) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setMinimumHeight(80);
		mainLayout.setPadding(8, 8, 8, 8);
		mainLayout.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		TextView titleTextView = new TextView(context);
		titleTextView.setText(title);
		titleTextView.setTextSize(18);
		titleTextView.setTextColor(ContextCompat.getColor(context,
				R.color.black));
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTypeface(Typeface.DEFAULT_BOLD);

		TextView messageTextView = new TextView(context);
		messageTextView.setText(message);
		messageTextView.setTextSize(14);
		messageTextView.setTextColor(ContextCompat.getColor(context,
				R.color.black));
		messageTextView.setGravity(Gravity.CENTER);
		messageTextView.setPadding(8, 10, 8, 8);

		mainLayout.addView(titleTextView);
		mainLayout.addView(messageTextView);

		// set the custom layout to alertdialog builder
		alertDialogBuilder.setView(mainLayout);

		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("Ok",new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,
										int id) {

					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * The dialog is shown first and its texts are filled in afterwards. Back and OK close it, but
	 * a touch outside does not.
	 */
	public static void customAlertDialog(Context context,final String title, String message){

		final Dialog selectionDialog = new Dialog(context);
		selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		selectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectionDialog.setContentView(R.layout.custom_alert_dialog);
        selectionDialog.setCancelable(true);
		selectionDialog.setCanceledOnTouchOutside(false);
		selectionDialog.setTitle(null);
		// Set after setContentView so the window wraps its content.
		selectionDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		selectionDialog.show();

		/*-- Getting the dialog views here --*/

		TextView textView_title = (TextView)selectionDialog.findViewById(R.id.textView_title);
		TextView textView_message = (TextView)selectionDialog.findViewById(R.id.textView_message);

		textView_title.setText(title);
		textView_message.setText(message);

        TextView btn_Ok = (TextView) selectionDialog.findViewById(R.id.btn_Ok);


        btn_Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectionDialog.dismiss();

            }
        });

	}




	/**
	 * Despite its name this shows a centred short toast. Inflating with a null parent drops the
	 * root layout's own layout parameters.
	 */
	public static void customDialog(Activity activity, String message) {

		LayoutInflater inflater = activity.getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.mycustom_toast, null);
		Toast customtoast = new Toast(activity);

		TextView text = (TextView) customToastroot.findViewById(R.id.textView1);
		text.setTypeface(Typeface.DEFAULT);
		text.setText(message);
		customtoast.setView(customToastroot);

		customtoast.setGravity(Gravity.CENTER, 0, 0);
		customtoast.setDuration(Toast.LENGTH_SHORT);
		customtoast.show();
	}


    /**
     * Each call creates a new dialog and overwrites the static reference, so every show should be
     * paired with one hide; hide reaches only the latest dialog.
     */
    public static void showProgressBar(Context context){

        dialog_progressbar = new Dialog(context);
        dialog_progressbar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_progressbar.setContentView(R.layout.progressbarlayout);

        dialog_progressbar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog_progressbar.setCancelable(true);
        dialog_progressbar.show();

    }

    public static void hideProgressBar(){
        // Throws a NullPointerException if no showProgressBar came first.
        dialog_progressbar.dismiss();
    }
}
