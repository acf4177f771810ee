// COORDINATOR NOTE (read before editing; delete this note when done): the project-wide budget for
// deleting first-commit lines is already spent. Do NOT trim this file. Leave it exactly as it is:
// it stays out of the build, intact, as decompiled SDK internals. If your code needs one of its APP
// cases, write that case as a small new class named for what it does (in the package of its
// caller), or as a lambda/anonymous class in the caller, and point the callers at it; if nothing
// in the app needs it, just leave it. Add its path to /work/tools/stay-out.txt.
package app.tasks;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

/**
 * Delivers one load event to the listener: kind 0 means completed, 1 means canceled and any other
 * value means started.
 */
public final class MediaLoadEventRunnable implements Runnable {
  public final int kind;
  public final MediaSourceEventListener.EventDispatcher dispatcher;
  public final MediaSourceEventListener listener;
  public final LoadEventInfo loadEventInfo;
  public final MediaLoadData mediaLoadData;

  public MediaLoadEventRunnable(
      final MediaSourceEventListener.EventDispatcher dispatcher,
      final MediaSourceEventListener listener,
      final LoadEventInfo loadEventInfo,
      final MediaLoadData mediaLoadData,
      final int kind) {
    this.kind = kind;
    this.dispatcher = dispatcher;
    this.listener = listener;
    this.loadEventInfo = loadEventInfo;
    this.mediaLoadData = mediaLoadData;
  }

  @Override
  public final void run() {
    // The window index and period id are read from the dispatcher when run() executes, not when
    // the task is built.
    switch (kind) {
      case 0:
        MediaSourceEventListener.EventDispatcher eventDispatcher = dispatcher;
        int windowIndex = eventDispatcher.windowIndex;
        MediaSource.MediaPeriodId mediaPeriodId = eventDispatcher.mediaPeriodId;
        listener.onLoadCompleted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        break;
      case 1:
        eventDispatcher = dispatcher;
        windowIndex = eventDispatcher.windowIndex;
        mediaPeriodId = eventDispatcher.mediaPeriodId;
        listener.onLoadCanceled(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        break;
      default:
        eventDispatcher = dispatcher;
        windowIndex = eventDispatcher.windowIndex;
        mediaPeriodId = eventDispatcher.mediaPeriodId;
        listener.onLoadStarted(windowIndex, mediaPeriodId, loadEventInfo, mediaLoadData);
        break;
    }
  }
}
