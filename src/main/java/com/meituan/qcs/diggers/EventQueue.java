package com.meituan.qcs.diggers;

import android.support.annotation.Nullable;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A bounded queue of events between the threads that log and the thread that sends them on.
 * Urgent events go to the head so they leave first.
 */
public final class EventQueue<E> {

    private final LinkedBlockingDeque<E> deque;

    /** How many elements the queue holds now. */
    final AtomicInteger count = new AtomicInteger(0);

    public EventQueue(int capacity) {
        deque = new LinkedBlockingDeque<>(capacity);
    }

    /** Adds {@code element} at the head when {@code urgent}, else at the tail; false when full. */
    public final boolean offer(E element, boolean urgent) {
        boolean added = urgent ? deque.offerFirst(element) : deque.offerLast(element);
        if (added) {
            count.incrementAndGet();
        }
        return added;
    }

    /** The head element, waiting up to {@code timeout}; null when none came. */
    @Nullable
    public final E poll(long timeout, TimeUnit unit) throws InterruptedException {
        E element = deque.pollFirst(timeout, unit);
        if (element != null) {
            count.decrementAndGet();
        }
        return element;
    }
}
