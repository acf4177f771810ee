/*
 * Serves sticker pack metadata, sticker lists and sticker image files to other apps through a
 * content provider, and lets callers add, update or delete packs by sending pack JSON. onCreate
 * must run first: it initializes StickerPackManager, registers fixed URI patterns on the shared
 * static matcher, and then registers one pattern per tray and sticker file of each known pack
 * through addPackUris. query turns packs from StickerPackManager into MatrixCursors, and openFile
 * resolves files through StickerStorage. The write methods decode JSON with Gson, hand the pack to
 * StickerPackManager and then notify observers of the URI.
 */
package com.ixleto.sticker.util;

import common.EventLogger;

import app.bridge.StickerStorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class StickerContentProvider extends ContentProvider {
    /**
     * Shared by every instance and by the static helper. onCreate adds codes 1 to 3 and 6, and
     * addPackUris adds code 5 for tray images and code 4 for sticker images. URIs that match no
     * pattern fall to the default branches of getType, query and openFile.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Points at the inner_pack_opt path, registered as code 6, which insert, update and delete act
     * on.
     */
    public static final Uri innerPackOptUri = new Uri.Builder().scheme("content").authority("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider").appendPath("inner_pack_opt").build();
    /**
     * Points at the metadata path, registered as code 1, which query answers with every pack.
     */
    public static final Uri metadataUri = new Uri.Builder().scheme("content").authority("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider").appendPath("metadata").build();

    /**
     * Registers exact paths rather than wildcards, so only file names listed in the pack at call
     * time match. For pack "p1" with tray "tray.png", the path becomes stickers_asset/p1/tray.png
     * with code 5.
     */
    public static void addPackUris(StickerPack stickerPack) {
        uriMatcher.addURI("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider", "stickers_asset/" + stickerPack.identifier + "/" + stickerPack.trayImageFile, 5);
        for (Sticker sticker : stickerPack.getStickers()) {
            uriMatcher.addURI("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider", "stickers_asset/" + stickerPack.identifier + "/" + sticker.imageFileName, 4);
        }
    }

    /**
     * Opens the file that StickerStorage maps from the identifier and file name. On IOException it
     * logs with the package name as tag and returns null instead of throwing.
     */
    public final ParcelFileDescriptor openAssetFile(Uri uri, String fileName, String identifier) {
        try {
            return ParcelFileDescriptor.open(StickerStorage.getStickerFile(identifier, fileName), 805306368);
        } catch (IOException e) {
            Context context = getContext();
            Objects.requireNonNull(context);
            Log.e(context.getPackageName(), "IOException when getting asset file, uri:" + uri, e);
            return null;
        }
    }

    /**
     * Builds one row per pack. The twelve column names and the twelve add calls must stay in the
     * same order, and avoidCache is written as 1 or 0. An empty list yields a cursor with columns
     * but no rows.
     */
    public final MatrixCursor buildPackCursor(Uri uri, List<StickerPack> list) {
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers"});
        for (StickerPack stickerPack : list) {
            matrixCursor.newRow().add(stickerPack.identifier).add(stickerPack.name).add(stickerPack.publisher).add(stickerPack.trayImageFile).add(stickerPack.androidPlayStoreLink).add(stickerPack.iosAppStoreLink).add(stickerPack.publisherEmail).add(stickerPack.publisherWebsite).add(stickerPack.privacyPolicyWebsite).add(stickerPack.licenseAgreementWebsite).add(stickerPack.imageDataVersion).add(Integer.valueOf(stickerPack.avoidCache ? 1 : 0));
        }
        Context context = getContext();
        Objects.requireNonNull(context);
        // Lets resolvers watching this URI requery after a notifyChange on it.
        matrixCursor.setNotificationUri(context.getContentResolver(), uri);
        return matrixCursor;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        // Only the inner_pack_opt URI acts. The pack JSON arrives in the selection argument, and
        // only its identifier is used to choose the pack to delete.
        if (uriMatcher.match(uri) == 6) {
            StickerPack stickerPack = (StickerPack) new Gson().fromJson(selection, StickerPack.class);
            if (stickerPack != null) {
                StickerPackManager.getInstance().deletePack(stickerPack.identifier);
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return 1;
    }

    @Override
    public final String getType(Uri uri) {
        // Codes 1 and 3 are lists and code 2 is one pack's metadata. Sticker files are WebP and
        // tray images are PNG. Code 6 and unmatched URIs reach the default branch and throw.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider.metadata";
            case 2:
                return "vnd.android.cursor.item/vnd.isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider.metadata";
            case 3:
                return "vnd.android.cursor.dir/vnd.isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider.stickers";
            case 4:
                return "image/webp";
            case 5:
                return "image/png";
            default:
                throw new IllegalArgumentException(EventLogger.describe(uri, "Unknown URI: "));
        }
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        // The pack comes as JSON under the "json" key. A null decode result skips storing and
        // notification, and the incoming URI is returned either way.
        if (uriMatcher.match(uri) == 6) {
            StickerPack stickerPack = (StickerPack) new Gson().fromJson(contentValues.getAsString("json"), StickerPack.class);
            if (stickerPack != null) {
                // The pack passes through versionAutoAdd before the manager stores it, the same
                // step update takes.
                stickerPack.versionAutoAdd();
                StickerPackManager.getInstance().addPack(stickerPack);
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return uri;
    }

    @Override
    public final boolean onCreate() {
        // StickerPackManager must be initialized before getInstance is used below and in every
        // other method.
        StickerPackManager.init(getContext());
        Context context = getContext();
        Objects.requireNonNull(context);
        // Provider startup fails when the hard-coded authority does not begin with this app's
        // package name.
        if (!"isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider".startsWith(context.getPackageName())) {
            throw new IllegalStateException("your authority (isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider) for the content provider should start " + "with your package name: " + getContext().getPackageName());
        }
        // Fixed patterns: metadata lists all packs, metadata/<id> and stickers/<id> select one
        // pack, and inner_pack_opt takes writes.
        uriMatcher.addURI("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider", "metadata", 1);
        uriMatcher.addURI("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider", "metadata/*", 2);
        uriMatcher.addURI("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider", "stickers/*", 3);
        uriMatcher.addURI("isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider", "inner_pack_opt", 6);
        // Per-pack file paths are registered only for packs known at creation time. Other file
        // URIs go to the path-based branch of openFile.
        for (StickerPack stickerPack : StickerPackManager.getInstance().getAllStickerPack()) {
            addPackUris(stickerPack);
        }
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // pathIdentifier and pathFileName are used only by the fallback branch, for URIs without a
        // file code.
        List<String> pathSegments = uri.getPathSegments();
        String pathIdentifier = (String) EventLogger.getFromEnd(2, pathSegments);
        String pathFileName = (String) EventLogger.getFromEnd(1, pathSegments);
        int match = uriMatcher.match(uri);
        if (match == 4 || match == 5) {
            Context context = getContext();
            Objects.requireNonNull(context);
            context.getAssets();
            List<String> assetPathSegments = uri.getPathSegments();
            if (assetPathSegments.size() != 3) {
                throw new IllegalArgumentException(EventLogger.describe(uri, "path segments should be 3, uri is: "));
            }
            String fileName = (String) EventLogger.getFromEnd(1, assetPathSegments);
            String identifier = (String) EventLogger.getFromEnd(2, assetPathSegments);
            if (TextUtils.isEmpty(identifier)) {
                throw new IllegalArgumentException(EventLogger.describe(uri, "identifier is empty, uri: "));
            } else if (!TextUtils.isEmpty(fileName)) {
                // The file is served only if it is the tray image or a sticker image of the pack
                // with that identifier. An unlisted file or an unknown identifier returns null.
                for (StickerPack stickerPack : StickerPackManager.getInstance().getAllStickerPack()) {
                    if (identifier.equals(stickerPack.identifier)) {
                        if (fileName.equals(stickerPack.trayImageFile)) {
                            return openAssetFile(uri, fileName, identifier);
                        }
                        for (Sticker sticker : stickerPack.getStickers()) {
                            if (fileName.equals(sticker.imageFileName)) {
                                return openAssetFile(uri, fileName, identifier);
                            }
                        }
                    }
                }
                return null;
            } else {
                throw new IllegalArgumentException(EventLogger.describe(uri, "file name is empty, uri: "));
            }
        } else {
            // Rejects a segment that equals . or .. or contains / or \ before it reaches
            // StickerStorage.
            if (!isSinglePathName(pathIdentifier) || !isSinglePathName(pathFileName)) {
                throw new FileNotFoundException("Invalid path, uri: " + uri);
            }
            File file = StickerStorage.getStickerFile(pathIdentifier, pathFileName);
            // The placeholders that pad a pack of one or two stickers are the app's assets
            if (!file.exists() && ("getstickerpack.webp".equals(pathFileName) || "getstickerpack2.webp".equals(pathFileName))) {
                // A missing placeholder is copied from assets into the cache directory once and
                // reused from there on later calls.
                file = new File(getContext().getCacheDir(), pathFileName);
                if (!file.exists()) {
                    DecorationPackManager.copyFilesFromAssets(getContext(), pathFileName, file.getPath());
                }
            }
            return ParcelFileDescriptor.open(file, 268435456);
        }
    }

    /**
     * Returns true for null, so a missing segment passes this check. It returns false for "a/b",
     * ".." or "x\y".
     */
    private static boolean isSinglePathName(String name) {
        return name == null || (!name.equals(".") && !name.equals("..") && name.indexOf('/') < 0 && name.indexOf('\\') < 0);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        if (match == 1) {
            return buildPackCursor(uri, StickerPackManager.getInstance().getAllStickerPack());
        }
        if (match == 2) {
            // The last segment is the pack identifier. An unknown identifier gives an empty cursor
            // rather than an error.
            String lastPathSegment = uri.getLastPathSegment();
            for (StickerPack stickerPack : StickerPackManager.getInstance().getAllStickerPack()) {
                if (lastPathSegment.equals(stickerPack.identifier)) {
                    return buildPackCursor(uri, Collections.singletonList(stickerPack));
                }
            }
            return buildPackCursor(uri, new ArrayList<>());
        } else if (match == 3) {
            String lastPathSegment = uri.getLastPathSegment();
            // Holds one row per sticker, with its emojis joined by commas, so emojis "a" and "b"
            // become "a,b".
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (StickerPack stickerPack : StickerPackManager.getInstance().getAllStickerPack()) {
                if (lastPathSegment.equals(stickerPack.identifier)) {
                    for (Sticker sticker : stickerPack.getStickers()) {
                        Object[] row = new Object[2];
                        row[0] = sticker.imageFileName;
                        row[1] = TextUtils.join(",", sticker.emojis);
                        cursor.addRow(row);
                    }
                    // A non-empty pack is padded with placeholder stickers up to three entries
                    if (cursor.getCount() >= 1) {
                        // Trace: one sticker gives a count of 1, so both placeholders are added,
                        // making three rows. Two stickers add only getstickerpack2.webp, and an
                        // empty pack adds neither. openFile serves these two names from assets.
                        if (cursor.getCount() < 2) {
                            cursor.addRow(new Object[]{"getstickerpack.webp", "\u2764\ufe0f"});
                        }
                        if (cursor.getCount() < 3) {
                            cursor.addRow(new Object[]{"getstickerpack2.webp", "\u2764\ufe0f"});
                        }
                    }
                }
            }
            Context context = getContext();
            Objects.requireNonNull(context);
            cursor.setNotificationUri(context.getContentResolver(), uri);
            return cursor;
        } else {
            throw new IllegalArgumentException(EventLogger.describe(uri, "Unknown URI: "));
        }
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int i = 0;
        // Uses the same decode path as insert, but the manager updates an existing pack. The
        // returned count is 0 in every case.
        if (uriMatcher.match(uri) == 6) {
            StickerPack stickerPack = (StickerPack) new Gson().fromJson(contentValues.getAsString("json"), StickerPack.class);
            if (stickerPack != null) {
                stickerPack.versionAutoAdd();
                StickerPackManager.getInstance().updatePack(stickerPack);
                getContext().getContentResolver().notifyChange(uri, null);
            }
        }
        return i;
    }
}
