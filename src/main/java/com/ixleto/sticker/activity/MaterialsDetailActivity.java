/*
 * Shows one decoration pack's contents in a vertical list and lets the user start using it.
 * onCreate looks up the pack through DecorationPackManager from one of two intent extras and
 * closes the screen if no pack is found. It then gives the adapter a new DecorationPack built from
 * that pack, with its load counters at zero. The "try now" button picks an image, marks the pack
 * as downloading and starts its download; a delayed checkDownload clears that mark if the pack is
 * still incomplete. The retry button repeats the adapter setup so the list reloads, and back
 * navigation depends on which extra opened the screen.
 */
package com.ixleto.sticker.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.AppUtils;

import ads.util.AdHelper;

import app.sticker.ui.MultiClickListener;
import app.sticker.ui.PackBlanketAdapter;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import java.util.HashMap;
import java.util.Objects;

public class MaterialsDetailActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView contentsRecycler;
    public TextView loadText;
    public TextView tryNowButton;
    public View whiteBg;
    public ProgressBar loadProgress;
    public ImageView retryButton;

    public DecorationPack pack;
    public PackBlanketAdapter adapter;
    /**
     * True only when the pack came from the "pack_name" extra. It makes back open MainActivity
     * instead of returning to the previous screen.
     */
    public boolean fromTab;
    @Override
    public final void onBackPressed() {
        if (fromTab) {
            // Starts MainActivity with "from_notify_materialsdetail" set, then finishes so this
            // screen does not stay underneath it.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("from_notify_materialsdetail", true);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.detail_try_now) {
            AdHelper.getInstance().logEventWithParam("material_page_data", "detail", pack.getPackName() + "-detail-try-click");
            AdHelper.getInstance().logAnalyticsEvent(null, "material_detail_try_click");
            // The pack name goes into a static field on EditImageActivity before pickImage runs,
            // so the value is already set when the image flow starts.
            EditImageActivity.materialName = pack.getPackName();
            pickImage();
            // The downloading mark is set before downloadPack, so the pack already reads as in
            // progress while the call runs. checkDownload undoes it after the delay if
            // isDownloaded is still false.
            pack.setDownloading(true);
            HashMap<String, String> map = DecorationPackManager.getInstance().downloadPack(pack);
            // The map returned by downloadPack goes to a check that runs 60000 ms (60 s) later.
            v.postDelayed(() -> checkDownload(map), 60000);
        } else if (v.getId() == R.id.detail_load_retry) {
            // Swaps the retry icon for the spinner, then resets both counters and gives the
            // adapter a fresh pack object. This is the same setup onCreate does, so the list
            // reloads from zero.
            retryButton.setVisibility(View.GONE);
            loadProgress.setVisibility(View.VISIBLE);
            adapter.loadedCount = 0;
            adapter.failedCount = 0;
            adapter.pack = new DecorationPack(pack);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A minute after "try now": while the pack's files have not all arrived (map holds the ones
     * that did), the pack stops counting as downloading, so it can be asked for again.
     */
    private void checkDownload(HashMap<String, String> map) {
        DecorationPackManager.log("try now: " + map.size() + " files of " + pack.getPackName() + " after 60 s");
        if (!pack.isDownloaded()) {
            pack.setDownloading(false);
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail);

        setupEdgeToEdge();

        this.whiteBg = findViewById(R.id.detail_white_bg);
        this.loadText = findViewById(R.id.detail_load_text);
        ImageView loadImg = findViewById(R.id.detail_load_img);
        this.contentsRecycler = findViewById(R.id.detail_contains);
        this.tryNowButton = findViewById(R.id.detail_try_now);
        this.loadProgress = findViewById(R.id.detail_load_progress_bar);
        this.retryButton = findViewById(R.id.detail_load_retry);

        this.tryNowButton.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);

        Intent intent = getIntent();
        String tabPackName = intent.getStringExtra("Materials_Detail_From_Tab");
        String fromNotifyPackName = intent.getStringExtra("pack_name");

        // The tab extra wins when both extras are present. Only the other path checks the lookup
        // result for null and sets fromTab.
        if (!TextUtils.isEmpty(tabPackName)) {

            DecorationPack item = new DecorationPack();
            item.setPackName(tabPackName);
            this.pack = DecorationPackManager.getInstance().getDecorationPack(item);

        } else if (!TextUtils.isEmpty(fromNotifyPackName)) {

            DecorationPack item = new DecorationPack();
            item.setPackName(fromNotifyPackName);
            DecorationPack decorationPack = DecorationPackManager.getInstance().getDecorationPack(item);
            if (decorationPack != null) {
                this.fromTab = true;
                this.pack = decorationPack;
            }

        }

        // Reached when neither extra is set or the lookup found nothing. The screen closes and the
        // main deep link opens instead.
        if (pack == null) {
            finish();
            AppUtils.handleDeepLink(this, "istickerpush://main");
            return;
        }

        // The transformed description is used as both the toolbar title and the action bar title.
        String packDesc = DecorationPackManager.getInstance().transformString(pack.getPackDesc(), pack.getPackName());

        int textColor = R.color.black;
        Toolbar toolbar = findViewById(R.id.toolbar_noraml);
        toolbar.setTitle(packDesc);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//系统返回键
            actionBar.setTitle(packDesc);
        }

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The standard back arrow is tinted black with SRC_ATOP so it matches the toolbar text
        // colour.
        Drawable upArrow = ContextCompat.getDrawable(this, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(getResources().getColor(textColor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 17));


        Objects.toString(this.pack);
        this.adapter = new PackBlanketAdapter();
        // Both adapter back references point at this activity. The counters start at zero and must
        // be reset with each new pack object, as the retry branch also does.
        this.adapter.items = this;
        this.adapter.detailActivity = this;
        this.adapter.loadedCount = 0;
        this.adapter.failedCount = 0;
        this.adapter.pack = new DecorationPack(this.pack);
        this.adapter.notifyDataSetChanged();

        // Keeps up to five off-screen item views cached.
        this.contentsRecycler.setItemViewCacheSize(5);
        this.contentsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.contentsRecycler.setAdapter(adapter);

        AdHelper.getInstance().logAnalyticsEvent(null, "material_detail_show");
        AdHelper.getInstance().logEventWithParam("material_page_data", "detail", pack.getPackName() + "-detail-show");
    }
}
