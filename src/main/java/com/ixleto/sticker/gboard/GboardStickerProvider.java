/*
 * Serves sticker images to Gboard. openFile turns the two path segments into
 * StickerStorage.getStickerFile(identifier, file name) and opens that file read-only. getType
 * reports image/png for every URI. Query, insert, delete and update do nothing and return null or
 * 0, so files are the only thing served.
 */
package com.ixleto.sticker.gboard;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.bridge.StickerStorage;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Serves the PNG copies of the stickers that Gboard indexed (StickerIndexer), read-only, at
 * content://com.ixleto.sticker.gboard.GboardStickerProvider/<pack identifier>/<file name>.
 */
public class GboardStickerProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; nothing is loaded up front.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // getPathSegments returns decoded segments, so a percent-encoded ".." is also caught by
        // the check below.
        List<String> segments = uri.getPathSegments();
        // Only "<identifier>/<file name>" is served, so no path leaves the sticker directory.
        if (segments.size() != 2 || segments.get(0).contains("..") || segments.get(1).contains("..")) {
            throw new FileNotFoundException(uri.toString());
        }
        // The requested mode is ignored: even a write request gets a read-only descriptor. A
        // missing file makes open throw FileNotFoundException.
        return ParcelFileDescriptor.open(StickerStorage.getStickerFile(segments.get(0), segments.get(1)),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
