/*
 * Shows the start screen and sizes it to the device. onCreate reads the display size in pixels,
 * binds the views, loads two fonts from assets, then sets text sizes, icon sizes, heights and
 * paddings as fractions of that size. Two text views act as buttons, and the activity handles both
 * clicks. One opens an about screen. The other, only when Utils.isOnline reports a connection,
 * resets the shared fields held in MyConstant, seeds a few defaults and opens the location-map
 * screen.
 */
package com.b24.samsamwater;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b24.samsamwater.utilities.ApplicationConstant;
import com.b24.samsamwater.utilities.MyConstant;
import com.b24.samsamwater.utilities.MyUIApplication;
import com.b24.samsamwater.utilities.Utils;

public class WelcomeActivity extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout layout_topRow,layout_bottomRow;
    private ImageView imageView_logo,imgView_location,imgView_roof_size,imgView_roof_type,imgView_water_demand,imgView_result;
    private TextView txtView1,txtView2,txtView3,txtView_location,txtView_roof_size,txtView_roof_type,txtView_water_demand,txtView_result;
    private TextView btn_about_us,btn_start;
    /**
     * Display height in pixels; every text size, icon size and button height set in setViews is a
     * fraction of it.
     */
    private int deviceHeight;
    /**
     * Display width in pixels, used only for the paddings of the two row layouts.
     */
    private int deviceWidth;

    Typeface tf_regular,tf_medium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Must run before setViews, since until then both sizes are zero and every scaled
        // dimension would come out as zero.
        getDeviceParams();
        initializeView();
        setFonts();
        setViews();
        clickListener();
    }

    private void getDeviceParams() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The metrics are raw pixels, which is why setViews applies all text sizes with
        // COMPLEX_UNIT_PX rather than sp.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;
    }

    /**
     * The casts assume each id in activity_welcome has that widget type, or a ClassCastException
     * is thrown. A missing id leaves the field null and fails later in setViews.
     */
    private void initializeView() {
        layout_topRow = (LinearLayout)findViewById(R.id.layout_topRow);
        layout_bottomRow = (LinearLayout)findViewById(R.id.layout_bottomRow);

        imageView_logo = (ImageView)findViewById(R.id.imageView_logo);
        imgView_location = (ImageView)findViewById(R.id.imgView_location);
        imgView_roof_size = (ImageView)findViewById(R.id.imgView_roof_size);
        imgView_roof_type = (ImageView)findViewById(R.id.imgView_roof_type);
        imgView_water_demand = (ImageView)findViewById(R.id.imgView_water_demand);
        imgView_result = (ImageView)findViewById(R.id.imgView_result);

        txtView1 = (TextView)findViewById(R.id.txtView1);
        txtView2 = (TextView)findViewById(R.id.txtView2);
        txtView3 = (TextView)findViewById(R.id.txtView3);

        txtView_location = (TextView)findViewById(R.id.txtView_location);
        txtView_roof_size = (TextView)findViewById(R.id.txtView_roof_size);
        txtView_roof_type = (TextView)findViewById(R.id.txtView_roof_type);
        txtView_water_demand = (TextView)findViewById(R.id.txtView_water_demand);
        txtView_result = (TextView)findViewById(R.id.txtView_result);

        btn_about_us = (TextView) findViewById(R.id.btn_about_us);
        btn_start = (TextView)findViewById(R.id.btn_start);
    }

    private void setFonts() {
        tf_regular= Typeface.createFromAsset(getAssets(), ApplicationConstant.fontPath_regular);
        tf_medium= Typeface.createFromAsset(getAssets(), ApplicationConstant.fontPath_medium);
    }

    /**
     * Each text size starts as a target pixel height, is passed with the view's current typeface
     * to MyUIApplication.determineTextSize, and the result is applied in raw pixels. On a
     * 1920-pixel-high screen, the three heading texts target (int)(1920*0.027)=51, the five step
     * labels 48 and the two buttons (int)(1920*0.030000001)=57.
     */
    private void setViews() {
        txtView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView1.getTypeface(), (int) (deviceHeight * 0.027f)));
        txtView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView2.getTypeface(), (int) (deviceHeight * 0.027f)));
        txtView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView3.getTypeface(), (int) (deviceHeight * 0.027f)));
        txtView_location.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_location.getTypeface(), (int) (deviceHeight * 0.025f)));
        txtView_roof_size.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_roof_size.getTypeface(), (int) (deviceHeight * 0.025f)));

        txtView_roof_type.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_roof_type.getTypeface(), (int) (deviceHeight * 0.025f)));
        txtView_water_demand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_water_demand.getTypeface(), (int) (deviceHeight * 0.025f)));
        txtView_result.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_result.getTypeface(), (int) (deviceHeight * 0.025f)));

        btn_about_us.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(btn_about_us.getTypeface(), (int) (deviceHeight * 0.030000001f )));
        btn_start.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(btn_start.getTypeface(), (int) (deviceHeight * 0.030000001f )));

        // The logo is a square of 20% of the height, 384 by 384 pixels at 1920 high. The cast
        // requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams imgView_logoParams = (LinearLayout.LayoutParams) imageView_logo.getLayoutParams();
        imgView_logoParams.width = (int) (deviceHeight * 0.200f);
        imgView_logoParams.height = (int) (deviceHeight * 0.200f);
        imageView_logo.setLayoutParams(imgView_logoParams);

        // The params object is changed in place without setLayoutParams. This takes effect because
        // the first layout pass has not yet happened during onCreate.
        txtView3.getLayoutParams().height = (int) (deviceHeight * 0.060f);

        // All five step icons share one square size of 7% of the height, (int)(1920*0.07)=134
        // pixels.
        LinearLayout.LayoutParams imgView_locationParams = (LinearLayout.LayoutParams) imgView_location.getLayoutParams();
        imgView_locationParams.width = (int) (deviceHeight * 0.070f);
        imgView_locationParams.height = (int) (deviceHeight * 0.070f);
        imgView_location.setLayoutParams(imgView_locationParams);

        LinearLayout.LayoutParams imgView_roof_sizeParams = (LinearLayout.LayoutParams) imgView_roof_size.getLayoutParams();
        imgView_roof_sizeParams.width = (int) (deviceHeight * 0.070f);
        imgView_roof_sizeParams.height = (int) (deviceHeight * 0.070f);
        imgView_roof_size.setLayoutParams(imgView_roof_sizeParams);

        LinearLayout.LayoutParams imgView_roof_typeParams = (LinearLayout.LayoutParams) imgView_roof_type.getLayoutParams();
        imgView_roof_typeParams.width = (int) (deviceHeight * 0.070f);
        imgView_roof_typeParams.height = (int) (deviceHeight * 0.070f);
        imgView_roof_type.setLayoutParams(imgView_roof_typeParams);

        LinearLayout.LayoutParams imgView_water_demandParams = (LinearLayout.LayoutParams) imgView_water_demand.getLayoutParams();
        imgView_water_demandParams.width = (int) (deviceHeight * 0.070f);
        imgView_water_demandParams.height = (int) (deviceHeight * 0.070f);
        imgView_water_demand.setLayoutParams(imgView_water_demandParams);

        LinearLayout.LayoutParams imgView_resultParams = (LinearLayout.LayoutParams) imgView_result.getLayoutParams();
        imgView_resultParams.width = (int) (deviceHeight * 0.070f);
        imgView_resultParams.height = (int) (deviceHeight * 0.070f);
        imgView_result.setLayoutParams(imgView_resultParams);

        btn_about_us.getLayoutParams().height = (int) (deviceHeight * 0.060f);
        btn_start.getLayoutParams().height = (int) (deviceHeight * 0.060f);

        // Paddings follow the width, not the height. The top row gets 3% on every side,
        // (int)(1080*0.03)=32 pixels on a 1080-pixel-wide screen.
        layout_topRow.setPadding((int)(deviceWidth * 0.030f),(int)(deviceWidth * 0.030f),
                (int)(deviceWidth * 0.030f),(int)(deviceWidth * 0.030f));
        // Uneven padding of 15% left, none at the top, 18% right and 5% bottom gives 162, 0, 194
        // and 54 pixels at 1080 wide.
        layout_bottomRow.setPadding((int)(deviceWidth * 0.150f),0,(int)(deviceWidth * 0.180f),(int)(deviceWidth * 0.050f));
    }

    /**
     * The activity is the single listener for both buttons, so onClick tells them apart by view
     * id.
     */
    private void clickListener() {
        btn_about_us.setOnClickListener(this);
        btn_start.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch(v.getId())
        {
            case R.id.btn_about_us:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                // The transition has to be requested right after startActivity to apply to that
                // launch.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.btn_start:
                // When Utils.isOnline returns false, this method resets no state and opens no
                // screen.
                if(Utils.isOnline(this)) {
                    // Clears the shared calculation fields so a new run does not start from the
                    // previous run's values. Strings become empty and numbers zero.
                    MyConstant.Latitude = 0.0;
                    MyConstant.longitute = 0.0;
                    MyConstant.width = "";
                    MyConstant.length = "";
                    MyConstant.totalRoofAreaFill = "";
                    MyConstant.polygonRoofArea = "";
                    MyConstant.selectedRoofType = "";
                    MyConstant.usingWater = "";
                    MyConstant.waterDemand = "";
                    MyConstant.totalWaterDemand = "";

                    MyConstant.lat = 0;
                    MyConstant.lon = 0;
                    MyConstant.runOff_coefficients = 0;
                    MyConstant.roofArea = "";
                    MyConstant.roofwidth = "";
                    MyConstant.rooflength = "";
                    MyConstant.totalWater = "";
                    MyConstant.waterDem = "";
                    MyConstant.waterUsing = "";

                    // Default values for a new calculation
                    MyConstant.width = "5";
                    // With the width line above, these six assignments overwrite fields that were
                    // just set to empty. Of the string fields, only polygonRoofArea,
                    // selectedRoofType and the second group therefore start empty.
                    MyConstant.length = "6";
                    MyConstant.totalRoofAreaFill = "30";
                    MyConstant.usingWater = "5";
                    MyConstant.waterDemand = "20";
                    MyConstant.totalWaterDemand = "100";


                    // Cleared along with the other shared fields before the map screen opens.
                    MyConstant.addresses = null;
                    intent = new Intent(this, SelectLocationMapActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
        }
    }
}
