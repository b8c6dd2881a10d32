/*
 * Robolectric tests of the result screen: the page address built from a full hand-entered run, the
 * offline case, and how back and Next leave the screen. The address is read from the shadow
 * WebView's last loaded URL, which stays null when nothing loads.
 */
package com.b24.samsamwater;

import static com.b24.samsamwater.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private static String loadedUrl(ResultActivity result) {
        return shadowOf((WebView) result.findViewById(R.id.webView_result)).getLastLoadedUrl();
    }

    @Test
    public void byHandAllTheWayToTheResultPage() {
        SelectLocationMapActivity roofSize = Screens.openRoofSizeByHand();
        type(roofSize, R.id.editText_width, "5");
        type(roofSize, R.id.editText_length, "6");
        SelectRoofTypeActivity roofType = Screens.click(roofSize, R.id.btn_Next, SelectRoofTypeActivity.class);
        roofType.findViewById(R.id.rLayout_flatRoof).performClick();
        WaterDemandActivity demand = Screens.click(roofType, R.id.btn_Next, WaterDemandActivity.class);
        type(demand, R.id.editText_numberOfPeople, "4");
        type(demand, R.id.editText_averageWaterDemand, "150");
        ResultActivity result = Screens.click(demand, R.id.btn_Next, ResultActivity.class);

        String url = loadedUrl(result);
        // Each value traced: zoom 19.0 is SelectLocationMapActivity's roof zoom; 5 × 6 gives both
        // roof areas 30.0; the flat roof gives runoff 0.7; and 4 people × 150 give a total demand
        // of 600.0. The coordinates are 0.0 here.
        assertTrue(url, url.contains("?lat=0.0&lng=0.0&zoom=19.0&width=5&length=6&roofareafill=30.0&roofarea=30.0"
                + "&roofoption=2&rooftype=flat&runoffcoef=0.7&people=4&demandpp=150&totaldemand=600.0"));
    }

    @Test
    public void offlineTheResultShowsTheAlertAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before the activity is built, so its setup already finds no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();

        assertNull(loadedUrl(result));
        // The alert is a dialog whose title view reads Connectivity.
        assertEquals("Connectivity", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void backStepsThroughThePageThenLeavesAndNextGoesHome() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
        WebView webView = (WebView) result.findViewById(R.id.webView_result);
        // The page's own history: the result, then a link the user followed on it.
        shadowOf(webView).pushEntryToHistory(loadedUrl(result));
        shadowOf(webView).pushEntryToHistory("http://www.raincalc.example/rain/more.php");

        // With history to go back to, back steps the WebView back once and keeps the screen open.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        result.onBackPressed();
        assertTrue(result.isFinishing());

        // Next returns to WelcomeActivity with FLAG_ACTIVITY_CLEAR_TOP, so the screens stacked
        // above the welcome screen are closed rather than a new one being piled on.
        Intent home = Screens.clickIntent(result, R.id.btn_Next);
        assertEquals(WelcomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
