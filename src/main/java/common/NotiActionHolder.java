package common;

/**
 * Carries a notification's action (a deep link) from the splash to the hand-off after its
 * animation.
 */
public final class NotiActionHolder {
    public final int kind;
    public String action;

    public NotiActionHolder(int kind) {
        this.kind = kind;
    }
}
