/*
 * Runs a consumer loop on its own named thread: start() launches a thread that keeps polling the
 * shared BoundedQueue with a two-second timeout and passes each result to the subclass's
 * process(), including null when a poll times out. The volatile running flag is the only control
 * shared between the caller and the worker. stop() clears the flag, and the loop exits once its
 * current poll returns. Subclasses only implement process().
 */
package com.meituan.qcs.carrier;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

public abstract class BaseProcessor<T> {
    public static ChangeQuickRedirect quickRedirect;
    BoundedQueue<T> queue;
    volatile boolean running;

    private String name;

    public BaseProcessor(@NonNull String name, @NonNull BoundedQueue<T> queue) {
        if (PatchProxy.isSupport(new Object[]{name, queue}, this, quickRedirect, false, "0722a1d098c26632792710f12131fd5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, queue}, this, quickRedirect, false, "0722a1d098c26632792710f12131fd5b");
            return;
        }
        this.name = name;
        this.queue = queue;
    }

    /**
     * Runs only on the worker thread, one entry at a time; a null argument means the poll timed
     * out with nothing queued, which subclasses use as a cue to flush pending work.
     */
    public abstract void process(@Nullable T e);

    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8dd4ce4c8ab1a62f7472b8260aad01e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8dd4ce4c8ab1a62f7472b8260aad01e1");
            return;
        }
        if (!running) {
            running = true;

            ExecutorFactory.newThread(name, new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "77d0413bf1d00688a4823817847e36e9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "77d0413bf1d00688a4823817847e36e9");
                        return;
                    }
                    // Re-reads running on every pass, so after stop() the thread ends within about
                    // two seconds, once the pending poll times out or returns an entry.
                    for (; running; ) {
                        try {
                            T e = queue.poll(2, TimeUnit.SECONDS);
                            process(e);
                        } catch (InterruptedException ex) {
                            // interrupted while waiting; the loop checks running again
                        }
                    }
                }
            }).start();
        }
    }

    public final void stop() {
        if (running) {
            running = false;
        }
    }
}
