/*
 * Keeps released objects in a bounded deque so that acquire can hand one back before making a new
 * one through create. The deque also serves as the lock for the idle objects and for both
 * counters, so acquire, release, clear, getIdleCount and sample may be called from different
 * threads. Each sample writes the idle size and the created and reused counts since the previous
 * sample, then zeroes those counts.
 */
package com.meituan.qcs.diggers;

import android.support.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Map;

/**
 * A pool that keeps at most {@code maxIdle} released objects and makes new ones through
 * {@link #create}. As a sample source it reports how often it had to make one.
 */
public abstract class AbstractObjectPool<T> implements ObjectPool<T>, TimestampTrigger.SampleSource {

    /**
     * Only instances of this class are taken back by release; its simple name also prefixes the
     * sample keys.
     */
    private final Class<T> type;
    private final int maxIdle;
    private final ArrayDeque<T> idle = new ArrayDeque<>();
    private long created;
    private long reused;

    protected AbstractObjectPool(@NonNull Class<T> type, int maxIdle) {
        this.type = type;
        // A negative maxIdle becomes 0, in which case release keeps nothing.
        this.maxIdle = Math.max(0, maxIdle);
    }

    /** Makes a new object for {@link #acquire}. */
    public abstract T create(Object... args);

    @Override
    public final T acquire(Object... args) {
        synchronized (idle) {
            // Takes the oldest released object first, since release adds at the tail; the result
            // is null when nothing is idle.
            T object = idle.pollFirst();
            if (object != null) {
                reused++;
                return object;
            }
            // Counted before create runs, so created is the number of acquires the idle objects
            // could not serve.
            created++;
        }
        // create runs outside the lock, so a slow factory does not hold up release or sample on
        // other threads.
        return create(args);
    }

    @Override
    public final void release(Object object) {
        // Null and objects of another class are dropped here, so null never reaches the deque.
        if (!type.isInstance(object)) {
            return;
        }
        synchronized (idle) {
            // A full pool drops the object: with maxIdle 2 and two objects idle, a third release
            // leaves it to the garbage collector.
            if (idle.size() < maxIdle) {
                idle.addLast(type.cast(object));
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (idle) {
            idle.clear();
        }
    }

    @Override
    public final int getIdleCount() {
        synchronized (idle) {
            return idle.size();
        }
    }

    @Override
    public final void sample(int type, @NonNull Map<String, Object> params) {
        String prefix = "pool." + this.type.getSimpleName();
        synchronized (idle) {
            params.put(prefix + ".idle", idle.size());
            params.put(prefix + ".created", created);
            params.put(prefix + ".reused", reused);
            // Reset on each sample: three misses followed by a sample report created as 3, and a
            // sample right after reports 0.
            created = 0;
            reused = 0;
        }
    }
}
