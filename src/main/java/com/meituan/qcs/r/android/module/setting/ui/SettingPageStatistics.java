/*
 * Sends click-style analytics events for the settings page, each tagged with PAGE_CID and the
 * inherited mPageInfoKey. Every report method first asks PatchProxy whether patchRedirect claims
 * it; if so, the call is handed to PatchProxy.accessDispatch and the method returns without
 * sending anything. Otherwise it calls PageStatistics.sendModelClick with a fixed event id, and
 * adds a one-entry map when the event carries a value. The methods share no state besides
 * mPageInfoKey and patchRedirect, and need no particular call order.
 */
package com.meituan.qcs.r.android.module.setting.ui;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面汇报
 *
 */
public final class SettingPageStatistics extends BasePageStatistics {
    /**
     * Page id returned by getPageCid and passed as the page argument of every event sent below.
     */
    public static final String PAGE_CID = "c_3eqdh1t";
    /**
     * Map key under which reportOnOffSwitch stores the text form of the switch state.
     */
    private static final String ON_OFF = "on_off";
    private static final String DAY_NIGHT = "day_night";
    private static final String EXTERNAL_NAVIGATION = "external_navigation";

    /**
     * Hot-patch hook consulted at the top of every method; when PatchProxy.isSupport reports no
     * patch, the method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final String getPageCid() {
        return PAGE_CID;
    }

    /**
     * Page-exit event; it is sent with no parameter map.
     */
    public final void reportPageExit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch claims this method, the patched code runs instead and the event below is
        // not sent.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc8bd86ee6d4d0156bbe9f03a2873872", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc8bd86ee6d4d0156bbe9f03a2873872");
            return;
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_62bq3uy7", PAGE_CID);

    }

    /**
     * 打开其他 APP
     *
     * @param type 目标应用
     */
    public final void reportExternalNavigation(String type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e3ac2f29574d0c2877532147b1f79840", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e3ac2f29574d0c2877532147b1f79840");
            return;
        }
        // A fresh map per call, so values from earlier reports never leak into this event.
        Map<String, Object> map = new HashMap<>();
        // type is stored as given; HashMap accepts null, so a null type is sent as a null value
        // rather than rejected.
        map.put(EXTERNAL_NAVIGATION, type);
        PageStatistics.sendModelClick(mPageInfoKey, "b_5fyvch4n", PAGE_CID, map);
    }

    /**
     * 开关设置
     */
    public final void reportOnOffSwitch(boolean isOn) {
        // The boolean is passed to the patch check as a byte, 1 for true and 0 for false.
        Object[] objArr = {isOn ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "163fdaa9c5ceec215e23a7126b7a0aae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "163fdaa9c5ceec215e23a7126b7a0aae");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The flag is reported as text: true becomes "open" and false becomes "close".
        map.put(ON_OFF, isOn ? "open" : "close");
        PageStatistics.sendModelClick(mPageInfoKey, "b_k9f4sx1o", PAGE_CID, map);
    }

    /**
     * 日夜间模式设置
     */
    public final void reportDayNightMode(String type) {
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab7f0e72edfbe98de3b4bc3e2e23c211", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab7f0e72edfbe98de3b4bc3e2e23c211");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // As with external navigation, the mode string is forwarded unchanged, null included.
        map.put(DAY_NIGHT, type);
        PageStatistics.sendModelClick(mPageInfoKey, "b_lb19yp9d", PAGE_CID, map);
    }
    /**
     * 返回键
     */
    public final void reportBackClick() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aaac368980078c1fceaf1fa9df14a3a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aaac368980078c1fceaf1fa9df14a3a1");
            return;
        }
        // Back-key event; like the exit event it carries no parameter map.
        PageStatistics.sendModelClick(mPageInfoKey, "b_iARUK", PAGE_CID);
    }

    public final void reportSimpleClick() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eb9361ddf2598baf09c2b130408034a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eb9361ddf2598baf09c2b130408034a");
            return;
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_lip05d4x", PAGE_CID);
    }
}
