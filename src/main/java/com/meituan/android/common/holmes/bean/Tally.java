/*
 * Keeps a count under a label and extends TraceBase, so it also carries a name, a label set,
 * errors and notes. Unlike Event2 and MethodTrace, it passes a whole label collection to
 * TraceBase. Its own single label field is set separately and starts null, and the count starts at
 * 0.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

public final class Tally extends TraceBase {

    private int count;
    private String label;

    public Tally(Collection<? extends String> labels, String key) {
        super(labels, key);
        if (PatchProxy.isSupport(new Object[]{labels, key}, this, quickRedirect6, false, "dff7fa351fed95ac4baf3b3f6e37acd4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labels, key}, this, quickRedirect6, false, "dff7fa351fed95ac4baf3b3f6e37acd4");
            return;
        }
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public static ChangeQuickRedirect quickRedirect6;
}
