/*
 * Sends analytics events for a bill page. Each report method posts one fixed event id through
 * PageStatistics, keyed by the inherited mPageInfoKey and tagged with the page id that getPageCid
 * also returns. Every method first asks PatchProxy whether a patch is installed for it. If one is,
 * the call is dispatched to the patch and the local event is not sent.
 */
package com.meituan.qcs.r.module.onroad.bill;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BillStatistics extends BasePageStatistics {
    /**
     * Patch hook passed to PatchProxy by every method; the method's own body runs only when
     * PatchProxy.isSupport answers false.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String PAGE_CID = "c_sq3svi9";

    public final void reportAddOtherFeeClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3c9bb1a0bf043d51003ac6cc9017a221", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3c9bb1a0bf043d51003ac6cc9017a221");
        } else {
            // Click events go through sendModelClick with the event id first and the page id last;
            // the other click reporters follow the same shape with their own event id.
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_725hh3y9", "c_sq3svi9");
        }
    }

    public final void reportCollectFeeClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "47170ce2fea4082671f34b774d225129", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "47170ce2fea4082671f34b774d225129");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_mq8evnlc", "c_sq3svi9");
        }
    }

    public final void reportCollectedOfflineClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "28f92e31ee23b0d1615685bb79aaa259", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28f92e31ee23b0d1615685bb79aaa259");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_3yz183w6", "c_sq3svi9");
        }
    }

    public final void reportOfflineDialogShow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f310d98a859dadf20a1cd182ff6996a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f310d98a859dadf20a1cd182ff6996a1");
        } else {
            // Only this method sends a view event instead of a click, so it records the offline
            // dialog being shown rather than a tap on it.
            PageStatistics.sendModelView(this.mPageInfoKey, "b_c6smwlx1", "c_sq3svi9");
        }
    }

    public final void reportOfflineDialogCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1b419d56cfce76d7df88a1fa65403c53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1b419d56cfce76d7df88a1fa65403c53");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_lx7znyyl", "c_sq3svi9");
        }
    }

    public final void reportOfflineDialogConfirmClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6c9c2173aa4304690d7b693dc034bf22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6c9c2173aa4304690d7b693dc034bf22");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_z8ydjgbg", "c_sq3svi9");
        }
    }

    @Override
    public final String getPageCid() {
        // Returns the same literal that each event above passes as its page id; the two are
        // written separately, so a change to one does not reach the other.
        return "c_sq3svi9";
    }
}
