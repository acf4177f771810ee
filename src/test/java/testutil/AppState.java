package testutil;

import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;
import app.util.AppUtils;
import app.util.BitmapCompressorConfig;

import com.ixleto.sticker.data.StickerPackManager;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Each test starts from a clean app: the background jobs run inline, shared storage is empty and
 * the process-wide pack store is opened anew on this test's database.
 */
public class AppState {

    public static void reset() throws Exception {
        BitmapCompressorConfig inline = new BitmapCompressorConfig() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        };
        AppUtils.Companion.setPrimaryConfig(inline);
        AppUtils.Companion.setSecondaryConfig(inline);
        StickerStorage.deleteDir(new File(StickerStorage.getRootPath()));
        Field manager = StickerPackManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        StickerPackManager.init(ApplicationProvider.getApplicationContext());
    }
}
