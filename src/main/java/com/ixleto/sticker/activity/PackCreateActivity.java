/*
 * Collects a name and an author for a new sticker pack. onCreate reads the image path, head image
 * path and border settings from the intent and checks whether any pack exists yet. That first-pack
 * flag goes to the confirm listener and the name watcher, which carry out the creation and the
 * input feedback. The name hint depends on it too: a fixed prompt for the first pack, otherwise an
 * auto-name followed by the current pack count.
 */
package com.ixleto.sticker.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import app.editor.listeners.EditorTextWatcher;

import ads.util.AdHelper;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.StickerPackManager;

import java.util.Locale;

public class PackCreateActivity extends BaseActivity{

    public EditText nameInput;
    public EditText authInput;

    public TextView nameLabel;
    public TextView authLabel;

    public TextView nameSize;
    public TextView authSize;

    public View confirmButton;
    public InputMethodManager inputMethodManager;
    public String imagePath;
    public String imageHeadPath;
    public boolean hasBorder;
    public int borderColor;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pack_create);

        StickerPackManager packManager = StickerPackManager.getInstance();
        int packSize = packManager.size();
        // A packSize of zero or less means no pack exists yet, so this would be the first pack.
        boolean firstCreatePack = packSize <= 0;

        Toolbar toolbar = findViewById(R.id.pack_create_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);//系统返回键
            actionBar.setTitle(R.string.pack_create_title);
        }

        int activeColor = ContextCompat.getColor(getApplicationContext(), R.color.color_61000000);
        final PackCreateActivity activity = this;
        inputMethodManager = (InputMethodManager) PhotoApp.instance.getSystemService(INPUT_METHOD_SERVICE);

        imagePath = getIntent().getStringExtra("extra_image_path");
        imageHeadPath = getIntent().getStringExtra("extra_image_head_path");
        hasBorder = getIntent().getBooleanExtra("extra_has_border", false);
        // hasBorder falls back to false and borderColor to 0 when their extras are absent.
        borderColor = getIntent().getIntExtra("extra_has_border_color", 0);

        nameInput = findViewById(R.id.pack_create_name_input);
        authInput = findViewById(R.id.pack_create_auth_input);
        nameLabel = findViewById(R.id.pack_create_name_label);
        authLabel = findViewById(R.id.pack_create_auth_label);
        nameSize = findViewById(R.id.pack_create_name_size);
        authSize = findViewById(R.id.pack_create_auth_size);
        confirmButton = findViewById(R.id.pack_create_confirm);

        if (firstCreatePack) {
            nameInput.setHint(R.string.pack_create_name_hint);
        } else {
            // The hint adds the size of getAllStickerPack(): for example, 3 existing packs give
            // the auto-name string followed by " 3".
            nameInput.setHint(getString(R.string.pack_auto_create_pack) + " "
                    + packManager.getAllStickerPack().size());
        }
        // Focus starts in the name field so the user can type there at once.
        nameInput.requestFocus();

        confirmButton.setBackgroundResource(R.drawable.pack_create_confirm_bg);
        // The app name is shown as the author hint while the author field is empty.
        authInput.setHint(R.string.app_name);
        confirmButton.setOnClickListener(new PackCreateConfirmListener(activity, firstCreatePack));

        // Both counters start at 0 against a 30-character cap, and the text watchers update them
        // as the user types.
        nameSize.setText(String.format(Locale.getDefault(), "%d / 30", 0));
        authSize.setText(String.format(Locale.getDefault(), "%d / 30", 0));

        // The name watcher gets the colour resolved above and the first-pack flag. The author
        // field uses the shared editor watcher in mode 2.
        nameInput.addTextChangedListener(new PackNameWatcher(activity, activeColor, firstCreatePack));
        authInput.addTextChangedListener(new EditorTextWatcher(activity, 2));

        AdHelper.getInstance().logAnalyticsEvent(null, "createpack_page_show");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar up button acts like system back, and the item is still passed on to the
            // superclass handler afterwards.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
