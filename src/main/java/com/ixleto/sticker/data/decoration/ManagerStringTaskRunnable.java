/*
 * Wraps a manager and a string key so DecorationPackManager work can run as a Runnable: type 0
 * pulls config for the key from the decoration pack center, and any other type passes the key to
 * handlePackKey.
 */
package com.ixleto.sticker.data.decoration;

public final class ManagerStringTaskRunnable implements Runnable {

    public final int taskType;
    public final DecorationPackManager manager;
    public final String key;

    public ManagerStringTaskRunnable(DecorationPackManager manager, String key, int taskType) {

        this.taskType = taskType;
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                DecorationPackManager.pullConfigFromDecorationPackCenter(manager, key);
                break;
            }

            default: {
                DecorationPackManager.handlePackKey(manager, key);
                break;
            }
        }
    }
}
