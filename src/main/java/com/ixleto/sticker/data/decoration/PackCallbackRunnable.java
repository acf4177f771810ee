/*
 * Carries a PackCallback, a key and two flags into a Runnable so that one of the callback's static
 * methods can run later: type 0 calls runSuccess, and any other type calls runBackupSuccess. Both
 * flags pass through unchanged and in the same order to whichever method runs.
 */
package com.ixleto.sticker.data.decoration;

public final class PackCallbackRunnable implements Runnable {

    public final int taskType;
    public final DecorationPackManager.PackCallback owner;
    public final String key;
    /**
     * All fields are final and set once in the constructor, so each run of one instance repeats
     * the same call with the same arguments.
     */
    public final boolean flagFirst;
    public final boolean flagSecond;

    public PackCallbackRunnable(DecorationPackManager.PackCallback owner,
                                String key,
                                boolean flagFirst,
                                boolean flagSecond,
                                int taskType) {

        this.taskType = taskType;
        this.owner = owner;
        this.key = key;
        this.flagFirst = flagFirst;
        this.flagSecond = flagSecond;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                DecorationPackManager.PackCallback.runSuccess(owner, key, flagFirst, flagSecond);
                break;
            }

            default: {
                DecorationPackManager.PackCallback.runBackupSuccess(owner, key, flagFirst, flagSecond);
                break;
            }

        }
    }
}
