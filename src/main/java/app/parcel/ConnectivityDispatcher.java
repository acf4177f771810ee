/*
 * Runs one of eight receiver behaviours, chosen by kind when the object is built, and casts the
 * shared target to the type that behaviour expects, so a target of the wrong type makes onReceive
 * throw ClassCastException. Most behaviours pass the broadcast on to their target: they re-check a
 * watcher, track connectivity transitions, hand the intent over, post or send work to a handler,
 * refresh, or compare audio capabilities. The default behaviour waits for a connected network,
 * then unregisters itself and clears its target, so it acts at most once per registration.
 */
package app.parcel;

import app.async.SwitchRunnable;
import app.async.InstanceIdHolder;

import app.handler.HandlerHolder;

import app.refresh.Refreshable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import app.network.LogHolder;
import app.network.NetworkStateMonitor;

import app.connectivity.ConnectivityMonitor;
import app.connectivity.ConnectivityRunner;

import app.intent.IntentHandler;

import app.bridge.SdkCallbackHolder;

import com.bumptech.glide.i;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.firebase.iid.FirebaseInstanceId;

public final class ConnectivityDispatcher extends BroadcastReceiver {
    // Selects which receiver behaviour runs in onReceive.
    public final int kind;
    /**
     * The object the chosen behaviour acts on. It is not final because the default behaviour sets
     * it to null after it has run.
     */
    public Object target;

    public ConnectivityDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 7 has no case of its own and falls to the default branch. The target stays null, so
     * onReceive does nothing until a target is assigned.
     */
    public ConnectivityDispatcher() {
        this.kind = 7;
    }

    public ConnectivityDispatcher(NetworkStateMonitor networkStateMonitor) {
        this.kind = 6;
        this.target = networkStateMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // The system replays the last sticky value when the receiver is registered.
                // Skipping that replay means only later broadcasts reach the watcher.
                if (!isInitialStickyBroadcast()) {
                    ((RequirementsWatcher) this.target).a();
                    break;
                }
                break;
            case 1:
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.target;
                // The old state is kept so that only a real transition, such as false to true,
                // reaches the callback holder. A repeated broadcast with the same state does
                // nothing.
                boolean wasConnected = connectivityMonitor.connected;
                connectivityMonitor.connected = ConnectivityMonitor.isConnected(context);
                if (wasConnected != ((ConnectivityMonitor) this.target).connected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        boolean nowConnected = ((ConnectivityMonitor) this.target).connected;
                    }
                    ConnectivityMonitor monitor = (ConnectivityMonitor) this.target;
                    SdkCallbackHolder sdkCallbackHolder = monitor.callbackHolder;
                    if (monitor.connected) {
                        i lock = (i) sdkCallbackHolder.secondary;
                        // On reconnect, restart runs while holding the lock kept in the holder's
                        // secondary slot, so it cannot overlap other code that synchronizes on
                        // that same object.
                        synchronized (lock) {
                            ((ConnectivityRunner) sdkCallbackHolder.primary).restart();
                        }
                        break;
                    } else {
                        sdkCallbackHolder.getClass();
                        break;
                    }
                }
                break;
            case 2:
                // A null intent is dropped instead of being passed to the handler.
                if (intent != null) {
                    ((IntentHandler) this.target).handle(intent);
                    break;
                }
                break;
            case 3:
                HandlerHolder handlerHolder = (HandlerHolder) this.target;
                // The work is posted rather than run here, so it executes on the holder's handler
                // thread after onReceive returns.
                handlerHolder.handler.post(new SwitchRunnable(handlerHolder, 10));
                break;
            case 4:
                ((Refreshable) this.target).refresh();
                break;
            case 5:
                if (!isInitialStickyBroadcast()) {
                    AudioCapabilitiesReceiver audioCapabilitiesReceiver = (AudioCapabilitiesReceiver) this.target;
                    AudioCapabilities capabilities = AudioCapabilities.a(context, intent);
                    // The stored f is replaced and the listener notified only when g is true and
                    // the new capabilities differ from f. Equal capabilities leave everything as
                    // it was.
                    if (audioCapabilitiesReceiver.g && !capabilities.equals(audioCapabilitiesReceiver.f)) {
                        audioCapabilitiesReceiver.f = capabilities;
                        audioCapabilitiesReceiver.b.onAudioCapabilitiesChanged(capabilities);
                        break;
                    }
                }
                break;
            case 6:
                if (intent != null) {
                    String action = intent.getAction();
                    // An airplane-mode broadcast with a state extra becomes message 10 with arg1
                    // set to 1 for on and 0 for off. A connectivity broadcast becomes message 9
                    // carrying the active NetworkInfo, which can be null when no network is
                    // active. Any other action is ignored, and so is an airplane broadcast without
                    // the extra.
                    if (!"android.intent.action.AIRPLANE_MODE".equals(action)) {
                        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                            StringBuilder sb = LogHolder.builder;
                            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
                            NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) this.target;
                            Handler handler = networkStateMonitor.handler;
                            // Sending through the monitor's handler moves the processing onto that
                            // handler's thread, and the receiver itself keeps no network state.
                            handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo));
                            break;
                        }
                    } else if (intent.hasExtra("state")) {
                        boolean booleanExtra = intent.getBooleanExtra("state", false);
                        NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) this.target;
                        Handler handler = networkStateMonitor.handler;
                        handler.sendMessage(handler.obtainMessage(10, booleanExtra ? 1 : 0, 0));
                        break;
                    }
                }
                break;
            default:
                InstanceIdHolder instanceIdHolder = (InstanceIdHolder) this.target;
                // A null target means this receiver has already fired or was built without one, so
                // the broadcast is ignored.
                if (instanceIdHolder != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) instanceIdHolder.getContext().getSystemService("connectivity");
                    // A missing ConnectivityManager is treated the same as having no network.
                    NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        Log.isLoggable("FirebaseInstanceId", 3);
                        InstanceIdHolder holder = (InstanceIdHolder) this.target;
                        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) holder.instanceId;
                        FirebaseInstanceId.d(holder, 0L);
                        ((InstanceIdHolder) this.target).getContext().unregisterReceiver(this);
                        this.target = null;
                        break;
                    }
                }
                break;
        }
    }
}
