/*
 * Binds a list of crop shapes, showing the checked drawable for the item at selectedIndex and a
 * VIP badge on premium items. Each row's click goes to an ItemClickListener2 in mode 0, which
 * reads cropActivity from this adapter to apply the shape. The first premium item bound while the
 * guide has not yet been shown creates guideOverlay. That row then posts a DelayedAction that runs
 * 200 ms later with this adapter and the row's holder.
 */
package app.sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.async.DelayedAction;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.CropActivity;
import com.ixleto.sticker.data.CropShapeItem;
import com.ixleto.sticker.view.guideview.GuideBuilder;
import com.ixleto.sticker.view.guideview.GuideHelper;
import com.ixleto.sticker.view.layoutmananger.InnerLayoutManager;
import prefs.PrefsHelper;

import java.util.ArrayList;

public final class CropShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A row shows the checked drawable only when its position equals this value, so changing it
     * needs a rebind before the drawables swap.
     */
    public int selectedIndex;
    public CropActivity cropActivity;
    public ArrayList<CropShapeItem> items;

    //引导帮助类
    public GuideBuilder guideOverlay;

    public GuideHelper guideHelper;

    public CropActivity hostActivity;
    public RecyclerView.State recycler;
    public InnerLayoutManager layoutManager;


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(PhotoApp.instance)
                .inflate(R.layout.crop_shapes_layout, parent, false);
        ShapeViewHolder result = new ShapeViewHolder(view);
        result.icon = view.findViewById(R.id.shapes_item_icon);
        result.vipBadge = view.findViewById(R.id.shapes_item_vip_indicate);
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ShapeViewHolder holder = (ShapeViewHolder) viewHolder;

        CropShapeItem item = items.get(position);
        holder.icon.setImageResource(position == selectedIndex? item.getCheckedDrawableId(): item.getNormalDrawableId());

        holder.itemView.setOnClickListener(new ItemClickListener2(position, 0, this, item));

        // Once guideOverlay is non-null, this adapter schedules no second guide, even before the
        // delayed action has run.
        if (!PrefsHelper.isGuideShown() && guideOverlay==null && item.isPremium()) {
            guideOverlay = new GuideBuilder();

            holder.itemView.postDelayed(new DelayedAction(14, this, holder), 200L);
        }

        // The badge is set on every bind because holders are reused across shapes.
        int visibility = item.isPremium()? View.VISIBLE: View.GONE;
        holder.vipBadge.setVisibility(visibility);
    }

}
