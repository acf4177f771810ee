package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.bridge.StickerStorage;
import app.util.AppUtils;

import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;

import java.io.File;
import java.util.List;

/**
 * Keeps a pack's sticker files within WhatsApp's 100 KB: larger ones are encoded again as WebP.
 */
public final class BitmapCompressor {

    /** Re-encodes the pack's stickers over 100 KB in place and updates their sizes. */
    public static void compress(Context context, StickerPack stickerPack) {
        for (Sticker sticker : stickerPack.getStickers()) {
            File file = StickerStorage.getStickerFile(stickerPack.identifier, sticker.getImageFileName());
            if (file.exists() && file.length() > (100 << 10)) {
                compressFile(file);
                sticker.setSize(file.length());
            }
        }
        stickerPack.calTotalSize();
    }

    /** Encodes the image file again as WebP under 100 KB; an unreadable file stays as it is. */
    public static void compressFile(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
            AppUtils.saveBitmapAsWebp(bitmap, file);
        }
    }

    /** The sizes of the pack's stickers whose files are in the list, read again from disk. */
    public static void updateSizes(StickerPack stickerPack, List<File> files) {
        for (Sticker sticker : stickerPack.getStickers()) {
            File file = StickerStorage.getStickerFile(stickerPack.identifier, sticker.getImageFileName());
            if (files.contains(file)) {
                sticker.setSize(file.length());
            }
        }
        stickerPack.calTotalSize();
    }
}
