package app.headers;

/**
 * The host of the photo picker: told which photo the user picked.
 */
public interface PhotoSelectCallback {
    void cropPhoto(String path);
}
