/*
 * Shows VIP details with a back control and a title that includes the app name, drawn under a
 * transparent status bar.
 */
package com.ixleto.sticker.activity;

import app.sticker.ui.MultiActionClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrelin.photoeditor.R;

public class VipDetailActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail);


        // Any failure while colouring the status bar is only printed. The white colour set here is
        // replaced by transparent a few steps later.
        int colorResourceId = R.color.white;
        try {
            Window statusBarWindow = getWindow();
            statusBarWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            statusBarWindow.setStatusBarColor(getResources().getColor(colorResourceId));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The layout flags let the content draw behind the status bar, which is then made
        // transparent.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // Code 17 selects which action the shared MultiActionClickListener runs for the back
        // control.
        findViewById(R.id.detail_back).setOnClickListener(new MultiActionClickListener(this, 17));

        ((TextView) findViewById(R.id.detail_title)).setText(getResources().getString(R.string.vip_detail_title, getString(R.string.app_name)));

    }
}
