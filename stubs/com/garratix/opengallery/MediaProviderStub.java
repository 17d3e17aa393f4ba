/*
 * Stand-in for the phone's media provider (authority "media"): it answers image queries from the
 * image files under external storage. The start and the tests register it; the manifest never does.
 */
package com.garratix.opengallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class MediaProviderStub extends ContentProvider {
    private static final String[] COLUMNS = {MediaStore.MediaColumns.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The uri, selection, its arguments and sortOrder are ignored here, so every image file
        // under external storage comes back in directory-listing order, whereas the real media
        // provider filters rows by the selection and sorts them by sortOrder.
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        addImages(cursor, Environment.getExternalStorageDirectory());
        return cursor;
    }

    private void addImages(MatrixCursor cursor, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(cursor, file);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
                row.add(MediaStore.Images.ImageColumns.DATE_ADDED, file.lastModified() / 1000);
                row.add(MediaStore.Images.ImageColumns.SIZE, file.length());
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
