/*
 * Runs a stack-based call interpreter over an encoded stream, and also serves as a callback object
 * for billing, menus, message recycling, event transport, text direction, task completion and
 * queue-file reading. One `target` object and one `initialized` flag are shared by all of these
 * roles. Each method casts `target` to the one type it needs, so it must be paired with the
 * constructor or assignment that put that type there. For the interpreter, the call table is
 * filled once on the session's value stack. Each run then rewinds the codec, checks the header
 * words, installs a keyed transform seeded from the stream, seeks to the first call and executes
 * calls until no frame is left.
 */
package app.billing;

import keystream.KeyStream;

import exceptions.MissingCallException;

import stack.ValueStack;

import ads_mobile_sdk.ct3;
import ads_mobile_sdk.gt3;
import ads_mobile_sdk.nt3;
import ads_mobile_sdk.ps3;
import ads_mobile_sdk.qs3;
import ads_mobile_sdk.rs3;
import ads_mobile_sdk.sn3;
import ads_mobile_sdk.st3;
import ads_mobile_sdk.ts3;
import ads_mobile_sdk.us3;
import ads_mobile_sdk.xs3;
import ads_mobile_sdk.zk2;

import android.content.BroadcastReceiver;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.N_2;

import ads.util.SessionException;
import ads.util.PlainTransform;
import ads.util.KeyTable;
import ads.util.HeaderException;
import ads.util.StackException;
import ads.util.SeekException;
import ads.util.ValueException;
import ads.util.InterpreterException;
import ads.util.SignalsHolder;
import ads.util.AdException;
import ads.util.CallIds;
import ads.util.FrameException;
import ads.util.IntMixer;
import ads.util.ReadException;

import codec.CodecStream;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.f_2;
import com.applovin.exoplayer2.j.ProductPricesListener;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzkw;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.crashlytics.internal.log.QueueFile;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.ixleto.sticker.activity.PurchaseResultListener;
import com.ixleto.sticker.billing.BillingManager;
import com.ixleto.sticker.billing.RestorePurchasesListener;
import com.ixleto.sticker.billing.VipPurchaseUtil;

import handler.MessageCallback;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;

import nativelib.NativeLibraryLoader;

import resource.Resource;

import transform.KeyedTransform;

/**
 * One instance fills whichever callback role its target was built for; calling a method meant for
 * another role fails with ClassCastException at the cast.
 */
public final class BillingHandler implements MenuPresenterCallback, BillingClientStateListener, QueueFile.ElementReader, OnCompleteListener {
    /**
     * Role object; it can be an nt3 session, a BillingManager, a Handler, a Transport, an N_2
     * holder, a PendingResult, a DirectionAlgorithm or a StringBuilder, depending on the caller.
     */
    public Object target;
    /**
     * Meaning depends on role: call table already built, recycle or menu close in progress, event
     * sending disabled, result code wanted, leading append skipped, or default text direction.
     */
    public boolean initialized;

    /**
     * Wraps a role object built elsewhere; initialized starts false.
     */
    public BillingHandler(Object target) {
        this.target = target;
    }

    /**
     * Builds a little-endian buffer holding a short taken from IntMixer, followed by a fixed int;
     * the buffer's length is also computed through IntMixer.
     */
    public static byte[] encodeHeader() {
        short magic = (short) (IntMixer.mix(~1529195746 & 0x70a0790 | 0x330b0e, 0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885,
                184839124) ^ 1037127828 % 1034949299);
        int[] parts = {};
        int p0 = parts[0];
        int p1 = parts[1];
        int p2 = parts[2];
        int p3 = parts[3];
        int p4 = parts[4];
        int p5 = parts[5];
        int p6 = parts[6];
        int p7 = parts[7];
        int p8 = parts[8];
        ByteBuffer buffer = ByteBuffer.allocate(IntMixer.mix(p1 & ~p0 | p2, p0 & p3 | p4, p5, p6) ^ p7 % p8);
        // Both values below are written in this byte order, so a reader must decode them
        // little-endian to get the same numbers back.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort(magic);
        // The same int that runSession requires as the second header word.
        buffer.putInt(1182321202);
        return buffer.array();
    }

