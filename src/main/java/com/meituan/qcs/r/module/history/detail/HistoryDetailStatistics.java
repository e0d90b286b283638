/*
 * Sends click events for one page through PageStatistics, each tagged with PAGE_CID and the
 * inherited mPageInfoKey. A single instance exists, created lazily by the nested SingletonHolder
 * the first time getInstance reaches it. Each track method sends one fixed event id, and the three
 * that take a string also attach it under the key order_id. Each track method and getInstance hand
 * the call to PatchProxy.accessDispatch and skip their own body when PatchProxy.isSupport reports
 * a redirect.
 */
package com.meituan.qcs.r.module.history.detail;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class HistoryDetailStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every event call below sends this page id, so changing it moves all events in this class
     * to a different page.
     */
    public static final String PAGE_CID = "c_6deN9";

    /**
     * Returns the same id the track methods pass explicitly, so the two stay in step.
     */
    @Override
    public final String getPageCid() {
        return PAGE_CID;
    }

    /**
     * Sends one click with no extra fields.
     */
    public final void trackCallDriver() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "afa1f3227f4570c56e839dbe6d58445f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "afa1f3227f4570c56e839dbe6d58445f");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_2p140glz", PAGE_CID);
        }
    }

    /**
     * str goes into the map as is, so trackOrderEvent("42") sends {order_id=42}; a null id is
     * stored as a null value, since HashMap accepts nulls.
     */
    public final void trackOrderEvent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0aa2ec7c5eb70b3551a2e9b517849e97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0aa2ec7c5eb70b3551a2e9b517849e97");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", str);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_axd45v7h", PAGE_CID, hashMap);
    }

    /**
     * Confirm and trackBlacklistCancel send different event ids, so the two answers are counted
     * apart.
     */
    public final void trackBlacklistConfirm() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10f0663a130548989814028de1d89423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10f0663a130548989814028de1d89423");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_wxu7z526", PAGE_CID);
        }
    }

    /**
     * Like trackPageLeave and trackPageExpose, this is sent through sendModelClick, the same call
     * as the button events, with no extra fields.
     */
    public final void trackPageBack() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "40e3cc42ce9278038d9787932faccb6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "40e3cc42ce9278038d9787932faccb6c");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_sdj3cwth", PAGE_CID);
        }
    }

    /**
     * Same map shape as trackOrderEvent but a different event id, so the two are counted as
     * separate events.
     */
    public final void trackOrderView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e10741189eb26144d5af33966988ba9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e10741189eb26144d5af33966988ba9c");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", str);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_iETQv", PAGE_CID, hashMap);
    }

    /**
     * Third event carrying order_id, again with its own event id.
     */
    public final void trackOrderAction(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f0e5ec56bdd04d7bb9f645d2eae266f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f0e5ec56bdd04d7bb9f645d2eae266f1");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", str);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_7cfnvla8", PAGE_CID, hashMap);
    }

    public final void trackPageLeave() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8fe1f239e3fdc05c1aed8a38d6a1403", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8fe1f239e3fdc05c1aed8a38d6a1403");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_rsycuge9", PAGE_CID);
        }
    }

    public final void trackPageExpose() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ffc3981f815beb8a11863a826f3eab6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ffc3981f815beb8a11863a826f3eab6");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_q5nkscy8", PAGE_CID);
        }
    }

    public final void trackBlacklistCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "040f6c6b38a1e9ab2094036d6d604129", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "040f6c6b38a1e9ab2094036d6d604129");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_9drg2y9p", PAGE_CID);
        }
    }

    /**
     * The JVM initializes this class, and so creates INSTANCE, only on first access, which is the
     * first getInstance call; class initialization runs once even when several threads call at the
     * same time.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static HistoryDetailStatistics INSTANCE = new HistoryDetailStatistics();

        /**
         * Creating a holder does not create a new statistics object, because INSTANCE is static.
         */
        public SingletonHolder() {
        }

        public static HistoryDetailStatistics getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance created in the code shown.
     */
    private HistoryDetailStatistics() {
    }

    /**
     * There is no instance here, so null is passed as the PatchProxy target; with a redirect, the
     * returned object comes from accessDispatch instead of the holder.
     */
    public static HistoryDetailStatistics getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d02aa871742d1695a4b5c0434e513446", 4611686018427387904L)) {
            return (HistoryDetailStatistics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d02aa871742d1695a4b5c0434e513446");
        }
        return SingletonHolder.getInstance();
    }
}
