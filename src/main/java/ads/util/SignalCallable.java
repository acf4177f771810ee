/*
 * Callable whose behaviour is set by the constructor used. Kind 0 passes a jl2 request and two
 * byte arrays to the a field of an ab3 store and returns null. Kind 1 gathers signals from every
 * provider into a map, adds the caller's context, view and activity, and encodes the map through a
 * DiskEditor into a string. It returns an empty string and reports an event when the editor or the
 * encoded string is null.
 */
package ads.util;

import ads_mobile_sdk.ab3;
import ads_mobile_sdk.dj0;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;
import ads_mobile_sdk.ia3;
import ads_mobile_sdk.jl2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import signals.DiskEditor;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.Callable;

public final class SignalCallable implements Callable {
    /**
     * Set only by the constructors, to 0 for the store write and 1 for signal collection; call
     * treats any non-zero value as signal collection.
     */
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public SignalCallable(ab3 store, jl2 request, byte[] firstBytes, byte[] secondBytes) {
        this.kind = 0;
        this.owner = store;
        this.first = request;
        this.second = firstBytes;
        this.third = secondBytes;
    }

    public SignalCallable(g43 generator, Context context, String ignored, View view, Activity activity) {
        this.kind = 1;
        this.owner = generator;
        this.first = context;
        this.second = view;
        this.third = activity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String str;
        switch (this.kind) {
            case 0:
                ((ab3) this.owner).a.a((jl2) this.first, (byte[]) this.second, (byte[]) this.third);
                return null;
            default:
                g43 generator = (g43) this.owner;
                Context context = (Context) this.first;
                View view = (View) this.second;
                Activity activity = (Activity) this.third;
                DiskEditor editor = generator.a.a();
                if (editor == null) {
                    generator.d.b(fl0.EVENT_ID_DG_ENGINE_NULL_HANDLE);
                    str = "";
                } else {
                    // Locking the editor serializes this collection and encoding with any other
                    // code synchronized on the same editor.
                    synchronized (editor) {
                        dj0 source = (dj0) editor.signalSource;
                        ia3 providers = source.b;
                        Context appContext = source.a;
                        providers.getClass();
                        HashMap map = new HashMap<>();
                        // Every provider writes into the same map, so a later provider can
                        // overwrite an earlier one's key, and the fixed keys put afterwards
                        // replace any provider value under those names.
                        for (SignalProvider provider : (Set<SignalProvider>) providers.a) {
                            provider.collect(map, appContext, null);
                        }
                        source.a(map);
                        map.put("f", "v");
                        map.put("ctx", context);
                        map.put("aid", null);
                        map.put("view", view);
                        map.put("act", activity);
                        byte[] bytes = editor.encode(map);
                        // When clearAfterUse is set, the map is emptied after encoding, which
                        // drops its references to the context, view and activity.
                        if (editor.clearAfterUse) {
                            map.clear();
                        }
                        str = DiskEditor.encodeToString(bytes);
                    }
                    // A null encoding is reported as its own event and also yields an empty
                    // string, so this branch never returns null.
                    if (str == null) {
                        generator.d.b(fl0.EVENT_ID_DG_ENGINE_NULL_VIEW_SIGNALS);
                        return "";
                    }
                }
                return str;
        }
    }
}
