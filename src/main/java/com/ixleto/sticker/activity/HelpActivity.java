package com.ixleto.sticker.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.sticker.ui.MultiActionClickListener;

import com.dorrelin.photoeditor.R;

/**
 * How to use the app: make a sticker, add the pack to WhatsApp, use it there.
 */
public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new MultiActionClickListener(this, 14));
    }
}
