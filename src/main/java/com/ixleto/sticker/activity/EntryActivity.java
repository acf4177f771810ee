package com.ixleto.sticker.activity;

import android.os.Bundle;
import android.view.View;

import com.dorrelin.photoeditor.R;

/**
 * Loading screen (activity_entry): loads every pack in the background (ActivityAsyncTask mode 1),
 * then hands the list to MainActivity.
 */
public class EntryActivity extends BaseActivity {
    public View progressView;
    public ActivityAsyncTask loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        progressView = findViewById(R.id.entry_activity_progress);
        loadTask = new ActivityAsyncTask(this);
        loadTask.execute(new Void[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }
}
