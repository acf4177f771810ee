/*
 * A full-screen text editor that EditImageActivity opens through showEditor, passing the
 * EditorTextInfo to edit and a reward flag as arguments. onViewCreated reads those arguments,
 * builds the typeface list once and caches it on the activity, finds and wires every view, and
 * ends with updateColorPanel, which pushes the EditorTextInfo styling onto the edit and preview
 * views. The bottom tabs change editorTextInfo.selectedIndex and selectedTextEditMode, hide the
 * keyboard and call updateOptionStatus so that one option panel is visible. The listeners share
 * and mutate editorTextInfo, which updateColorPanel reads back. Done copies the final text, size,
 * highlight and callout into editorTextInfo and passes it with the chosen typeface to
 * textPresenter; close only pops the back stack.
 */
package com.ixleto.sticker.editor;

import app.sticker.ui.TypefaceAdapter;
import app.sticker.ui.MultiModeAdapter;

import androidx.core.content.ContextCompat;

import app.editor.listeners.EditorTextTask;
import app.editor.listeners.EditorSeekBarListener;
import app.editor.listeners.BackPressRunnable;
import app.editor.listeners.EditorTextCallback;
import app.editor.listeners.ResultClickListener;
import app.editor.listeners.KeyboardLayoutListener;
import app.editor.listeners.TextStyleListener;
import app.editor.listeners.ThresholdInterpolator;
import app.editor.listeners.EditorTextWatcher;

import prefs.PrefsHelper;

import render.TextRenderer;
import render.TextRendererConfig;
import render.TextRendererRunnable;


import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import ads.util.MessageFormatter;
import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import reward.RewardListener;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.activity.BaseActivity;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.billing.VipPurchaseUtil;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;
import com.ixleto.sticker.burhanrashid52.photoeditor.OutLineEditText;
import com.ixleto.sticker.burhanrashid52.photoeditor.OutLineTextView;
import com.ixleto.sticker.data.CalloutInfo;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.view.AutoscaleEditText;
import com.ixleto.sticker.view.CalloutTextView;
import com.ixleto.sticker.view.CirclePointView;
import com.ixleto.sticker.view.ColorPickerView;
import com.ixleto.sticker.view.GradientPickerView;
import com.ixleto.sticker.view.GradientPickerAdapter;
import com.ixleto.sticker.view.VerticalSeekBar;
import com.ixleto.sticker.view.VipLinearLayout;
import com.ixleto.sticker.view.guideview.Guide;
import com.ixleto.sticker.view.guideview.GuideBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * TextEditor fragment
 */
public class EditorTextFragment extends Fragment implements View.OnClickListener {

    /**
     * Copied into editorTextInfo.withLine on Done in the plain-text branch, where it also picks
     * which save analytics events fire; starts true.
     */
    public boolean wordsWithLine = true;

    /**
     * The last tab chosen, numbered differently from selectedIndex: 1 callout, 2 colour, 3 font, 4
     * curve, 5 highlight. updateOptionStatus uses it to show that panel again once the keyboard is
     * hidden, and the tab clicks use the value 1 to take the text from the callout editor instead
     * of the plain editor.
     */
    public int selectedTextEditMode = 0;

