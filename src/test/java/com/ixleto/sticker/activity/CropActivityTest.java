/*
 * Robolectric tests for the crop screen. Each test writes a four-colour photo, opens the crop
 * screen with it under the "image_uri" extra, then taps tools, shape rows or the crop button. It
 * then checks the bitmap left in StickerStorage.croppedBitmap, the editor intent that was started
 * and whether the screen is finishing. The helpers idle the main looper after each tap so that
 * posted work runs before any assertion. The crop helper also stores the last editor intent in a
 * static field.
 */
package com.ixleto.sticker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;
import app.shape.ShapeIcon;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.CropShapeItem;
import com.ixleto.sticker.data.StickerPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testutil.AppState;
import testutil.Packs;

/** Crop screen: a photo from its Uri is cut in the crop area's shape and handed to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {

    /**
     * Runs before every test because the tests share static state, such as
     * StickerStorage.croppedBitmap and the stored packs that Packs.create writes.
     */
    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /** A 400x300 PNG: red top-left, blue top-right, green bottom-left, yellow bottom-right. */
    public static Uri writePhoto() throws IOException {
        // ARGB_8888 keeps an alpha channel, so the shape tests can check that pixels outside a
        // shape are fully transparent.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        int[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            paint.setColor(colors[i]);
            // i % 2 picks the column and i / 2 picks the row of each 200x150 quadrant. For
            // example, i = 3 (yellow) fills left 200, top 150, right 400, bottom 300.
            canvas.drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, paint);
        }
        Context context = ApplicationProvider.getApplicationContext();
        // Always the same file name, so each call overwrites the last photo and returns the same
        // Uri.
        File file = new File(context.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the exact Color equality checks on cut pixels hold after
            // decoding.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    public static CropActivity open(Uri uri) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CropActivity.class);
        intent.putExtra("image_uri", uri);
        // setup() drives the activity through create, start, resume and making it visible, so its
        // views and adapters exist before the idle.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a bottom tool: 0 rectangle, 1 shapes, 2 freehand, 3 flip H, 4 flip V, 5 rotate. */
    public static void tool(CropActivity activity, int position) {
        RecyclerView tools = activity.findViewById(R.id.rv_bottom_feature);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so a
        // position off screen would throw here rather than fail an assertion.
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void shape(CropActivity activity, int position) {
        // Reaches the activity's shapeList field directly, which works because this test class
        // shares the activity's package.
        activity.shapeList.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor's intent from the last crop. */
    private static Intent editor;

    /** Taps "crop"; the editor must open, and the cut is returned. */
    private static Bitmap crop(CropActivity activity) {
        // Cleared first, so the returned bitmap must come from this tap and not from an earlier
        // test.
        StickerStorage.croppedBitmap = null;
        activity.findViewById(R.id.tv_crop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT makes the editor's result go to whoever started the crop
        // screen, which is why the crop screen can finish at once.
        assertTrue((editor.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // the crop screen hands the editor's result on and is gone
        assertTrue(activity.isFinishing());
        return StickerStorage.croppedBitmap;
    }

    /**
     * Returns the corners in the same order as the photo's quadrants: top-left, top-right,
     * bottom-left, bottom-right.
     */
    private static int[] corners(Bitmap bitmap) {
        int r = bitmap.getWidth() - 1;
        int b = bitmap.getHeight() - 1;
        return new int[]{bitmap.getPixel(0, 0), bitmap.getPixel(r, 0), bitmap.getPixel(0, b), bitmap.getPixel(r, b)};
    }

    /**
     * The default crop area is the centre square of the 400x300 photo: 300x300, starting 50 pixels
     * in. So cut (5,5) is photo (55,5), which is red, and cut (294,294) is photo (344,294), which
     * is yellow.
     */
    @Test
    public void pickedPhotoIsCroppedToTheCentreSquareAndGoesToTheEditor() throws Exception {
        // A pack's "add": the system picker answers with the photo, and the crop screen opens with it.
        Uri photo = writePhoto();
        StickerPack pack = Packs.create("istickerdir_1", "Cats", "Ann", 1);
        Intent details = new Intent(ApplicationProvider.getApplicationContext(), DetailsActivity.class)
                .putExtra("sticker_pack_name", 3).putExtra("sticker_pack_data", pack);
        DetailsActivity host = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        // Goes through the pack screen's own picker and crop launch, so the test also proves that
        // the pack reaches the editor.
        host.pickImage();
        Intent picker = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // 1004 is the request code the pack screen uses to start the crop screen.
        assertEquals(1004, started.requestCode);
        // The crop screen is built from the exact intent the pack screen started, so every extra
        // it carried is present.
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photo, activity.imageUri);

        Bitmap cut = crop(activity);
        assertEquals("istickerdir_1", ((StickerPack) editor.getParcelableExtra("sticker_pack_data_to_add_sticker")).identifier);
        assertEquals(300, cut.getWidth());
        assertEquals(300, cut.getHeight());
        assertEquals(Color.RED, cut.getPixel(5, 5));
        assertEquals(Color.YELLOW, cut.getPixel(294, 294));
        // The crop is also written to crop/cropped.png in the cache dir. Its (294,5) maps to photo
        // (344,5), which is blue.
        Bitmap saved = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "crop/cropped.png").getPath());
        assertEquals(300, saved.getWidth());
        assertEquals(Color.BLUE, saved.getPixel(294, 5));
    }

    @Test
    public void shapeCropIsTransparentOutsideTheShape() throws Exception {
        CropActivity activity = open(writePhoto());
        // Tool 1 shows the shape list, and shape row 2 is the heart.
        tool(activity, 1);
        assertEquals(View.VISIBLE, activity.shapeListLayout.getVisibility());
        shape(activity, 2);
        assertEquals("heart", activity.selectedShape.getShapeName());
        Bitmap cut = crop(activity);
        // Transparent corners and an opaque centre show that the cut is masked to the shape, not
        // to its bounding box.
        for (int corner : corners(cut)) {
            assertEquals(0, Color.alpha(corner));
        }
        assertEquals(255, Color.alpha(cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2)));
        // The heart is wider than high, as its outline.
        assertTrue(cut.getWidth() > cut.getHeight());
        // Back to the rectangle, then "shapes" again puts the last chosen shape back.
        tool(activity, 0);
        // Reopening the shapes tool restores the last chosen shape on the crop overlay.
        tool(activity, 1);
        assertEquals("heart", ((ShapeIcon) activity.cropView.overlayConfig.cropShape).shapeName);
    }

    @Test
    public void flipsAndRotationTurnTheCut() throws Exception {
        CropActivity activity = open(writePhoto());
        tool(activity, 3);
        // A horizontal flip swaps left and right, so the top-left corner becomes blue, the photo's
        // top-right.
        assertArrayEquals(new int[]{Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN}, corners(crop(activity)));
        // each crop closes the screen: the next one opens it anew
        activity = open(writePhoto());
        tool(activity, 4);
        // A vertical flip swaps top and bottom, so green moves to the top-left.
        assertArrayEquals(new int[]{Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE}, corners(crop(activity)));
        activity = open(writePhoto());
        tool(activity, 5);
        assertEquals(90, activity.cropView.rotation);
        // A 90-degree clockwise turn moves the bottom-left green to the top-left and the top-left
        // red to the top-right.
        assertArrayEquals(new int[]{Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE}, corners(crop(activity)));
    }

    @Test
    public void premiumShapesStayLockedUntilVip() throws Exception {
        CropActivity activity = open(writePhoto());
        tool(activity, 1);
        int premium = 0;
        for (CropShapeItem item : activity.shapeAdapter.items) {
            premium += item.isPremium() ? 1 : 0;
        }
        // Exactly seven shapes in the adapter are marked premium.
        assertEquals(7, premium);
        // mickey: the reward dialog opens instead, and the ad never comes.
        shape(activity, 3);
        // Tapping a premium shape without VIP leaves no shape selected and shows the reward dialog
        // instead.
        assertNull(activity.selectedShape);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.v_watch_bg).performClick();
        // Advances the looper clock 6 seconds, past whatever wait the reward flow uses. With no ad
        // loaded, only the toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(activity.getString(R.string.reward_no_ad_toast), ShadowToast.getTextOfLatestToast());
        assertNull(activity.selectedShape);
        assertNotEquals("mickey", ((ShapeIcon) activity.cropView.overlayConfig.cropShape).shapeName);

        // commit() writes the VIP flag at once, so the next tap on the same row already sees it
        // and selects the shape.
        activity.getSharedPreferences("pref_app", 0).edit().putBoolean("purchase_buy__vip_yearly", true).commit();
        shape(activity, 3);
        assertEquals("mickey", ((ShapeIcon) activity.cropView.overlayConfig.cropShape).shapeName);
        // The shape's mask leaves the top-left corner transparent.
        assertEquals(0, Color.alpha(crop(activity).getPixel(0, 0)));
    }

    @Test
    public void skipKeepsTheWholePhotoAndWithoutOneNothingHappens() throws Exception {
        CropActivity activity = open(writePhoto());
        activity.findViewById(R.id.tv_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EditImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The whole photo, scaled down to the screen's width if wider.
        Bitmap whole = StickerStorage.croppedBitmap;
        // Skip hands over the whole photo, scaled to the screen width only when the photo is
        // wider, so the width is min(400, screen width).
        assertEquals(Math.min(400, activity.getResources().getDisplayMetrics().widthPixels), whole.getWidth());
        // The 4:3 aspect is kept, with a tolerance of 1 for the rounding in the scaled height.
        assertEquals(whole.getWidth() * 3 / 4, whole.getHeight(), 1);

        CropActivity empty = open(null);
        empty.findViewById(R.id.tv_crop).performClick();
        empty.findViewById(R.id.tv_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a photo Uri, neither crop nor skip starts any activity.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void aFinishedFreehandCutClosesTheCropScreen() throws Exception {
        CropActivity activity = open(writePhoto());
        tool(activity, 2);
        // Tool 2 starts a separate screen for a result instead of changing the crop area.
        Intent cut = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(cut, Activity.RESULT_CANCELED, null);
        // A cancelled freehand cut keeps the crop screen open.
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(cut, Activity.RESULT_OK, null);
        // A successful freehand cut finishes the crop screen with RESULT_OK, passing the success
        // back.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
