/*
 * Builder wrapper that edits the timestamp and item list of its held message, calling b$1 before
 * each change and exposing the items read-only.
 */
package ads.util;

import ads_mobile_sdk.am2;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

import java.util.Collections;
import java.util.List;

public final class ValueListBuilder extends iu0 {
    public final void setTimestampMicros(long timestampMicros) {
        b$1();
        ads_mobile_sdk.h6_2 message = (ads_mobile_sdk.h6_2) this.b_4;
        // ORs bit 1 into the flag word before storing the value, e.g. flags 2 become 3; the other
        // bits are kept.
        ads_mobile_sdk.h6_2.f(message, ads_mobile_sdk.h6_2.c(message) | 1);
        ads_mobile_sdk.h6_2.g(message, timestampMicros);
    }

    // Replaces the item list with a mutable copy before appending when it is not mutable.
    public final void addAllItems(List values) {
        b$1();
        ads_mobile_sdk.h6_2 message = (ads_mobile_sdk.h6_2) this.b_4;
        ItemList list = ads_mobile_sdk.h6_2.d(message);
        if (!((ads_mobile_sdk.j_2) list).a) {
            ads_mobile_sdk.h6_2.h(message, AdUtils.doubleCapacity(list));
        }
        // The list is fetched again because it may have just been replaced by the copy.
        iu0.a(values, ads_mobile_sdk.h6_2.d(message));
    }

    public final void clearItems() {
        b$1();
        ads_mobile_sdk.h6_2 message = (ads_mobile_sdk.h6_2) this.b_4;
        message.getClass();
        // Clears by swapping in am2.e rather than emptying the current list.
        ads_mobile_sdk.h6_2.h(message, am2.e);
    }

    public final List getItemsList() {
        // Read-only view; changes go through the builder methods.
        return Collections.unmodifiableList(ads_mobile_sdk.h6_2.d((ads_mobile_sdk.h6_2) b_4));
    }

    public ValueListBuilder(ku0 ku) {
        super(ku);
    }
}
