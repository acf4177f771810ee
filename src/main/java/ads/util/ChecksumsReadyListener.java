/*
 * Receives the APK checksums reported by PackageManager and completes the callback with a
 * lowercase hex string. An empty string is used instead when no list arrives, no entry has type 8,
 * or reading the entries throws.
 */
package ads.util;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import com.google.common.io.BaseEncoding;

import java.util.List;

import callbacks.ResultCallback;

public final class ChecksumsReadyListener implements PackageManager.OnChecksumsReadyListener {
    public final ResultCallback callback;

    public ChecksumsReadyListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChecksumsReady(List list) {
        ResultCallback callback = this.callback;
        if (list == null) {
            callback.complete("");
            return;
        }
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ApkChecksum checksum = (ApkChecksum) list.get(i);
                // type 8 is the whole-file SHA-256 checksum
                if (checksum.getType() == 8) {
                    // Only the first matching entry is used; for example, a 32-byte SHA-256 value
                    // becomes a 64-character hex string.
                    callback.complete(BaseEncoding.base16().lowerCase().encode(checksum.getValue()));
                    return;
                }
            }
        } catch (Throwable th) {
            // any failure falls back to an empty checksum
        }
        callback.complete("");
    }
}
