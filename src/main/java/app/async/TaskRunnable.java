/*
 * Dispatches on the kind fixed at construction to one of many deferred actions, each casting
 * payload to the type that action expects, so a kind paired with a payload of another type fails
 * with ClassCastException. The actions cover future closing and timeouts, running workers,
 * measurement campaign and upload setup, draining a task runner, view scrolling and drawer
 * peeking, toolbar menu rebuilding, fragment focus, image cropping, animation result delivery and
 * billing callbacks. Most actions run once and return. Kind 14 reposts itself while its scroll
 * keeps running, kind 10 reposts the view's pollRunnable, and kind 9 loops until the runner has no
 * task. Payload is the only field written after construction, and only kind 1 writes it, clearing
 * it so a second run does nothing.
 */
package app.async;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.DecorToolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.preference.PreferenceFragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import backends.RunnerBackend;
import billingservice.BillingConnection;
import checks.Checks;
import compat.ViewCompatState;
import constraints.ConstraintsTracker;
import cropping.CropAction;
import cropping.CropOverlayView;
import dragging.DragHelper;
import logs.LogHolder;
import logs.LogStore;
import menus.DispatchingMenu;
import panels.PresenterCallback;
import shared.DispatchCallback;
import shared.WorkRuntime;
import sheets.SettleTracker;
import tasklogging.TaskLog;
import tasks.Task;
import tasks.TaskQueue;
import tasks.TaskRunner;
import upload.UploadMonitor;
import upload.UploadPlanner;
import upload.UploadStore;
import upload.UploadTrigger;
import workcore.FailureResult;
import workcore.RetryResult;
import workcore.WorkLogger;
import workmodel.WorkSpec;

