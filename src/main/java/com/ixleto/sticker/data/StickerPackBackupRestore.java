/*
 * Saves every sticker pack to one Base64-encoded JSON file in the backup directory, and reads that
 * file back into the pack manager. The long preference "backup_version" decides when a restore may
 * run: it runs only while the value is 0, and a successful backup or restore sets it to VERSION,
 * so restore runs at most once. A backup first calls the restore when the flag is still 0, so an
 * existing file is read in before it is overwritten. After either step, a .nomedia directory is
 * made and stale pack directories are removed. The public backup, restore and transfer methods
 * only post events, with permission checks; the run methods call the synchronized workers.
 */
package com.ixleto.sticker.data;

import app.util.AppUtils;

import editor.PhotoEditorListener;

import app.bridge.StickerStorage;

import prefs.PrefsHelper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixleto.sticker.PhotoApp;

import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

public class StickerPackBackupRestore {
    /**
     * Written into each backup and stored as the "backup_version" flag; it must stay nonzero,
     * because 0 is the value that still allows execRestore to run.
     */
    private static final long VERSION = 1;
    public static final String FILE_NAME = "stickers_data.json";
    /**
     * Name of the directory that createNoMedia makes inside the sticker directory.
     */
    private static final String NO_MEDIA = ".nomedia";

    public static void runBackUp() {
        execBackUp();
    }

    public static void runRestore() {
        execRestore();
    }

