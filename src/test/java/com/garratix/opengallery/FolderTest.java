/*
 * Checks the gallery rows: a tapped row opens its folder as pages, a row's preview cells match its
 * image count, and the shuffle and page-count helpers keep their limits.
 */
package com.garratix.opengallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

    @Test
    public void tappingARowOpensItsFolderOnePagePerImage() throws Exception {
        long now = System.currentTimeMillis();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            GalleryHost.picture("Trips/" + name, 1000, now);
        }
        // Three pictures under Trips and one under Other, so the Trips row must read "Trips (3)".
        GalleryHost.picture("Other/d.jpg", 1000, now);
        CameraGalleryImageActivity gallery = GalleryHost.gallery();
        RecyclerView list = gallery.findViewById(R.id.drawerList);
        View row = null;
        // Only rows the list has laid out are searched; if none reads "Trips (3)", row stays null
        // and the click throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.foldername);
            if (label.getText().toString().equals("Trips (3)")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();

        CameraGallerySubImageActivity folder = GalleryHost.next(gallery, CameraGallerySubImageActivity.class);
        // The folder screen's title is the row label passed as "name", and its pager has one page
        // per image in that folder.
        assertEquals("Trips (3)", folder.getTitle().toString());
        ViewPager pager = folder.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(pager.getChildAt(0).findViewById(R.id.image));
    }

    /** The preview cells shown, with every ancestor up to the row visible. */
    private static Set<String> shownCells(View view, Set<String> cells) {
        // A hidden view drops its whole subtree, so a cell counts only when it and every ancestor
        // up to the row are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return cells;
        }
        if (view instanceof ImageView) {
            // A cell is named by its id's resource entry name, such as "type2_image3".
            cells.add(view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownCells(((ViewGroup) view).getChildAt(i), cells);
            }
        }
        return cells;
    }

    private static Set<String> cells(int type, int count) {
        Set<String> cells = new HashSet<>();
        for (int i = 1; i <= count; i++) {
            // For example, cells(2, 3) gives type2_image1, type2_image2 and type2_image3.
            cells.add("type" + type + "_image" + i);
        }
        return cells;
    }

    @Test
    public void layoutFollowsTheImageCount() {
        CameraGalleryImageActivity gallery = GalleryHost.gallery();
        RecyclerView list = gallery.findViewById(R.id.drawerList);
        HashMap<String, ArrayList<GalleryRow>> folders = new HashMap<>();
        GalleryAdapter adapter = new GalleryAdapter(folders, gallery);
        // One holder is reused throughout, as the list reuses them, so each bind must undo the last.
        GalleryAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
        // types[count] is the expected layout for counts below ten: 1 to 3 images use type1, 4
        // uses type2, 5 and 6 type3, 7 to 9 type4; index 0 is unused.
        int[] types = {0, 1, 1, 1, 2, 3, 3, 4, 4, 4};
        // The last count, 3, is bound after 12, so any cell the larger layouts left visible would
        // show up as an extra name.
        for (int count : new int[]{3, 1, 2, 4, 6, 5, 9, 7, 8, 12, 3}) {
            ArrayList<GalleryRow> images = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                GalleryRow image = new GalleryRow();
                image.setImg_uri("/sdcard/F/" + i + ".jpg");
                images.add(image);
            }
            folders.clear();
            folders.put("F", images);
            adapter.bindViewHolder(holder, 0);
            Set<String> shown = shownCells(holder.itemView, new HashSet<>());
            if (count < 10) {
                assertEquals("count " + count, cells(types[count], count), shown);
            } else {
                // From ten images up, the shown set must be exactly one of the full 4-, 6- or
                // 9-cell layouts.
                assertTrue(shown.toString(), Arrays.asList(cells(2, 4), cells(3, 6), cells(4, 9)).contains(shown));
            }
        }
    }

    @Test
    public void shuffleCutsToNineAboveTenAndPagerCountStopsAtZero() {
        GalleryAdapter adapter = new GalleryAdapter(new HashMap<>(), null);
        // Up to ten, the shuffle holds every index once: four gives 0 to 3 in some order, and ten
        // gives ten entries.
        assertEquals(new HashSet<>(Arrays.asList(0, 1, 2, 3)), new HashSet<>(adapter.getShuffleArray(4)));
        assertEquals(10, adapter.getShuffleArray(10).size());
        List<Integer> eleven = adapter.getShuffleArray(11);
        // Eleven gives nine distinct indices, each from 0 to 10.
        assertEquals(9, new HashSet<>(eleven).size());
        assertTrue(eleven.stream().allMatch(i -> i >= 0 && i < 11));

        PagerAdapter pager = new PagerAdapter(1);
        // Removing twice from a count of one must leave 0, not -1.
        pager.removeItem();
        pager.removeItem();
        assertEquals(0, pager.getCount());
    }
}
