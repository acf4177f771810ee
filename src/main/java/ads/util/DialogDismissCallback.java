/*
 * Button listener that captures a cg0 owner, an AtomicInteger and three ints. On any click it
 * forwards all five unchanged to the static cg0.a, ignoring both the dialog and the button index.
 */
package ads.util;

import ads_mobile_sdk.cg0;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogDismissCallback implements android.content.DialogInterface.OnClickListener {
    public final cg0 owner;
    /**
     * The reference is kept as given, so changes cg0.a makes through it are visible to whoever
     * passed the counter in.
     */
    public final AtomicInteger counter;
    public final int first;
    public final int second;
    public final int third;

    public DialogDismissCallback(cg0 owner, AtomicInteger counter, int first, int second, int third) {
        this.owner = owner;
        this.counter = counter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        cg0.a(this.owner, this.counter, this.first, this.second, this.third);
    }
}
