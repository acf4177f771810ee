package com.ixleto.sticker.zalvotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.CropActivity;
import com.ixleto.sticker.activity.CropActivityTest;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.view.adjust.AdjustBrushDrawingView;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import testutil.AppState;

/** Freehand: the crop screen's photo is cut along a traced outline, then refined by brush. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutActivityTest {

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /** CropActivity's freehand tool, then the CutActivity it asks for, laid out and drawn. */
    private static CutActivity openCut() throws Exception {
        CropActivity crop = CropActivityTest.open(CropActivityTest.writePhoto());
        CropActivityTest.tool(crop, 2);
        ShadowActivity.IntentForResult started = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(CutActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(crop.imageUri, started.intent.getParcelableExtra("image_uri"));
        CutActivity cut = Robolectric.buildActivity(CutActivity.class, started.intent).setup().get();
        // The first visit shows the guide; the user closes it.
        click(cut.guideDialog, R.id.fh_guide_got_it);
        assertFalse(cut.guideDialog.isShowing());
        frame(cut.cuttingFragment.freehandView);
        return cut;
    }

    /** Lets the looper run and draws the view once, as a frame on screen would. */
    private static void frame(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger drags through the given view points. */
    private static void drag(View view, PointF... points) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + i * 10, action, points[i].x, points[i].y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Photo points along a diamond from (200,40) over (330,150), (200,260) and (70,150), closed. */
    private static PointF[] diamond(FreehandView view) {
        float[][] corners = {{200, 40}, {330, 150}, {200, 260}, {70, 150}, {200, 40}};
        PointF[] points = new PointF[41];
        for (int i = 0; i <= 40; i++) {
            float[] a = corners[i / 10];
            float[] b = corners[Math.min(i / 10 + 1, 4)];
            float t = i % 10 / 10.0f;
            points[i] = view.sourceToViewCoord(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t);
        }
        return points;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tracedOutlineIsCutOutAndGoesToTheEditor() throws Exception {
        CutActivity activity = openCut();
        FreehandView view = activity.cuttingFragment.freehandView;
        assertTrue(view.isReady());
        drag(view, diamond(view));

        Bitmap cut = StickerStorage.croppedBitmap;
        // The outline is smoothed, so its corners are rounded off a little.
        assertEquals(260, cut.getWidth(), 8);
        assertEquals(220, cut.getHeight(), 8);
        // Outside the diamond (the corners) is transparent; inside is the photo.
        assertEquals(0, Color.alpha(cut.getPixel(5, 5)));
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 5, cut.getHeight() - 5)));
        assertEquals(Color.RED, cut.getPixel(100, 90));
        assertEquals(Color.YELLOW, cut.getPixel(160, 130));

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm, R.id.fh_continue);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue((editor.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(editor.getFloatExtra("editorScale", 0) > 0);
    }

    /** The mask's alpha at a photo point, after a frame. */
    private static int mask(AdjustBrushDrawingView brush, int x, int y) {
        frame(brush);
        return Color.alpha(brush.scaledBitmap.getPixel(x, y));
    }

    private static PointF onScreen(AdjustBrushDrawingView brush, float x, float y) {
        float[] point = {x, y};
        brush.changeMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    @Test
    public void adjustErasesAndRestoresTheMaskWithUndoAndRedo() throws Exception {
        CutActivity activity = openCut();
        FreehandView view = activity.cuttingFragment.freehandView;
        drag(view, diamond(view));
        click(ShadowDialog.getLatestDialog(), R.id.fh_adjust);
        AdjustFragment adjust = activity.adjustFragment;
        assertTrue(adjust.isVisible());
        AdjustBrushDrawingView brush = adjust.photoEditorView.brushView;
        frame(adjust.photoEditorView);
        // The traced cut is the mask to refine.
        assertEquals(255, mask(brush, 200, 150));
        assertEquals(0, mask(brush, 30, 150));

        // Refine opens on "Erase", and the first stroke erases.
        assertEquals(128, adjust.undoButton.getDrawable().getAlpha());
        drag(adjust.photoEditorView, onScreen(brush, 150, 150), onScreen(brush, 200, 150), onScreen(brush, 250, 150));
        assertEquals(0, mask(brush, 200, 150));
        assertEquals(255, adjust.undoButton.getDrawable().getAlpha());
        activity.findViewById(R.id.edit_toolbar_undo).performClick();
        assertEquals(255, mask(brush, 200, 150));
        assertEquals(128, adjust.undoButton.getDrawable().getAlpha());
        assertEquals(255, adjust.redoButton.getDrawable().getAlpha());
        activity.findViewById(R.id.edit_toolbar_redo).performClick();
        assertEquals(0, mask(brush, 200, 150));

        activity.findViewById(R.id.restoreButtons).performClick();
        drag(adjust.photoEditorView, onScreen(brush, 30, 100), onScreen(brush, 30, 150), onScreen(brush, 30, 200));
        assertEquals(255, mask(brush, 30, 150));

        // Save: the photo under the mask goes to the editor.
        activity.findViewById(R.id.edit_toolbar_save).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        Bitmap result = StickerStorage.croppedBitmap;
        // From the restored strip on the left to the diamond's right tip, without the erased band.
        assertEquals(326, result.getWidth(), 3);
        assertEquals(Color.GREEN, result.getPixel(5, 120));
        assertEquals(0, Color.alpha(result.getPixel(200, 110)));
    }

    @Test
    public void shortTracesRedoAndBackKeepTheUserOnTheCut() throws Exception {
        CutActivity activity = openCut();
        FreehandView view = activity.cuttingFragment.freehandView;
        // Three points are too few for an outline: nothing is cut.
        StickerStorage.croppedBitmap = null;
        PointF[] diamond = diamond(view);
        drag(view, diamond[0], diamond[5], diamond[10]);
        assertNull(StickerStorage.croppedBitmap);
        assertNull(view.points);

        // "Redo" closes the cut's dialog, so the user traces again.
        drag(view, diamond);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm, R.id.fh_redo);
        assertFalse(confirm.isShowing());

        // Back from refining goes back to tracing; back from tracing leaves.
        drag(view, diamond);
        click(ShadowDialog.getLatestDialog(), R.id.fh_adjust);
        AdjustFragment adjust = activity.adjustFragment;
        AdjustBrushDrawingView brush = adjust.photoEditorView.brushView;
        frame(adjust.photoEditorView);
        drag(adjust.photoEditorView, onScreen(brush, 150, 150), onScreen(brush, 250, 150));
        drag(adjust.photoEditorView, onScreen(brush, 150, 200), onScreen(brush, 250, 200));
        activity.findViewById(R.id.edit_toolbar_undo).performClick();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.cuttingFragment.isVisible());
        assertFalse(activity.isFinishing());

        // A new cut is refined from itself alone, with nothing to undo or redo.
        drag(view, diamond);
        click(ShadowDialog.getLatestDialog(), R.id.fh_adjust);
        frame(adjust.photoEditorView);
        assertEquals(255, mask(brush, 200, 150));
        assertEquals(128, adjust.undoButton.getDrawable().getAlpha());
        assertEquals(128, adjust.redoButton.getDrawable().getAlpha());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
