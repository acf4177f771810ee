package task;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.bridge.StickerStorage;
import app.shape.ShapeController;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.CropActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

/**
 * Crops the crop screen's photo off the main thread, then opens the editor with it. "Crop" cuts
 * out the crop area in its shape; "skip" keeps the whole photo. Either way the result is saved
 * into the crop file and handed to the editor in StickerStorage.croppedBitmap.
 */
public final class CropTask implements Runnable {
    public final CropActivity activity;
    public final boolean skip;
    public final ProgressDialog progressDialog;

    public CropTask(CropActivity activity, boolean skip, ProgressDialog progressDialog) {
        this.activity = activity;
        this.skip = skip;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        CropIwaView cropView = activity.cropView;
        ShapeController controller = activity.cropController;
        CropIwaSaveConfig saveConfig = controller.saveConfig;
        Bitmap result;
        try {
            if (skip) {
                result = saveConfig.scaleToFit(cropView.bitmap);
                saveConfig.save(activity, result);
            } else {
                result = cropView.crop(saveConfig);
            }
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            result = null;
        }
        final Bitmap cropped = result;
        activity.runOnUiThread(() -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (cropped == null || activity.isFinishing()) {
                if (cropped == null && !activity.isFinishing()) {
                    Toast.makeText(activity, R.string.msg_crop_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            StickerStorage.croppedBitmap = cropped;
            // The editor answers the screen that opened the crop screen.
            Intent intent = new Intent(activity, EditImageActivity.class);
            if (activity.stickerPack != null) {
                intent.putExtra("sticker_pack_data_to_add_sticker", activity.stickerPack);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            // a screen that forwards its result hands it on and closes
            activity.finish();
        });
    }
}
