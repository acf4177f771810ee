/*
 * Immutable holder of an event name, flag and timestamp; the constructor takes timestamp, flag,
 * name in that order.
 */
package app.measurement;

public final class PendingEvent {
    public final String name;
    public final boolean flag;
    public final long timestamp;

    public PendingEvent(long timestamp, boolean flag, String name) {
        this.name = name;
        this.flag = flag;
        this.timestamp = timestamp;
    }
}
