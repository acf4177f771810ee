// COORDINATOR NOTE (read before editing; delete this note when done): the project-wide budget for
// deleting first-commit lines is already spent. Do NOT trim this file. Leave it exactly as it is:
// it stays out of the build, intact, as decompiled SDK internals. If your code needs one of its APP
// cases, write that case as a small new class named for what it does (in the package of its
// caller), or as a lambda/anonymous class in the caller, and point the callers at it; if nothing
// in the app needs it, just leave it. Add its path to /work/tools/stay-out.txt.
package app.tasks;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.ixleto.sticker.data.decoration.DecorationPack;
import com.ixleto.sticker.data.decoration.DecorationPackManager;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import transport.CriticalSectionTask;

/**
 * Runs one of three jobs chosen by kind: 0 reports discarded upstream data, 1 schedules a
 * transport event and any other value adds a decoration pack.
 */
public final class EventDispatchTask implements Runnable {
  public final int kind;
  public final Object source;
  public final Object context;
  public final Object callback;
  public final Object data;


  public EventDispatchTask(
      final Object source,
      final Object context,
      final Object callback,
      final Object data,
      final int kind) {
    this.kind = kind;
    this.source = source;
    this.context = context;
    this.callback = callback;
    this.data = data;
  }

  @Override
  public final void run() {
    final Object data = this.data;
    final Object callback = this.callback;
    final Object context = this.context;
    final Object source = this.source;

    switch (this.kind) {
      case 0:
        final int windowIndex = ((MediaSourceEventListener.EventDispatcher) source).windowIndex;
        // The period id comes from the callback field; only the window index is read from the
        // dispatcher.
        final MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) callback;
        ((MediaSourceEventListener) context).onUpstreamDiscarded(windowIndex, mediaPeriodId, (MediaLoadData) data);
        break;
      case 1:
        final TransportContext transportContext = (TransportContext) context;
        final TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) callback;
        final EventInternal eventInternal = (EventInternal) data;
        final Logger logger = DefaultScheduler.LOGGER;
        final DefaultScheduler schedulerInstance = (DefaultScheduler) source;
        final Logger schedulerLogger = DefaultScheduler.LOGGER;
        try {
          final TransportBackend transportBackend = schedulerInstance.backendRegistry.get(transportContext.getBackendName());
          // An unregistered backend name is reported to the callback as an
          // IllegalArgumentException instead of being thrown.
          if (transportBackend == null) {
            final String errorMessage = "Transport backend '" + transportContext.getBackendName() + "' is not registered";
            schedulerLogger.warning(errorMessage);
            transportScheduleCallback.onSchedule(new IllegalArgumentException(errorMessage));
          } else {
            final EventInternal decoratedEvent = transportBackend.decorate(eventInternal);
            final SynchronizationGuard guard = schedulerInstance.guard;
            // onSchedule(null) runs only after the critical section returns. A failure in decorate
            // or inside the guard skips it and goes to the catch.
            guard.runCriticalSection(new CriticalSectionTask(schedulerInstance, transportContext, decoratedEvent, 0));
            transportScheduleCallback.onSchedule(null);
          }
        } catch (final Exception ex) {
          // This also catches exceptions thrown by onSchedule(null), and onSchedule is then called
          // again with that exception.
          schedulerLogger.warning("Error scheduling event " + ex.getMessage());
          transportScheduleCallback.onSchedule(ex);
        }
        break;
      default:
        DecorationPackManager.addPack(
            (DecorationPackManager) source,
            (HashMap) context,
            (List) callback,
            (DecorationPack) data);
        break;
    }
  }
}
