package app.editor.tasks;

import android.widget.Toast;

import app.sticker.ui.MultiModeAdapter;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.decoration.DecorationPack;

import java.util.HashMap;

/**
 * A minute after a decoration pack download started: a pack still downloading counts as failed,
 * so its row shows the get button again.
 */
public final class PackDownloadTimeout implements Runnable {
    public final MultiModeAdapter adapter;
    /** The files already downloaded (filled by DecorationPackManager as they arrive). */
    public final HashMap<String, String> downloadedFiles;
    public final DecorationPack pack;
    public final int position;

    public PackDownloadTimeout(MultiModeAdapter adapter, HashMap<String, String> downloadedFiles, DecorationPack pack, int position) {
        this.adapter = adapter;
        this.downloadedFiles = downloadedFiles;
        this.pack = pack;
        this.position = position;
    }

    @Override
    public void run() {
        if (!pack.isDownloading() || pack.isDownloaded()) {
            return;
        }
        pack.setDownloading(false);
        adapter.notifyItemChanged(position);
        Toast.makeText(PhotoApp.instance, R.string.download_failure, Toast.LENGTH_SHORT).show();
    }
}
