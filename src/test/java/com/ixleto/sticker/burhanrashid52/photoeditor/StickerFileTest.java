/*
 * The test runs the sticker and tray save paths of PhotoEditorBuilder on generated bitmaps under
 * native graphics. It then decodes the written WebP files and checks their byte size, dimensions
 * and alpha at sample pixels. A null return from either save is treated as success.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The sticker (512x512, at most 100 KB) and tray (96x96, at most 50 KB) files that a save writes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerFileTest {

    private final File dir = ApplicationProvider.getApplicationContext().getCacheDir();

    @Test
    public void stickerAndTrayKeepTheirSizeAndBounds() {
        // a wide photo of noise: shrunk to fit, centred between transparent bars, and compressed
        // harder until it fits
        int[] pixels = new int[1024 * 512];
        // The fixed seed gives the same noise on every run. Random noise compresses poorly, so it
        // pushes the save close to the byte limit.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The alpha byte is forced to 0xFF, so every source pixel is opaque. Any transparent
            // pixel in the output can only come from padding.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap noise = Bitmap.createBitmap(pixels, 1024, 512, Bitmap.Config.ARGB_8888);
        File sticker = new File(dir, "s.webp");
        assertNull(PhotoEditorBuilder.saveImage512(noise, sticker));
        assertTrue(sticker.length() <= 100 * 1024);
        Bitmap saved = BitmapFactory.decodeFile(sticker.getPath());
        assertEquals(512, saved.getWidth());
        assertEquals(512, saved.getHeight());
        // 1024×512 scaled into 512 gives 512×256, centred with a 128-pixel offset. That leaves
        // transparent bars on rows 0–127 and 384–511, so y=100 falls in the top bar and y=256
        // falls in the photo.
        assertEquals(0, Color.alpha(saved.getPixel(256, 100)));
        assertEquals(255, Color.alpha(saved.getPixel(256, 256)));

        File tray = new File(dir, "t.webp");
        assertNull(PhotoEditorBuilder.saveThumbnail(noise, tray));
        assertTrue(tray.length() <= 50 * 1024);
        assertEquals(96, BitmapFactory.decodeFile(tray.getPath()).getWidth());

        // a small image is centred as it is, not enlarged
        Bitmap small = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.RED);
        // The 60×40 image is centred in 96×96 at x 18–77 and y 28–67. The centre is red, while
        // (10,48) lies left of it and (48,20) lies above it, both transparent.
        assertNull(PhotoEditorBuilder.saveThumbnail(small, tray));
        Bitmap icon = BitmapFactory.decodeFile(tray.getPath());
        assertEquals(96, icon.getHeight());
        assertEquals(255, Color.alpha(icon.getPixel(48, 48)));
        assertEquals(0, Color.alpha(icon.getPixel(10, 48)));
        assertEquals(0, Color.alpha(icon.getPixel(48, 20)));
    }
}
