/*
 * Checks the result screen's map menu item. After a roof is outlined on the map tab, the item
 * opens a CustomizeDialog that draws the saved points; the dialog closes by its button or by Back
 * and can be opened again. After a hand-typed area, the item shows an alert instead. Both tests go
 * from the roof-size screen to the result screen through Screens helpers and read the opened
 * dialog as Robolectric's latest dialog.
 */
package com.b24.samsamwater.location;

import static com.b24.samsamwater.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.b24.samsamwater.R;
import com.b24.samsamwater.ResultActivity;
import com.b24.samsamwater.Screens;
import com.b24.samsamwater.SelectLocationMapActivity;
import com.b24.samsamwater.utilities.MyApplication;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomizeDialogTest {

    /**
     * Returns whatever dialog was shown last. This is a CustomizeDialog or the alert, depending on
     * how the area was entered.
     */
    private Dialog openMapItem(ResultActivity result) {
        shadowOf(result).clickMenuItem(R.id.action_mapView);
        Screens.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theResultsMapShowsTheOutlinedRoofAndCloses() {
        SelectLocationMapActivity roofSize = Screens.openRoofSize();
        MapView map = (MapView) roofSize.findViewById(R.id.mapView);
        // Three taps at distinct pixels give a triangle.
        tap(map, 100, 100);
        tap(map, 200, 100);
        tap(map, 150, 200);
        roofSize.findViewById(R.id.btn_Next).performClick();
        ResultActivity result = Screens.onToResult(roofSize);

        List<LatLng> saved = ((MyApplication) result.getApplication()).getSavedList();
        CustomizeDialog dialog = (CustomizeDialog) openMapItem(result);
        assertTrue(dialog.isShowing());
        // containsAll checks only that each saved point is in the dialog's polygon, not their
        // order or whether there are extra points.
        assertTrue(dialog.polygon.getPoints().containsAll(saved));

        dialog.findViewById(R.id.btn_rLayout).performClick();
        Screens.idle();
        assertFalse(dialog.isShowing());
        // Closing removes the map fragment from R.id.map, so the second open finds that slot
        // empty.
        assertNull(result.getSupportFragmentManager().findFragmentById(R.id.map));

        CustomizeDialog again = (CustomizeDialog) openMapItem(result);
        assertTrue(again.isShowing());
        assertTrue(again.polygon.getPoints().containsAll(saved));

        // Back must close the dialog and drop the fragment just as the button does.
        again.onBackPressed();
        Screens.idle();
        assertFalse(again.isShowing());
        assertNull(result.getSupportFragmentManager().findFragmentById(R.id.map));
    }

    @Test
    public void aRoofTypedByHandHasNoMapToShow() {
        SelectLocationMapActivity roofSize = Screens.openRoofSize();
        roofSize.findViewById(R.id.tab_manual).performClick();
        Screens.idle();
        roofSize.findViewById(R.id.btn_Next).performClick();
        ResultActivity result = Screens.onToResult(roofSize);

        Dialog alert = openMapItem(result);
        // The manual tab leaves no outline, so the item shows this message instead of a map.
        assertEquals("Its Manually Selected Area.", ((TextView) alert.findViewById(R.id.textView_message)).getText().toString());
    }
}
