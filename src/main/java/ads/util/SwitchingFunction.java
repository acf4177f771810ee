/*
 * Guava Function whose behaviour is chosen by the type code given at construction. The cases cover
 * unrelated jobs: hashing the installed package, passing on or storing load results, building
 * requests, checking a status item, and graph, cache, escaping and type helpers. The target is
 * cast to a different class in each case, so a mismatched code and target fails with
 * ClassCastException.
 */
package ads.util;

import ads_mobile_sdk.fl0;
import ads_mobile_sdk.fm0;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.qg;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.th3;
import ads_mobile_sdk.u83;
import ads_mobile_sdk.wl3;

import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.google.common.base.Strings;
import com.google.common.escape.Escaper;
import com.google.common.graph.AbstractNetwork;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;
import com.google.common.graph.ValueGraph;
import com.google.common.io.BaseEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import cache.CacheStore;
import cache.CacheView;
import graphs.EdgeView;
import graphs.GraphHolder;
import graphs.NetworkAdapter;
import graphviews.NetworkView;
import refs.ValueHolder;
import types.TypeResolver;

public final class SwitchingFunction implements Function {
    /**
     * Selects the branch in apply; values 0 to 11 have their own cases, and every other value
     * resolves a Type.
     */
    public final int type;
    public final Object target;

    /**
     * Note the argument order: target comes first and type second, the reverse of the field order.
     */
    public SwitchingFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                qg provider = (qg) this.target;
                provider.getClass();
                // A non-empty string passes through unchanged; only null or empty input triggers
                // hashing of the package file.
                if (Strings.isNullOrEmpty(str)) {
                    String packageResourcePath = provider.a.getPackageResourcePath();
                    File file = new File(packageResourcePath);
                    // A missing or unreadable file yields an empty string rather than an
                    // exception.
                    if (!file.exists() || !file.canRead()) {
                        return "";
                    }
                    String hash;
                    // SHA-256 of the installed package file, hex encoded
                    try (FileInputStream stream = new FileInputStream(file)) {
                        // Reads in 16 KiB chunks, so large packages are hashed without being
                        // loaded whole; the result is 64 lowercase hex characters.
                        byte[] buffer = new byte[16384];
                        MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
                        for (int read = stream.read(buffer); read != -1; read = stream.read(buffer)) {
                            messageDigest.update(buffer, 0, read);
                        }
                        hash = BaseEncoding.base16().lowerCase().encode(messageDigest.digest());
                    } catch (IOException | NoSuchAlgorithmException | UnsupportedOperationException e) {
                        hash = "";
                    }
                    return hash;
                }
                return str;
            case 1:
                // The input is ignored, and the stored LoadResult target is returned.
                Void unused = (Void) obj;
                return (LoadResult) this.target;
            case 2:
                LoadResult loadResult = (LoadResult) obj;
                ((u83) this.target).f.set(loadResult);
                return loadResult;
            case 3:
                return ((RequestSerializer) this.target).build((jl2) obj);
            case 4:
                fm0 item = (fm0) obj;
                wl3 checker = (wl3) this.target;
                checker.getClass();
                // The item's status is mapped to an index that decides the outcome. Indices 1 and
                // 2 return the item, 3 throws AdLoadException, 12 throws AdShowException, and 0 or
                // 4 to 11 throw AdErrorException; any other index throws
                // IncompatibleClassChangeError.
                int index = ResourceUtils.toIndex(item.q$1());
                th3 reporter = checker.d;
                switch (index) {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11: {
                        fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                        // For example, index 7 is reported with code "7" and value 1004, then
                        // AdErrorException is thrown with a message built from 7 and the r:
                        // prefix.
                        String code = "" + ResourceUtils.toIndex(item.q$1());
                        ((qm1) reporter.a).a(code, null, 1004, -1L);
                        throw new AdErrorException(ErrorMessages.format(ResourceUtils.toIndex(item.q$1()), "r: "));
                    }
                    case 1:
                    case 2:
                        return item;
                    case 3: {
                        fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                        // Index 3 is reported with 1003 rather than 1004 before AdLoadException is
                        // thrown.
                        String code = "" + ResourceUtils.toIndex(item.q$1());
                        ((qm1) reporter.a).a(code, null, 1003, -1L);
                        throw new AdLoadException(ErrorMessages.format(ResourceUtils.toIndex(item.q$1()), "r: "));
                    }
                    case 12: {
                        fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                        String code = "" + ResourceUtils.toIndex(item.q$1());
                        ((qm1) reporter.a).a(code, null, 1004, -1L);
                        throw new AdShowException(ErrorMessages.format(ResourceUtils.toIndex(item.q$1()), "r: "));
                    }
                    default:
                        throw new IncompatibleClassChangeError();
                }
            case 5:
                // Returns the track unchanged; the extractor target only has getClass called on
                // it, so a null target throws NullPointerException.
                Track track = (Track) obj;
                ((FragmentedMp4Extractor) this.target).getClass();
                return track;
            // Records the input in the holder's reference and returns it, working as a
            // pass-through tap.
            case 6:
                ((ValueHolder) this.target).reference.set(obj);
                return obj;
            case 7:
                // Looks the input up in the backing CacheStore's entries map and returns that
                // map's result, which is null for a missing key in a standard Map.
                Object backing = ((CacheView) this.target).backing;
                return ((CacheStore) backing).entries.get(obj);
            case 8:
                return ((Escaper) this.target).escape((String) obj);
            case 9:
                // Unwraps the view's source adapter to reach the AbstractNetwork and returns the
                // edge's incident nodes.
                return ((AbstractNetwork) ((NetworkAdapter) ((NetworkView) this.target).source).delegate).incidentNodes(obj);
            case 10:
                EndpointPair pair = (EndpointPair) obj;
                Object nodeU = pair.nodeU();
                Object nodeV = pair.nodeV();
                // With null as the default, an absent edge yields null, which requireNonNull turns
                // into NullPointerException, so only existing edges may be passed.
                Object edgeValue = ((ValueGraph) this.target).edgeValueOrDefault(nodeU, nodeV, null);
                Objects.requireNonNull(edgeValue);
                return edgeValue;
            case 11:
                // reverses the direction of the given edge
                EndpointPair endpoints = (EndpointPair) obj;
                // The pair type follows the owning graph: a directed graph gets an ordered pair
                // and any other an unordered one; for example, edge (A, B) becomes (B, A).
                Graph graph = ((GraphHolder) ((EdgeView) this.target).owner).graph;
                Object firstNode = endpoints.nodeV();
                Object secondNode = endpoints.nodeU();
                return graph.isDirected() ? EndpointPair.ordered(firstNode, secondNode) : EndpointPair.unordered(firstNode, secondNode);
            default:
                // Every type code not matched above, negatives included, resolves the input as a
                // Type.
                return ((TypeResolver) this.target).resolve((Type) obj);
        }
    }
}
