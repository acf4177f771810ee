/*
 * Static helpers that change a StickerPack object in memory and then hand the whole pack to the
 * content provider at StickerContentProvider.innerPackOptUri. Pack changes go through insert, with
 * the pack either serialized to a json value by Gson or turned into ContentValues by
 * getContentValues; removing a pack's last sticker instead sends the pack's JSON as the selection
 * string of delete. Image files are moved or copied into a folder named by the pack identifier
 * under StickerStorage's sticker directory, and the create and add paths bump a counter stored
 * through PrefsHelper. Most methods fall back to PhotoApp.instance when given a null context.
 */
package com.ixleto.sticker.data;

import prefs.PrefsHelper;

import app.bridge.StickerStorage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import ads.util.MessageFormatter;
import ads.util.ResourceUtils;

import com.google.gson.Gson;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.util.StickerContentProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸包操作工具类。
 * 提供了围绕贴纸包和贴纸的操作方法，如创建、更新、删除和移动。
 * 更改通过 ContentResolver 写入。
 */
public class StickerPackOptUtil {
    // 贴纸包目录前缀
    public static final String PACK_PREFIX = "istickerdir_";

    // 获取贴纸包目录名
    public static String getPackDir(long datelong) {
        return MessageFormatter.format(datelong, PACK_PREFIX);
    }

    // 获取贴纸新名称（使用webp格式）
    public static String getStickerImageName(long datelong) {
        // A millisecond value gives names such as isticker_42.webp for 42; two calls in the same
        // millisecond give the same name.
        return "isticker_" + datelong + ".webp";
    }

    public static String getStickerImageNamePng(long datelong) {
        // PNG form of the same naming scheme, e.g. isticker_42.png for 42.
        return "isticker_" + datelong + ".png";
    }

    // 获取贴纸包图标文件名
    public static String getTrayImageFile(long datelong) {
        // Tray names carry a head suffix before the extension, e.g. isticker_42head.webp, so they
        // differ from a sticker name made in the same millisecond.
        return "isticker_" + datelong + "head.webp";
    }

    /**
     * Creates a new Pack with a single sticker and writes it through the content resolver.
     *
     * @param context         context, falls back to the application context when null
     * @param packTrayImage   path of the sticker image file
     * @param downloadedImage path of the pack tray image; its parent directory name is the pack identifier
     * @param name            pack name
     * @param publisher       publisher name
     * @param hasBorder       whether sticker has border
     * @param hasBorderColor  border color if has
     * @return the new Pack
     */
    public static StickerPack createPack(Context context, String packTrayImage, String downloadedImage, String name, String publisher, boolean hasBorder, int hasBorderColor) {
        if (context == null) {
            context = PhotoApp.instance;
        }

        File file = new File(packTrayImage);
        File file2 = new File(downloadedImage);

        // For downloadedImage /x/istickerdir_a/t.webp the identifier is istickerdir_a and the tray
        // file is t.webp.
        StickerPack stickerPackNew = new StickerPack(
                file2.getParentFile().getName(),
                name,
                publisher,
                file2.getName(),
                "",
                "",
                "",
                "",
                "1",
                false
        );

        ArrayList<Sticker> stickers = new ArrayList<>();
        Sticker sticker = new Sticker(file.getName(), new ArrayList<>());
        sticker.setHasBorder(hasBorder);
        sticker.setHasBorderColor(hasBorderColor);
        // The size is read from the file at its current path; this overload does not move the
        // file.
        sticker.setSize(file.length());
        stickers.add(sticker);
        stickerPackNew.setStickers(stickers);

        stickerPackNew.calTotalSize();

        ContentValues contentValues = new ContentValues();
        // The pack goes as Gson JSON under the json key, the same form renamePack and
        // addPackVersion use.
        contentValues.put("json", new Gson().toJson(stickerPackNew));

        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);

        // The counter is read, incremented and written back under the stickerCreateCount key after
        // the insert.
        int createCount = PrefsHelper.getCreateCount() + 1;
        PrefsHelper.putInt(PhotoApp.instance, "stickerCreateCount", createCount);

