/*
 * Packs many unrelated roles into one class: the int kind records which constructor filled the
 * three untyped slots first, second and third, and each method casts those slots to the types its
 * role expects. The roles include a type-variable value with name-and-declaration equality, a
 * trimmed line reader with a pushback deque, a native library loader that extracts from the APK
 * when the normal load fails, and work-database accessors. Others are a work-request builder,
 * projective point arithmetic over three 10-limb arrays, native ad listener forwarding, layout
 * measuring helpers, a serial task queue and an H5 ad event poster. Calling a method on an
 * instance built for a different role can fail with ClassCastException or NullPointerException, so
 * each instance must only be used through the methods that match its constructor.
 */
package app.support;

import H6.O_2;

import ads_mobile_sdk.ao;
import ads_mobile_sdk.cd3;
import ads_mobile_sdk.f4_2;
import ads_mobile_sdk.m6_2;
import ads_mobile_sdk.ns;
import ads_mobile_sdk.qr0;
import ads_mobile_sdk.rh0;
import ads_mobile_sdk.v52;
import ads_mobile_sdk.xt;

import android.app.PendingIntent;
import android.content.ClipDescription;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.Q_2;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.OverwritingInputMerger;
import androidx.work.impl.WorkDatabase_Impl;

import ads.util.m1;
import ads.util.n5_2;
import ads.util.u6;

import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaz;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.ads.mobile.sdk.h5.OnH5AdsEventListener;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.crypto.tink.internal.Field25519;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixleto.sticker.PhotoApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

import app.support.G_2;
import app.support.J_2;
import app.support.L_2;

/**
 * Every interface is implemented at once, but each interface method only works when the slots hold
 * what the matching constructor stored there.
 */
public final class TaggedHolder implements WebViewStartUpResult, RemoteCall, E1.b_2, N0.a_2, Q.c_2, T.g_2, W3.e_2, RenderersFactory, MediationNativeListener {
    // Selects which of the merged behaviours this instance provides.
    public int kind;
    /**
     * The meaning of each slot depends on kind. In the line reader (kind 12), first is the
     * BufferedReader, second the pending line or null, and third the deque of lines returned
     * before the reader is read.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Line-reader role: second starts null, which hasNextLine treats as no pending line, so the
     * first call pulls from the deque or the reader.
     */
    public TaggedHolder(ArrayDeque arrayDeque, BufferedReader bufferedReader) {
        this.kind = 12;
        this.third = arrayDeque;
        this.first = bufferedReader;
    }

