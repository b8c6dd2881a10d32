/*
 * Robolectric tests for the calculator's middle steps. Each screen is reached through Screens, so
 * WelcomeActivity's Start has reset MyConstant's defaults first. The tests read results from
 * fields, from MyConstant's static values and from the latest toast. convertsAndCloses drives the
 * same conversion dialog from every screen that opens it.
 */
package com.b24.samsamwater;

import static com.b24.samsamwater.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.b24.samsamwater.utilities.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Roof size by hand, roof type, water demand and the unit conversion on each screen that has it.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorStepsTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The app's toasts use their own view, so the message is read from its textView1 rather than
     * from the toast's plain text.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1)).getText().toString();
    }

    @Test
    public void roofSizeByHandTakesWidthTimesLengthOrATypedArea() {
        SelectLocationMapActivity roofSize = Screens.openRoofSizeByHand();
        type(roofSize, R.id.editText_width, "5");
        type(roofSize, R.id.editText_length, "6");
        // Width times length as doubles: 5 × 6 gives 30.0, written with its decimal.
        assertEquals("30.0", text(roofSize, R.id.editText_roof_area));
        type(roofSize, R.id.editText_width, ".");
        // A lone dot is not a number; the area shows 0 rather than failing.
        assertEquals("0", text(roofSize, R.id.editText_roof_area));

        // A tap inside the area field switches to typing the area directly, which greys out the
        // width field.
        Screens.tap(roofSize.findViewById(R.id.editText_roof_area), 1, 1);
        assertEquals(Color.LTGRAY, ((EditText) roofSize.findViewById(R.id.editText_width)).getCurrentTextColor());
        type(roofSize, R.id.editText_roof_area, "12.5");
        Screens.click(roofSize, R.id.btn_Next, SelectRoofTypeActivity.class);
        // The typed area is stored in both values, unchanged as text.
        assertEquals("12.5", MyConstant.polygonRoofArea);
        assertEquals("12.5", MyConstant.totalRoofAreaFill);
    }

    @Test
    public void anEmptyOrZeroAreaGoesOnWith30() {
        SelectLocationMapActivity roofSize = Screens.openRoofSizeByHand();
        // With nothing typed on the hand tab, Next stores the default area 30 that Start left.
        Screens.click(roofSize, R.id.btn_Next, SelectRoofTypeActivity.class);
        assertEquals("30", MyConstant.polygonRoofArea);

        type(roofSize, R.id.editText_roof_area, "0");
        // Cleared here so that the asserts below prove this Next wrote 30 again.
        MyConstant.polygonRoofArea = "";
        Screens.click(roofSize, R.id.btn_Next, SelectRoofTypeActivity.class);
        assertEquals("30", MyConstant.totalRoofAreaFill);
        assertEquals("30", MyConstant.polygonRoofArea);

        type(roofSize, R.id.editText_roof_area, ".");
        roofSize.findViewById(R.id.btn_Next).performClick();
        // A lone dot is refused with a toast instead of falling back to a default.
        assertEquals("Enter roof area", toast());
    }

    @Test
    public void eachRoofTypeStoresItsRunOffCoefficient() {
        SelectRoofTypeActivity roofType = Robolectric.buildActivity(SelectRoofTypeActivity.class).setup().get();
        // Metal is preselected, so Next without a choice stores it with 0.9.
        Screens.click(roofType, R.id.btn_Next, WaterDemandActivity.class);
        assertEquals("metal", MyConstant.selectedRoofType);
        assertEquals(0.9, MyConstant.runOff_coefficients, 0);

        int[] rows = {R.id.rLayout_flatRoof, R.id.rLayout_thatched, R.id.rLayout_tiles};
        String[] types = {"flat", "thatched", "tiles"};
        double[] coefficients = {0.7, 0.2, 0.8};
        // The same screen is reused for each row. getNextStartedActivity removes each intent it
        // returns, so every click is checked against its own intent.
        for (int i = 0; i < rows.length; i++) {
            roofType.findViewById(rows[i]).performClick();
            Screens.click(roofType, R.id.btn_Next, WaterDemandActivity.class);
            assertEquals(types[i], MyConstant.selectedRoofType);
            assertEquals(coefficients[i], MyConstant.runOff_coefficients, 0);
        }
    }

    @Test
    public void waterDemandMultipliesAndAsksForEmptyFields() {
        WaterDemandActivity demand = Robolectric.buildActivity(WaterDemandActivity.class).setup().get();
        type(demand, R.id.editText_numberOfPeople, "4");
        type(demand, R.id.editText_averageWaterDemand, "150");
        // 4 people × 150 each = 600.0.
        assertEquals("600.0", text(demand, R.id.editText_totalAverageWaterDemand));
        type(demand, R.id.editText_numberOfPeople, "0.1");
        type(demand, R.id.editText_averageWaterDemand, "3");
        // 0.1 × 3 in binary doubles gives 0.30000000000000004, shown unrounded.
        assertEquals("0.30000000000000004", text(demand, R.id.editText_totalAverageWaterDemand));
        type(demand, R.id.editText_numberOfPeople, ".");
        assertEquals("0", text(demand, R.id.editText_totalAverageWaterDemand));

        type(demand, R.id.editText_numberOfPeople, "");
        demand.findViewById(R.id.btn_Next).performClick();
        // Each empty input field gets its own toast and keeps the user on this screen.
        assertEquals("Enter number of people using the water", toast());
        type(demand, R.id.editText_numberOfPeople, "4");
        type(demand, R.id.editText_averageWaterDemand, "");
        demand.findViewById(R.id.btn_Next).performClick();
        assertEquals("Enter average water demand", toast());
        // Neither refused Next started a screen.
        assertNull(shadowOf(demand).getNextStartedActivity());

        type(demand, R.id.editText_totalAverageWaterDemand, "");
        // With the total field emptied, Next goes on and stores 100, the total Start set as 5
        // users × 20.
        Screens.click(demand, R.id.btn_Next, ResultActivity.class);
        assertEquals("100", MyConstant.totalWaterDemand);
    }

    /** Converts both ways in both pairs, cut to one decimal, then resets and closes. */
    private static void convertsAndCloses(Activity host, Runnable open) {
        // open must show the conversion dialog, which is then taken as the latest dialog.
        open.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.editText_Meters, R.id.editText_Feet, R.id.editText_Litters, R.id.editText_Gallons};
        // A whole-number result keeps all its digits; a lone "." converts nothing and stays.
        String[][] inputs = {{"1", "", "", "2"}, {"", "10", "10", ""}, {"5000", "", "", ""}, {".", "", "", ""}};
        // Row by row: 1 m is 3.28 ft, cut to 3.2; 2 gallons are 7.57 litres, cut to 7.5; 10 ft are
        // 3.05 m, cut to 3.0; 10 litres are 2.64 gallons, cut to 2.6. Typed fields stay as typed.
        String[][] results = {{"1", "3.2", "7.5", "2"}, {"3.0", "10", "10", "2.6"}, {"5000", "16404", "", ""}, {".", "", "", ""}};
        for (int round = 0; round < inputs.length; round++) {
            for (int i = 0; i < 4; i++) {
                ((EditText) dialog.findViewById(fields[i])).setText(inputs[round][i]);
            }
            // One Convert fills the empty field of each pair from its filled one.
            dialog.findViewById(R.id.btn_Convert).performClick();
            for (int i = 0; i < 4; i++) {
                assertEquals(host.getClass().getSimpleName(), results[round][i],
                        ((EditText) dialog.findViewById(fields[i])).getText().toString());
            }
            // Reset must clear all four fields before the next round types its inputs.
            dialog.findViewById(R.id.btn_Reset).performClick();
            for (int field : fields) {
                assertEquals("", ((EditText) dialog.findViewById(field)).getText().toString());
            }
        }
        // The cross icon dismisses the dialog.
        dialog.findViewById(R.id.imageView_cross).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Runnable clickRow(final Activity host) {
        return new Runnable() {
            @Override
            public void run() {
                // The unit-conversion row that each of these screens carries.
                host.findViewById(R.id.rLayout_unitConversion).performClick();
            }
        };
    }

    @Test
    public void unitConversionOnEveryScreenThatHasIt() {
        SelectLocationMapActivity roofSize = Screens.openRoofSizeByHand();
        convertsAndCloses(roofSize, clickRow(roofSize));
        WaterDemandActivity demand = Robolectric.buildActivity(WaterDemandActivity.class).setup().get();
        convertsAndCloses(demand, clickRow(demand));
        final ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        convertsAndCloses(result, clickRow(result));
        // ResultActivity also opens the dialog from its menu item, so it runs the rounds twice.
        convertsAndCloses(result, new Runnable() {
            @Override
            public void run() {
                shadowOf(result).clickMenuItem(R.id.action_unitConversion);
            }
        });
    }
}
