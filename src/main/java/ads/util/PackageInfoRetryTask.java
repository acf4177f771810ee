/*
 * Runnable that fetches a pd signal result for the host app through a StickerClient and completes
 * a SettableFuture with it. Kind 0 only re-posts a kind-1 copy on the owner's c executor; kind 1
 * reads the package info, builds a client and waits for a queued result. A result is accepted
 * unless u() holds and q() equals 32768. Such a result, or any Throwable, counts as a miss. Misses
 * schedule a kind-0 task through owner.g until attempts reaches 3, after which the future is set
 * to null.
 */
package ads.util;

import ads_mobile_sdk.pd;
import ads_mobile_sdk.wt0;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.sticker.client.StickerClient;
import app.sticker.factory.StickerClientFactory;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PackageInfoRetryTask implements Runnable {
    /**
     * 0 means hop onto the executor; any other value runs the fetch in place on the current
     * thread.
     */
    public final int kind;
    public final wt0 owner;
    public final SettableFuture result;
    /**
     * Attempt number carried into each retry; no further retry is scheduled once it is 3 or more.
     */
    public final int attempts;
    /**
     * Base for the next wait, which is doubled except when moving to attempt 2.
     */
    public final long delayMillis;

    public PackageInfoRetryTask(wt0 owner, SettableFuture result, int attempts, long delayMillis, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.result = result;
        this.attempts = attempts;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                scheduleOnExecutor();
                return;
            default:
                fetchSignals();
                return;
        }
    }

    private final void scheduleOnExecutor() {
        wt0 owner = this.owner;
        owner.getClass();
        // The copy keeps result, attempts and delay but switches kind to 1, so the executor thread
        // performs the fetch.
        PackageInfoRetryTask task = new PackageInfoRetryTask(owner, this.result, this.attempts, this.delayMillis, 1);
        owner.c.execute(task);
    }

    private final void fetchSignals() {
        SettableFuture settableFuture = this.result;
        wt0 owner = this.owner;
        Context context = owner.a;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            StickerClientFactory factory = owner.f;
            String packageName = context.getPackageName();
            String version = Integer.toString(packageInfo.versionCode);
            factory.getClass();
            StickerClient client = new StickerClient(context, packageName, version);
            pd signals = null;
            try {
                // poll returns null after 5000 ms with nothing queued; an interrupt is caught and
                // also leaves signals null.
                signals = (pd) ((LinkedBlockingQueue) client.resultQueue).poll(5000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
            // No answer in time: fall back to a result carrying the 32768 marker, which triggers a retry.
            if (signals == null) {
                SignalResultBuilder builder = pd.w();
                builder.setStatus(32768L);
                signals = (pd) builder.build();
            }
            if (!signals.u() || signals.q() != 32768L) {
                settableFuture.set(signals);
                return;
            }
        } catch (Throwable ignored) {
        }
        // Reached after a miss or any Throwable, such as the package lookup or the client
        // constructor failing.
        int i = this.attempts;
        // Up to three attempts, first retry after 100 ms, then doubling the delay.
        if (i < 3) {
            int nextAttempt = i + 1;
            long delay = this.delayMillis;
            // Trace from attempts 1: attempt 2 waits 100 ms, attempt 3 waits 200 ms, then attempts
            // is 3 and retries stop. Starting at attempts 0 with delay 50 gives attempt 1 after
            // 100 ms.
            long nextDelay = nextAttempt == 2 ? 100L : delay * 2;
            PackageInfoRetryTask task = new PackageInfoRetryTask(owner, settableFuture, nextAttempt, nextDelay, 0);
            // A delay of zero or less, for example attempts 0 with delay 0, runs the kind-0 task
            // at once, and that task still hands the fetch to the executor.
            if (nextDelay <= 0) {
                task.run();
                return;
            } else {
                owner.g.a(task, nextDelay);
                return;
            }
        }
        // With no attempts left the future completes with null rather than with an exception, so
        // callers must handle a null result.
        settableFuture.set(null);
    }
}