    /**
     * Stores the three slots for roles that need no extra setup; note the order third, first,
     * second differs from the four-argument constructor below.
     */
    public TaggedHolder(int kind, Object third, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets only kind; all three slots stay null until a method or the caller fills them.
     */
    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Same slot assignment as the five-argument form but with arguments in first, second, third
     * order.
     */
    public TaggedHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    // Turns a partial point (X, Y, Z, T) into the projective coordinates held by point.
    public static void fromPartialXyzt(M4.c_2 partial, TaggedHolder point) {
        // Writes into point's existing arrays rather than replacing them, so point must already
        // hold three 10-element long arrays, as the kind-14 constructor provides.
        long[] x = (long[]) point.first;
        TaggedHolder xyz = partial.a;
        long[] sourceX = (long[]) xyz.first;
        long[] t = partial.b;
        // Each output coordinate is built from two inputs: x from partial X and T, y from partial
        // Y and Z, and the third slot from Z and T, so Z and T are each read twice.
        Field25519.c(x, sourceX, t);
        long[] sourceY = (long[]) xyz.second;
        long[] y = (long[]) point.second;
        long[] sourceZ = (long[]) xyz.third;
        Field25519.c(y, sourceY, sourceZ);
        Field25519.c((long[]) point.third, sourceZ, t);
    }

    /**
     * Formats with Locale.US so output does not vary with the device locale. Each caller in
     * loadLibrary passes as many arguments as there are %s placeholders; a missing one would throw
     * MissingFormatArgumentException.
     */
    public static void log(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    @Override // E1.b_2
    public s1.w_2 f(s1.w_2 resource, p1.h_2 options) {
        Drawable drawable = (Drawable) resource.get();
        if (drawable instanceof BitmapDrawable) {
            z1.c_2 bitmapResource = z1.c_2.b(((BitmapDrawable) drawable).getBitmap(), (t1.a_2) first);
            return ((C.k_2) second).f(bitmapResource, options);
        }
        if (drawable instanceof D1.d_2) {
            return ((E1.e_2) third).f(resource, options);
        }
        return null;
    }

    @Override // Q.c_2
    public Object acquire() {
        // Takes a pooled instance from third and only creates a new one through first when the
        // pool returns null. Every object leaving here has its N1.b_2 flag cleared, matching a(),
        // which sets it before returning the object to the pool.
        Object acquire = ((Q.e_2) third).acquire();
        if (acquire == null) {
            acquire = ((N1.a_2) this.first).f();
            if (Log.isLoggable("FactoryPools", 2)) {
                acquire.getClass().toString();
            }
        }
        if (acquire instanceof N1.b_2) {
            ((N1.b_2) acquire).b().a = false;
        }
        return acquire;
    }

    @Override // T.g_2
    public Uri b() {
        return (Uri) this.first;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public void accept(Object obj, Object obj2) throws RemoteException {
        // kind 7 issues a request through the client's b with the request in third. If second
        // holds a CancellationToken, a callback is registered on it first, so a cancel that comes
        // in early still reaches the listener. Any other kind instead copies the client's b value
        // into the request via zzc before passing it to zzD, together with the PendingIntent in
        // third.
        int currentKind = this.kind;
        zzaz locationClient = (zzaz) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        switch (currentKind) {
            case 7:
                FusedLocationProviderClient fusedLocationProviderClient = (FusedLocationProviderClient) this.first;
                D3.g_2 listener = new D3.g_2(fusedLocationProviderClient, source);
                CancellationToken cancellationToken = (CancellationToken) this.second;
                if (cancellationToken != null) {
                    cancellationToken.onCanceledRequested(new com.google.android.gms.internal.icing.j_2(6, fusedLocationProviderClient, listener));
                }
                fusedLocationProviderClient.b((zzba) this.third, listener, Looper.getMainLooper(), new L0.f_2(source, 3), 2437).continueWithTask(new C0.n_2(source, 1));
                return;
            default:
                FusedLocationProviderClient fusedLocationProviderClient2 = (FusedLocationProviderClient) this.first;
                fusedLocationProviderClient2.getClass();
                D3.i callback = new D3.i(1, source);
                String str = fusedLocationProviderClient2.b;
                zzba request = (zzba) this.second;
                request.zzc(str);
                locationClient.zzD(request, (PendingIntent) this.third, callback);
                return;
        }
    }

    @Override // com.google.android.gms.ads.mediation.MediationNativeListener
    public void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, AdError adError) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        w6.j_2.f(adError, "adError");
        ((Q_2) this.second).a(adError);
    }

    @Override // T.g_2
    public void c() {
    }

    @Override // com.google.android.exoplayer2.RenderersFactory
    public Renderer[] createRenderers(Handler videoHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextOutput textOutput, MetadataOutput metadataOutput) {
        Renderer renderer;
        Y2.k_2 options = (Y2.k_2) this.third;
        boolean firstDisabled = options.a;
        boolean secondDisabled = options.b;
        int count = (firstDisabled || secondDisabled) ? 1 : 2;
        Renderer[] renderers = new Renderer[count];
        Y2.f_2 mPlaybackAudioRenderer = (Y2.f_2) this.first;
        Y2.n_2 mPlaybackTransitionMachine = (Y2.n_2) this.second;
        int index = 0;
        if (!firstDisabled) {
            renderer = new Y2.l_2(mPlaybackAudioRenderer, mPlaybackTransitionMachine, options);
            renderers[0] = renderer;
            index = 1;
        }
        if (!secondDisabled) {
            renderer = new Y2.o_2(mPlaybackAudioRenderer, mPlaybackTransitionMachine, options);
            renderers[index] = renderer;
        }
        return renderers;
    }

    @Override // Q.c_2
    public boolean a(Object instance) {
        if (instance instanceof N1.b_2) {
            ((N1.b_2) instance).b().a = true;
        }
        ((N1.c_2) this.second).l(instance);
        return ((Q.e_2) this.third).a(instance);
    }

    @Override // T.g_2
    public ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    @Override // T.g_2
    public Uri e() {
        return (Uri) this.third;
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                boolean useProxyEquality = G_2.a;
                GenericDeclaration genericDeclaration = (GenericDeclaration) this.first;
                String str = (String) this.second;
                if (useProxyEquality) {
                    if (obj == null || !Proxy.isProxyClass(obj.getClass())) {
                        return false;
                    }
                    InvocationHandler invocationHandler = Proxy.getInvocationHandler(obj);
                    if (!(invocationHandler instanceof J_2)) {
                        return false;
                    }
                    TaggedHolder other = ((J_2) invocationHandler).a;
                    if (!str.equals((String) other.second) || !genericDeclaration.equals((GenericDeclaration) other.first) || !((ImmutableList) this.third).equals((ImmutableList) other.third)) {
                        return false;
                    }
                } else if (!(obj instanceof TypeVariable)) {
                    return false;
                } else {
                    TypeVariable typeVariable = (TypeVariable) obj;
                    if (!str.equals(typeVariable.getName()) || !genericDeclaration.equals(typeVariable.getGenericDeclaration())) {
                        return false;
                    }
                }
                return true;
            default:
                return super.equals(obj);
        }
    }

    @Override // W3.e_2
    public int m() {
        return ((ExtendedFloatingActionButton) this.third).z;
    }

