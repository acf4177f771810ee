/*
 * Launches one task per entry in the inherited values map, each wrapping the entry's key and value
 * in a cf3 tagged with the given flag. Every task starts on the inherited scope with
 * DefaultContext.
 */
package ads.util;

import ads_mobile_sdk.cf3;
import ads_mobile_sdk.zj;

import java.util.Map;
import java.util.Set;

import base.Refreshable;
import continuations.DefaultContext;
import jobs.TaskLauncher;
import jobs.TaskScope;
import runtime.AnalyticsLogger;

public final class ExtrasBroadcaster extends Refreshable {
    public final void broadcastExtras(boolean fromGetOptionalAdInfo) {
        // The map comes from the inherited values field, and an empty map launches nothing.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) this.values).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            cf3 extra = new cf3(key, value, null, fromGetOptionalAdInfo);
            DefaultContext context = DefaultContext.INSTANCE;
            TaskScope taskScope = (TaskScope) this.scope;
            AnalyticsLogger.checkParameter(taskScope, "<this>");
            TaskLauncher.start(taskScope, context, null, new zj(extra, null), 2);
        }
    }

    public ExtrasBroadcaster(TaskScope taskScope, Map map) {
        super(taskScope, map);
    }
}
