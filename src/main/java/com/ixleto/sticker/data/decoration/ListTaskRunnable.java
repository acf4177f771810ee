/*
 * Defers a notification for a list of new items: type 0 shows the new-pack notification, and any
 * other type shows the new-decoration notification, both through DecorationPackManager.
 */
package com.ixleto.sticker.data.decoration;

import java.util.ArrayList;

public final class ListTaskRunnable implements Runnable {

    public final int taskType;
    public final ArrayList list;

    public ListTaskRunnable(int taskType, ArrayList list) {

        this.taskType = taskType;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                DecorationPackManager.showNewPackNotification(list);
                break;
            }

            default: {
                DecorationPackManager.showNewDecorationNotification(list);
                break;
            }
        }

    }
}
