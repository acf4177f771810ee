package app.headers;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.icing.zzax;
import com.google.android.gms.internal.icing.zzbq;
import com.google.android.gms.internal.measurement.zzgz;
import com.google.android.gms.internal.measurement.zzia;
import com.ixleto.sticker.PhotoApp;

public final class MediaChangeObserver extends ContentObserver {
    public final int kind;

    public MediaChangeObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Only kind 0 calls super and reloads recent albums. Kinds 1 to 3 only set a flag or bump
        // a counter, and any other kind calls a static hook.
        switch (this.kind) {
            case 0:
                super.onChange(selfChange);
                Headers.getInstance().loadRecentAsync(PhotoApp.instance, true);
                return;

            case 1:
                zzax.b.set(true);
                return;

            case 2:
                zzbq.i.incrementAndGet();
                return;

            case 3:
                zzgz.a.set(true);
                return;

            default:
                zzia.zzd();
                return;
        }
    }
}
