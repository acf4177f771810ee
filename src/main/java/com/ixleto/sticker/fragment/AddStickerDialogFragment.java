/*
 * Shows a dialog listing the apps that can receive the current sticker pack, laid out in a
 * four-column grid. setupDialog inflates the layout and asks the host AddStickerPackActivity for
 * candidate apps through queryStickerApps, appending the entry from getGboardBean when there is
 * one. WhatsappAdapter binds each entry's name, icon (loaded through Glide) and added and premium
 * markers. A tap either opens VIP billing, hands the pack to addPackToGboard, or sends an
 * enable-sticker-pack intent to that entry's package. onStart pins the window to the bottom at
 * full width, and onDismiss clears the DecorationPackManager download listeners.
 */
package com.ixleto.sticker.fragment;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.util.AdHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.AddStickerPackActivity;
import com.ixleto.sticker.activity.VipBillingActivity;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.data.StickerPack;
import com.ixleto.sticker.data.WhatsappBean;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * The caller must set identifier, stickerPackName and stickerPack before the dialog is set up, and
 * the host activity must be an AddStickerPackActivity, because setupDialog and the click handler
 * cast getActivity() to it.
 */
public class AddStickerDialogFragment extends DialogFragment {
    public ViewGroup contentView;
    /**
     * Sent as the sticker_pack_id extra; setupDialog dismisses at once when this is null or empty.
     */
    public String identifier;
    public RecyclerView recyclerView;
    /**
     * Passed to getGboardBean to build the extra entry and to addPackToGboard when that entry is
     * tapped.
     */
    public StickerPack stickerPack;
    /**
     * Sent as the sticker_pack_name extra and passed to queryStickerApps.
     */
    public String stickerPackName;

    public class WhatsappAdapter extends RecyclerView.Adapter {
        /**
         * Raw list of WhatsappBean items, assigned by setupDialog before the adapter is attached;
         * it must be non-null by the time getItemCount runs.
         */
        public ArrayList beans;

