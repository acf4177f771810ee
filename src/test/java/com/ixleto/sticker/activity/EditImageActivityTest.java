/*
 * Robolectric tests that open the editor on a cropped bitmap and drive its bottom tool bar, sheets
 * and panels with clicks and synthetic touch events, then check the overlays, strokes, renders and
 * saved files. The bitmap is passed in through StickerStorage.croppedBitmap rather than the
 * intent. Background AsyncTasks run inline, and the helpers idle the main looper after each click,
 * so posted work has run by the time they return. Tool clicks are spaced by real sleeps because
 * the bar drops quick repeats. The static helpers are shared with EditImageRulesTest through
 * static imports, and so is the static lastToolClick.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.bridge.StickerStorage;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.OutLineTextView;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorViewTag;
import com.ixleto.sticker.data.DrawImgData;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.StickerPackManager;
import com.ixleto.sticker.data.StickerPackOptUtil;
import com.ixleto.sticker.data.decoration.DecorationEntry;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import prefs.PrefsHelper;

import testutil.AppState;

/** The editor as the crop and the cut open it: each tool puts its overlay on the canvas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    static final String AUTHORITY = "isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider";

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        // AsyncTasks run on the calling thread, so background work the activity starts has
        // finished by the time the click that started it returns or the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the sheet reopens the pack of the last editor session
        EditImageActivity.editSourcePath = "";
    }

    /** A cropped photo (a red disc on transparent) handed over as CropTask does. */
    static EditImageActivity open(Intent extras) {
        // The disc has radius 120 in a 300 px square, so it is 240 px across with transparent
        // corners; the border and corner checks rely on these sizes.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        Paint red = new Paint(Paint.ANTI_ALIAS_FLAG);
        red.setColor(Color.RED);
        new Canvas(photo).drawCircle(150, 150, 120, red);
        // The activity takes its photo from this static field, so it must be set before the
        // activity is built.
        StickerStorage.croppedBitmap = photo;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), EditImageActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        // setup() runs create, start, post-create, resume and makes the activity visible; idle()
        // then runs whatever those callbacks posted to the main looper.
        EditImageActivity activity = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // With the paused looper, posted runnables only run when the test idles it; messages due
        // at the current clock time run here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the fake clock and runs messages delayed up to millis; the text tests use 150
        // ms to get past the editor's delayed close and the add that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void layout(View view, int width, int height) {
        // Views inside dialogs and pagers get no layout pass in the test on their own; giving them
        // an exact size lets a RecyclerView bind rows that getChildAt can then return.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event whose down time equals its event time; it is recycled right after
        // the synchronous dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Adds an emoji through the emoji sheet. */
    static void addEmoji(EditImageActivity activity) {
        // The emoji tool is at position 3; the first cell holds the first entry of the
        // photo_editor_emoji array, as emojiFromTheSheet checks.
        tool(activity, 3);
        RecyclerView grid = activity.emojiFragment.getDialog().findViewById(R.id.rvEmoji);
        layout(grid, 400, 400);
        grid.getChildAt(0).performClick();
        idle();
    }

    /** Draws one blue line with the brush and closes the brush panel with "done". */
    static void drawLine(EditImageActivity activity) {
        // Brush tool, then the line brush, so the stroke is a plain blue line rather than a stamp.
        tool(activity, 1);
        activity.findViewById(R.id.ic_line_brush).performClick();
        ColorPickerView colors = activity.findViewById(R.id.draw_line_color_picker);
        colors.updateColorInView(Color.BLUE);
        stroke(activity.photoEditor.brushView, 100);
        // "done" commits the whole brush session to the editor's history as one edit.
        activity.findViewById(R.id.draw_toolbar_save).performClick();
        idle();
    }

    /**
     * Wall-clock time of the last tool click, kept across tests in the same JVM; it starts at
     * zero, so the first click never waits.
     */
    private static long lastToolClick;

    /**
     * Clicks a tool of the bottom bar: 0 decorations, 1 brush, 2 text, 3 emoji, 4 border. The bar
     * ignores a click that comes within 500 ms (wall clock) of the last one, so this waits that out.
     */
    static void tool(EditImageActivity activity, int position) {
        // 510 is the bar's 500 ms window plus 10 ms of margin; e.g. last click at 1000 and now
        // 1200 gives a 310 ms sleep, while now 1600 gives a negative wait and no sleep.
        long wait = lastToolClick + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test rather than letting a click land inside the
                // ignored window.
                throw new AssertionError(e);
            }
        }
        lastToolClick = System.currentTimeMillis();
        RecyclerView bar = activity.findViewById(R.id.edit_opt_bar);
        // getChildAt uses the index among visible children, which matches the tool position only
        // while the bar is unscrolled.
        bar.getChildAt(position).performClick();
        idle();
    }

    /** The page of the sticker sheet's pager that shows the given pack. */
    static View page(ViewPager2 pager, int position) {
        // A ViewPager2's only child is its internal RecyclerView; the holder is null until the
        // pager has been laid out, so callers call layout first.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    static Bitmap render(View view) {
        // The view must already be laid out: createBitmap throws when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only exact ARGB matches count, so anti-aliased edge pixels are missed and the tests'
     * thresholds are lower bounds.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    static void stroke(BrushDrawingView brush, float y) {
        // A horizontal line at height y from x 20 to 200; the two moves give the stroke more than
        // one point.
        touch(brush, MotionEvent.ACTION_DOWN, 20, y);
        touch(brush, MotionEvent.ACTION_MOVE, 100, y);
        touch(brush, MotionEvent.ACTION_MOVE, 200, y);
        touch(brush, MotionEvent.ACTION_UP, 200, y);
    }

    static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
        // Pointer ids 0 and 1; the second finger is at index 1, which callers shift into the
        // action for POINTER_DOWN and POINTER_UP.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[0].y = y0;
        at[1].x = x1;
        at[1].y = y1;
        long now = SystemClock.uptimeMillis();
        // Arguments are pointer count 2, then meta state 0, button state 0, x and y precision 1 so
        // the coordinates are used as given, then device id, edge flags, source and flags all 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void clickSave(EditImageActivity activity) {
        // With the permission granted beforehand, save goes on without a permission request;
        // saveWaitsForTheStoragePermission covers the ungranted path.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity.findViewById(R.id.edit_toolbar_save).performClick();
        idle();
    }

    /** Clicks "save" with the storage permission granted; returns the pack chooser's list. */
    static RecyclerView save(EditImageActivity activity) {
        clickSave(activity);
        // The pack chooser is the newest dialog; its list has no rows until it is laid out.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.pack_select_view);
        layout(list, 400, 600);
        return list;
    }

    static void assertWebp(File file, int size, int maxKb) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A WebP file is a RIFF container: "RIFF", a 4-byte size, then "WEBP" at bytes 8 to 11.
        assertEquals("WEBP", new String(bytes, 8, 4, "US-ASCII"));
        // The size limit is in KiB; maxKb 100 allows up to 102400 bytes.
        assertTrue(bytes.length <= maxKb * 1024);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(size, bitmap.getWidth());
        assertEquals(size, bitmap.getHeight());
    }

    /** Opaque pixels that are clearly blue (the lossy WebP shifts colours a little). */
    static int blue(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Counts pixels with alpha above 200, blue above 180 and red below 80; the green
                // channel is not tested.
                if (Color.alpha(p) > 200 && Color.blue(p) > 180 && Color.red(p) < 80) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A pack of one sticker, as an earlier save made it. */
    static StickerPack existingPack(String identifier) throws Exception {
        // The file names follow the editor's pattern for a sticker and its tray image; each file
        // holds a single byte.
        File image = StickerStorage.getStickerFile(identifier, "isticker_1.webp");
        File tray = StickerStorage.getStickerFile(identifier, "isticker_1head.webp");
        image.getParentFile().mkdirs();
        Files.write(image.toPath(), new byte[]{1});
        Files.write(tray.toPath(), new byte[]{1});
        StickerPackOptUtil.createPack(null, image.getPath(), tray.getPath(), "Cats", "Ann", false, 0);
        // The pack is fetched back from the manager, so the tests later work on the same instance
        // that saves and edits change.
        return StickerPackManager.getInstance().findPack(identifier);
    }

    static void assertStartedVip(EditImageActivity activity) {
        // getNextStartedActivity pops one intent per call, so repeated calls check successive
        // launches.
        Intent vip = shadowOf(activity).getNextStartedActivity();
        assertEquals(VipBillingActivity.class.getName(), vip.getComponent().getClassName());
    }

    static EditorTextFragment openTextEditor(EditImageActivity activity) {
        tool(activity, 2);
        // The text tool shows the editor as a fragment that is found by its tag once tool() has
        // idled the looper.
        return (EditorTextFragment) activity.getSupportFragmentManager().findFragmentByTag("EditorTextFragment");
    }

    @Test
    public void textWithOutline() {
        EditImageActivity activity = open(null);
        EditorTextFragment editor = openTextEditor(activity);
        editor.outlineEditText.setText("Hi");
        // Text is present, so the hint cursor is hidden.
        assertEquals(View.GONE, editor.editCursor.getVisibility());
        // an empty text shows the blinking hint cursor
        editor.outlineEditText.setText("");
        assertEquals(View.VISIBLE, editor.editCursor.getVisibility());
        editor.outlineEditText.setText("Hi");
        // The option tab holds the outline colour picker; a blue outline is chosen for the text.
        editor.rootView.findViewById(R.id.text_option).performClick();
        editor.rootView.findViewById(R.id.colorPickOutline).performClick();
        editor.colorPickerForOutline.updateColorInView(Color.BLUE);
        editor.doneButton.performClick();
        // Lets the editor's delayed close and the text's addition run before the checks.
        idleFor(150);

        assertEquals(1, activity.photoEditor.addedViews.size());
        OutLineTextView text = ((View) activity.photoEditor.addedViews.get(0)).findViewById(R.id.tvPhotoEditorText);
        assertEquals("Hi", text.getText().toString());
        assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());
        // The blue outline must show in the rendered canvas, with more than 20 exact-blue pixels.
        assertTrue(count(render(activity.photoEditorView), Color.BLUE) > 20);
    }

    @Test
    public void eachTextKeepsItsOwnBackground() {
        EditImageActivity activity = open(null);
        // the colour tab's guide was seen before
        PrefsHelper.putBoolean(activity, "guildShowed", true);
        int[] colors = {Color.RED, Color.GREEN};
        // Two texts are added one after the other, each given its own background colour through
        // the colour tab.
        for (int color : colors) {
            EditorTextFragment editor = openTextEditor(activity);
            editor.outlineEditText.setText("Hi");
            editor.rootView.findViewById(R.id.text_option).performClick();
            editor.rootView.findViewById(R.id.colorPickBackground).performClick();
            editor.colorPickerForBackground.updateColorInView(color);
            editor.doneButton.performClick();
            idleFor(150);
        }
        for (int i = 0; i < colors.length; i++) {
            OutLineTextView text = ((View) activity.photoEditor.addedViews.get(i)).findViewById(R.id.tvPhotoEditorText);
            // The first text must still be red after the second was made green, so each text keeps
            // its own background; the cast requires that background to be a GradientDrawable.
            assertEquals(colors[i], ((GradientDrawable) text.getBackground()).getColor().getDefaultColor());
        }
    }

    @Test
    public void aPinchPastTheLimitLeavesTheNextPinchFromTheShownScale() {
        EditImageActivity activity = open(null);
        // Pointer index 1 shifted into the action bits marks the second finger's down.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // First pinch: the fingers start 100 px apart and end 600 px apart, a factor of 6; second
        // pinch: 100 px apart to 50 px, a factor of 0.5.
        float[] ends = {700, 150};
        for (float end : ends) {
            touch(activity.photoEditorView, MotionEvent.ACTION_DOWN, 100, 100);
            touch2(activity.photoEditorView, MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 100, 200);
            touch2(activity.photoEditorView, MotionEvent.ACTION_MOVE, 100, 100, 100, end);
            // A plain UP ends the gesture without a POINTER_UP; each loop starts a fresh gesture
            // with DOWN.
            touch(activity.photoEditorView, MotionEvent.ACTION_UP, 100, 100);
        }
        // six times is past the limit and not applied; the next pinch halves the shown scale
        assertEquals(0.5, activity.photoEditorView.sourceView.getScaleX(), 0.01);
    }

    @Test
    public void emojiFromTheSheet() {
        EditImageActivity activity = open(null);
        tool(activity, 3);
        RecyclerView grid = activity.emojiFragment.getDialog().findViewById(R.id.rvEmoji);
        layout(grid, 400, 400);
        TextView cell = (TextView) grid.getChildAt(0);
        // emoji are drawn opaque, in the sheet and on the canvas
        assertEquals(255, Color.alpha(cell.getCurrentTextColor()));
        cell.performClick();
        idle();
        assertEquals(1, activity.photoEditor.addedViews.size());
        View emoji = (View) activity.photoEditor.addedViews.get(0);
        // The emoji overlay is a direct child of the canvas view.
        assertEquals(activity.photoEditorView, emoji.getParent());
        TextView text = emoji.findViewById(R.id.tvPhotoEditorText);
        assertEquals(activity.getResources().getStringArray(R.array.photo_editor_emoji)[0], text.getText().toString());
        assertEquals(255, Color.alpha(text.getCurrentTextColor()));
        // Picking an emoji dismisses the sheet.
        assertFalse(activity.emojiFragment.isAdded());
    }

    @Test
    public void brushStampsLineAndEraser() {
        EditImageActivity activity = open(null);
        BrushDrawingView brush = activity.photoEditor.brushView;
        // the brush opens with the first (free) stamp set
        tool(activity, 1);
        Bitmap before = render(brush);
        // A stamp stroke across y=30, drawn with the first stamp set.
        stroke(brush, 30);
        // The stamp stroke is recorded as one stroke that holds several points.
        assertEquals(1, brush.strokes.size());
        assertTrue(brush.strokes.get(0).points.size() > 1);
        assertFalse(render(brush).sameAs(before));

        activity.findViewById(R.id.ic_line_brush).performClick();
        ((ColorPickerView) activity.findViewById(R.id.draw_line_color_picker)).updateColorInView(Color.BLUE);
        stroke(brush, 150);
        // The blue line's pixel count is the reference for the eraser check below.
        int line = count(render(brush), Color.BLUE);
        assertTrue(line > 100);

        activity.findViewById(R.id.ic_eraser_brush).performClick();
        stroke(brush, 150);
        // The eraser runs over the same y=150 and must remove more than half of the blue pixels.
        assertTrue(count(render(brush), Color.BLUE) < line / 2);
        // The eraser stroke is recorded too, giving three strokes: stamp, line and eraser.
        assertEquals(3, brush.strokes.size());

        activity.findViewById(R.id.draw_toolbar_save).performClick();
        assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());
        // The three-stroke session ends up as a single entry in redoActions.
        assertEquals(1, activity.photoEditor.redoActions.size());
    }

    @Test
    public void undoAndRedoTheLastEdit() {
        EditImageActivity activity = open(null);
        addEmoji(activity);
        drawLine(activity);
        View undo = activity.findViewById(R.id.edit_toolbar_undo);
        View redo = activity.findViewById(R.id.edit_toolbar_redo);
        View emoji = (View) activity.photoEditor.addedViews.get(0);

        // Undo removes the newest edit first, the line, and leaves the emoji; the second undo
        // removes the emoji, and redo puts back the emoji and then the line.
        undo.performClick();
        assertEquals(0, count(render(activity.photoEditorView), Color.BLUE));
        assertEquals(activity.photoEditorView, emoji.getParent());
        undo.performClick();
        assertNull(emoji.getParent());
        redo.performClick();
        assertEquals(activity.photoEditorView, emoji.getParent());
        redo.performClick();
        assertTrue(count(render(activity.photoEditorView), Color.BLUE) > 100);
    }

    @Test
    public void overlayMovesScalesRotatesAndIsDeleted() {
        EditImageActivity activity = open(null);
        addEmoji(activity);
        View emoji = (View) activity.photoEditor.addedViews.get(0);
        // the middle of the overlay, away from its buttons
        float x = emoji.getWidth() / 2f;
        float y = emoji.getHeight() / 2f;
        touch(emoji, MotionEvent.ACTION_DOWN, x, y);
        touch(emoji, MotionEvent.ACTION_MOVE, x + 50, y + 30);
        touch(emoji, MotionEvent.ACTION_UP, x + 50, y + 30);
        // At scale 1, a drag of (50, 30) moves the overlay by the same amount.
        assertEquals(50, emoji.getTranslationX(), 0.01);
        assertEquals(30, emoji.getTranslationY(), 0.01);

        // two fingers twice as far apart, turned by 90 degrees
        touch(emoji, MotionEvent.ACTION_DOWN, x, y);
        // The fingers start 100 px apart, with the second one below the first; the move puts it
        // 200 px to the left, so the distance doubles to a scale of 2, and the direction turns
        // from down (90°) to left (180°), a rotation of 90.
        touch2(emoji, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x, y + 100);
        touch2(emoji, MotionEvent.ACTION_MOVE, x, y, x - 200, y);
        assertEquals(2, emoji.getScaleX(), 0.01);
        assertEquals(2, emoji.getScaleY(), 0.01);
        assertEquals(90, emoji.getRotation(), 0.01);
        // the second finger lifts; the first drags on from where it is
        touch2(emoji, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x - 200, y);
        // The remaining finger moves by (10, 20) from its start, which adds to the earlier (50,
        // 30) for a total of (60, 50).
        touch(emoji, MotionEvent.ACTION_MOVE, x + 10, y + 20);
        touch(emoji, MotionEvent.ACTION_UP, x + 10, y + 20);
        assertEquals(60, emoji.getTranslationX(), 0.01);
        assertEquals(50, emoji.getTranslationY(), 0.01);

        // a tap shows the frame; its close button deletes the overlay
        View close = emoji.findViewById(R.id.imgPhotoEditorClose);
        // Hiding the frame first means the visible close button can only come from the tap.
        activity.photoEditor.hideBorders();
        assertEquals(View.GONE, close.getVisibility());
        touch(emoji, MotionEvent.ACTION_DOWN, x, y);
        touch(emoji, MotionEvent.ACTION_UP, x, y);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertNull(emoji.getParent());
        assertTrue(activity.photoEditor.addedViews.isEmpty());
        // Deleting is an edit of its own, so undo puts the overlay back on the canvas.
        activity.findViewById(R.id.edit_toolbar_undo).performClick();
        assertEquals(activity.photoEditorView, emoji.getParent());
    }

    @Test
    public void decorationFromTheSheet() throws Exception {
        // a decoration of the local pack that DecorationPackManager reads from the "temp" folder
        Bitmap star = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // 64 × 64 gives 4096 magenta pixels; the render check needs more than 1000 of them to be
        // exact magenta.
        star.eraseColor(Color.MAGENTA);
        File file = new File(StickerStorage.getRootPath(), "temp/star.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            star.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageActivity activity = open(null);
        tool(activity, 0);
        // The local "temp" pack is listed first, so pager page 0 shows the star.
        assertEquals("temp", activity.stickerFragment.packs.get(0).getPackName());
        ViewPager2 pager = activity.stickerFragment.packPager;
        layout(pager, 400, 600);
        RecyclerView grid = page(pager, 0).findViewById(R.id.decoration_list);
        layout(grid, 400, 600);
        // row 0 is the blank label row, then the decorations
        grid.getChildAt(1).performClick();
        // Clicking the star adds it to the canvas as an image overlay and closes the sheet.
        idle();

        assertEquals(1, activity.photoEditor.addedViews.size());
        View image = (View) activity.photoEditor.addedViews.get(0);
        // The IMAGE tag marks picture overlays, unlike text overlays.
        assertEquals(PhotoEditorViewTag.IMAGE, image.getTag());
        assertTrue(count(render(activity.photoEditorView), Color.MAGENTA) > 1000);
        assertFalse(activity.stickerFragment.isAdded());
    }

    @Test
    public void borderIsDrawnAroundTheSticker() {
        EditImageActivity activity = open(null);
        tool(activity, 4);
        ColorPickerView colors = activity.borderFragment.getDialog().findViewById(R.id.border_colorPicker);
        colors.updateColorInView(Color.BLUE);
        // "done" applies the border and stores its settings in the prefs checked below.
        activity.borderFragment.getDialog().findViewById(R.id.editor_border_done).performClick();
        idle();
        // kept for the next editor too
        assertTrue(PrefsHelper.getBoolean(activity, "editorBorderEnable"));
        assertEquals(Color.BLUE, PrefsHelper.getInt(activity, "editorBorderColor"));

        save(activity);
        // stickerImageFile is set by the save, before any pack is chosen.
        Bitmap sticker = BitmapFactory.decodeFile(activity.stickerImageFile.getPath());
        // The sticker is 512 px; its centre (256, 256) lies inside the red disc, which is still
        // 240 px across.
        int middle = sticker.getPixel(256, 256);
        assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60);
        // The corner stays transparent, so the border only follows the disc.
        assertEquals(0, Color.alpha(sticker.getPixel(0, 0)));
        // a ring of about 6 px around the disc of 240 px (a small sticker is centred, not enlarged)
        int ring = blue(sticker);
        // A 6 px ring around a radius of about 120 is roughly 2π × 123 × 6 ≈ 4600 pixels, which is
        // inside 3000 to 6000; the count is the failure message.
        assertTrue(String.valueOf(ring), ring > 3000 && ring < 6000);
    }

    @Test
    public void saveIntoAnExistingPack() throws Exception {
        // A pack already exists, so the chooser has a row 1 to pick.
        existingPack("istickerdir_100");
        EditImageActivity activity = open(null);
        addEmoji(activity);
        RecyclerView chooser = save(activity);
        File saved = activity.stickerImageFile;
        // The saved sticker is a 512 px WebP of at most 100 KiB.
        assertWebp(saved, 512, 100);
        // The length is compared with what the content provider serves for the sticker once it has
        // been added to the pack.
        long length = saved.length();
        // row 0 is "new pack"
        chooser.getChildAt(1).performClick();
        // Choosing the pack adds the sticker as its second entry under the saved file's name.
        idle();

        StickerPack pack = StickerPackManager.getInstance().findPack("istickerdir_100");
        assertEquals(2, pack.getStickers().size());
        String name = pack.getStickers().get(1).imageFileName;
        assertEquals(saved.getName(), name);
        Uri asset = Uri.parse("content://" + AUTHORITY + "/stickers_asset/istickerdir_100/" + name);
        try (InputStream in = activity.getContentResolver().openInputStream(asset)) {
            assertEquals(length, in.readAllBytes().length);
        }
        // After adding, the editor finishes with RESULT_OK and opens the pack's details page.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void saveIntoANewPack() throws Exception {
        EditImageActivity activity = open(null);
        addEmoji(activity);
        // Row 0 of the chooser starts a new pack.
        save(activity).getChildAt(0).performClick();
        idle();

        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PackCreateActivity.class.getName(), create.intent.getComponent().getClassName());
        // The pack form is opened for a result; the test expects request code 1002.
        assertEquals(1002, create.requestCode);
        assertWebp(new File(create.intent.getStringExtra("extra_image_path")), 512, 100);
        // The tray image is a 96 px WebP of at most 50 KiB.
        assertWebp(new File(create.intent.getStringExtra("extra_image_head_path")), 96, 50);
        // The default of true makes this fail if the extra is missing, not only if it is true.
        assertFalse(create.intent.getBooleanExtra("extra_has_border", true));
        assertTrue(create.intent.hasExtra("extra_has_border_color"));
    }

    @Test
    public void vipToolsAreGatedForNonVipUsers() {
        EditImageActivity activity = open(null);
        // brush: a VIP stamp set (the fifth) is refused and the subscription page opens
        tool(activity, 1);
        // The free stamp set chosen when the brush opens; a refused click must leave this same
        // instance in place.
        DrawImgData free = activity.drawImgData;
        RecyclerView stamps = activity.findViewById(R.id.draw_img_layout);
        // Wide enough that the fifth stamp set is laid out as a child.
        layout(stamps, 2000, 100);
        stamps.getChildAt(4).performClick();
        assertSame(free, activity.drawImgData);
        assertStartedVip(activity);
        // Closing the brush panel returns to the bar, so the text tool can open.
        activity.findViewById(R.id.draw_toolbar_back).performClick();

        // text: curve and highlight show their unlock panels
        EditorTextFragment editor = openTextEditor(activity);
        // Without VIP, the curve tab shows its unlock panel in place of its controls.
        editor.rootView.findViewById(R.id.text_curve).performClick();
        assertEquals(View.VISIBLE, editor.curveVipLayout.getVisibility());
        assertEquals(View.GONE, editor.curveLayout.getVisibility());
        editor.rootView.findViewById(R.id.tv_curve_vip_now).performClick();
        assertStartedVip(activity);
        editor.rootView.findViewById(R.id.text_highlight).performClick();
        assertEquals(View.VISIBLE, editor.vipBanner.getVisibility());
        assertEquals(View.GONE, editor.specialLayout.getVisibility());

        editor.rootView.findViewById(R.id.add_text_close).performClick();
        // Closes the text editor and waits out its delayed close.
        idleFor(150);

        // decorations: a VIP pack's "get" opens the subscription page instead of downloading
        DecorationPack pack = new DecorationPack("cute");
        // A premium pack replaces the decoration list, so page 0 of the sheet shows it with its
        // "get" button.
        pack.setPremium(true);
        pack.setCover("cute_cover");
        DecorationEntry entry = new DecorationEntry();
        entry.setName("cute_1");
        pack.getDecorationList().add(entry);
        DecorationPackManager.getInstance().updatePackList(new ArrayList<>(Collections.singletonList(pack)));
        tool(activity, 0);
        ViewPager2 pager = activity.stickerFragment.packPager;
        layout(pager, 400, 600);
        page(pager, 0).findViewById(R.id.download_button_get).performClick();
        assertStartedVip(activity);
        // The refused "get" leaves the pack in the not-downloading state.
        assertFalse(activity.stickerFragment.packs.get(0).isDownloading());

        // a VIP user (set here, as a purchase would) gets them all
        activity.getSharedPreferences("pref_app", 0).edit().putBoolean("purchase_buy__vip_yearly", true).commit();
        // A new activity instance, opened after the VIP flag was committed to prefs; the first
        // activity is left as it was.
        EditImageActivity vip = open(null);
        tool(vip, 1);
        RecyclerView vipStamps = vip.findViewById(R.id.draw_img_layout);
        layout(vipStamps, 2000, 100);
        vipStamps.getChildAt(4).performClick();
        // With VIP, the fifth stamp set is accepted, and the test expects it to be named
        // "butterfly".
        assertEquals("butterfly", vip.drawImgData.getName());
        vip.findViewById(R.id.draw_toolbar_back).performClick();
        EditorTextFragment vipEditor = openTextEditor(vip);
        assertEquals(View.VISIBLE, vipEditor.curveLayout.getVisibility());
        assertEquals(View.VISIBLE, vipEditor.specialLayout.getVisibility());
        vipEditor.outlineEditText.setText("Arc");
        vipEditor.rootView.findViewById(R.id.text_curve).performClick();
        // Sets the curve slider in the VIP editor, where the curve controls are shown.
        vipEditor.curveSeekBar.setProgress(180);
        vipEditor.doneButton.performClick();
        idleFor(150);
        OutLineTextView arc = ((View) vip.photoEditor.addedViews.get(0)).findViewById(R.id.tvPhotoEditorText);
        // The test expects slider progress 180 to be stored as curve 80 in the EditorTextInfo kept
        // under the colorPickerView tag id.
        assertEquals(80, ((EditorTextInfo) arc.getTag(R.id.colorPickerView)).curve);
    }
}
