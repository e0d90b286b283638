/*
 * Forwards calls from elsewhere in the app to whichever on-road tracker matches the current
 * in-progress order. Every public method first asks the Robust PatchProxy whether a patch replaces
 * it; if so, it hands its boxed arguments to that patch and returns. Otherwise it calls
 * resolvePanel and passes its arguments, unchanged and in the same order, to one OnRoadTracker
 * method. resolvePanel reads the ongoing order's status from the GoingOrderManager singleton on
 * every call, so successive calls can reach different trackers. When no tracker matches, the call
 * does nothing. The class keeps no state of its own apart from the shared patch field.
 */
package com.meituan.qcs.r.module.onroad.ui;

import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.bean.order.OrderStatus;
import com.meituan.qcs.r.module.onroad.ui.pick.PickPage;
import com.meituan.qcs.rider.module.onroad.ui.send.SendPageStatistics;
import com.meituan.qcs.r.module.onroad.ui.wait.WaitPage;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 面板路由器，将参数信息并转发到对应面板
 */
public final class OnRoadPanelRouter {
    /**
     * Passed to PatchProxy.isSupport and accessDispatch by every method here, so one value decides
     * the patch lookup for the whole class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void switchTraffic(boolean isVisible) {
        // The boolean goes into the patch argument array as a byte, so true becomes 1 and false
        // becomes 0.
        Object[] args = {isVisible ? (byte) 1 : (byte) 0};
        // When a patch is reported for this method, the dispatch runs it instead and the early
        // return keeps the panel from also being called.
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "df570bdd8b00903a23def53e1b8d0787", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "df570bdd8b00903a23def53e1b8d0787");
            return;
        }
        // The panel is resolved again on every call and may be null; the null check turns the call
        // into a no-op when no order status matches.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackRoadType(isVisible);
        }
    }

    public static void showFlagPage() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d52eeefebf089c6615accbac97958b72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d52eeefebf089c6615accbac97958b72");
            return;
        }
        // Forwards to trackOrderStatus on the current panel, with no arguments.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackOrderStatus();
        }
    }

    public static void hidePanel() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "f2307723b45c5d012055cc6bcb264159", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "f2307723b45c5d012055cc6bcb264159");
            return;
        }
        // Forwards to trackPageEntry on whichever panel matches the current status.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackPageEntry();
        }
    }

    public static void showSos() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "59f0d9629d5ee8edafcc645034073634", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "59f0d9629d5ee8edafcc645034073634");
            return;
        }
        // Forwards to trackOrderAction; nothing happens while no panel matches.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackOrderAction();
        }
    }

    public static void openNavigationApp() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "000d1257fca6491ad0363bc5dd30387e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "000d1257fca6491ad0363bc5dd30387e");
            return;
        }
        // Forwards to trackOrderClick on the resolved panel.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackOrderClick();
        }
    }

    public static void showNavigationChoices() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "ed873ce524720e72cf7149ff48b513be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "ed873ce524720e72cf7149ff48b513be");
            return;
        }
        // Forwards to trackOrderView on the resolved panel.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackOrderView();
        }
    }

    public static void showTip(String msg) {
        Object[] args = {msg};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "e3a8fa058e096a4f0efb5a52c55e2423", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "e3a8fa058e096a4f0efb5a52c55e2423");
            return;
        }
        // msg reaches trackButtonStatus unchecked, so a null message is passed through as null.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackButtonStatus(msg);
        }
    }

    public static void showAlert(String alertTitle, String alertMsg, int scope) {
        // scope is autoboxed to an Integer here, because the patch argument array only holds
        // objects.
        Object[] args = {alertTitle, alertMsg, scope};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b646d0db71e87fe638e7a538738c5aa4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b646d0db71e87fe638e7a538738c5aa4");
            return;
        }
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            // Title, message and scope are handed to trackNavigation in the same order they were
            // received.
            panel.trackNavigation(alertTitle, alertMsg, scope);
        }
    }

    public static void showNavigationCfg() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "b05288ba405a479bec2a918a6a838117", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "b05288ba405a479bec2a918a6a838117");
            return;
        }
        // Forwards to trackOrderEvent on the resolved panel.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackOrderEvent();
        }
    }

    public static void reportOrderEvent(long time, long needClearMarkPoint, String eventID, String url) {
        // Both longs are boxed explicitly so they can sit in the Object array beside the two
        // strings.
        Object[] args = {new Long(time), new Long(needClearMarkPoint), eventID, url};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c5e5b772e003a3f1a3f3d3c550b80e2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c5e5b772e003a3f1a3f3d3c550b80e2e");
            return;
        }
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            // All four values go to trackTimedNavigation unchanged; for example, time 1000 and
            // needClearMarkPoint 0 arrive as 1000 and 0.
            panel.trackTimedNavigation(time, needClearMarkPoint, eventID, url);
        }
    }

    public static void reportOrderError(long time, long needClearMarkPoint, String eventID, String error) {
        // Same argument layout as reportOrderEvent, but the last string is passed to
        // trackTimedNavigationEnd.
        Object[] args = {new Long(time), new Long(needClearMarkPoint), eventID, error};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "c88751f3d4a791547701ec82b3dc68e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "c88751f3d4a791547701ec82b3dc68e4");
            return;
        }
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackTimedNavigationEnd(time, needClearMarkPoint, eventID, error);
        }
    }

    public static void showMapCfg() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2cc79501886b3b261046315e24b20f45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2cc79501886b3b261046315e24b20f45");
            return;
        }
        // Forwards to trackPageExit on the resolved panel.
        OnRoadTracker panel = resolvePanel();
        if (panel != null) {
            panel.trackPageExit();
        }
    }

    /**
     * 按进行中订单的状态选取对应面板，无匹配状态时返回 null
     */
    public static @Nullable
    OnRoadTracker resolvePanel() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2ea49b087d326c0ff47635b341d6b377", 4611686018427387904L)) {
            // Unlike the void methods above, a patched result is cast to OnRoadTracker and
            // returned in place of the normal lookup.
            return (OnRoadTracker) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2ea49b087d326c0ff47635b341d6b377");
        }
        final GoingOrderManager goingOrderManager = GoingOrderManager.getInstance();
        // Only the TYPE_ON_GOING order's status is consulted, as a plain int.
        final int orderStatus = goingOrderManager.getStatus(OrderType.TYPE_ON_GOING);

        // Stays null unless the status equals one of the three values tested below, which is what
        // makes every caller's null check necessary.
        OnRoadTracker trackerInstance = null;
        // The int is compared against each enum's getValue in turn, and the first match picks the
        // tracker source. For example, a status equal to WAITING's value returns
        // WaitPage.getInstance().
        if (orderStatus == OrderStatus.PIKING.getValue()) {
            trackerInstance = PickPage.getOrderId();
        } else if (orderStatus == OrderStatus.WAITING.getValue()) {
            trackerInstance = WaitPage.getInstance();
        } else if (orderStatus == OrderStatus.SENDING.getValue()) {
            // The third and last case; any other status falls through and null is returned.
            trackerInstance = SendPageStatistics.getInstance();
        }
        return trackerInstance;
    }
}
