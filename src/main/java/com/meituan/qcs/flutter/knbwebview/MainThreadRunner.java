package com.meituan.qcs.flutter.knbwebview;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, where method-channel calls must be made. */
final class MainThreadRunner {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    static void post(Runnable task) {
        HANDLER.post(task);
    }
}
