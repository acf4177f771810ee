/*
 * Runnable that gathers signals from every provider held by the collector's f field and merges
 * them into a shared parameter map. The id given at construction selects the path. Id 0 calls
 * collect with the context and view and tags "f" as "v"; any other id calls collectAsync and tags
 * "f" as "c". Both paths hand params to the collector's a method, then add the context, view,
 * activity and data entries.
 */
package ads.util;

import ads_mobile_sdk.ia3;
import ads_mobile_sdk.k43;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;

public final class SignalCollectTask implements Runnable {
    public final Activity activity;
    public final int id;
    public final k43 collector;
    public final Context context;
    public final HashMap params;
    public final String signalData;
    public final View view;

    /**
     * The id comes last among the arguments, though it drives the branch taken in run.
     */
    public SignalCollectTask(k43 signalCollector, HashMap hashMap, Context context, View view, Activity activity, String str, int i) {
        this.id = i;
        this.collector = signalCollector;
        this.params = hashMap;
        this.context = context;
        this.view = view;
        this.activity = activity;
        this.signalData = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                k43 signalCollector = this.collector;
                ia3 signalHolder = signalCollector.f;
                signalHolder.getClass();
                // Providers write into a fresh map, so they never see params; putAll then
                // overwrites any params key they share.
                HashMap map = new HashMap();
                Iterator it = signalHolder.a.iterator();
                while (it.hasNext()) {
                    ((SignalProvider) it.next()).collect(map, this.context, this.view);
                }
                this.params.putAll(map);
                // Runs before the fixed entries below are added, so a receives params without the
                // f, ctx, view, act and bds values set in this run.
                signalCollector.a(this.params);
                // These puts come last, so they replace any provider value under the same key,
                // e.g. a provider's "f" becomes "v".
                this.params.put("f", "v");
                this.params.put("ctx", this.context);
                this.params.put("view", this.view);
                this.params.put("act", this.activity);
                this.params.put("bds", this.signalData);
                return;
            // Any id other than 0 takes this path.
            default:
                k43 signalCollector2 = this.collector;
                ia3 signalHolder2 = signalCollector2.f;
                signalHolder2.getClass();
                HashMap map2 = new HashMap();
                Iterator it2 = signalHolder2.a.iterator();
                while (it2.hasNext()) {
                    ((SignalProvider) it2.next()).collectAsync(map2);
                }
                this.params.putAll(map2);
                signalCollector2.a(this.params);
                // The same fixed entries as case 0, except that "f" marks this path with "c".
                this.params.put("f", "c");
                this.params.put("ctx", this.context);
                this.params.put("view", this.view);
                this.params.put("act", this.activity);
                this.params.put("bds", this.signalData);
                return;
        }
    }
}
