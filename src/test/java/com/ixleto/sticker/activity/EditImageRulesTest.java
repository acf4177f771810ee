/*
 * Robolectric tests of the rules the editor's tools share, using the helpers of
 * EditImageActivityTest: the main history and the brush panel's own history, re-editing a text in
 * place, adding speech bubbles, saving into a pack named by the caller or replacing a sticker
 * opened from a pack page, the storage permission asked for before saving, and the question asked
 * on back. Each test opens fresh activities through open() after AppState.reset, with AsyncTasks
 * running inline. Tool clicks still go through tool(), so they share its wall-clock wait with the
 * other class.
 */
package com.ixleto.sticker.activity;

import static com.ixleto.sticker.activity.EditImageActivityTest.addEmoji;
import static com.ixleto.sticker.activity.EditImageActivityTest.assertWebp;
import static com.ixleto.sticker.activity.EditImageActivityTest.blue;
import static com.ixleto.sticker.activity.EditImageActivityTest.clickSave;
import static com.ixleto.sticker.activity.EditImageActivityTest.drawLine;
import static com.ixleto.sticker.activity.EditImageActivityTest.existingPack;
import static com.ixleto.sticker.activity.EditImageActivityTest.idle;
import static com.ixleto.sticker.activity.EditImageActivityTest.idleFor;
import static com.ixleto.sticker.activity.EditImageActivityTest.layout;
import static com.ixleto.sticker.activity.EditImageActivityTest.open;
import static com.ixleto.sticker.activity.EditImageActivityTest.openTextEditor;
import static com.ixleto.sticker.activity.EditImageActivityTest.stroke;
import static com.ixleto.sticker.activity.EditImageActivityTest.tool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.data.Sticker;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.CalloutTextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;

