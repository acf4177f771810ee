/*
 * Handles taps for two unrelated uses, chosen by kind. For kind 0 it is bound to a pack entry in a
 * ContentAdapter list: a tap on an entry whose cover failed retries the cover load, and a tap on a
 * loaded entry logs an analytics event and opens MaterialsDetailActivity for that pack. For any
 * other kind the owner is a PhotoEditorBuilder, and a tap removes the given view with its tag. The
 * Object fields are cast according to kind, so a listener built with mismatched arguments throws
 * ClassCastException on its first tap.
 */
package app.sticker.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorViewTag;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.fragment.MaterialsFragment;

import network.NetworkUtils;

public final class MaterialsClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object holder;
    public final Object data;
    public final int kind;

    public MaterialsClickListener(Object owner, Object holder, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PackViewHolder viewHolder = (PackViewHolder)holder;
                DecorationPack data = (DecorationPack)this.data;
                ContentAdapter contentAdapter = (ContentAdapter) owner;
                int errorVisibility = viewHolder.errorView.getVisibility();
                // The error image doubles as the retry state, so a failed cover is reloaded in
                // place instead of opening the detail screen.
                if (errorVisibility == View.VISIBLE) {
                    // With no network a long toast is shown and the entry stays in its error
                    // state.
                    if (!NetworkUtils.isNetworkAvailable((Context) contentAdapter.context)) {
                        Context context = (Context) contentAdapter.context;
                        Toast.makeText(context, context.getResources().getString(R.string.err_no_internet), 1).show();
                        return;
                    }
                    ProgressBar progressBar = viewHolder.progressBar;
                    progressBar.setVisibility(View.VISIBLE);
                    ImageView errorView = viewHolder.errorView;
                    errorView.setVisibility(View.GONE);
                    String localBlanketCoverUrl = data.getLocalBlanketCoverUrl();
                    String blanketCoverUrl = data.getBlanketCoverUrl();
                    // Uses ImageLoadListener kind 0, so the outcome is counted in the
                    // ContentAdapter and the progress bar and error image are updated again when
                    // the load ends.
                    data.showPackBlanketInView(viewHolder.bannerView, new ImageLoadListener(contentAdapter, progressBar, errorView, 0), localBlanketCoverUrl, blanketCoverUrl);
                    return;
                }
                // Without a fragment there is no context to start the activity from, so the tap is
                // ignored.
                MaterialsFragment materialsFragment = (MaterialsFragment) contentAdapter.fragment;
                if (materialsFragment != null) {
                    AdHelper instance = AdHelper.getInstance();
                    StringBuilder sb = new StringBuilder();
                    sb.append(data.getPackName());
                    // The event value is the pack name plus a suffix; for example, pack "Hearts"
                    // logs "Hearts-cover-click".
                    sb.append("-cover-click");
                    instance.logEventWithParam("material_page_data", "detail", sb.toString());
                    Intent intent = new Intent(materialsFragment.getContext(), MaterialsDetailActivity.class);
                    // The detail screen receives the pack name under this key.
                    intent.putExtra("Materials_Detail_From_Tab", ((DecorationPack)this.data).getPackName());
                    materialsFragment.getContext().startActivity(intent);
                    return;
                }
                return;

            default:
                ((PhotoEditorBuilder)owner).removeView((View)holder, (PhotoEditorViewTag) this.data);
                return;
        }
    }
}
