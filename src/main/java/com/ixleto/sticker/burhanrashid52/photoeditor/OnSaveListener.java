package com.ixleto.sticker.burhanrashid52.photoeditor;

/**
 * Result of PhotoEditorBuilder.saveImageAsync: the path of the written image, or the failure.
 */
public interface OnSaveListener {
    void onSuccess(String imagePath);

    void onFailure(Exception exception);
}
