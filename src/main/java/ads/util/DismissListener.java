/*
 * Dismiss handler for dialogs owned by a cg0. All three branches of its switch perform the same
 * step, calling the owner's k.set(false), so dismissal leaves k false whatever kind was given.
 */
package ads.util;

import ads_mobile_sdk.cg0;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Selects a switch branch; every value, including any outside 0 and 1, ends in the same
     * k.set(false) call.
     */
    public final int kind;
    public final cg0 owner;

    public DismissListener(cg0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                cg0 owner = this.owner;
                w6.j_2.f(owner, "this$0");
                owner.k.set(false);
                return;
            }
                
            case 1: {
                cg0 owner = this.owner;
                w6.j_2.f(owner, "this$0");
                owner.k.set(false);
                return;
            }
                
            default: {
                cg0 owner = this.owner;
                w6.j_2.f(owner, "this$0");
                owner.k.set(false);
                return;
            }
        }
    }
}
