/*
 * Tracker for the on-road wait screen that gives OnRoadTracker a fixed page cid. One shared
 * instance is built when the class loads and is handed out by getInstance.
 */
package com.meituan.qcs.r.module.onroad.ui.wait;

import com.meituan.qcs.r.module.onroad.ui.OnRoadTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WaitPage extends OnRoadTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final WaitPage instance = new WaitPage();
    private String pageCid;

    public WaitPage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a581ee711cf4c225d6bb1c74ba5dbb4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a581ee711cf4c225d6bb1c74ba5dbb4d");
        } else {
            this.pageCid = "c_6e56w73o";
        }
    }

    @Override // com.meituan.qcs.r.module.onroad.ui.OnRoadTracker
    public final String getPageCid() {
        // Returns the literal rather than the pageCid field, so the value stays the same even when
        // a patch skips the constructor's assignment.
        return "c_6e56w73o";
    }

    public static WaitPage getInstance() {
        return instance;
    }
}
