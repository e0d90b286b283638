package com.meituan.qcs.android.navi.base.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SafeHashSet<T> extends HashSet<T> {

    /**
     * A null element is refused and reported as not added. Other insertion paths such as addAll
     * are inherited unchanged.
     */
    @Override
    public boolean add(T t) {
        if (t == null) {
            return false;
        }
        return super.add(t);
    }

    /**
     * Walks a snapshot of the set, so a listener being notified may add or remove listeners
     * (a navigation mode switch does both) without breaking the loop; remove() still removes
     * from the set.
     */
    @Override
    public Iterator<T> iterator() {
        final List<T> snapshot = new ArrayList<>(size());
        for (Iterator<T> it = super.iterator(); it.hasNext(); ) {
            snapshot.add(it.next());
        }
        final Iterator<T> items = snapshot.iterator();
        return new Iterator<T>() {
            private T last;

            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public T next() {
                last = items.next();
                return last;
            }

            @Override
            public void remove() {
                items.remove();
                SafeHashSet.super.remove(last);
            }
        };
    }
}
