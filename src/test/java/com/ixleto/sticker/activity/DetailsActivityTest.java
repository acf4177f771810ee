/*
 * Robolectric tests for the pack details screen. Each test opens the screen with a pack built by
 * Packs.create, then drives the sticker list, its dialogs, the long-press popup and the options
 * menu. It checks the started intents, the toasts, and the packs stored in StickerPackManager. The
 * setup makes AsyncTask work run inline, so pack writes finish before assertions read them. The
 * helpers idle the main looper before looking up views, so that binding and dialog layout are
 * done.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;
import testutil.Packs;

/** A pack's details as home opens them: add, re-edit, copy, move, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears shared packs and static storage so that one test's packs cannot show up in
        // another test's pack chooser.
        AppState.reset();
        // Paused AsyncTasks run synchronously on the calling thread, so copy, move, rename and
        // delete take effect within the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static DetailsActivity open(StickerPack pack) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DetailsActivity.class)
                .putExtra("sticker_pack_name", 3)
                .putExtra("sticker_pack_data", pack);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The adapter holds one entry more than the pack has stickers. Position 0 starts the add flow
     * and stickers follow from position 1; for example, a one-sticker pack has 2 items.
     */
    static View item(DetailsActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.stickerListView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the view from the most recent dialog, so the dialog just opened must be the latest
     * one. The result is cast to whatever type the caller assigns.
     */
    static <T extends View> T dialogView(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps the row of the pack named name in the pack chooser. */
    static void choosePack(String name) {
        RecyclerView list = dialogView(R.id.pack_select_view);
        // Only rows attached to the RecyclerView are scanned, so the target pack must be laid out
        // in the chooser. Otherwise the AssertionError below is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.pack_select_item_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static StickerPack stored(String identifier) {
        // Returns null once the pack has been removed, which the delete tests rely on.
        return StickerPackManager.getInstance().findPack(identifier);
    }

    @Test
    public void addStickerGoesThroughThePickerToTheCrop() throws Exception {
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        assertEquals(2, activity.stickerAdapter.getItemCount());
        item(activity, 0).performClick();

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1101, picker.requestCode);
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // A picked photo goes straight on to the crop screen with request code 1004, carrying the
        // Uri and the target pack.
        assertEquals(1004, crop.requestCode);
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo, crop.intent.getParcelableExtra("image_uri"));
        assertEquals("istickerdir_1", ((StickerPack) crop.intent.getParcelableExtra("sticker_pack_data_to_add_sticker")).identifier);

        // The editor saves the new sticker into the pack and hands the pack back.
        StickerPack edited = Packs.create("istickerdir_1", "Cats", "Ann", 2);
        // The editor's result carries the updated pack. With 2 stickers, the list then shows 3
        // entries, counting the add tile.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("sticker_pack_data", edited));
        assertEquals(3, activity.stickerAdapter.getItemCount());
    }

    @Test
    public void reEditOpensTheEditorWithTheSticker() throws Exception {
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 2));
        // The long-press menu's first entry.
        item(activity, 2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // The first popup entry re-edits the sticker. It starts the editor with request code 1003,
        // with the pack, the sticker, the from-detail flag and a colour extra.
        menu.performItemClick(menu.getChildAt(0), 0, 0);

        ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1003, editor.requestCode);
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals("istickerdir_1", ((StickerPack) editor.intent.getParcelableExtra("sticker_pack_data")).identifier);
        // Item 2 in a two-sticker pack is the second sticker, isticker_2.webp.
        assertEquals("isticker_2.webp", ((Sticker) editor.intent.getParcelableExtra("sticker_pack_sticker")).imageFileName);
        assertTrue(editor.intent.getBooleanExtra("sticker_edit_from_detail", false));
        assertTrue(editor.intent.hasExtra("sticker_pack_sticker_color"));
    }

    @Test
    public void copyAndMoveAStickerToAnotherPack() throws Exception {
        Packs.create("istickerdir_2", "Dogs", "Bob", 1);
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 2));

        item(activity, 1).performClick();
        dialogView(R.id.copy).performClick();
        choosePack("Dogs");
        // A copy leaves the source pack at 2 stickers and appends to Dogs after its one existing
        // sticker, so the copy sits at index 1.
        assertEquals(2, stored("istickerdir_1").getStickers().size());
        Sticker copy = stored("istickerdir_2").getStickers().get(1);
        assertTrue(StickerStorage.getStickerFile("istickerdir_2", copy.imageFileName).exists());

        item(activity, 2).performClick();
        dialogView(R.id.move).performClick();
        choosePack("Dogs");
        assertEquals(1, stored("istickerdir_1").getStickers().size());
        // A move takes the sticker out of Cats (2 to 1) and appends it to Dogs (2 to 3), keeping
        // its file name.
        assertEquals(3, stored("istickerdir_2").getStickers().size());
        assertEquals("isticker_2.webp", stored("istickerdir_2").getStickers().get(2).imageFileName);
        assertTrue(StickerStorage.getStickerFile("istickerdir_2", "isticker_2.webp").exists());
        // The adapter now shows the one remaining sticker plus the add tile.
        assertEquals(2, activity.stickerAdapter.getItemCount());
    }

    @Test
    public void renameChangesThePack() throws Exception {
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        shadowOf(activity).clickMenuItem(R.id.action_rename);
        EditText name = dialogView(R.id.rename_pack_name);
        assertEquals("Cats", name.getText().toString());
        name.setText("Dogs");
        ((EditText) dialogView(R.id.rename_author)).setText("Bob");
        dialogView(R.id.rename_save).performClick();

        assertEquals("Dogs", stored("istickerdir_1").name);
        assertEquals("Bob", stored("istickerdir_1").publisher);
        // A rename updates both the stored pack and the header on screen.
        assertEquals("Dogs", activity.packNameView.getText().toString());
    }

    @Test
    public void deleteRemovesThePack() throws Exception {
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 2));
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        dialogView(R.id.dialog_delete_confirm).performClick();

        assertNull(stored("istickerdir_1"));
        // Deleting the open pack also finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void renameRefusesOver30AndKeepsEmptiedFields() throws Exception {
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        shadowOf(activity).clickMenuItem(R.id.action_rename);
        EditText name = dialogView(R.id.rename_pack_name);
        EditText author = dialogView(R.id.rename_author);
        name.setText("n".repeat(31));
        dialogView(R.id.rename_save).performClick();
        // 31 characters, one over the limit, is refused with a toast. The dialog stays open and
        // the name is unchanged.
        assertEquals("At most 30 characters", ShadowToast.getTextOfLatestToast());
        assertEquals("Cats", stored("istickerdir_1").name);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        name.setText("");
        author.setText(" ");
        dialogView(R.id.rename_save).performClick();
        // An empty name and a blank author keep the old values, yet saving still closes the
        // dialog.
        assertEquals("Cats", stored("istickerdir_1").name);
        assertEquals("Ann", stored("istickerdir_1").publisher);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFullPackTakesNoMoreStickers() throws Exception {
        Packs.create("istickerdir_2", "Full", "Bob", 30);
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        item(activity, 1).performClick();
        dialogView(R.id.copy).performClick();
        choosePack("Full");
        // A pack holding 30 stickers refuses a copy, and its count stays at 30.
        assertEquals("This pack already holds 30 stickers", ShadowToast.getTextOfLatestToast());
        assertEquals(30, stored("istickerdir_2").getStickers().size());

        DetailsActivity full = open(stored("istickerdir_2"));
        // Clears the earlier toast, so the check below only passes if the add tap itself shows the
        // toast.
        ShadowToast.reset();
        item(full, 0).performClick();
        assertEquals("This pack already holds 30 stickers", ShadowToast.getTextOfLatestToast());
        // Tapping add on a full pack only shows the toast and starts no picker.
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void theLastStickerLeavingRemovesThePack() throws Exception {
        Packs.create("istickerdir_2", "Dogs", "Bob", 2);
        DetailsActivity activity = open(Packs.create("istickerdir_1", "Cats", "Ann", 1));
        item(activity, 1).performClick();
        dialogView(R.id.move).performClick();
        choosePack("Dogs");
        // Moving the last sticker out of a pack removes that pack and finishes its screen.
        assertNull(stored("istickerdir_1"));
        assertEquals(3, stored("istickerdir_2").getStickers().size());
        assertTrue(activity.isFinishing());

        DetailsActivity dogs = open(stored("istickerdir_2"));
        // Each pass deletes the sticker at position 1 from Dogs' three stickers. The pack
        // disappears only when the last sticker goes, that is, when left is 0.
        for (int left = 2; left >= 0; left--) {
            item(dogs, 1).performClick();
            dialogView(R.id.delete).performClick();
            dialogView(R.id.dialog_delete_confirm).performClick();
            assertEquals(left == 0, stored("istickerdir_2") == null);
        }
        // Removing the pack through its last sticker also finishes the screen.
        assertTrue(dogs.isFinishing());
    }
}
