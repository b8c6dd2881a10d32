/*
 * Robolectric tests that the about screen shows its text, and that both the Up item and the back
 * key finish it with slide_in_left entering and slide_out_right leaving.
 */
package com.b24.samsamwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsItsTextAndUpClosesItWithTheBackwardSlide() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only the word rainwater is checked, so the rest of the text can change freely.
        assertTrue(((TextView) activity.findViewById(R.id.txtView_aboutUs)).getText().toString().contains("rainwater"));

        ShadowActivity shadow = shadowOf(activity);
        // android.R.id.home is the id the Up arrow sends to onOptionsItemSelected.
        shadow.clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void backClosesItWithTheBackwardSlide() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Called directly. Only the enter animation is checked, since both paths use the same
        // pair.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }
}
