package async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.AppUtils;

import bitmap.BitmapCompressor;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;

import java.io.File;
import java.util.List;

/**
 * Background work of DetailsActivity.preloadStickerImages. Kind 26: makes the missing tray image
 * (96 x 96 WebP) from the first sticker. Kind 27: encodes the stickers over 100 KB again and saves
 * the pack's new sizes.
 */
public final class PackPreloadTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PackPreloadTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 26) {
            Bitmap sticker = BitmapFactory.decodeFile(((File) first).getPath());
            if (sticker != null) {
                AppUtils.saveBitmapAsWebp(Bitmap.createScaledBitmap(sticker, 96, 96, true), (File) second);
            }
            return;
        }
        List<File> files = (List<File>) first;
        StickerPack stickerPack = (StickerPack) second;
        for (File file : files) {
            BitmapCompressor.compressFile(file);
        }
        BitmapCompressor.updateSizes(stickerPack, files);
        StickerPackOptUtil.addPackVersion(PhotoApp.instance, stickerPack);
    }
}
