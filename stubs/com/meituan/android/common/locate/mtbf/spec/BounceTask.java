// Stands in for the locate SDK's MTBF (crash/error report) spec, whose package is not in the tree.
package com.meituan.android.common.locate.mtbf.spec;

/** One step of a filter chain: it works on the data, then hands it to the next step. */
public abstract class BounceTask<T> {

    private BounceTask<T> next;

    public void setNext(BounceTask<T> next) {
        this.next = next;
    }

    public abstract void filter(T data);

    public void process(T data) {
        filter(data);
        if (next != null) {
            next.process(data);
        }
    }
}