    /**
     * Builds the call table on the session stack once. Nothing is pushed again while initialized
     * is true, and initialized becomes true only after every push succeeds, so a failed attempt
     * can be repeated.
     */
    public void initialize() throws SessionException {
        // Starting index of the padding loop below; it comes from an IntMixer result, not a
        // literal.
        int index = IntMixer.mix(2138952001, 664592093, -868790359, 1108537283) ^ 0x1cf6506a;
        boolean alreadyInitialized = initialized;
        // Prefix for the message raised when a call id has no table entry.
        String missingCallMessage = us3.a("");
        if (!alreadyInitialized) {
            try {
                // Maps each negative long call id to its xs3 key.
                HashMap nsIdToPpss = CallIds.BY_ID;
                // Pairs each xs3 key with an st3 entry that holds either a handler from ps3, qs3
                // or ts3 or a constant rs3 value; Guava's buildOrThrow rejects a repeated key with
                // IllegalArgumentException.
                ImmutableMap calls = ImmutableMap.builder()
                        .put(xs3.a, st3.a(qs3.s))
                        .put(xs3.b_4, st3.a(new rs3(0L)))
                        .put(xs3.c, st3.a(new rs3(1L)))
                        .put(xs3.d, st3.a(new rs3(2L)))
                        .put(xs3.e, st3.a(new rs3(3L)))
                        .put(xs3.f, st3.a(new rs3(4L)))
                        .put(xs3.g, st3.a(new rs3(7L)))
                        .put(xs3.h, st3.a(new rs3(-1L)))
                        .put(xs3.i, st3.a(new rs3(-2L)))
                        .put(xs3.j, st3.a(ps3.b_4))
                        .put(xs3.k, st3.a(ps3.d))
                        .put(xs3.l, st3.a(ps3.j))
                        .put(xs3.m, st3.a(ps3.k))
                        .put(xs3.n, st3.a(ps3.n))
                        .put(xs3.o, st3.a(qs3.n))
                        .put(xs3.p, st3.a(ps3.f))
                        .put(xs3.q, st3.a(ps3.g))
                        .put(xs3.r, st3.a(ps3.h))
                        .put(xs3.s, st3.a(ps3.i))
                        .put(xs3.t, st3.a(qs3.h))
                        .put(xs3.u, st3.a(qs3.j))
                        .put(xs3.w, st3.a(ps3.o))
                        .put(xs3.x, st3.a(ps3.p))
                        .put(xs3.y, st3.a(ps3.s))
                        .put(xs3.z, st3.a(ps3.t))
                        .put(xs3.A, st3.a(ps3.u))
                        .put(xs3.B, st3.a(ps3.v))
                        .put(xs3.C, st3.a(qs3.b_4))
                        .put(xs3.D, st3.a(qs3.d))
                        .put(xs3.E, st3.a(qs3.e))
                        .put(xs3.F, st3.a(qs3.f))
                        .put(xs3.G, st3.a(qs3.k))
                        .put(xs3.H, st3.a(qs3.l))
                        .put(xs3.I, st3.a(qs3.p))
                        .put(xs3.J, st3.a(qs3.q))
                        .put(xs3.K, st3.a(qs3.u))
                        .put(xs3.L, st3.a(qs3.v))
                        .put(xs3.M, st3.a(ts3.b_4))
                        .put(xs3.N, st3.a(ts3.d))
                        .put(xs3.U, st3.a(ts3.e))
                        .put(xs3.O, st3.a(ts3.j))
                        .put(xs3.P, st3.a(ts3.k))
                        .put(xs3.Q, st3.a(ts3.n))
                        .put(xs3.R, st3.a(ts3.q))
                        .put(xs3.S, st3.a(ps3.q))
                        .put(xs3.T, st3.a(ts3.l))
                        .put(xs3.V, st3.a(ps3.l))
                        .put(xs3.W, st3.a(ts3.g))
                        .put(xs3.X, st3.a(ts3.h))
                        .put(xs3.v, st3.a(qs3.i))
                        .put(xs3.Y, st3.a(ts3.p))
                        .put(xs3.Z, st3.a(qs3.m))
                        .put(xs3.a0, st3.a(ts3.o))
                        .put(xs3.b0, st3.a(qs3.c))
                        .put(xs3.c0, st3.a(ts3.c))
                        .put(xs3.d0, st3.a(ps3.r))
                        .put(xs3.e0, st3.a(ts3.m))
                        .put(xs3.f0, st3.a(ps3.e))
                        .put(xs3.g0, st3.a(ts3.f))
                        .put(xs3.h0, st3.a(qs3.t))
                        .put(xs3.i0, st3.a(ps3.c))
                        .put(xs3.j0, st3.a(ts3.i))
                        .put(xs3.k0, st3.a(qs3.o))
                        .put(xs3.l0, st3.a(ps3.m))
                        .put(xs3.m0, st3.a(qs3.r))
                        .put(xs3.n0, st3.a(qs3.g))
                        .buildOrThrow();
                // Requires target built by the int constructor's default branch, which creates the
                // nt3.
                nt3 session = (nt3) target;
                // Pushes in id order, -1 first and -82 last, so the stack position of each entry
                // follows its call id.
                for (long i = -1L; i >= -82L; i--) {
                    xs3 nsPpsId = (xs3) nsIdToPpss.get(i);
                    // A gap in CallIds stops the build; for id -7 the message is the prefix
                    // followed by "-7". The length plus 36 only sizes the builder.
                    if (nsPpsId == null) {
                        String message = new StringBuilder(String.valueOf(i).length() + 36)
                                .append(missingCallMessage).append(i).toString();
                        throw new MissingCallException(message, 0);
                    }
                    session.a.push((st3) calls.get(nsPpsId));
                }
                // Fill the remaining call slots with empty entries
                for (; index < 1159; index++) {
                    session.a.push(st3.a((Object) null));
                }
            } catch (AdException e) {
                // Any AdException raised while building or pushing is wrapped with code sn3.b_4,
                // and initialized stays false.
                throw new SessionException(sn3.b_4, e);
            }
            initialized = true;
        }
    }

