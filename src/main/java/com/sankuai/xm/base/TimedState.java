/*
 * Keeps an integer state together with the wall-clock time it was last set to a nonzero value.
 * State 0 carries a zero timestamp.
 */
package com.sankuai.xm.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TimedState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long timestamp;
    int state = 0;

    public final int getState() {
        return this.state;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setState(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93a2a3a7d0cb35db33de7737d44ad362", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93a2a3a7d0cb35db33de7737d44ad362");
            return;
        }
        // For example, setState(3) stores 3 and the current millis, and a later setState(0) stores
        // 0 and resets the timestamp to 0.
        this.state = state;
        if (state == 0) {
            this.timestamp = 0L;
            return;
        }
        this.timestamp = System.currentTimeMillis();
    }

    public final void onStateChange(int state) {
    }
}
