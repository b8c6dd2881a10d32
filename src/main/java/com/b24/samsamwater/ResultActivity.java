/*
 * Shows the final result of a multi-step calculation, reading every input from static MyConstant
 * fields that earlier screens filled in. onCreate reads the screen size, looks up views, sizes
 * them and wires clicks, in that order. The view lookup step also builds two addresses: one loads
 * into the WebView and the other is kept for sharing. A unit-conversion dialog converts meters and
 * feet, and liters and gallons, writing one-decimal results both into its fields and back into
 * MyConstant. The buttons and menu lead to sharing, the welcome screen, the about page or a map
 * dialog, and back steps through WebView history before leaving.
 */
package com.b24.samsamwater;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b24.samsamwater.location.CustomizeDialog;
import com.b24.samsamwater.utilities.ApplicationConstant;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.b24.samsamwater.utilities.MyUIApplication;
import com.b24.samsamwater.utilities.Utils;

import java.math.BigDecimal;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reference to this instance, passed where a Context or Activity is needed: the online check,
     * dialogs and the alert.
     */
    Activity activity=this;
    private MyApplication myApp;
    /**
     * deviceHeight is the base for every text size and view size here, so getDeviceParams must run
     * before setViews and unitConversion.
     */
    private  int deviceWidth,deviceHeight;
    private TextView  textView_unitConversionHeader,textView_Meters,textView_Litters,textView_Feet,textView_Gallons;
    private  TextView txtView_unit_conversion,btn_share,btn_Next;
    private ImageView imageView_unit_conversion,imageView_arrow,imageView_cross;
    private  RelativeLayout rLayout_unitConversion;
    /**
     * Replaced by a new Dialog on each unitConversion call; the cross click dismisses whichever
     * dialog was created last.
     */
    private Dialog selectionDialog;
    private  WebView webView_result;
    /**
     * These point into the most recently created conversion dialog; Reset and Convert read and
     * write them.
     */
    private EditText editText_Meters,editText_Litters,editText_Feet,editText_Gallons;
    private Button btn_Reset,btn_Convert;
    /**
     * Stays null until the map menu item creates it with position 1; onBackPressed cancels it only
     * when it was set.
     */
    CustomizeDialog customDialog;
    int roofTypeValue;
    /**
     * Built in initializeView and handed to ShareActivity under the "shareUrl" extra.
     */
    private String ShareStr;
    Typeface tf_regular,tf_medium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: getDeviceParams fills deviceHeight for setViews, and
        // initializeView assigns the views that setViews and clickListener then use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The application context is cast to MyApplication, whose getCheckLastPosition decides
        // what the map menu item shows.
        myApp=(MyApplication)getApplicationContext();
        getDeviceParams();
        initializeView();
        setFonts();
        setViews();
        clickListener();

    }

    private void getDeviceParams()
    {
        DisplayMetrics metrics=new DisplayMetrics();
        // Fills metrics with the default display's pixel size; only the height feeds the sizing
        // that follows.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceHeight=metrics.heightPixels;
        deviceWidth=metrics.widthPixels;
    }
    /**
     * Initialize UI Components
     */
    private void initializeView()
    {

        txtView_unit_conversion=(TextView)findViewById(R.id.txtView_unit_conversion);
        imageView_unit_conversion=(ImageView)findViewById(R.id.imageView_unit_conversion);
        imageView_arrow=(ImageView)findViewById(R.id.imageView_arrow);
        rLayout_unitConversion=(RelativeLayout)findViewById(R.id.rLayout_unitConversion);
        btn_share=(TextView)findViewById(R.id.btn_share);
        btn_Next=(TextView)findViewById(R.id.btn_Next);

        //check for polygon
        if(MyConstant.polygonRoofArea==null||MyConstant.polygonRoofArea.isEmpty())
        {
            // With no drawn polygon area, the filled total is copied in, so the roofarea parameter
            // of both addresses carries a value.
            MyConstant.polygonRoofArea=MyConstant.totalRoofAreaFill;
        }
/// Manage ROOF Value
        manageURLValues();
        // manageURLValues has just stored the roof option, so roofoption matches the current roof
        // type. Unlike the shared address, this one also sends width, length and roofareafill.
        String URL = "http://www.raincalc.example/rain/step4_android.php?lat="+ MyConstant.Latitude + "&lng="+ MyConstant.longitute+ "&zoom="+ MyConstant.zoomlevel+ "&width="+MyConstant.width+ "&length="+ MyConstant.length +"&roofareafill="+ MyConstant.totalRoofAreaFill +"&roofarea="+ MyConstant.polygonRoofArea + "&roofoption=" + MyConstant.roofTypeValue + "&rooftype=" + MyConstant.selectedRoofType + "&runoffcoef=" + MyConstant.runOff_coefficients + "&people=" + MyConstant.usingWater + "&demandpp=" + MyConstant.waterDemand + "&totaldemand=" + MyConstant.totalWaterDemand;
        // The shared address targets step4.php and repeats the same inputs minus width, length and
        // roofareafill.
        ShareStr="http://www.raincalc.example/rain/step4.php?lat="+MyConstant.Latitude+"&lng="+MyConstant.longitute+"&zoom="+MyConstant.zoomlevel+"&roofarea="+MyConstant.polygonRoofArea+"&roofoption="+MyConstant.roofTypeValue+"&rooftype="+MyConstant.selectedRoofType+"&runoffcoef="+MyConstant.runOff_coefficients+"&people="+MyConstant.usingWater+"&demandpp="+MyConstant.waterDemand+"&totaldemand="+MyConstant.totalWaterDemand;
        // Debug output of each value that goes into the addresses.
        Log.d("TAG","LATITUDE--------"+ MyConstant.Latitude);
        Log.d("TAG","Longitude-------"+ MyConstant.longitute);
        Log.d("TAG","zoom------------"+ MyConstant.zoomlevel);
        Log.d("TAG","roofarea--------"+ MyConstant.polygonRoofArea);
        Log.d("TAG","roofoption------"+ MyConstant.roofTypeValue);
        Log.d("TAG","rooftype--------"+ MyConstant.selectedRoofType);
        Log.d("TAG","runoffcoef------"+ MyConstant.runOff_coefficients);
        Log.d("TAG","people----------"+ MyConstant.usingWater);
        Log.d("TAG","demandpp--------"+ MyConstant.waterDemand);
        Log.d("TAG","totaldemand-----"+ MyConstant.totalWaterDemand);

        Log.d("ResultActivity","URL---" +URL);
        Log.d("ResultActivity","URL1---" +ShareStr);
        // The WebView is looked up before the online check, so onBackPressed can still call
        // canGoBack when nothing was loaded.
        webView_result = (WebView)findViewById(R.id.webView_result);
        // When offline, the page is never requested and the WebView stays empty; nothing here
        // retries later.
        if (Utils.isOnline(activity)) {
            startWebView(URL);
        }
    }

    /*
    set fonts
     */
    private void setFonts()
    {
        // Typefaces are created from the asset paths held in ApplicationConstant.
        tf_regular= Typeface.createFromAsset(getAssets(), ApplicationConstant.fontPath_regular);
        tf_medium= Typeface.createFromAsset(getAssets(), ApplicationConstant.fontPath_medium);

    }

    /**
     * Code for adjusting Views
     */
    private void setViews()
    {

        // The target text height is 3% of the screen height, for example 1920 px gives (int)57.6 =
        // 57 px. It is passed with the view's typeface to determineTextSize, and the result is
        // applied as raw pixels.
        txtView_unit_conversion.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(txtView_unit_conversion.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        btn_share.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_share.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        btn_Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_Next.getTypeface(), (int) (deviceHeight * 0.030000001F)));

        RelativeLayout.LayoutParams imageView_unit_conversionParams = (RelativeLayout.LayoutParams) imageView_unit_conversion.getLayoutParams();
        // The icon is a square at 6% of the height, for example 1920 gives 115 px; the arrow below
        // uses 4%, giving 76 px.
        imageView_unit_conversionParams.width = (int) (deviceHeight * .060F);
        imageView_unit_conversionParams.height = (int) (deviceHeight * .060F);
        imageView_unit_conversion.setLayoutParams(imageView_unit_conversionParams);
        RelativeLayout.LayoutParams imageView_arrowParams = (RelativeLayout.LayoutParams) imageView_arrow.getLayoutParams();
        imageView_arrowParams.width = (int) (deviceHeight * .040F);
        imageView_arrowParams.height = (int) (deviceHeight * .040F);
        imageView_arrow.setLayoutParams(imageView_arrowParams);

        // This runs in onCreate before the first layout pass, so changing the params in place is
        // picked up without calling setLayoutParams.
        btn_share.getLayoutParams().height= (int) (deviceHeight * .060F);
        btn_Next.getLayoutParams().height= (int) (deviceHeight * .060F);

    }

    /**
     * Dialog for unit conversion
     */
    private void unitConversion()
    {
        // A fresh dialog is built on every call, and the fields below are reassigned to its views,
        // so Reset and Convert always act on the newest dialog.
        selectionDialog = new Dialog(activity);
        selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        selectionDialog.setContentView(R.layout.unit_conversion_dialog);
        selectionDialog.setCancelable(true);
        // Back cancels the dialog, but a touch outside it does not.
        selectionDialog.setCanceledOnTouchOutside(false);
        selectionDialog.setTitle(null);
        selectionDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        selectionDialog.show();

        textView_unitConversionHeader=(TextView)selectionDialog.findViewById(R.id.textView_unitConversionHeader);
        textView_Meters=(TextView)selectionDialog.findViewById(R.id.textView_Meters);
        textView_Litters=(TextView)selectionDialog.findViewById(R.id.textView_Litters);
        textView_Feet=(TextView)selectionDialog.findViewById(R.id.textView_Feet);
        textView_Gallons=(TextView)selectionDialog.findViewById(R.id.textView_Gallons);
        editText_Meters=(EditText)selectionDialog.findViewById(R.id.editText_Meters);
        editText_Litters=(EditText)selectionDialog.findViewById(R.id.editText_Litters);
        editText_Feet=(EditText)selectionDialog.findViewById(R.id.editText_Feet);
        editText_Gallons=(EditText)selectionDialog.findViewById(R.id.editText_Gallons);
        imageView_cross=(ImageView)selectionDialog.findViewById(R.id.imageView_cross);
        btn_Reset=(Button)selectionDialog.findViewById(R.id.btn_Reset);
        btn_Convert=(Button)selectionDialog.findViewById(R.id.btn_Convert);

        // Same 3%-of-height sizing as the main screen, applied to every label, input and button in
        // the dialog.
        textView_unitConversionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_unitConversionHeader.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        textView_Meters.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_Meters.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        textView_Litters.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_Litters.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        textView_Feet.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_Feet.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        textView_Gallons.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_Gallons.getTypeface(), (int) (deviceHeight * 0.030000001F)));

        editText_Meters.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(editText_Meters.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        editText_Litters.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(editText_Litters.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        editText_Feet.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(editText_Feet.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        editText_Gallons.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(editText_Gallons.getTypeface(), (int) (deviceHeight * 0.030000001F)));

        btn_Reset.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_Reset.getTypeface(), (int) (deviceHeight * 0.030000001F)));
        btn_Convert.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_Convert.getTypeface(), (int) (deviceHeight * 0.030000001F)));

        RelativeLayout.LayoutParams imageView_crossParams = (RelativeLayout.LayoutParams) imageView_cross.getLayoutParams();
        imageView_crossParams.width = (int) (deviceHeight * .040F);
        imageView_crossParams.height = (int) (deviceHeight * .040F);
        imageView_cross.setLayoutParams(imageView_crossParams);

        btn_Reset.getLayoutParams().height= (int) (deviceHeight * .060F);
        btn_Convert.getLayoutParams().height= (int) (deviceHeight * .060F);
        // Reset, Convert and the cross get their listener only here, so their clicks can only
        // arrive after a dialog exists and selectionDialog is set.
        btn_Reset.setOnClickListener(this);
        btn_Convert.setOnClickListener(this);
        imageView_cross.setOnClickListener(this);

    }

    /**
     * Clicklistener
     */
    private void clickListener()
    {
        btn_share.setOnClickListener(this);
        btn_Next.setOnClickListener(this);
        rLayout_unitConversion.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // One handler serves the screen's buttons and the dialog's controls, dispatched on view
        // id.
        Intent intent=null;
        switch (view.getId())
        {
            case R.id.btn_share:
                // Passes the share address built in initializeView to ShareActivity.
                intent= new Intent(ResultActivity.this, ShareActivity.class);
                intent.putExtra("shareUrl", ShareStr);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.btn_Next:
                intent = new Intent(ResultActivity.this, WelcomeActivity.class);
                // CLEAR_TOP removes any activities above an existing WelcomeActivity in the task,
                // and finish then closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.rLayout_unitConversion:
                unitConversion();
                break;
            case R.id.imageView_cross:
                selectionDialog.dismiss();
                break;

            case R.id.btn_Reset:
                // Clears the stored results as well as the visible fields, so old values in
                // MyConstant do not outlive a reset.
                MyConstant.feetValue="";
                MyConstant.meterValue="";
                MyConstant.gallonValue="";
                MyConstant.literValue="";

                editText_Meters.getText().clear();
                editText_Feet.getText().clear();
                editText_Litters.getText().clear();
                editText_Gallons.getText().clear();
                break;

            case R.id.btn_Convert:
                try {
                    // Convert reads whichever fields hold text; empty fields are skipped inside
                    // conversion.
                    conversion(editText_Meters, editText_Feet, editText_Litters, editText_Gallons);
                } catch (NumberFormatException e) {
                    // A field that is not a number, such as a lone ".", converts nothing.
                }
                break;
            default:
                break;
        }
    }

    private void startWebView(String url) {

        webView_result.setWebViewClient(new WebViewClient() {
            // Shared by every callback of this client; it is null whenever no loader is showing.
            ProgressDialog progressDialog;

            //If you will not use this method url links are open in new browser not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            //Show loader on url load
            @Override
            public void onLoadResource(WebView view, String url) {
                // onLoadResource fires for each resource the page requests; the null check keeps
                // one loader on screen instead of one per resource.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(ResultActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
                // Each resource load starts its own 5-second timer; onTick does nothing, and only
                // onFinish acts.
                new CountDownTimer(5000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        try{
                            // The first timer to finish while the loader shows dismisses it and
                            // clears the field, so a later resource load opens a new one. The
                            // catch absorbs failures in timers that find the field already
                            // cleared.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }catch(Exception exception){
                            exception.printStackTrace();
                        }
                    }

                }.start();
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });

        // Javascript inabled on webview
        webView_result.getSettings().setJavaScriptEnabled(true);
        // Together these lay the page out at its wide viewport width and scale it to fit the
        // screen.
        webView_result.getSettings().setLoadWithOverviewMode(true);
        webView_result.getSettings().setUseWideViewPort(true);
        webView_result.setScrollbarFadingEnabled(true);

        webView_result.getSettings().setBuiltInZoomControls(true);
        // Starts one zoom step out, with pinch zoom available through the built-in controls.
        webView_result.zoomOut();

        // Load url in webview
        webView_result.loadUrl(url);

    }

    private void manageURLValues()
    {
        // The roof type is matched case-insensitively: metal, flat and thatched give 1, 2 and 3,
        // and any other name gives 4.
        if (MyConstant.selectedRoofType.equalsIgnoreCase("metal")) {
            roofTypeValue = 1;
        } else if (MyConstant.selectedRoofType.equalsIgnoreCase("flat")) {
            roofTypeValue = 2;
        } else if (MyConstant.selectedRoofType.equalsIgnoreCase("thatched")) {
            roofTypeValue = 3;
        } else
            roofTypeValue = 4;
        // Both addresses read the option from here.
        MyConstant.roofTypeValue = roofTypeValue;
    }

    //calculation for conversion
    private void conversion(EditText meter_edit, EditText feet_edit, EditText liter_edit, EditText gallon_edit)
    {
        double feet,meter,liter,gallon;
        int dotPosition;

        // Meters take priority: when both meters and feet hold text, only feet are recomputed.
        // Text that is not a number, such as a lone ".", makes parseDouble throw
        // NumberFormatException, which the Convert click catches.
        if (meter_edit.getText().length() > 0) {
            // Example: 10 meters gives about 32.808 feet. BigDecimal writes the double's exact
            // decimal expansion, and the cut below keeps one digit after the point, giving "32.8".
            feet = convertMetersToFeet(Double.parseDouble(meter_edit.getText().toString()));
            BigDecimal val = new BigDecimal(feet);
            MyConstant.feetValue=String.valueOf(val);
            dotPosition = MyConstant.feetValue.indexOf(".");
            // A whole result such as 0.0 prints as "0" with no point, so the cut is skipped and
            // the text stays "0".
            if (dotPosition >= 0)
                MyConstant.feetValue = MyConstant.feetValue.substring(0, dotPosition + 2);
            feet_edit.setText(MyConstant.feetValue);
        } else if (feet_edit.getText().length() > 0) {
            // The same one-decimal cut applies in the feet-to-meters direction, with the result
            // written into the meters field.
            meter = convertFeetToMeter(Double.parseDouble(feet_edit.getText().toString()));
            BigDecimal val = new BigDecimal(meter);
            MyConstant.meterValue= String.valueOf(val);
            dotPosition = MyConstant.meterValue.indexOf(".");
            if (dotPosition >= 0)
                MyConstant.meterValue = MyConstant.meterValue.substring(0, dotPosition + 2);
            meter_edit.setText(MyConstant.meterValue);
        }

        // Volume is handled separately from length, so one Convert can fill both pairs. For
        // example, 10 liters gives about 2.6417 gallons, shown as "2.6".
        if (liter_edit.getText().length() > 0) {
            gallon = convertLiterToGallon(Double.parseDouble(liter_edit.getText().toString()));
            BigDecimal val = new BigDecimal(gallon);
            MyConstant.gallonValue=String.valueOf(val);
            dotPosition = MyConstant.gallonValue.indexOf(".");
            if (dotPosition >= 0)
                MyConstant.gallonValue = MyConstant.gallonValue.substring(0, dotPosition + 2);
            gallon_edit.setText(MyConstant.gallonValue);
        } else if (gallon_edit.getText().length() > 0) {
            // The digits are cut, not rounded: 1 gallon gives about 3.7854 liters, shown as "3.7".
            liter = convertGallonToLiter(Double.parseDouble(gallon_edit.getText().toString()));
            BigDecimal val = new BigDecimal(liter);
            MyConstant.literValue=String.valueOf(val);

            dotPosition = MyConstant.literValue.indexOf(".");
            if (dotPosition >= 0)
                MyConstant.literValue = MyConstant.literValue.substring(0, dotPosition + 2);
            liter_edit.setText(MyConstant.literValue);
        }

    }

    private double convertMetersToFeet(double mtr)
    {
        // 3.2808 feet per meter; convertFeetToMeter divides by the same factor, so a round trip
        // returns the input apart from double rounding.
        double feet = mtr * 3.2808;
        return feet;
    }

    private double convertFeetToMeter(double feet)
    {
        double mtr = feet / 3.2808;
        return mtr;
    }

    private double convertLiterToGallon(double liters)
    {
        // The two volume factors are the US gallon ratio and its approximate reciprocal
        // (3.78541178 liters per gallon).
        double gallons = liters * 0.264172052358148;
        return gallons;
    }

    private double convertGallonToLiter(double gallons)
    {
        double liters = gallons * 3.78541178;
        return liters;
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.result_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item handled here counts as consumed; unknown ids fall through to the superclass,
        // whose answer is returned instead.
        boolean handled = true;
        Intent aboutIntent;
        switch (item.getItemId()) {
            case R.id.action_unitConversion:
                unitConversion();
                break;

            case R.id.action_about:
                aboutIntent = new Intent(ResultActivity.this, AboutUsActivity.class);
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;

            case R.id.action_mapView:
                // The map dialog opens only when getCheckLastPosition returns 1; any other value
                // shows an alert instead.
                if(myApp.getCheckLastPosition()==1){
                    customDialog = new CustomizeDialog(this,this);
                    customDialog.show();
                }
                else {
                    MyApplication.customAlertDialog(activity, "Draw Area","Its Manually Selected Area.");
                }

                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }


        return handled;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and leaves the screen only when there is
        // none left.
        if (webView_result.canGoBack()) {
            webView_result.goBack();
        } else {
            // Cancels the map dialog before the activity closes, if one was created.
            if(customDialog!=null){
                customDialog.cancel();
            }
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

    }

}
