package com.b24.samsamwater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Walks the app's screens as a user does: from the launcher, each screen is built from the intent
 * that the one before it started.
 */
public final class Screens {
    private Screens() {
    }

    /** The intent the launcher starts, from the manifest's MAIN/LAUNCHER activity. */
    public static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
    }

    /** The screen that `from` started last, which must be a `screen`. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T click(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return next(from, screen);
    }

    /** What a click on `id` started. */
    public static Intent clickIntent(Activity from, int id) {
        from.findViewById(id).performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Welcome, Start. */
    public static SelectLocationMapActivity openRoofSize() {
        return click(launch(), R.id.btn_start, SelectLocationMapActivity.class);
    }

    /** Welcome, Start, the hand tab. */
    public static SelectLocationMapActivity openRoofSizeByHand() {
        SelectLocationMapActivity activity = openRoofSize();
        activity.findViewById(R.id.tab_manual).performClick();
        idle();
        return activity;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** From the screen that opened the roof type: roof type and water demand as they come, Next on each. */
    public static ResultActivity onToResult(Activity from) {
        SelectRoofTypeActivity roofType = next(from, SelectRoofTypeActivity.class);
        WaterDemandActivity demand = click(roofType, R.id.btn_Next, WaterDemandActivity.class);
        return click(demand, R.id.btn_Next, ResultActivity.class);
    }

    public static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
