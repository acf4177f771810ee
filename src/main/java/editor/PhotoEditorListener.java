package editor;

import com.ixleto.sticker.data.StickerPackBackupRestore;

/**
 * The pack backup's background jobs: 1 writes the backup, 2 moves the old backup folder in,
 * 3 restores the backup.
 */
public class PhotoEditorListener implements Runnable {
    private final int kind;

    public PhotoEditorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                StickerPackBackupRestore.runBackUp();
                break;
            case 2:
                StickerPackBackupRestore.runTransfer();
                break;
            default:
                StickerPackBackupRestore.runRestore();
                break;
        }
    }
}
