/*
 * Shows a fixed row of share targets, each drawn as an icon chosen by its key string. Every item
 * is wired to an ActionClickListener with action 0, which reports the key back. The constructor
 * fills the key list once, so its order is the display order, and getItemCount returns five unless
 * the public list is changed.
 */
package app.sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.AddStickerPackActivity;
import com.ixleto.sticker.activity.ResultActivity;

import java.util.ArrayList;

public final class ShareTargetAdapter extends RecyclerView.Adapter {
    /**
     * Holds the key strings; onBindViewHolder matches them exactly, so a new key needs a matching
     * branch there.
     */
    public final ArrayList shareTargets = new ArrayList<>();
    public AddStickerPackActivity activityRef;

    public final AddStickerPackActivity context;

    public ShareTargetAdapter(AddStickerPackActivity context) {
        this.context = context;
        int flag = ResultActivity.defaultFlag;
        shareTargets.add("share_tw");
        shareTargets.add("share_wa");
        shareTargets.add("share_fb");
        shareTargets.add("share_ig");
        shareTargets.add("share_more");
    }

    @Override
    public final int getItemCount() {
        return shareTargets.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareViewHolder shareViewHolder = (ShareViewHolder) holder;
        String targetString = (String) shareTargets.get(position);

        int flag = ResultActivity.defaultFlag;
        // A key that matches none of these branches leaves a recycled holder's previous image in
        // place.
        if (targetString.equals("share_tw")) {
            shareViewHolder.shareImage.setImageResource(R.drawable.ic_twitter);
        } else if (targetString.equals("share_wa")) {
            shareViewHolder.shareImage.setImageResource(R.drawable.ic_whatapp);
        } else if (targetString.equals("share_fb")) {
            shareViewHolder.shareImage.setImageResource(R.drawable.ic_facebook);
        } else if (targetString.equals("share_ig")) {
            shareViewHolder.shareImage.setImageResource(R.drawable.ic_ins);
        } else if (targetString.equals("share_more")) {
            shareViewHolder.shareImage.setImageResource(R.drawable.ic_more);
        }

        // A fresh listener is created on each bind and carries the key for this position.
        shareViewHolder.itemView.setOnClickListener(new ActionClickListener(0, this, targetString));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the item's layout params resolve.
        View inflater = LayoutInflater.from(context).inflate(R.layout.result_share_item, parent, false);
        ShareViewHolder shareViewHolder = new ShareViewHolder(inflater);

        shareViewHolder.shareImage = inflater.findViewById(R.id.share_img);
        return shareViewHolder;
    }
}
