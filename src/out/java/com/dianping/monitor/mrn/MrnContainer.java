/*
 * Abstract BaseMonitor base whose two constructors pass their arguments unchanged to the matching
 * superclass constructor, then hand them to PatchProxy when it reports a patch, and whose
 * containerType is fixed.
 */
package com.dianping.monitor.mrn;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MrnContainer extends com.dianping.monitor.impl.BaseMonitor {
    public static ChangeQuickRedirect patchRedirect;

    public MrnContainer(Context context, int i) {
        super(context, i);
        Object[] args = {context, i};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The superclass constructor has already run here and nothing returns after the dispatch,
        // so a patch adds to the superclass setup rather than replacing it.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5128fb929a58be43292a0799cececc47", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5128fb929a58be43292a0799cececc47");
        }
    }

    public MrnContainer(Context context, int i, String str) {
        super(context, i, str);
        Object[] args = {context, i, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b235753df7b23acff654dd11f9d8a5f5", 5188146770730811392L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b235753df7b23acff654dd11f9d8a5f5");
        }
    }

    @Override
    public final int containerType() {
        return 2;
    }
}
