/*
 * Checks the store links: the footer's listing link and its web fallback, and the back button's
 * one-time promotion before the exit dialog.
 */
package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksTest {
    /**
     * The same listing as a market URI, for a store app, and as a web page, for a browser.
     */
    private static final String MARKET = "market://details?id=com.garratix.whatsappchatlocker";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.garratix.whatsappchatlocker";

    private static String opened(CameraGalleryImageActivity gallery) {
        // Takes and removes the oldest start the gallery recorded, which must be a view of a URI.
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void footerOpensTheListingOrItsWebPage() {
        CameraGalleryImageActivity gallery = GalleryHost.gallery();
        // By default the shadow records a start without checking that any activity resolves it, so
        // the market link goes through.
        gallery.findViewById(R.id.footer).performClick();
        assertEquals(MARKET, opened(gallery));

        // Without a store app, only a browser handles the listing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)), browser);
        // From here a start that no activity resolves throws ActivityNotFoundException; only the
        // web page resolves, so the footer must fall back to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        gallery.findViewById(R.id.footer).performClick();
        assertEquals(WEB, opened(gallery));
    }

    private static AlertDialog pressBack(CameraGalleryImageActivity gallery) {
        gallery.onBackPressed();
        // Idling lets the dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backShowsThePromotionOnceThenTheExitDialog() {
        CameraGalleryImageActivity gallery = GalleryHost.gallery();
        // The first back shows the promotion and saves "backkey" as "1"; its positive button opens
        // the market listing.
        AlertDialog promotion = pressBack(gallery);
        assertTrue(((TextView) promotion.findViewById(android.R.id.message)).getText().toString()
                .contains("WhatsApp Chat Locker"));
        assertEquals("1", Commonfunction.loadSavedPreferencesstring(gallery, "backkey"));
        click(promotion, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MARKET, opened(gallery));

        // After the promotion, back gives the exit dialog, and its negative button keeps the
        // screen open.
        click(pressBack(gallery), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(gallery.isFinishing());
        AlertDialog exit = pressBack(gallery);
        assertEquals("Are you sure you want to close application?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // Only the exit dialog's positive button finishes the gallery.
        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(gallery.isFinishing());
    }
}
