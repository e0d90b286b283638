// Stand-in for the Huawei HMF tasks class com.huawei.hmf.tasks.o (obfuscated name; not served by any registry).
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Task executors.
 */
public final class o {

    private static final Executor MAIN = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    };

    private o() {
    }

    /** Runs on the main thread (at once when already there). */
    public static Executor b() {
        return MAIN;
    }
}
