/*
 * Pairs a value with a millisecond wall-clock time taken from System.currentTimeMillis when the
 * object is built. The time can be overwritten with setTimestamp or reset to now with
 * refreshTimestamp. Replacing the value with setValue leaves the time unchanged, so callers that
 * want the time to follow updates must refresh it themselves. The fields are plain, with no
 * synchronization.
 */
package com.sankuai.xm.devtools.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Timestamped<T> {
    public static ChangeQuickRedirect redirect;
    /**
     * Milliseconds since the epoch; set in the constructor and afterwards changed only by
     * setTimestamp and refreshTimestamp.
     */
    long timestamp;
    T value;

    public Timestamped(T value) {
        Object[] params = {value};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If a patch redirect accepts the call, the constructor returns before either field is
        // assigned, leaving value null and timestamp 0.
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "fbcde1ec229a0d3cd4f75f445d294974", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "fbcde1ec229a0d3cd4f75f445d294974");
            return;
        }
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        Object[] params = {new Long(timestamp)};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "782b4304a8d12c968e6c88a9bba0421a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "782b4304a8d12c968e6c88a9bba0421a");
        } else {
            this.timestamp = timestamp;
        }
    }

    public final T getValue() {
        return this.value;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final void refreshTimestamp() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e0d2746f42b4b5f9f0ebf0cf809af3ed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e0d2746f42b4b5f9f0ebf0cf809af3ed");
        } else {
            this.timestamp = System.currentTimeMillis();
        }
    }
}
