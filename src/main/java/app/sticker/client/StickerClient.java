/*
 * Holds five untyped fields that each constructor or factory fills for a different role, so an
 * instance works only for the methods matching how it was created; other methods fail on their
 * casts. The first constructor starts a BaseGmsClient on its own HandlerThread, and the connection
 * callbacks put one result or a fixed pd fallback into a LinkedBlockingQueue for a consumer to
 * take. createQueue restores a comma-joined operation list from SharedPreferences into an
 * ArrayDeque. The brush callbacks keep undo and redo lists of views. The no-argument constructor
 * with url, method and the header methods feeds build() to produce an HttpRequest. applyTypeface
 * creates or restyles text and callout views in EditImageActivity.
 */
package app.sticker.client;

import ads_mobile_sdk.bj1;
import ads_mobile_sdk.cu0;
import ads_mobile_sdk.eu0;
import ads_mobile_sdk.pd;
import ads_mobile_sdk.ul0;
import ads_mobile_sdk.zt0;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.media.MediaBrowserService;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media.MediaBrowserServiceCompat;

import collections.EmptyMaps;

import common.GassService;
import common.GassServiceProxy;
import common.ParcelHelper;
import common.SignalBuilder;
import common.Texts;

import app.editor.listeners.EditorTextCallback;

import app.headers.Headers;

import http.HeaderChecks;
import http.MethodRules;

import media.BrowserServiceImpl;

import runtime.RuntimeHelper;

import style.ActionBuilder;

import support.ContextHelper;

import text.StringHelper;

import util.HttpUtil;

import com.dorrelin.photoeditor.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.ixleto.sticker.activity.EditImageActivity;
import com.ixleto.sticker.burhanrashid52.data.EditorTextInfo;
import com.ixleto.sticker.burhanrashid52.data.ShaderEntry;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushDrawingView;
import com.ixleto.sticker.burhanrashid52.photoeditor.BrushViewListener;
import com.ixleto.sticker.burhanrashid52.photoeditor.EditorViewManager;
import com.ixleto.sticker.burhanrashid52.photoeditor.OutLineTextView;
import com.ixleto.sticker.burhanrashid52.photoeditor.TextStyle;
import com.ixleto.sticker.burhanrashid52.photoeditor.ViewType;
import com.ixleto.sticker.data.CalloutInfo;
import com.ixleto.sticker.data.TypefaceEntry;
import com.ixleto.sticker.zalvotor.adjust.AdjustFragment;
import com.ixleto.sticker.view.CalloutTextView;
import com.ixleto.sticker.view.adjust.AdjustBrushDrawingView;
import com.ixleto.sticker.view.adjust.AdjustPhotoEditorView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Acts as brush listener, connection listener and text-editor callback at once; a callback runs
 * without a ClassCastException only if the fields hold the types it casts them to.
 */
