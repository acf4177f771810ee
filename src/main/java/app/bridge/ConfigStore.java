package app.bridge;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote settings (Firebase Remote Config); a key that neither the server nor the
 * defaults set reads as "".
 */
public class ConfigStore {

    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
