package util;

import java.util.UUID;

/**
 * The id of this app session: made once per process.
 */
public final class SessionHelper {
    private static String sessionId;

    public static synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
        }
        return sessionId;
    }
}