    @Override // T.g_2
    public Object h() {
        return null;
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 0:
                return ((GenericDeclaration) this.first).hashCode() ^ ((String) this.second).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return (String) this.second;
            default:
                return super.toString();
        }
    }

    @Override
    public void onAdClicked(MediationNativeAdapter mediationNativeAdapter) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        ((rh0) this.third).d();
    }

    @Override
    public void onAdClosed(MediationNativeAdapter mediationNativeAdapter) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        ((rh0) this.third).b();
    }

    @Override
    public void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, int errorCode) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        Q_2 callback = (Q_2) this.second;
        String errorMessage = ((cd3) callback.f).a(errorCode);
        w6.j_2.f(errorMessage, "errorMessage");
        callback.a(new AdError(errorCode, errorMessage, "undefined"));
    }

    @Override
    public void onAdImpression(MediationNativeAdapter mediationNativeAdapter) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        ((rh0) this.third).e();
    }

    @Override
    public void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        ((rh0) this.third).a();
    }

    @Override
    public void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, UnifiedNativeAdMapper unifiedNativeAdMapper) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        w6.j_2.f(unifiedNativeAdMapper, "unifiedNativeAdMapper");
        ((N5.c_2) this.first).invoke(unifiedNativeAdMapper);
        ((Q_2) this.second).a();
    }

    @Override
    public void onAdOpened(MediationNativeAdapter mediationNativeAdapter) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        ((rh0) this.third).c();
    }

    @Override
    public void onVideoEnd(MediationNativeAdapter mediationNativeAdapter) {
        w6.j_2.f(mediationNativeAdapter, "adapter");
        ((rh0) this.third).a();
    }

    /**
     * getDir with mode 0 (MODE_PRIVATE) returns the app's private "lib" directory and creates it
     * if needed; the file name comes from o4.J_2.u, not the raw library name.
     */
    public File getLibraryFile(PhotoApp app, String libraryName) {
        ((o4.J_2) this.second).getClass();
        String mappedName = o4.J_2.u(libraryName);
        return new File(app.getDir("lib", 0), mappedName);
    }

    public boolean hasNextLine() throws IOException {
        // A pending line in second makes repeated calls idempotent: nothing is consumed until
        // nextLine clears it.
        if (((String) second) != null) {
            return true;
        }
        // Deque lines take priority and are returned as stored, untrimmed and even if empty.
        // Reader lines are trimmed and blank ones skipped; for example, reader lines "  a ", ""
        // and "b" yield "a" and then "b". At end of input second is left null and false is
        // returned.
        if (((ArrayDeque) third).isEmpty()) {
            do {
                String readLine = ((BufferedReader) first).readLine();
                second = readLine;
                if (readLine == null) {
                    return false;
                }
                second = readLine.trim();
            } while (((String) second).isEmpty());
            return true;
        }
        second = (String) Assertions.checkNotNull((String) ((ArrayDeque) third).poll());
        return true;
    }

    public String nextLine() throws IOException {
        // Clearing second hands ownership of the line to the caller and makes the next hasNextLine
        // advance; past the end this throws NoSuchElementException.
        if (hasNextLine()) {
            String str = (String) second;
            second = null;
            return str;
        }
        throw new NoSuchElementException();
    }

    // Loads the library through the system loader, falling back to extracting it from the APK.
    public void loadLibrary(PhotoApp app, String libraryName) {
        try {
            o4.J_2 systemLoader = (o4.J_2) second;
            HashSet loadedLibraries = (HashSet) this.first;
            // Names enter the set only after a successful load, so a failed name is tried again on
            // a later call.
            if (loadedLibraries.contains(libraryName)) {
                log("%s already loaded previously!", libraryName);
                return;
            }
            try {
                systemLoader.getClass();
                System.loadLibrary(libraryName);
                loadedLibraries.add(libraryName);
                log("%s (%s) was loaded normally!", libraryName, null);
                return;
            } catch (UnsatisfiedLinkError linkError) {
                log("Loading the library normally failed: %s", Log.getStackTraceString(linkError));
                log("%s (%s) was not loaded normally, re-linking...", libraryName, null);
                // Fallback path: the library is loaded from a copy in the app's private lib
                // directory rather than from the system search path.
                File libraryFile = getLibraryFile(app, libraryName);
                // A file left by an earlier extraction is loaded directly without extracting
                // again.
                if (!libraryFile.exists()) {
                    File dir = app.getDir("lib", 0);
                    File currentFile = getLibraryFile(app, libraryName);
                    systemLoader.getClass();
                    String mappedName = o4.J_2.u(libraryName);
                    // Other files in the directory that pass the O1.a_2 filter built from the
                    // mapped name are deleted; only the current target file is kept.
                    File[] staleFiles = dir.listFiles(new O1.a_2(mappedName));
                    if (staleFiles != null) {
                        for (File file : staleFiles) {
                            if (!file.getAbsolutePath().equals(currentFile.getAbsolutePath())) {
                                file.delete();
                            }
                        }
                    }
                    // Build.SUPPORTED_ABIS is preferred. When it is empty, CPU_ABI is used,
                    // followed by CPU_ABI2 if that is non-empty; for example, "armeabi-v7a" and
                    // "armeabi" give a two-entry list searched in that order.
                    String[] abis = Build.SUPPORTED_ABIS;
                    if (abis.length <= 0) {
                        String secondaryAbi = Build.CPU_ABI2;
                        if (secondaryAbi != null && secondaryAbi.length() != 0) {
                            abis = new String[]{Build.CPU_ABI, secondaryAbi};
                        } else {
                            abis = new String[]{Build.CPU_ABI};
                        }
                    }
                    String libraryFileName = o4.J_2.u(libraryName);
                    ((u6) this.third).getClass();
                    com.google.android.gms.internal.icing.j_2 libraryEntry = null;
                    try {
                        // A null result from u6.s throws H6.w_2 whose message lists the ABIs
                        // searched and what u6.v reports. If u6.v itself throws, that exception's
                        // text takes the place of the list.
                        libraryEntry = u6.s(app, abis, libraryFileName, this);
                        if (libraryEntry == null) {
                            String[] foundLibraries;
                            try {
                                foundLibraries = u6.v(app, libraryFileName);
                            } catch (Exception lookupError) {
                                foundLibraries = new String[]{lookupError.toString()};
                            }
                            throw new H6.w_2(b.d_2.n(b.d_2.q("Could not find '", libraryFileName, "'. Looked for: ")
                                    .append(Arrays.toString(abis)).append(", but only found: "), Arrays.toString(foundLibraries),
                                    "."), 0);
                        }
                        // The lookup result carries the ZipFile in d and the ZipEntry in e; both
                        // are read through casts.
                        ZipFile zipFile = (ZipFile) libraryEntry.d;
                        // Up to five extraction attempts; a failed attempt is retried.
                        for (int attempt = 0; attempt < 5; attempt++) {
                            log("Found %s! Extracting...", libraryFileName);
                            try {
                                // An attempt is skipped when the target cannot be created. The
                                // loop breaks only after a copy whose byte count matches the file
                                // length; create failures, IO errors and size mismatches all move
                                // on to the next attempt.
                                if (!libraryFile.exists() && !libraryFile.createNewFile()) {
                                    continue;
                                }
                            } catch (IOException createError) {
                                continue;
                            }
                            InputStream inputStream = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                inputStream = zipFile.getInputStream((ZipEntry) libraryEntry.e);
                                fileOutputStream = new FileOutputStream(libraryFile);
                                byte[] buffer = new byte[4096];
                                long written = 0L;
                                int read;
                                while ((read = inputStream.read(buffer)) != -1) {
                                    fileOutputStream.write(buffer, 0, read);
                                    written += (long) read;
                                }
                                fileOutputStream.flush();
                                // The file descriptor is synced before the length check so the
                                // comparison sees data on disk, and a short write shows up as a
                                // count mismatch.
                                fileOutputStream.getFD().sync();
                                if (written != libraryFile.length()) {
                                    continue;
                                }
                            } catch (IOException copyError) {
                                continue;
                            } finally {
                                // Closing happens in finally so both streams are released on every
                                // path, including the continue statements inside the try.
                                u6.o(inputStream);
                                u6.o(fileOutputStream);
                            }
                            // The file is made readable and executable by all users, but writable
                            // by the owner only, because setWritable(true) defaults to owner-only.
                            libraryFile.setReadable(true, false);
                            libraryFile.setExecutable(true, false);
                            libraryFile.setWritable(true);
                            break;
                        }
                        try {
                            // The archive is closed once, after the loop ends, and a failure to
                            // close is ignored.
                            zipFile.close();
                        } catch (IOException closeError) {
                        }
                    } catch (Throwable failure) {
                        // On any failure the archive is closed if the lookup got that far, and
                        // then the original throwable is rethrown unchanged.
                        if (libraryEntry != null) {
                            try {
                                ((ZipFile) libraryEntry.d).close();
                            } catch (IOException closeError) {
                            }
                        }
                        throw failure;
                    }
                }
                String absolutePath = libraryFile.getAbsolutePath();
                systemLoader.getClass();
                // System.load needs an absolute path, which is why getAbsolutePath is used here
                // instead of the library name.
                System.load(absolutePath);
                loadedLibraries.add(libraryName);
                log("%s (%s) was re-linked!", libraryName, null);
                return;
            }
        } catch (Throwable undeclared) {
            // Routes any checked exception out of the method without declaring it in the
            // signature.
            throw rethrow(undeclared);
        }
    }

    @Override
    public List getUiThreadBlockingStartUpLocations() {
        // WebView start-up role: first and second hold the two location lists, and both timing
        // values are read live from the boundary object in third.
        return (ArrayList) this.first;
    }

    @Override
    public List getNonUiThreadBlockingStartUpLocations() {
        return (ArrayList) this.second;
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) this.third).getTotalTimeInUiThreadMillis();
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) this.third).getMaxTimePerTaskInUiThreadMillis();
    }

    public K0.d_2 getSystemIdInfo(String str) {
        // Binds the id to parameter 1, or SQL NULL when str is null. Because work_spec_id=NULL
        // matches no row, a null id always returns null. Only the first row is used, and the
        // cursor and query are released in finally.
        n0.i query = n0.i.e(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        if (str == null) {
            query.i(1);
        } else {
            query.m(1, str);
        }
        n0.h_2 database = (WorkDatabase_Impl) this.first;
        database.b();
        Cursor cursor = database.g(query);
        try {
            int workSpecIdColumn = x0.a_2.h(cursor, "work_spec_id");
            int systemIdColumn = x0.a_2.h(cursor, "system_id");
            K0.d_2 systemIdInfo = null;
            if (cursor.moveToFirst()) {
                String string = cursor.getString(workSpecIdColumn);
                systemIdInfo = new K0.d_2(string, cursor.getInt(systemIdColumn));
            }
            return systemIdInfo;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public List getElements() {
        // The F6.f_2 view is created on first use and cached in third, so later calls return the
        // same object.
        if (((F6.f_2) this.third) == null) {
            this.third = new F6.f_2(this);
        }
        F6.f_2 elements = (F6.f_2) this.third;
        w6.j_2.c(elements);
        return elements;
    }

    public void insertSystemIdInfo(K0.d_2 id) {
        // The insert runs between database.c() and database.f(). h() is reached only when e
        // returns without throwing, and f() runs in every case.
        n0.h_2 database = (WorkDatabase_Impl) this.first;
        database.b();
        database.c();
        try {
            ((K0.b_2) second).e(id);
            database.h();
        } finally {
            database.f();
        }
    }

    public void deleteByWorkSpecId(String str) {
        n0.h_2 database = (WorkDatabase_Impl) this.first;
        database.b();
        // A statement is taken from the holder in third and returned to it in finally through c,
        // even when execution throws.
        n0.k_2 statementHolder = (K0.e_2) this.third;
        s0.f_2 statement = statementHolder.a();
        if (str == null) {
            statement.g(1);
        } else {
            statement.i(1, str);
        }
        database.c();
        try {
            statement.s();
            database.h();
        } finally {
            database.f();
            statementHolder.c(statement);
        }
    }

    /**
     * Choreographer.getInstance is per thread and throws IllegalStateException on a thread without
     * a Looper, so this constructor must run on a Looper thread.
     */
    public TaggedHolder(C0.n_2 sizeHolder) {
        this.kind = 21;
        this.kind = 21;
        this.first = sizeHolder;
        this.second = Choreographer.getInstance();
        this.third = new a0.a_2(this);
    }

    /**
     * Measuring role: second is a single A.b_2 reused by every measureConstraints call, and third
     * is the container that setMeasuredDimensions finishes with F().
     */
    public TaggedHolder(z.f_2 container) {
        this.kind = 1;
        this.first = new ArrayList();
        this.second = new A.b_2();
        this.third = container;
    }

    /**
     * Name and declaration are rejected when null, and the bounds are copied into an
     * ImmutableList, so later changes to typeArr do not reach this value.
     */
    public TaggedHolder(GenericDeclaration genericDeclaration, String str, Type[] typeArr) {
        this.kind = 0;
        L_2.b(typeArr, "bound for type variable");
        this.first = (GenericDeclaration) Preconditions.checkNotNull(genericDeclaration);
        this.second = (String) Preconditions.checkNotNull(str);
        this.third = ImmutableList.copyOf(typeArr);
    }

    public B0.o_2 buildWorkRequest() {
        // The returned request takes the current id, spec and tag set.
        UUID uuid = (UUID) this.first;
        K0.i workSpec = (K0.i) this.second;
        HashSet tags = (HashSet) this.third;
        B0.o_2 request = new B0.o_2();
        request.a = uuid;
        request.b = workSpec;
        request.c = tags;
        B0.c_2 constraints = workSpec.j;
        boolean hasUnsupportedConstraints = true;
        // The check passes only when h.a is empty and d, b_4 and c are all false. An expedited
        // spec (q) that fails it is rejected with the message below.
        if ((constraints.h.a.size() <= 0) && !constraints.d && !constraints.b_4 && !constraints.c) {
            hasUnsupportedConstraints = false;
        }
        if (((K0.i) this.second).q && hasUnsupportedConstraints) {
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // After the request is built, the builder gets a fresh UUID and a copied spec. A later
        // build therefore produces a distinct id, and further edits to the builder's spec do not
        // reach the request already returned.
        this.first = UUID.randomUUID();
        K0.i source = (K0.i) this.second;
        // Defaults are written first and then overwritten from the source. Input and output data
        // are wrapped in new B0.g_2 objects, and the constraints are rebuilt field by field into a
        // new B0.c_2.
        K0.i copy = new K0.i();
        copy.b_4 = 1;
        B0.g_2 defaultData = B0.g_2.c;
        copy.f = defaultData;
        copy.e = defaultData;
        copy.j = B0.c_2.i;
        copy.l = 1;
        copy.m = 30000L;
        copy.p = -1L;
        copy.r = 1;
        copy.a = source.a;
        copy.c = source.c;
        copy.b_4 = source.b_4;
        copy.d = source.d;
        B0.g_2 input = source.e;
        copy.e = new B0.g_2(input);
        B0.g_2 output = source.f;
        copy.f = new B0.g_2(output);
        copy.g = source.g;
        copy.h = source.h;
        copy.i = source.i;
        B0.c_2 sourceConstraints = source.j;
        B0.c_2 constraintsCopy = new B0.c_2(0);
        constraintsCopy.a = 1;
        constraintsCopy.f = -1L;
        constraintsCopy.g = -1L;
        constraintsCopy.h = new B0.e_2();
        constraintsCopy.b_4 = sourceConstraints.b_4;
        constraintsCopy.c = sourceConstraints.c;
        constraintsCopy.a = sourceConstraints.a;
        constraintsCopy.d = sourceConstraints.d;
        constraintsCopy.e = sourceConstraints.e;
        constraintsCopy.h = sourceConstraints.h;
        copy.j = constraintsCopy;
        copy.k = source.k;
        copy.l = source.l;
        copy.m = source.m;
        copy.n = source.n;
        copy.o = source.o;
        copy.p = source.p;
        copy.q = source.q;
        copy.r = source.r;
        this.second = copy;
        // The copied spec's a field receives the new UUID's string, matching the id the next build
        // will use.
        copy.a = ((UUID) this.first).toString();
        return request;
    }

    public void setMeasuredDimensions(z.f_2 container, int width, int height) {
        // S and T are saved and zeroed while z and w apply the new width and height, then restored
        // with negatives clamped to 0. For example, saved S=-5 and T=40 come back as 0 and 40. F()
        // on the container in third runs last.
        int minWidth = container.S;
        int minHeight = container.T;
        container.S = 0;
        container.T = 0;
        container.z(width);
        container.w(height);
        if (minWidth < 0) {
            container.S = 0;
        } else {
            container.S = minWidth;
        }
        if (minHeight < 0) {
            container.T = 0;
        } else {
            container.T = minHeight;
        }
        ((z.f_2) this.third).F();
    }

    public boolean measureConstraints(A.c_2 measurer, z.e_2 widget, boolean remeasure) {
        // Fills the shared measure object from the widget and runs the measurer, then copies e, f,
        // h and g back to the widget. An axis set to MATCH_CONSTRAINT with N > 0 and a type of 4
        // in l is switched to FIXED first. j is reset afterwards, and the result is the measurer's
        // i flag.
        z.d_2[] behaviours = widget.J;
        z.d_2 horizontal = behaviours[0];
        A.b_2 measure = (A.b_2) this.second;
        measure.a = horizontal;
        measure.b = behaviours[1];
        measure.c = widget.m();
        measure.d = widget.j();
        measure.i = false;
        measure.j = remeasure;
        z.d_2 horizontalBehaviour = measure.a;
        z.d_2 matchConstraint = z.d_2.MATCH_CONSTRAINT;
        boolean horizontalMatch = horizontalBehaviour == matchConstraint;
        boolean verticalMatch = measure.b == matchConstraint;
        boolean horizontalRatio = horizontalMatch && widget.N > 0.0f;
        boolean verticalRatio = verticalMatch && widget.N > 0.0f;
        z.d_2 fixed = z.d_2.FIXED;
        int[] matchConstraintTypes = widget.l;
        if (horizontalRatio && matchConstraintTypes[0] == 4) {
            measure.a = fixed;
        }
        if (verticalRatio && matchConstraintTypes[1] == 4) {
            measure.b = fixed;
        }
        ((androidx.constraintlayout.widget.b_2) measurer).a(widget, measure);
        widget.z(measure.e);
        widget.w(measure.f);
        widget.w = measure.h;
        widget.R = measure.g;
        widget.w = measure.g > 0;
        measure.j = false;
        return measure.i;
    }

    /**
     * Work is passed to the L0.i wrapper built around the caller's executor in the kind-15
     * constructor.
     */
    public void execute(Runnable runnable) {
        ((L0.i) this.first).execute(runnable);
    }

    /**
     * second is a Handler on the main Looper, so anything posted through it runs on the main
     * thread whichever thread built this instance.
     */
    public TaggedHolder(ExecutorService executorService) {
        this.kind = 15;
        this.second = new Handler(Looper.getMainLooper());
        this.third = new O_2(this, 1);
        this.first = new L0.i(executorService);
    }

    public void enqueueTask(v52 task) {
        // Each task gets a back-reference to this holder. A task is started only when third is
        // null, so at most one enqueued task is launched from here at a time; the rest wait in the
        // deque in arrival order. With an idle queue, the first enqueue polls and starts the task
        // immediately.
        task.a = this;
        ((ArrayDeque) this.second).add(task);
        if (((v52) this.third) == null) {
            Object poll = ((ArrayDeque) this.second).poll();
            this.third = (v52) poll;
            if (poll != null) {
                ((v52) poll).executeOnExecutor((ThreadPoolExecutor) this.first, new Object[0]);
            }
        }
    }

    /**
     * Builds two lists in the input's order: first from each element's b.a() and second from each
     * element's c.a(), so index i in each list comes from list element i.
     */
    public TaggedHolder(List list) {
        this.kind = 22;
        this.third = list;
        this.first = new ArrayList(list.size());
        this.second = new ArrayList(list.size());
        for (int index = 0; index < list.size(); index++) {
            ((ArrayList) this.first).add(((e1.f_2) list.get(index)).b.a());
            d1.a_2 mask = ((e1.f_2) list.get(index)).c;
            ((ArrayList) this.second).add(mask.a());
        }
    }

    @Override // W3.e_2
    public int d() {
        return ((ExtendedFloatingActionButton) this.third).A;
    }

    @Override // W3.e_2
    public int getHeight() {
        // A size of -1 defers to the icing helper in first, 0 or -2 uses the measured height of
        // the button held in second's d, and any other value is returned as is; for example, H=120
        // returns 120.
        int size = ((ExtendedFloatingActionButton) this.third).H;
        if (size == -1) {
            return ((com.google.android.gms.internal.icing.j_2) this.first).getHeight();
        }
        if (size != 0 && size != -2) {
            return size;
        }
        return ((ExtendedFloatingActionButton) ((C0.n_2) this.second).d).getMeasuredHeight();
    }

    @Override // W3.e_2
    public int g() {
        // Follows the same rule as getHeight: -1 defers to first, 0 or -2 defers to second's g(),
        // and any other value is returned unchanged.
        int size = ((ExtendedFloatingActionButton) this.third).G;
        if (size == -1) {
            return ((com.google.android.gms.internal.icing.j_2) this.first).g();
        }
        if (size != 0 && size != -2) {
            return size;
        }
        return ((C0.n_2) this.second).g();
    }

    @Override // W3.e_2
    public ViewGroup.LayoutParams i() {
        // A stored size of 0 becomes -2, which is ViewGroup.LayoutParams.WRAP_CONTENT. For
        // example, G=0 and H=48 give params (WRAP_CONTENT, 48).
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.third;
        int size = button.G;
        if (size == 0) {
            size = -2;
        }
        int size2 = button.H;
        if (size2 == 0) {
            size2 = -2;
        }
        return new ViewGroup.LayoutParams(size, size2);
    }

    /**
     * Work-builder role: starts with a random id, a spec holding that id's string and the class
     * name, a tag set containing the class name, and OverwritingInputMerger as the input merger.
     */
    public TaggedHolder(Class cls) {
        this.kind = 5;
        this.third = new HashSet<>();
        this.first = UUID.randomUUID();
        this.second = new K0.i(((UUID) this.first).toString(), cls.getName());
        String name = cls.getName();
        ((HashSet) this.third).add(name);
        ((K0.i) this.second).d = OverwritingInputMerger.class.getName();
    }

    public void attachFocusListener(View view) {
        // A non-null second means the listener was already attached, so repeated calls register
        // nothing.
        if (((n5_2) this.second) == null) {
            n5_2 focusListener = new n5_2();
            this.second = focusListener;
            view.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
            // The listener only reports later changes, so a view that already has window focus
            // syncs the state right away. b changes only when it differs from a(), and callbacks
            // fire only while a is true.
            if (view.hasWindowFocus()) {
                a1.c_2.a().getClass();
                m6_2 focusState = m6_2.d;
                boolean hasFocus = focusState.a();
                if (focusState.b != hasFocus) {
                    focusState.b = hasFocus;
                    if (focusState.a) {
                        focusState.a(hasFocus);
                        m1 callback = focusState.c;
                        if (callback != null) {
                            callback.a(hasFocus);
                        }
                    }
                }
            }
        }
    }

    /**
     * Work-database role: first is the database, second the insert helper used by
     * insertSystemIdInfo, and third the statement holder used by deleteByWorkSpecId.
     */
    public TaggedHolder(WorkDatabase_Impl database) {
        this.kind = 13;
        this.first = database;
        this.second = new K0.b_2(database, 2);
        this.third = new K0.e_2(database, 0);
    }

    public TaggedHolder(M4.c_2 partial) {
        // Allocates the three 10-element arrays through the kind-14 branch before fromPartialXyzt
        // writes into them.
        this(14);
        fromPartialXyzt(partial, this);
    }

    public TaggedHolder(int kind) {
        this.kind = kind;
        // Only kinds 14, 17 and 28 get dedicated setup. Kind 28 is a one-thread pool with a
        // one-second keep-alive and an unbounded queue, and third starts null, meaning no task is
        // running. Every other kind gets two empty lists and a null third.
        switch (kind) {
            case 14:
                this.first = new long[10];
                this.second = new long[10];
                this.third = new long[10];
                return;
            case 17:
                this.first = new HashSet();
                this.second = new o4.J_2(6);
                this.third = new u6();
                return;
            case 28:
                this.second = new ArrayDeque();
                this.third = null;
                this.first = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
                return;
            default:
                this.first = Collections.EMPTY_LIST;
                this.second = Collections.EMPTY_LIST;
                return;
        }
    }

    public void onRewardedObjectNotAvailable(long objectId) {
        // Produces an event such as
        // {"eventCategory":"rewarded","event":"onNativeAdObjectNotAvailable","objectId":42}, which
        // postEvent sends.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventCategory", "rewarded");
        jsonObject.addProperty("event", "onNativeAdObjectNotAvailable");
        jsonObject.addProperty("objectId", Long.valueOf(objectId));
        postEvent(jsonObject);
    }

    public void postEvent(JsonObject jsonObject) {
        // The script is the prefix read from the flags, falling back to the inline JavaScript
        // default, followed by ("h5adsEvent", json);. The resulting call is passed to H6.G_2.q in
        // the scope held in third.
        String json = new Gson().toJson(jsonObject);
        ao flagType = ao.a$28;
        H6.G_2.q((H6.D_2) this.third, null, null, new f4_2(this, (String) ((qr0) this.second).a("gads:h5ads:afma_prefix", "(window.AFMA_ReceiveMessage||function(msg,params){\nwindow.h5_iframe.contentWindow.postMessage({\nmessageName:'receive_message_action',\nparameters:{messageName:msg,parameters:params}},\n'*');\n})", flagType) + "(\"h5adsEvent\", " + json + ");", null, 20), 3);
    }

    public void onInterstitialObjectNotAvailable(long objectId) {
        // Same event shape as the rewarded variant, but with eventCategory "interstitial".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventCategory", "interstitial");
        jsonObject.addProperty("event", "onNativeAdObjectNotAvailable");
        jsonObject.addProperty("objectId", Long.valueOf(objectId));
        postEvent(jsonObject);
    }

    // Encodes the point as its y coordinate with the sign bit of x in the top bit.
    public byte[] encode() {
        long[] zInverse = new long[10];
        long[] x = new long[10];
        long[] y = new long[10];
        // zInverse is built from the third array and then combined with first and second to
        // produce x and y; all three temporaries are fresh, so the stored point is not changed.
        Field25519.b(zInverse, (long[]) this.third);
        Field25519.c(x, (long[]) this.first, zInverse);
        Field25519.c(y, (long[]) this.second, zInverse);
        byte[] encoded = Field25519.contract(y);
        byte last = encoded[31];
        // Byte 31 of the contracted y has bit 0 of x's first contracted byte placed into its top
        // bit by XOR. For example, an odd x byte with a last byte of 0x12 gives 0x92.
        encoded[31] = (byte) ((Field25519.contract(x)[0] & 1) << 7 ^ last);
        return encoded;
    }

    public TaggedHolder(Y2.f_2 mediaClock, Y2.k_2 trackSelectionHelper) {
        // Renderers-factory role: first is passed as the first argument to each renderer, third
        // holds the options read in createRenderers, and second is a new Y2.n_2 shared by both
        // renderers.
        this.kind = 20;
        this.first = mediaClock;
        this.third = trackSelectionHelper;
        this.second = new Y2.n_2();
    }

    public TaggedHolder(Matcher matcher, String input) {
        // Match-result role: first holds the matcher and second an F6.h_2 view over this holder;
        // input is only checked, not stored.
        this.kind = 11;
        w6.j_2.f(input, "input");
        this.first = matcher;
        this.second = new F6.h_2(this);
    }

    public TaggedHolder(String str, ns nsValue, xt xtValue) {
        this.kind = 25;
        this.second = str;
        this.first = nsValue;
        this.third = xtValue;
    }

    public TaggedHolder(rh0 eventListener, Q_2 loadCallback, N5.c_2 onLoaded) {
        // Native-ad role: onLoaded receives the mapper, the load callback gets success and
        // failure, and the event listener in third receives the click, open, close and impression
        // calls.
        this.kind = 29;
        this.first = onLoaded;
        this.second = loadCallback;
        this.third = eventListener;
    }

    public TaggedHolder(OnH5AdsEventListener onH5AdsEventListener, qr0 flags, H6.D_2 gmaUiScope) {
        // H5 role: flags feed the script prefix in postEvent, and gmaUiScope is where the event
        // script is dispatched.
        this.kind = 26;
        w6.j_2.f(flags, "flags");
        w6.j_2.f(gmaUiScope, "gmaUiScope");
        this.first = onH5AdsEventListener;
        this.second = flags;
        this.third = gmaUiScope;
    }

    public TaggedHolder(TaggedHolder point) {
        // Arrays.copyOf gives the copy its own arrays, so later arithmetic on either point leaves
        // the other unchanged.
        this.kind = 14;
        this.first = Arrays.copyOf((long[]) point.first, 10);
        this.second = Arrays.copyOf((long[]) point.second, 10);
        this.third = Arrays.copyOf((long[]) point.third, 10);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause, and the
        // RuntimeException return type lets callers write "throw rethrow(e)" so the statement ends
        // the method.
        throw (T) thrown;
    }
}
