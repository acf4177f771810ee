package app.bridge;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the app keeps its files: the pack directories (istickerdir_*) and their backup live in
 * shared storage, so a backup outlives the app; plus the bitmaps handed between screens.
 */
public class StickerStorage {

    /** The last bitmap handed on to the next screen. */
    public static Bitmap bitmap;
    /** The cropped or cut-out image the editor opens. */
    public static Bitmap croppedBitmap;

    public static String getRootPath() {
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ".iSticker");
        root.mkdirs();
        return root.getPath();
    }

    /** The parent of every pack directory. */
    public static File getStickerDir() {
        File dir = new File(getRootPath(), "stickers");
        dir.mkdirs();
        return dir;
    }

    public static File getStickerFile(String identifier, String fileName) {
        return new File(getStickerDir(), identifier + File.separator + fileName);
    }

    /** The backup file sits beside the pack directories it lists. */
    public static String getBackupDirPath() {
        return getStickerDir().getPath();
    }

    public static String getShareDir() {
        File dir = new File(getRootPath(), "share");
        dir.mkdirs();
        return dir.getPath();
    }

    public static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        dir.delete();
    }

    /** Copies the contents of one directory into another, sub-directories included. */
    public static void copyDir(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            if (file.isDirectory()) {
                copyDir(file, new File(to, file.getName()));
            } else {
                copyFileOrThrow(file, new File(to, file.getName()));
            }
        }
    }

    public static void copyFile(File from, File to) {
        try {
            copyFileOrThrow(from, to);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void copyFileOrThrow(File from, File to) throws IOException {
        to.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /** Writes the bitmap as a PNG file at path, creating its directory. */
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
