/*
 * Immutable timing record for a named event of an app, where each change is made by building a new
 * snapshot through the validating constructor.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class SessionSnapshot {
    public final String appId;
    public final String eventName;
    public final long startTime;
    public final long endTime;
    public final long duration;
    public final long lastTime;
    public final Long sessionId;
    public final Boolean flag;
    public final Long firstTime;
    public final Long extraLong;
    public final long timeout;

    /**
     * Takes eventName before appId; the Long and Boolean arguments may be null.
     */
    public SessionSnapshot(String eventName, String appId, long startTime, long endTime, long duration, long lastTime, long timeout, Long sessionId, Long firstTime, Long extraLong, Boolean flag) {
        Preconditions.checkNotEmpty(eventName);
        Preconditions.checkNotEmpty(appId);
        // Start, end, duration and timeout must be non-negative; lastTime is not checked.
        Preconditions.checkArgument(startTime >= 0);
        Preconditions.checkArgument(endTime >= 0);
        Preconditions.checkArgument(duration >= 0);
        Preconditions.checkArgument(timeout >= 0);
        this.eventName = eventName;
        this.appId = appId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.lastTime = lastTime;
        this.timeout = timeout;
        this.sessionId = sessionId;
        this.firstTime = firstTime;
        this.extraLong = extraLong;
        this.flag = flag;
    }


    public final SessionSnapshot withTimes(Long firstTime, Long extraLong, Boolean flag) {
        Boolean bool;
        // True and null are kept but false is stored as null, so withTimes(a, b, false) yields a
        // null flag.
        if (flag == null || flag.booleanValue()) {
            bool = flag;
        } else {
            bool = null;
        }
        return new SessionSnapshot(this.eventName, this.appId, this.startTime, this.endTime, this.duration, this.lastTime, this.timeout, this.sessionId, firstTime, extraLong, bool);
    }

    /**
     * Replaces only lastTime; duration and every other field are copied unchanged.
     */
    public final SessionSnapshot withDuration(long lastTime) {
        return new SessionSnapshot(this.eventName, this.appId, this.startTime, this.endTime, this.duration, lastTime, this.timeout, this.sessionId, this.firstTime, this.extraLong, this.flag);
    }
}
