/*
 * Checks how the gallery screen uses its two ad kinds by counting log messages; the ad stubs post
 * each load answer to the main looper and log "shown" whenever an interstitial is shown.
 */
package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Counts captured log entries, of any tag, whose message equals the given text exactly.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }

    @Test
    public void switchingTheGroupingShowsTheRewardedAdAndLoadsTheNext() {
        CameraGalleryImageActivity gallery = GalleryHost.gallery();
        assertEquals(1, logged("Ad was loaded."));
        assertEquals(1, logged("shown"));

        // The stub rewarded ad reports shown, reward and dismissed synchronously inside show, so
        // each is logged once, and no interstitial is shown on top: "shown" stays at the one from
        // the start.
        gallery.findViewById(R.id.size).performClick();
        assertEquals(1, logged("Ad showed fullscreen content."));
        assertEquals(1, logged("The user earned the reward."));
        assertEquals(1, logged("Ad dismissed fullscreen content."));
        assertEquals(1, logged("shown"));
        // The next rewarded load is only posted, so the second "Ad was loaded." appears only after
        // idling the looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("Ad was loaded."));
        assertNotNull(gallery.rewardedAd);
    }

    @Test
    public void withoutARewardedAdTheInterstitialShows() {
        CameraGalleryImageActivity gallery = GalleryHost.gallery();
        // With no rewarded ad, a grouping tap falls back to the interstitial, which gives the
        // second "shown".
        gallery.rewardedAd = null;
        gallery.findViewById(R.id.time).performClick();
        assertEquals(2, logged("shown"));
        assertEquals(0, logged("Ad showed fullscreen content."));
    }

    @Test
    public void anInterstitialLoadedWhileStoppedIsNotShown() {
        // The ad service answers later, after the screen is already stopped.
        CameraGalleryImageActivity gallery = Robolectric.buildActivity(CameraGalleryImageActivity.class)
                .create().start().stop().get();
        // The load answer runs here, after stop, so the ad is kept but must not be shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(gallery.mInterstitialAd);
        assertEquals(0, logged("shown"));
    }
}
