// Stands in for the locate SDK's MTBF (crash/error report) spec, whose package is not in the tree.
package com.meituan.android.common.locate.mtbf.spec;

/** A chain step that writes one report's fields into the message. */
public abstract class ReportData<T> extends BounceTask<T> {

    public abstract void fillMessage(Object message);

    @Override
    public void filter(T message) {
        fillMessage(message);
    }
}
