/*
 * Robolectric tests of the welcome screen. They check that the launcher reaches it inside
 * MyApplication, that Start online resets the shared defaults and opens the map screen, that Start
 * offline stays put behind an alert, and that About us opens its page.
 */
package com.b24.samsamwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.b24.samsamwater.utilities.MyApplication;
import com.b24.samsamwater.utilities.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherOpensTheWelcomeScreenInTheManifestsApplication() {
        assertEquals(WelcomeActivity.class.getName(), Screens.launcherIntent().getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        WelcomeActivity activity = Screens.launch();
        assertEquals("Start", ((TextView) activity.findViewById(R.id.btn_start)).getText().toString());
    }

    @Test
    public void startOnlineOpensTheMapScreenWithFreshDefaults() {
        // A stale value from an earlier run, to show that Start overwrites it.
        MyConstant.totalWaterDemand = "600";
        WelcomeActivity activity = Screens.launch();
        Screens.click(activity, R.id.btn_start, SelectLocationMapActivity.class);
        // The defaults agree with one another: width 5 × length 6 = 30, and 5 users × 20 each =
        // 100.
        assertEquals("5", MyConstant.width);
        assertEquals("6", MyConstant.length);
        assertEquals("30", MyConstant.totalRoofAreaFill);
        assertEquals("5", MyConstant.usingWater);
        assertEquals("20", MyConstant.waterDemand);
        assertEquals("100", MyConstant.totalWaterDemand);
    }

    @Test
    public void startOfflineShowsTheConnectivityAlertAndStays() {
        WelcomeActivity activity = Screens.launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Cut after launch, so only the Start click sees no network.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_start).performClick();

        // Null means Start opened no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title);
        assertEquals("Connectivity", title.getText().toString());
    }

    @Test
    public void aboutUsOpensTheAboutPage() {
        WelcomeActivity activity = Screens.launch();
        // Screens.click asserts that the started intent names AboutUsActivity, then builds that
        // activity.
        Screens.click(activity, R.id.btn_about_us, AboutUsActivity.class);
    }
}
