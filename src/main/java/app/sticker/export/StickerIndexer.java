/*
 * Builds Firebase App Indexing entries for a sticker pack. buildStickerBuilders first makes sure
 * each sticker has a PNG copy beside its stored file. It then creates one sticker builder per
 * sticker that has a usable PNG, each with a content URI under imagePrefix and an app URI.
 * buildPackIndexable wraps those builders in a single pack indexable, and getStickerIndexables
 * builds each sticker as its own indexable. Both public methods go through buildStickerBuilders,
 * which waits synchronously on Glide, so neither may be called on the main thread.
 */
package app.sticker.export;

import app.bridge.StickerStorage;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.appindexing.builders.StickerBuilder;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.gboard.GboardStickerProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class StickerIndexer {

    public static final String imagePrefix = "content://" +
            GboardStickerProvider.class.getName() +
            '/';

    public static Indexable buildPackIndexable(StickerPack stickerPack) {
        ArrayList stickerBuilders = buildStickerBuilders(stickerPack);

        List<Sticker> stickers = stickerPack.getStickers();
        Indexable build = null;
        // A pack with no stickers yields null, so callers must check for it.
        if (stickers.size() > 0) {
            String imageFileName = stickers.get(0).getImageFileName();
            // replace changes every ".webp" occurrence, so "a.webp" becomes "a.png", the name of
            // the copy made in buildStickerBuilders.
            imageFileName = imageFileName.replace(".webp", ".png");
            StickerStorage.getStickerFile(stickerPack.identifier, imageFileName);

            String tmp = stickerPack.identifier + File.separator + imageFileName;
            String imageUri = imagePrefix + tmp;
            String appUri = "mystickers://sticker/" + stickerPack.identifier + "/" + imageFileName;
            // Stickers whose conversion failed are absent from setHasSticker. The pack image still
            // names the first sticker's PNG.
            build = Indexables.stickerPackBuilder()
                    .setName(stickerPack.getName())
                    .setUrl(appUri)
                    .setImage(imageUri)
                    .setHasSticker((StickerBuilder[]) stickerBuilders.toArray(new StickerBuilder[stickerBuilders.size()]))
                    .setDescription("content description")
                    .build();
        }
        return build;
    }

    public static ArrayList getStickerIndexables(StickerPack stickerPack) {
        ArrayList indexables = new ArrayList();

        ArrayList stickerBuilders = buildStickerBuilders(stickerPack);

        int stickerBuildersSize = stickerBuilders.size();
        int i = 0;
        while (i < stickerBuildersSize) {
            Object object = stickerBuilders.get(i);
            StickerBuilder stickerIndexable = (StickerBuilder) object;
            i += 1;
            // The pack link and the keywords are set again with the same values that
            // buildStickerBuilders already set.
            stickerIndexable.setIsPartOf(Indexables.stickerPackBuilder().setName(stickerPack.getName())).put("keywords", "tag1", "tag2");
            indexables.add(stickerIndexable.build());
        }

        return indexables;
    }

    public static ArrayList buildStickerBuilders(StickerPack stickerPack) {
        ArrayList stickerBuilders = new ArrayList();

        List<Sticker> stickers = stickerPack.getStickers();
        for (int i = 0; i < stickers.size(); i++) {
            String imageFileName = stickers.get(i).getImageFileName();
            imageFileName = imageFileName.replace(".webp", ".png");
            // source keeps the original file name and target gets the .png name. For a sticker
            // that is already a PNG the two are the same file, so the exists check skips
            // conversion.
            File source = StickerStorage.getStickerFile(stickerPack.identifier, stickers.get(i).getImageFileName());

            // write a png copy of the sticker once; a sticker that cannot be converted is skipped
            File target = StickerStorage.getStickerFile(stickerPack.identifier, imageFileName);
            if (!target.exists()) {
                try {
                    RequestBuilder<Bitmap> request = Glide.with(PhotoApp.instance).asBitmap();
                    request = request.load(source);
                    // The request asks Glide for 512x512. get() blocks until decoding ends and
                    // throws if loading fails or the thread is interrupted, which sends control to
                    // the outer catch.
                    Bitmap bitmap = request.override(512, 512).submit().get();

                    // Passing false truncates the file. This only runs when target did not exist.
                    FileOutputStream outputStream = new FileOutputStream(target, false);
                    ByteArrayOutputStream bos = null;
                    try {
                        bos = new ByteArrayOutputStream();
                        // The quality value 100 is ignored for lossless PNG. A false return is
                        // turned into an exception so the partial file gets deleted.
                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)) {
                            throw new IOException("png compression failed");
                        }
                        byte[] bitmapdata = bos.toByteArray();
                        outputStream.write(bitmapdata);
                        outputStream.flush();
                    } catch (Exception exception) {
                        // Deleting the partial file makes the next call retry conversion instead
                        // of indexing a broken image.
                        target.delete();
                        throw exception;
                    } finally {
                        // bos is closed quietly. outputStream is closed separately and any close
                        // error is ignored, so it cannot hide an exception already thrown.
                        PhotoEditorBuilder.closeQuietly(bos);
                        try {
                            outputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // The sticker is skipped with no builder, so the list can be shorter than the
                    // pack.
                    continue;
                }
            }

            String tmp = stickerPack.identifier + File.separator + imageFileName;
            String imageUri = imagePrefix + tmp;
            String appUri = "mystickers://sticker/" + stickerPack.identifier + "/" + imageFileName;

            // The sticker name is its PNG file name, and it repeats the pack link so each sticker
            // refers back to its pack.
            StickerBuilder stickerBuilder = Indexables.stickerBuilder()
                    .setName(imageFileName)
                    .setUrl(appUri)
                    .setImage(imageUri)
                    .setDescription("content description")
                    .setIsPartOf(Indexables.stickerPackBuilder().setName(stickerPack.getName()))
                    .put("keywords", "tag1", "tag2");
            stickerBuilders.add(stickerBuilder);
        }
        return stickerBuilders;
    }

}
