/*
 * Sends analytics model-view events for the on-road page through PageStatistics.sendModelView,
 * each under its own event key and tagged with the inherited mPageInfoKey and getPageCid(). Ten of
 * the eighteen public track methods attach the current on-going order's status and id, which two
 * private helpers read from GoingOrderManager at every call instead of caching. Every method first
 * asks PatchProxy whether a redirect exists for it and, if so, hands its arguments to
 * PatchProxy.accessDispatch and skips its own body. The public methods are final, so subclasses
 * reuse these payloads unchanged.
 */
package com.meituan.qcs.r.module.onroad.ui;

import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 页面埋点
 */

public abstract class OnRoadTracker extends BasePageStatistics {
    /**
     * Shared by all instances; each method passes it to PatchProxy.isSupport before doing any work
     * of its own.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 上报主路/辅路类型
     */
    public final void trackRoadType(boolean mainLineState) {
        // The flag travels in the argument array as a Byte, 1 for true and 0 for false, so a
        // redirect receives the same call arguments.
        Object[] objArr = {Byte.valueOf(mainLineState ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a redirect for this method, the call is handed off and nothing
        // is sent from here; the same guard opens every method below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dbcbc3dcc0d5a5d239c42e2afccd78fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dbcbc3dcc0d5a5d239c42e2afccd78fa");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        // Only two values can be reported: true gives road_type "mainroad" and false gives
        // "sideroad".
        if (mainLineState) {
            valObj.put("road_type", "mainroad");
        } else {
            valObj.put("road_type", "sideroad");
        }
        // Status and order id are looked up at send time, so a call made after the on-going order
        // changes reports the new order.
        valObj.put("status", getOrderStatus());
        valObj.put("order_id", getOrderId());
        // Sent as a model view carrying the event key, the page cid and the road type, status and
        // order id.
        PageStatistics.sendModelView(mPageInfoKey, "b_rxmirw79", getPageCid(), valObj);
    }

    /**
     * Sends only the current order's status and id; trackOrderAction, trackOrderClick,
     * trackOrderView and trackOrderEvent build the same two-entry payload and differ only in event
     * key.
     */
    public final void trackOrderStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10fc83fe3e068dfc0f8575937661aeee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10fc83fe3e068dfc0f8575937661aeee");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_lrcnx9ef", getPageCid(), valObj);
    }

