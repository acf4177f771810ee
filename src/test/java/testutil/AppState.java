package testutil;

import androidx.test.core.app.ApplicationProvider;

import app.bridge.StickerStorage;
import app.util.AppUtils;
import app.util.BitmapCompressorConfig;

import com.ixleto.sticker.data.StickerPackManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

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

            @Override
            public Future<?> submit(Runnable task) {
                FutureTask<?> future = new FutureTask<>(task, null);
                future.run();
                return future;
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
