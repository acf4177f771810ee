/*
 * Handles taps on rows of two kinds of lists, chosen by action: 0 means a tool in the
 * ContentAdapter feature bar of CropActivity, and any other value means a photo in a PhotoAdapter
 * grid. For a feature-bar tap the index picks the tool: rectangle crop, shape crop, freehand cut,
 * horizontal flip, vertical flip or a 90 degree turn. Each tool changes the activity's cropView or
 * cropController and then logs an analytics event. The adapter then moves its highlight between
 * the two crop modes, and the first shapes tap clears the shape tip preference. For a grid tap,
 * the album list is closed, the grid scrolls to the row and the photo path goes to
 * SelectPhotoActivity.cropPhoto.
 */
package app.sticker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import app.bridge.StickerStorage;
import app.headers.ItemClickAction;
import app.headers.PhotoAdapter;
import app.headers.PhotoSelectCallback;
import app.image.BitmapUtils;
import app.shape.ShapeController;
import app.shape.ShapeIcon;

import prefs.PrefsHelper;

import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.CropActivity;
import com.ixleto.sticker.data.CropShapeItem;
import com.ixleto.sticker.zalvotor.CutActivity;
import com.ixleto.sticker.selectPhoto.GalleryAlbumFragmentNew;
import com.ixleto.sticker.selectPhoto.SelectPhotoActivity;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaOverlayConfig;
import com.steelkiwi.cropiwa.shape.CropIwaShape;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for a ContentAdapter feature-bar row, anything else for a
     * PhotoAdapter row.
     */
    public final int action;
    /**
     * Adapter position of the tapped row; for action 0 it selects the tool, otherwise the grid
     * scrolls to it.
     */
    public final int index;
    /**
     * A FeatureViewHolder for action 0 and the photo's path String otherwise; any other type makes
     * the casts in onClick throw.
     */
    public final Object target;
    /**
     * The adapter that built this listener, cast to ContentAdapter or PhotoAdapter to match
     * action.
     */
    public final RecyclerView.Adapter<?> holder;

    /**
     * The index comes first and the action second; ContentAdapter passes the bound position and 0.
     */
    public ActionClickListener2(int index, int action, RecyclerView.Adapter<?> holder, Object target)
    {
        this.action = action;
        this.holder = holder;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
            {
                // In feature-bar mode the adapter's fragment field holds the CropActivity.
                ContentAdapter adapter = (ContentAdapter) holder;
                CropActivity activity = (CropActivity) adapter.fragment;
                final int position = index;
                // When the activity is null no tool runs, but the highlight update below still
                // happens.
                if (activity != null)
                {
                    View itemView = ((FeatureViewHolder) target).itemView;
                    // This runs before every tool, whichever position was tapped: isCropping is
                    // cleared and the tips are hidden.
                    activity.isCropping = false;
                    activity.hideTips();
                    switch (position)
                    {
                        case 0:
                            // Rectangle mode: a new rectangle shape from the controller replaces
                            // the overlay's current shape.
                            ShapeController controller = activity.cropController;
                            CropIwaView cropView = controller.cropView;
                            CropIwaOverlayConfig renderer = cropView.overlayConfig;
                            CropIwaShape rectangle = controller.createShape("rectangle");
                            // The previous shape is removed from renderer.configListeners before the
                            // swap, so the list does not keep it alongside the new rectangle.
                            CropIwaShape oldShape = renderer.cropShape;
                            if (oldShape != null)
                            {
                                renderer.configListeners.remove(oldShape);
                            }

                            renderer.cropShape = rectangle;
                            // The rectangle keeps a fixed crop area that only the image moves under.
                            renderer.dynamicCrop = false;
                            // apply() pushes the new shape and the dynamicCrop setting to the
                            // overlay; the border flag is then set and applied in a second call.
                            renderer.apply();
                            cropView.overlayConfig.drawBorder = true;
                            cropView.overlayConfig.apply();
                            AdHelper.getInstance().getClass();
                            AdHelper.logAnalyticsEvent(null, "croppage_rectangle_click");
                            break;
                        case 1:
                            // The shape list panel is shown and scrolled back to its first entry,
                            // and the activity takes clicks on it.
                            if (activity.shapeListLayout != null)
                            {
                                activity.shapeListLayout.setVisibility(View.VISIBLE);
                                activity.shapeListLayout.setOnClickListener(activity);
                                if (activity.shapeAdapter != null && activity.shapeList != null)
                                {
                                    activity.shapeList.scrollToPosition(0);
                                }
                            }
                            ShapeController shapeController = activity.cropController;
                            // A shape is re-applied only when the current one is not a shape outline
                            // (the rectangle). It uses the last selected shape, or "circle" when none
                            // was picked.
                            boolean isRectangle = !(shapeController.cropView.overlayConfig.cropShape instanceof ShapeIcon);
                            if (isRectangle)
                            {
                                CropShapeItem shapeItem = activity.selectedShape;
                                if (shapeItem != null)
                                {
                                    shapeController.applyShape(shapeItem.getShapeName());
                                }
                                else
                                {
                                    shapeController.applyShape("circle");
                                }
                            }
                            AdHelper.getInstance().getClass();
                            AdHelper.logAnalyticsEvent(null, "croppage_shapes_click");
                            break;
                        case 2:
                            // isPickingImage blocks a second CutActivity launch from a repeated
                            // tap, and it is set only after startActivityForResult returns without
                            // throwing.
                            if (!activity.isPickingImage)
                            {
                                try
                                {
                                    // The bitmap reaches CutActivity through the static
                                    // StickerStorage.bitmap field; only the URI travels in the
                                    // intent.
                                    StickerStorage.bitmap = activity.cropView.bitmap;
                                    Intent intent = new Intent(activity, CutActivity.class);
                                    intent.putExtra("image_uri", activity.imageUri);
                                    // With a sticker pack, the pack goes along and request code
                                    // 1005 is used; without one, 1001 is used, so the two cases
                                    // return with different request codes.
                                    if (activity.stickerPack != null)
                                    {
                                        intent.putExtra("sticker_pack_data_to_add_sticker", activity.stickerPack);
                                        activity.startActivityForResult(intent, 1005);
                                    }
                                    else
                                    {
                                        activity.startActivityForResult(intent, 1001);
                                    }

                                    activity.isPickingImage = true;
                                }
                                catch (Exception exception)
                                {
                                    exception.printStackTrace();
                                }
                            }
                            AdHelper.getInstance().getClass();
                            AdHelper.logAnalyticsEvent(null, "croppage_freehand_click");
                            break;
                        case 3:
                            // flip with true gives the mirrored bitmap for this horizontal case,
                            // and it replaces the image in the view.
                            Bitmap bitmap = BitmapUtils.flip(activity.cropView.bitmap, true);
                            CropIwaView horizontalView = activity.cropView;
                            horizontalView.setImage(bitmap);
                            // flip axes swap when the image is rotated by 90 or 270 degrees
                            if (horizontalView.rotation % 180 == 0)
                            {
                                // Case 5 steps rotation by 90 modulo 360, so from 0 it visits 0,
                                // 90, 180 and 270; 180 % 180 is 0 and lands here, while 90 or 270
                                // goes to the else branch.
                                horizontalView.flipHorizontal = !horizontalView.flipHorizontal;
                            }
                            else
                            {
                                horizontalView.flipVertical = !horizontalView.flipVertical;
                            }
                            AdHelper.getInstance().getClass();
                            AdHelper.logAnalyticsEvent(null, "croppage_fliphorizental_click");
                            break;
                        case 4:
                            // flip with false gives the mirrored bitmap for this vertical case.
                            Bitmap flipped = BitmapUtils.flip(activity.cropView.bitmap, false);
                            CropIwaView verticalView = activity.cropView;
                            verticalView.setImage(flipped);
                            // Mirror of the horizontal case: at 90 or 270 the vertical flip
                            // toggles flipHorizontal instead of flipVertical.
                            if (verticalView.rotation % 180 == 0)
                            {
                                verticalView.flipVertical = !verticalView.flipVertical;
                            }
                            else
                            {
                                verticalView.flipHorizontal = !verticalView.flipHorizontal;
                            }
                            AdHelper.getInstance().getClass();
                            AdHelper.logAnalyticsEvent(null, "croppage_flipvertical_click");
                            break;
                        case 5:
                            Bitmap rotated = null;
                            Bitmap source = activity.cropView.bitmap;
                            if (BitmapUtils.isUnusable(source))
                            {
                                rotated = null;
                            }
                            else
                            {
                                Matrix matrix = new Matrix();
                                // Turning about the origin moves the picture into negative x;
                                // createBitmap with a matrix shifts the result into the new
                                // bounds, so a 400x300 source comes out 300x400.
                                matrix.setRotate(90, 0, 0);
                                rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                            }
                            // The turned image has swapped sides, so the view fits it anew.
                            CropIwaView rotateView = activity.cropView;
                            rotateView.setImage(rotated);
                            // The angle wraps at a full turn: 270 + 90 gives 360 % 360 = 0.
                            rotateView.rotation = (rotateView.rotation + 90) % 360;
                            AdHelper.getInstance().getClass();
                            AdHelper.logAnalyticsEvent(null, "croppage_rotate_click");
                            break;
                    }
                }

                // Only the rectangle (0) and shape (1) tools keep a highlight, so flip, rotate and
                // freehand taps leave selectedPosition unchanged.
                if (position == 0 || position == 1)
                {
                    int previous = adapter.selectedPosition;
                    // The old row is redrawn only if it was one of the two rows that can be
                    // highlighted; tapping the selected row again just rebinds it.
                    if (previous == 0 || previous == 1)
                    {
                        adapter.notifyItemChanged(previous);
                    }

                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(position);
                }

                // The first shapes tap writes cropShapeTipShow as false; ContentAdapter reads this
                // flag to hide the tip dot on row 1.
                if (position == 1 && PhotoApp.instance.getSharedPreferences("pref_app", 0).getBoolean("cropShapeTipShow", true))
                {
                    PrefsHelper.putBoolean(PhotoApp.instance, "cropShapeTipShow", false);
                }
                return;
            }
            default:
            {
                // Grid branch: the tap is dropped when PhotoAdapter.callback is unset.
                PhotoAdapter photoAdapter = (PhotoAdapter) holder;
                ItemClickAction clickAction = photoAdapter.callback;
                if (clickAction != null)
                {
                    String path = (String) target;
                    final int position = index;
                    // Both kind branches do the same work: close the album list if it is showing,
                    // scroll the grid to the tapped row and pass the path on.
                    switch (clickAction.kind)
                    {
                        case 0:
                        {
                            GalleryAlbumFragmentNew albumFragment = clickAction.fragment;
                            if (albumFragment.albumList.getVisibility() == View.VISIBLE)
                            {
                                albumFragment.albumList.setVisibility(View.GONE);
                            }
                            albumFragment.photoGrid.scrollToPosition(position);
                            PhotoSelectCallback selectListener = albumFragment.selectListener;
                            // selectListener must be a SelectPhotoActivity; any other
                            // PhotoSelectCallback makes the cast throw ClassCastException.
                            if (selectListener != null)
                            {
                                ((SelectPhotoActivity) selectListener).cropPhoto(path);
                            }
                            break;
                        }
                        default:
                        {
                            GalleryAlbumFragmentNew albumFragment = clickAction.fragment;
                            if (albumFragment.albumList.getVisibility() == View.VISIBLE)
                            {
                                albumFragment.albumList.setVisibility(View.GONE);
                            }
                            albumFragment.photoGrid.scrollToPosition(position);
                            PhotoSelectCallback selectListener = albumFragment.selectListener;
                            if (selectListener != null)
                            {
                                ((SelectPhotoActivity) selectListener).cropPhoto(path);
                            }
                            break;
                        }
                    }
                }
                return;
            }
        }
    }
}
