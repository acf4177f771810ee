/*
 * Receives download callbacks from DecorationPackManager and mirrors them onto the matching
 * DecorationPack in the fragment's pagerAdapter list, then refreshes the adapter and logs. When
 * pagerAdapter is null, only the final log line runs.
 */
package app.editor.listeners;

import android.widget.Toast;

import com.dorrelin.photoeditor.R;
import com.ixleto.sticker.PhotoApp;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;
import com.ixleto.sticker.editor.StickerBSFragment;

import app.sticker.ui.MultiModeAdapter;

import java.util.ArrayList;

public final class PackDownloadListener implements DecorationPackManager.DePackDownloadListener {

    public final StickerBSFragment fragment;

    public PackDownloadListener( StickerBSFragment oFragment){
        fragment = oFragment;
    }



    @Override
    public final void onDownloadFinish(String packName, boolean success) {
        MultiModeAdapter adapter = fragment.pagerAdapter;
        if (adapter != null) {
            // displayList must be an ArrayList; any other list type throws ClassCastException
            // here.
            ArrayList<DecorationPack> linkList = (ArrayList<DecorationPack>) adapter.displayList;
            DecorationPack groupToFind = new DecorationPack(packName);
            // indexOf finds the first element equal to a new DecorationPack built from packName,
            // so the lookup depends on DecorationPack.equals; -1 skips the update but still logs.
            int indexOf = linkList.indexOf(groupToFind);
            if (indexOf != -1) {

                DecorationPack pack = linkList.get(indexOf);
                // Downloading is cleared on every finish; only success sets downloaded, while
                // failure shows a toast and leaves the downloaded flag unchanged.
                pack.setDownloading(false);
                if (success) {
                    pack.setDownloaded(true);
                }
                else {
                    Toast.makeText(PhotoApp.instance, R.string.download_failure, Toast.LENGTH_SHORT).show();
                }
                // The whole list is rebound here, whereas onProgress refreshes only the changed
                // row.
                adapter.notifyDataSetChanged();
            }
            DecorationPackManager.log("fragment notifyDownloadFinish indexOf = " + indexOf + " ;success = "
                    + success);
        }

        DecorationPackManager.log("fragment onDownloadFinish packName = " + packName
                + " ;success = " + success);

    }

    @Override
    public final void onProgress(String packName, int progress) {
        MultiModeAdapter adapter = fragment.pagerAdapter;
        if (adapter != null) {
            ArrayList<DecorationPack> linkList = (ArrayList<DecorationPack>) adapter.displayList;
            DecorationPack groupToFind = new DecorationPack(packName);
            int indexOf = linkList.indexOf(groupToFind);
            if (indexOf != -1) {
                DecorationPack pack = linkList.get(indexOf);
                pack.setProgress(progress);
                // Only the matching row is rebound; progress 40 for a pack at index 2 refreshes
                // item 2 alone.
                adapter.notifyItemChanged(indexOf);
            }
            DecorationPackManager.log("fragment notifyDownloadProgress indexOf = " + indexOf + " ;progress = " + progress);
        }
        DecorationPackManager.log("fragment onDownloadFinish packName = " + packName
                + " ;progress = " + progress);
    }
}
