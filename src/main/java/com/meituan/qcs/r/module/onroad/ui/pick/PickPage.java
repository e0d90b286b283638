/*
 * Statistics tracker for the pick screen, shared through one INSTANCE that getOrderId returns.
 * getPageCid reports the page cid c_pkjli09, and two methods send model click events that carry
 * that cid and the inherited mPageInfoKey, differing only in their event id. When PatchProxy
 * claims a method, its body is skipped in favour of the dispatched call.
 */
package com.meituan.qcs.r.module.onroad.ui.pick;

import com.meituan.qcs.r.module.onroad.ui.OnRoadTracker;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickPage extends OnRoadTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final PickPage INSTANCE = new PickPage();

    private String pageId;

    public PickPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "984d823c31b5f2933dfa544228322b0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "984d823c31b5f2933dfa544228322b0c");
        } else {
            pageId = "c_pkjli09";
        }
    }

    public static PickPage getOrderId() {
        return INSTANCE;
    }

    @Override
    public final String getPageCid() {
        // Returns the literal rather than the pageId field, so the cid holds even when the
        // constructor body was dispatched through PatchProxy and pageId stayed unset.
        return "c_pkjli09";
    }

    public final void getOrderStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ab8760cd3bf720f4c9899617e4f83ec8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ab8760cd3bf720f4c9899617e4f83ec8");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_x9tp6uuh", "c_pkjli09");
        }
    }

    public final void reportPageExit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae2eb70b78a0292264c2688eecf05f6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae2eb70b78a0292264c2688eecf05f6a");
        } else {
            PageStatistics.sendModelClick(mPageInfoKey, "b_f7xr3biq", "c_pkjli09");
        }
    }
}
