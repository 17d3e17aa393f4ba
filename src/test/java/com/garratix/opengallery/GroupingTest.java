/*
 * Checks that each grouping icon rebuilds the rows with its own key: time by day, size by band,
 * and data by top folder.
 */
package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GroupingTest {

    /**
     * Clicks the icon, then binds every row and returns the labels as a set, so row order is
     * ignored.
     */
    private static Set<String> tap(CameraGalleryImageActivity gallery, int icon) {
        gallery.findViewById(icon).performClick();
        return new HashSet<>(GalleryHost.rowLabels(gallery));
    }

    @Test
    public void eachIconRebuildsWithItsOwnGrouping() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Parsed in the default time zone; day1 and day2 are an hour apart but fall on different
        // days, so they land in separate rows.
        long day1 = day.parse("2024-03-05 23:30").getTime();
        long day2 = day.parse("2024-03-06 00:30").getTime();
        long day3 = day.parse("2024-03-09 12:00").getTime();
        GalleryHost.picture("DCIM/Camera/a.jpg", 50_000, day1);
        GalleryHost.picture("DCIM/Shots/b.jpg", 99_999, day2);
        GalleryHost.picture("Pictures/c.jpg", 300_000, day2);
        GalleryHost.picture("Pictures/d.jpg", 399_999, day2);
        GalleryHost.picture("Pictures/e.jpg", 900_000, day3);
        GalleryHost.picture("Download/f.jpg", 1_999_999, day3);
        GalleryHost.picture("Download/g.jpg", 2_500_000, day3);
        CameraGalleryImageActivity gallery = GalleryHost.gallery();

        assertEquals(new HashSet<>(Arrays.asList("2024-03-05 (1)", "2024-03-06 (3)", "2024-03-09 (3)")),
                tap(gallery, R.id.time));
        // Expected bands: 50,000 and 99,999 bytes read 50KB, 300,000 and 399,999 read 300KB,
        // 900,000 and 1,999,999 read 1MB, and 2,500,000 reads 2MB.
        assertEquals(new HashSet<>(Arrays.asList("50KB (2)", "300KB (2)", "1MB (2)", "2MB (1)")),
                tap(gallery, R.id.size));
        // The data icon restores the folder rows the screen starts with.
        assertEquals(new HashSet<>(Arrays.asList("DCIM (2)", "Pictures (3)", "Download (2)")),
                tap(gallery, R.id.data));
    }
}
