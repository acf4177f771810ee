/*
 * Bundles the settings of one image save into final fields: editor, folder, file name, save
 * options, extension, transparency flag, quality and result listener. saveImage starts a
 * SaveImageAsyncTask that is given this object, so the task reads every setting from these fields.
 */
package com.ixleto.sticker.burhanrashid52.photoeditor;

import save.ImageSaveOptions;
import tasks.SaveImageAsyncTask;

import android.graphics.Bitmap;

public final class ImageSaveTask {
    public final PhotoEditorBuilder editor;
    public final String folderName;
    public final String fileName;
    public final ImageSaveOptions saveSettings;
    public final String extension;
    public final boolean includeTransparency;
    public final int quality;
    public final OnSaveListener resultCallback;

    public ImageSaveTask(PhotoEditorBuilder editor, String folderName, String fileName, ImageSaveOptions saveSettings,
                  String extension, boolean includeTransparency, int quality, OnSaveListener resultCallback) {
        this.editor = editor;
        this.folderName = folderName;
        this.fileName = fileName;
        this.saveSettings = saveSettings;
        this.extension = extension;
        this.includeTransparency = includeTransparency;
        this.quality = quality;
        this.resultCallback = resultCallback;
    }

    public final void saveImage(Bitmap bitmap) {
        new SaveImageAsyncTask(this, 2).execute();
    }


}
