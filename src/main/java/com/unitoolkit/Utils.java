package com.unitoolkit;

import android.os.Looper;

public class Utils {
    // Runs the task once the main looper is idle, in the order queued.
    public static void addIdleMainHandler(Runnable task) {
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            task.run();
            return false;
        });
    }
}