public class StickerClient implements BrushViewListener, BaseGmsClient.BaseConnectionCallbacks,
        BaseGmsClient.BaseOnConnectionFailedListener, EditorTextCallback {

    // Shared slots; what each one holds depends on the constructor or factory used.
    public Object view;
    public Object host;
    public Object queue;
    public Object label;
    public Object separator;

    /**
     * label and separator become the two strings sent in the service request, and the result
     * arrives later on the handler thread in onConnected, onConnectionFailed or
     * onConnectionSuspended.
     */
    public StickerClient(Context context, String str, String preferenceKey) {
        this.label = str;
        this.separator = preferenceKey;
        // The client's callbacks run on this thread's looper, so the thread has to be started
        // before getLooper() is called; onConnected quits it after its request.
        HandlerThread handlerThread = new HandlerThread("GassClient");
        this.host = handlerThread;
        handlerThread.start();
        // The instance is passed as both the connection listener and the failure listener, which
        // routes every outcome to the callbacks below.
        BaseGmsClient client = new zt0(9200000, context, handlerThread.getLooper(), this, this);
        this.view = client;
        this.queue = new LinkedBlockingQueue<>();
        // Connecting comes last so that queue is already set before any callback can fire on the
        // handler thread.
        client.checkAvailabilityAndConnect();
    }

    /**
     * Leaves every field null and ignores its argument; createQueue fills the fields right after.
     */
    public StickerClient(int i) {
    }

    /**
     * Needs host to be a MediaBrowserServiceCompat, as the last constructor sets it; the new
     * service replaces whatever label held and has onCreate called at once.
     */
    public void createServiceImpl() {
        MediaBrowserService service = new BrowserServiceImpl(this, (MediaBrowserServiceCompat) this.host);
        this.label = service;
        service.onCreate();
    }

    /**
     * Example: a stored "a,,b," gives queue a then b, with the empty entries skipped; a stored "a"
     * with no comma fails the contains check, so the queue stays empty.
     */
    public static StickerClient createQueue(SharedPreferences sharedPrefs, ScheduledThreadPoolExecutor executor) {
        StickerClient stickerClient = new StickerClient(0);
        stickerClient.queue = new ArrayDeque<>();
        stickerClient.view = sharedPrefs;
        stickerClient.label = "topic_operation_queue";
        stickerClient.separator = ",";
        stickerClient.host = executor;
        // The deque is its own lock, so the clear and the refill happen as one step for any code
        // that synchronizes on the same deque.
        synchronized ((ArrayDeque) stickerClient.queue) {
            ((ArrayDeque) stickerClient.queue).clear();
            String string = ((SharedPreferences) stickerClient.view).getString((String) stickerClient.label, "");
            if (!TextUtils.isEmpty(string) && string.contains((String) stickerClient.separator)) {
                // A limit of -1 keeps trailing empty strings instead of dropping them; the isEmpty
                // check below filters them out.
                String[] split = string.split((String) stickerClient.separator, -1);
                if (split.length != 0) {
                    for (String str : split) {
                        if (!TextUtils.isEmpty(str)) {
                            ((ArrayDeque) stickerClient.queue).add(str);
                        }
                    }
                } else {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
            }
        }
        return stickerClient;
    }

    @Override
    public void onViewRemoved() {
        // separator is the undo list and queue the redo list. Undo moves the newest view to the
        // redo list and detaches it from the AdjustPhotoEditorView unless it is a
        // BrushDrawingView, which stays attached; on an empty list nothing moves, but the buttons
        // are still refreshed.
        ArrayList arrayList = (ArrayList) this.separator;
        if (arrayList.size() > 0) {
            View removeAt = (View) arrayList.remove(arrayList.size() - 1);
            if (!(removeAt instanceof BrushDrawingView)) {
                ((AdjustPhotoEditorView) this.view).removeView(removeAt);
            }
            ((ArrayList) this.queue).add(removeAt);
        }
        // host may be null, and then the refresh is skipped; every brush callback passes
        // editor.canRedoBrush() and editor.hasBrushPaths() to updateUndoRedo.
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            arrayList.size();
            adjustFragment.updateUndoRedo(adjustFragment.editor.canRedoBrush(), adjustFragment.editor.hasBrushPaths());
        }
    }

    @Override
    public void onStartDrawing() {
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            adjustFragment.updateUndoRedo(adjustFragment.editor.canRedoBrush(), adjustFragment.editor.hasBrushPaths());
        }
    }

    @Override
    public void onEditorDismissed() {
        ((View) this.queue).setVisibility(View.VISIBLE);
        // Needs queue to be a View and host an EditImageActivity; the window calls run in a try so
        // a failure only prints its stack trace and the dismiss still completes.
        EditImageActivity editImageActivity = (EditImageActivity) this.host;
        editImageActivity.toolsView.setVisibility(View.VISIBLE);
        int themeColorId = com.dorrelin.photoeditor.R.color.colorPrimary;
        try {
            editImageActivity.getWindow().addFlags(Integer.MIN_VALUE);
            editImageActivity.getWindow().setStatusBarColor(editImageActivity.getResources().getColor(themeColorId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopDrawing() {
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            adjustFragment.updateUndoRedo(adjustFragment.editor.canRedoBrush(), adjustFragment.editor.hasBrushPaths());
        }
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        // A new view drops only the newest redo entry, not the whole redo list, then joins the
        // undo list. Example: undo [A], redo [B, C]; adding D gives undo [A, D], redo [B].
        ArrayList arrayList = (ArrayList) this.queue;
        if (arrayList.size() > 0) {
            arrayList.remove(arrayList.size() - 1);
        }
        ArrayList arrayList2 = (ArrayList) this.separator;
        arrayList2.add(brushDrawingView);
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            arrayList2.size();
            adjustFragment.updateUndoRedo(adjustFragment.editor.canRedoBrush(), adjustFragment.editor.hasBrushPaths());
        }
    }

    @Override
    public void onBrushChanged() {
        AdjustFragment adjustFragment = (AdjustFragment) this.host;
        if (adjustFragment != null) {
            adjustFragment.updateUndoRedo(adjustFragment.editor.canRedoBrush(), adjustFragment.editor.hasBrushPaths());
        }
    }

    @Override
    public void onViewCleared(BrushDrawingView brushDrawingView) {
    }

    /**
     * Appends, so earlier values under the same name stay; setHeader replaces them instead.
     */
    public void addHeader(String name, String value) {
        ((Headers) this.separator).add(name, value);
    }

    /**
     * Needs url() to have set view first; method and body may still be the constructor's "GET" and
     * null.
     */
    public HttpRequest build() {
        WebUrl url = (WebUrl) this.view;
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        String method = (String) this.label;
        HeaderSet headerSet = ((Headers) this.separator).build();
        RequestPayload body = (RequestPayload) this.queue;
        Map tags = (LinkedHashMap) this.host;
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        Map immutableTags;
        // An empty tag map becomes the shared EmptyMaps instance; otherwise a copy is wrapped
        // unmodifiable, so later changes to host do not reach a request already built.
        if (tags.isEmpty()) {
            immutableTags = EmptyMaps.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return new HttpRequest(url, method, headerSet, body, immutableTags);
    }

    public boolean hasBrushPaths() {
        // label holds the brush view here; a null view counts as having no paths.
        BrushDrawingView brushDrawingView = (AdjustBrushDrawingView) this.label;
        return brushDrawingView != null && !brushDrawingView.paths.isEmpty();
    }

    public boolean canRedoBrush() {
        // A null brush view counts as having nothing to redo.
        BrushDrawingView brushDrawingView = (AdjustBrushDrawingView) this.label;
        return brushDrawingView != null && brushDrawingView.canRedo();
    }

    public void setHeader(String name, String value) {
        Headers headers = (Headers) this.separator;
        // Name and value are checked before anything is removed, so a rejected header leaves the
        // existing values in place.
        HeaderChecks.checkName(name);
        HeaderChecks.checkValue(value, name);
        headers.removeAll(name);
        headers.addUnchecked(name, value);
    }

    /**
     * Example: method("GET", null) passes, while method("POST", null) throws "method POST must
     * have a request body."; label and queue change only after every check passes, so a rejected
     * call keeps the previous method and body.
     */
    public void method(String method, RequestPayload body) {
        if (method.length() <= 0) {
            throw new IllegalArgumentException("method.isEmpty() == true");
        }
        if (body == null) {
            if (method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH")
                    || method.equals("REPORT")) {
                String message = Texts.concat("method ", method, " must have a request body.");
                throw new IllegalArgumentException(message.toString());
            }
        } else if (!MethodRules.permitsRequestBody(method)) {
            String message = Texts.concat("method ", method, " must not have a request body.");
            throw new IllegalArgumentException(message.toString());
        }
        this.label = method;
        this.queue = body;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs on the handler thread; if getService throws, v2 stays null, nothing is queued, and
        // the disconnect and thread quit in the inner finally are not reached.
        HandlerThread handlerThread = (HandlerThread) this.host;
        LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue) this.queue;
        BaseGmsClient client = (zt0) this.view;
        GassService v2 = null;
        try {
            v2 = (GassService) client.getService();
        } catch (IllegalStateException | DeadObjectException unused) {
        }
        if (v2 != null) {
            try {
                // The request carries 1 and the two strings the first constructor stored.
                cu0 purchaseCallbackPublicEntity = new cu0(1, (String) this.label, (String) this.separator);
                GassServiceProxy bonenSkeletonInternal = (GassServiceProxy) v2;
                // The transaction is written by hand: the interface token, 1 marking a present
                // parcelable, then the request, sent with code 1 through a; in the reply a leading
                // 0 means a null result, otherwise an eu0 is read through its CREATOR.
                Parcel net_info = Parcel.obtain();
                net_info.writeInterfaceToken(bonenSkeletonInternal.b_4);
                int i3 = ParcelHelper.flag;
                net_info.writeInt(1);
                purchaseCallbackPublicEntity.writeToParcel(net_info, 0);
                Parcel retmeshes = bonenSkeletonInternal.a(net_info, 1);
                Parcelable.Creator<eu0> networkInfo = eu0.CREATOR;
                eu0 var = retmeshes.readInt() == 0 ? null : (eu0) networkInfo.createFromParcel(retmeshes);
                retmeshes.recycle();
                // When b is absent it is parsed from c and c is cleared; a parse failure becomes
                // an IllegalStateException, which the outer catch turns into the fallback value.
                if (var.b == null) {
                    try {
                        var.b = pd.a(var.c, ul0.a());
                        var.c = null;
                    } catch (bj1 | NullPointerException e) {
                        throw new IllegalStateException(e);
                    }
                }
                var.a();
                // The queue is an unbounded LinkedBlockingQueue, so this put does not wait for a
                // consumer.
                linkedBlockingQueue.put(var.b);
            } catch (Throwable unused3) {
                // Any failure while talking to the service queues a placeholder result instead.
                try {
                    // If queuing the fallback is interrupted, the interrupt is swallowed and
                    // nothing reaches the queue.
                    SignalBuilder v4 = pd.w();
                    v4.setValue(32768L);
                    linkedBlockingQueue.put((pd) v4.build());
                } catch (InterruptedException unused4) {
                }
            } finally {
                // Runs whether the request worked or not, so once a service was obtained each
                // instance serves one request and then releases the client and its thread.
                if (client != null && (client.isConnected() || client.isConnecting())) {
                    client.disconnect();
                }
                handlerThread.quit();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection queues the same fixed fallback as a service error, so a consumer
        // cannot tell the two apart by the value.
        try {
            LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue) this.queue;
            SignalBuilder v = pd.w();
            v.setValue(32768L);
            linkedBlockingQueue.put((pd) v.build());
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection queues that same fallback too.
        try {
            LinkedBlockingQueue linkedBlockingQueue = (LinkedBlockingQueue) this.queue;
            SignalBuilder v = pd.w();
            v.setValue(32768L);
            linkedBlockingQueue.put((pd) v.build());
        } catch (InterruptedException unused) {
        }
    }

    @Override
    public void applyTypeface(EditorTextInfo tableName, TypefaceEntry typefaceModel) {
        OutLineTextView childAt;
        CalloutInfo calloutInfo = tableName.callout;
        ViewType iVar = ViewType.TEXT;
        View rootView = (View) this.view;
        EditImageActivity activity = (EditImageActivity) this.host;
        if (calloutInfo != null) {
            CalloutTextView calloutTextView = null;
            // With no callout being edited, a new one is added, and a plain text view under edit
            // is removed two parents up, turning that text into a callout.
            if (rootView == null) {
                EditorViewManager editorViewManager = activity.photoEditor;
                calloutTextView = editorViewManager.addCallout(tableName.calloutStyle, tableName.calloutShape, tableName.text);
                View labelView = (View) this.separator;
                if (labelView != null) {
                    activity.photoEditor.removeEditorView((FrameLayout) labelView.getParent().getParent(), iVar);
                }
            } else {
                // An existing callout is found two parents above the edited inner view and updated
                // in place.
                calloutTextView = (CalloutTextView) rootView.getParent().getParent();
            }
            calloutTextView.setCalloutInfo(tableName.callout);
            calloutTextView.textView.setText(tableName.text);
            calloutTextView.setTag(R.id.colorPickerView, tableName);
            calloutTextView.setTag(R.id.tvTypeface, typefaceModel);
        } else {
            OutLineTextView outLineTextView = null;
            // The text colour travels in this ActionBuilder and is applied after the other
            // styling.
            ActionBuilder properties = new ActionBuilder(1);
            properties.attributes.put(TextStyle.COLOR, tableName.textColor);
            View view = (View) this.queue;
            OutLineTextView outLineTextView2 = (OutLineTextView) this.separator;
            // With no plain text view being edited, a callout under edit is removed and a new text
            // view is added; the else branch restyles the existing view with the same steps.
            if (outLineTextView2 == null) {
                if (rootView != null) {
                    activity.photoEditor.removeEditorView((CalloutTextView) rootView.getParent().getParent(), iVar);
                }
                outLineTextView = activity.photoEditor.addText(tableName.text, properties, tableName.outlineMode);
                if (typefaceModel != null) {
                    outLineTextView.setTypeface(typefaceModel.getTypeface());
                }
                int i = tableName.backgroundColor;
                GradientDrawable gradientDrawable = (GradientDrawable) ContextHelper.getDrawable(activity, R.drawable.editor_text_bg);
                gradientDrawable.setColor(i);
                outLineTextView.setBackground(gradientDrawable);
                outLineTextView.setGravity(tableName.gravity);
                outLineTextView.outlineColor = tableName.outlineColor;
                outLineTextView.outlineWidth = tableName.outlineWidth;
                outLineTextView.postInvalidate();
                outLineTextView.outlineMode = tableName.outlineMode;
                outLineTextView.applyEffect(tableName.effect);
                ShaderEntry shaderEntry = tableName.shader;
                // A null shader clears the effect; otherwise the shader is set, rebuilt and the
                // view redrawn.
                if (shaderEntry == null) {
                    outLineTextView.clearShader();
                } else {
                    outLineTextView.shader = shaderEntry;
                    outLineTextView.updateShader();
                    outLineTextView.postInvalidate();
                }
                outLineTextView.applyTextInfo(tableName);
                outLineTextView.setTextSize(tableName.textSize);
                properties.apply(outLineTextView);
                // The info and typeface are kept on the view as tags under these ids.
                outLineTextView.setTag(R.id.colorPickerView, tableName);
                outLineTextView.setTag(R.id.tvTypeface, typefaceModel);
                view.setVisibility(View.VISIBLE);
                activity.toolsView.setVisibility(View.VISIBLE);
                int themeColorId = com.dorrelin.photoeditor.R.color.colorPrimary;
                try {
                    // The flag is added before the status bar colour is set; any exception is
                    // printed and the edit still counts as applied.
                    activity.getWindow().addFlags(Integer.MIN_VALUE);
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(themeColorId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Restyles the text view already on screen instead of adding a new one.
                childAt = outLineTextView2;
                if (typefaceModel != null) {
                    childAt.setTypeface(typefaceModel.getTypeface());
                }
                int i = tableName.backgroundColor;
                GradientDrawable gradientDrawable = (GradientDrawable) ContextHelper.getDrawable(activity, R.drawable.editor_text_bg);
                gradientDrawable.setColor(i);
                childAt.setBackground(gradientDrawable);
                childAt.setGravity(tableName.gravity);
                childAt.outlineColor = tableName.outlineColor;
                childAt.outlineWidth = tableName.outlineWidth;
                childAt.postInvalidate();
                childAt.outlineMode = tableName.outlineMode;
                childAt.applyEffect(tableName.effect);
                ShaderEntry shaderEntry = tableName.shader;
                if (shaderEntry == null) {
                    childAt.clearShader();
                } else {
                    childAt.shader = shaderEntry;
                    childAt.updateShader();
                    childAt.postInvalidate();
                }
                childAt.applyTextInfo(tableName);
                childAt.setTextSize(tableName.textSize);
                properties.apply(childAt);
                childAt.setTag(R.id.colorPickerView, tableName);
                childAt.setTag(R.id.tvTypeface, typefaceModel);
                view.setVisibility(View.VISIBLE);
                activity.toolsView.setVisibility(View.VISIBLE);
                int themeColorId = com.dorrelin.photoeditor.R.color.colorPrimary;
                try {
                    activity.getWindow().addFlags(Integer.MIN_VALUE);
                    activity.getWindow().setStatusBarColor(activity.getResources().getColor(themeColorId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void url(String url) {
        // WebSocket schemes are mapped to their HTTP counterparts before parsing.
        if (StringHelper.startsWith(url, "ws:", true)) {
            String s1 = url.substring(3);
            url = RuntimeHelper.concat("http:", s1);
        } else if (StringHelper.startsWith(url, "wss:", true)) {
            String s1 = url.substring(4);
            url = RuntimeHelper.concat("https:", s1);
        }
        WebUrlBuilder builder = new WebUrlBuilder();
        builder.parse(null, url);
        // The parsed URL replaces view, which build() then requires to be non-null.
        this.view = builder.build();
    }

    /**
     * Request-builder role: body and URL stay null until method and url set them.
     */
    public StickerClient() {
        this.host = new LinkedHashMap<>();
        this.label = "GET";
        this.separator = new Headers(2);
    }

    /**
     * The same service object sits in host and queue, and view starts as an empty list;
     * createServiceImpl relies on host holding it.
     */
    public StickerClient(MediaBrowserServiceCompat mediaBrowserServiceCompat) {
        this.host = mediaBrowserServiceCompat;
        this.queue = mediaBrowserServiceCompat;
        this.view = new ArrayList<>();
    }
}
