/*
 * Tells protobuf's enum range checks whether a raw wire number names a KeyStatusType constant,
 * through one shared stateless instance.
 */
package app.keystatus;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.shaded.protobuf.Internal;

/**
 * Verifies proto enum range check.
 */
public final class KeyStatusVerifier implements Internal.EnumVerifier {
    public static final KeyStatusVerifier
            INSTANCE = new KeyStatusVerifier();

    @Override
    public final boolean isInRange(int number) {
        // forNumber returns null when no constant has that number, so such numbers report false.
        return KeyStatusType.forNumber(number) != null;
    }
}
