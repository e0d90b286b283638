/*
 * Runs tasks on one dedicated HandlerThread that is started in the constructor, through a Handler
 * bound to that thread's Looper. After quit() the stopped flag makes later posts no-ops, so each
 * instance is single-use.
 */
package com.meituan.qcs.android.navi.amap.util;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * 为耗时操作提供的统一异步线程
 */
public final class BackgroundWorker {

    /**
     * Shared across instances only to give each thread a distinct number in its name, starting at
     * 1.
     */
    private static int threadCounter = 0;

    public HandlerThread workerThread;
    public Handler handler;
    /**
     * Volatile so a quit() on one thread is seen by threads that later post.
     */
    public volatile boolean stopped;

    /**
     * 创建BackgroundWorker
     *
     * @return BackgroundWorker对象
     */
    public static BackgroundWorker create() {
        return new BackgroundWorker();
    }

    public BackgroundWorker() {
        this.stopped = false;
        this.workerThread = new HandlerThread("Worker_thread:" + (++threadCounter));
        this.workerThread.start();
        this.handler = new Handler(workerThread.getLooper());
    }

    /**
     * 异步执行Runnable
     *
     * @param r 需要执行的任务
     */
    public final void post(final Runnable r) {
        postWithDelay(r, 0);
    }

    /**
     * 异步执行Runnable
     *
     * @param r     需要执行的任务
     * @param delay 延迟时间(ms
     */
    public final void postWithDelay(final Runnable r, long delay) {
        // Tasks posted after quit() are silently dropped rather than queued on a dead looper.
        if (stopped) {
            return;
        }

        handler.postDelayed(r, delay);
    }

    /**
     * 使线程安全退出
     */
    public final void quit() {
        if (stopped) {
            return;
        }

        this.stopped = true;
        // A null token removes every pending callback and message, so queued tasks never run after
        // quit.
        handler.removeCallbacksAndMessages(null);
        // quitSafely exists only from API 18; older devices fall back to quit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            workerThread.quitSafely();
        } else {
            workerThread.quit();
        }
    }

    /**
     * 线程是否结束
     *
     * @return true if quit
     */
    public final boolean isStopped() {
        return stopped;
    }
}
