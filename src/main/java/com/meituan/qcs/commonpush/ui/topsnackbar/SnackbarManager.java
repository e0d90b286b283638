package com.meituan.qcs.commonpush.ui.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Queue of top bars: one bar is shown at a time, a newer bar replaces the waiting one, and each
 * shown bar is hidden when its duration runs out. TSnackbar talks to it only through its
 * Callback; the manager calls back onShow/onHide and the bar reports back with show and
 * removeRecord once its animations are done.
 */
public final class SnackbarManager {
    /** Shown time of TSnackbar.LENGTH_SHORT and TSnackbar.LENGTH_LONG, in milliseconds. */
    static final int SHORT_DURATION_MS = 1500;
    static final int LONG_DURATION_MS = 2750;
    private static final int MSG_TIMEOUT = 0;

    private static SnackbarManager instance;

    private final Object lock = new Object();
    private final Handler handler;
    private Record current;
    private Record next;

    /** The side of a bar that the manager drives. */
    public interface Callback {
        void onShow();

        void onHide(int event);
    }

    private static final class Record {
        final Callback task;
        int duration;
        boolean paused;

        Record(int duration, Callback task) {
            this.task = task;
            this.duration = duration;
        }

        boolean is(Callback other) {
            return other != null && task == other;
        }
    }

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    private SnackbarManager() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == MSG_TIMEOUT) {
                    handleTimeout((Record) message.obj);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the bar now when nothing is shown, updates its duration when it is already the shown
     * one, or puts it next in line and asks the shown bar to leave.
     */
    public void enqueue(int duration, Callback task) {
        synchronized (lock) {
            if (isCurrentLocked(task)) {
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            if (isNextLocked(task)) {
                next.duration = duration;
            } else {
                next = new Record(duration, task);
            }
            if (current != null && cancel(current, TSnackbar.Callback.DISMISS_EVENT_CONSECUTIVE)) {
                return;
            }
            current = null;
            showNext();
        }
    }

    /** Asks the bar to hide with the given event, whether it is shown or still waiting. */
    public void dismissRecord(Callback task, int event) {
        synchronized (lock) {
            if (isCurrentLocked(task)) {
                cancel(current, event);
            } else if (isNextLocked(task)) {
                cancel(next, event);
            }
        }
    }

    /** Called by the bar once it has left the screen. */
    public void removeRecord(Callback task) {
        synchronized (lock) {
            if (isCurrentLocked(task)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    /** Called by the bar once it is on screen: its display time starts now. */
    public void show(Callback task) {
        synchronized (lock) {
            if (isCurrentLocked(task)) {
                scheduleTimeout(current);
            }
        }
    }

    /** Stops the clock of the shown bar (while the user drags it). */
    public void pauseTimeout(Callback task) {
        synchronized (lock) {
            if (isCurrentLocked(task) && !current.paused) {
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resumeTimeout(Callback task) {
        synchronized (lock) {
            if (isCurrentLocked(task) && current.paused) {
                current.paused = false;
                scheduleTimeout(current);
            }
        }
    }

    public boolean isCurrent(Callback task) {
        synchronized (lock) {
            return isCurrentLocked(task);
        }
    }

    public boolean isQueued(Callback task) {
        synchronized (lock) {
            return isCurrentLocked(task) || isNextLocked(task);
        }
    }

    private boolean isCurrentLocked(Callback task) {
        return current != null && current.is(task);
    }

    private boolean isNextLocked(Callback task) {
        return next != null && next.is(task);
    }

    private void showNext() {
        if (next != null) {
            current = next;
            next = null;
            current.task.onShow();
        }
    }

    private boolean cancel(Record record, int event) {
        handler.removeCallbacksAndMessages(record);
        record.task.onHide(event);
        return true;
    }

    private void scheduleTimeout(Record record) {
        if (record.duration == TSnackbar.LENGTH_INDEFINITE) {
            return;
        }
        int durationMs = record.duration > 0 ? record.duration
                : record.duration == TSnackbar.LENGTH_SHORT ? SHORT_DURATION_MS : LONG_DURATION_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    private void handleTimeout(Record record) {
        synchronized (lock) {
            if (current == record || next == record) {
                cancel(record, TSnackbar.Callback.DISMISS_EVENT_TIMEOUT);
            }
        }
    }
}
