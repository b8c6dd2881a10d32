/*
 * Shows four roof options (metal, flat, thatched, tiles) and keeps exactly one selected at a time.
 * Text, checkboxes and images are sized from screen height. Pressing Next stores the chosen roof
 * name and a runoff coefficient in static fields of MyConstant, then opens WaterDemandActivity.
 * onCreate runs a fixed sequence: read the display size, look up the views and preset metal as
 * selected, load typefaces, resize the views, then register the activity as the click listener.
 * The up arrow and the back key both close the screen with a reverse slide animation.
 */
package com.b24.samsamwater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b24.samsamwater.utilities.ApplicationConstant;
import com.b24.samsamwater.utilities.MyConstant;
import com.b24.samsamwater.utilities.MyUIApplication;

public class SelectRoofTypeActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pixel dimensions filled by getDeviceParams; setViews derives every size from deviceHeight,
     * so it must run after getDeviceParams.
     */
    private int deviceHeight, deviceWidth;
    /**
     * Context passed to ContextCompat.getDrawable whenever a checkbox background is swapped.
     */
    Activity activity = SelectRoofTypeActivity.this;

    private RelativeLayout rLayout_metal, rLayout_flatRoof, rLayout_thatched, rLayout_tiles;
    private ImageView imgView_checkBox1, imgView_checkBox2, imgView_checkBox3, imgView_checkBox4;
    private ImageView imgView_metal, imgView_flatRoof, imgView_thatched, imgView_tiles;
    private TextView textView_metal, textView_flatRoof, textView_Thatched, textView_tiles;
    private TextView btn_Next;

    /**
     * Selection flags that onClick keeps mutually exclusive; metal starts true to match the
     * checkbox backgrounds set in initializeView, so pressing Next without touching anything
     * yields metal.
     */
    private boolean isMetalChecked = true;
    private boolean isFlatRoofChecked = false;
    private boolean isThatchedChecked = false;
    private boolean isTilesChecked = false;

    Typeface tf_regular, tf_medium;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_roof_type);

        // Shows the up arrow, whose click arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: setViews reads deviceHeight and the view fields, and clickListener needs
        // the views looked up by initializeView.
        getDeviceParams();
        initializeView();
        setFonts();
        setViews();
        clickListener();

    }

    private void getDeviceParams(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // heightPixels and widthPixels come from the default display's metrics, in raw pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;
    }


    private void initializeView(){
        rLayout_metal             = (RelativeLayout)findViewById(R.id.rLayout_metal);
        rLayout_flatRoof          = (RelativeLayout) findViewById(R.id.rLayout_flatRoof);
        rLayout_thatched          = (RelativeLayout)findViewById(R.id.rLayout_thatched);
        rLayout_tiles             = (RelativeLayout)findViewById(R.id.rLayout_tiles);

        imgView_checkBox1        = (ImageView) findViewById(R.id.imgView_checkBox1);
        imgView_checkBox2        = (ImageView) findViewById(R.id.imgView_checkBox2);
        imgView_checkBox3        = (ImageView) findViewById(R.id.imgView_checkBox3);
        imgView_checkBox4        = (ImageView) findViewById(R.id.imgView_checkBox4);


        imgView_metal         = (ImageView) findViewById(R.id.imgView_metal);
        imgView_flatRoof      = (ImageView) findViewById(R.id.imgView_flatRoof);
        imgView_thatched      = (ImageView) findViewById(R.id.imgView_thatched);
        imgView_tiles         = (ImageView) findViewById(R.id.imgView_tiles);

        textView_metal        = (TextView) findViewById(R.id.textView_metal);
        textView_flatRoof     = (TextView) findViewById(R.id.textView_flatRoof);
        textView_Thatched     = (TextView) findViewById(R.id.textView_Thatched);
        textView_tiles        = (TextView) findViewById(R.id.textView_tiles);

        // A TextView used as the Next button; onClick tells it apart from the roof rows by its id.
        btn_Next              = (TextView) findViewById(R.id.btn_Next);

        // set the radio button check

        imgView_checkBox1.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_select));
        // Only the first checkbox gets check_select, mirroring isMetalChecked defaulting to true
        // while the other three flags start false.
        imgView_checkBox2.setBackground(ContextCompat.getDrawable(activity, R.drawable.check_unselect));
        imgView_checkBox3.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
        imgView_checkBox4.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));

    }


    private void setFonts(){
        tf_regular = Typeface.createFromAsset(this.getAssets(), ApplicationConstant.fontPath_regular);
        tf_medium  = Typeface.createFromAsset(this.getAssets(), ApplicationConstant.fontPath_medium);
    }


    @SuppressWarnings("deprecation")
    private void setViews(){

        // Each label asks MyUIApplication.determineTextSize for a size fitting 3% of screen
        // height, using the view's current typeface, and applies the result as pixels; on a 1920
        // px tall screen the target is (int)57.6 = 57 px.
        textView_metal.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_metal.getTypeface(), (int)(deviceHeight*.030f)));
        textView_flatRoof.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_flatRoof.getTypeface(), (int)(deviceHeight*.030f)));
        textView_Thatched.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_Thatched.getTypeface(), (int)(deviceHeight*.030f)));
        textView_tiles.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(textView_tiles.getTypeface(), (int)(deviceHeight*.030f)));

        btn_Next.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUIApplication.determineTextSize(btn_Next.getTypeface(), (int)(deviceHeight*.030f)));


        // The cast assumes each checkbox sits inside a LinearLayout; a different parent type in
        // the layout would throw ClassCastException here. Each checkbox becomes a square of 4% of
        // height, e.g. (int)76.8 = 76 px at 1920.
        LinearLayout.LayoutParams checkParam1 = (LinearLayout.LayoutParams) imgView_checkBox1.getLayoutParams();
        checkParam1.width = (int)(deviceHeight * .04f);
        checkParam1.height = (int)(deviceHeight * .04f);
        imgView_checkBox1.setLayoutParams(checkParam1);

        LinearLayout.LayoutParams checkParam2 = (LinearLayout.LayoutParams) imgView_checkBox2.getLayoutParams();
        checkParam2.width = (int)(deviceHeight * .04f);
        checkParam2.height = (int)(deviceHeight * .04f);
        imgView_checkBox2.setLayoutParams(checkParam2);

        LinearLayout.LayoutParams checkParam3 = (LinearLayout.LayoutParams) imgView_checkBox3.getLayoutParams();
        checkParam3.width = (int)(deviceHeight * .04f);
        checkParam3.height = (int)(deviceHeight * .04f);
        imgView_checkBox3.setLayoutParams(checkParam3);

        LinearLayout.LayoutParams checkParam4 = (LinearLayout.LayoutParams) imgView_checkBox4.getLayoutParams();
        checkParam4.width = (int)(deviceHeight * .04f);
        checkParam4.height = (int)(deviceHeight * .04f);
        imgView_checkBox4.setLayoutParams(checkParam4);

        // Roof pictures are squares of 22% of screen height inside RelativeLayout parents, e.g.
        // (int)422.4 = 422 px on a 1920 px tall display.
        RelativeLayout.LayoutParams metalParam = (RelativeLayout.LayoutParams) imgView_metal.getLayoutParams();
        metalParam.width = (int)(deviceHeight * .22f);
        metalParam.height = (int)(deviceHeight * .22f);
        imgView_metal.setLayoutParams(metalParam);

        RelativeLayout.LayoutParams homeParams = (RelativeLayout.LayoutParams) imgView_flatRoof.getLayoutParams();
        homeParams.width = (int)(deviceHeight * .22f);
        homeParams.height = (int)(deviceHeight * .22f);
        imgView_flatRoof.setLayoutParams(homeParams);

        RelativeLayout.LayoutParams thatchedParams = (RelativeLayout.LayoutParams) imgView_thatched.getLayoutParams();
        thatchedParams.width = (int)(deviceHeight * .22f);
        thatchedParams.height = (int)(deviceHeight * .22f);
        imgView_thatched.setLayoutParams(thatchedParams);

        RelativeLayout.LayoutParams tilesParams = (RelativeLayout.LayoutParams) imgView_tiles.getLayoutParams();
        tilesParams.width = (int)(deviceHeight * .22f);
        tilesParams.height = (int)(deviceHeight * .22f);
        imgView_tiles.setLayoutParams(tilesParams);

        // Next button height is 6% of screen height (115 px at 1920). The layout params are
        // changed in place rather than passed back through setLayoutParams.
        btn_Next.getLayoutParams().height = (int)(deviceHeight * .06f);

    }


    /**
     * One listener, this activity, receives clicks from all four roof rows and the Next button;
     * onClick dispatches on the view id.
     */
    private void clickListener(){
        rLayout_metal.setOnClickListener(this);
        rLayout_flatRoof.setOnClickListener(this);
        rLayout_thatched.setOnClickListener(this);
        rLayout_tiles.setOnClickListener(this);

        btn_Next.setOnClickListener(this);
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Each roof case sets its own flag true and the other three false, then redraws all
            // four backgrounds, so the flags and the visible check always agree.
            case R.id.rLayout_metal :
                isMetalChecked = true; isFlatRoofChecked = false; isThatchedChecked = false; isTilesChecked = false;
                imgView_checkBox1.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_select));
                imgView_checkBox2.setBackground(ContextCompat.getDrawable(activity, R.drawable.check_unselect));
                imgView_checkBox3.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                imgView_checkBox4.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                break;

            case R.id.rLayout_flatRoof :
                isMetalChecked = false; isFlatRoofChecked = true; isThatchedChecked = false; isTilesChecked = false;
                imgView_checkBox1.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                imgView_checkBox2.setBackground(ContextCompat.getDrawable(activity, R.drawable.check_select));
                imgView_checkBox3.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                imgView_checkBox4.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                break;

            case R.id.rLayout_thatched :
                isMetalChecked = false; isFlatRoofChecked = false; isThatchedChecked = true; isTilesChecked = false;
                imgView_checkBox1.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                imgView_checkBox2.setBackground(ContextCompat.getDrawable(activity, R.drawable.check_unselect));
                imgView_checkBox3.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_select));
                imgView_checkBox4.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                break;

            case R.id.rLayout_tiles :
                isMetalChecked = false; isFlatRoofChecked = false; isThatchedChecked = false; isTilesChecked = true;
                imgView_checkBox1.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                imgView_checkBox2.setBackground(ContextCompat.getDrawable(activity, R.drawable.check_unselect));
                imgView_checkBox3.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_unselect));
                imgView_checkBox4.setBackground(ContextCompat.getDrawable(activity,R.drawable.check_select));
                break;

            case R.id.btn_Next :
                // The else branch catches every case where the metal, flat and thatched flags are
                // false, so tiles is chosen whenever its flag is set.
                if(isMetalChecked){
                    // The roof name and its runoff coefficient go into static MyConstant fields
                    // for later screens to read: metal 0.90, flat 0.70, thatched 0.20, tiles 0.80.
                    MyConstant.selectedRoofType = "metal";
                    MyConstant.runOff_coefficients = 0.90;
                } else if(isFlatRoofChecked){
                    MyConstant.selectedRoofType = "flat";
                    MyConstant.runOff_coefficients = 0.70;
                } else if(isThatchedChecked){
                    MyConstant.selectedRoofType = "thatched";
                    MyConstant.runOff_coefficients = 0.20;
                }else {
                    MyConstant.selectedRoofType = "tiles";
                    MyConstant.runOff_coefficients = 0.80;
                }

                // This activity is not finished here, so backing out of WaterDemandActivity
                // returns to it with the previous selection still shown.
                Intent intent = new Intent(this, WaterDemandActivity.class);
                startActivity(intent);
                // New screen slides in from the right while this one slides out to the left; the
                // back paths play the mirror pair.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                break;

            // Clicks from any other view are ignored.
            default:break;
        }

    }


    /**
     * Only the up arrow is handled here: it closes the screen with the reverse slide and reports
     * the event consumed; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId())
        {
            case android.R.id.home: {
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                result = true;
                break;
            }

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }


    @Override
    public void onBackPressed()  {
        // After the default back handling, the left-to-right slide pair is applied so leaving
        // matches the up-arrow exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
