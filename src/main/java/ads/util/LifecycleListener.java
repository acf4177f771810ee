/*
 * Callback contract with eight lifecycle hooks, each taking no arguments and returning nothing.
 */
package ads.util;

public interface LifecycleListener {
    void onStart();
    void onCreate();
    void onRestart();
    void onSaveState();
    void onDestroy();
    void onPause();
    void onResume();
    void onStop();
}
