/*
 * Exercises the static helpers in MyApplication, Utils and MyUIApplication against a bare
 * Activity: alert dialogs, custom toasts, progress dialogs, the internet checks and text sizing.
 * Dialogs and toasts are read back through Robolectric's latest-dialog and latest-toast shadows,
 * and progress dialogs through the static fields the helpers fill.
 */
package com.b24.samsamwater.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.b24.samsamwater.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own set-up Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void alertsToastsAndProgressShowWhenCalled() {
        MyApplication.customAlertDialog(activity, "Draw Area", "Please select");
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Please select", ((TextView) alert.findViewById(R.id.textView_message)).getText().toString());
        // The OK button dismisses the alert.
        alert.findViewById(R.id.btn_Ok).performClick();
        assertFalse(alert.isShowing());

        MyApplication.customDialog(activity, "Enter roof area");
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals("Enter roof area", toast.getText().toString());
        Utils.showToast(activity, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        MyApplication.showProgressBar(activity);
        // showProgressBar keeps its dialog in the static dialog_progressbar, which hideProgressBar
        // then dismisses. Utils pairs showProgress with progressDialog the same way.
        assertTrue(MyApplication.dialog_progressbar.isShowing());
        MyApplication.hideProgressBar();
        assertFalse(MyApplication.dialog_progressbar.isShowing());
        Utils.showProgress(activity);
        assertTrue(Utils.progressDialog.isShowing());
        Utils.hideProgress();
        assertFalse(Utils.progressDialog.isShowing());

        MyApplication.CustomAlertPopup(activity, "Title", "Message");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void internetChecksFollowTheActiveNetwork() {
        // The application is reached through the static getContext and cast to MyApplication.
        MyApplication app = (MyApplication) MyApplication.getContext();
        assertTrue(app.isInternetAvailable(activity));
        assertTrue(Utils.isOnline(activity));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both checks must turn false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(app.isInternetAvailable(activity));
        assertFalse(Utils.isOnline(activity));
        // A failing check leaves a dialog titled Connectivity as the latest one shown.
        assertEquals("Connectivity", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void textSizeFitsTheAllowedHeight() {
        // 57 is passed as the allowed height, and only the range is checked: 1 to 57 inclusive.
        int size = MyUIApplication.determineTextSize(Typeface.DEFAULT, 57);
        assertTrue(size > 0 && size <= 57);
    }
}
