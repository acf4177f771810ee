package testutil;

import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;

import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Packs in the store as the editor leaves them: a tray file and real images in the pack's folder. */
public class Packs {

    /** Writes a 64 px square of one colour to the pack's folder. */
    public static File writeImage(String identifier, String fileName, int color) throws Exception {
        File file = StickerStorage.getStickerFile(identifier, fileName);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A pack of count stickers, isticker_1.webp ... (each its own colour), in the store. */
    public static StickerPack create(String identifier, String name, String author, int count) throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            images.add(writeImage(identifier, "isticker_" + i + ".webp", 0xFF000000 | (i * 0x3050A0)).getPath());
        }
        File tray = writeImage(identifier, "isticker_1head.webp", 0xFF00FF00);
        return StickerPackOptUtil.createPack(ApplicationProvider.getApplicationContext(), images, tray.getPath(),
                name, author, false, 0);
    }
}
