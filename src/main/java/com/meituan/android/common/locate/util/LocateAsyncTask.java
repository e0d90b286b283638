package com.meituan.android.common.locate.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's async task: {@link #doInBackground} runs on its background pool, {@link #onPostExecute}
 * gets the result on the main thread, {@link #onError} what the background work threw.
 */
public abstract class LocateAsyncTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract T doInBackground(Void... params);

    public void onPostExecute(T result) {
    }

    public void onError(Throwable e) {
    }

    public final void execute() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = doInBackground();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                } catch (final Throwable t) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(t);
                        }
                    });
                }
            }
        });
    }
}
