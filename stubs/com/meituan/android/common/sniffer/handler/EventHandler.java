// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer.handler): the SDK's one worker thread, which runs and times the monitors' tasks.
package com.meituan.android.common.sniffer.handler;

import android.os.Handler;
import android.os.HandlerThread;

public final class EventHandler {

    private final Handler handler;

    private EventHandler() {
        HandlerThread thread = new HandlerThread("sniffer-event");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void execute(Runnable task) {
        handler.post(task);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    /** Runs {@code task} after {@code delay} milliseconds. */
    public void schedule(Runnable task, long delay) {
        handler.postDelayed(task, Math.max(0, delay));
    }

    /** Drops {@code task} if it has not run yet. */
    public void cancel(Runnable task) {
        handler.removeCallbacks(task);
    }

    public static final class Holder {
        public static final EventHandler INSTANCE = new EventHandler();

        private Holder() {
        }
    }
}
