/*
 * Turns the text editor's result into canvas views and puts the editor screen back. reset shows
 * the hidden view and the tools bar again and restores the primary status bar color. applyTypeface
 * goes one of two ways by whether the result has callout info: a speech bubble is added or reused
 * from view, or a plain outlined text is added or reused from separator. Switching kind removes
 * the old view's frame. Both ways store the text info and typeface on the view under the
 * colorPickerView and tvTypeface tag ids.
 */
package app.sticker.client;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.editor.listeners.EditorTextCallback;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;
import com.ixleto.sticker.burhanrashid52.photoeditor.OutLineTextView;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorViewTag;
import com.ixleto.sticker.burhanrashid52.photoeditor.TextStyle;
import com.ixleto.sticker.data.CalloutInfo;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.view.CalloutTextView;

import style.TextStyleBuilder;

/**
 * The editor's text presenter (StickerClient's text role): the text editor's result becomes a new
 * text or speech bubble on the canvas, or restyles the one being edited. host is the
 * EditImageActivity, queue the view hidden while the editor is open, separator and label an edited
 * text view, view the inner text view of an edited bubble.
 */
public class TextEditorPresenter implements EditorTextCallback {

    public Object view;
    public Object host;
    public Object queue;
    public Object label;
    public Object separator;

    @Override
    public void reset() {
        ((View) this.queue).setVisibility(View.VISIBLE);
        EditImageActivity editImageActivity = (EditImageActivity) this.host;
        editImageActivity.toolsView.setVisibility(View.VISIBLE);
        int themeColorId = com.dorrelin.photoeditor.R.color.colorPrimary;
        try {
            // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for setStatusBarColor to take
            // effect. Failures are only printed, so the toolbar is still shown again.
            editImageActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            editImageActivity.getWindow().setStatusBarColor(editImageActivity.getResources().getColor(themeColorId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyTypeface(EditorTextInfo textInfo, TypefaceEntry typefaceModel) {
        CalloutInfo calloutInfo = textInfo.calloutInfo;
        PhotoEditorViewTag textTag = PhotoEditorViewTag.TEXT;
        View rootView = (View) this.view;
        EditImageActivity activity = (EditImageActivity) this.host;
        if (calloutInfo != null) {
            CalloutTextView calloutTextView = null;
            // A null view means no bubble is being edited, so a new one is built from the editor's
            // width, height and text; if a plain text was being edited (label set), its frame,
            // label's grandparent, is removed as a TEXT view, so the bubble takes its place.
            if (rootView == null) {
                PhotoEditorBuilder editorViewManager = activity.photoEditor;
                calloutTextView = editorViewManager.addCalloutText(textInfo.calloutWidth, textInfo.calloutHeight, textInfo.text);
                View labelView = (View) this.label;
                if (labelView != null) {
                    activity.photoEditor.removeView((FrameLayout) labelView.getParent().getParent(), textTag);
                }
            } else {
                // Otherwise the bubble being edited is the grandparent of its inner text view and
                // is updated in place.
                calloutTextView = (CalloutTextView) rootView.getParent().getParent();
            }
            calloutTextView.setCalloutInfo(textInfo.calloutInfo);
            calloutTextView.textView.setText(textInfo.text);
            // The text info and typeface are stored on the view itself under the two resource ids,
            // the same keys the plain-text branch uses.
            calloutTextView.setTag(R.id.colorPickerView, textInfo);
            calloutTextView.setTag(R.id.tvTypeface, typefaceModel);
        } else {
            TextStyleBuilder properties = new TextStyleBuilder();
            properties.attributes.put(TextStyle.COLOR, textInfo.textColor);
            // queue is cast without a check and made visible below, so on this branch it must be a
            // non-null View.
            View view = (View) this.queue;
            OutLineTextView outLineTextView = (OutLineTextView) this.separator;
            if (outLineTextView == null) {
                // When a bubble was being edited (view set) but the result has no callout info,
                // the bubble, view's grandparent, is removed before a plain text replaces it.
                if (rootView != null) {
                    activity.photoEditor.removeView((CalloutTextView) rootView.getParent().getParent(), textTag);
                }
                // With no existing text view, a new one is added; either way it is styled with
                // the same steps.
                outLineTextView = activity.photoEditor.addText(textInfo.text, properties, textInfo.withLine);
            }
            // A null typeface leaves the view's current typeface as it is.
            if (typefaceModel != null) {
                outLineTextView.setTypeface(typefaceModel.getTypeface());
            }
            int i = textInfo.backgroundColor;
            // mutate() gives this view its own copy of the drawable's state, so setting the color
            // does not change other views inflated from editor_text_bg.
            GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(activity, R.drawable.editor_text_bg).mutate();
            gradientDrawable.setColor(i);
            outLineTextView.setBackground(gradientDrawable);
            outLineTextView.setGravity(textInfo.gravity);
            outLineTextView.outlineColor = textInfo.outlineColor;
            outLineTextView.outlineWidth = textInfo.outlineWidth;
            outLineTextView.postInvalidate();
            outLineTextView.strokeEnabled = textInfo.withLine;
            outLineTextView.setCurve(textInfo.curve);
            ShaderEntry shaderEntry = textInfo.shader;
            // A null shader clears any shader left from an earlier style; otherwise the new one is
            // assigned and rebuilt before a redraw.
            if (shaderEntry == null) {
                outLineTextView.clearShader();
            } else {
                outLineTextView.shader = shaderEntry;
                outLineTextView.updateShader();
                outLineTextView.postInvalidate();
            }
            outLineTextView.setTextInfo(textInfo);
            outLineTextView.setTextSize(textInfo.textSize);
            // properties holds only the COLOR attribute set above when applyStyle runs.
            properties.applyStyle(outLineTextView);
            outLineTextView.setTag(R.id.colorPickerView, textInfo);
            outLineTextView.setTag(R.id.tvTypeface, typefaceModel);
            // These steps match reset and run only on the plain-text branch.
            view.setVisibility(View.VISIBLE);
            activity.toolsView.setVisibility(View.VISIBLE);
            int themeColorId = com.dorrelin.photoeditor.R.color.colorPrimary;
            try {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(activity.getResources().getColor(themeColorId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
