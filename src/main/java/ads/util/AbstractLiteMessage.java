/*
 * Abstract MessageBase subclass implementing RemoteCallbacks; its constructor passes null upward.
 */
package ads.util;

public abstract class AbstractLiteMessage extends MessageBase implements RemoteCallbacks {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractLiteMessage() {
        super(null);
    }
}
