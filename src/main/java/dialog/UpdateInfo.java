package dialog;

/**
 * The update prompt that remote config "update_home_show" describes (Gson): for app versions
 * from minVersion to maxVersion, a prompt of the given type, title and content, shown again
 * after interval days.
 */
public final class UpdateInfo {
    private String minVersion;
    private String maxVersion;
    private int type;
    private String title;
    private String content;
    private long interval;

    public String getMinVersion() {
        return minVersion;
    }

    public String getMaxVersion() {
        return maxVersion;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getInterval() {
        return interval;
    }
}
