package com.meituan.android.yoda.model.behavior.collection;

import java.util.ArrayDeque;

/**
 * Keeps the most recent entries of one kind of user behaviour, at most capacity of them; a
 * distinct cache does not keep an entry equal to the one just before it.
 */
public final class EventCache<T> {
    private final int capacity;
    private final boolean distinct;
    private final ArrayDeque<T> entries;

    public EventCache(int capacity) {
        this(capacity, false);
    }

    public EventCache(int capacity, boolean distinct) {
        this.capacity = capacity;
        this.distinct = distinct;
        this.entries = new ArrayDeque<>(capacity);
    }

    public synchronized void add(T entry) {
        if (entry == null || (distinct && entry.equals(entries.peekLast()))) {
            return;
        }
        if (entries.size() >= capacity) {
            entries.pollFirst();
        }
        entries.addLast(entry);
    }

    /** The entries kept, oldest first; with clear the cache starts empty again. */
    public synchronized Object[] snapshot(boolean clear) {
        Object[] copy = entries.toArray();
        if (clear) {
            entries.clear();
        }
        return copy;
    }

    public synchronized void clear() {
        entries.clear();
    }
}
