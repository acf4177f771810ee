/*
 * Dialog click listener whose action is picked by kind, with target and value cast differently per
 * case. Kind 0 passes a string to cg0.a, 1 launches a dq1 task carrying a denial message, 2
 * reports a user-canceled download to cs1, and any other kind hands the track view's selection to
 * the dialog builder's listener.
 */
package ads.util;

import ads_mobile_sdk.cg0;
import ads_mobile_sdk.cs1;
import ads_mobile_sdk.cy0;
import ads_mobile_sdk.dq1;
import ads_mobile_sdk.fq1;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.ui.TrackSelectionView;

import java.util.List;

import jobs.TaskLauncher;
import shared.SharedState;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; the creator must pair it with matching target and value
     * types, or the casts fail with ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object value;

    public DialogClickListener2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                cg0.a((cg0) this.target, (String) this.value);
                break;
            case 1:
                fq1 requester = (fq1) this.target;
                TaskLauncher.start(requester.d, null, null, new dq1(requester, (cy0) this.value, "Operation denied by user.", null), 3);
                break;
            case 2:
                SharedState unusedState = cs1.i;
                ((cs1) this.target).a("User canceled the download.", (cy0) this.value, false);
                break;
            default:
                TrackSelectionDialogBuilder builder = (TrackSelectionDialogBuilder) this.target;
                builder.getClass();
                TrackSelectionView view = (TrackSelectionView) this.value;
                // The button index is ignored; the disabled flag and overrides are read from the
                // view at click time.
                boolean isDisabled = view.getIsDisabled();
                List<DefaultTrackSelector.SelectionOverride> overrides = view.getOverrides();
                builder.f.onTracksSelected(isDisabled, overrides);
                break;
        }
    }
}
