/*
 * Runs the editor action of one option-bar cell. After a 500 ms double-click guard, it closes the
 * activity's active tool, opens the tool chosen by OptItem.type (1 stickers, 2 brush, 3 text, 4
 * emoji, 5 border) and logs an analytics event. It then updates the cell's "new" badge and the
 * "newText" and "newDecoration" preferences that EditOptAdapter reads on the next bind. A new
 * listener is made on every bind, so lastClickTime starts at 0 and the first click always passes
 * the guard.
 */
package app.editor.listeners;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.data.DrawImgData;
import com.ixleto.sticker.editor.EditorTextFragment;

import app.sticker.client.TextEditorPresenter;
import prefs.PrefsHelper;

public final class EditOptClickListener implements View.OnClickListener {
    //   adapter — EditOptAdapter, holds the activity reference
    //   option  — the OptItem bound to this ViewHolder, its type chooses the action
    //   holder  — EditOptViewHolder, provides the newBadge view
    @NonNull
    public final EditOptAdapter adapter;
    @NonNull
    public final OptItem option;
    @NonNull
    public final EditOptViewHolder holder;
    /**
     * Rejected clicks do not update this value, so the 500 ms window is measured from the last
     * accepted click. Taps at t, t+400 and t+800 ms run the first and the third.
     */
    public long lastClickTime;

    public EditOptClickListener(@NonNull EditOptAdapter adapter, @NonNull OptItem option, @NonNull EditOptViewHolder holder) {
        this.adapter = adapter;
        this.option = option;
        this.holder = holder;
        lastClickTime = 0L;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // ignore clicks that follow the previous one within 500 ms
        if (now - lastClickTime <= 500) {
            return;
        }
        lastClickTime = now;
        EditImageActivity activity = adapter.activity;
        OptItem item = option;
        int i = item.type;
        // The current tool is closed before the switch opens the next one. For a type outside 1 to
        // 5, this closing is the only effect.
        activity.toolActive = false;
        activity.closeActiveTool();
        switch (i) {
            case 1:
                activity.updateUndoRedoButtons();
                // The isAdded check keeps an already-added dialog fragment from being shown a
                // second time. Types 4 and 5 repeat this check.
                if (!activity.stickerFragment.isAdded()) {
                    activity.stickerFragment.show(activity.getSupportFragmentManager(), activity.stickerFragment.getTag());
                }
                AdHelper.logAnalyticsEvent(null, "edit_decorate_click");
                break;
            case 2:
                activity.switchBrushMode("brush_draw_img");
                activity.brushToolbarController.updateUndoRedoAlpha(activity.photoEditor.canUndoBrush(), activity.photoEditor.hasBrushStrokes());
                BrushPanel brushPanel = activity.brushToolbarController;
                brushPanel.toolbar.setVisibility(View.VISIBLE);
                brushPanel.rootView.setVisibility(View.VISIBLE);
                brushPanel.brushType = "brush_draw_img";
                brushPanel.updateBrushModeIcons();
                // Clears the image adapter's failure count and redraws it, then preselects the
                // first draw-image entry. getDrawImgDataList must therefore hold at least one
                // entry.
                if (brushPanel.imgAdapter != null) {
                    brushPanel.imgAdapter.failedCount = 0;
                    brushPanel.imgAdapter.notifyDataSetChanged();
                }
                if (brushPanel.activity != null) {
                    brushPanel.activity.applyDrawImage((DrawImgData) BrushPanel.getDrawImgDataList().get(0), 0);
                }
                int black = R.color.black;
                // Turns the status bar black while the tool is open. A failure here is printed and
                // ignored, and the tool still opens.
                try {
                    Window window = activity.getWindow();
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(activity.getResources().getColor(black));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.photoEditor.bringBrushToFront(true);
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "edit_draw_click");
                break;
            case 3:
                int black2 = R.color.black;
                try {
                    Window window2 = activity.getWindow();
                    window2.addFlags(Integer.MIN_VALUE);
                    window2.setStatusBarColor(activity.getResources().getColor(black2));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The editor starts from a new EditorTextInfo and the activity's isStartedFlag.
                // The toolbar is hidden before the presenter that holds it is attached.
                EditorTextFragment editorTextFragmentShowEditor = EditorTextFragment.showEditor(activity, new EditorTextInfo(), null, activity.isStartedFlag);
                activity.toolbarLayout.setVisibility(View.INVISIBLE);
                // The presenter adds the text to the canvas and shows the bottom bar again.
                TextEditorPresenter textPresenter = new TextEditorPresenter();
                textPresenter.host = activity;
                textPresenter.queue = activity.toolbarLayout;
                editorTextFragmentShowEditor.textPresenter = textPresenter;
                AdHelper.logAnalyticsEvent(null, "edit_text_click");
                break;
            case 4:
                if (!activity.emojiFragment.isAdded()) {
                    activity.emojiFragment.show(activity.getSupportFragmentManager(), activity.emojiFragment.getTag());
                }
                AdHelper.logAnalyticsEvent(null, "edit_emoji_click");
                break;
            case 5:
                activity.toolbarLayout.setVisibility(View.INVISIBLE);
                if (!activity.borderFragment.isAdded()) {
                    activity.borderFragment.show(activity.getSupportFragmentManager(), "BorderEnableFragment");
                }
                AdHelper.logAnalyticsEvent(null, "edit_border_show");
                break;
        }
        // Badge handling after the action: type 3 hides the badge and stores "newText" true. Type
        // 2 only hides it and stores nothing. Type 1 is handled below. Types 4 and 5 leave it
        // untouched.
        int i2 = item.type;
        EditOptViewHolder holder = this.holder;
        if (i2 != 1) {
            if (i2 == 3) {
                holder.newBadge.setVisibility(View.GONE);
                PrefsHelper.putBoolean(PhotoApp.instance, "newText", true);
                return;
            } else if (i2 == 2) {
                holder.newBadge.setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        }
        // The click event is logged only when the badge was showing. "newDecoration" is then set
        // false, so later binds keep the badge hidden.
        if (holder.newBadge.getVisibility() == View.VISIBLE) {
            AdHelper.logAnalyticsEvent(null, "edit_page_new_click");
        }
        holder.newBadge.setVisibility(View.GONE);
        PrefsHelper.putBoolean(PhotoApp.instance, "newDecoration", false);
    }
}
