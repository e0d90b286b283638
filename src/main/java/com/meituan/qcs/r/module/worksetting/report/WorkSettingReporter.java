/*
 * Sends analytics events for the work-setting page through PageStatistics, using one shared
 * instance reached by getInstance. Each report method may build a value map from its argument,
 * then passes it to sendModelClick for clicks or sendModelView for exposures, together with the
 * inherited page key mPageInfoKey, an event id and a page id. Every method first asks PatchProxy
 * whether a redirect is registered for it; if one is, the call is dispatched there and the
 * method's own body is skipped. Most events carry PAGE_CID, but the three page lifecycle reports
 * and reportConfigStatus carry a separate page id literal.
 */
package com.meituan.qcs.r.module.worksetting.report;

import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Only InstanceHolder creates this class, so every caller shares one instance and the same
 * mPageInfoKey.
 */
public final class WorkSettingReporter extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page id returned by getPageCid and sent with every event except the lifecycle and
     * config-status reports.
     */
    private static final String PAGE_CID = "c_d8v0gw4p";

    private WorkSettingReporter() {
        super();
    }

    public static WorkSettingReporter getInstance() {
        // With no redirect registered, the call falls through to the holder, whose instance is
        // created on first use and only once.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "0af57a8430c8a6ecf1a4f04c42daefbe", 4611686018427387904L)) {
            return (WorkSettingReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "0af57a8430c8a6ecf1a4f04c42daefbe");
        }
        return InstanceHolder.getInstance();
    }

    @Override
    public final String getPageCid() {
        return PAGE_CID;
    }

    public void reportPageShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e391f13a3caba1d8a685eb4ace499e17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e391f13a3caba1d8a685eb4ace499e17");
            return;
        }
        // Although this reports a page show, it is sent as a click event, and it carries the same
        // separate page id literal as the hide, stop and config-status reports.
        PageStatistics.sendModelClick(mPageInfoKey, "b_21p0vhp5", "c_kefbe7t5");
    }


    public void reportPageHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "08a37281b65c3ef4353f78b1626b1568", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "08a37281b65c3ef4353f78b1626b1568");
            return;
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_ozt77l2q", "c_kefbe7t5");
    }

    public void reportPageStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "54e37fa6dcecf8b0bf172e5046674c21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "54e37fa6dcecf8b0bf172e5046674c21");
            return;
        }
        PageStatistics.sendModelClick(mPageInfoKey, "b_tkyd8dpe", "c_kefbe7t5");
    }

    public void reportConfigStatus(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "83408a135189a0b1736e1a69435eb212", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "83408a135189a0b1736e1a69435eb212");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>();
        // The flag is sent as the integer 1 or 0, so reportConfigStatus(true) sends
        // {config_status=1}.
        valMap.put("config_status", on ? 1 : 0);
        PageStatistics.sendModelClick(mPageInfoKey, "b_ce1xeay5", "c_kefbe7t5", valMap);
    }

    public void reportSwitchStatus(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c97eaa3a3dc65c197d07323382c6427a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c97eaa3a3dc65c197d07323382c6427a");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>();
        valMap.put("switch_status", on ? 1 : 0);
        // Uses the same switch_status encoding as reportPttSwitch and reportRdSwitch; only the
        // event id tells the three switches apart.
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_0236meb8_mc", PAGE_CID, valMap);
    }

    public void reportPttSwitch(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4eafbcf07e6dd9961b7a5a288db5c2d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "4eafbcf07e6dd9961b7a5a288db5c2d3");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>();
        valMap.put("switch_status", on ? 1 : 0);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_pttiwiq2_mc", PAGE_CID, valMap);
    }

    public void reportOnOff(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "12b9a93cc7ebae63c7c4cb95781764e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "12b9a93cc7ebae63c7c4cb95781764e3");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>();
        // Unlike the other toggles, this one sends the strings "on" or "off" rather than 1 or 0,
        // so reportOnOff(false) sends {on_off=off}.
        valMap.put("on_off", on ? "on" : "off");
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_ffezfl9d_mc", PAGE_CID, valMap);
    }

    public void reportRdSwitch(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "18a9c86f95179c4a779faa7e6b4ee3ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "18a9c86f95179c4a779faa7e6b4ee3ea");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>();
        valMap.put("switch_status", on ? 1 : 0);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_rd8xcg1q_mc", PAGE_CID, valMap);
    }

    public void reportStatus(boolean on) {
        if (PatchProxy.isSupport(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a20705807b32e6447280feee288dc394", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(on ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a20705807b32e6447280feee288dc394");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>(2);
        valMap.put("status", on ? 1 : 0);
        // reportPageView sends an id that differs from this one only in its last letter, and it
        // goes through sendModelView instead of sendModelClick.
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_hujyjecv_mc", PAGE_CID, valMap);
    }

    public void reportPageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0dfe94394737195fdcf2042b8d8f91d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0dfe94394737195fdcf2042b8d8f91d2");
            return;
        }
        // Exposure event with no value map.
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_hujyjecv_mv", PAGE_CID);
    }

    public void reportMessage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b3d313094c6b9f6595b6dc0a5f88692f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b3d313094c6b9f6595b6dc0a5f88692f");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>(2);
        // The text goes into the map as given; a null str is stored as a null value, which HashMap
        // accepts.
        valMap.put("message", str);
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_axfhkkc2_mv", PAGE_CID, valMap);
    }

    public void reportDistance(String val) {
        if (PatchProxy.isSupport(new Object[]{val}, this, changeQuickRedirect, false, "4c63d8bd7fbb96fb9920275142f198a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{val}, this, changeQuickRedirect, false, "4c63d8bd7fbb96fb9920275142f198a9");
            return;
        }
        final Map<String, Object> valMap = new HashMap<>();
        // The distance is forwarded unparsed, as the caller's string.
        valMap.put("distance", val);
        PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_q47zl36n_mc", PAGE_CID, valMap);
    }

    /**
     * Holder idiom: this class, and with it INSTANCE, is initialized on the first call to
     * getInstance, and the JVM runs class initialization once even across threads.
     */
    private static final class InstanceHolder {
        private static final WorkSettingReporter INSTANCE = new WorkSettingReporter();

        public static WorkSettingReporter getInstance() {
            return INSTANCE;
        }
    }
}
