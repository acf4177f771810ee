/*
 * Runnable that performs one UI step on an EditorTextFragment, chosen by action. The steps switch
 * between the outline and callout text views, re-apply the stored EditorTextInfo styles, show the
 * text-colour guide, or focus an editor and raise the keyboard. It works only through the
 * fragment's fields, so the views a step uses must exist on the fragment when it runs.
 */
package app.editor.listeners;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.burhanrashid52.photoeditor.OutLineTextView;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.ColorPickerView;
import com.ixleto.sticker.view.GradientPickerView;
import com.ixleto.sticker.view.guideview.GuideBuildException;
import com.ixleto.sticker.view.guideview.GuideBuilder;

import components.GuideComponent;
import render.TextRenderer;
import prefs.PrefsHelper;

public final class EditorTextTask implements Runnable {
    // action selects the step that runs:
    //   0 — show the callout text view and hide its editor
    //   1 — switch back to outline text mode
    //   2 — enable callout text mode
    //   3 — apply the stored text info styles to the views
    //   4 — show the text colour guide overlay
    //   5 — focus callout editor & show keyboard
    //   default — focus outline editor & show keyboard
    @NonNull
    public final EditorTextFragment fragment;
    public final int action;

    public EditorTextTask(@NonNull EditorTextFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The renderer is reset before the callout view replaces its editor.
                fragment.textRenderer.reset();
                fragment.calloutTextView.setVisibility(View.VISIBLE);
                fragment.calloutEditorText.setVisibility(View.GONE);
                return;
            case 1:
                fragment.textRenderer.reset();
                fragment.outlineEditText.setVisibility(View.GONE);
                fragment.outlineTextView.setVisibility(View.VISIBLE);
                fragment.calloutTextView.setVisibility(View.GONE);
                fragment.calloutEditorText.setVisibility(View.GONE);
                // The layout is refreshed after the visibility changes, so it is computed with
                // only the outline text view shown.
                fragment.refreshLayout();
                return;
            case 2:
                // calloutMode is set before any view changes, and the renderer reset is skipped
                // when textRenderer is null. updateHintCursor gets false, the same value the text
                // watcher passes for non-empty text.
                fragment.calloutMode = true;
                TextRenderer renderer2 = fragment.textRenderer;
                if (renderer2 != null) {
                    renderer2.reset();
                }
                fragment.outlineEditText.setVisibility(View.GONE);
                fragment.outlineTextView.setVisibility(View.GONE);
                fragment.calloutEditorText.setVisibility(View.GONE);
                fragment.calloutTextView.setVisibility(View.VISIBLE);
                fragment.updateHintCursor(false);
                return;
            case 3:
                // A non-empty highlightSpannable takes priority and becomes the text of both
                // views, keeping its spans. The plain EditorTextInfo is applied only when it is
                // empty.
                if (!TextUtils.isEmpty(fragment.highlightSpannable)) {
                    fragment.outlineTextView.setText(fragment.highlightSpannable);
                    fragment.outlineEditText.setText(fragment.highlightSpannable);
                } else {
                    fragment.outlineTextView.setTextInfo(fragment.editorTextInfo);
                    fragment.outlineEditText.applyTextInfo(fragment.editorTextInfo);
                }
                // A null shader means solid colours: the shader is cleared on both the
                // edit text field and its paint, and the gradient picker is reset.
                if (fragment.editorTextInfo.shader == null) {
                    fragment.outlineEditText.shader = null;
                    fragment.outlineEditText.getPaint().setShader(null);
                    fragment.outlineEditText.invalidate();
                    fragment.outlineTextView.clearShader();
                    GradientPickerView gradientPickerView = fragment.gradientPickerView;
                    if (gradientPickerView != null) {
                        gradientPickerView.resetSelection();
                    }
                    fragment.outlineTextView.setTextColor(fragment.editorTextInfo.textColor);
                    fragment.outlineTextView.outlineColor = fragment.editorTextInfo.outlineColor;
                } else {
                    // A gradient shader replaces the solid colour, so the colour picker's
                    // selection is cleared. The same shader is given to both the text view and the
                    // edit field.
                    ColorPickerView colorPickerView = fragment.colorPickerForText;
                    if (colorPickerView != null) {
                        colorPickerView.selectColor(null);
                    }
                    OutLineTextView outlineTextView = fragment.outlineTextView;
                    outlineTextView.shader = fragment.editorTextInfo.shader;
                    outlineTextView.updateShader();
                    outlineTextView.postInvalidate();
                    fragment.outlineEditText.shader = fragment.editorTextInfo.shader;
                }
                // The background tint and both invalidations run for either branch, so the views
                // redraw with the new styles.
                fragment.tintBackground(fragment.editorTextInfo.backgroundColor, fragment.outlineTextView);
                fragment.outlineEditText.invalidate();
                fragment.outlineTextView.invalidate();
                return;
            case 4:
                EditorTextFragment fragment4 = fragment;
                TextView selectedLabel = fragment4.vipTitle;
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "ad_unlockvip_guideshow_show");
                AdHelper.getInstance().getClass();
                AdHelper.logAnalyticsEvent(null, "ad_unlockvip_guideshow_textcolor");
                // The guide flag is stored and both show events are logged before the guide is
                // built, so they are recorded even if building throws.
                PrefsHelper.putBoolean(PhotoApp.instance, "guildShowed", true);
                // The builder targets vipTitle and highlights item_border, with a black mask, 5 dp
                // of highlight padding, a rounded highlight, fade-in, auto-dismiss and outside
                // touch enabled.
                GuideBuilder makeGuide = new GuideBuilder();
                fragment4.gradientTextHelper = makeGuide;
                makeGuide.setTargetView(selectedLabel);
                makeGuide.enableAutoDismiss();
                makeGuide.enableOverlayTarget();
                makeGuide.setHighlightViewId(R.id.item_border);
                makeGuide.enableOutsideTouchable();
                makeGuide.setMaskColor(R.color.black);
                makeGuide.setHighlightPadding(PrefsHelper.dpToPx(5));
                makeGuide.enableRoundedHighlight();
                makeGuide.enableFadeIn();
                GuideBuilder builder = fragment4.gradientTextHelper;
                TextColorGuideListener onSlideListener = new TextColorGuideListener(fragment4);
                // A builder that has already created its guide cannot be reused, so this throws
                // GuideBuildException instead of attaching the listener. The builder checked is
                // the one just stored in gradientTextHelper.
                if (builder.created) {
                    throw new GuideBuildException("Already created, rebuild a new one.");
                }
                builder.visibilityListener = onSlideListener;
                builder.addComponent(new GuideComponent(2));
                // The created guide is kept in curveTextHelper and shown on the fragment's host
                // activity. TextColorGuideListener is attached as the builder's
                // visibilityListener.
                fragment4.curveTextHelper = fragment4.gradientTextHelper.create();
                fragment4.curveTextHelper.show(fragment4.getActivity(), null);
                return;
            case 5:
                // Focus is requested before showSoftInput because the input method shows the
                // keyboard for the focused view. Step 5 targets the callout editor's inner
                // textView; the default step targets the outline edit text.
                fragment.calloutEditorText.textView.requestFocus();
                fragment.inputMethodManager.showSoftInput(fragment.calloutEditorText.textView, InputMethodManager.SHOW_FORCED);
                return;
            default:
                fragment.outlineEditText.requestFocus();
                fragment.inputMethodManager.showSoftInput(fragment.outlineEditText, 2);
                return;
        }
    }
}