import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.measurement.internal.zzfg;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzid;
import com.google.android.gms.measurement.internal.zzju;
import com.google.android.gms.measurement.internal.zzkl;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzs;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.ixleto.sticker.view.AutoPollRecyclerView;
import com.steelkiwi.cropiwa.CropIwaView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Delayed;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Runnable that performs one of several deferred actions, selected by {@link #kind}. */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction and selects the branch in run(); values 0 to 28 have their own cases
     * and any other value falls to the billing-disconnect default.
     */
    public final int kind;
    /**
     * Cast in run() to the type the kind expects; a mismatched payload throws ClassCastException
     * there.
     */
    public Object payload;

    /**
     * Kind 1 with a null payload, so run() returns at once until a payload is assigned.
     */
    public TaskRunnable() {
        this.kind = 1;
    }

    public TaskRunnable(int kind, Object payload, Object unused) {
        this.kind = kind;
        this.payload = payload;
    }

    public TaskRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Held through a WeakReference so a pending callback does not keep the view reachable; kind 10
     * checks for a cleared reference.
     */
    public TaskRunnable(AutoPollRecyclerView recyclerView) {
        this.kind = 10;
        this.payload = new WeakReference(recyclerView);
    }

    public TaskRunnable(UploadTrigger trigger, boolean unusedFlag) {
        this.kind = 3;
        this.payload = trigger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Shared counter for the two listener loops of kind 27; only one of them runs per call, so
        // both can start from this 0.
        int index = 0;
        switch (this.kind) {
            case 0:
                // Moves the future from WILL_CLOSE to CLOSING, closes it, then moves it to CLOSED;
                // each compare-and-update must succeed or checkState throws IllegalStateException,
                // and a failed first step leaves close() uncalled.
                ClosingState willClose = ClosingState.WILL_CLOSE;
                ClosingState closing = ClosingState.CLOSING;
                Logger logger = ClosingFuture.logger;
                ClosingFuture closingFuture = (ClosingFuture) this.payload;
                Preconditions.checkState(closingFuture.compareAndUpdateState(willClose, closing), "Expected state to be %s, but it was %s", willClose, closing);
                closingFuture.close();
                ClosingState closed = ClosingState.CLOSED;
                Preconditions.checkState(closingFuture.compareAndUpdateState(closing, closed), "Expected state to be %s, but it was %s", closing, closed);
                return;
            case 1:
                // Runs when a timeout elapses; a null payload or a null delegate leaves nothing to
                // time out.
                TimeoutFuture timeoutFuture = (TimeoutFuture) this.payload;
                if (timeoutFuture != null) {
                    ListenableFuture listenableFuture = timeoutFuture.delegate;
                    if (listenableFuture != null) {
                        // Clearing payload makes any later run of this same object return at the
                        // first check.
                        this.payload = null;
                        if (!listenableFuture.isDone()) {
                            try {
                                // The timer is read and cleared; getDelay is negative once the
                                // deadline has passed, so its absolute value is how late this run
                                // is.
                                Delayed delayed = timeoutFuture.timer;
                                timeoutFuture.timer = null;
                                String prefix = "Timed out";
                                String message;
                                try {
                                    if (delayed != null) {
                                        long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                        // Lateness is reported only above 10 ms, e.g. a getDelay
                                        // of -25 gives the text "timeout delayed by 25 ms after
                                        // scheduled time".
                                        if (abs > 10) {
                                            prefix = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                                        }
                                    }
                                    message = prefix + ": " + listenableFuture;
                                } catch (Throwable error) {
                                    // If building the message throws, for instance from the
                                    // delegate's toString, the future still fails with the bare
                                    // prefix before the error propagates.
                                    timeoutFuture.setException(new FutureTimeoutException(prefix, 0));
                                    throw error;
                                }
                                timeoutFuture.setException(new FutureTimeoutException(message, 0));
                            } finally {
                                // Once the delegate has timed out it is cancelled on every path,
                                // including when setting the exception throws.
                                listenableFuture.cancel(true);
                            }
                        } else {
                            // The delegate finished before the timeout, so its outcome is handed
                            // to this future instead of a timeout failure.
                            timeoutFuture.setFuture(listenableFuture);
                        }
                    }
                }
                return;
            case 2:
                // Runs doWork on this thread and completes mFuture with its result; any throwable,
                // errors included, completes it exceptionally instead of escaping run().
                Worker worker = (Worker) this.payload;
                try {
                    worker.mFuture.set(worker.doWork());
                } catch (Throwable error) {
                    worker.mFuture.setException(error);
                }
                return;
            case 3:
                ((UploadTrigger) this.payload).owner.y();
                return;
            case 4:
                // Acts only when b() returns true; c() then chooses between sending a _cmpx event
                // and replaying the stored referrer as a _cmp event, and in both branches t is
                // cleared and u is reset to 0 afterwards.
                zzs campaignTracker = ((zzid) this.payload).n;
                zzfy measurement = campaignTracker.a;
                measurement.zzaz().zzg();
                if (campaignTracker.b()) {
                    if (campaignTracker.c()) {
                        measurement.zzm().t.zzb(null);
                        // The _cmpx bundle holds only constant values, nothing taken from the
                        // stored referrer.
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        measurement.zzq().c("auto", "_cmpx", bundle);
                    } else {
                        String referrer = measurement.zzm().t.zza();
                        // An empty stored referrer only logs; nothing is sent, but t and u are
                        // still reset below.
                        if (TextUtils.isEmpty(referrer)) {
                            measurement.zzay().zzh().zza("Cache still valid but referrer not found");
                        } else {
                            long timestamp = measurement.zzm().u.zza();
                            // Start of the hour before the stored timestamp.
                            long cacheHour = ((timestamp / 3600000) - 1) * 3600000;
                            // E.g. a stored timestamp of 9,000,000 ms is 2 whole hours; one less
                            // is 1, so cacheHour becomes 3,600,000.
                            Uri uri = Uri.parse(referrer);
                            Bundle params = new Bundle();
                            Pair pair = new Pair(uri.getPath(), params);
                            // Every query parameter is copied as a string into the bundle, and the
                            // URI path is the first argument to c(), replaced by "app" when the
                            // path is null.
                            for (String paramName : uri.getQueryParameterNames()) {
                                params.putString(paramName, uri.getQueryParameter(paramName));
                            }
                            ((Bundle) pair.second).putLong("_cc", cacheHour);
                            Object first = pair.first;
                            if (first == null) {
                                first = "app";
                            }
                            measurement.zzq().c((String) first, "_cmp", (Bundle) pair.second);
                        }
                        measurement.zzm().t.zzb(null);
                    }
                    measurement.zzm().u.zzb(0L);
                }
                return;
            case 5:
                // Builds the components one at a time, calling zzX() on each before storing it in
                // its field, then sets m and calls y().
                zzkz uploader = (zzkz) this.payload;
                uploader.zzaz().zzg();
                uploader.k = new zzfg(uploader);
                UploadStore store = new UploadStore(uploader);
                store.zzX();
                uploader.c = store;
                uploader.zzg().c = com.google.android.gms.common.internal.Preconditions.checkNotNull(uploader.a);
                zzju stateComponent = new zzju(uploader);
                stateComponent.zzX();
                uploader.i = stateComponent;
                UploadMonitor monitor = new UploadMonitor(uploader);
                monitor.zzX();
                uploader.f = monitor;
                UploadPlanner planner = new UploadPlanner(uploader);
                planner.zzX();
                uploader.h = planner;
                zzkl sessionComponent = new zzkl(uploader);
                sessionComponent.zzX();
                uploader.e = sessionComponent;
                uploader.d = new UploadTrigger(uploader);
                // The q and r counts are compared once every component exists; a mismatch is only
                // logged with both numbers and setup continues.
                if (uploader.q != uploader.r) {
                    uploader.zzay().zzd().zzc("Not all upload components initialized", Integer.valueOf(uploader.q), Integer.valueOf(uploader.r));
                }
                uploader.m = true;
                uploader.zzaz().zzg();
                UploadStore uploadStore = uploader.c;
                zzkz.D(uploadStore);
                uploadStore.zzz();
                // Stores the current time only while the stored value is still 0, so an existing
                // value is kept on later runs.
                if (uploader.i.zzc.zza() == 0) {
                    uploader.i.zzc.zzb(uploader.zzav().currentTimeMillis());
                }
                uploader.y();
                return;
            case 6:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.payload;
                // The delegate's class name comes from the input data; a missing or non-string
                // value is treated the same as an empty one.
                Object argument = constraintTrackingWorker.getInputData().mValues.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String className = argument instanceof String ? (String) argument : null;
                // A missing class name, a delegate that cannot be created, and a missing WorkSpec
                // each end with a FailureResult.
                if (TextUtils.isEmpty(className)) {
                    WorkLogger.get().log(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
                    FailureResult failure = new FailureResult();
                    constraintTrackingWorker.mFuture.set(failure);
                    return;
                }
                constraintTrackingWorker.mDelegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.mWorkerParameters);
                if (constraintTrackingWorker.mDelegate == null) {
                    WorkLogger workLogger = WorkLogger.get();
                    String tag = ConstraintTrackingWorker.TAG;
                    workLogger.trace();
                    FailureResult failure = new FailureResult();
                    constraintTrackingWorker.mFuture.set(failure);
                    return;
                }
                // The spec is looked up by this worker's id in the runtime database.
                WorkSpec workSpec = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).database.specDao().findSpec(constraintTrackingWorker.getId().toString());
                if (workSpec != null) {
                    ConstraintsTracker tracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                    tracker.replace(Collections.singletonList(workSpec));
                    // Unmet constraints give a RetryResult instead of starting the delegate.
                    if (!tracker.allConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        WorkLogger workLogger = WorkLogger.get();
                        String tag = ConstraintTrackingWorker.TAG;
                        workLogger.trace();
                        RetryResult retry = new RetryResult();
                        constraintTrackingWorker.mFuture.set(retry);
                        return;
                    }
                    WorkLogger metLogger = WorkLogger.get();
                    String metTag = ConstraintTrackingWorker.TAG;
                    metLogger.trace();
                    try {
                        // On success mFuture is not set here; the delegate's future gets a
                        // CallbackRunnable listener of kind 22 on the background executor.
                        ListenableFuture innerFuture = constraintTrackingWorker.mDelegate.startWork();
                        innerFuture.addListener(new CallbackRunnable(22, constraintTrackingWorker, innerFuture), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable startError) {
                        WorkLogger errorLogger = WorkLogger.get();
                        String errorTag = ConstraintTrackingWorker.TAG;
                        errorLogger.trace(startError);
                        // If startWork throws, mAreConstraintsUnmet is read under mLock: unmet
                        // constraints give a retry, anything else a failure.
                        synchronized (constraintTrackingWorker.mLock) {
                            if (constraintTrackingWorker.mAreConstraintsUnmet) {
                                WorkLogger.get().trace();
                                RetryResult retry = new RetryResult();
                                constraintTrackingWorker.mFuture.set(retry);
                            } else {
                                FailureResult failure = new FailureResult();
                                constraintTrackingWorker.mFuture.set(failure);
                            }
                            return;
                        }
                    }
                }
                // Reached only when no WorkSpec was found for this id.
                FailureResult missingSpecFailure = new FailureResult();
                constraintTrackingWorker.mFuture.set(missingSpecFailure);
                return;
            case 7:
                SettleTracker settleTracker = (SettleTracker) this.payload;
                // posted is reset first; settleTo is called again while the drag helper reports
                // more settling, and once it stops, l() gets the target state only when O equals
                // 2.
                settleTracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = bottomSheetBehavior.Q;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTracker.settleTo(settleTracker.targetState);
                } else if (bottomSheetBehavior.O == 2) {
                    bottomSheetBehavior.l(settleTracker.targetState);
                }
                return;
            case 8:
                ((DragHelper) this.payload).setDragState(0);
                return;
            case 9:
                // Drains the runner: each pass takes the next task while holding the runner's
                // lock, runs it outside the lock, and the loop ends when awaitTaskToRun returns
                // null.
                while (true) {
                    TaskRunner taskRunner = (TaskRunner) this.payload;
                    Task task;
                    synchronized (taskRunner) {
                        task = taskRunner.awaitTaskToRun();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue queue = task.queue;
                    Checks.checkNotNull(queue);
                    TaskRunner currentRunner = (TaskRunner) this.payload;
                    // Timing is measured and logged only when the runner's logger accepts FINE;
                    // otherwise startNanos stays -1 and the log calls are skipped.
                    boolean isLoggable = TaskRunner.logger.isLoggable(Level.FINE);
                    long startNanos = -1;
                    if (isLoggable) {
                        RunnerBackend backend = queue.runner.backend;
                        startNanos = System.nanoTime();
                        TaskLog.log(task, queue, "starting");
                    }
                    try {
                        TaskRunner.runTask(currentRunner, task);
                    } catch (Throwable runError) {
                        try {
                            // Keep the runner alive on another thread before propagating the failure.
                            ((ThreadPoolExecutor) currentRunner.backend.executor).execute(this);
                            throw runError;
                        } finally {
                            // The failure is logged in finally so its duration is recorded even if
                            // resubmitting the runner throws.
                            if (isLoggable) {
                                RunnerBackend failedBackend = queue.runner.backend;
                                TaskLog.log(task, queue, Checks.join(TaskLog.formatDuration(System.nanoTime() - startNanos), "failed a run in "));
                            }
                        }
                    }
                    if (isLoggable) {
                        RunnerBackend finishedBackend = queue.runner.backend;
                        TaskLog.log(task, queue, Checks.join(TaskLog.formatDuration(System.nanoTime() - startNanos), "finished run in "));
                    }
                }
            case 10:
                // Nothing is posted when the view was collected or when polling or canRun is
                // false, which ends the polling loop.
                AutoPollRecyclerView autoPollRecyclerView = (AutoPollRecyclerView) ((WeakReference) this.payload).get();
                if (autoPollRecyclerView != null && autoPollRecyclerView.polling && autoPollRecyclerView.canRun) {
                    // Scrolls 2 pixels on each axis, in the negative direction when K_2.B()
                    // returns true.
                    if (com.android.billingclient.api.K_2.B()) {
                        autoPollRecyclerView.scrollBy(-2, -2);
                    } else {
                        autoPollRecyclerView.scrollBy(2, 2);
                    }
                    // The view's pollRunnable is posted every 16 ms, about 62 times a second.
                    autoPollRecyclerView.postDelayed(autoPollRecyclerView.pollRunnable, 16);
                    return;
                }
                return;
            case 11:
                // Peeks the drawer on the touched edge unless it is locked.
                androidx.drawerlayout.widget.b_2 dragCallback = (androidx.drawerlayout.widget.b_2) this.payload;
                int edgeSize = dragCallback.l.edgeSize;
                int gravity = dragCallback.k;
                // Gravity 3 is Gravity.LEFT and 5 is Gravity.RIGHT, so leftEdge is 1 for a drag on
                // the left edge.
                int leftEdge = gravity == 3 ? 1 : 0;
                DrawerLayout drawerLayout = dragCallback.n;
                View toCapture = drawerLayout.findDrawerWithGravity(leftEdge != 0 ? 3 : 5);
                // E.g. a left drawer 300 px wide with an edge size of 20 gives childLeft -280,
                // leaving 20 px showing; on the right of a 1080 px layout it gives 1060.
                int childLeft = leftEdge != 0 ? (toCapture != null ? -toCapture.getWidth() : 0) + edgeSize : drawerLayout.getWidth() - edgeSize;
                if (toCapture != null) {
                    // Slides only when the drawer is hidden further than the peek position, so a
                    // drawer already further open is not pulled back.
                    if (leftEdge != 0 && toCapture.getLeft() < childLeft || leftEdge == 0 && toCapture.getLeft() > childLeft) {
                        // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED; a locked drawer is left
                        // where it is.
                        if (drawerLayout.getDrawerLockMode(toCapture) == 0) {
                            DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) toCapture.getLayoutParams();
                            dragCallback.l.smoothSlideViewTo(toCapture, childLeft, toCapture.getTop());
                            layoutParams.c = true;
                            drawerLayout.invalidate();
                            // The opposite drawer is closed, with animation, while this one peeks.
                            View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == 3 ? 5 : 3);
                            if (otherDrawer != null) {
                                drawerLayout.closeDrawer(otherDrawer, true);
                            }
                            if (!drawerLayout.mChildrenCanceledTouch) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                // Children get one ACTION_CANCEL.
                                // mChildrenCanceledTouch keeps it from being sent again.
                                MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                                int childCount = drawerLayout.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    drawerLayout.getChildAt(i).dispatchTouchEvent(obtain);
                                }
                                obtain.recycle();
                                drawerLayout.mChildrenCanceledTouch = true;
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 12:
                try {
                    // Only two exceptions are swallowed, each matched by its exact message text;
                    // any other exception, or the same type with different text, is rethrown.
                    ComponentActivity.b((ComponentActivity) this.payload);
                    return;
                } catch (IllegalStateException exception) {
                    if (TextUtils.equals(exception.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw exception;
                } catch (NullPointerException exception) {
                    if (TextUtils.equals(exception.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw exception;
                }
            case 13:
                androidx.appcompat.app.N_2 toolbarActionBar = (androidx.appcompat.app.N_2) this.payload;
                androidx.appcompat.app.B_2 windowCallback = toolbarActionBar.b;
                boolean menuCallbackSet = toolbarActionBar.e;
                DecorToolbar decorToolbar = toolbarActionBar.a;
                // Menu callbacks are installed only while e is false, and e is then set true so
                // later runs skip this step.
                if (!menuCallbackSet) {
                    decorToolbar.setMenuCallbacks(new PresenterCallback(toolbarActionBar), new DispatchCallback(toolbarActionBar, 19));
                    toolbarActionBar.e = true;
                }
                Menu menu = decorToolbar.getMenu();
                // When the menu is a DispatchingMenu, item-change dispatch is paused during the
                // rebuild and resumed in finally, even if a callback throws.
                DispatchingMenu dispatchingMenu = menu instanceof DispatchingMenu ? (DispatchingMenu) menu : null;
                if (dispatchingMenu != null) {
                    dispatchingMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // The menu is emptied first; if creating or preparing panel 0 returns false,
                    // any items added are cleared again, leaving the menu empty.
                    if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (dispatchingMenu != null) {
                        dispatchingMenu.startDispatchingItemsChanged();
                    }
                }
            case 14:
                androidx.core.widget.e_2 autoScrollHelper = (androidx.core.widget.e_2) this.payload;
                // Runs only while q is set; each early exit below clears q, and a full pass posts
                // this runnable again for the next animation frame.
                if (autoScrollHelper.q) {
                    // When o is set, the scroller's timing restarts from now: e and f get the
                    // current time, g becomes -1 and h becomes 0.5.
                    if (autoScrollHelper.o) {
                        autoScrollHelper.o = false;
                        androidx.core.widget.a_2 resetScroller = autoScrollHelper.c;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        resetScroller.e = currentAnimationTimeMillis;
                        resetScroller.g = -1L;
                        resetScroller.f = currentAnimationTimeMillis;
                        resetScroller.h = 0.5f;
                    }
                    androidx.core.widget.a_2 scroller = autoScrollHelper.c;
                    // Stops once g is positive and the current time is past g plus i.
                    if (scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i) {
                        autoScrollHelper.q = false;
                        return;
                    }
                    // Also stops when e() returns false.
                    if (!autoScrollHelper.e()) {
                        autoScrollHelper.q = false;
                        return;
                    }
                    View target = autoScrollHelper.e;
                    if (autoScrollHelper.p) {
                        autoScrollHelper.p = false;
                        long uptimeMillis2 = SystemClock.uptimeMillis();
                        // ACTION_CANCEL is sent to the target only once per run of this scroll,
                        // guarded by p.
                        MotionEvent obtain2 = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                        target.onTouchEvent(obtain2);
                        obtain2.recycle();
                    }
                    // An f of 0 means the timing was never started, so there is no previous frame
                    // time to measure from.
                    if (scroller.f == 0) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long now = AnimationUtils.currentAnimationTimeMillis();
                    float value = scroller.a(now);
                    long elapsed = now - scroller.f;
                    // f moves to now so the next frame measures only its own elapsed time.
                    scroller.f = now;
                    // The factor 4v - 4v² is 0 at v of 0 or 1 and peaks at 1 when v is 0.5; with
                    // 16 ms elapsed, v of 0.5 and d of 2 the list scrolls 32 pixels, truncated
                    // toward zero.
                    int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                    autoScrollHelper.s.scrollListBy(delta);
                    WeakHashMap weakHashMap = ViewCompatState.viewMap;
                    target.postOnAnimation(this);
                    return;
                }
                return;
            case 15:
                androidx.fragment.app.d_2 transition = (androidx.fragment.app.d_2) this.payload;
                // Ends the view transition for c in b before calling i() on d.
                transition.b.endViewTransition(transition.c);
                transition.d.i();
                return;
            case 16:
                androidx.fragment.app.h0_2.a(4, (ArrayList) this.payload);
                return;
            case 17:
                DialogFragment dialogFragment = (DialogFragment) this.payload;
                dialogFragment.g0.onDismiss(dialogFragment.o0);
                return;
            case 18:
                ((androidx.fragment.app.g_2) this.payload).d();
                return;
            case 19:
                ((FragmentManager) this.payload).execPendingActions(true);
                return;
            case 20:
                // Kinds 20 to 22 each report their fragment's container view to itself through
                // focusableViewAvailable.
                ViewGroup viewGroup = ((ListFragment) this.payload).g0;
                viewGroup.focusableViewAvailable(viewGroup);
                return;
            case 21:
                ViewGroup viewGroup2 = ((PreferenceFragment) this.payload).e;
                viewGroup2.focusableViewAvailable(viewGroup2);
                return;
            case 22:
                ViewGroup viewGroup3 = ((PreferenceFragmentCompat) this.payload).f0;
                viewGroup3.focusableViewAvailable(viewGroup3);
                return;
            case 23:
                ((androidx.preference.q_2) this.payload).d();
                return;
            case 24:
                // Rethrows the stored exception wrapped in a RuntimeException on whichever thread
                // runs this; the payload must be an Exception.
                throw new RuntimeException((Exception) this.payload);
            case 25:
                ((CropAction) this.payload).perform();
                return;
            case 26:
                CropIwaView cropIwaView = (CropIwaView) this.payload;
                // The bitmap is set before the overlay is enabled and invalidated, so the
                // overlay's next draw comes after the new image is in place.
                cropIwaView.c.setImageBitmap(cropIwaView.j);
                CropOverlayView overlayView = cropIwaView.d;
                overlayView.shouldDraw = true;
                overlayView.invalidate();
                return;
            case 27:
                // Nothing happens until d holds a result; a non-null result.a goes to each
                // listener copied from a, otherwise result.b goes to each listener copied from b.
                if (((com.airbnb.lottie.t_2) this.payload).d != null) {
                    com.airbnb.lottie.r_2 result = ((com.airbnb.lottie.t_2) this.payload).d;
                    Object resultValue = result.a;
                    if (resultValue != null) {
                        com.airbnb.lottie.t_2 lottieTask = (com.airbnb.lottie.t_2) this.payload;
                        synchronized (lottieTask) {
                            // Listeners are copied and then called while holding the task's lock,
                            // so a listener that changes the original list does not disturb this
                            // loop.
                            ArrayList listeners = new ArrayList(lottieTask.a);
                            int size = listeners.size();
                            while (index < size) {
                                Object listener = listeners.get(index);
                                index++;
                                ((com.airbnb.lottie.p_2) listener).onResult(resultValue);
                            }
                        }
                        return;
                    }
                    com.airbnb.lottie.t_2 failedTask = (com.airbnb.lottie.t_2) this.payload;
                    Throwable throwable = result.b;
                    synchronized (failedTask) {
                        ArrayList failureListeners = new ArrayList(failedTask.b);
                        // With no failure listeners the error is not delivered to anyone; the
                        // message is only added to loggedMessages, and a message already there is
                        // not added twice.
                        if (failureListeners.isEmpty()) {
                            LogHolder.instance.getClass();
                            HashSet loggedMessages = LogStore.loggedMessages;
                            if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                                loggedMessages.add("Lottie encountered an error but no failure listener was added:");
                                return;
                            }
                            return;
                        }
                        int failureCount = failureListeners.size();
                        while (index < failureCount) {
                            Object failureListener = failureListeners.get(index);
                            index++;
                            ((com.airbnb.lottie.p_2) failureListener).onResult(throwable);
                        }
                        return;
                    }
                }
                return;
            case 28:
                zzjs timeoutReason = zzjs.EXECUTE_ASYNC_TIMEOUT;
                com.android.billingclient.api.h_2 timeoutResult = com.android.billingclient.api.F_2.k;
                ((com.android.billingclient.api.b_2) this.payload).u(3, timeoutResult, timeoutReason);
                return;
            default:
                // Any kind not matched above lands here; an exception from the disconnect callback
                // is logged under the BillingClient tag and swallowed, so it never escapes run().
                BillingConnection billingConnection = (BillingConnection) this.payload;
                try {
                    ((com.android.billingclient.api.b_2) billingConnection.client).C.h();
                    return;
                } catch (Throwable error) {
                    zzc.zzo("BillingClient", "Exception calling onBillingServiceDisconnected.", error);
                    return;
                }
        }
    }
}
