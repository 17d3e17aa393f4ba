package com.garratix.opengallery;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * The app's start under Robolectric: mvn test -Dtest=Start -Dpictures=DIR copies DIR's pictures,
 * subfolders kept, into external storage, launches the app and prints the gallery's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws IOException {
        Path pictures = new File(System.getProperty("pictures")).getAbsoluteFile().toPath();
        Path storage = Environment.getExternalStorageDirectory().toPath();
        try (var files = Files.walk(pictures)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = storage.resolve(pictures.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (String label : GalleryHost.rowLabels(GalleryHost.gallery())) {
            System.out.println(label);
        }
    }
}
