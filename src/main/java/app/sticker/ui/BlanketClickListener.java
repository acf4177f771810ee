/*
 * Retries a failed blanket image when its row is tapped in the pack detail list.
 * PackBlanketAdapter creates one listener per bound row and gives it the holder, the row position
 * and the cover's local and remote URLs. On a tap the listener checks the holder's error image and
 * the network, then asks the adapter to reload either a blanket page or the trailing cover slot.
 * The result comes back through ImageLoadListener into the adapter's counters.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.MaterialsDetailActivity;
import com.ixleto.sticker.data.decoration.DecorationPack;

import network.NetworkUtils;

public final class BlanketClickListener implements View.OnClickListener {
    public final PackBlanketAdapter adapter;
    public final BlanketViewHolder holder;
    /**
     * Preview URLs for the cover slot, used only when position is past the end of the blanket
     * list.
     */
    public final String localUrl;
    public final int position;
    public final String remoteUrl;

    public BlanketClickListener(PackBlanketAdapter adapter, BlanketViewHolder holder, int position, String localUrl, String remoteUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    @Override
    public final void onClick(View view) {
        BlanketViewHolder blanketViewHolder = this.holder;
        // Taps on a row that loaded or is still loading do nothing; only a visible error image
        // means a retry is wanted.
        if (blanketViewHolder.errorImage.getVisibility() == View.VISIBLE) {
            PackBlanketAdapter adapter = this.adapter;
            // Without a connection the retry is refused with a long toast and the error image
            // stays, so the user can tap again later.
            if (!NetworkUtils.isNetworkAvailable((MaterialsDetailActivity)adapter.items)) {
                MaterialsDetailActivity materialsDetailActivity = (MaterialsDetailActivity)adapter.items;
                Toast.makeText(materialsDetailActivity, materialsDetailActivity.getResources().getString(R.string.err_no_internet), 1).show();
                return;
            }
            // The error image is swapped for the spinner before reloading, so the row shows
            // progress until ImageLoadListener hides it.
            ProgressBar progressBar = blanketViewHolder.progressBar;
            progressBar.setVisibility(View.VISIBLE);
            ImageView imageView = blanketViewHolder.errorImage;
            imageView.setVisibility(View.GONE);
            int size = ((DecorationPack)adapter.pack).getPackBlanket().size();
            int position = this.position;
            // Same split as onBindViewHolder: with 3 blankets, positions 0 to 2 reload a page into
            // loadImage and position 3 reloads the cover into coverImage.
            if (position < size) {
                DecorationPack pack = (DecorationPack)adapter.pack;
                String localPackBlanketUrl = pack.getLocalPackBlanketUrl((String)((DecorationPack)adapter.pack).getPackBlanket().get(position));
                DecorationPack pack2 = (DecorationPack)adapter.pack;
                String packBlanketUrl = pack2.getPackBlanketUrl((String)((DecorationPack)adapter.pack).getPackBlanket().get(position));
                adapter.loadBlanketImage(blanketViewHolder.loadImage, blanketViewHolder.errorImage, localPackBlanketUrl, packBlanketUrl, blanketViewHolder.progressBar);
                return;
            }
            adapter.loadBlanketImage(blanketViewHolder.coverImage, blanketViewHolder.errorImage, this.localUrl, this.remoteUrl, blanketViewHolder.progressBar);
        }
    }
}
