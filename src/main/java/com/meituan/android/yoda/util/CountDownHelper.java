package com.meituan.android.yoda.util;

import android.os.CountDownTimer;

import com.meituan.android.yoda.interfaces.EventListener;

/**
 * The resend countdown of the code screens: every interval it hands the seconds left ("59s", ...)
 * to the tick listener, at the end it runs the finish task.
 */
public final class CountDownHelper {
    private final CountDownTimer timer;
    private boolean running;

    private CountDownHelper(long totalMillis, long intervalMillis, final EventListener<String> tick, final Runnable finish) {
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tick != null) {
                    tick.onEvent((millisUntilFinished + 999) / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                running = false;
                if (finish != null) {
                    finish.run();
                }
            }
        };
    }

    public static CountDownHelper create(long totalMillis, long intervalMillis, EventListener<String> tick, Runnable finish) {
        return new CountDownHelper(totalMillis, intervalMillis, tick, finish);
    }

    public void start() {
        running = true;
        timer.start();
    }

    public void cancel() {
        running = false;
        timer.cancel();
    }

    public boolean isRunning() {
        return running;
    }
}
