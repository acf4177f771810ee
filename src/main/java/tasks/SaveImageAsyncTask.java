package tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import app.util.AppUtils;

import com.ixleto.sticker.burhanrashid52.photoeditor.ImageSaveTask;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the editor canvas to folderName/fileName + extension. The canvas is drawn into a bitmap on
 * the main thread (overlay frames hidden first when the options say so); with includeTransparency
 * its transparent border is cut off; the file is written in the background and the listener hears
 * the result on the main thread.
 */
public final class SaveImageAsyncTask extends AsyncTask<Void, Void, Exception> {
    public final ImageSaveTask task;
    private Bitmap bitmap;
    private File file;

    public SaveImageAsyncTask(ImageSaveTask task, int kind) {
        this.task = task;
    }

    @Override
    protected void onPreExecute() {
        PhotoEditorView editorView = task.editor.editorView;
        if (task.saveSettings == null || task.saveSettings.clearViews) {
            task.editor.hideBorders();
        }
        bitmap = Bitmap.createBitmap(Math.max(1, editorView.getWidth()), Math.max(1, editorView.getHeight()), Bitmap.Config.ARGB_8888);
        editorView.draw(new Canvas(bitmap));
        file = new File(task.folderName, task.fileName + task.extension);
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        FileOutputStream out = null;
        try {
            Bitmap result = task.includeTransparency ? AppUtils.cropTransparentBorders(bitmap) : bitmap;
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file, false);
            boolean webp = task.saveSettings != null && task.saveSettings.webp;
            result.compress(webp ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.PNG, task.quality, out);
            out.flush();
            return null;
        } catch (Exception e) {
            return e;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (task.resultCallback == null) {
            return;
        }
        if (exception == null) {
            task.resultCallback.onSuccess(file.getAbsolutePath());
        } else {
            task.resultCallback.onFailure(exception);
        }
    }
}
