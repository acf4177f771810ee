/*
 * Cuts a freehand selection out of the shared bitmap in StickerStorage and shows the result in a
 * confirm dialog. The FreehandView hands the drawn path back through CutPathCallback, and
 * cropBitmap crops the photo to the path's bounds, masks it with the path, and trims fully
 * transparent border rows and columns. The result goes to StickerStorage.croppedBitmap. The view's
 * scale, center and tool are saved into the fragment arguments, so onCreate can restore them when
 * the fragment is created again.
 */
package com.ixleto.sticker.zalvotor;

import zalvotor.ui.CropToolbarClickListener;
import zalvotor.ui.CutPathCallback;

import app.bridge.StickerStorage;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixleto.sticker.activity.BaseActivity;
import com.steelkiwi.cropiwa.image.CropArea;

public final class CuttingFragment extends Fragment {
    public Uri imageUri;
    public FreehandView freehandView;
    /**
     * A value of -1 means nothing has been saved. The view is restored only when all three values
     * are at least 0.
     */
    public float editorScale = -1.0F;
    public float editorCenterX = -1.0F;
    public float editorCenterY = -1.0F;
    public AlertDialog confirmDialog;
    public ImageView coverView;
    public View redoView;
    public View adjustView;
    public View continueView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // These keys are written by cropBitmap, so they exist only after an earlier cut.
            this.editorScale = args.getFloat("editorScale", -1.0F);
            this.editorCenterX = args.getFloat("editorCenterX", -1.0F);
            this.editorCenterY = args.getFloat("editorCenterY", -1.0F);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cutting, container, false);
        freehandView = root.findViewById(R.id.editor);
        freehandView.zooming = true;
        if (this.getArguments() != null) {
            this.imageUri = this.getArguments().getParcelable("image_uri");
        }

        // The image comes from the shared bitmap, not from imageUri. imageUri only acts as a guard
        // in cropBitmap.
        Bitmap source = StickerStorage.bitmap;
        if (source != null) {
            this.freehandView.setImage(ImageSource.bitmap(source));
        }

        if (this.editorScale >= 0.0F && this.editorCenterX >= 0.0F && this.editorCenterY >= 0.0F) {
            this.freehandView.setScaleAndCenter(this.editorScale, new PointF(this.editorCenterX, this.editorCenterY));
        }

        // Paths the user draws come back into this fragment through this callback.
        this.freehandView.pathCallback = new CutPathCallback(this);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs a ready view, a non-null imageUri and a non-null StickerStorage.bitmap. An empty path
     * means the whole photo is used without a mask.
     */
    public final void cropBitmap(Path path) {
        // This copy is taken before path is translated below, so the dialog's listener gets the
        // path in the original photo coordinates.
        Path newPath = new Path(path);
        SubsamplingScaleImageView onImage = freehandView;
        if (onImage == null || this.imageUri == null || !onImage.isReady()) {
            return;
        }

        Bitmap cropedPhoto;

        // For a non-empty path, only the rectangle around it is cut out before masking.
        if (!path.isEmpty()) {

            Bitmap photo = StickerStorage.bitmap;

            RectF pathBounds = new RectF(0, 0, 0, 0);
            path.computeBounds(pathBounds, true);
            Matrix m = new Matrix();
            // The path is moved so its bounds start at the origin of the crop. Bounds of (30, 20,
            // 230, 170) give a shift of (-30, -20). A negative left or top is not shifted.
            float dx = pathBounds.left >= 0 ? -pathBounds.left : 0;
            float dy = pathBounds.top >= 0 ? -pathBounds.top : 0;
            m.postTranslate(dx, dy);

            path.transform(m);

            int width = photo.getWidth();
            int height = photo.getHeight();
            // The untranslated bounds are clamped to the photo. In a 500x400 photo, (30, 20, 230,
            // 170) stays as it is, and a right edge of 600 becomes 500.
            pathBounds.set(Math.max(pathBounds.left, 0), Math.max(pathBounds.top, 0), Math.min(pathBounds.right, width), Math.min(pathBounds.bottom, height));

            // The path is in the photo's own pixels, so the photo lies at (0, 0) at full size.
            RectF sourceBounds = new RectF(0, 0, photo.getWidth(), photo.getHeight());

            // The photo is cropped to the clamped path bounds, so the crop's origin matches the
            // translated path's origin.
            cropedPhoto = new CropArea(sourceBounds, pathBounds).applyCropTo(photo);


        } else {

            // With no path, the full shared bitmap is used as it is.
            cropedPhoto = StickerStorage.bitmap;
        }

        if (cropedPhoto == null) {
            return;
        }

        Bundle arguments = this.getArguments();

        if (arguments != null) {
            // If the view has no center, 0 is stored for each coordinate, and onCreate would then
            // restore the center as (0, 0).
            arguments.putFloat("editorScale", this.freehandView.getScale());
            PointF centerF = this.freehandView.getCenter();
            arguments.putFloat("editorCenterX", centerF != null ? centerF.x : 0.0F);
            arguments.putFloat("editorCenterY", centerF != null ? centerF.y : 0.0F);
            // The tool number counts from 1, its ordinal from 0.
            arguments.putInt("editorSelectorType", this.freehandView.tool - 1);
        }

        // The overlay is the size of the cropped photo and starts fully transparent.
        Bitmap bmOverlay = Bitmap.createBitmap(cropedPhoto.getWidth(), cropedPhoto.getHeight(), Bitmap.Config.ARGB_8888);

        // Mask the photo with the drawn path.
        Canvas canvas = new Canvas(bmOverlay);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // With SRC_IN, photo pixels are kept only where the path was filled black, and everything
        // outside the path stays transparent.
        if (path.isEmpty()) {

            canvas.drawBitmap(cropedPhoto, 0.0F, 0.0F, paint);
        } else {
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(cropedPhoto, 0.0F, 0.0F, paint);
        }

        Bitmap overlay = bmOverlay;

        // Trim the transparent border: find the first and last columns and rows holding non-transparent pixels.
        int firstX = 0;
        // The scans find the bounds of the non-zero pixels. If such pixels fill columns 10 to 59
        // and rows 5 to 44 of a 100x80 overlay, then firstX=10, _firstY=5, _lastX=60 and
        // _lastY=45, which gives a 50x40 result. If every pixel is zero, the bounds stay at 0, 0,
        // width and height, so nothing is trimmed.
        int _width = overlay.getWidth();
        int _lastX = _width;
        int _firstY = 0;
        int _height = overlay.getHeight();
        int _lastY = _height;
        int width = bmOverlay.getWidth();
        int height = bmOverlay.getHeight();
        int[] pixels = new int[width * height];
        overlay.getPixels(pixels, 0, bmOverlay.getWidth(), 0, 0, bmOverlay.getWidth(), bmOverlay.getHeight());

        int pixelX = 0;
        int pixelY = 0;
        int w = bmOverlay.getWidth();

        // Columns are scanned left to right, each top to bottom. The first column with a non-zero
        // pixel sets firstX.
        for (boolean pixelYFound = false; pixelX < w; ++pixelX) {
            int h = bmOverlay.getHeight();

            for (pixelY = 0; pixelY < h; ++pixelY) {

                pixelYFound = pixels[pixelX + bmOverlay.getWidth() * pixelY] != 0;

                if (pixelYFound) {
                    break;
                }
            }

            if (pixelYFound) {
                firstX = pixelX;
                break;
            }
        }

        int h = bmOverlay.getHeight();

        boolean found = false;
        int y = 0;

        // The top row search begins at firstX, because no column to the left of it has content.
        while (y < h) {
            int rowWidth = bmOverlay.getWidth();

            for (int x = firstX; x < rowWidth; ++x) {

                found = pixels[x + bmOverlay.getWidth() * y] != 0;

                if (found) {
                    break;
                }
            }

            if (found) {
                _firstY = y;
                break;
            }

            ++y;
        }

        // The right edge is searched from the last column back to firstX, below _firstY only.
        // _lastX is exclusive, so one is added.
        for (pixelX = bmOverlay.getWidth() - 1; pixelX >= firstX; --pixelX) {
            for (int z = bmOverlay.getHeight() - 1; z >= _firstY; --z) {
                found = pixels[pixelX + bmOverlay.getWidth() * z] != 0;
                if (found) {
                    _lastX = pixelX + 1;
                    break;
                }
            }

            if (found) {
                break;
            }
        }

        // Here pixelX holds the row and pixelY the column. The last row with content sets _lastY,
        // again exclusive.
        for (pixelX = bmOverlay.getHeight() - 1; pixelX >= _firstY; --pixelX) {
            for (pixelY = bmOverlay.getWidth() - 1; pixelY >= firstX; --pixelY) {
                found = pixels[pixelY + bmOverlay.getWidth() * pixelX] != 0;

                if (found) {
                    _lastY = pixelX + 1;
                    break;
                }
            }

            if (found) {
                break;
            }
        }

        int trimmedWidth = _lastX - firstX;
        int trimmedHeight = _lastY - _firstY;

        Bitmap trimmedBitmap;

        try {
            trimmedBitmap = Bitmap.createBitmap(bmOverlay, firstX, _firstY, trimmedWidth, trimmedHeight);
        } catch (Exception e) {
            // If the trimmed bitmap cannot be made, the untrimmed overlay is used.
            trimmedBitmap = bmOverlay;
        }

        // The result is shared through StickerStorage for the dialog cover and whatever comes
        // after.
        StickerStorage.croppedBitmap = trimmedBitmap;

        BaseActivity activity = (BaseActivity) this.getActivity();

        if (activity != null) {

            // The dialog and its views are built once and reused on later cuts.
            if (confirmDialog == null) {

                View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_free_hand_confirm, null);

                coverView = contentView.findViewById(R.id.dialog_free_hand_cover);
                redoView = contentView.findViewById(R.id.fh_redo);
                adjustView = contentView.findViewById(R.id.fh_adjust);
                continueView = contentView.findViewById(R.id.fh_continue);

                // On those locales the three button labels are shrunk to 12 sp.
                if (BaseActivity.isIndonesianOrRussianLocale()) {
                    TextView redoText = contentView.findViewById(R.id.fh_redo_text);

                    TextView adjustText = contentView.findViewById(R.id.fh_adjust_text);

                    TextView continueText = contentView.findViewById(R.id.fh_continue_text);

                    redoText.setTextSize(12.0F);
                    adjustText.setTextSize(12.0F);
                    continueText.setTextSize(12.0F);
                }

                confirmDialog = new AlertDialog.Builder(activity).setView(contentView).create();
            }

            // A new listener is attached on every cut, so the buttons act on the latest path.
            CropToolbarClickListener cropToolbarClickListener = new CropToolbarClickListener(this, newPath, activity);

            if (redoView != null) {
                redoView.setOnClickListener(cropToolbarClickListener);
            }

            if (adjustView != null) {
                adjustView.setOnClickListener(cropToolbarClickListener);
            }

            if (continueView != null) {
                continueView.setOnClickListener(cropToolbarClickListener);
            }

            // The cover is refreshed from the shared result each time, including when the dialog
            // is reused.
            if (coverView != null) {
                coverView.setImageBitmap(StickerStorage.croppedBitmap);
            }

            confirmDialog.show();
            AdHelper.getInstance().getClass();
            AdHelper.logAnalyticsEvent(null, "freehandcrop_dialog_show");
        }
    }

}
