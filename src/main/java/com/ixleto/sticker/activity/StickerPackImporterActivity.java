/*
 * Converts sticker packs to and from ".istickers" zip archives. savePackToDir writes a pack's
 * title and publisher into text files in the pack's storage directory, then zips that directory's
 * files into an archive beside it. importPackFromUri extracts an archive from a content URI into a
 * new time-named directory. It then rebuilds a pack from title.txt, author.txt, a head or .png
 * image and the sorted .webp files. onCreate runs that import on the launching intent's data,
 * requests an image or storage permission, and then either opens the details screen for the pack
 * or returns to the main screen, logging analytics events along the way.
 */
package com.ixleto.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import ads.util.AdHelper;
import ads.util.MessageFormatter;

import app.bridge.StickerStorage;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackOptUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class StickerPackImporterActivity extends BaseActivity {

    /**
     * Recursively writes the regular files under the given directory into an open zip stream,
     * naming entries by prefix plus relative path. The caller owns the stream and must close it.
     * When listFiles returns null, as for a non-directory or unreadable path, nothing is written.
     */
    public static void addDirToZip(File file, String entryPrefix, ZipOutputStream zipOutputStream) throws IOException {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            // One 1 KB buffer is reused for every file at this level; each recursive call
            // allocates its own.
            byte[] buffer = new byte[1024];
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    addDirToZip(child, MessageFormatter.builderOf(entryPrefix).append(File.separator).append(child.getName()).toString(), zipOutputStream);
                } else {
                    try (FileInputStream fis = new FileInputStream(child)) {
                        // Entry names are the prefix plus the relative path. For example, child
                        // "a.webp" under prefix "123" becomes "123/a.webp" when the separator is
                        // "/"; under the empty prefix it stays "a.webp".
                        ZipEntry zipEntry = new ZipEntry(entryPrefix.isEmpty() ? child.getName() : entryPrefix + File.separator + child.getName());
                        // putNextEntry must come before the writes and closeEntry after them, or
                        // the bytes would land in the wrong entry.
                        zipOutputStream.putNextEntry(zipEntry);
                        while (true) {
                            int read = fis.read(buffer);
                            // read returns -1 at end of file, which ends the copy.
                            if (read <= 0) break;
                            zipOutputStream.write(buffer, 0, read);
                        }
                        zipOutputStream.closeEntry();
                    }
                }
            }
        }
    }

    /**
     * Extracts the entries of a zip stream into targetDirectory, creating directories as needed.
     * Closing the ZipInputStream at the end also closes the given stream.
     */
    public static void unzip(InputStream inputStream, File targetDirectory) throws IOException {
        if (!targetDirectory.exists()) {
            targetDirectory.mkdirs();
        }
        try (ZipInputStream zis = new ZipInputStream(inputStream)) {
            byte[] buffer = new byte[1024];
            while (true) {
                // getNextEntry positions the stream at the next entry's data and returns null
                // after the last entry.
                ZipEntry nextEntry = zis.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                String name = nextEntry.getName();
                // Entries that could escape the target directory are skipped
                if (!name.contains("..") && !name.startsWith("/")) {
                    File outFile = new File(targetDirectory, name);
                    File parentFile = outFile.getParentFile();
                    // Parents of nested entries are created first, so "sub/a.webp" makes "sub"
                    // before the file is opened.
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                    // Directory entries write nothing; for them only the parent-creation step
                    // above runs.
                    if (!nextEntry.isDirectory()) {
                        try (FileOutputStream fos = new FileOutputStream(outFile)) {
                            while (true) {
                                // zis.read returns bytes of the current entry only and -1 at its
                                // end, so each output file gets exactly one entry's data.
                                int read = zis.read(buffer);
                                if (read <= 0) break;
                                fos.write(buffer, 0, read);
                            }
                        }
                    }
                    zis.closeEntry();
                }
            }
        }
    }

    /**
     * Returns the archive file, or null when the pack directory can't be created or zipping fails.
     * The pack directory is the sticker dir plus the identifier; the archive sits beside it as the
     * pack name plus ".istickers" and replaces an earlier archive of that name.
     */
    public static File savePackToDir(StickerPack stickerPack) {
        String packName = stickerPack.name;
        String publisher = stickerPack.publisher;
        StringBuilder sb = new StringBuilder();
        sb.append(StickerStorage.getStickerDir());
        String separator = File.separator;
        sb.append(separator);
        sb.append(stickerPack.identifier);
        String packPath = sb.toString();
        File file = new File(packPath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return null;
            }
        }
        // These are the files importPackFromUri reads back as name and publisher, so they are
        // written before zipping to end up inside the archive.
        FilesKt.writeText(new File(packPath + separator + "title.txt"), packName, Charsets.UTF_8);
        FilesKt.writeText(new File(packPath + separator + "author.txt"), publisher, Charsets.UTF_8);
        // The archive is named after the pack name; its entries sit at the top level, where the
        // importer looks for them.
        File packFile = new File(StickerStorage.getStickerDir() + separator + packName + ".istickers");
        if (!packFile.exists()) {
            try {
                // A failure here is only printed; the FileOutputStream below then tries to create
                // the file itself, and its failure leads to null.
                packFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Try-with-resources closes zipOut before fos, so the zip is finished before the file
        // closes; an IOException from closing is caught and also yields null.
        try (FileOutputStream fos = new FileOutputStream(packFile); ZipOutputStream zipOut = new ZipOutputStream(fos)) {
            addDirToZip(file, "", zipOut);
            return packFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the rebuilt pack, or null when no title, publisher, head image or .webp sticker is
     * found. Any exception is logged as an analytics event and also yields null. Files already
     * extracted stay in the new directory.
     */
    public final StickerPack importPackFromUri(Uri uri) {
        try {
            InputStream openInputStream = getContentResolver().openInputStream(uri);
            File packDir = StickerStorage.getStickerDir();
            // The directory name is derived from the current time in milliseconds, so separate
            // imports land in separate directories.
            File packDir1 = new File(packDir, StickerPackOptUtil.getPackDir(System.currentTimeMillis()));
            if (!packDir1.exists()) {
                packDir1.mkdirs();
            }
            unzip(openInputStream, packDir1);
            File[] extracted = packDir1.listFiles();
            // Takes at most the first 30 extracted files
            List<File> firstFiles;
            // With 45 files the first 30 in listing order are kept; with 12 files all 12 are
            // wrapped by Arrays.asList. Listing order is not sorted.
            if (30 < extracted.length) {
                ArrayList<File> limited = new ArrayList<>(30);
                int count = 0;
                for (File extractedFile : extracted) {
                    limited.add(extractedFile);
                    if (++count == 30) {
                        break;
                    }
                }
                firstFiles = limited;
            } else {
                firstFiles = Arrays.asList(extracted);
            }
            if (firstFiles.toArray(new File[0]) != null) {
                // Classification below uses a fresh listing of the whole directory, not the
                // limited list above.
                File[] elements = packDir1.listFiles();
                File headImage = null;
                String packPublisher = "";
                ArrayList<String> imagePaths = new ArrayList<>();
                String packName;
                // With one or zero files there can't be a title, publisher, head image and sticker
                // together, so packName stays empty and the pack is rejected below.
                if (elements.length > 1) {
                    packName = "";
                    for (File elem : elements) {
                        // Any .png or any name containing "head" becomes the head image, and the
                        // last such file in listing order wins. Such files are never added as
                        // stickers, so "head.webp" is the icon.
                        if (!elem.getName().endsWith(".png")) {
                            if (!elem.getName().contains("head")) {
                                if (elem.getName().endsWith(".webp")) {
                                    imagePaths.add(elem.getAbsolutePath());
                                }
                                if (elem.getName().equals("author.txt")) {
                                    // Newlines are removed, so "Cats\n" becomes "Cats"; other
                                    // whitespace is kept.
                                    packPublisher = FilesKt.readText(elem, Charsets.UTF_8).replace("\n", "");
                                }
                                if (elem.getName().equals("title.txt")) {
                                    packName = FilesKt.readText(elem, Charsets.UTF_8).replace("\n", "");
                                }
                            } else {
                                headImage = elem;
                            }
                        } else {
                            headImage = elem;
                        }
                    }
                } else {
                    packName = "";
                }
                // Paths are compared as strings, so "10.webp" sorts before "2.webp".
                Collections.sort(imagePaths);
                // All four parts are needed; missing any one makes the method fall through to
                // return null.
                if (!TextUtils.isEmpty(packName) && !TextUtils.isEmpty(packPublisher) && headImage != null && imagePaths.size() > 0) {
                    StickerPack pack = StickerPackOptUtil.createPack(this, imagePaths, headImage.getAbsolutePath(), packName, packPublisher, false, 0);
                    pack.versionAutoAdd();
                    return pack;
                }
            }
        } catch (Exception e) {
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "importPackFail2:" + e.getMessage());
        }
        return null;
    }

    /**
     * finish() is called early, so the activity closes once this method returns, while the later
     * toasts and activity starts still run.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "active_from_outsidefile");
        StickerPack stickerPack = null;
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                stickerPack = importPackFromUri(data);
            } catch (Exception e) {
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "importPackFail1:" + e.getMessage());
            }
        }
        finish();
        boolean checkAndRequestPermissions;
        // API 33 and above ask for READ_MEDIA_IMAGES, older versions for WRITE_EXTERNAL_STORAGE.
        // The result is only logged, because the import above has already run.
        if (Build.VERSION.SDK_INT >= 33) {
            checkAndRequestPermissions = checkAndRequestPermissions(101, "android.permission.READ_MEDIA_IMAGES");
        } else {
            checkAndRequestPermissions = checkAndRequestPermissions(101, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "importPackPermission:" + checkAndRequestPermissions);
        // On success the details screen receives the imported pack, and the early return skips the
        // failure toast and the main-screen restart.
        if (stickerPack != null) {
            DetailsActivity.start(this, stickerPack, 4);
            Toast.makeText(this, getString(R.string.load_pack_success), Toast.LENGTH_LONG).show();
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "outsidefile_open_success");
            return;
        }
        Toast.makeText(this, getString(R.string.load_pack_failed), Toast.LENGTH_LONG).show();
        AdHelper.getInstance().getClass();
        AdHelper.logAnalyticsEvent(null, "outsidefile_open_fail");
        // On failure the main screen is started from the application context.
        Context instance = PhotoApp.instance;
        Intent intent = new Intent(instance, MainActivity.class);
        // A new task is required here because the activity is started from the application
        // context rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }
}
