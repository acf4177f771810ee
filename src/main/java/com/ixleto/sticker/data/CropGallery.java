package com.ixleto.sticker.data;

import com.ixleto.sticker.PhotoApp;

import java.io.File;
import java.io.IOException;

/**
 * The file a crop is saved into, in the app's cache.
 */
public final class CropGallery {

    /** The crop file, emptied (or made) for a new crop. */
    public static File createNewEmptyFile() {
        File dir = new File(PhotoApp.instance.getCacheDir(), "crop");
        dir.mkdirs();
        File file = new File(dir, "cropped.png");
        file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