    /**
     * Reads the first header word from the session codec. Its low 16 bits are the magic and its
     * high 16 bits the version, each masked with key and narrowed to short.
     */
    public void verifyHandshake() throws HeaderException {
        int key = IntMixer.mix(~250198952 & 0x194e9b08 | 0x43146532, 0xee9bba8 & 0x584aba2a | 0x43b12533, 1944425977, 41268864)
                ^ 1865036214 % 1099527851;
        int magicBytes;
        try {
            // Reads from the codec's current position, so the caller must have rewound to 0 first.
            magicBytes = ((nt3) target).c.readInt();
        } catch (ReadException e) {
            throw new HeaderException(us3.a(""), e);
        }
        // The short cast sign-extends, so the magic is compared as a negative value when its top
        // bit is set.
        int magic = ((short) (magicBytes & key));
        int version = ((short) ((magicBytes >> 16) & key));
        // The magic is checked before the version, so a stream wrong in both reports only the
        // magic.
        if (magic != -14426) {
            String detail = String.format(us3.a(""), (short) magic);
            throw new HeaderException(us3.a("").concat(detail), 0);
        }
        if (version != 5) {
            String detail = String.format(us3.a(""), (short) version);
            throw new HeaderException(us3.a("").concat(detail), 0);
        }
    }

    /**
     * Reads the next int after the handshake word and compares it with a value derived through
     * IntMixer. A mismatch raises HeaderException with the value read formatted into the message.
     */
    public void verifyChecksum() throws HeaderException {
        int[] parts = {};
        int p0 = parts[0];
        int p1 = parts[1];
        int p2 = parts[2];
        int p3 = parts[3];
        int p4 = parts[4];
        int p5 = parts[5];
        int p6 = parts[6];
        int p7 = parts[7];
        int p8 = parts[8];
        int expected = IntMixer.mix(p1 & ~p0 | p2, p0 & p3 | p4, p5, p6) ^ p7 % p8;
        int checksum;
        try {
            // Call only after verifyHandshake, since this read consumes the second header word.
            checksum = ((nt3) target).c.readInt();
        } catch (ReadException e) {
            throw new HeaderException(us3.a(""), e);
        }
        if (checksum != expected) {
            String detail = String.format(us3.a(""), checksum);
            throw new HeaderException(us3.a("").concat(detail), 0);
        }
    }

    /**
     * Reads a seed int through the current transform, then installs a KeyedTransform built from
     * that seed and KeyTable.KEY. Every later read goes through the new transform.
     */
    public void configureCodec() throws SessionException {
        try {
            nt3 session = (nt3) target;
            int seed = session.c.readInt();
            CodecStream codec = session.c;
            int[] key = KeyTable.KEY;
            KeyStream keyStream = new KeyStream(seed, key);
            // Replaced only after the seed is read, so the seed itself is decoded by the previous
            // transform.
            codec.transform = new KeyedTransform(keyStream);
        } catch (ReadException e) {
            // A failed seed read is reported as sn3.e.
            throw new SessionException(sn3.e, e);
        }
    }

