/*
 * Robolectric tests of the share grid, reached through the whole flow with Start's defaults so the
 * shared numbers are known. They cover the WhatsApp text, the toast when WhatsApp is missing, and
 * the Facebook key-hash toast.
 */
package com.b24.samsamwater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    /** Welcome, Start, the hand tab, roof type and water demand as they come, the result, Share. */
    private static ShareActivity openShare() {
        SelectLocationMapActivity roofSize = Screens.openRoofSizeByHand();
        // Next with nothing typed carries the default area 30 on to the roof type screen.
        roofSize.findViewById(R.id.btn_Next).performClick();
        ResultActivity result = Screens.onToResult(roofSize);
        return Screens.click(result, R.id.btn_share, ShareActivity.class);
    }

    private static void clickItem(ShareActivity share, int position) {
        RecyclerView grid = (RecyclerView) share.findViewById(R.id.recyclerView_share);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void whatsAppGetsTheRoofAreaAndTotalDemand() {
        ShareActivity share = openShare();
        // All five items are laid out as children, so each has a view holder to click.
        assertEquals(5, ((RecyclerView) share.findViewById(R.id.recyclerView_share)).getChildCount());
        clickItem(share, 4);

        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // 30 is the default roof area and 100 the default total demand.
        assertTrue(text, text.contains("PolygonRoofArea is 30\nTotal water Demand is 100"));
    }

    @Test
    public void withoutWhatsAppItSaysSo() {
        ShareActivity share = openShare();
        // With activity checking on, starting an intent that no installed activity answers fails,
        // as on a phone without WhatsApp.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickItem(share, 4);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals("Whatsapp have not been installed.", toast.getText().toString());
    }

    @Test
    public void facebookShowsTheKeyHashOfTheAppsSignature() throws Exception {
        // The host's part: the SDK's init provider, and a signature for the app's package.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.b24.samsamwater.FacebookInitProvider");
        // The signature's bytes matter only as input to the digest compared below.
        Signature signature = new Signature("308201a2");
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.b24.samsamwater");
        // Placed in the package manager's info for the app's package, so a signature lookup there
        // returns it.
        info.signatures = new Signature[]{signature};

        clickItem(openShare(), 0);
        byte[] sha = MessageDigest.getInstance("SHA").digest(signature.toByteArray());
        // The expected toast is the SHA-1 digest of the signature bytes in Base64, followed by a
        // newline.
        assertEquals(Base64.getEncoder().encodeToString(sha) + "\n", ShadowToast.getTextOfLatestToast());
    }
}
