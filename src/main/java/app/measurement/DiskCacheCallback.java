/*
 * Serves three separate roles through the same five untyped fields, so an instance must be used
 * for one role only, since each role casts the fields differently. As a signal callback, state
 * holds an AtomicBoolean that lets only the first of onSuccess or onFailure fill the result in
 * batch, stamp its elapsed time from the start mark in totalBytes and resume the continuation. As
 * a disk cache, cache maps keys to disk names, state holds an LruFileCache opened lazily from the
 * directory in continuation with totalBytes as its size, and batch holds per-key locks. Built with
 * a zzkz, it batches events: batch and continuation collect events and their ids in step while
 * totalBytes sums their sizes.
 */
package app.measurement;

import ads_mobile_sdk.dy2;

import android.os.SystemClock;
import android.util.Log;

import ads.util.Clock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfs;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzkz;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DiskCacheCallback implements SignalCallbacks,app.cache.CacheCallback {
    public Object cache;
    public Object state;
    public Object continuation;
    public Object batch;
    public long totalBytes;
    /**
     * Leaves every field null; the caller must fill the fields for one role before use.
     */
    public DiskCacheCallback(){}

    public DiskCacheCallback(zzkz service) {
        this.state = service;
    }

    public void completeSignals(String error) {
        // getAndSet returns the old value, so only the first completion fills the result and
        // resumes the continuation; any later success or failure returns here.
        if (((AtomicBoolean) this.state).getAndSet(true)) {
            return;
        }
        dy2 result = (dy2) this.batch;
        // Status 2 marks failure and 0 success; only success sets d to the signals and only
        // failure sets e to the error text.
        result.f= 2;
        int timeUnit = app.duration.DurationMath.MARKER;
        ((Clock) this.cache).getClass();
        // g is the time since the start mark kept in totalBytes, taken from elapsedRealtime
        // converted as milliseconds.
        result.g = app.duration.DurationMath.wrap(app.duration.DurationMath.minus(app.stickers.StickerPackLoader.toDuration(SystemClock.elapsedRealtime(), app.duration.TimeUnitKind.MILLISECONDS), this.totalBytes));
        result.e = error;

        ((app.coroutines.Continuation2) this.continuation).resumeWith(result);

    }

    @Override
    public void onFailure(AdError adError) {
        completeSignals(adError.getMessage());
    }

    @Override
    public void onSuccess(String signals) {
        if (((AtomicBoolean) this.state).getAndSet(true)) {
            return;
        }
        dy2 result = (dy2) this.batch;
        result.d= signals;
        result.f= 0;
        int timeUnit = app.duration.DurationMath.MARKER;
        ((Clock) this.cache).getClass();
        result.g = app.duration.DurationMath.wrap(app.duration.DurationMath.minus(app.stickers.StickerPackLoader.toDuration(SystemClock.elapsedRealtime(), app.duration.TimeUnitKind.MILLISECONDS), this.totalBytes));

        ((app.coroutines.Continuation2) this.continuation).resumeWith(result);
    }

    @Override
    public void onFailure(String failure) {
        completeSignals(failure);
    }


    /**
     * Returns the first file of the entry for the mapped key, or null when the entry is missing or
     * opening or reading the cache throws IOException.
     */
    @Override
    public File get(app.encoding.CacheKey key) {
        String diskKey = ((app.cache.CacheKeyLocks)this.cache).keyFor(key);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(key);
        }
        File file = null;
        try {
            app.disk.DiskSnapshot diskSnapshot = openCache().get(diskKey);
            if (diskSnapshot != null) {
                file = ((File[])diskSnapshot.files)[0];
            }
        }catch (IOException unused) {
            boolean isLoggable = Log.isLoggable("DiskLruCacheWrapper", 5);
        }
        return file;
    }

    /**
     * Synchronized so concurrent first calls open the cache only once; state stays null until
     * then.
     */
    public synchronized app.lru.LruFileCache openCache() throws IOException {
        if (((app.lru.LruFileCache) this.state) == null) {
            this.state= app.lru.LruFileCache.open((File) this.continuation, this.totalBytes);
        }
        return (app.lru.LruFileCache) this.state;
    }

    /**
     * Returns false when the event is turned away or when adding it filled the batch; true means
     * more events may follow.
     */
    public boolean addToBatch(long id, zzfs event) {
        Preconditions.checkNotNull(event);
        if (((ArrayList) this.batch) == null) {
            this.batch = new ArrayList();
        }
        if (((ArrayList) this.continuation) == null) {
            this.continuation = new ArrayList();
        }
        // Events share a batch only within the same hour bucket of zzd()/1000/60/60: 3,600,000 and
        // 7,199,999 both give 1, but 7,200,000 gives 2 and is refused.
        if (!((ArrayList) this.batch).isEmpty() && ((zzfs) ((ArrayList) this.batch).get(0)).zzd() / 1000 / 60 / 60 != event.zzd() / 1000 / 60 / 60) {
            return false;
        }
        long newTotal = this.totalBytes + ((long) event.zzbw());
        zzkz service = (zzkz) this.state;
        service.zzg();
        // The byte sum must stay strictly below the zzeb.zzh limit floored at 0; a refused event
        // leaves totalBytes and both lists unchanged, and a limit of 0 refuses every event.
        if (newTotal >= ((long) Math.max(0, ((Integer) zzeb.zzh.zza((Object) null)).intValue()))) {
            return false;
        }
        this.totalBytes = newTotal;
        ((ArrayList) this.batch).add(event);
        ((ArrayList) this.continuation).add(Long.valueOf(id));
        int size = ((ArrayList) this.batch).size();
        service.zzg();
        // The count check runs after the add, so with a limit of 3 the third event is kept yet
        // returns false; the limit is at least 1.
        if (size >= Math.max(1, ((Integer) zzeb.zzi.zza((Object) null)).intValue())) {
            return false;
        }
        return true;
    }

    @Override
    public void put(app.encoding.CacheKey key, androidx.appcompat.app.Q_2 writer) {
        app.encoding.EncodeOptions options;
        app.edit.CacheEditor editor;
        String diskKey = ((app.cache.CacheKeyLocks) this.cache).keyFor(key);
        app.cache.CacheKeyLocks diskCache= (app.cache.CacheKeyLocks) this.batch;
        app.cache.CacheEntryLock entryLock;
        synchronized (diskCache) {
            // Under the map's monitor the key's lock is reused, else taken from the pool, else
            // created, and holders counts the puts sharing it.
            entryLock = (app.cache.CacheEntryLock) ((HashMap) diskCache.entries).get(diskKey);
            if(entryLock == null) {
                app.pool.EntryPool entryPool = (app.pool.EntryPool) diskCache.pool;
                synchronized (entryPool.queue) {
                    entryLock = (app.cache.CacheEntryLock) entryPool.queue.poll();
                }
                if(entryLock == null) {
                    entryLock = new app.cache.CacheEntryLock();
                }
                ((HashMap) diskCache.entries).put(diskKey, entryLock);
            }
            entryLock.holders++;
        }
        entryLock.lock.lock();

        try {
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(key);
            }

            try {
                app.lru.LruFileCache diskLruCache = openCache();
                // An existing entry is left as is and nothing is encoded.
                if (diskLruCache.get(diskKey) == null) {
                    editor = diskLruCache.edit(diskKey);
                    if (editor == null) {
                        throw new IllegalStateException("Had two simultaneous puts for: ".concat(diskKey));
                    }
                    try {
                        File file = editor.file();
                        Object model = writer.e;
                        options = (app.encoding.EncodeOptions) writer.f;
                        // The edit is committed only when the encoder returns true; otherwise it
                        // is aborted after this block.
                        if (((app.encoding.Encoder) writer.d).encode(model,file,options)) {
                            app.lru.LruFileCache.completeEdit((app.lru.LruFileCache) editor.cache, editor, true);
                            editor.committed = true;
                        }
                    } catch (Throwable r7) {
                        if (!editor.committed) {
                            try {
                                editor.abort();
                            } catch (IOException unused2) {
                            }
                        }
                        throw r7;
                    }

                    if (editor.committed) {
                        return;
                    }
                    try {
                        editor.abort();
                        return;
                    } catch (IOException unused) {
                        return;
                    }
                }
            } catch (IOException unused3) {
                boolean isLoggable = Log.isLoggable("DiskLruCacheWrapper", 5);
            }
        }finally {
            ((app.cache.CacheKeyLocks) this.batch).release(diskKey);
        }

    }

}
