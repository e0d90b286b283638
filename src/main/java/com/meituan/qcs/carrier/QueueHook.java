package com.meituan.qcs.carrier;

/**
 * Sees each item offered to a {@link BoundedQueue}: {@link #transform} may change it or drop it
 * (by returning null); {@link #start} and {@link #stop} bracket the queue's use.
 */
public interface QueueHook<T> {
    T transform(T item);

    void start();

    void stop();
}
