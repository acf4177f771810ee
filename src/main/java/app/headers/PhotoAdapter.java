/*
 * Binds a list of photo file paths to grid cells. On each bind, a cell gets a count badge and
 * border when its path is in the selected list, Picasso loads a square thumbnail, and a click
 * listener carrying the position and path is attached. The path and selected lists are the
 * caller's own objects, so changes the caller makes show on the next bind.
 */
package app.headers;

import app.sticker.ui.ActionClickListener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.photoeditor.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public ArrayList paths;
    public final LayoutInflater inflater;
    public final ItemClickAction callback;
    /**
     * The size is read at every bind, so a change affects only cells bound after it.
     */
    public int thumbnailSize = 360;
    /**
     * This is the list object the caller passed in, not a copy, and it may hold one path more than
     * once.
     */
    public ArrayList selectedPaths;

    public PhotoAdapter(FragmentActivity fragmentActivity, ArrayList arrayList, ArrayList arrayList2, ItemClickAction itemClickAction) {
        this.inflater = LayoutInflater.from(fragmentActivity);
        this.callback = itemClickAction;
        this.selectedPaths = arrayList2;
        this.paths = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i3) {
        View inflate = this.inflater.inflate(R.layout.item_gallery_fragment_photo, viewGroup, false);
        PhotoViewHolder photoViewHolder = new PhotoViewHolder(inflate);
        photoViewHolder.image = (ImageView) inflate.findViewById(R.id.imageView);
        photoViewHolder.sizeText = (TextView) inflate.findViewById(R.id.size_text);
        photoViewHolder.sizeBackground = inflate.findViewById(R.id.size_text_bg);
        photoViewHolder.border = inflate.findViewById(R.id.img_border);
        return photoViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i3) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        String str = (String) this.paths.get(i3);
        // The badge shows how many times the path is selected: with selected [a, b, a], path a
        // shows 2, while path c hides the badge, border and background.
        if (countSelected(str) > 0) {
            photoViewHolder.sizeText.setText(Integer.toString(countSelected(str)));
            photoViewHolder.sizeText.setVisibility(View.VISIBLE);
            photoViewHolder.border.setVisibility(View.VISIBLE);
            photoViewHolder.sizeBackground.setVisibility(View.VISIBLE);
        } else {
            photoViewHolder.sizeText.setVisibility(View.GONE);
            photoViewHolder.border.setVisibility(View.GONE);
            photoViewHolder.sizeBackground.setVisibility(View.GONE);
        }
        ImageView imageView = photoViewHolder.image;
        int i4 = this.thumbnailSize;
        // Paths shorter than two characters start no image load.
        if (str != null && str.length() > 1) {
            // Width and height both take thumbnailSize, so the default request is a 360x360
            // square, loaded ahead of normal requests.
            Picasso.get().load(new File(str)).resize(i4, i4).centerInside().priority(Picasso.Priority.HIGH).into(imageView);
        }
        photoViewHolder.itemView.setOnClickListener(new ActionClickListener2(i3,1,this,str));
    }

    /**
     * Counts equal entries by a linear scan, so the cost grows with the selection size, and an
     * empty selection gives 0.
     */
    public final int countSelected(String str) {
        int size = this.selectedPaths.size();
        int i3 = 0;
        for (int i4 = 0; i4 < size; i4++) {
            if (str.equals(this.selectedPaths.get(i4))) {
                i3++;
            }
        }
        return i3;
    }
}
