/*
 * Provider whose get() returns a different object for each kind index fixed at construction. The
 * results are fresh instances of SDK holder and registry types, boxed int constants, one string
 * literal, io0 constants, device build strings, or an ImmutableSet of f63 entries. Arms that use
 * new build a fresh object on every call, so a caller that needs one shared instance must keep the
 * first result. Constant arms return equal values every time.
 */
package ads.util;

import ads_mobile_sdk.cu2;
import ads_mobile_sdk.da3;
import ads_mobile_sdk.dr2;
import ads_mobile_sdk.f63;
import ads_mobile_sdk.g9;
import ads_mobile_sdk.gp3;
import ads_mobile_sdk.i41;
import ads_mobile_sdk.io0;
import ads_mobile_sdk.k13;
import ads_mobile_sdk.kv2;
import ads_mobile_sdk.ql2;
import ads_mobile_sdk.vq;
import ads_mobile_sdk.wq;
import ads_mobile_sdk.y61;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.collect.ImmutableSet;
import com.google.gson.JsonObject;

import java.util.List;

public final class ServiceFactory implements InstanceProvider {
    /**
     * Set once by the constructor; it alone decides which switch arm get() takes.
     */
    public final int kind;

    /**
     * No range check is made: any int is accepted, and values not listed in get() reach the
     * default arm.
     */
    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        switch (i) {
            case 0:
                // Kinds 0, 12 and 25 all yield the boxed Integer 1.
                return 1;
                
            case 1:
                return new y61();
                
            case 2:
                // J6.m_2.a is called again with 0, 7 and null on every get().
                return J6.m_2.a(0, 7, null);
                
            case 3:
                return new SdkStateHolder();
                
            case 4:
                // Constructed with byte 0 and int 11; each get() builds a new holder.
                return new SdkFlagHolder((byte) 0, 11);
                
            case 5:
                return new SdkEventRegistry();
                
            case 6:
                return new cu2();
                
            case 7:
                return new da3();
                
            case 8:
                return new dr2();
                
            case 9:
                return new SdkTaskRegistry();
                
            case 10:
                return new SdkSessionRegistry();
                
            case 11:
                // Entries of an encrypted name pair plus the parameter types they take.
                f63 contextMethod = new f63("/iMqhEhGXqRFUB6tlaqkbw8fgrzL02gzpuaKYB0YqinLbD7/pI7KNSPLwe1kV575", "oI2WdFU6aSQ0jAdezU/3uobYZiLYjSeOo3ACPhWOoc0=", Context.class);
                // No parameter types are passed here, unlike most other entries.
                f63 noArgMethod = new f63("sc8Bez6OR+wtQU/l20HkcfvStLzmjjrfDJM83BLx85VppsAnAcuz0C3l6+Ld18N+", "vHXW/dSNdGkprR7WWryIiCJGgCJC5eTyWz74hmOfCus=");
                f63 networkMethod = new f63("AoI/Z1AdRTmkZhHgQdCx9xdvfkDUOPi26yIXcx1xOv9TG/TmYyTMAoSdqyjbZzHB", "byYQXHis65N3i8ZY05dRF/B0kaQP/zoN28E2U3JVMEQ=", NetworkCapabilities.class, Long.class, Long.class);
                f63 stringMethod = new f63("flYKralSDFqrRQO7iCseLUSngIfrMPrE07Auw8bg/ih5aJ5YheovFgLv1WzZw31d", "vaggVj55BLTKAuDNTTgMoC8yC5OGqMdr68hF5XvBUbY=", String.class);
                f63 viewActivityMethod = new f63("6ospyh+s/Rzj7FVk9THHK45V9fv0794aNJLqV+xJi38vgWKpr1ZoKQVLakg37QSX", "1ExyR2oTF6Ux+udrYUlSWEz3JeelMdHmBTiSNdbn51Q=", View.class, Activity.class);
                f63 metricsViewMethod = new f63("v/irW0JOyXD/mgFkMr68MElV0JpFxnoDMa9ohg95Q1JFQvzlC8wSHXLkBGDSaXL/", "tRM5lgPNXwmAtAF1ahatYBi/sel0tUco4QGeNc9xm+g=", DisplayMetrics.class, View.class);
                f63 longArrayMethod = new f63("TlDc8nGtV5i5HLtPSTRJviuqBPbfp6YFJtKasN+vglL4IkmXAW00ftijBOYzNaJ9", "OrOtbczTm0jp216XUC1bCWnJ0fFhOYiqucfFtvMIiTI=", Long[].class, Integer.class);
                // Like noArgMethod, this entry takes only the two strings.
                f63 secondNoArgMethod = new f63("G6Es0C77g6rlx90GgPV25hU/jS3WgavngEbxtM18ivLw+X7boN/DJqXCKHQG44x4", "BgoyTVd7WzR8QYmovcWsLtEUDZPnIv4UXk4pKz+qedY=");
                f63 contextIntegerMethod = new f63("HFc9BfkGwwCxSl17z8Xf3cf2TUnMHgP5eSASCpydW9nFzd4arlfxcAo0sAT36UxF", "H0PKak+hIwStb/HAK6S7HUT5lpxKWax30+Bi4se5kNl=", Context.class, Integer.class);
                f63 integerContextBooleanMethod = new f63("ee1jc+8NBSVAl9OExJcVRTwv+plL0Iy69FCE6Yx8F+GjR+v4lDH+ocizPm8vmx4v", "FZSVTnku4RuPrCRfw5BEpEB9NajIzKnpSVrmD7jH22A=", Integer.class, Context.class, Boolean.class);
                f63 secondContextMethod = new f63("LXAGrDyq8uBR9lvZJYWAysh5P0qouDBaMfI0xZ70q2YxRm2wvGpCcvFr+c6FaGMk", "eGJT9CdMpeNLCsYGnC6x8Hz6Uym+8x0ExZW22Gs8DPI=", Context.class);
                f63 thirdContextMethod = new f63("qCo/Wqxl7L9zwjc0iM9amQg7zL9u8rjs8rcGhazq0fnwv1K9VuI+/bqLo++GPZQs", "m1l/Ed/czZ2L6IAC8XfOYpXQABjunb65PtxULj01E/Y=", Context.class);
                f63 motionEventMethod = new f63("IXorfg+Nbx0hDwqbWRiYwLgrt4YXfpamKgZy1XpkECay8DfCcoGadxEJireDy0DN", "Xwuf3PUSNKlxF2v17wyqCRsfRPS4OX+Ly1fwvUUAmiw=", MotionEvent.class, DisplayMetrics.class);
                f63 secondMotionEventMethod = new f63("VdziiBjAZXOVT0kD+N4+c4vQx7ti0Laa7nbvPHN+ohyV2LUCcHCx4QQavv/ahO4h", "t14stIcIGMDoWrbZ8CjaBf4GZLucaYzz/xYRv6GCoW8=", MotionEvent.class, DisplayMetrics.class);
                f63 listMethod = new f63("hAPW52eA+Q+21GuTwHXaFupeb4PnI7icl5OS1y3Pn06Lz9BKFIk5ds7+iDRHGOxl", "duR+H1wgA0YWLJgdOGYRSayhDFzswd/BKm9o2SVq6DM=", List.class);
                f63 inputEventMethod = new f63("mle2s8YAwMmQf4ngMkrNv0n99qiagpWzxikCcE7aaWHYwRVzM54GnfvPzkiigYyj", "Ug1NA4QrRZAF3GQfFl+pbhBu4qPKOT6uv37whxHsnbt=", InputEvent.class, Context.class);
                // The last ten entries go in an array because ImmutableSet.of takes six leading
                // elements followed by a varargs array.
                f63[] others = new f63[]{longArrayMethod, secondNoArgMethod, contextIntegerMethod, integerContextBooleanMethod, secondContextMethod, thirdContextMethod, motionEventMethod, secondMotionEventMethod, listMethod, inputEventMethod};
                // ImmutableSet iterates in insertion order, so contextMethod comes first and
                // inputEventMethod last; any entry equal to an earlier one would be kept only
                // once.
                ImmutableSet immutableSet = ImmutableSet.of(contextMethod, noArgMethod, networkMethod, stringMethod, viewActivityMethod, metricsViewMethod, others);
                AdUtils.checkNotNull(immutableSet);
                return immutableSet;
                
            case 12:
                return 1;
                
            case 13:
                return new gp3();
                
            case 14:
                wq sdkInfo = vq.a;
                // Returns the constant 300000000 as a boxed Integer.
                return 300000000;
                
            case 15:
                return new i41();
                
            case 16:
                return new SdkCacheHolder();
                
            case 17:
                wq versionInfo = vq.a;
                // Returns a fixed string literal, the same instance on every call.
                return "1.3.0";
                
            case 18:
                return new k13();
                
            case 19:
                return new g9();
                
            case 20:
                return new kv2();
                
            case 21:
                return new SdkMetricsHolder();
                
            case 22:
                // Build.FINGERPRINT is the device build fingerprint, read from the system at run
                // time.
                String fingerprint = Build.FINGERPRINT;
                AdUtils.checkNotNull(fingerprint);
                return fingerprint;
                
            case 23:
                // Kinds 23, 27 and 28 return three distinct io0 constants: a$1, a$2 and a.
                io0 mode = io0.a$1;
                return mode;
                
            case 24:
                // Build.HOST names the host the system image was built on.
                String host = Build.HOST;
                AdUtils.checkNotNull(host);
                return host;
                
            case 25:
                return 1;
                
            case 26:
                // A new empty JsonObject is returned per call, so callers can fill it without
                // sharing state.
                return new JsonObject();
                
            case 27:
                io0 secondMode = io0.a$2;
                return secondMode;
                
            case 28:
                io0 defaultMode = io0.a;
                return defaultMode;
                
            default:
                // Kind 29 and every unlisted value, including negatives, get a new ql2.
                return new ql2();
        }
    }
}
