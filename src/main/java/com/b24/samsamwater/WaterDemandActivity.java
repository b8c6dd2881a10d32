/*
 * Collects the number of people and the average demand per person, multiplies them into a total
 * water demand, and offers a dialog that converts meters to feet and liters to gallons. onCreate
 * reads the screen size, binds the views, scales text and icons as fractions of screen height, and
 * attaches the click, touch and text listeners. Those listeners then drive calculateResult,
 * conversion and clickNext. Inputs, the computed total and the converted values are kept in static
 * fields of MyConstant, so they outlive this activity and are restored the next time it is
 * created. Next stores the total in MyConstant.totalWaterDemand and opens ResultActivity.
 */
package com.b24.samsamwater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b24.samsamwater.utilities.ApplicationConstant;
import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;
import com.b24.samsamwater.utilities.MyUIApplication;

import java.math.BigDecimal;

/**
 * One listener serves both the main screen and the unit dialog, and onClick tells the sources
 * apart by view id, so every id wired to this object needs a case there.
 */
public class WaterDemandActivity extends AppCompatActivity implements View.OnClickListener {

    //Integer declaration
    private int deviceWidth, deviceHeight;
    //Edittext declaration
    private EditText editText_numberOfPeople, editText_averageWaterDemand, editText_totalAverageWaterDemand;
    //Textview declaration
    private TextView txtView_averageWaterDemand, txtView_numberOfPeople, txtView_totalAverageWaterDemand,
            txtView_unit_conversion, txtView_demandNote;
    private ImageView imageView_unit_conversion, imageView_arrow, imageView_cross;
    private TextView btn_Next;
    /**
     * Replaced by a new Dialog on each tap of the unit conversion row. The dialog view fields
     * below and the cross button refer to whichever dialog was built last.
     */
    private Dialog selectionDialog;
    Typeface tf_regular;
    Typeface tf_medium;
    private EditText editText_Meters, editText_Litters, editText_Feet, editText_Gallons;
    private TextView textView_Meters, textView_Litters, textView_Feet, textView_Gallons, textView_unitConversionHeader;
    private RelativeLayout rLayout_unitConversion;
    private Button btn_Reset, btn_Convert;
    /**
     * Scratch values that only calculateResult writes while it trims the total text, together with
     * positionOfPoint below. They carry no meaning between calls.
     */
    String temp, stringAfterPoint;
    int positionOfPoint;
    /**
     * The activity itself, used as the context for dialogs and for MyApplication.customDialog.
     */
    Activity activity = WaterDemandActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_demand);
        // Shows the action bar up arrow, whose tap is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Order matters here. The screen size must be read before setViews scales by it, and
        // initializeView must bind the fields before setViews and clickListener dereference them.
        getDeviceParams();
        initializeView();
        setFonts();
        setViews();
        clickListener();
    }

    /**
     * Reads the display size in pixels once. Every text and icon size set later is a fraction of
     * deviceHeight.
     */
    private void getDeviceParams() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(
                displaymetrics);
        deviceHeight = displaymetrics.heightPixels;
        deviceWidth = displaymetrics.widthPixels;
    }

    /**
     * Binds the main views, restores the saved inputs and total from MyConstant, and wires the
     * touch and text listeners in that order.
     */
    private void initializeView() {
        editText_numberOfPeople = (EditText) findViewById(R.id.editText_numberOfPeople);
        editText_averageWaterDemand = (EditText) findViewById(R.id.editText_averageWaterDemand);
        editText_totalAverageWaterDemand = (EditText) findViewById(R.id.editText_totalAverageWaterDemand);
        txtView_demandNote = (TextView) findViewById(R.id.txtView_demandNote);
        txtView_numberOfPeople = (TextView) findViewById(R.id.txtView_numberOfPeople);
        txtView_averageWaterDemand = (TextView) findViewById(R.id.txtView_averageWaterDemand);
        txtView_totalAverageWaterDemand = (TextView) findViewById(R.id.txtView_totalAverageWaterDemand);
        txtView_unit_conversion = (TextView) findViewById(R.id.txtView_unit_conversion);
        imageView_unit_conversion = (ImageView) findViewById(R.id.imageView_unit_conversion);
        imageView_arrow = (ImageView) findViewById(R.id.imageView_arrow);
        rLayout_unitConversion = (RelativeLayout) findViewById(R.id.rLayout_unitConversion);
        btn_Next = (TextView) findViewById(R.id.btn_Next);
        if (MyConstant.totalWater != "0") {
            editText_totalAverageWaterDemand.setText(String.valueOf(MyConstant.totalWater));
        }
        // totalWaterDemandChanged is set once the total field has been touched, and the inputs
        // are then shown greyed to mark that the total no longer follows them.
        if (MyConstant.totalWaterDemandChanged == true) {
            // Both branches restore the same saved inputs and differ only in the light grey text
            // color.
            editText_averageWaterDemand.setText(String.valueOf(MyConstant.waterDem));
            editText_numberOfPeople.setText(String.valueOf(MyConstant.waterUsing));
            editText_numberOfPeople.setTextColor(Color.LTGRAY);
            editText_averageWaterDemand.setTextColor(Color.LTGRAY);
        } else {
            editText_averageWaterDemand.setText(String.valueOf(MyConstant.waterDem));
            editText_numberOfPeople.setText(String.valueOf(MyConstant.waterUsing));
        }
        // Returning false lets the touch carry on to the EditText, so focus and the cursor still
        // work. The listener only sets the flag and recolors the inputs.
        editText_totalAverageWaterDemand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText_numberOfPeople.setTextColor(Color.LTGRAY);
                editText_averageWaterDemand.setTextColor(Color.LTGRAY);
                MyConstant.totalWaterDemandChanged = true;
                return false;
            }
        });
        // Touching either input restores dark text, undoing the grey set by touching the total. It
        // does not clear totalWaterDemandChanged.
        editText_numberOfPeople.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText_numberOfPeople.setTextColor(Color.DKGRAY);
                editText_averageWaterDemand.setTextColor(Color.DKGRAY);
                return false;
            }
        });
        editText_averageWaterDemand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText_numberOfPeople.setTextColor(Color.DKGRAY);
                editText_averageWaterDemand.setTextColor(Color.DKGRAY);
                return false;
            }
        });
        // The watchers are attached after the saved text is restored above, so restoring does not
        // run calculateResult and overwrite the saved total. The total field has no watcher, so
        // calculateResult writing to it cannot trigger itself again.
        editText_numberOfPeople.addTextChangedListener(textChecker_noOfPeopleUsingWater);
        editText_averageWaterDemand.addTextChangedListener(textChecker_averageWaterDemand);
    }

    /**
     * Loads the regular and medium typefaces into tf_regular and tf_medium from the asset paths
     * held in ApplicationConstant.
     */
    private void setFonts() {
        tf_regular = Typeface.createFromAsset(getAssets(), ApplicationConstant.fontPath_regular);
        tf_medium = Typeface.createFromAsset(getAssets(), ApplicationConstant.fontPath_medium);
    }

    /**
     * Each view gets a pixel target derived from screen height, which is passed with its typeface
     * to MyUIApplication.determineTextSize; the result is applied in raw pixels. On a 1920 px high
     * screen, 0.030000001f gives 57, 0.025f gives 48, 0.06f gives 115 and 0.04f gives 76.
     */
    private void setViews() {
        //Textview
        editText_numberOfPeople.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_numberOfPeople.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        editText_averageWaterDemand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_averageWaterDemand.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        editText_totalAverageWaterDemand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_totalAverageWaterDemand.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        txtView_demandNote.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_demandNote.getTypeface(),
                        (int) (0.025f * deviceHeight)));
        txtView_numberOfPeople.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(
                        txtView_numberOfPeople.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        txtView_averageWaterDemand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(
                        txtView_averageWaterDemand.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        txtView_totalAverageWaterDemand.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_totalAverageWaterDemand.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        txtView_unit_conversion.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(txtView_unit_conversion.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        btn_Next.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(btn_Next.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));

        // Image
        RelativeLayout.LayoutParams imageView_unit_conversionParams = (RelativeLayout.LayoutParams) imageView_unit_conversion
                .getLayoutParams();
        // Width and height take the same value, so the icon stays square at any screen height.
        imageView_unit_conversionParams.width = (int) (0.06f * deviceHeight);
        imageView_unit_conversionParams.height = (int) (0.06f * deviceHeight);
        imageView_unit_conversion.setLayoutParams(imageView_unit_conversionParams);

        RelativeLayout.LayoutParams imageView_arrowParams = (RelativeLayout.LayoutParams) imageView_arrow
                .getLayoutParams();
        imageView_arrowParams.width = (int) (0.04f * deviceHeight);
        imageView_arrowParams.height = (int) (0.04f * deviceHeight);
        imageView_arrow.setLayoutParams(imageView_arrowParams);

        // Only the height of the Next button is set, and its width stays as the layout gives it.
        btn_Next.getLayoutParams().height = (int) (0.06f * deviceHeight);
    }

    /**
     * Builds and shows a new conversion dialog, then binds its views, sizes them with the same
     * height fractions as the main screen, and routes its buttons to onClick.
     */
    private void unitConversion() {
        selectionDialog = new Dialog(activity);
        selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectionDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        selectionDialog.setContentView(R.layout.unit_conversion_dialog);

        selectionDialog.setCancelable(true);
        // Back can close the dialog, but a tap outside it does not. The cross icon closes it
        // through onClick.
        selectionDialog.setCanceledOnTouchOutside(false);
        selectionDialog.setTitle(null);

        selectionDialog.getWindow().setLayout(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        selectionDialog.show();

        textView_unitConversionHeader = (TextView) selectionDialog.findViewById(R.id.textView_unitConversionHeader);
        textView_Meters = (TextView) selectionDialog.findViewById(R.id.textView_Meters);
        textView_Litters = (TextView) selectionDialog.findViewById(R.id.textView_Litters);
        textView_Feet = (TextView) selectionDialog.findViewById(R.id.textView_Feet);
        textView_Gallons = (TextView) selectionDialog.findViewById(R.id.textView_Gallons);

        editText_Meters = (EditText) selectionDialog.findViewById(R.id.editText_Meters);
        editText_Litters = (EditText) selectionDialog.findViewById(R.id.editText_Litters);
        editText_Feet = (EditText) selectionDialog.findViewById(R.id.editText_Feet);
        editText_Gallons = (EditText) selectionDialog.findViewById(R.id.editText_Gallons);

        imageView_cross = (ImageView) selectionDialog.findViewById(R.id.imageView_cross);

        btn_Reset = (Button) selectionDialog.findViewById(R.id.btn_Reset);
        btn_Convert = (Button) selectionDialog.findViewById(R.id.btn_Convert);

        textView_unitConversionHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(textView_unitConversionHeader.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        textView_Meters.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(textView_Meters.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        textView_Litters.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(textView_Litters.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        textView_Feet.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(textView_Feet.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        textView_Gallons.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(textView_Gallons.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        editText_Meters.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_Meters.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        editText_Litters.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_Litters.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        editText_Feet.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_Feet.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        editText_Gallons.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(editText_Gallons.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        btn_Reset.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(btn_Reset.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));
        btn_Convert.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyUIApplication.determineTextSize(btn_Convert.getTypeface(),
                        (int) (0.030000001f * deviceHeight)));

        // Image
        RelativeLayout.LayoutParams imageView_crossParams = (RelativeLayout.LayoutParams) imageView_cross
                .getLayoutParams();
        imageView_crossParams.width = (int) (0.04f * deviceHeight);
        imageView_crossParams.height = (int) (0.04f * deviceHeight);
        imageView_cross.setLayoutParams(imageView_crossParams);

        btn_Reset.getLayoutParams().height = (int) (0.06f * deviceHeight);
        btn_Convert.getLayoutParams().height = (int) (0.06f * deviceHeight);

        // These clicks arrive at the same onClick as the main screen's, and the switch there
        // separates them by id.
        btn_Reset.setOnClickListener(this);
        btn_Convert.setOnClickListener(this);
        imageView_cross.setOnClickListener(this);
    }

    private void clickListener() {
        btn_Next.setOnClickListener(this);
        rLayout_unitConversion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_Next:
                clickNext();
                break;
            case R.id.rLayout_unitConversion:
                unitConversion();
                break;
            case R.id.imageView_cross:
                // Dismisses the dialog most recently built by unitConversion.
                selectionDialog.dismiss();
                break;
            case R.id.btn_Reset:
                // Reset clears both the shared converted values and the four fields, so the next
                // Convert starts from whichever fields the user fills in.
                MyConstant.feetValue = "";
                MyConstant.meterValue = "";
                MyConstant.gallonValue = "";
                MyConstant.literValue = "";
                editText_Meters.getText().clear();
                editText_Feet.getText().clear();
                editText_Litters.getText().clear();
                editText_Gallons.getText().clear();
                break;
            case R.id.btn_Convert:
                // A parse failure in the meter or feet field throws before the liter and gallon
                // pair is reached, so neither pair is updated on that tap.
                try {
                    conversion(editText_Meters, editText_Feet, editText_Litters, editText_Gallons);
                } catch (NumberFormatException e) {
                    // A field that is not a number, such as a lone ".", converts nothing.
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both watchers share the same logic. A total is computed only when both inputs are numbers;
     * otherwise the total shows "0".
     */
    TextWatcher textChecker_noOfPeopleUsingWater = new TextWatcher() {
        // Reads both fields rather than s, so an edit to either one recomputes from the current
        // pair. When a field is empty or fails to parse, only the total field is set to "0", and
        // the MyConstant values keep what the last successful calculation stored.
        public void afterTextChanged(Editable s) {
            if (editText_numberOfPeople.getText().toString().length() > 0 && editText_averageWaterDemand.getText().toString().length() > 0) {
                try {
                    calculateResult();
                } catch (NumberFormatException e) {
                    editText_totalAverageWaterDemand.setText("0");
                }
            } else {
                editText_totalAverageWaterDemand.setText("0");
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /**
     * Same logic as the watcher above, attached to the average demand field.
     */
    TextWatcher textChecker_averageWaterDemand = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (editText_numberOfPeople.getText().toString().length() > 0 && editText_averageWaterDemand.getText().toString().length() > 0) {
                try {
                    calculateResult();
                } catch (NumberFormatException e) {
                    editText_totalAverageWaterDemand.setText("0");
                }
            } else {
                editText_totalAverageWaterDemand.setText("0");
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /**
     * Throws NumberFormatException when an input field holds text that Double.parseDouble refuses,
     * such as a lone "."; the watchers catch it.
     */
    private void calculateResult() throws NumberFormatException {
        // The raw texts are stored before parsing, so they hold the latest input even when the
        // parse below throws. waterDem, waterUsing and totalWater change only after a successful
        // parse, and these are the values initializeView restores.
        MyConstant.waterDemand = editText_averageWaterDemand.getText().toString();
        MyConstant.usingWater = editText_numberOfPeople.getText().toString();
        // For example, 4 people at 50 each gives 200.0, which is first shown as "200.0".
        double totalWater = Double.parseDouble(MyConstant.waterDemand) * Double.parseDouble(MyConstant.usingWater);
        String newValue = String.valueOf(totalWater);
        editText_totalAverageWaterDemand.setText(newValue);
        MyConstant.waterDem = MyConstant.waterDemand;
        MyConstant.waterUsing = MyConstant.usingWater;
        MyConstant.totalWater = newValue;
        try {
            // stringAfterPoint skips the first digit after the point. For "2.25" the tail is "5",
            // which is nonzero, so the field is cleared and then set to
            // BigDecimal.valueOf(2.25).toPlainString(), giving "2.25". For "200.0" the tail is
            // empty, parseDouble throws, and the catch keeps "200.0".
            if (newValue.contains(".")) {
                // Show only the whole part when the digits after the first decimal are zero
                positionOfPoint = newValue.indexOf(".");
                stringAfterPoint = newValue.substring((positionOfPoint + 2),
                        newValue.length());
                double value = Double.parseDouble(stringAfterPoint);
                // The cast truncates, so this branch is taken for any tail value below one. The
                // text up to the point is then shown through BigDecimal.
                if ((long) value == 0) {
                    temp = newValue.substring(0, positionOfPoint);
                    BigDecimal bd = new BigDecimal(temp);
                    editText_totalAverageWaterDemand.setText(bd.toString());
                } else {
                    setValue();
                    // toPlainString writes the number without exponent notation, whatever its
                    // size.
                    BigDecimal bd = BigDecimal.valueOf(totalWater);
                    editText_totalAverageWaterDemand.setText(bd.toPlainString());
                }
            }
        } catch (NumberFormatException e) {
            Log.d("exception", "exception :" + e);
        }
        // Reads back what the field now shows, so the shared total matches the display rather than
        // the raw product. It is reached only when the first parse succeeded.
        MyConstant.totalWaterDemand = editText_totalAverageWaterDemand.getText().toString();
        Log.d("TAG", "totalWaterDemand--->" + MyConstant.totalWaterDemand);
    }

    /**
     * Empties the total field. calculateResult calls it just before writing the plain string form.
     */
    public void setValue() {
        editText_totalAverageWaterDemand.setText("");
    }

    /**
     * Returns the shared total last stored by calculateResult or clickNext.
     */
    public String getValue() {
        return MyConstant.totalWaterDemand;
    }

    // Results are cut to one digit after the point
    private void conversion(EditText meter_edit, EditText feet_edit, EditText liter_edit, EditText gallon_edit) {
        // Meters take precedence. Feet are converted to meters only when the meter field is empty,
        // so with both filled the feet field is overwritten from meters.
        if (meter_edit.getText().length() > 0) {
            double feetResult =
                    convertMetersToFeet(Double.
                            parseDouble(meter_edit.getText().toString()));
            // new BigDecimal(double) spells out the exact binary value with many digits. The cut
            // below keeps one digit after the point without rounding, so 10 meters, near 32.808
            // feet, shows "32.8".
            BigDecimal val = new BigDecimal(feetResult);
            MyConstant.feetValue = String.valueOf(val);
            int dotPosition = MyConstant.feetValue.indexOf(".");
            // A whole result such as 0 meters gives the text "0", which has no point and is kept
            // as is.
            if (dotPosition >= 0)
                MyConstant.feetValue = MyConstant.feetValue.substring(0, dotPosition + 2);
            feet_edit.setText(MyConstant.feetValue);
        } else if (feet_edit.getText().length() > 0) {
            double meterResult =
                    convertFeetToMeter(Double.
                            parseDouble(feet_edit.getText().toString()));
            BigDecimal val = new BigDecimal(meterResult);
            MyConstant.meterValue = String.valueOf(val);
            int dotPosition = MyConstant.meterValue.indexOf(".");
            if (dotPosition >= 0)
                MyConstant.meterValue = MyConstant.meterValue.substring(0, dotPosition + 2);
            meter_edit.setText(MyConstant.meterValue);
        }
        // The volume pair follows the same rule independently of the length pair. Liters win over
        // gallons when both fields are filled.
        if (liter_edit.getText().length() > 0) {
            double gallonResult =
                    convertLiterToGallon(Double.
                            parseDouble(liter_edit.getText().toString()));
            BigDecimal val = new BigDecimal(gallonResult);
            MyConstant.gallonValue = String.valueOf(val);
            int dotPosition = MyConstant.gallonValue.indexOf(".");
            if (dotPosition >= 0)
                MyConstant.gallonValue = MyConstant.gallonValue.substring(0, dotPosition + 2);

            gallon_edit.setText(MyConstant.gallonValue);
        } else if (gallon_edit.getText().length() > 0) {
            // For example, 1 gallon gives about 3.785 liters, which the cut shows as "3.7".
            double literResult = convertGallonToLiter(Double.parseDouble(gallon_edit.getText().toString()));
            BigDecimal val = new BigDecimal(literResult);
            MyConstant.literValue = String.valueOf(val);
            int dotPosition = MyConstant.literValue.indexOf(".");
            if (dotPosition >= 0)
                MyConstant.literValue = MyConstant.literValue.substring(0, dotPosition + 2);

            liter_edit.setText(MyConstant.literValue);
        }
    }


    /**
     * Uses 3.2808 feet per meter, and convertFeetToMeter divides by the same factor, so a round
     * trip returns close to the input before truncation.
     */
    private double convertMetersToFeet(double meters) {
        double feets = meters * 3.2808;
        return feets;
    }

    private double convertFeetToMeter(double feet) {
        double meters = feet / 3.2808;
        return meters;
    }

    /**
     * 1 liter gives about 0.264 gallons, which conversion shows as "0.2".
     */
    private double convertLiterToGallon(double liter) {
        double gallon = liter * 0.264172052358148;
        return gallon;
    }

    private double convertGallonToLiter(double gallon) {
        double liter = gallon * 3.78541178;
        return liter;
    }


    /**
     * When the total has text, both inputs must also be filled, and each missing one gets its own
     * message through MyApplication.customDialog. Otherwise the total text is stored in shared
     * state before the next screen opens.
     */
    private void clickNext() {
        if (!editText_totalAverageWaterDemand.getText().toString().equalsIgnoreCase("")) {
            if (editText_numberOfPeople.getText().toString().isEmpty()) {
                MyApplication.customDialog(activity, "Enter number of people using the water");
            } else if (editText_averageWaterDemand.getText().toString().isEmpty()) {
                MyApplication.customDialog(activity, "Enter average water demand");
            } else if (editText_totalAverageWaterDemand.getText().toString().isEmpty()) {
                MyApplication.customDialog(activity, "Enter total average water demand");
            } else {
                MyConstant.totalWaterDemand = editText_totalAverageWaterDemand.getText().toString();
                Intent intent = new Intent(WaterDemandActivity.this, ResultActivity.class);
                startActivity(intent);
                // Going forward slides the new screen in from the right. Back and up use the
                // mirrored pair.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            // With an empty total, "100" is stored instead, and the next screen opens without
            // checking either input.
            MyConstant.totalWaterDemand = "100";
            Intent intent = new Intent(WaterDemandActivity.this, ResultActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

    /**
     * The action bar up arrow closes this screen with the same reverse slide as Back. Other items
     * fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen and plays the left to right slide, mirroring the transition used
        // by Next.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
