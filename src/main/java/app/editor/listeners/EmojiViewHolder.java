/*
 * View holder for one emoji cell. It finds the txtEmoji TextView once, at construction, and puts a
 * MultiActionClickListener with action 2 on the whole item. The holder passes itself, and its
 * listener field keeps the GuideAdapter.
 */
package app.editor.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.GuideAdapter;
import app.sticker.ui.MultiActionClickListener;

import com.dorrelin.photoeditor.R;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    //   emojiView — R.id.txtEmoji, the emoji TextView of the itemView
    @NonNull
    public final GuideAdapter listener;
    public final TextView emojiView;

    public EmojiViewHolder(@NonNull GuideAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
        this.emojiView = (TextView) itemView.findViewById(R.id.txtEmoji);
        itemView.setOnClickListener(new MultiActionClickListener(this, 2));
    }
}
