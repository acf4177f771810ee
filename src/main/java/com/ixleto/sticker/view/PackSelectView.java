/*
 * Vertical list of sticker packs to choose from, with its height capped by a dimension resource.
 * initAttributes runs from both constructors: it reads the createShow attribute and sets a
 * LinearLayoutManager. It then passes the packs from StickerPackManager's getFitPackForSelect,
 * together with that flag, to a StickerPackHost adapter.
 */
package com.ixleto.sticker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.StickerPackHost;

import chooser.PackChooseListener;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.StickerPackManager;

public class PackSelectView extends RecyclerView {
    public int cornerRadius;
    public StickerPackHost packAdapter;
    public int maxHeight;
    public PackChooseListener selectListener;

    public PackSelectView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Stays false when no attribute set is given or createShow is absent from it.
        boolean showNew = false;
        if(attributeSet != null) {
            TypedArray typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.PackSelectView);
            showNew = typeArray.getBoolean(R.styleable.PackSelectView_createShow, false);
            // The TypedArray is recycled right after reading, as obtainStyledAttributes requires.
            typeArray.recycle();
        }
        this.cornerRadius = PhotoApp.instance.getResources().getDimensionPixelOffset(R.dimen.main_image_corner);
        setLayoutManager(new LinearLayoutManager(context));
        this.maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.pack_select_max_height);
        this.packAdapter = new StickerPackHost(this, PhotoApp.instance, StickerPackManager.getInstance().getFitPackForSelect(), showNew);
        setAdapter(packAdapter);

    }

    public PackSelectView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // With a positive pack_select_max_height, the parent's height spec becomes AT_MOST that
        // value, so the list can be shorter but never taller. At 0 the parent's spec is used
        // unchanged.
        if (this.maxHeight > 0) {
            i2 = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(i, i2);
    }
}
