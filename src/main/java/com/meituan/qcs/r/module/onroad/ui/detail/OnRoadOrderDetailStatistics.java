/*
 * Sends analytics events for the order detail page. Each track method posts one fixed id string,
 * together with PAGE_CID and the inherited mPageInfoKey, through PageStatistics; some also attach
 * a small parameter map. A single shared instance is built by the nested StatisticsHolder and
 * returned from getInstance, unless a hot patch redirects that call. Boolean parameters are sent
 * as 1 or 0, and a negative countdown is sent as 0.
 */
package com.meituan.qcs.r.module.onroad.ui.detail;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class OnRoadOrderDetailStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page id returned by getPageCid and sent with every event from this class.
     */
    public static final String PAGE_CID = "c_kwctkksn";

    /**
     * Private, so the only instance is the one StatisticsHolder creates.
     */
    private OnRoadOrderDetailStatistics() {
    }

    @Override // com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics
    public final String getPageCid() {
        return PAGE_CID;
    }

    /**
     * Returns StatisticsHolder's instance. The holder class is initialised on first use, and JVM
     * class initialisation builds that instance only once, even with concurrent callers.
     */
    public static OnRoadOrderDetailStatistics getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ab9bd2ad3a5a0aae5843e82a0160159d", 4611686018427387904L) ? (OnRoadOrderDetailStatistics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ab9bd2ad3a5a0aae5843e82a0160159d") : StatisticsHolder.getInstance();
    }

    public final void trackOrderClick(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5edf48fa2f4004c55029c8947d48515c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5edf48fa2f4004c55029c8947d48515c");
            return;
        }
        // The order id goes in under the key order_id. A null id is stored as a null value, which
        // HashMap accepts.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_id", str);
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_xdibea4j", PAGE_CID, hashMap);
    }

    /**
     * Exposure is recorded through sendModelClick with no parameter map.
     */
    public final void trackPageExposure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02a1d7de2f09dc3102ca89c8a9776121", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02a1d7de2f09dc3102ca89c8a9776121");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_yiqjv6a6", PAGE_CID);
        }
    }

    public final void trackCancelClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e50fcc137f10e02f660fe473334786a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e50fcc137f10e02f660fe473334786a");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_qg19rnpz", PAGE_CID);
        }
    }

    public final void trackDetailClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1ea46d6af7c87050d78820779d770b26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1ea46d6af7c87050d78820779d770b26");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_q5nkscy8", PAGE_CID);
        }
    }

    public final void trackContactClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "03b1990b534bab2e630ccbc432993552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "03b1990b534bab2e630ccbc432993552");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_hn5fggtb", PAGE_CID);
        }
    }

    public final void trackCallClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "179cd6123190ac7493010c7313e73760", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "179cd6123190ac7493010c7313e73760");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_spltf72r", PAGE_CID);
        }
    }

    public final void trackReportError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "66fa2f86da17c7292fee18be02e7f8e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "66fa2f86da17c7292fee18be02e7f8e3");
        } else {
            // The only event in this class sent through sendModelView rather than sendModelClick.
            PageStatistics.sendModelView(this.mPageInfoKey, "b_zok7c5a0", PAGE_CID);
        }
    }

    public final void trackMapClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c1b4074d4d35077440f044f0bc3c20d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c1b4074d4d35077440f044f0bc3c20d");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_eusynhhe", PAGE_CID);
        }
    }

    public final void trackNavigateClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "162555477d43fa9a0ee3c450a7b3587c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "162555477d43fa9a0ee3c450a7b3587c");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_bkx91bmc", PAGE_CID);
        }
    }

    public final void trackCloseClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ba4c12c5e133e9e034d11ac7839d4ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ba4c12c5e133e9e034d11ac7839d4ba");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_2p140glz", PAGE_CID);
        }
    }

    public final void trackRetryClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7fd9d875dc0bf873df02db26f5e9dff9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7fd9d875dc0bf873df02db26f5e9dff9");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_rsycuge9", PAGE_CID);
        }
    }

    public final void trackSwitchToggle(boolean switchOn) {
        Object[] objArr = {Byte.valueOf(switchOn ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5ddfda2e2f74bd13cbd06d9df197c643", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5ddfda2e2f74bd13cbd06d9df197c643");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // switch_status is 1 for on and 0 for off; for example, trackSwitchToggle(true) sends
        // {switch_status=1}.
        hashMap.put("switch_status", Integer.valueOf(switchOn ? 1 : 0));
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_qcs_qusogrts_mc", PAGE_CID, hashMap);
    }

    public final void trackSwitchClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99ec6224bf3348385afae6feff58d044", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99ec6224bf3348385afae6feff58d044");
        } else {
            PageStatistics.sendModelClick(this.mPageInfoKey, "b_qcs_5dqxmtky_mc", PAGE_CID);
        }
    }

    public final void trackCountdownDuty(int i, boolean onDuty) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(onDuty ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d5996db31494138cee809343648f878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d5996db31494138cee809343648f878");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // Negative countdown values are clamped to 0, so i = -3 sends countdown=0 while i = 15
        // sends 15. duty is 1 when onDuty is true, else 0.
        hashMap.put("countdown", Integer.valueOf(i < 0 ? 0 : i));
        hashMap.put("duty", Integer.valueOf(onDuty ? 1 : 0));
        PageStatistics.sendModelClick(this.mPageInfoKey, "b_qcs_ns3b2dar_mc", PAGE_CID, hashMap);
    }

    /**
     * Lazy holder: INSTANCE is created when this class is first initialised, which happens on the
     * first call to StatisticsHolder.getInstance.
     */
    static final class StatisticsHolder {
        public static ChangeQuickRedirect patchRedirect;
        private static OnRoadOrderDetailStatistics INSTANCE = new OnRoadOrderDetailStatistics();

        public StatisticsHolder() {
        }

        public static OnRoadOrderDetailStatistics getInstance() {
            return INSTANCE;
        }
    }
}
