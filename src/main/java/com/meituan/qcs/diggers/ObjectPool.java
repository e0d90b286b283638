package com.meituan.qcs.diggers;

/**
 * Hands out reusable objects of one class and takes them back.
 */
public interface ObjectPool<T> {

    /** An idle object, or a new one made from {@code args} when none is idle. */
    T acquire(Object... args);

    /** Keeps {@code object} for reuse while there is room; it is dropped otherwise. */
    void release(Object object);

    /** Drops every idle object. */
    void clear();

    int getIdleCount();
}
