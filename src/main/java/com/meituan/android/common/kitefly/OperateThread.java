/*
 * Runs tasks on its own background looper through a Handler that is created when the first task is
 * posted. The thread must be started before posting, since the looper is only available then.
 * Failures while posting are logged and passed to the given processor's reportError.
 */
package com.meituan.android.common.kitefly;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.android.common.kitefly.utils.Logger;

public final class OperateThread extends HandlerThread {

    private Handler handler;
    private LogProcessor errorHandler;

    public OperateThread(String name, LogProcessor errorHandler) {
        super(name);
        this.errorHandler = errorHandler;
    }

    public void post(Runnable task) {
        try {
            // Created lazily, because getLooper gives a usable looper only once the thread has
            // started.
            if (handler == null) {
                initHandler();
            }
            handler.post(task);
        } catch (Throwable throwable) {
            Logger.e("FLY_DEBUG", "OperateThread postTask", throwable);
            if(errorHandler != null) {
                errorHandler.reportError(throwable);
            }
        }
    }

    public void initHandler() {
        Looper looper = getLooper();
        if (looper == null && errorHandler != null) {
            // If the looper is missing, whether the thread is alive is recorded in the message and
            // reported; post still catches whatever the Handler constructor then throws.
            errorHandler.reportError(new IllegalArgumentException("looper is null" + isAlive()));
        }
        handler = new Handler(looper);
    }
}