    /**
     * Accepts null and swallows IOException, so finally blocks can call it even when the stream is
     * already closed, as happens after execRestore closes its reader.
     */
    private static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Depth-first: files are deleted, subdirectories recurse, and only then is the emptied
     * directory removed. A null, missing or non-directory argument does nothing.
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirWihtFile(file);
                }
            }

            dir.delete();
        }
    }

    // Removes pack directories whose identifier no longer belongs to a known sticker pack.
    private static void deleteInvalidPackDir() {
        ArrayList identifiers = new ArrayList();
        for (StickerPack stickerPack : StickerPackManager.getInstance().getAllStickerPack()) {
            identifiers.add(stickerPack.identifier);
        }
        for (File file : StickerStorage.getStickerDir().listFiles()) {
            // Only entries named with the "istickerdir_" prefix are candidates, so the .nomedia
            // directory is kept. A pack directory survives only if its name exactly equals a pack
            // identifier.
            if (file.isDirectory() && file.getName().startsWith("istickerdir_") && !identifiers.contains(file.getName())) {
                StickerStorage.deleteDir(file);
            }
        }
    }

    /**
     * Synchronized on the class, like execRestore and execTransfer, so these three never overlap.
     * The nested execRestore call re-enters the same monitor.
     */
    private static synchronized void execBackUp() {
        if (PrefsHelper.getLong(PhotoApp.instance, "backup_version") == 0) {
            execRestore();
        }
        Writer fileWriter = null;
        try {
            BackupEntry backupEntry = new BackupEntry();
            backupEntry.setVersion(VERSION);
            backupEntry.setStickerPacks(StickerPackManager.getInstance().getAllStickerPack());

            String s = new Gson().toJson(backupEntry);
            File backFile = getBackupFile();

            // Base64.DEFAULT is flag value 0, which execRestore passes to decode, so the two flags
            // must change together. The DEFAULT flags also insert line breaks, which the decoder
            // accepts.
            String s2 = Base64.encodeToString(("" + s).getBytes(), Base64.DEFAULT);
            // FileWriter truncates an existing backup file. It throws if the backup directory is
            // missing, and that exception is caught below.
            fileWriter = new FileWriter(backFile);
            fileWriter.write(s2);
            fileWriter.flush();
            // The file now holds this install's packs: restoring it later would bring back
            // packs deleted since.
            PrefsHelper.putLong(PhotoApp.instance, "backup_version", VERSION);

            createNoMedia();
            deleteInvalidPackDir();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(fileWriter);
        }

    }

    private static synchronized void execRestore() {
        // A nonzero flag means a backup or restore has already completed, so the file is not read
        // again.
        if (PrefsHelper.getLong(PhotoApp.instance, "backup_version") != 0) {
            return ;
        }
        Reader fileReader = null;
        try {
            fileReader = new FileReader(getBackupFile());
            // Reads in 1000-character chunks until read returns -1. The whole file is then decoded
            // in one pass.
            char[] cArr = new char[1000];
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = fileReader.read(cArr);
                if (read != -1) {
                    sb.append(cArr, 0, read);
                } else {
                    fileReader.close();

                    String s = sb.toString();

                    String s2 = new String(Base64.decode(s.getBytes(), 0));

                    // Gson returns null for empty input, so an empty file still sets the flag but
                    // leaves the packs untouched.
                    BackupEntry backupEntry = new Gson().fromJson(s2, BackupEntry.class);

                    if (backupEntry != null) {
                        StickerPackManager.getInstance().restorePackList(backupEntry.getStickerPacks());
                    }
                    // The flag is set only after a successful parse. A missing file throws
                    // FileNotFoundException first, so the flag stays 0 and a later call retries.
                    PrefsHelper.putLong(PhotoApp.instance, "backup_version", VERSION);
                    createNoMedia();
                    deleteInvalidPackDir();
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(fileReader);
        }

    }

    /**
     * Copies the "iSticker" folder at the external storage root into the backup directory, deletes
     * the source, then posts the same event that restore() posts. If copying throws, the deletion
     * and the event are skipped.
     */
    private static synchronized void execTransfer() {
        try {
            File esDir = new File(StickerStorage.getBackupDirPath());
            if (!esDir.exists()) {
                esDir.mkdirs();
            }

            File oriDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "iSticker");
            StickerStorage.copyDir(oriDir, esDir);

            deleteDirWihtFile(oriDir);
            AppUtils.getPrimaryConfig().post(new PhotoEditorListener(3));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static File getBackupFile() {
        return new File(StickerStorage.getBackupDirPath(), FILE_NAME);
    }

    private static File getNoMediaDir() {

        return new File(StickerStorage.getStickerDir(), NO_MEDIA);
    }

    /**
     * Points at the JSON file inside the folder that execTransfer copies from.
     */
    public static File getOriFile() {
        Bitmap bitmap = StickerStorage.bitmap;
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "iSticker", FILE_NAME);
    }

    public static boolean hasBackupFile() {
        return getBackupFile().exists();
    }

    public static boolean hasOriFile() {
        return getOriFile().exists();
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(PhotoApp.instance, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Despite its name, .nomedia is created as a directory, by mkdirs, and only when absent.
     */
    private static void createNoMedia() {
        File dir;
        if (!(dir = getNoMediaDir()).exists()) {
            dir.mkdirs();
        }
    }

    /**
     * On API 33 and above the event is posted without a check. Below that it needs the write
     * permission, and when denied, nothing happens and nothing is reported.
     */
    public static void backup() {
        if (Build.VERSION.SDK_INT >= 33) {
            AppUtils.getPrimaryConfig().post(new PhotoEditorListener(1));
        } else if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AppUtils.getPrimaryConfig().post(new PhotoEditorListener(1));
        }
    }

    /**
     * Posts only when the read permission is granted and no restore or backup has set the flag
     * yet.
     */
    public static void restore() {
        if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                && PrefsHelper.getLong(PhotoApp.instance, "backup_version") == 0) {
            AppUtils.getPrimaryConfig().post(new PhotoEditorListener(3));
        }
    }

    /**
     * Unlike backup and restore, this posts with no permission or flag check.
     */
    public static void transfer() {
        AppUtils.getPrimaryConfig().post(new PhotoEditorListener(2));
    }

    public static void runTransfer() {
        execTransfer();
    }
}
