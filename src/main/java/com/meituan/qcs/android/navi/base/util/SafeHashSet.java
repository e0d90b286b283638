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
     * Walks a copy of the elements, so a listener may add or remove listeners while they are being
     * notified (a navigation mode switch on navigation start does) without breaking the loop.
     */
    @Override
    public Iterator<T> iterator() {
        List<T> snapshot = new ArrayList<>(size());
        for (Iterator<T> it = super.iterator(); it.hasNext(); ) {
            snapshot.add(it.next());
        }
        final Iterator<T> snapshotIt = snapshot.iterator();
        return new Iterator<T>() {
            private T last;

            @Override
            public boolean hasNext() {
                return snapshotIt.hasNext();
            }

            @Override
            public T next() {
                last = snapshotIt.next();
                return last;
            }

            @Override
            public void remove() {
                snapshotIt.remove();
                SafeHashSet.this.remove(last);
            }
        };
    }

}
