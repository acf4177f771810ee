/*
 * Runs one of three DecorationPackManager steps on the given manager as a Runnable: type 0 loads
 * local data, type 1 saves local packs after a download, and every other value saves local packs
 * for display.
 */
package com.ixleto.sticker.data.decoration;

public final class ManagerTaskRunnable implements Runnable {

    public final int taskType;
    public final DecorationPackManager manager;

    public ManagerTaskRunnable(DecorationPackManager manager, int taskType) {

        this.taskType = taskType;
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Any type other than 0 and 1, negatives included, falls through to the save-for-show
        // branch.
        switch (taskType) {
            case 0: {
                DecorationPackManager.loadLocalData(manager);
                break;
            }

            case 1: {
                DecorationPackManager.saveLocalPacksAfterDownload(manager);
                break;
            }

            default: {
                DecorationPackManager.saveLocalPacksForShow(manager);
                break;
            }
        }
    }
}
