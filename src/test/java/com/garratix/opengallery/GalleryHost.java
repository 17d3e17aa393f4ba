package com.garratix.opengallery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start: the media provider stand-in, the user's grant of the storage
 * permission, the launcher's start of MainActivity, and each screen then started from the Intent
 * that the one before it recorded.
 */
public class GalleryHost {

    /** Writes a picture of the given size and file time under external storage. */
    public static File picture(String path, int size, long time) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        file.setLastModified(time);
        return file;
    }

    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProviderStub.class, "media");
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static CameraGalleryImageActivity gallery() {
        return next(launch(), CameraGalleryImageActivity.class);
    }

    /** Binds each row of the gallery and reads its label. */
    public static List<String> rowLabels(CameraGalleryImageActivity gallery) {
        RecyclerView list = gallery.findViewById(R.id.drawerList);
        GalleryAdapter adapter = (GalleryAdapter) list.getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GalleryAdapter.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            labels.add(holder.foldername.getText().toString());
        }
        return labels;
    }
}