    /**
     * Acts only on response code 0, the Play Billing OK code; any other result leaves everything
     * untouched. It first runs the manager's ready work, then issues two rounds of queries, each
     * asking for product details and then for existing purchases.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.a == 0) {
            BillingManager billingManager = (BillingManager) target;
            billingManager.runWhenReady();

            List<String> lifetimeAndMonthlySkus = VipPurchaseUtil.lifetimeAndMonthlySkus;
            ArrayList<String> skuList = new ArrayList();
            // The static SKU list is copied, and the copy is what reaches
            // buildProductDetailsParams.
            skuList.addAll(VipPurchaseUtil.lifetimeAndMonthlySkus);

            // An empty list skips both the details query and the purchase query for this group.
            if (skuList.size() > 0) {
                billingManager.billingClient.c(BillingManager.buildProductDetailsParams(skuList), new ProductPricesListener(12));

                // Query parameters are built from an f_2 with field c set before a() is called.
                f_2 params = new f_2();
                params.c = "";

                billingManager.billingClient.d(
                        params.a(),
                        new PurchaseResultListener(billingManager, 2));
            }

            // Second round covers the permanent and yearly SKUs together, with listener code 11
            // instead of 12.
            ArrayList<String> subSkuList = new ArrayList();
            subSkuList.addAll(VipPurchaseUtil.permanentSkus);
            subSkuList.addAll(VipPurchaseUtil.yearlySkus);

            if (subSkuList.size() > 0) {
                billingManager.billingClient.c(BillingManager.buildProductDetailsParams(subSkuList), new ProductPricesListener(11));
                f_2 params = new f_2();
                params.c = "";

                // The restore listener receives the current initialized flag and the combined SKU
                // list.
                billingManager.billingClient.d(
                        params.a(),
                        new RestorePurchasesListener(billingManager, initialized, subSkuList));
            }
        }
    }

    /**
     * A disconnect is ignored; no reconnect is attempted here.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Decides direction from the first strong character in the first length characters. When none
     * is found, or target is null, it returns initialized, which the two-argument constructor sets
     * as the default.
     */
    public boolean isTextRtl(CharSequence str, int length) {
        // Rejects null text, a negative length, or a length beyond the text; for "abc" with length
        // 4 the check 3 - 4 < 0 throws.
        if (str == null || length < 0 || str.length() - length < 0) {
            throw new IllegalArgumentException();
        }
        if (((DirectionAlgorithm) target) == null) {
            return isInitialized();
        }
        // 0: first strong character is left-to-right, 1: right-to-left, 2: none found yet
        int rtl = 2;
        // Stops at the first strong character. For "12ab" the digits are not strong, 'a' is
        // left-to-right, and the result is false.
        for (int i = 0; i < length && rtl == 2; i++) {
            byte d = Character.getDirectionality(str.charAt(i));
            BillingHandler heuristic = DirectionHeuristics.DEFAULT;
            if (d == Character.DIRECTIONALITY_LEFT_TO_RIGHT
                    || d == Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING
                    || d == Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE) {
                rtl = 0;
            } else if (d == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                    || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                    || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING
                    || d == Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE) {
                rtl = 1;
            }
        }
        // With length 0 the loop never runs, rtl stays 2, and the default is returned.
        switch (rtl) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return isInitialized();
        }
    }

    // Recycles right away unless a recycle is already running or forced; then posts it to the main thread.
    public synchronized void recycleSafely(Resource ldpc, boolean holder) {
        // The flag marks a recycle in progress. Because synchronized locks are reentrant, a
        // recycle that calls back into this method on the same thread sees the flag and posts
        // message 1 instead of recursing.
        if (initialized || holder) {
            ((Handler) target).obtainMessage(1, ldpc).sendToTarget();
        } else {
            initialized = true;
            // The flag is cleared only after recycle() returns.
            ldpc.recycle();
            initialized = false;
        }
    }

    /**
     * While initialized is true, events are only logged and dropped. Otherwise the event is
     * wrapped with Event.ofData and sent through the Transport, and any Throwable from sending is
     * logged instead of propagated.
     */
    public void sendEvent(zzkw logEvent) {
        if (initialized) {
            zzc.zzn("", "");
        } else {
            try {
                ((Transport) target).send(Event.ofData(logEvent));
            } catch (Throwable t) {
                zzc.zzn(
                        "",
                        "");
            }

        }
    }

    /**
     * Value 6 builds a main-looper Handler using MessageCallback(2). Any other value builds a
     * fresh nt3 session with an empty ValueStack and a CodecStream over NativeLibraryLoader(13).
     */
    public BillingHandler(int handler) {
        switch (handler){
            case 6:
                target = new Handler(Looper.getMainLooper(), new MessageCallback(2));

                break;
            default:
                int[] parts = {};
                int check = parts[7] % parts[8];
                target = new nt3(
                        new ValueStack(), new CodecStream(new NativeLibraryLoader(13))
                );
                // Leaves the call table unbuilt, so the first run will call initialize.
                initialized = false;
                break;
        }
    }

    /**
     * The flag guards against reentry: if dismissing popups triggers this callback again, the
     * nested call returns at once. The flag is cleared after the panel-closed notice.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {

        if(initialized){
            return;
        }
        initialized=true;
        N_2 holder=((N_2)target);
        holder. a.dismissPopupMenus();
        // Uses feature id 108, the same id onOpenSubMenu reports.
        holder.b.onPanelClosed(108, menu);
        initialized=false;
    }

    /**
     * Delegates to the Object constructor, so target holds the direction algorithm. initialized
     * becomes the answer isTextRtl gives when the text has no strong character.
     */
    public BillingHandler(DirectionAlgorithm textDirectionHeuristic, boolean defaultIsRtl) {
        this(textDirectionHeuristic);
        initialized = defaultIsRtl;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        ((N_2) target).b.onMenuOpened(
                108,
                subMenu);
        // Always reports the submenu as handled.
        return true;
    }

    /**
     * Finishes a pending broadcast result. When initialized is set, it first stores a result code:
     * the task's Integer result on success, or 500 on failure.
     */
    @Override
    public void onComplete(Task task) {
        int receiverState = FirebaseInstanceIdReceiver.f;
        int code;
        boolean hasErrorCode = initialized;
        BroadcastReceiver.PendingResult wakeful = ((BroadcastReceiver.PendingResult)target);
        if (hasErrorCode) {
            if (task.isSuccessful()) {
                // Unboxing assumes the successful task result is an Integer.
                code = ((Integer) task.getResult()).intValue();
            } else {
                code = 500;
            }

            wakeful.setResultCode(code);
        }

        // Called on both paths, after any result code is set, so the code is in place before the
        // broadcast is released.
        wakeful.finish();
    }

    /**
     * Appends each element's length to the StringBuilder target. When initialized is set, the
     * literal before the number is skipped once and the flag cleared; every later call appends it.
     */
    @Override
    public void read(InputStream obj, int i) {
        if (initialized) {
            initialized = false;
        } else {
            ((StringBuilder) target).append("");
        }
        ((StringBuilder) target).append(i);
    }

    /**
     * Leaves target null until it is set through the public field.
     */
    public BillingHandler() {
    }

    /**
     * Same execution as runSession, but the header checks go through the helper methods and
     * execution starts at the caller's initialCallIndex instead of a fixed offset.
     */
    public Object runSessionAt(long initialCallIndex, Optional initialSideEffectInjector
    ) throws SessionException, HeaderException {
        nt3 session = (nt3)target;
        try {
            if (!initialized) {
                // Builds the call table lazily on the first run; later runs reuse it.
                initialize();
            }

            CodecStream codec = session.c;
            try {
                // The header sits at the start of the stream, so the codec is rewound before each
                // run; a failed seek to 0 is treated as impossible and raised as AssertionError.
                codec.seek(0L);
            } catch (SeekException | ReadException e) {
                throw new AssertionError(us3.a(""), e);
            }
            // Header words are read through this plain transform; configureCodec then swaps in the
            // keyed one.
            codec.transform = new PlainTransform(false);

            // Verify handshake
            verifyHandshake();

            // Verify checksum
            verifyChecksum();

            // Configure codec
            configureCodec();

            // Set position
            try {
                // All later call ids are read from this position onward.
                codec.seek(initialCallIndex);
            } catch (SeekException | ReadException e) {
                throw new AssertionError(us3.a(""), e);
            }

            // Run the session
            ImmutableList<zk2> injectableSignals = SignalsHolder.SIGNALS;
            Optional initialInput = Optional.empty();
            // The Supplier ct3.c is used only when no injector is given; a value that is not
            // already an st3 is wrapped by st3.b.
            Object injected = initialSideEffectInjector.orElseGet(ct3.c);
            st3 initialCall = injected instanceof st3 ? (st3) injected : st3.b(injected);
            ValueStack stack = session.a;
            // Two entries are pushed, the initial call and a null slot; the result step pops two,
            // returning the value of the first one it pops.
            stack.push(initialCall);
            stack.push(st3.a((Object) null));
            gt3 frames = session.b;
            // Opens the first frame with the current stack top; the loop below runs while
            // session.b still holds frames.
            frames.a(0L, 0L, stack.top);
            // Execute calls until no frame is left; a reported side effect must be an injectable signal
            while (!frames.a.isEmpty()) {
                // Captured before the id is read, so an error reports the position where the
                // failing call began.
                long callPosition = codec.position();
                Object outcome;
                // Each failure becomes a zk2 signal instead of an exception: a read failure gives
                // v, an unknown id gives c, an entry with no function gives d, and a throwing
                // function gives w.
                step:
                {
                    long callId;
                    try {
                        callId = codec.readLong();
                    } catch (ReadException e) {
                        outcome = Optional.of(zk2.v);
                        break step;
                    }
                    st3 call;
                    try {
                        call = (st3) stack.values.get(stack.indexOf(callId));
                    } catch (StackException e) {
                        outcome = Optional.of(zk2.c);
                        break step;
                    }
                    Function function;
                    try {
                        function = call.f();
                    } catch (ValueException e) {
                        outcome = Optional.of(zk2.d);
                        break step;
                    }
                    try {
                        // Functions get the whole session and return an Optional; an empty one
                        // means the run continues with the next call.
                        outcome = function.apply(session);
                    } catch (Throwable t) {
                        outcome = Optional.of(zk2.w);
                    }
                }
                if (((Optional) outcome).isPresent()) {
                    // A signal missing from SignalsHolder.SIGNALS ends the run, reported at the
                    // position of the call that produced it.
                    if (!injectableSignals.contains(((Optional) outcome).get())) {
                        throw new SessionException(sn3.h, (zk2) ((Optional) outcome).get(), callPosition);
                    }
                    Object sideEffect = ((Optional) outcome).get();
                    // For an allowed signal, errors below are reported at the position after the
                    // call.
                    long resumePosition = codec.position();
                    long frameState;
                    // Takes frames from session.b until one has state c equal to 2. Running out of
                    // frames reports the original signal. A pending zk2.x also reports the
                    // original signal, and any other pending signal is reported instead of it.
                    do {
                        try {
                            frameState = session.b.a().c;
                        } catch (FrameException e) {
                            throw new SessionException(sn3.h, (zk2) sideEffect, resumePosition);
                        }
                        Optional pending = session.a();
                        if (pending.isPresent() && pending.get() == zk2.x) {
                            throw new SessionException(sn3.h, (zk2) sideEffect, resumePosition);
                        }
                        if (pending.isPresent()) {
                            throw new SessionException(sn3.h, (zk2) pending.get(), resumePosition);
                        }
                    } while (frameState != 2L);
                }
            }

            // Build result
            try {
                // The last value on the stack is the run's result, unwrapped by a(). Stack errors
                // map to sn3.f and value errors to sn3.g.
                st3 result = stack.pop();
                stack.pop();
                return result.a();
            } catch (StackException e) {
                throw new SessionException(sn3.f, e);
            } catch (ValueException e) {
                throw new SessionException(sn3.g, e);
            }
        } catch (AdException e) {
            // Errors escaping the run map to sn3.c for AdException and sn3.d for
            // InterpreterException.
            throw new SessionException(sn3.c, e);
        } catch (InterpreterException e) {
            throw new SessionException(sn3.d, e);
        }
    }

    /**
     * Performs initialize, the header checks, codec setup and execution inline. It uses fixed
     * values: mask 0xffff, the second header word 1182321202, PlainTransform(13) for the header,
     * and start offset 96.
     */
    public Object runSession(
            Optional initialSideEffectInjector
    ) throws SessionException, HeaderException {
        int mixed = IntMixer.mix(616386615, 1609881029, -1418081056, 652996966);
        try {
            // Initialize
            int callCount = mixed ^ 0x244e05;
           boolean  notInitialized = !initialized;
            nt3 session = (nt3)target;
           if (notInitialized) {
                String missingCallMessage = us3.a("");
                try {
                    HashMap nsIdToPpss = CallIds.BY_ID;
                    ImmutableMap calls = ImmutableMap.builder()
                            .put(xs3.a, st3.a(qs3.s))
                            .put(xs3.b_4, PlainTransform.constantCall(0L))
                            .put(xs3.c, PlainTransform.constantCall(1L))
                            .put(xs3.d, PlainTransform.constantCall(2L))
                            .put(xs3.e, PlainTransform.constantCall(3L))
                            .put(xs3.f, PlainTransform.constantCall(4L))
                            .put(xs3.g, PlainTransform.constantCall(7L))
                            .put(xs3.h, PlainTransform.constantCall(-1L))
                            .put(xs3.i, PlainTransform.constantCall(-2L))
                            .put(xs3.j, st3.a(ps3.b_4))
                            .put(xs3.k, st3.a(ps3.d))
                            .put(xs3.l, st3.a(ps3.j))
                            .put(xs3.m, st3.a(ps3.k))
                            .put(xs3.n, st3.a(ps3.n))
                            .put(xs3.o, st3.a(qs3.n))
                            .put(xs3.p, st3.a(ps3.f))
                            .put(xs3.q, st3.a(ps3.g))
                            .put(xs3.r, st3.a(ps3.h))
                            .put(xs3.s, st3.a(ps3.i))
                            .put(xs3.t, st3.a(qs3.h))
                            .put(xs3.u, st3.a(qs3.j))
                            .put(xs3.w, st3.a(ps3.o))
                            .put(xs3.x, st3.a(ps3.p))
                            .put(xs3.y, st3.a(ps3.s))
                            .put(xs3.z, st3.a(ps3.t))
                            .put(xs3.A, st3.a(ps3.u))
                            .put(xs3.B, st3.a(ps3.v))
                            .put(xs3.C, st3.a(qs3.b_4))
                            .put(xs3.D, st3.a(qs3.d))
                            .put(xs3.E, st3.a(qs3.e))
                            .put(xs3.F, st3.a(qs3.f))
                            .put(xs3.G, st3.a(qs3.k))
                            .put(xs3.H, st3.a(qs3.l))
                            .put(xs3.I, st3.a(qs3.p))
                            .put(xs3.J, st3.a(qs3.q))
                            .put(xs3.K, st3.a(qs3.u))
                            .put(xs3.L, st3.a(qs3.v))
                            .put(xs3.M, st3.a(ts3.b_4))
                            .put(xs3.N, st3.a(ts3.d))
                            .put(xs3.U, st3.a(ts3.e))
                            .put(xs3.O, st3.a(ts3.j))
                            .put(xs3.P, st3.a(ts3.k))
                            .put(xs3.Q, st3.a(ts3.n))
                            .put(xs3.R, st3.a(ts3.q))
                            .put(xs3.S, st3.a(ps3.q))
                            .put(xs3.T, st3.a(ts3.l))
                            .put(xs3.V, st3.a(ps3.l))
                            .put(xs3.W, st3.a(ts3.g))
                            .put(xs3.X, st3.a(ts3.h))
                            .put(xs3.v, st3.a(qs3.i))
                            .put(xs3.Y, st3.a(ts3.p))
                            .put(xs3.Z, st3.a(qs3.m))
                            .put(xs3.a0, st3.a(ts3.o))
                            .put(xs3.b0, st3.a(qs3.c))
                            .put(xs3.c0, st3.a(ts3.c))
                            .put(xs3.d0, st3.a(ps3.r))
                            .put(xs3.e0, st3.a(ts3.m))
                            .put(xs3.f0, st3.a(ps3.e))
                            .put(xs3.g0, st3.a(ts3.f))
                            .put(xs3.h0, st3.a(qs3.t))
                            .put(xs3.i0, st3.a(ps3.c))
                            .put(xs3.j0, st3.a(ts3.i))
                            .put(xs3.k0, st3.a(qs3.o))
                            .put(xs3.l0, st3.a(ps3.m))
                            .put(xs3.m0, st3.a(qs3.r))
                            .put(xs3.n0, st3.a(qs3.g))
                            .buildOrThrow();
                    // Ids -1 to -82 make 82 pushes, in the same order as initialize.
                    for (long i = -1L; i >= -82L; i--) {
                        xs3 nsPpsId = (xs3) nsIdToPpss.get(i);
                        if (nsPpsId == null) {
                            String message = new StringBuilder(String.valueOf(i).length() + 36)
                                    .append(missingCallMessage).append(i).toString();
                            throw new MissingCallException(message);
                        }
                        session.a.push((st3) calls.get(nsPpsId));
                    }
                    // Fill the remaining call slots with empty entries
                    for (int filled = 82; filled < callCount; filled++) {
                        session.a.push(st3.a((Object) null));
                    }
                } catch (AdException e) {
                    throw new SessionException(sn3.b_4, e);
                }
                // Set only after the whole table is pushed, so an AdException leaves the next call
                // free to rebuild.
                initialized = true;
            }

            // Configure codec
            CodecStream codec = session.c;
            try {
                codec.seek(0L);
            } catch (SeekException | ReadException e) {
                throw new AssertionError(us3.a(""), e);
            }
            // The header is read through PlainTransform(13), where runSessionAt uses
            // PlainTransform(false).
            codec.transform = new PlainTransform(13);
            String magicPrefix = us3.a("");
            String versionPrefix = us3.a("");

            // Verify handshake
            int magicBytes;
            try {
                magicBytes = codec.readInt();
            } catch (ReadException e) {
                throw new HeaderException(us3.a(""), e);
            }
            // With mask 0xffff, a first word 0x0005C7A6 gives magic (short) 0xC7A6 = -14426 and
            // version 5, which passes both checks.
            int magic = ((short) (magicBytes & 0xffff));
            int version =
                    ((short) ((magicBytes >> 16) & 0xffff));
            if (magic != -14426) {
                throw new HeaderException(
                        magicPrefix.concat(String.format(us3.a(""), Short.valueOf((short) magic))));
            }
            if (version != 5) {
                throw new HeaderException(
                        versionPrefix.concat(String.format(us3.a(""), Short.valueOf((short) version))));
            }

            // Verify checksum
            String checksumPrefix = us3.a("");
            int checksumBytes;
            try {
                checksumBytes = codec.readInt();
            } catch (ReadException e) {
                throw new HeaderException(us3.a(""), e);
            }
            // Must equal the int that encodeHeader writes after its short.
            if (checksumBytes != 1182321202) {
                throw new HeaderException(
                        checksumPrefix.concat(String.format(us3.a(""), Integer.valueOf(checksumBytes))));
            }

            // Configure codec
            try {
                // The seed is the third header int; the keyed transform takes effect for reads
                // after it.
                int seed = codec.readInt();
                int[] key = KeyTable.KEY;
                KeyStream keyStream = new KeyStream(seed, key);
                codec.transform = new KeyedTransform(keyStream);
            } catch (ReadException e) {
                throw new SessionException(sn3.e, e);
            }

            // Set position
            try {
                // Execution always starts at offset 96; runSessionAt takes this offset as a
                // parameter instead.
                codec.seek(96L);
            } catch (SeekException | ReadException e) {
                throw new AssertionError(us3.a(""), e);
            }

            // Run the session
            ImmutableList<zk2> injectableSignals = SignalsHolder.SIGNALS;
            Optional initialInput = Optional.empty();
            // Without an injector, ct3.c supplies the starting value, wrapped by st3.b unless it
            // is already an st3.
            Object injected = initialSideEffectInjector.orElseGet(ct3.c);
            st3 initialCall = injected instanceof st3 ? (st3) injected : st3.b(injected);
            ValueStack stack = session.a;
            stack.push(initialCall);
            stack.push(st3.a((Object) null));
            gt3 frames = session.b;
            // The run ends when this first frame and every frame opened by calls are gone.
            frames.a(0L, 0L, stack.top);
            // Execute calls until no frame is left; a reported side effect must be an injectable signal
            while (!frames.a.isEmpty()) {
                // Marks the call's start so an error can point at that position.
                long callPosition = codec.position();
                Object outcome;
                step:
                {
                    long callId;
                    try {
                        callId = codec.readLong();
                    } catch (ReadException e) {
                        outcome = Optional.of(zk2.v);
                        break step;
                    }
                    st3 call;
                    try {
                        call = (st3) stack.values.get(stack.indexOf(callId));
                    } catch (StackException e) {
                        outcome = Optional.of(zk2.c);
                        break step;
                    }
                    Function function;
                    try {
                        function = call.f();
                    } catch (ValueException e) {
                        outcome = Optional.of(zk2.d);
                        break step;
                    }
                    try {
                        outcome = function.apply(session);
                    } catch (Throwable t) {
                        outcome = Optional.of(zk2.w);
                    }
                }
                // A present outcome is either an allowed signal, which starts the frame walk
                // below, or any other signal, which ends the run.
                if (((Optional) outcome).isPresent()) {
                    if (!injectableSignals.contains(((Optional) outcome).get())) {
                        throw new SessionException(sn3.h, (zk2) ((Optional) outcome).get(), callPosition);
                    }
                    Object sideEffect = ((Optional) outcome).get();
                    long resumePosition = codec.position();
                    long frameState;
                    // Walks frames until one reports state 2. A missing frame or a pending zk2.x
                    // reports the triggering signal; any other pending signal replaces it in the
                    // exception.
                    do {
                        try {
                            frameState = session.b.a().c;
                        } catch (FrameException e) {
                            throw new SessionException(sn3.h, (zk2) sideEffect, resumePosition);
                        }
                        Optional pending = session.a();
                        if (pending.isPresent() && pending.get() == zk2.x) {
                            throw new SessionException(sn3.h, (zk2) sideEffect, resumePosition);
                        }
                        if (pending.isPresent()) {
                            throw new SessionException(sn3.h, (zk2) pending.get(), resumePosition);
                        }
                    } while (frameState != 2L);
                }
            }

            // Build result
            try {
                // Pops the result, then the value beneath it, mirroring the two pushes made before
                // execution.
                st3 result = stack.pop();
                stack.pop();
                return result.a();
            } catch (StackException e) {
                throw new SessionException(sn3.f, e);
            } catch (ValueException e) {
                throw new SessionException(sn3.g, e);
            }
        } catch (AdException e) {
            // Maps escaping AdException to sn3.c and InterpreterException to sn3.d, as in
            // runSessionAt.
            throw new SessionException(sn3.c, e);
        } catch (InterpreterException e) {
            throw new SessionException(sn3.d, e);
        }
    }
}
