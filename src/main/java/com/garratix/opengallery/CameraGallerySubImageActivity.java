package com.garratix.opengallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pages through the images of one gallery row, one per page. The row's label comes as the "name"
 * extra and its images through galleryRows, which GalleryAdapter sets before starting this screen.
 */
public class CameraGallerySubImageActivity extends AppCompatActivity {
    public static ArrayList<GalleryRow> galleryRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subimage);
        setTitle(getIntent().getStringExtra("name"));
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter(this, galleryRows.size(), galleryRows));
    }
}