        return stickerPackNew;
    }

    /**
     * 创建新贴纸包（从多个文件）
     *
     * @param context         上下文
     * @param croppedImages   已裁剪的图片文件路径列表
     * @param packTrayImage   贴纸包图标文件路径
     * @param name            贴纸包名称
     * @param publisher       发布者名称
     * @param hasBorder       是否有边框
     * @param hasBorderColor  边框颜色
     * @return 创建的贴纸包对象
     */
    public static StickerPack createPack(Context context, ArrayList<String> croppedImages, String packTrayImage, String name, String publisher, boolean hasBorder, int hasBorderColor) {
        if (context == null) {
            context = PhotoApp.instance;
        }

        ArrayList<Sticker> stickers = new ArrayList<>();
        // An empty list yields a pack with no stickers, which is still inserted.
        for (int i = 0; i < croppedImages.size(); i++) {
            File item = new File(croppedImages.get(i));
            Sticker sticker = new Sticker(item.getName(), new ArrayList<>());
            sticker.setHasBorder(hasBorder);
            sticker.setHasBorderColor(hasBorderColor);
            sticker.setSize(item.length());
            stickers.add(sticker);
        }

        File file = new File(packTrayImage);
        // packTrayImage needs a parent directory, since the identifier is that folder's name; a
        // bare file name has no parent and getParentFile() returns null.
        StickerPack stickerPackNew = new StickerPack(
                file.getParentFile().getName(),
                name,
                publisher,
                file.getName(),
                "",
                "",
                "",
                "",
                "1",
                false
        );

        stickerPackNew.setStickers(stickers);
        stickerPackNew.calTotalSize();

        ContentValues contentValues = new ContentValues();
        contentValues.put("json", new Gson().toJson(stickerPackNew));

        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);

        int createCount = PrefsHelper.getCreateCount() + 1;
        PrefsHelper.putInt(PhotoApp.instance, "stickerCreateCount", createCount);

        return stickerPackNew;
    }

    /**
     * 将贴纸添加到现有贴纸包。
     */
    public static void addStickerToPack(Context context, File packTrayImage, File downFile, boolean hasBorder, int hasBorderColor, StickerPack stickerPack) {
        if (context == null) {
            context = PhotoApp.instance;
        }

        Sticker sticker1 = new Sticker(downFile.getName(), new ArrayList<>());
        sticker1.setHasBorder(hasBorder);
        sticker1.setHasBorderColor(hasBorderColor);
        // length() is taken before renameTo below; afterwards downFile still names the old path,
        // where length() would return 0.
        sticker1.setSize(downFile.length());
        List<Sticker> stickers = stickerPack.getStickers();
        // The caller's pack is changed in place, so it already holds the new sticker before the
        // provider write.
        stickers.add(sticker1);
        stickerPack.calTotalSize();

        File rootDir = StickerStorage.getStickerDir();
        downFile.renameTo(
                new File(rootDir, stickerPack.identifier + File.separator + downFile.getName())
        );

        ContentValues contentValues = stickerPack.getContentValues();
        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);

        try {
            // The tray file, when given and present, is removed only after the insert; a failure
            // there is printed and does not undo the insert.
            if (packTrayImage != null) {
                if (packTrayImage.exists()) {
                    packTrayImage.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int createCount = PrefsHelper.getCreateCount() + 1;
        PrefsHelper.putInt(PhotoApp.instance, "stickerCreateCount", createCount);
    }

    /**
     * 从贴纸包中删除贴纸；若只剩这一个贴纸，则删除整个贴纸包。
     */
    public static void deleteSticker(Context context, StickerPack stickerPack, Sticker s) {
        if (context == null) {
            context = PhotoApp.instance;
        }
        // With one sticker left the list is cleared whatever s is, and the pack's JSON goes as the
        // selection argument of delete, so the provider receives the whole pack with no stickers.
        if (stickerPack.getStickers().size() == 1) {
            stickerPack.getStickers().clear();

            ContentResolver contentResolver = context.getContentResolver();
            Gson gson = new Gson();
            String json = gson.toJson(stickerPack);
            contentResolver.delete(StickerContentProvider.innerPackOptUri, json, null);

        } else {
            // List.remove uses equals, so s must equal an element of this pack's list for anything
            // to be removed.
            stickerPack.getStickers().remove(s);
            stickerPack.calTotalSize();

            ContentValues contentValues = stickerPack.getContentValues();
            context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);
        }
        // Recomputed on the pack after either branch.
        stickerPack.calTotalSize();
    }

    /**
     * 重命名贴纸包。
     */
    public static void renamePack(Context context, StickerPack stickerPack, String name, String publisher) {
        if (context == null) {
            context = PhotoApp.instance;
        }
        stickerPack.setName(name);
        stickerPack.setPublisher(publisher);

        ContentValues contentValues = new ContentValues();
        contentValues.put("json", new Gson().toJson(stickerPack));
        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);
    }

    /**
     * 复制贴纸到另一个贴纸包。
     */
    public static void copySticker(Context context, StickerPack stickerPack, StickerPack toPack, Sticker sticker) {
        if (context == null) {
            context = PhotoApp.instance;
        }
        // The copy gets a fresh time-based file name, so its file in toPack's folder never reuses
        // the source name.
        Sticker sticker1 = new Sticker(sticker);
        sticker1.setImageFileName(getStickerImageName(System.currentTimeMillis()));
        toPack.getStickers().add(sticker1);
        toPack.calTotalSize();

        ContentValues contentValues = toPack.getContentValues();
        // The pack is written before the file copy below, so for a moment the record can name a
        // file not yet copied.
        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);

        // copy sticker file
        StickerStorage.copyFile(
                StickerStorage.getStickerFile(stickerPack.getIdentifier(), sticker.getImageFileName()),
                StickerStorage.getStickerFile(toPack.getIdentifier(), sticker1.getImageFileName())
        );
    }

    /**
     * 移动贴纸到另一个贴纸包。
     */
    public static void moveSticker(Context context, StickerPack stickerPack, StickerPack toPack, Sticker sticker) {
        if (context == null) {
            context = PhotoApp.instance;
        }
        // The same Sticker object is added with its file name unchanged, which is why the file is
        // copied to the same name in toPack's folder.
        toPack.getStickers().add(sticker);
        toPack.calTotalSize();

        ContentValues contentValues = toPack.getContentValues();
        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);

        // copy sticker file
        StickerStorage.copyFile(
                StickerStorage.getStickerFile(stickerPack.getIdentifier(), sticker.getImageFileName()),
                StickerStorage.getStickerFile(toPack.getIdentifier(), sticker.getImageFileName())
        );

        // Removal from the source runs last, after the copy; if this was the source's only
        // sticker, deleteSticker sends the whole source pack to delete.
        StickerPackOptUtil.deleteSticker(context, stickerPack, sticker);
    }

    /**
     * 获取分享文件路径。
     */
    public static String getShareFilePath(String fileName) {
        return ResourceUtils.join(new StringBuilder().append(StickerStorage.getShareDir()), File.separator, fileName);
    }

    /**
     * 添加贴纸包版本，将贴纸包写入 ContentResolver。
     *
     * @param context     上下文
     * @param stickerPack 要写入的贴纸包
     */
    public static void addPackVersion(Context context, StickerPack stickerPack) {
        // Unlike the other writers this has no null-context fallback; context must be non-null.
        ContentValues contentValues = new ContentValues();
        contentValues.put("json", new Gson().toJson(stickerPack));
        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);
    }

    /**
     * 更新贴纸包添加到 Gboard 的新状态。
     */
    public static void addToGboardPackStatus(Context context, StickerPack stickerPack, boolean isAddToGboardNew) {
        if (context == null) {
            context = PhotoApp.instance;
        }
        stickerPack.setIsAddToGboardNew(isAddToGboardNew);
        ContentValues contentValues = new ContentValues();
        contentValues.put("json", new Gson().toJson(stickerPack));
        context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);
    }

    /**
     * 编辑后更新贴纸文件名和边框。
     */
    public static void updateStickerFileAfterEdit(Context context, File file, StickerPack stickerPack, Sticker sticker) {
        if (context == null) {
            context = PhotoApp.instance;
        }
        if (stickerPack != null) {
            // findSticker decides the match; when it finds nothing, or stickerPack is null,
            // nothing changes and nothing is written.
            Sticker find = stickerPack.findSticker(sticker);
            if (find != null) {
                find.setHasBorder(sticker.isHasBorder());
                find.setHasBorderColor(sticker.getHasBorderColor());
                // The found entry, not the passed sticker, takes the border settings and the new
                // name, so the pack's own list is what changes.
                find.setImageFileName(file.getName());

                stickerPack.calTotalSize();

                File rootDir = StickerStorage.getStickerDir();
                // The edited file moves into the pack's folder under its own name before the pack
                // is written.
                file.renameTo(
                        new File(rootDir, stickerPack.identifier + File.separator + file.getName())
                );
                ContentValues contentValues = stickerPack.getContentValues();
                context.getContentResolver().insert(StickerContentProvider.innerPackOptUri, contentValues);

            }
        }
    }
}