/** The rules the editor's tools rest on: history, the hand-offs in and out, saving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageRulesTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void historyRules() {
        EditImageActivity activity = open(null);
        View undo = activity.findViewById(R.id.edit_toolbar_undo);
        View redo = activity.findViewById(R.id.edit_toolbar_redo);
        // With nothing to undo, the undo button is drawn at alpha 0.4.
        assertEquals(0.4f, undo.getAlpha(), 0.01);

        // a new edit after an undo drops what could have been redone
        addEmoji(activity);
        // The first emoji, whose undo is followed by a new edit below.
        View first = (View) activity.photoEditor.addedViews.get(0);
        assertEquals(1f, undo.getAlpha(), 0.01);
        undo.performClick();
        assertEquals(1f, redo.getAlpha(), 0.01);
        // A new edit after an undo clears the redo list, so the redo click below does nothing: the
        // first emoji stays off the canvas and redo goes back to alpha 0.4.
        addEmoji(activity);
        redo.performClick();
        assertNull(first.getParent());
        assertEquals(0.4f, redo.getAlpha(), 0.01);

        // in the brush panel: undo and redo go stroke by stroke, back drops the whole session
        BrushDrawingView brush = activity.photoEditor.brushView;
        // Size of the main history before the brush session, so the checks below can show that
        // back adds nothing and done adds one entry.
        int history = activity.photoEditor.redoActions.size();
        tool(activity, 1);
        activity.findViewById(R.id.ic_line_brush).performClick();
        stroke(brush, 10);
        stroke(brush, 50);
        // Inside the panel, undo and redo act on brush.strokes one stroke at a time.
        activity.findViewById(R.id.draw_toolbar_undo).performClick();
        assertEquals(1, brush.strokes.size());
        activity.findViewById(R.id.draw_toolbar_redo).performClick();
        assertEquals(2, brush.strokes.size());
        // Back discards both strokes and leaves the main history and toolbar as they were before
        // the session.
        activity.findViewById(R.id.draw_toolbar_back).performClick();
        assertEquals(0, brush.strokes.size());
        assertEquals(history, activity.photoEditor.redoActions.size());
        assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());

        // a session closed with "done" is one edit: the panel's undo cannot reach it
        drawLine(activity);
        // drawLine's session counts as one entry in the main history.
        assertEquals(history + 1, activity.photoEditor.redoActions.size());
        tool(activity, 1);
        activity.findViewById(R.id.draw_toolbar_undo).performClick();
        // The committed line is still the one stroke in brush.strokes, and the panel's undo leaves
        // it there.
        assertEquals(1, brush.strokes.size());
    }

    @Test
    public void textIsEditedInPlaceAndBubblesAreTexts() {
        EditImageActivity activity = open(null);
        EditorTextFragment editor = openTextEditor(activity);
        editor.outlineEditText.setText("Hi");
        editor.doneButton.performClick();
        idleFor(150);
        View overlay = (View) activity.photoEditor.addedViews.get(0);

        // the overlay's edit button reopens the editor with its text; done restyles the same one
        overlay.findViewById(R.id.imgEdit).performClick();
        // The edit button reopens the editor, and the test then looks up the fragment by its tag.
        idle();
        editor = (EditorTextFragment) activity.getSupportFragmentManager().findFragmentByTag("EditorTextFragment");
        assertEquals("Hi", editor.outlineEditText.getText().toString());
        editor.outlineEditText.setText("Hello");
        editor.doneButton.performClick();
        idleFor(150);
        // Still one overlay, and the same view now shows the new text, so the edit restyled it in
        // place instead of adding another.
        assertEquals(1, activity.photoEditor.addedViews.size());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("Hello", ((TextView) overlay.findViewById(R.id.tvPhotoEditorText)).getText().toString());

        // a speech bubble: the bubble tab, a bubble, its text
        editor = openTextEditor(activity);
        // The bubble tab loads its list after a delay, hence the 150 ms wait.
        editor.rootView.findViewById(R.id.text_callout).performClick();
        idleFor(150);
        RecyclerView bubbles = editor.rootView.findViewById(R.id.rv_callout);
        layout(bubbles, 400, 300);
        // Picks the third bubble (index 2) of the list.
        bubbles.getChildAt(2).performClick();
        // The bubble editor is laid out before its text is set.
        layout(editor.calloutEditorText, 400, 300);
        editor.calloutEditorText.textView.setText("Bubble");
        editor.doneButton.performClick();
        idleFor(150);
        assertEquals(2, activity.photoEditor.addedViews.size());
        // A bubble overlay is a CalloutTextView itself, not a layout that holds a
        // tvPhotoEditorText.
        CalloutTextView bubble = (CalloutTextView) activity.photoEditor.addedViews.get(1);
        assertEquals("Bubble", bubble.getText());
        // The raw List cast reads displayList; the overlay's calloutInfo must equal the picked
        // entry at index 2.
        assertEquals(((java.util.List) editor.calloutAdapter.displayList).get(2), bubble.calloutInfo);
    }

    @Test
    public void anEditStartedForAPackSavesIntoIt() throws Exception {
        StickerPack pack = existingPack("istickerdir_100");
        // This extra makes save add the sticker to the given pack right away.
        Intent extras = new Intent().putExtra("sticker_pack_data_to_add_sticker", pack);
        EditImageActivity activity = open(extras);
        // Nothing was drawn: even an unedited image is saved into the pack.
        clickSave(activity);
        assertEquals(2, StickerPackManager.getInstance().findPack("istickerdir_100").getStickers().size());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the updated pack under "sticker_pack_data".
        StickerPack answered = shadowOf(activity).getResultIntent().getParcelableExtra("sticker_pack_data");
        assertEquals(2, answered.getStickers().size());
        assertTrue(activity.isFinishing());
        // no chooser and no pack page: the caller that asked for the sticker gets it
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a full pack (30 stickers) takes no more
        StickerPack full = StickerPackManager.getInstance().findPack("istickerdir_100");
        // Pads the registered pack instance with placeholder stickers until it holds 30.
        while (full.getStickers().size() < 30) {
            full.getStickers().add(new Sticker("x" + full.getStickers().size() + ".webp", new ArrayList<>()));
        }
        EditImageActivity second = open(new Intent().putExtra("sticker_pack_data_to_add_sticker", full));
        second.findViewById(R.id.edit_toolbar_save).performClick();
        idle();
        // Saving into a full pack shows the "already full" toast, keeps the editor open and adds
        // nothing.
        assertEquals(second.getString(R.string.stickers_already_full), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertEquals(30, full.getStickers().size());
    }

    @Test
    public void saveWaitsForTheStoragePermission() throws Exception {
        EditImageActivity activity = open(null);
        activity.findViewById(R.id.edit_toolbar_save).performClick();
        idle();
        // The click asks for the permission with request code 9, and nothing is saved yet.
        assertEquals(9, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.stickerImageFile);

        String[] asked = {"android.permission.READ_MEDIA_IMAGES"};
        // A denial shows the retain dialog, and still no file is written.
        activity.onRequestPermissionsResult(9, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.retainDialog.isShowing());
        assertNull(activity.stickerImageFile);

        // A later grant delivered to the same callback runs the save and shows the pack chooser.
        activity.onRequestPermissionsResult(9, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertWebp(activity.stickerImageFile, 512, 100);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pack_select_view) != null);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void reEditFromThePackPageReplacesTheSticker() throws Exception {
        StickerPack pack = existingPack("istickerdir_100");
        // a green disc saved with a blue border
        Bitmap old = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        // A green disc of radius 200 drawn on a 512 px sticker.
        Paint green = new Paint(Paint.ANTI_ALIAS_FLAG);
        green.setColor(Color.GREEN);
        new Canvas(old).drawCircle(256, 256, 200, green);
        File oldFile = StickerStorage.getStickerFile("istickerdir_100", "isticker_1.webp");
        // The old sticker is written with a blue border; its blue-pixel count is the reference
        // width of one border.
        PhotoEditorBuilder.traceAndSave(null, old, oldFile, Color.BLUE);
        int ring = blue(BitmapFactory.decodeFile(oldFile.getPath()));
        Sticker sticker = pack.getStickers().get(0);
        sticker.setHasBorder(true);
        sticker.setHasBorderColor(Color.BLUE);
        // as DetailsActivity.launchStickerEditor starts it (request 1003)
        Intent extras = new Intent()
                .putExtra("sticker_pack_data", pack)
                .putExtra("sticker_pack_sticker", sticker)
                .putExtra("sticker_pack_sticker_color", sticker.getHasBorderColor())
                .putExtra("sticker_edit_from_detail", true);
        EditImageActivity activity = open(extras);
        // When opened from a pack page, the editor loads the existing sticker (green at the
        // centre) instead of croppedBitmap.
        assertEquals(Color.GREEN, activity.photoEditorView.sourceView.getBitmap().getPixel(256, 256));

        addEmoji(activity);
        clickSave(activity);
        StickerPack edited = StickerPackManager.getInstance().findPack("istickerdir_100");
        // The sticker is replaced, not appended: the pack still holds one sticker, now under the
        // new file's name.
        assertEquals(1, edited.getStickers().size());
        String name = edited.getStickers().get(0).imageFileName;
        assertEquals(activity.stickerImageFile.getName(), name);
        assertWebp(StickerStorage.getStickerFile("istickerdir_100", name), 512, 100);
        // one border, as wide as the first save's, and the record still says it has one
        assertEquals(ring, blue(BitmapFactory.decodeFile(StickerStorage.getStickerFile("istickerdir_100", name).getPath())), ring / 10);
        // e.g. a reference of 5000 blue pixels allows 4500 to 5500; a second border on top would
        // add a wider ring and go past that.
        assertTrue(edited.getStickers().get(0).isHasBorder());
        // The result intent carries the pack with the new file name.
        StickerPack answered = shadowOf(activity).getResultIntent().getParcelableExtra("sticker_pack_data");
        assertEquals(name, answered.getStickers().get(0).imageFileName);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeDroppingEdits() {
        EditImageActivity untouched = open(null);
        // With no edits, back finishes at once with no dialog.
        untouched.findViewById(R.id.edit_toolbar_back).performClick();
        assertTrue(untouched.isFinishing());

        EditImageActivity activity = open(null);
        addEmoji(activity);
        activity.findViewById(R.id.edit_toolbar_back).performClick();
        assertTrue(activity.quitDialog.isShowing());
        // The dialog's confirm button closes it and keeps the editor open; cancel is the one that
        // leaves.
        activity.quitDialog.findViewById(R.id.dialog_btn_confirm).performClick();
        assertFalse(activity.quitDialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.edit_toolbar_back).performClick();
        activity.quitDialog.findViewById(R.id.dialog_btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
