package app.headers;

import android.database.ContentObserver;
import android.os.Handler;

import com.ixleto.sticker.PhotoApp;

public final class MediaChangeObserver extends ContentObserver {
    public final int kind;

    public MediaChangeObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Kind 0, the photo picker's: a MediaStore change reloads the recent albums.
        super.onChange(selfChange);
        Headers.getInstance().loadRecentAsync(PhotoApp.instance, true);
    }
}
