/*
 * Pushes a sticker pack and its stickers into the Firebase App Index and then closes the
 * activity's loading dialog. The constructor captures the pack, the activity and a refresh flag.
 * run() builds indexables through StickerIndexer, submits them in one update call, and hands both
 * outcomes to a GboardAddListener carrying the same three values. The dialog is dismissed right
 * after the update is submitted, without waiting for the task to finish.
 */
package com.ixleto.sticker.activity;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import app.sticker.export.GboardAddListener;
import app.sticker.export.StickerIndexer;

import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.ixleto.sticker.data.StickerPack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AppIndexUpdater implements Runnable {
    public final StickerPack stickerPack;
    public final AddStickerPackActivity activity;
    public final boolean refreshIndex;

    public AppIndexUpdater(StickerPack stickerPack, AddStickerPackActivity activity, boolean refreshIndex) {
        this.stickerPack = stickerPack;
        this.activity = activity;
        this.refreshIndex = refreshIndex;
    }

    @Override
    public final void run() {
        StickerPack stickerPack = this.stickerPack;
        AddStickerPackActivity addStickerPackActivity = this.activity;
        boolean refresh = refreshIndex;

        FirebaseAppIndex index = FirebaseAppIndex.getInstance();
        try {
            // Any exception while building or submitting the indexables is logged and swallowed,
            // so the dialog below is still dismissed.
            List<Indexable> stickerIndexables = StickerIndexer.getStickerIndexables(stickerPack);

            final Indexable packIndexable = StickerIndexer.buildPackIndexable(stickerPack);
            // When the pack indexable is null nothing is submitted and no listener runs, so the
            // stickers are not indexed on their own either.
            if (packIndexable != null) {
                // The pack entry is appended after every sticker entry, in a new list rather than
                // the one StickerIndexer returned.
                List<Indexable> indexables = new ArrayList<>(stickerIndexables);
                indexables.add(packIndexable);
                Task<Void> task = index.update(indexables.toArray(new Indexable[indexables.size()]));
                // Separate listener instances of the same class handle success and failure, so the
                // follow-up work runs whichever way the update ends.
                task.addOnSuccessListener(new GboardAddListener(addStickerPackActivity, stickerPack, refresh));
                task.addOnFailureListener(new GboardAddListener(addStickerPackActivity, stickerPack, refresh));

            }
        } catch (Exception e) {
            Log.e("AppIndexingUtil", "Unable to set stickers", e);
        }

        // The field may be null when no dialog was shown.
        AlertDialog loadingDialog = addStickerPackActivity.gboardLoadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
