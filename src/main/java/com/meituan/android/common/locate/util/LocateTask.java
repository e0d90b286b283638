package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A locate job: {@link #b} runs on the SDK's background pool, then {@link #a(Object)} gets its
 * result on the main thread (also when the job set {@link #cancelled}), or {@link #a(Throwable)}
 * gets what it threw.
 */
public abstract class LocateTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Set by a job that ended without doing its work. */
    public volatile boolean cancelled;

    /** The work, run in the background. */
    public abstract T b(Void... params);

    /** Receives the work's result on the main thread. */
    public abstract void a(T result);

    /** Receives what the work threw, on the main thread. */
    public abstract void a(Throwable throwable);

    public final void execute() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = b();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            a(result);
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            a(t);
                        }
                    });
                }
            }
        });
    }
}
