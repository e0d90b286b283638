package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The locate SDK's own "main" thread: one background looper thread per process where its timers, log writes
 * and callbacks run instead of the app's main thread.
 */
public final class FakeMainThread {
    private static volatile FakeMainThread instance;

    private final HandlerThread thread;
    private final Handler handler;

    private FakeMainThread() {
        thread = new HandlerThread("locate-fake-main");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static FakeMainThread getInstance() {
        if (instance == null) {
            synchronized (FakeMainThread.class) {
                if (instance == null) {
                    instance = new FakeMainThread();
                }
            }
        }
        return instance;
    }

    public Looper getLooper() {
        return thread.getLooper();
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelay(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
