/*
 * Dialog cancel listener that forwards every cancel event to cg0.b with the stored owner and
 * ignores the DialogInterface argument.
 */
package ads.util;

import ads_mobile_sdk.cg0;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final cg0 owner;

    public CancelListener(cg0 owner) {
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        cg0.b(this.owner);
    }
}
