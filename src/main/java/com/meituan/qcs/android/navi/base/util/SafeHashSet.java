package com.meituan.qcs.android.navi.base.util;

import java.util.HashSet;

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

}
