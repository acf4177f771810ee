package com.ixleto.sticker;

import android.app.Application;

/**
 * The application. Its one instance is the context that the app's helpers use.
 */
public class PhotoApp extends Application {

    public static PhotoApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