        @Override
        public final int getItemCount() {
            return this.beans.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final WhatsappBean whatsappBean = (WhatsappBean) this.beans.get(i);
            holder.nameView.setText(whatsappBean.name);
            Object iconDrawable = whatsappBean.iconDrawable;
            // Adaptive icons are flattened into a bitmap before loading
            if (Build.VERSION.SDK_INT >= 26 && (iconDrawable instanceof AdaptiveIconDrawable)) {
                PackageManager packageManager = PhotoApp.instance.getPackageManager();
                String str = whatsappBean.pkg;
                try {
                    // The icon is fetched again from the package manager by bean.pkg, so the Glide
                    // model below ends up as a Bitmap or null rather than the adaptive drawable.
                    Drawable applicationIcon = packageManager.getApplicationIcon(str);
                    if (applicationIcon instanceof BitmapDrawable) {
                        iconDrawable = ((BitmapDrawable) applicationIcon).getBitmap();
                    } else if (applicationIcon instanceof AdaptiveIconDrawable) {
                        // Stacking background then foreground in a LayerDrawable drops the
                        // adaptive mask, so the result is the full square image drawn at its
                        // intrinsic size.
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{((AdaptiveIconDrawable) applicationIcon).getBackground(), ((AdaptiveIconDrawable) applicationIcon).getForeground()});
                        Bitmap bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        iconDrawable = bitmap;
                        Canvas canvas = new Canvas(bitmap);
                        layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        layerDrawable.draw(canvas);
                    } else {
                        // Any other drawable type, a missing package or a null along the way
                        // leaves a null model, so no app icon is loaded for that cell.
                        iconDrawable = null;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    iconDrawable = null;
                } catch (NullPointerException e2) {
                    iconDrawable = null;
                }
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(PhotoApp.instance).as(Drawable.class);
            requestBuilder = requestBuilder.load(iconDrawable);
            RequestBuilder<Drawable> cachedRequest = requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // Both callbacks return false, so Glide still puts the resource into the view itself;
            // the listener only adjusts the view.
            cachedRequest.listener(new RequestListener<Drawable>() {
                @Override
                public final boolean onLoadFailed(GlideException failure, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
                    return false;
                }

                @Override
                public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> loadTarget, DataSource dataOrigin, boolean isFirstResource) {
                    try {
                        ImageView imageView = holder.iconView;
                        if (imageView == null) {
                            return false;
                        }
                        // On success the view is forced to FIT_XY at 52dp square, so icons with
                        // different intrinsic sizes fill the same cell size.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = PhotoApp.instance.getResources().getDimensionPixelSize(R.dimen.dimen_52dp);
                        layoutParams.height = PhotoApp.instance.getResources().getDimensionPixelSize(R.dimen.dimen_52dp);
                        imageView.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        // Resizing the icon is best-effort; the image still loads without it
                    }
                    return false;
                }
            });
            // Glide ties the request to this view, so a recycled holder drops the load from its
            // previous binding.
            cachedRequest.into(holder.iconView);
            // The premium badge shows only on the "Gboard" entry, and the block below then hides it again once that entry is added.
            holder.premiumView.setVisibility(whatsappBean.name == "Gboard" ? View.VISIBLE : View.GONE);
            if (whatsappBean.added) {
                holder.addedView.setVisibility(View.VISIBLE);
            } else {
                holder.addedView.setVisibility(View.GONE);
            }
            if (whatsappBean.name == "Gboard") {
                if (whatsappBean.added) {
                    holder.premiumView.setVisibility(View.GONE);
                } else {
                    holder.premiumView.setVisibility(View.VISIBLE);
                }
                // This logs on every bind of that entry, so scrolling it back into view logs it
                // again.
                AdHelper.getInstance().logAnalyticsEvent(null, "addtowa_gboard_show");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (whatsappBean.name == "Gboard") {
                        // Non-VIP users get pendingSku tagged with this click and are sent to
                        // VipBillingActivity; the dialog stays open and the pack is not added.
                        if (!VipPurchaseUtil.isVip()) {
                            BillingManager.pendingSku = "vip_gboard_click";
                            AddStickerDialogFragment.this.getActivity().startActivity(new Intent(AddStickerDialogFragment.this.getContext(), VipBillingActivity.class));
                            return;
                        }
                        ((AddStickerPackActivity) AddStickerDialogFragment.this.getActivity()).addPackToGboard(AddStickerDialogFragment.this.stickerPack, true);
                        AddStickerDialogFragment.this.dismissAllowingStateLoss();
                        AdHelper.getInstance().logAnalyticsEvent(null, "addtowa_gboard_click");
                        return;
                    }
                    AdHelper.getInstance().logEventWithParam("addtowa_whatsapp", "wa_name", whatsappBean.name);
                    AddStickerPackActivity activity = (AddStickerPackActivity) AddStickerDialogFragment.this.getActivity();
                    String pkg = whatsappBean.pkg;
                    // setPackage makes the intent explicit to the tapped app, so only that package
                    // can handle the enable request.
                    Intent intent = new Intent();
                    intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
                    intent.putExtra("sticker_pack_id", AddStickerDialogFragment.this.identifier);
                    intent.putExtra("sticker_pack_authority", "isticker.stickermaker.createsticker.stickersforwhatsapp.stickercontentprovider");
                    intent.putExtra("sticker_pack_name", AddStickerDialogFragment.this.stickerPackName);
                    intent.setPackage(pkg);
                    try {
                        // targetPackage is recorded before the launch so the activity can tell
                        // which app the result for request code 200 belongs to.
                        activity.targetPackage = pkg;
                        activity.startActivityForResult(intent, 200);
                    } catch (ActivityNotFoundException e) {
                        // The dialog is dismissed whether or not the launch succeeded.
                        Toast.makeText(activity, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                    }
                    // dismissAllowingStateLoss avoids the IllegalStateException that dismiss would
                    // throw if the activity state has already been saved.
                    AddStickerDialogFragment.this.dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_whatsapp, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(inflate);
            viewHolder.nameView = (TextView) inflate.findViewById(R.id.tv_name);
            viewHolder.iconView = (ImageView) inflate.findViewById(R.id.iv_icon);
            viewHolder.addedView = (ImageView) inflate.findViewById(R.id.iv_added);
            viewHolder.addedView = (ImageView) inflate.findViewById(R.id.iv_added);
            viewHolder.premiumView = (ImageView) inflate.findViewById(R.id.iv_added_isPremium);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public ImageView addedView;
            public ImageView premiumView;
            public TextView nameView;

            public ViewHolder(View view) {
                super(view);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Resetting the listeners to null means nothing registered on the manager keeps receiving
        // download callbacks after the dialog closes.
        DecorationPackManager.getInstance().setDownloadListeners(null);
    }

    @Override
    public final void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        // The dialog's content is built here instead of in onCreateView.
        this.contentView = (ViewGroup) View.inflate(getContext(), R.layout.fragment_whatsapp_select, null);
        dialog.setContentView(this.contentView);
        ((View) this.contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.rv_whatsapp);
        getActivity();
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        WhatsappAdapter whatsappAdapter = new WhatsappAdapter();
        // The check runs after the layout manager is set but before the activity is queried, so an
        // empty identifier closes the dialog with no adapter attached.
        if (TextUtils.isEmpty(this.identifier)) {
            dismiss();
            return;
        }
        ArrayList queryStickerApps = ((AddStickerPackActivity) getActivity()).queryStickerApps(this.identifier, this.stickerPackName);
        WhatsappBean gboardBean = ((AddStickerPackActivity) getActivity()).getGboardBean(this.stickerPack);
        if (gboardBean != null) {
            // Appended after the queried apps, so this entry always takes the last cell of the
            // grid.
            queryStickerApps.add(gboardBean);
        }
        whatsappAdapter.beans = queryStickerApps;
        this.recyclerView.setAdapter(whatsappAdapter);
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // Every step below needs a window, so setup stops quietly when the dialog or its window is
        // missing.
        if (dialog == null || dialog.getWindow() == null || (window = getDialog().getWindow()) == null) {
            return;
        }
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, giving a
        // full-width sheet sized to its content.
        window.setLayout(-1, -2);
        // A ColorDrawable of 0 is fully transparent, leaving the content layout to draw the
        // visible background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (attributes != null) {
            // A dimAmount of 0.8 darkens the content behind the dialog heavily.
            attributes.gravity = Gravity.BOTTOM;
            attributes.dimAmount = 0.8f;
            window.setAttributes(attributes);
        }
        window.setWindowAnimations(R.style.animate_sticker_dialog);
    }
}
