/*
 * Sends analytics events for the assign-order page through PageStatistics, using one shared
 * instance. Each report method packs the order id and a few event fields into a new map. It then
 * sends them as a page view or as a module view or click, mostly under PAGE_CID and the page info
 * key inherited from BasePageStatistics. Two events differ: reject goes under a different page id,
 * and status sends an empty page info key.
 */
package com.meituan.qcs.r.neworder.assign;

import com.meituan.qcs.android.navi.base.enums.NaviSDKType;
import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class AssignOrderStatistics extends BasePageStatistics {
    /**
     * Each method first asks PatchProxy whether a patch applies and, if one does, returns without
     * running its own body.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Eagerly created singleton; all callers share it, and with it the inherited mPageInfoKey.
     */
    private static final AssignOrderStatistics INSTANCE = new AssignOrderStatistics();

    public static AssignOrderStatistics getInstance() {
        return INSTANCE;
    }

    @Override
    public String getPageCid() {
        return PAGE_CID;
    }

    /**
     * The router also passes this id when starting the Flutter page, so Flutter and native events
     * share one page id.
     */
    public static final String PAGE_CID = "c_p44b1q3x";

    /**
     * 页面浏览上报
     */
    public void reportAssignOrderShow(String orderId) {
        if(PatchProxy.isSupport(new Object[]{orderId},this,redirect,false,"4c1f00aef91f7cd08c9162585cd7f68b",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderId},this,redirect,false,"4c1f00aef91f7cd08c9162585cd7f68b");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        // Sent as a page view rather than a module event, keyed by the inherited page info key.
        PageStatistics.sendPageView(mPageInfoKey, PAGE_CID, params);
    }

    /**
     * 确认
     *
     * @param orderId 订单号
     */
    public void reportAssignOrderConfirm(String orderId) {
        if(PatchProxy.isSupport(new Object[]{orderId},this,redirect,false,"9c3f7e2f36db9671a542687058bd7c78",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderId},this,redirect,false,"9c3f7e2f36db9671a542687058bd7c78");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", orderId);
        PageStatistics.sendModelClick(mPageInfoKey, "b_ckoK5", PAGE_CID, params);
    }

    /**
     * 拒绝
     *
     * @param orderId 订单号
     */
    public void reportAssignOrderReject(String orderId) {
        if(PatchProxy.isSupport(new Object[]{orderId},this,redirect,false,"0a681d51ff0ec59a7f329d787436b1ab",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderId},this,redirect,false,"0a681d51ff0ec59a7f329d787436b1ab");
            return;
        }
        // The initial capacity of 1 is only a sizing hint; the map still grows to hold both
        // entries.
        Map<String, Object> params = new HashMap<>(1);
        // type is fixed at "1" for every reject event.
        params.put("type", "1");
        params.put("order_id", orderId);
        // Unlike the other events, this one goes under a page id other than PAGE_CID.
        PageStatistics.sendModelView(mPageInfoKey, "b_9AJ01", "c_kqegjy1", params);
    }

    /**
     * 当前订单状态, 是否为前台订单
     */
    public void reportAssignOrderStatus(String orderId, boolean isForeground) {
        if(PatchProxy.isSupport(new Object[]{orderId,isForeground ? (byte) 1 : (byte) 0},this,redirect,false,"e3f81c68c586294dd0e8cf4ac27dfb95",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderId,isForeground ? (byte) 1 : (byte) 0},this,redirect,false,"e3f81c68c586294dd0e8cf4ac27dfb95");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Foreground is sent as "1" and background as "0".
        params.put("status", isForeground ? "1" : "0");
        params.put("order_id", orderId);
        // Uses an empty page info key and a page id literal equal to PAGE_CID, so it does not
        // depend on mPageInfoKey being set; the router calls it before starting the native page.
        PageStatistics.sendModelView("", "b_qcs_mx3872ip_mv", "c_p44b1q3x", params);
    }

    /**
     * 标题
     */
    public void reportAssignOrderTitle(String title, String orderId) {
        if(PatchProxy.isSupport(new Object[]{title,orderId},this,redirect,false,"4d8b827482d66e554d18411502bc7226",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{title,orderId},this,redirect,false,"4d8b827482d66e554d18411502bc7226");
            return;
        }
        Map<String, Object> params = new HashMap<>(1);
        params.put("title", title);
        params.put("order_id", orderId);
        PageStatistics.sendModelView(mPageInfoKey, "b_4w4lis32", PAGE_CID, params);
    }

    // 接单页转向上报
    public void reportNaviTurn(String orderId, NaviSDKType naviSDKType, String type, String meter, String name) {
        if(PatchProxy.isSupport(new Object[]{orderId,naviSDKType,type,meter,name},this,redirect,false,"d6cffb87b1f583c852f7a054ebfae36e",4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{orderId,naviSDKType,type,meter,name},this,redirect,false,"d6cffb87b1f583c852f7a054ebfae36e");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("order_id", orderId);
        // The SDK type is turned into a short code by getNaviSdkName.
        params.put("internal_nav_name", getNaviSdkName(naviSDKType));
        params.put("turn_type", type);
        // The distance is passed through as the caller's string, unparsed.
        params.put("turn_distance", meter);
        params.put("road_name", name);
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_0mjq2bys_mv", PAGE_CID, params);
    }

    private String getNaviSdkName(NaviSDKType naviSDKType) {
        if(PatchProxy.isSupport(new Object[]{naviSDKType},this,redirect,false,"8846800bc36ebf4693e8b9f34fe9f41a",4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{naviSDKType},this,redirect,false,"8846800bc36ebf4693e8b9f34fe9f41a");
        }
        // Only AMAP and TENCENT get codes, "gd" and "tc"; null and every other type give
        // "unknown".
        if (naviSDKType == null) {
            return "unknown";
        } else if (naviSDKType == NaviSDKType.AMAP) {
            return "gd";
        } else if (naviSDKType == NaviSDKType.TENCENT) {
            return "tc";
        } else {
            return "unknown";
        }
    }
}
