/*
 * ArrayList whose add(T) silently drops null, returning false. Only that overload is overridden.
 */
package com.meituan.qcs.android.navi.base.util;

import java.util.ArrayList;

public class SafeArrayList<T> extends ArrayList<T> {

    @Override
    public boolean add(T t) {
        if (t == null) {
            return false;
        }
        return super.add(t);
    }
}
