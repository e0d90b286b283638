// Stands in for the Dianping JS engine's (jscore) one-shot result handed from one thread to another.
package com.dianping.jscore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SimpleSettableFuture<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile T result;

    public void set(T value) {
        result = value;
        done.countDown();
    }

    /** Waits at most timeoutMs for the value; throws if none came in time. */
    public T get(long timeoutMs) {
        try {
            if (!done.await(timeoutMs, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Timed out waiting for result");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        return result;
    }
}
