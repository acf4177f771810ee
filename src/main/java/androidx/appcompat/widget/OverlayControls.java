package androidx.appcompat.widget;

import android.view.MotionEvent;
import android.view.View;

import app.sticker.client.TextEditorPresenter;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorBuilder;
import com.ixleto.sticker.burhanrashid52.photoeditor.PhotoEditorViewTag;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.editor.EditorTextFragment;
import com.ixleto.sticker.view.CalloutTextView;

/**
 * App code (not AppCompat's): the controls of one overlay on the editor canvas. A tap shows the
 * overlay's frame with its close, edit and drag buttons; the edit button reopens the text editor
 * for a text or speech bubble and mirrors an emoji or image; dragging the drag button scales and
 * rotates the overlay around its centre. Type 2 is an image, 3 a text, 0 an emoji or a bubble.
 */
public final class OverlayControls implements View.OnTouchListener {
    public final PhotoEditorBuilder editor;
    public final View rootView;
    public final View contentView;
    public final View frameView;
    public final View closeButton;
    public final View editButton;
    public final View dragButton;
    public final int type;

    private float centerX;
    private float centerY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    public OverlayControls(PhotoEditorBuilder editor, View rootView, View contentView, View frameView, View closeButton, View editButton, View dragButton) {
        this(editor, rootView, contentView, frameView, closeButton, editButton, dragButton, 0);
    }

    public OverlayControls(PhotoEditorBuilder editor, View rootView, View contentView, View frameView, View closeButton, View editButton, View dragButton, int type) {
        this.editor = editor;
        this.rootView = rootView;
        this.contentView = contentView;
        this.frameView = frameView;
        this.closeButton = closeButton;
        this.editButton = editButton;
        this.dragButton = dragButton;
        this.type = type;
        if (editButton != null) {
            editButton.setOnClickListener(v -> edit());
        }
        if (dragButton != null) {
            dragButton.setOnTouchListener(this);
        }
        // A bubble is not made by createView, so its close button is wired here.
        if (rootView instanceof CalloutTextView && closeButton != null) {
            closeButton.setOnClickListener(v -> editor.removeView(rootView, PhotoEditorViewTag.CALLOUT));
        }
    }

    /** A tap on the overlay: only this overlay shows its frame and buttons. */
    public void onClick() {
        editor.hideBorders();
        if (frameView != null) {
            frameView.setBackgroundResource(R.drawable.rounded_border_tv);
        }
        for (View button : new View[]{closeButton, editButton, dragButton}) {
            if (button != null) {
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    public void edit() {
        boolean callout = rootView instanceof CalloutTextView;
        if (type != 3 && !callout) {
            // Emoji and image: mirror the content.
            contentView.setScaleX(-contentView.getScaleX());
            return;
        }
        EditImageActivity activity = editor.activity;
        View tagged = callout ? rootView : contentView;
        EditorTextInfo info = (EditorTextInfo) tagged.getTag(R.id.colorPickerView);
        TypefaceEntry typeface = (TypefaceEntry) tagged.getTag(R.id.tvTypeface);
        EditorTextFragment fragment = EditorTextFragment.showEditor(activity, info, typeface, activity.isStartedFlag);
        // The presenter restyles this overlay (or swaps text and bubble) and shows it again.
        TextEditorPresenter presenter = new TextEditorPresenter();
        presenter.host = activity;
        presenter.queue = rootView;
        if (callout) {
            presenter.view = contentView;
        } else {
            presenter.separator = contentView;
            presenter.label = contentView;
        }
        fragment.textPresenter = presenter;
        rootView.setVisibility(View.INVISIBLE);
    }

    /** The drag button: its distance and angle to the overlay's centre give scale and rotation. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int[] parent = new int[2];
                ((View) rootView.getParent()).getLocationOnScreen(parent);
                centerX = parent[0] + rootView.getLeft() + rootView.getTranslationX() + rootView.getWidth() / 2f;
                centerY = parent[1] + rootView.getTop() + rootView.getTranslationY() + rootView.getHeight() / 2f;
                startDistance = (float) Math.hypot(x - centerX, y - centerY);
                startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                startScale = Math.abs(rootView.getScaleX());
                startRotation = rootView.getRotation();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDistance > 0) {
                    float scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                    scale = Math.max(0.2f, Math.min(10.0f, scale));
                    rootView.setScaleX(Math.signum(rootView.getScaleX()) * scale);
                    rootView.setScaleY(scale);
                    float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    rootView.setRotation(startRotation + angle - startAngle);
                }
                return true;
            default:
                return true;
        }
    }
}
