/*
 * Runs one of four background jobs for the screen that created it. Three of the jobs check whether
 * the first given sticker pack is whitelisted, through the AppUtils check, and record the answer
 * on that screen's pack. The EntryActivity job loads every pack, compresses each one through
 * BitmapCompressor and hands the list to MainActivity. Each constructor fixes mode and keeps the
 * activity in a weak reference. doInBackground and onPostExecute both switch on mode, so the
 * matching pair of methods always runs together. Each step reads the reference again and skips its
 * work when the activity is gone.
 */
package com.ixleto.sticker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import app.util2.AppUtils;

import com.ixleto.sticker.data.StickerPack;

import com.ixleto.sticker.data.StickerPackManager;

import bitmap.BitmapCompressor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Background task shared by several screens. {@code mode} selects the screen:
 * 0 details, 1 entry (loads all packs), 2 result, 3 new result.
 */
public final class ActivityAsyncTask extends AsyncTask {

    /**
     * Set once by whichever constructor is used. Any value other than 0, 1 or 2 falls through to
     * the mode 3 handlers.
     */
    public final int mode;

    /**
     * Held weakly so a running task does not keep a closed activity alive. get() returns null once
     * the activity is collected, and every step checks for that.
     */
    public final WeakReference activityRef;

    @Override
    public final Object doInBackground(Object[] objArr) {
        // The cast of objArr must match the mode. Modes 0, 2 and 3 expect a StickerPack array with
        // at least one element, and mode 1 expects a Void array. A mismatch throws
        // ClassCastException on the worker thread.
        switch (this.mode) {
            case 0:
                return doInBackground0((StickerPack[]) objArr);
            case 1:
                return doInBackground1((Void[]) objArr);
            case 2:
                return doInBackground2((StickerPack[]) objArr);
            default:
                return doInBackground3((StickerPack[]) objArr);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Result types follow the same pairing: Boolean for modes 0, 2 and 3, and Pair for mode 1.
        switch (this.mode) {
            case 0:
                onPostExecute0((Boolean) result);
                return;
            case 1:
                onPostExecute1((Pair) result);
                return;
            case 2:
                onPostExecute2((Boolean) result);
                return;
            default:
                onPostExecute3((Boolean) result);
                return;
        }
    }

    public ActivityAsyncTask(DetailsActivity activity) {
        this.mode = 0;
        this.activityRef = new WeakReference(activity);
    }

    Object doInBackground0(StickerPack[] pack) {
        // Only element 0 is read, so an empty array throws ArrayIndexOutOfBoundsException.
        StickerPack firstPack = pack[0];
        DetailsActivity detailsActivity = (DetailsActivity) this.activityRef.get();
        if (detailsActivity == null) {
            // A collected activity yields false rather than null, so onPostExecute0 can unbox the
            // result without a NullPointerException.
            return Boolean.FALSE;
        }
        return Boolean.valueOf(AppUtils.isWhatsAppWhitelisted(detailsActivity, firstPack.identifier));
    }

    void onPostExecute0(Boolean bool) {
        DetailsActivity detailsActivity = (DetailsActivity) this.activityRef.get();
        if (detailsActivity != null) {
            // The lookup result is stored on the activity's pack before any view is touched, so
            // later reads of the pack see it.
            detailsActivity.stickerPack.setIsWhitelisted(bool.booleanValue());
            if (bool) {
                detailsActivity.addToWhatsappButton.setVisibility(View.VISIBLE);
            } else {
                detailsActivity.addToWhatsappButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public ActivityAsyncTask(ResultActivity activity) {
        this.mode = 2;
        this.activityRef = new WeakReference(activity);
    }

    Object doInBackground2(StickerPack[] pack) {
        StickerPack firstPack = pack[0];
        ResultActivity resultActivity = (ResultActivity) this.activityRef.get();
        if (resultActivity == null) {
            // As in mode 0, a collected activity returns false instead of null so the Boolean can
            // be unboxed in onPostExecute2.
            return Boolean.FALSE;
        }
        return Boolean.valueOf(AppUtils.isWhatsAppWhitelisted(resultActivity, firstPack.identifier));
    }

    void onPostExecute2(Boolean bool) {
        ResultActivity resultActivity = (ResultActivity) this.activityRef.get();
        if (resultActivity != null) {
            // Records the whitelist state on the screen's pack, then sets the visibility of the
            // already-added text and the add button.
            resultActivity.stickerPack.setIsWhitelisted(bool);
            if (bool) {
                resultActivity.alreadyAddedText.setVisibility(View.GONE);
                resultActivity.addToWhatsappButton.setVisibility(View.VISIBLE);
                return;
            }
            resultActivity.alreadyAddedText.setVisibility(View.GONE);
            resultActivity.addToWhatsappButton.setVisibility(View.VISIBLE);
        }
    }

    public ActivityAsyncTask(ResultActivityNew activityNew) {
        this.mode = 3;
        this.activityRef = new WeakReference(activityNew);
    }

    Object doInBackground3(StickerPack[] pack) {
        StickerPack firstPack = pack[0];
        ResultActivityNew resultActivityNew = (ResultActivityNew) this.activityRef.get();
        if (resultActivityNew == null) {
            return Boolean.FALSE;
        }
        return Boolean.valueOf(AppUtils.isWhatsAppWhitelisted(resultActivityNew, firstPack.identifier));
    }

    void onPostExecute3(Boolean bool) {
        ResultActivityNew resultActivityNew = (ResultActivityNew) this.activityRef.get();
        if (resultActivityNew != null) {
            // Only the pack's state changes here; this screen's views are left as they are.
            resultActivityNew.stickerPack.setIsWhitelisted(bool);
        }
    }

    public ActivityAsyncTask(EntryActivity activity) {
        this.mode = 1;
        this.activityRef = new WeakReference(activity);
    }

    Object doInBackground1(Void[] voidArr) {
        Object obj;
        try {
            Context context = (Context) this.activityRef.get();
            if (context != null) {
                // Copies the manager's packs into a new list, so the list handed on is separate
                // from the manager's collection.
                ArrayList<StickerPack> packs = new ArrayList<>(StickerPackManager.getInstance().getAllStickerPack());
                Iterator <StickerPack> it = packs.iterator();
                while (it.hasNext()) {
                    // Each pack is compressed on the worker thread before the list is passed on.
                    // An exception from any pack ends the loop and lands in the catch below.
                    BitmapCompressor.compress(context, it.next());
                }
                // The Pair holds an error message or null in first, and the pack list or null in
                // second. Each branch here sets exactly one of them.
                obj = new Pair<>(null, packs);
            } else {
                obj = new Pair<>("could not fetch sticker packs", null);
            }
        } catch (Exception e) {
            Log.e("EntryActivity", "error fetching sticker packs", e);
            // getMessage() can itself be null, so first may be null even when loading failed.
            obj = new Pair<>(e.getMessage(), null);
        }
        return (Pair) obj;
    }

    void onPostExecute1(Pair pair) {
        EntryActivity entryActivity = (EntryActivity) this.activityRef.get();
        if (entryActivity != null) {
            // The error text in pair.first is not read here. Only the list goes to MainActivity,
            // under the key sticker_pack_list.
            ArrayList<StickerPack> stickerPackList = (ArrayList) pair.second;
            entryActivity.progressView.setVisibility(View.GONE);
            Intent intent = new Intent(entryActivity, MainActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            entryActivity.startActivity(intent);
            // Finishing removes the entry screen from the back stack. overridePendingTransition(0,
            // 0) turns off the animation between the two screens.
            entryActivity.finish();
            entryActivity.overridePendingTransition(0, 0);
        }
    }
}
