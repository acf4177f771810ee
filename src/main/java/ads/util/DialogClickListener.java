/*
 * Dialog button handler that picks one of four actions on a cg0 owner according to the kind fixed
 * at construction. Kinds 0 and 2 call the owner's k.set(false). Kind 1 builds a VIEW intent for
 * cg0.q with browser extras and hands it to owner.g. Any other kind calls the static cg0.b$1.
 */
package ads.util;

import ads_mobile_sdk.cg0;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Chosen once per listener, so one class serves several buttons; values other than 0, 1 and 2
     * fall to the default branch.
     */
    public final int kind;
    public final cg0 owner;

    public DialogClickListener(cg0 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        cg0 owner;
        switch (this.kind) {
            case 0:
                owner = this.owner;
                w6.j_2.f(owner, "this$0");
                owner.k.set(false);
                return;
                
            case 1:
                owner = this.owner;
                w6.j_2.f(owner, "this$0");
                Intent intent = new Intent("android.intent.action.VIEW", cg0.q);
                Bundle bundle = new Bundle();
                // A SESSION key in the extras, even with a null binder, is how an intent asks to
                // open as a Custom Tab without a bound session.
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                String packageName = owner.p;
                if (packageName != null) {
                    // Tells the browser which application sent the intent.
                    bundle.putString("com.android.browser.application_id", packageName);
                    intent.putExtras(bundle);
                    owner.g.a(intent);
                    return;
                } else {
                    // With no package name the intent is never launched; if w6.j_2.m returns,
                    // throw null raises a NullPointerException.
                    w6.j_2.m("packageName");
                    throw null;
                }
                
            case 2:
                owner = this.owner;
                w6.j_2.f(owner, "this$0");
                owner.k.set(false);
                return;
                
            default:
                cg0.b$1(this.owner);
                return;
        }
    }
}