    public final void trackPageEntry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6f3de445b859d31ba42f547b1c8d3d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6f3de445b859d31ba42f547b1c8d3d4");
            return;
        }
        // Uses the overload without a payload map, so no order data goes with the page-entry
        // event.
        PageStatistics.sendModelView(mPageInfoKey, "b_o83fld0c", getPageCid());
    }

    /**
     * Same status-and-id payload as trackOrderStatus, told apart only by its event key.
     */
    public final void trackOrderAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f9d9c0de0d3701ff8babc8ac39a0d65", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f9d9c0de0d3701ff8babc8ac39a0d65");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_7kgc43hr", getPageCid(), valObj);
    }

    /**
     * Same two-entry payload again, under the order-click event key.
     */
    public final void trackOrderClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cc78398a3f2446c37876ca2427485770", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cc78398a3f2446c37876ca2427485770");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_6vey0vn8", getPageCid(), valObj);
    }

    /**
     * Same two-entry payload again, under the order-view event key.
     */
    public final void trackOrderView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d1af7fde96e760d16a2bd51aefec01fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d1af7fde96e760d16a2bd51aefec01fa");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_pa57j2ij", getPageCid(), valObj);
    }

    /**
     * 按钮状态
     *
     * @param buttonStatus 按钮状态
     */
    public final void trackButtonStatus(String buttonStatus) {
        Object[] objArr = {buttonStatus};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "db2bdfa1f69f310f49ea248c388278a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "db2bdfa1f69f310f49ea248c388278a1");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        // The button status goes into the map exactly as passed, null included, since HashMap
        // accepts null values.
        valObj.put("button_status", buttonStatus);
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_kdv98esg", getPageCid(), valObj);
    }

    /**
     * @param internalNav 内部导航
     * @param externalNav 外部导航
     */
    public final void trackNavigation(String internalNav, String externalNav, int autoOpenNavigation) {
        // autoOpenNavigation is boxed to Integer both here and when it is stored in the payload
        // map.
        Object[] objArr = {internalNav, externalNav, Integer.valueOf(autoOpenNavigation)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13a565c4f3c813e0fd9a91e66c18df94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13a565c4f3c813e0fd9a91e66c18df94");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        // Receivers match these exact keys, external_navigation and internal_nav_name; renaming
        // either one changes what is reported.
        valObj.put("external_navigation", externalNav);
        valObj.put("internal_nav_name", internalNav);
        valObj.put("order_id", getOrderId());
        valObj.put("auto_open_navigation", autoOpenNavigation);
        PageStatistics.sendModelView(mPageInfoKey, "b_u5cgoudc", getPageCid(), valObj);
    }

    /**
     * Last of the five methods that send only status and order id.
     */
    public final void trackOrderEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "15cb58d2ab97d70d0dc20f576bc753a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "15cb58d2ab97d70d0dc20f576bc753a8");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("status", getOrderStatus());
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_kcnbpkty", getPageCid(), valObj);
    }

    /**
     * 上报停留的时长
     *
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param internalNav      内部导航
     * @param externalNavigation 外部导航
     */
    public final void trackTimedNavigation(long startTime, long endTime, String internalNav, String externalNavigation) {
        // Both timestamps are sent exactly as given, with no duration computed and no ordering
        // check; a receiver derives the stay, for example 1000 and 61000 give 60000 in the same
        // unit.
        Object[] objArr = {Long.valueOf(startTime), Long.valueOf(endTime), internalNav, externalNavigation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b6548f1584479e839dca7536609fd6e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b6548f1584479e839dca7536609fd6e6");
            return;
        }
        Map<String, Object> valObj = new HashMap<>(3);
        // The long values are autoboxed to Long in the map, six entries in total with the
        // navigation names and order data.
        valObj.put("start_time", startTime);
        valObj.put("end_time", endTime);
        valObj.put("status", getOrderStatus());
        valObj.put("external_navigation", externalNavigation);
        valObj.put("internal_nav_name", internalNav);
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_kftm79so", getPageCid(), valObj);
    }

    /**
     * @param startTime        开始时间
     * @param endTime          结束时间
     * @param internalNav      内部导航
     * @param externalNavigation 外部导航
     */
    public final void trackTimedNavigationEnd(long startTime, long endTime, String internalNav, String externalNavigation) {
        // Builds the same six-entry payload as trackTimedNavigation; receivers tell the two events
        // apart only by the event key.
        Object[] objArr = {Long.valueOf(startTime), Long.valueOf(endTime), internalNav, externalNavigation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5840337dff647f982d01cbfff87fa06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5840337dff647f982d01cbfff87fa06");
            return;
        }
        Map<String, Object> valObj = new HashMap<>(3);
        valObj.put("start_time", startTime);
        valObj.put("end_time", endTime);
        valObj.put("status", getOrderStatus());
        valObj.put("external_navigation", externalNavigation);
        valObj.put("internal_nav_name", internalNav);
        valObj.put("order_id", getOrderId());
        PageStatistics.sendModelView(mPageInfoKey, "b_p5i86xee", getPageCid(), valObj);
    }

    /**
     * Arrival, departure, cancel, retry and page-exit events carry no payload map; these use
     * if/else instead of an early return, with the same result.
     */
    public final void trackArrival() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2cbb541bc8f4d484063275c4e0283a9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2cbb541bc8f4d484063275c4e0283a9a");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_2p140glz", getPageCid());
        }
    }

    /**
     * No order data is attached; only the page info key and cid identify the departure event.
     */
    public final void trackDeparture() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6d38469a7d9252ebab8617ea5929914", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6d38469a7d9252ebab8617ea5929914");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_rsycuge9", getPageCid());
        }
    }

    /**
     * Sent without a payload, like arrival and departure.
     */
    public final void trackCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb2ddf924a6ad45d51052f3d9e4441d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb2ddf924a6ad45d51052f3d9e4441d6");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_uy6p8cei", getPageCid());
        }
    }

    /**
     * Sends only the chosen phrase, without order status or id.
     */
    public final void trackCommonWords(String commonWord) {
        Object[] objArr = {commonWord};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "270f1c534c9d1c8d1325d9dedca281af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "270f1c534c9d1c8d1325d9dedca281af");
            return;
        }
        Map<String, Object> valObj = new HashMap<>(1);
        // The key is the literal "common words" with a space, which receivers must match as
        // written.
        valObj.put("common words", commonWord);
        PageStatistics.sendModelView(mPageInfoKey, "b_bg6fadkf", getPageCid(), valObj);
    }

    /**
     * Payload-free event, same shape as trackArrival.
     */
    public final void trackRetry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "671400d6e954de8a21b32440fcea56bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "671400d6e954de8a21b32440fcea56bf");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_i8y8cjq0", getPageCid());
        }
    }

    /**
     * Sent with the message id and title, without order data.
     */
    public final void trackMessageRead(String messageTitle, String messageId) {
        // Arguments enter the redirect array title first and id second, the same order as the
        // parameters.
        Object[] objArr = {messageTitle, messageId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3a7b1f8ad8c4b5c207e7d07357cc1529", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3a7b1f8ad8c4b5c207e7d07357cc1529");
            return;
        }
        Map<String, Object> valObj = new HashMap<>();
        valObj.put("message_id", messageId);
        valObj.put("title", messageTitle);
        PageStatistics.sendModelView(mPageInfoKey, "b_t9csrf88", getPageCid(), valObj);
    }

    /**
     * Payload-free event marking the page exit.
     */
    public final void trackPageExit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cef53d1003ca23499baededb36a6073c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cef53d1003ca23499baededb36a6073c");
        } else {
            PageStatistics.sendModelView(mPageInfoKey, "b_4ltevq4b", getPageCid());
        }
    }

    /**
     * Reads the id of the order of type TYPE_ON_GOING on each call; whatever GoingOrderManager
     * returns is placed in the payload unchanged.
     */
    private String getOrderId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0634690651f4b2734dd65f973f65916", 4611686018427387904L)) {
            // On a redirect the id comes from accessDispatch, cast to String, instead of from the
            // manager.
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0634690651f4b2734dd65f973f65916");
        }
        return GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING);
    }

    /**
     * Returns the on-going order's status as an int, which is boxed to Integer when a track method
     * stores it under "status".
     */
    private int getOrderStatus() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa1b6aec64dfbb870d24d195055ee05e", 4611686018427387904L)) {
            // A redirect's result is cast to Integer and then unboxed to int.
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa1b6aec64dfbb870d24d195055ee05e")).intValue();
        }
        return GoingOrderManager.getInstance().getStatus(OrderType.TYPE_ON_GOING);
    }
}
