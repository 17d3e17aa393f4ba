package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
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
        GalleryHost.picture("root.jpg", 1000, now);

        assertEquals(new HashSet<>(Arrays.asList("DCIM (2)", "Pictures (1)")),
                new HashSet<>(GalleryHost.rowLabels(GalleryHost.gallery())));
    }
}
