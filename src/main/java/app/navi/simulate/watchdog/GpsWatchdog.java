/*
 * Tracks how often onSignal is called and reports state changes to a listener, using a task on the
 * main looper. While idle, each call pushes the task back by 7 s. While active, three calls no
 * more than 2 s apart return it to idle with onInactive. The task checks every 7 s and, after 90 s
 * since its last firing, reports onResumed at level 0 or onRetry at rising levels.
 */
package app.navi.simulate.watchdog;

import android.os.Handler;
import android.os.Looper;

public final class GpsWatchdog {
    private int count = 0;
    /**
     * Starts at 0, so the task's first run finds 90 s already elapsed and fires.
     */
    long lastFeedTime = 0L;
    int timeoutLevel = 0;
    boolean idle = true;
    boolean reported = false;
    private long lastCallTime = 0L;
    int tickCount = 0;
    public Handler handler;
    WatchdogListener listener;
    public Runnable timeoutTask;

    public GpsWatchdog(WatchdogListener listener) {
        // Bound to the main looper, so the task and listener callbacks run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
                // Until 90 s have passed since the last firing, the task keeps re-checking every 7
                // s.
                if (System.currentTimeMillis() - GpsWatchdog.this.lastFeedTime < 90000L) {
                    GpsWatchdog.this.handler.postDelayed(GpsWatchdog.this.timeoutTask, 7000L);
                } else {
                    GpsWatchdog.this.lastFeedTime = System.currentTimeMillis();
                    if (GpsWatchdog.this.listener != null) {
                        if (GpsWatchdog.this.timeoutLevel == 0) {
                            GpsWatchdog.this.markActive();
                        } else {
                            GpsWatchdog.this.reported = true;
                            GpsWatchdog.this.listener.onRetry(GpsWatchdog.this.timeoutLevel);
                        }

                        // While active, the next check comes just over 90 s later at a higher
                        // level, so continued silence gives onRetry(1), onRetry(2) and so on. When
                        // idle, the task is not rescheduled.
                        if (!GpsWatchdog.this.idle) {
                            ++GpsWatchdog.this.timeoutLevel;
                            GpsWatchdog.this.tickCount = 0;
                            GpsWatchdog.this.handler.postDelayed(GpsWatchdog.this.timeoutTask, 90001L);
                        }

                    }
                }
            }
        };
        this.listener = listener;
        // Clearing first keeps at most one pending copy of the task.
        this.handler.removeCallbacks(this.timeoutTask);
        this.handler.postDelayed(this.timeoutTask, 7000L);
    }

    private void markActive() {
        this.idle = false;
        this.tickCount = 0;
        if (this.listener != null) {
            this.listener.onResumed();
        }

    }

    private void markInactive() {
        this.idle = true;
        this.timeoutLevel = 0;
        if (this.listener != null) {
            this.listener.onInactive();
        }

    }

    public final void onSignal() {
        ++this.tickCount;
        if (this.idle) {
            this.handler.removeCallbacks(this.timeoutTask);
            this.timeoutLevel = 0;
            this.handler.postDelayed(this.timeoutTask, 7000L);
            // After a retry was reported, reaching 60 calls while idle reports onExpired once.
            if (this.tickCount >= 60L && this.reported) {
                if (this.listener != null) {
                    this.listener.onExpired();
                }
                this.reported = false;
            }
        } else {
            long now = System.currentTimeMillis();
            // A gap over 2 s restarts the count; a lastCallTime of 0 means there was no earlier
            // call.
            if (now - this.lastCallTime > 2000L && this.lastCallTime != 0L) {
                this.tickCount = 0;
            }

            // For example, calls at 0, 1.5 and 3 s reach 3 and switch back to idle.
            if (this.tickCount >= 3L) {
                this.idle = true;
                this.timeoutLevel = 0;
                if (this.listener != null) {
                    this.listener.onInactive();
                }
            }
        }

        this.lastCallTime = System.currentTimeMillis();
    }

    public final void cancel() {
        // Nothing reposts the task until onSignal runs while idle.
        this.handler.removeCallbacks(this.timeoutTask);
    }

    public interface WatchdogListener {
        void onInactive();

        void onRetry(int level);

        void onExpired();

        void onResumed();
    }
}
