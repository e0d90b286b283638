// Stands in for the locate SDK's MTBF (crash/error report) spec, whose package is not in the tree.
package com.meituan.android.common.locate.mtbf.spec;

/** A chain step that cuts the data down to size. */
public abstract class Truncator<T> extends BounceTask<T> {

    public abstract void truncate(Object data);

    @Override
    public void filter(T data) {
        truncate(data);
    }
}
