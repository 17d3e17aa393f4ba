/*
 * Checks the start: rows group pictures by top folder, and the gallery opens only after the
 * storage permission is granted.
 */
package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void startShowsOneRowPerTopFolder() throws Exception {
        long now = System.currentTimeMillis();
        GalleryHost.picture("DCIM/Camera/a.jpg", 1000, now);
        GalleryHost.picture("DCIM/b.jpg", 1000, now);
        GalleryHost.picture("Pictures/c.png", 1000, now);
        // The provider reports a.jpg's folder as Camera, yet a.jpg joins b.jpg under DCIM, so rows
        // follow the first folder below storage; root.jpg, directly in storage, gives no row.
        GalleryHost.picture("root.jpg", 1000, now);

        assertEquals(new HashSet<>(Arrays.asList("DCIM (2)", "Pictures (1)")),
                new HashSet<>(GalleryHost.rowLabels(GalleryHost.gallery())));
    }

    @Test
    public void startAsksForStorageBeforeOpeningTheGallery() {
        // Built without GalleryHost, so no grant exists and MainActivity has to ask for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Only the permission dialog is started until the user answers.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The granted answer alone makes MainActivity start the gallery, which next() asserts from
        // the recorded Intent.
        main.onRequestPermissionsResult(1, new String[]{permission},
                new int[]{PackageManager.PERMISSION_GRANTED});
        GalleryHost.next(main, CameraGalleryImageActivity.class);
    }
}