    /**
     * Stores the EditorTextInfo and reward flag in the argument bundle and adds the fragment to
     * R.id.fragment_container on the back stack, so the back press posted by Done or close removes
     * it. The typeface is set directly on the field, not through the bundle. onViewCreated falls
     * back to list entry 3 only while the field is still null.
     */
    public static EditorTextFragment showEditor(EditImageActivity activity, EditorTextInfo editorTextInfo, TypefaceEntry typefaceEntry, boolean isVipDialogEnable) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_text_info", editorTextInfo);
        bundle.putBoolean("extra_reward", isVipDialogEnable);
        EditorTextFragment addTextFragment = new EditorTextFragment();
        addTextFragment.setArguments(bundle);
        FragmentManager sFragmentManager = activity.getSupportFragmentManager();
        try {
            FragmentTransaction sFragmentTransaction = sFragmentManager.beginTransaction();
            sFragmentTransaction.add(R.id.fragment_container, addTextFragment, "EditorTextFragment");
            sFragmentTransaction.addToBackStack(null);
            sFragmentTransaction.commit();
        } catch (Exception e) {
            // Any failure of the transaction is discarded; the fragment instance is still returned
            // and still gets its typeface.
            e.toString();
        }
        addTextFragment.typeface = typefaceEntry;
        return  addTextFragment;
    }

    /**
     * The TypefaceEntry list that is shared with the activity's pendingStickers, so every editor
     * opened in the same activity sees the same entries and indices.
     */
    public ArrayList typefaces;

    /**
     * Assigned in onViewCreated. onResume checks it for null before requesting a layout.
     */
    public View rootView;
    /**
     * The editable bubble view used in callout mode; its textView must be an AutoscaleEditText for
     * setAllText's cast to succeed.
     */
    public CalloutTextView calloutEditorText;

    /**
     * Read from the "extra_reward" argument and also set by the reward-dialog callback. While
     * true, updateOptionStatus gives the VIP row its reward look and sets bypassVipCheck, and a
     * click on layoutMoreForText returns at once.
     */
    public boolean rewardMode = false;

    /**
     * Obtained in both branches of onViewCreated. Done, close, hideKeyboardDelayed and the callout
     * tab use it to hide the soft keyboard.
     */
    public InputMethodManager inputMethodManager;

    /**
     * Read by updateOptionStatus: it darkens the keyboard button in the typing state, and while it
     * is true the panel for selectedTextEditMode is not shown again.
     */
    public boolean keyboardShown;

    /**
     * Replaced in onViewCreated by the parcelled argument; it falls back to a new instance when
     * the argument is missing.
     */
    public EditorTextInfo editorTextInfo = new EditorTextInfo();

    public boolean keyboardFlag = false;
    public boolean textChanged = false;


    /**
     * True while a speech bubble is being edited. onViewCreated sets it when the incoming info
     * carries a calloutInfo. Each tab click except the callout tab clears it, and so do
     * focusEditText and hideKeyboardDelayed whenever the preview bubble has no background id.
     */
    public boolean calloutMode = false;

    public TextView doneButton;

    /**
     * The read-only preview that stays visible while an option panel is open; it receives the same
     * colour, outline, shader, gravity and typeface as outlineEditText.
     */
    public OutLineTextView outlineTextView;

    public OutLineEditText outlineEditText;

    /**
     * The current size in the TextView default unit (sp). setTextSizeValue writes it and Done
     * copies it into editorTextInfo.
     */
    public int textSize;

    /**
     * maxCurveWidth is final and fixed at 300. navigationBarHeight stays -1 until onViewCreated
     * measures it.
     */
    public EditorTextFragment() {
        maxCurveWidth = 300;
        navigationBarHeight = -1;
    }


    /**
     * The six tab buttons. updateOptionStatus clears all of their backgrounds and darkens only the
     * active one.
     */
    public View keyboardButton;

    public View textOptionButton;

    public View textFontButton;

    public View textHighlightButton;

    public View textCurveButton;

    public View textCalloutButton;

    /**
     * The five option panels. showOptionArea hides all of them and then makes at most one visible.
     */
    public View colorLayoutArea;

    public View fontLayoutArea;

    public View highlightLayoutArea;

    public View curveLayoutArea;

    public View calloutLayoutArea;

    /**
     * Sub-tabs for the three colour targets. They map to editorTextInfo.colorTarget values 0 text,
     * 1 outline and 2 background.
     */
    public View colorPickTextButton;
    public View colorPickOutlineButton;
    public View colorPickBackgroundButton;

    /**
     * Labels of the colour sub-tabs; the selected one is drawn in white (-1) and the others in
     * lightColor.
     */
    public TextView colorPickTextLabel;
    public TextView colorPickOutlineLabel;
    public TextView colorPickBackgroundLabel;

    /**
     * Dots under the colour sub-tabs, coloured by the same rule as the labels.
     */
    public CirclePointView colorPickTextPoint;
    public CirclePointView colorPickOutlinePoint;
    public CirclePointView colorPickBackgroundPoint;

    /**
     * "New" badges. newBadge hides on the first colour-tab click, highlightNewBadge on the
     * highlight tab, and calloutNewBadge is shown until the "new_text_bubble" preference is set.
     */
    public View newBadge;
    public View calloutNewBadge;
    public View highlightNewBadge;

    /**
     * Colour pickers for text, outline and background. updateColorPanel shows only the one that
     * matches colorTarget.
     */
    public ColorPickerView colorPickerForText;
    public ColorPickerView colorPickerForOutline;
    public ColorPickerView colorPickerForBackground;

    /**
     * The "more colours" row, shown only on the text colour sub-tab. Its click opens the reward
     * dialog for users who are not VIP.
     */
    public VipLinearLayout vipLayout;

    public GradientPickerView gradientPickerView;

    public ColorPickerView colorPickerForTextHighlight;

    /**
     * The text size slider. setTextSizeValue maps between the size and its 0–100 progress.
     */
    public VerticalSeekBar verticalSeekBar;

    /**
     * Shown for the colour and font tabs and hidden for highlight, curve and callout.
     */
    public LinearLayout sizeLayout;

    public View bottomArea;

    /**
     * VIP and reward widgets. onResume switches the highlight and curve areas between their
     * unlocked and banner forms, and updateOptionStatus switches the titles in reward mode.
     */
    public TextView rewardTitle;
    public TextView vipTitle;
    public View vipFrame;
    public View specialLayout;
    public View curveLayout;
    public View curveVipLayout;
    public View vipBanner;
    public View vipNowButton;
    public View curveVipNowButton;

    /**
     * The system navigation bar height in pixels: -1 before onViewCreated, and 0 when the dimen
     * cannot be found or the lookup throws.
     */
    public int navigationBarHeight;

    public View layoutMoreForTextTwo;

    public RecyclerView typefaceRecyclerView;

    public TypefaceAdapter fontAdapter;


    public ImageView alignmentStartView;


    public ImageView alignmentCenterView;


    public ImageView alignmentEndView;

    /**
     * Its progress is editorTextInfo.curve + 100, so curve 0 shows as progress 100 and curve -100
     * as 0.
     */
    public SeekBar curveSeekBar;

    public final int maxCurveWidth;

    /**
     * Overwritten in onCreate with a resource colour; used for the unselected colour sub-tab
     * labels and dots.
     */
    public int lightColor = -1;

    /**
     * Drives demoTextView. focusEditText stops it, and the highlight tab runs it after a 200 ms
     * delay.
     */
    public TextRenderer textRenderer;

    public TextView demoTextView;


    /**
     * Grid of the bubble presets. Its adapter holds this fragment as its context, and the callout
     * tab casts that context back to apply the first preset.
     */
    public RecyclerView calloutRecyclerView;

    public MultiModeAdapter calloutAdapter;

    /**
     * The typeface in use. It is applied to both text views, saved through
     * textPresenter.applyTypeface on Done, and its name goes into the save analytics event.
     */
    public TypefaceEntry typeface;

    /**
     * Copied into editorTextInfo.highlightText on Done only when it is non-empty, so an empty
     * highlight leaves the earlier value in place.
     */
    public SpannableString highlightSpannable;

    public GuideBuilder gradientTextHelper;

    /** Counts text size bar changes (the size event is logged on the first). */
    public int editorMode;
    /** The curve event was logged. */
    public boolean unusedFlag;
    /** The highlight colour event was logged. */
    public boolean unusedFlagTwo;
    /** Keyboard layout: the covered height baseline, the last covered height, the last view bottom. */
    public int unusedInt;
    public int unusedIntTwo;
    public int unusedIntThree;
    /** Keyboard layout: the height given to bottomArea. */
    public int textSizeUnused;
    /** A whole line is highlighted. */
    public boolean mIsLineHighLight;

    /**
     * The colour tab schedules EditorTextTask mode 4 only while this is null and the guide
     * preference is unset.
     */
    public Guide curveTextHelper;

    public int highlightEditMode;

    public int currentCalloutMode;

    public int layoutWidth;

    public int layoutHeight;

    public int selectedCurveIndex;

    /**
     * Resolves the two tab colours once from the application context: darkColor marks the selected
     * tab, lightColor the unselected colour sub-tabs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        darkColor = ContextCompat.getColor(PhotoApp.instance, R.color.color_333436);
        lightColor = ContextCompat.getColor(PhotoApp.instance, R.color.color_54FFFFFF);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_text_fragment_layout, container, false);
    }


    /**
     * Resets the presenter when the fragment leaves its activity, if one was set.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        if (textPresenter != null) {
            textPresenter.reset();
        }
    }

    /**
     * Receives the finished EditorTextInfo and typeface through applyTypeface, and is reset in
     * onDetach.
     */
    public EditorTextCallback textPresenter;

    /**
     * Runs on each resume, so changes in VIP status take effect without rebuilding the view. VIP
     * users get the highlight and curve controls, and a waiting pendingTypeface is applied to
     * them; everyone else gets the upsell banners instead.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // requestLayout triggers a layout pass, which also fires the global-layout listener
        // registered on rootView.
        if (rootView !=  null) {
            rootView.requestLayout();
        }
        if (VipPurchaseUtil.isVip()) {
            specialLayout.setVisibility(View.VISIBLE);
            vipBanner.setVisibility(View.GONE);
            curveLayout.setVisibility(View.VISIBLE);
            curveVipLayout.setVisibility(View.GONE);

            if (pendingTypeface != null) {
                setSelectedTypeface(pendingTypeface);
            }
            return;
        }
        specialLayout.setVisibility(View.GONE);
        vipBanner.setVisibility(View.VISIBLE);
        curveLayout.setVisibility(View.GONE);
        curveVipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The two shape backgrounds that tintBackground alternates between. The casts require both
     * drawables to be GradientDrawable shapes.
     */
    public GradientDrawable selectedGradientBackground;

    public GradientDrawable plainGradientBackground;

    /**
     * Applied in onResume, but only while the user is VIP.
     */
    public TypefaceEntry pendingTypeface;

    /**
     * Runs after onCreateView and reads the arguments before anything else. Every later step that
     * touches editorTextInfo relies on it already being non-null.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        if (getArguments() != null) {
            this.editorTextInfo = getArguments().getParcelable("extra_text_info");
            this.rewardMode = getArguments().getBoolean("extra_reward");
        }
        if (this.editorTextInfo == null) {
            this.editorTextInfo = new EditorTextInfo();
        }

        // Always opens in the typing state (index 0), whatever index the passed-in info carried.
        this.editorTextInfo.selectedIndex = 0;

        this.rootView = rootView;

        this.rootView.setOnClickListener(new ResultClickListener(0));

        this.specialLayout = this.rootView.findViewById(R.id.cl_special);

        this.curveLayout = this.rootView.findViewById(R.id.cl_curve);

        this.curveVipLayout = this.rootView.findViewById(R.id.cl_curve_vip);

        this.vipBanner = this.rootView.findViewById(R.id.cl_vip);

        this.vipNowButton = this.rootView.findViewById(R.id.tv_vip_now);

        this.curveVipNowButton = this.rootView.findViewById(R.id.tv_curve_vip_now);

        this.vipNowButton.setOnClickListener(this);

        this.curveVipNowButton.setOnClickListener(this);

        // getIdentifier returns 0 when the system has no navigation_bar_height dimen, which leaves
        // the height at 0. Any exception, such as a null activity, also ends in 0.
        int navHeight = 0;

        Context activity = getActivity();
        try {
            Resources resources = activity.getResources();
            int navigationBarId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navigationBarId > 0) {
                navHeight = resources.getDimensionPixelSize(navigationBarId);
            }
        } catch (Exception e) {
            navHeight = 0;
        }
        this.navigationBarHeight = navHeight;


        // The listener receives this fragment and is called on every layout pass of the root view.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));




        this.selectedGradientBackground = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.editor_text_bg);

        plainGradientBackground = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.editor_text_bg2);


        // The typeface list is built only when the activity has no pendingStickers yet. Later
        // editors in the same activity reuse that list, so entry indices stay the same across
        // openings.
        ArrayList al = ((EditImageActivity)getActivity()).pendingStickers;
        if (al == null) {
            al = new ArrayList();
            ((EditImageActivity)getActivity()).pendingStickers = al;

            ArrayList tl = ((EditImageActivity)getActivity()).pendingTexts;
            if (tl == null) {
                tl = new ArrayList();

                // List order sets each TypefaceEntry index. Sans is 0, Serif 1, Monospace 2 and
                // Bold 3, so the default entry 3 is Bold in every locale, because the Arabic names
                // are inserted only after Kingdom (index 5).
                tl.add("Sans");
                tl.add("Serif");
                tl.add("Monospace");
                tl.add("Bold");
                tl.add("Comic");
                tl.add("Kingdom");
                {
                    // The language code is read a second time and trimmed of characters at or
                    // below the space code before it is compared.
                    String s = Locale.getDefault().getLanguage();
                    if (s != null) {
                        String lang = Locale.getDefault().getLanguage();
                        Intrinsics.checkNotNull(lang, "getLanguage(...)");
                        // trims whitespace from both ends of the language code
                        int length = lang.length() - 1;
                        int i = 0;
                        boolean z = false;
                        while (i <= length) {
                            boolean z2 = Intrinsics.compare(lang.charAt(!z ? i : length), 32) <= 0;
                            if (z) {
                                if (!z2) {
                                    break;
                                }
                                length--;
                            } else if (z2) {
                                i++;
                            } else {
                                z = true;
                            }
                        }
                        // For a trimmed code equal to "ar", the activity's Arabic font names go in
                        // after Kingdom, which shifts Light and every later name to higher
                        // indices.
                        if (Intrinsics.areEqual(lang.subSequence(i, length + 1).toString(), "ar")) {
                            ArrayList names = EditImageActivity.getFontNames();
                            tl.addAll(names);
                        }
                    }
                }
                tl.add("Light");
                tl.add("Plain");
                tl.add("Scribble");
                tl.add("Script");
                tl.add("Shadow");
                tl.add("Tall");
                tl.add("Wavy");

                tl.add("Asterix blink");
                tl.add("Attack Graffiti");
                tl.add("a Alloy Ink");
                tl.add("Harry P");
                tl.add("Bend one");
                tl.add("Big foot");
                tl.add("Helvetica bold");
                tl.add("Roboto bold");
                tl.add("Ryder");
                ((EditImageActivity) getActivity()).pendingTexts = tl;
            }

            tl = ((EditImageActivity)getActivity()).pendingTexts;

            // Names in this list mark typefaces that get the two-line flag on their TypefaceEntry.
            ArrayList el = ((EditImageActivity) getActivity()).pendingDrawings;
            if (el == null) {
                el = new ArrayList();
                el.add("Attack Graffiti");
                el.add("a Alloy Ink");
                el.add("Harry P");
                ((EditImageActivity) getActivity()).pendingDrawings = el;
            }

            el = ((EditImageActivity) getActivity()).pendingDrawings;

            // Builds the asset path from the name. "Bend one" becomes fonts/Bend one.otf and
            // "Sans" becomes fonts/Sans.ttf; only the two names tested here get the .otf
            // extension.
            for (int i = 0; i < tl.size(); i++) {
                String tName = (String) tl.get(i);
                String tPath;
                if ("Bend one".equalsIgnoreCase(tName) || "Gtoteskia".equalsIgnoreCase(tName)) {
                    tPath = "fonts" + File.separator + tName + ".otf";
                } else {
                    tPath = "fonts" + File.separator + tName + ".ttf";
                }
                boolean isTwoLinTypeface = el.contains(tName);
                TypefaceEntry typefaceEntry = new TypefaceEntry(i, tName, tPath, isTwoLinTypeface);
                // Entries whose names are in the activity's Arabic font list get a fixed Arabic
                // sample text instead of the default preview text.
                if (EditImageActivity.getFontNames().contains(tName)) {
                    typefaceEntry.setText("هتاف للترحيب");
                }
                al.add(typefaceEntry);
            }
            ((EditImageActivity)getActivity()).pendingStickers = al;
        }

        this.typefaces = al;
        // The fallback applies only when showEditor did not set a typeface and the list has at
        // least four entries; otherwise the field stays as it is.
        if (this.typeface == null) {
            ArrayList arrayList4 = this.typefaces;
            if (arrayList4 != null && arrayList4.size() > 3) {
                this.typeface = (TypefaceEntry) this.typefaces.get(3);
            }
        }


        this.editCursor = rootView.findViewById(R.id.add_text_edit_cursor);

        this.outlineEditText = rootView.findViewById(R.id.add_text_edit_text);

        this.outlineTextView = rootView.findViewById(R.id.add_text_text_view);


        this.calloutTextView = rootView.findViewById(R.id.add_callout_text_view);

        this.calloutEditorText = rootView.findViewById(R.id.add_callout_editortext);

        this.sizeLayout = rootView.findViewById(R.id.text_editor_size_layout);


        this.doneButton = rootView.findViewById(R.id.add_text_done_tv);

        this.bottomArea = rootView.findViewById(R.id.bottomArea);
        // The text at opening, later pushed into all four views by setAllText.
        this.initialText = this.editorTextInfo.text;

        // No calloutInfo means plain text: the editor gets the info, puts the cursor at the end,
        // takes focus and forces the soft keyboard open. With a calloutInfo, both outline views
        // are hidden and both bubble views receive the same CalloutInfo.
        if (this.editorTextInfo.calloutInfo == null) {
            this.outlineEditText.applyTextInfo(this.editorTextInfo);

            this.outlineEditText.setSelection(this.editorTextInfo.text.length());
            this.outlineEditText.requestFocus();
            this.outlineEditText.setCursorVisible(true);
            this.outlineEditText.strokeEnabled = editorTextInfo.withLine;
            this.outlineTextView.setTextInfo(editorTextInfo);
            this.outlineTextView.strokeEnabled = editorTextInfo.withLine;
            this.inputMethodManager = (InputMethodManager) PhotoApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } else {
            this.calloutMode = true;
            this.outlineEditText.setVisibility(View.GONE);
            this.outlineTextView.setVisibility(View.GONE);
            this.calloutEditorText.setVisibility(View.VISIBLE);
            this.calloutTextView.setVisibility(View.GONE);
            // Hides the blinking hint cursor; in callout mode it is never shown.
            updateHintCursor(false);
            this.calloutTextView.setCalloutInfo(this.editorTextInfo.calloutInfo);
            this.calloutEditorText.setCalloutInfo(this.editorTextInfo.calloutInfo);
            this.calloutEditorText.textView.setText(this.editorTextInfo.text);
            this.calloutEditorText.textView.requestFocus();
            this.inputMethodManager = (InputMethodManager) PhotoApp.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            this.inputMethodManager.showSoftInput(this.calloutEditorText.textView, InputMethodManager.SHOW_FORCED);
        }
        // Puts the same string into the plain editor, its preview and both bubble views, so
        // switching modes keeps the content.
        setAllText(this.initialText);
        if (this.typeface != null) {
            this.outlineEditText.setTypeface(this.typeface.getTypeface());
            this.outlineTextView.setTypeface(this.typeface.getTypeface());
        }

        this.doneButton.setOnClickListener(this);

        rootView.findViewById(R.id.add_text_close).setOnClickListener(this);


        rootView.findViewById(R.id.edit_text_area).setOnClickListener(this);

        // The hint cursor appears only when the trimmed text is empty, so text made only of spaces
        // still shows it.
        updateHintCursor(this.outlineEditText.getText().toString().trim().length() <= 0);
        this.outlineEditText.addTextChangedListener(new EditorTextWatcher(this, 0));

        this.verticalSeekBar = rootView.findViewById(R.id.vertical_seekbar);
        this.verticalSeekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 0));
        // Sets the initial size and moves the slider too. For example, size 42 gives progress (42
        // - 24) / 36 * 100 = 50.
        setTextSizeValue(this.editorTextInfo.textSize, true);

        this.keyboardButton = rootView.findViewById(R.id.keyboard);
        this.textOptionButton = rootView.findViewById(R.id.text_option);

        this.newBadge = rootView.findViewById(R.id.iv_new);
        this.calloutNewBadge = rootView.findViewById(R.id.iv_callout_new);
        this.highlightNewBadge = rootView.findViewById(R.id.iv_highlight_new);

        this.textFontButton = rootView.findViewById(R.id.text_font);

        this.textHighlightButton = rootView.findViewById(R.id.text_highlight);

        this.textCurveButton = rootView.findViewById(R.id.text_curve);

        this.textCalloutButton = rootView.findViewById(R.id.text_callout);


        this.colorLayoutArea = rootView.findViewById(R.id.layoutColorArea);

        this.fontLayoutArea = rootView.findViewById(R.id.layoutFontArea);

        this.highlightLayoutArea = rootView.findViewById(R.id.layoutHighlight);

        this.curveLayoutArea = rootView.findViewById(R.id.layoutCurve);

        this.calloutLayoutArea = rootView.findViewById(R.id.layoutCallout);


        this.colorPickTextButton = rootView.findViewById(R.id.colorPickText);
        this.colorPickOutlineButton = rootView.findViewById(R.id.colorPickOutline);
        this.colorPickBackgroundButton = rootView.findViewById(R.id.colorPickBackground);

        this.colorPickTextLabel = rootView.findViewById(R.id.colorPickTextTv);
        this.colorPickOutlineLabel = rootView.findViewById(R.id.colorPickOutlineTv);
        this.colorPickBackgroundLabel = rootView.findViewById(R.id.colorPickBackgroundTv);

        this.colorPickTextPoint = rootView.findViewById(R.id.colorPickTextPoint);
        this.colorPickOutlinePoint = rootView.findViewById(R.id.colorPickOutlinePoint);
        this.colorPickBackgroundPoint = rootView.findViewById(R.id.colorPickBackgroundPoint);

        this.colorPickerForText = rootView.findViewById(R.id.colorPickerForText);
        this.colorPickerForOutline = rootView.findViewById(R.id.colorPickerForOutline);
        this.colorPickerForBackground = rootView.findViewById(R.id.colorPickerForBackground);

        this.colorPickerForTextHighlight = rootView.findViewById(R.id.colorPickerForTextHighlight);

        this.demoTextView = rootView.findViewById(R.id.tv_demo_text);
        // Only the last assignments to the config take effect: both colours come from colorSecond
        // and the size is 20.
        TextRendererConfig config = new TextRendererConfig();

        config.startColor = -15500842;
        config.endColor = -5250572;
        config.size = 24.0f;

        config.textView = this.demoTextView;
        config.endColor = getResources().getColor(R.color.colorSecond);
        config.size = 20.0f;
        config.startColor = getResources().getColor(R.color.colorSecond);
        this.textRenderer = new TextRenderer(config);

        this.vipLayout = rootView.findViewById(R.id.layoutMoreForText);

        this.layoutMoreForTextTwo = rootView.findViewById(R.id.layoutMoreForText2);

        this.gradientPickerView = rootView.findViewById(R.id.gradientPickerView);

        this.alignmentStartView = rootView.findViewById(R.id.alignment_start);

        this.alignmentCenterView = rootView.findViewById(R.id.alignment_center);

        this.alignmentEndView = rootView.findViewById(R.id.alignment_end);

        this.vipTitle = rootView.findViewById(R.id.tv_vip_title);

        this.rewardTitle = rootView.findViewById(R.id.tv_reward_title);

        this.vipFrame = rootView.findViewById(R.id.tv_vip_frame);

        this.curveSeekBar = rootView.findViewById(R.id.sb_curve);

        this.typefaceRecyclerView = rootView.findViewById(R.id.typefaceRecyclerView);
        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 3);
        typefaceRecyclerView.setLayoutManager(layoutManager2);
        RecyclerView.ItemAnimator itemAnimator = typefaceRecyclerView.getItemAnimator();
        // Turning off change animations stops the grid from cross-fading items when
        // notifyDataSetChanged marks a new selection.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ArrayList fontEntries = this.typefaces;
        // The adapter gets its own list holding the same entries, and its selectedIndex 3 matches
        // the default typeface index.
        TypefaceAdapter adapter = new TypefaceAdapter();
        ArrayList mutableList2 = new ArrayList();
        adapter.items = mutableList2;
        adapter.selectedIndex = 3;
        mutableList2.clear();
        mutableList2.addAll(fontEntries);
        fontAdapter = adapter;

        adapter.editorFragment = this;
        this.typefaceRecyclerView.setAdapter(fontAdapter);

        this.calloutRecyclerView = rootView.findViewById(R.id.rv_callout);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        calloutRecyclerView.setLayoutManager(gridLayoutManager);
        // Nine bubble presets with ids 1 to 9. Each holds a large and a small drawable, a typeface
        // found by name through the adapter, and six integer settings.
        MultiModeAdapter adapter2 = new MultiModeAdapter(1);
        ArrayList arrayList2 = new ArrayList();
        adapter2.displayList = arrayList2;
        arrayList2.add(new CalloutInfo(1, R.drawable.bubble_big_eight, R.drawable.bubble_eight, adapter2.findTypeface("Helvetica bold"), 156, 103, 8, 14, 10, 25));
        arrayList2.add(new CalloutInfo(2, R.drawable.bubble_big_seven, R.drawable.bubble_seven, adapter2.findTypeface("Ryder"), 137, 95, 21, 18, 18, 20));
        arrayList2.add(new CalloutInfo(3, R.drawable.bubble_big_three, R.drawable.bubble_three, adapter2.findTypeface("Roboto bold"), 162, 45, 5, 5, 5, 22));
        arrayList2.add(new CalloutInfo(4, R.drawable.bubble_big_nine, R.drawable.bubble_nine, adapter2.findTypeface("Wavy"), 156, 88, 8, 12, 12, 18));
        arrayList2.add(new CalloutInfo(5, R.drawable.bubble_big_five, R.drawable.bubble_five, adapter2.findTypeface("Roboto bold"), 130, 96, 13, 22, 14, 15));
        arrayList2.add(new CalloutInfo(6, R.drawable.bubble_big_six, R.drawable.bubble_six, adapter2.findTypeface("Roboto bold"), 132, 94, 20, 25, 20, 26));
        arrayList2.add(new CalloutInfo(7, R.drawable.bubble_big_one, R.drawable.bubble_one, adapter2.findTypeface("Plain"), 124, 58, 0, 0, 0, 0));
        arrayList2.add(new CalloutInfo(8, R.drawable.bubble_big_two, R.drawable.bubble_two, adapter2.findTypeface("Big foot"), 164, 142, 3, 24, 24, 24));
        arrayList2.add(new CalloutInfo(9, R.drawable.bubble_big_four, R.drawable.bubble_four, adapter2.findTypeface("Script"), 160, 82, 10, 10, 10, 30));
        this.calloutAdapter = adapter2;
        // The callout tab reads this back as an EditorTextFragment, so it must stay this fragment.
        adapter2.context = this;
        this.calloutRecyclerView.setAdapter(calloutAdapter);

        // Preselects the pickers with the current colours before their listeners are attached, so
        // this does not feed back into editorTextInfo.
        this.colorPickerForText.selectColor(this.editorTextInfo.textColor);
        this.colorPickerForOutline.selectColor(this.editorTextInfo.outlineColor);
        this.colorPickerForBackground.selectColor(this.editorTextInfo.backgroundColor);

        // select the current shader in the gradient picker and scroll to it
        GradientPickerView picker = this.gradientPickerView;
        ShaderEntry currentShader = this.editorTextInfo.shader;
        GradientPickerAdapter shaderAdapter = picker.shaderAdapter;
        if (shaderAdapter != null) {
            int position = -1;
            ArrayList shaders = shaderAdapter.shaders;
            for (int i = 0; i < shaders.size(); i++) {
                // The match is by reference: only the very same ShaderEntry object is selected,
                // and an equal but distinct instance leaves position at -1 and skips the scroll.
                if ((ShaderEntry) shaders.get(i) == currentShader) {
                    shaderAdapter.selectedPosition = i;
                    shaderAdapter.notifyDataSetChanged();
                    position = i;
                    break;
                }
            }
            if (position >= 0 && position < picker.shaderAdapter.shaders.size()) {
                picker.layoutManager.smoothScrollToPosition(picker, picker.scrollHelper, position);
            }
        }
        // The bubble badge stays visible until the callout tab sets the "new_text_bubble"
        // preference.
        if (!PrefsHelper.getBoolean(PhotoApp.instance, "new_text_bubble")) {
            this.calloutNewBadge.setVisibility(View.VISIBLE);
        }
        // One TextStyleListener per control, told apart by mode: 0 text colour, 1 outline, 2
        // background, 3 highlight colour, 4 gradient.
        this.colorPickerForText.colorListener = new TextStyleListener(this, 0);
        this.colorPickerForOutline.colorListener = new TextStyleListener(this, 1);
        this.colorPickerForBackground.colorListener = new TextStyleListener(this, 2);
        this.colorPickerForTextHighlight.colorListener = new TextStyleListener(this, 3);
        this.gradientPickerView.pickerListener = new TextStyleListener(this, 4);
        SeekBar seekBar = this.curveSeekBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new EditorSeekBarListener(this, 1));
            // Maps the stored curve onto the slider by adding 100.
            this.curveSeekBar.setProgress(this.editorTextInfo.curve + 100);
        }
        this.keyboardButton.setOnClickListener(this);
        this.textOptionButton.setOnClickListener(this);

        this.textFontButton.setOnClickListener(this);

        this.textHighlightButton.setOnClickListener(this);

        this.textCurveButton.setOnClickListener(this);

        this.textCalloutButton.setOnClickListener(this);

        this.colorPickTextButton.setOnClickListener(this);

        this.colorPickOutlineButton.setOnClickListener(this);

        this.colorPickBackgroundButton.setOnClickListener(this);

        this.vipLayout.setOnClickListener(this);

        this.alignmentStartView.setOnClickListener(this);

        this.alignmentCenterView.setOnClickListener(this);

        this.alignmentEndView.setOnClickListener(this);
        // Runs last because it touches the pickers, labels, dots and alignment icons found above.
        updateColorPanel();
    }


    /**
     * Posts EditorTextTask mode 3 to the UI thread, so callers on other threads can use it. Once
     * the fragment is detached and getActivity() returns null, it does nothing.
     */
    public final void refreshLayout() {
        Activity sActivity = getActivity();
        if (sActivity != null) {
            sActivity.runOnUiThread(new EditorTextTask(this, 3));
        }
    }




    /**
     * Sizes both text views and, when updateProgress is true, moves the slider with progress =
     * (size - 24) / 36 * 100. Size 24 gives 0 and 60 gives 100, and 30 gives 16.67, which the cast
     * truncates to 16. A caller reacting to the slider itself can pass false so the progress is
     * not set again.
     */
    public final void setTextSizeValue(int textSize, boolean updateProgress) {
        this.textSize = textSize;
        TextView editText = this.outlineEditText;
        if (editText != null && this.outlineTextView != null) {
            float size = textSize;
            editText.setTextSize(size);
            this.outlineTextView.setTextSize(size);
        }
        VerticalSeekBar verticalSeekBar = this.verticalSeekBar;
        if (verticalSeekBar != null && updateProgress) {
            verticalSeekBar.setProgress((int) ((textSize - 24.0f) / 36.0f * 100.0f));
        }
    }

    /**
     * Hides all five panels and then shows the one given; null leaves none visible, as in the
     * typing state.
     */
    public final void showOptionArea(View areaShow) {
        this.colorLayoutArea.setVisibility(View.GONE);
        this.fontLayoutArea.setVisibility(View.GONE);
        this.highlightLayoutArea.setVisibility(View.GONE);
        this.curveLayoutArea.setVisibility(View.GONE);
        this.calloutLayoutArea.setVisibility(View.GONE);

        if (areaShow != null) {
            areaShow.setVisibility(View.VISIBLE);
        }
    }

    public int darkColor = 0;

    public View editCursor;

    public String initialText;

    /**
     * Returns to typing. A preview bubble with no background id first turns off callout mode. In
     * callout mode the bubble editor replaces the preview and EditorTextTask mode 5 is posted;
     * otherwise the plain editor becomes focusable, replaces its preview, and mode 6 is posted.
     * Both tasks run after 100 ms, and both paths reset selectedIndex to 0 and refresh the layout.
     */
    public final void focusEditText() {
        CalloutInfo calloutInfo = this.calloutTextView.calloutInfo;
        if ((calloutInfo != null && calloutInfo.getBgId() != 0 ? 1 : 0) == 0) {
            this.calloutMode = false;
        }
        if (this.calloutMode) {
            this.textRenderer.stop();
            this.editorTextInfo.selectedIndex = 0;
            this.calloutTextView.setVisibility(View.GONE);
            this.calloutEditorText.setVisibility(View.VISIBLE);
            this.outlineEditText.postDelayed(new EditorTextTask(this, 5), 100L);
            refreshLayout();
            return;
        }
        this.sizeLayout.setVisibility(View.VISIBLE);
        this.textRenderer.stop();
        this.outlineEditText.setFocusable(true);
        this.outlineEditText.setFocusableInTouchMode(true);
        this.editorTextInfo.selectedIndex = 0;
        this.outlineEditText.setVisibility(View.VISIBLE);
        this.outlineTextView.setVisibility(View.GONE);
        this.outlineEditText.postDelayed(new EditorTextTask(this, 6), 100L);
        refreshLayout();
    }

    /**
     * Clears all six tab backgrounds, then shows the state for selectedIndex. Index 0 is typing,
     * and there the keyboard button is dark only while the keyboard is up; 1 is colour, 2 font, 3
     * highlight, 4 curve and 5 callout. Indices 1 to 4 also show the preview. When the keyboard is
     * down, the panel for selectedTextEditMode is shown as well; for example mode 3 re-shows the
     * font panel, which is index 2.
     */
    public final void updateOptionStatus() {
        int selectedIndex = this.editorTextInfo.selectedIndex;
        // Logged at error level on every call, with the index and keyboard state.
        Log.e("EditorTextFragment", MessageFormatter.newBuilder(selectedIndex, "updateOptStatus selectedIndex = ", " mIsKeyboardShow = ").append(this.keyboardShown).toString());
        this.keyboardButton.setBackgroundColor(0);
        this.textOptionButton.setBackgroundColor(0);
        this.textFontButton.setBackgroundColor(0);
        this.textHighlightButton.setBackgroundColor(0);
        this.textCurveButton.setBackgroundColor(0);
        this.textCalloutButton.setBackgroundColor(0);
        if (selectedIndex == 0) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.keyboardButton.setBackgroundColor(this.keyboardShown ? this.darkColor : 0);
            showOptionArea(null);
        } else if (selectedIndex == 1) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.outlineTextView.setVisibility(View.VISIBLE);
            this.textOptionButton.setBackgroundColor(this.darkColor);
            showOptionArea(this.colorLayoutArea);
        } else if (selectedIndex == 2) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.outlineTextView.setVisibility(View.VISIBLE);
            this.textFontButton.setBackgroundColor(this.darkColor);
            showOptionArea(this.fontLayoutArea);
        } else if (selectedIndex == 3) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.outlineTextView.setVisibility(View.VISIBLE);
            this.textHighlightButton.setBackgroundColor(this.darkColor);
            showOptionArea(this.highlightLayoutArea);
        } else if (selectedIndex == 4) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.outlineTextView.setVisibility(View.VISIBLE);
            this.textCurveButton.setBackgroundColor(this.darkColor);
            showOptionArea(this.curveLayoutArea);
        } else if (selectedIndex == 5) {
            this.bottomArea.setVisibility(View.VISIBLE);
            this.textCalloutButton.setBackgroundColor(this.darkColor);
            showOptionArea(this.calloutLayoutArea);
        }


        // Gives the VIP row its reward look: bypassVipCheck is set, the reward title replaces the
        // VIP title, and the frame background is removed.
        if (rewardMode) {

            this.rewardMode = true;
            this.vipLayout.bypassVipCheck = true;
            this.vipTitle.setVisibility(View.GONE);
            this.rewardTitle.setVisibility(View.VISIBLE);
            this.vipFrame.setBackground(null);

        }

        if (!this.keyboardShown) {
            int selectedTextEditMode = this.selectedTextEditMode;
            if (selectedTextEditMode != 1) {
                if (selectedTextEditMode == 2) {
                    this.textOptionButton.setBackgroundColor(this.darkColor);
                    this.colorLayoutArea.setVisibility(View.VISIBLE);
                    return;
                } else if (selectedTextEditMode == 3) {
                    this.textFontButton.setBackgroundColor(this.darkColor);
                    this.fontLayoutArea.setVisibility(View.VISIBLE);
                    return;
                } else if (selectedTextEditMode == 4) {
                    this.textCurveButton.setBackgroundColor(this.darkColor);
                    this.curveLayoutArea.setVisibility(View.VISIBLE);
                    return;
                } else if (selectedTextEditMode == 5) {
                    this.textHighlightButton.setBackgroundColor(this.darkColor);
                    this.highlightLayoutArea.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            } else {
                this.textCalloutButton.setBackgroundColor(this.darkColor);
                this.calloutLayoutArea.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            return;
        }

    }

    /**
     * Writes the text into all four views and moves the cursor to the end in both editors. A null
     * text would fail at text.length().
     */
    public final void setAllText(String text) {
        this.calloutTextView.textView.setText(text);
        this.outlineTextView.setText(text);
        this.calloutEditorText.textView.setText(text);
        this.outlineEditText.setText(text);
        this.outlineEditText.setSelection(text.length());
        ((AutoscaleEditText) this.calloutEditorText.textView).setSelection(text.length());
    }


    /**
     * Dispatches on the view id. Each tab branch first copies the text from whichever editor the
     * previous mode used and then switches the mode. Done and close hide the keyboard first and
     * post the back press 100 ms later.
     */
    @Override
    public final void onClick(View btn) {
        FragmentActivity activityCheck = getActivity();
        int viewId = btn.getId();
        // The back press is posted before the result is built, and the result is still built in
        // this same call. A non-empty bubble text takes the callout branch; otherwise a plain
        // result is built only when the text is non-empty and a presenter is set.
        if (viewId == R.id.add_text_done_tv) {
            if (activityCheck != null) {
                this.inputMethodManager.hideSoftInputFromWindow(btn.getWindowToken(), 0);
                btn.postDelayed(new BackPressRunnable(0, activityCheck), 100L);
                String calloutText = this.calloutEditorText.getText();
                String MyEditText2 = this.outlineEditText.getText().toString();
                if (this.calloutMode && !TextUtils.isEmpty(calloutText)) {
                    EditorTextInfo textInfo = this.editorTextInfo;
                    CalloutInfo info = this.calloutEditorText.calloutInfo;
                    if (info == null) {
                        info = this.calloutTextView.calloutInfo;
                    }
                    textInfo.calloutInfo = info;

                    // A width or height of 0 means the bubble editor has not been laid out, so the
                    // preview bubble's size is used instead.
                    this.editorTextInfo.calloutWidth = this.calloutEditorText.getWidth() != 0 ? this.calloutEditorText.getWidth() : this.calloutTextView.getWidth();
                    this.editorTextInfo.calloutHeight = this.calloutEditorText.getHeight() != 0 ? this.calloutEditorText.getHeight() : this.calloutTextView.getHeight();
                    this.editorTextInfo.text = calloutText;
                    textPresenter.applyTypeface(this.editorTextInfo, this.typeface);
                } else if (!TextUtils.isEmpty(MyEditText2) && textPresenter != null) {
                    this.editorTextInfo.withLine = this.wordsWithLine;
                    this.editorTextInfo.text = MyEditText2;
                    this.editorTextInfo.textSize = this.textSize;
                    SpannableString text = this.highlightSpannable;
                    if (!TextUtils.isEmpty(text)) {
                        this.editorTextInfo.highlightText = this.highlightSpannable;
                    }

                    // Clears the callout so the presenter receives a plain-text result.
                    this.editorTextInfo.calloutInfo = null;
                    textPresenter.applyTypeface(this.editorTextInfo, this.typeface);
                    // The save events can combine. With wordsWithLine true and a non-zero
                    // background, both text_save_withbackground and text_save_wordswithline are
                    // logged; text_save_wordsonly is logged only when wordsWithLine is false and
                    // the background is 0.
                    if (!this.wordsWithLine && this.editorTextInfo.backgroundColor == 0) {
                        AdHelper.logAnalyticsEvent(null, "text_save_wordsonly");
                    }
                    if (this.editorTextInfo.backgroundColor != 0) {
                        AdHelper.logAnalyticsEvent(null, "text_save_withbackground");
                    }
                    if (this.wordsWithLine) {
                        AdHelper.logAnalyticsEvent(null, "text_save_wordswithline");
                    }
                }
                CalloutInfo savedCallout = this.editorTextInfo.calloutInfo;
                if (savedCallout != null) {
                    AdHelper.getInstance();
                    String calloutId = String.valueOf(savedCallout.getId());
                    AdHelper.logEventWithParam("text_save_click_bubble", "config", calloutId);
                }
                AdHelper.getInstance();
                // String concatenation of the colour int, typeface name and language. Text colour
                // -1 with Bold in English gives "-1Bolden".
                String typefaceName = this.editorTextInfo.textColor + this.typeface.getTypefaceName() + Locale.getDefault().getLanguage();
                AdHelper.logEventWithParam("text_save_click", "config", typefaceName);
                return;
            }
        } else if (viewId == R.id.add_text_close) {
            if (activityCheck != null) {
                this.inputMethodManager.hideSoftInputFromWindow(btn.getWindowToken(), 0);
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_back_click");
                btn.postDelayed(new BackPressRunnable(1, activityCheck), 100L);
                return;
            }
        } else {
            // Tapping the text area returns to typing; in bubble mode it also logs the enter-text
            // event.
            if (viewId == R.id.edit_text_area) {
                if (this.calloutMode) {
                    AdHelper.logAnalyticsEvent(null, "text_bubble_enter_text");
                }
                focusEditText();
                return;
            } else if (viewId == R.id.keyboard) {
                focusEditText();
                return;
            } else if (viewId == R.id.text_option) {
                setAllText(this.selectedTextEditMode == 1 ? this.calloutEditorText.getText() : this.outlineEditText.getText().toString());
                this.selectedTextEditMode = 2;
                this.calloutMode = false;
                this.sizeLayout.setVisibility(View.VISIBLE);
                if (!PrefsHelper.getBoolean(PhotoApp.instance, "newColor3")) {
                    PrefsHelper.putBoolean(PhotoApp.instance, "newColor3", true);
                    GradientPickerView.showBadge = true;
                } else {
                    GradientPickerView.showBadge = false;
                }
                this.editorTextInfo.selectedIndex = 1;
                hideKeyboardDelayed();
                updateOptionStatus();
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_colortab_click");
                this.newBadge.setVisibility(View.GONE);
                // The guide task is posted 200 ms later, and only while the guide has not been
                // shown and no curve guide exists.
                if (!PrefsHelper.isGuideShown() && (this.curveTextHelper == null)) {
                    this.vipTitle.postDelayed(new EditorTextTask(this, 4), 200L);
                    return;
                }
                return;
            } else if (viewId == R.id.text_font) {
                setAllText(this.selectedTextEditMode == 1 ? this.calloutEditorText.getText() : this.outlineEditText.getText().toString());
                this.selectedTextEditMode = 3;
                this.calloutMode = false;
                this.sizeLayout.setVisibility(View.VISIBLE);
                this.editorTextInfo.selectedIndex = 2;
                hideKeyboardDelayed();
                updateOptionStatus();
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_wordtype_click");
                return;
            } else if (viewId == R.id.text_highlight) {
                setAllText(this.selectedTextEditMode == 1 ? this.calloutEditorText.getText() : this.outlineEditText.getText().toString());
                this.selectedTextEditMode = 5;
                this.calloutMode = false;
                this.sizeLayout.setVisibility(View.GONE);
                this.editorTextInfo.selectedIndex = 3;
                hideKeyboardDelayed();
                EditorTextInfo info3 = this.editorTextInfo;
                TextView highlightRendering = this.demoTextView;

                if (info3.highlightText != null) {
                    SpannableString highlight = info3.highlightText;
                    highlightRendering.setText(highlight);

                } else {

                    highlightRendering.setText(info3.text);

                }


                highlightRendering.setTextSize(info3.textSize);

                highlightRendering.setTextColor(info3.textColor);

                // The renderer draws only after 200 ms, so the demo view has time to lay out its
                // new text.
                TextRenderer rendererDraw = this.textRenderer;
                TextRendererRunnable drawTask = new TextRendererRunnable(rendererDraw, 1);
                rendererDraw.targetView.postDelayed(drawTask, 200L);

                updateOptionStatus();
                this.highlightNewBadge.setVisibility(View.GONE);
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_highlight_click");
                // Which event is logged depends on whether onResume showed the VIP banner.
                if (this.vipBanner.getVisibility() == View.VISIBLE) {
                    AdHelper.logAnalyticsEvent(null, "text_highlight_banner_show");

                } else {
                    AdHelper.logAnalyticsEvent(null, "text_highlight_color_show");
                }
                return;
            } else if (viewId == R.id.text_curve) {
                setAllText(this.selectedTextEditMode == 1 ? this.calloutEditorText.getText() : this.outlineEditText.getText().toString());
                this.selectedTextEditMode = 4;
                this.calloutMode = false;
                this.sizeLayout.setVisibility(View.GONE);
                this.editorTextInfo.selectedIndex = 4;
                hideKeyboardDelayed();
                EditorTextInfo info4 = this.editorTextInfo;
                TextView curveRendering = this.demoTextView;

                if (info4.highlightText != null) {
                    SpannableString curveText = info4.highlightText;

                    curveRendering .setText(curveText);

                } else {
                    curveRendering .setText(info4.text);

                }
                curveRendering .setTextSize(info4.textSize);
                curveRendering .setTextColor(info4.textColor);

                updateOptionStatus();
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_curve_click");
                if (this.curveVipLayout.getVisibility() == View.VISIBLE) {
                    AdHelper.logAnalyticsEvent(null, "text_curve_banner_show");

                } else {
                    AdHelper.logAnalyticsEvent(null, "text_curve_adjust_show");

                }
                return;
            } else if (viewId == R.id.text_callout) {
                // When no bubble with a background has been chosen yet, the first preset in the
                // adapter is applied to both bubble views through the adapter's fragment
                // reference.
                CalloutInfo calloutInfo2 = this.calloutTextView .calloutInfo;
                if (calloutInfo2 == null || calloutInfo2.getBgId() == 0) {
                    MultiModeAdapter calloutAdapter = this.calloutAdapter;
                    if (((EditorTextFragment) calloutAdapter.context) != null) {
                        ArrayList calloutList = (ArrayList) calloutAdapter.displayList;
                        if (calloutList.size() > 0) {
                            CalloutInfo callout = (CalloutInfo) calloutList.get(0);
                            if (callout != null) {
                                EditorTextFragment textFragment = (EditorTextFragment) calloutAdapter.context;
                                textFragment.calloutTextView.setCalloutInfo(callout);
                                textFragment.calloutEditorText.setCalloutInfo(callout);
                            }
                        }
                    }
                }
                setAllText(this.selectedTextEditMode == 1 ? this.calloutEditorText.getText() : this.outlineEditText.getText().toString());
                this.selectedTextEditMode = 1;
                if (!PrefsHelper.getBoolean(PhotoApp.instance, "new_text_bubble")) {
                    PrefsHelper.putBoolean(PhotoApp.instance, "new_text_bubble", true);
                }
                this.sizeLayout.setVisibility(View.GONE);
                // Index 5 shows the callout panel. EditorTextTask mode 2 runs after 100 ms and the
                // keyboard is hidden at once.
                this.editorTextInfo.selectedIndex = 5;
                Handler handler = new Handler();
                handler.postDelayed(new EditorTextTask(this, 2), 100L);
                this.inputMethodManager.hideSoftInputFromWindow(this.outlineEditText.getWindowToken(), 0);
                updateOptionStatus();
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_bubble_click");
                return;
            } else if (viewId == R.id.colorPickText) {
                // Each colour-target click logs only when the target actually changes, and then
                // redraws the panel.
                if (this.editorTextInfo.colorTarget != 0) {
                    AdHelper.logAnalyticsEvent(null, "text_colortab_text_show");
                }
                this.editorTextInfo.colorTarget = 0;
                updateColorPanel();
                return;
            } else if (viewId == R.id.colorPickOutline) {
                if (this.editorTextInfo.colorTarget != 1) {
                    AdHelper.logAnalyticsEvent(null, "text_colortab_outline_show");
                }
                this.editorTextInfo.colorTarget = 1;
                updateColorPanel();
                return;
            } else if (viewId == R.id.colorPickBackground) {
                if (this.editorTextInfo.colorTarget != 2) {
                    AdHelper.logAnalyticsEvent(null, "text_colortab_backgroud_show");
                }
                this.editorTextInfo.colorTarget = 2;
                updateColorPanel();
                return;
            } else if (viewId == R.id.alignment_start) {
                // 8388611, 17 and 8388613 are Android's Gravity.START, CENTER and END. The event
                // is logged only when the alignment changes.
                if (this.editorTextInfo.gravity != 8388611) {
                    AdHelper.logAnalyticsEvent(null, "text_colortab_alignment_leftclick");
                }
                this.editorTextInfo.gravity = 8388611;
                updateColorPanel();
                return;
            } else if (viewId == R.id.alignment_center) {
                if (this.editorTextInfo.gravity != 17) {
                    AdHelper.logAnalyticsEvent(null, "text_colortab_alignment_midclick");
                }
                this.editorTextInfo.gravity = 17;
                updateColorPanel();
                return;
            } else if (viewId == R.id.alignment_end) {

                if (this.editorTextInfo.gravity != 8388613) {
                    AdHelper.logAnalyticsEvent(null, "text_colortab_alignment_rightclick");
                }
                this.editorTextInfo.gravity = 8388613;
                updateColorPanel();
                return;
            } else if (viewId == R.id.layoutMoreForText) {
                // Reward mode and VIP users do nothing here. Others, on a BaseActivity host, get
                // the reward dialog, and its callback turns on reward mode and refreshes the tabs.
                if (this.rewardMode) {

                    return;
                }
                if (!VipPurchaseUtil.isVip()) {
                    if (activityCheck instanceof BaseActivity) {
                        AdHelper.getInstance();
                        AdHelper.logAnalyticsEvent(null, "ad_unlockvip_dialog_show");
                        AdHelper.getInstance();
                        AdHelper.logAnalyticsEvent(null, "ad_unlockvip_textcolor_show");
                        BaseActivity baseActivity2 = (BaseActivity) activityCheck;
                        RewardListener rewardListener = () -> {
                            // A watched reward ad unlocks the colour options for this editor.
                            this.rewardMode = true;
                            updateOptionStatus();
                        };
                        baseActivity2.showRewardVipDialog(2, false, null, 0, rewardListener);
                        AdHelper.logAnalyticsEvent(null, "vip_colortab_textcolor_click");
                        return;
                    }
                    return;
                }
                return;
            } else if (viewId == R.id.tv_vip_now) {
                if (activityCheck instanceof BaseActivity) {
                    ((BaseActivity) activityCheck).openVipBilling();
                }
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "vip_highlight_click");
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_highlight_unlock_click");
                BillingManager.pendingSku = "vip_text_highlight";

                return;
            } else if (viewId == R.id.tv_curve_vip_now) {
                if (activityCheck instanceof BaseActivity) {
                    ((BaseActivity) activityCheck).openVipBilling();

                }
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "text_curve_unlock_click");
                AdHelper.getInstance();
                AdHelper.logAnalyticsEvent(null, "vip_curve_click");
                BillingManager.pendingSku = "vip_text_curve";
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Pushes colours, outline, background, shader and gravity from editorTextInfo onto both text
     * views, then redraws the sub-tab state for colorTarget and the alignment icons. It ends with
     * refreshLayout, so it can be called after any style change.
     */
    public final void updateColorPanel() {
        int selectedTab = this.editorTextInfo.colorTarget;
        int selectedAlignment = this.editorTextInfo.gravity;
        this.outlineEditText.setTextColor(this.editorTextInfo.textColor);
        this.editCursor.setBackgroundColor(getResources().getColor(R.color.colorSecond));
        this.outlineEditText.outlineColor = this.editorTextInfo.outlineColor;
        this.outlineEditText.postInvalidate();
        this.outlineEditText.outlineEnabled = this.editorTextInfo.outlineEnabled;
        this.outlineEditText.postInvalidate();
        tintBackground(this.editorTextInfo.backgroundColor, this.outlineEditText);


        this.outlineTextView.setTextColor(this.editorTextInfo.textColor);
        this.outlineTextView.outlineColor = this.editorTextInfo.outlineColor;
        this.outlineTextView.outlineEnabled = this.editorTextInfo.outlineEnabled;
        this.outlineTextView.postInvalidate();
        tintBackground(this.editorTextInfo.backgroundColor, this.outlineTextView);

        // The selected sub-tab label and dot are white (-1); all others use lightColor.
        this.colorPickTextLabel.setTextColor(selectedTab == 0 ? -1 : this.lightColor);
        CirclePointView pointView = this.colorPickTextPoint;
        int newColor = -1;
        if (selectedTab != 0) {
            newColor = this.lightColor;
        }
        // The dot is redrawn only when its colour changes.
        if (pointView.paint.getColor() != newColor) {
            pointView.paint.setColor(newColor);
            pointView.invalidate();
        }
        this.colorPickerForText.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
        this.colorPickOutlineLabel.setTextColor(selectedTab == 1 ? -1 : this.lightColor);
        CirclePointView pointView2 = this.colorPickOutlinePoint;
        int pointColor;
        if (selectedTab == 1) {
            pointColor = -1;
        } else {
            pointColor = this.lightColor;
        }

        if (pointView2.paint.getColor() != pointColor) {
            pointView2.paint.setColor(pointColor);
            pointView2.invalidate();
        }
        this.colorPickerForOutline.setVisibility(selectedTab == 1 ? View.VISIBLE : View.GONE);
        TextView textViewColor3 = this.colorPickBackgroundLabel;
        int backColor = -1;
        if (selectedTab != 2) {
            backColor = this.lightColor;
        }
        textViewColor3.setTextColor(backColor);
        CirclePointView pointView3 = this.colorPickBackgroundPoint;
        int newColor2 = -1;
        if (selectedTab != 2) {
            newColor2 = this.lightColor;
        }
        if (pointView3.paint.getColor() != newColor2) {
            pointView3.paint.setColor(newColor2);
            pointView3.invalidate();
        }
        this.colorPickerForBackground.setVisibility(selectedTab == 2 ? View.VISIBLE : View.GONE);
        // The more-colours rows appear only on the text colour sub-tab.
        this.vipLayout.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
        this.layoutMoreForTextTwo.setVisibility(selectedTab == 0 ? View.VISIBLE : View.GONE);
        this.outlineEditText.setGravity(selectedAlignment);
        this.outlineTextView.setGravity(selectedAlignment);
        this.alignmentStartView.setImageResource(selectedAlignment == 8388611 ? R.drawable.alignment_start_checked : R.drawable.alignment_start);
        this.alignmentCenterView.setImageResource(selectedAlignment == 17 ? R.drawable.alignment_center_checked : R.drawable.alignment_center);
        this.alignmentEndView.setImageResource(selectedAlignment == 8388613 ? R.drawable.alignment_end_checked : R.drawable.alignment_end);
        String colorText = this.editorTextInfo.text;
        // A null text falls back to "", so the later setSelection moves the cursor to 0.
        if (colorText == null) {
            colorText = "";
        }
        this.outlineEditText.applyTextInfo(this.editorTextInfo);
        // With no shader, both views drop their shader and the gradient picker clears its
        // selection. With a shader, the solid text colour is deselected and the shader goes to
        // both views.
        if (this.editorTextInfo.shader == null) {
            OutLineEditText outlineEditText1 = this.outlineEditText;
            outlineEditText1.shader = null;
            outlineEditText1.getPaint().setShader(null);
            outlineEditText1.invalidate();
            this.outlineTextView.clearShader();
            this.gradientPickerView.resetSelection();
        } else {
            this.colorPickerForText.selectColor(null);
            OutLineTextView outlineTextView1 = this.outlineTextView;
            outlineTextView1.shader = this.editorTextInfo.shader;
            outlineTextView1.updateShader();
            outlineTextView1.postInvalidate();
            this.outlineEditText.shader = this.editorTextInfo.shader;
        }
        // In callout mode the plain editor keeps its text and cursor untouched.
        if (!this.calloutMode) {
            OutLineEditText newEdit = this.outlineEditText;
            newEdit.applyTextInfo(this.editorTextInfo);
            newEdit.setSelection(colorText.length());
            newEdit.setCursorVisible(true);
        }
        ViewGroup.LayoutParams layoutParams = this.outlineEditText.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            // Multi-line text is always centred in the frame (17). A single line with any other
            // alignment also gets vertical centring (16), so START 8388611 becomes 8388627, while
            // CENTER stays 17. requestLayout runs only when the gravity actually changes.
            int selectedAlignment2 = this.outlineEditText.getLineCount() > 1 ? 17 : selectedAlignment != 17 ? selectedAlignment | 16 : selectedAlignment;
            FrameLayout.LayoutParams newGravity = (FrameLayout.LayoutParams) layoutParams;
            if (newGravity.gravity != selectedAlignment2) {
                newGravity.gravity = selectedAlignment2;
                OutLineEditText bottomAreaText = this.outlineEditText;
                bottomAreaText.requestLayout();
            }
        }
        ViewGroup.LayoutParams layoutParams2 = this.outlineTextView.getLayoutParams();
        if (layoutParams2 instanceof FrameLayout.LayoutParams) {
            int calloutBack = this.outlineTextView.getLineCount() > 1 ? 17 : selectedAlignment != 17 ? selectedAlignment | 16 : selectedAlignment;
            FrameLayout.LayoutParams newGravity2 = (FrameLayout.LayoutParams) layoutParams2;
            if (newGravity2.gravity != calloutBack) {
                newGravity2.gravity = calloutBack;
                OutLineTextView currentEdit = this.outlineTextView;
                currentEdit.requestLayout();
            }
        }
        refreshLayout();
    }

    /**
     * Alternates between the two background drawables so the new color is applied to a fresh instance.
     */
    public final void tintBackground(int color, View viewObj) {
        Drawable background = viewObj.getBackground();
        GradientDrawable updatedBg = this.selectedGradientBackground;
        // Both outline views go through this in turn. The first call finds neither drawable and
        // sets the selected one. On the next call a view holding the selected drawable switches to
        // the plain one, recoloured, and the reverse.
        if (background == updatedBg) {
            this.plainGradientBackground.setColor(color);
            viewObj.setBackground(this.plainGradientBackground);
        } else if (background == this.plainGradientBackground) {
            updatedBg.setColor(color);
            viewObj.setBackground(this.selectedGradientBackground);
        } else {
            updatedBg.setColor(color);
            viewObj.setBackground(this.selectedGradientBackground);
        }
    }


    /**
     * The bubble preview. The background id of its calloutInfo decides whether callout mode
     * survives focusEditText and hideKeyboardDelayed.
     */
    public CalloutTextView calloutTextView;

    /**
     * Clears callout mode when the preview has no bubble background. It then posts EditorTextTask
     * mode 0 (callout) or 1 (plain) after 100 ms and hides the keyboard at once.
     */
    public final void hideKeyboardDelayed() {
        CalloutInfo calloutInfo = this.calloutTextView.calloutInfo;
        if ((calloutInfo != null && calloutInfo.getBgId() != 0 ? 1 : 0) == 0) {
            this.calloutMode = false;
        }
        if (this.calloutMode) {
            new Handler().postDelayed(new EditorTextTask(this, 0), 100L);
        } else {
            new Handler().postDelayed(new EditorTextTask(this, 1), 100L);
        }
        this.inputMethodManager.hideSoftInputFromWindow(this.outlineEditText.getWindowToken(), 0);
    }

    /**
     * Applies the typeface to both views and marks its entry in the grid by the entry's own index,
     * which is its position in the shared list.
     */
    public final void setSelectedTypeface(TypefaceEntry fontInfo) {
        this.typeface = fontInfo;
        this.outlineEditText.setTypeface(fontInfo.getTypeface());
        this.outlineTextView.setTypeface(fontInfo.getTypeface());
        TypefaceAdapter adapter2 = this.fontAdapter;
        adapter2.selectedIndex = fontInfo.getIndex();
        adapter2.notifyDataSetChanged();

    }

    /**
     * Shows the blinking hint only for empty text outside callout mode; otherwise it hides the
     * hint and clears its animation. Returns early if the hint view has not been found yet.
     */
    public final void updateHintCursor(boolean isEmpty) {
        if (this.editCursor == null) {
            return;
        }
        if (!isEmpty || this.calloutMode) {
            this.editCursor.setVisibility(View.GONE);
            this.editCursor.clearAnimation();
            return;
        }
        this.editCursor.setVisibility(View.VISIBLE);
        View cursor = this.editCursor;
        // Fades the hint from fully transparent to opaque, shaped by ThresholdInterpolator.
        AlphaAnimation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setInterpolator(new ThresholdInterpolator());
        animation2.setDuration(2500L);
        // The fade from transparent to opaque restarts every 2500 ms.
        animation2.setRepeatCount(Animation.INFINITE);
        animation2.setRepeatMode(AlphaAnimation.RESTART);
        cursor.setAnimation(animation2);
        animation2.start();
    }

}
