/*
 * Singleton tracker for the send page that reports clicks and views through PageStatistics. Each
 * event is tagged with the inherited mPageInfoKey, a fixed event id and the page cid. Methods that
 * carry extra data build a fresh HashMap on every call and send it with the event; the others send
 * only the key, id and cid. Every method first lets a registered PatchProxy patch take the call,
 * and in that case nothing is sent locally.
 */
package com.meituan.qcs.rider.module.onroad.ui.send;

import com.meituan.qcs.r.module.onroad.ui.OnRoadTracker;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class SendPageStatistics extends OnRoadTracker {
    public static ChangeQuickRedirect redirect;
    /**
     * Shared instance; ConfirmDialogListener reaches it through getInstance to record confirm
     * clicks.
     */
    private static final SendPageStatistics INSTANCE = new SendPageStatistics();
    /**
     * Holds the page cid assigned in the constructor; the event methods obtain the cid through
     * getPageCid.
     */
    private String pageCid;

    public static SendPageStatistics getInstance() {
        return INSTANCE;
    }

    public SendPageStatistics() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "12f6b33c167752c5c663d7c4b1dd27d8", 4611686018427387904L)) {
            this.pageCid = "c_p0othouw";
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "12f6b33c167752c5c663d7c4b1dd27d8");
        }
    }

    /**
     * Click event with no extra parameters, like trackClickConfirm and trackDismiss.
     */
    public final void trackOrderStatusClick() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "f03d64fefe22c37a55b677091bf9ac6e", 4611686018427387904L)) {
            PageStatistics.sendModelClick(mPageInfoKey, "b_7w3keomc", getPageCid());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "f03d64fefe22c37a55b677091bf9ac6e");
        }
    }

    /**
     * Sent as a view event through sendModelView, not a click, whatever the method name suggests.
     */
    public final void trackClickCancel() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "6b51bcc2e22b72614124f5b55e891248", 4611686018427387904L)) {
            PageStatistics.sendModelView(mPageInfoKey, "b_0023t0pi", getPageCid());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "6b51bcc2e22b72614124f5b55e891248");
        }
    }

    public final void trackClickConfirm() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "89ae9e638bc4407d87eefcf34edb33e1", 4611686018427387904L)) {
            PageStatistics.sendModelClick(mPageInfoKey, "b_sohky0ry", getPageCid());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "89ae9e638bc4407d87eefcf34edb33e1");
        }
    }

    public final void trackDismiss() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "dc9de7aa390977c78951d59c55024f9b", 4611686018427387904L)) {
            PageStatistics.sendModelClick(mPageInfoKey, "b_bczh6szm", getPageCid());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "dc9de7aa390977c78951d59c55024f9b");
        }
    }

    /**
     * Example: trackEstimate(300, 2500) sends estimate_time 300 and estimate_distance 2500. It
     * also sends the id of the on-going order, looked up from GoingOrderManager at call time.
     */
    public final void trackEstimate(final int estimateTime, final int estimateDistance) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(estimateTime), Integer.valueOf(estimateDistance)}, this, redirect, false, "c38b0e820c6bdcd66d75887882642bba", 4611686018427387904L)) {
            Map<String, Object> map = new HashMap<>();
            map.put("estimate_time", Integer.valueOf(estimateTime));
            map.put("estimate_distance", Integer.valueOf(estimateDistance));
            map.put("order_id", GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING));
            PageStatistics.sendModelView(mPageInfoKey, "b_364k2wj1", getPageCid(), map);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(estimateTime), Integer.valueOf(estimateDistance)}, this, redirect, false, "c38b0e820c6bdcd66d75887882642bba");
    }

    /**
     * Also a view event despite the click naming, like trackClickCancel.
     */
    public final void trackClickDetail() {
        if (!PatchProxy.isSupport(new Object[0], this, redirect, false, "4f5d499d2feae8664743e97f8d3e565c", 4611686018427387904L)) {
            PageStatistics.sendModelView(mPageInfoKey, "b_qcs_ukt6ozer_mv", getPageCid());
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "4f5d499d2feae8664743e97f8d3e565c");
        }
    }

    /**
     * Sends the countdown as a click event with no order id. trackCountdownOrder below sends it as
     * a view event together with the caller's order id.
     */
    public final void trackCountdown(final int countdown) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(countdown)}, this, redirect, false, "ce43a395cd8a4724f697ea86e11ac2c7", 4611686018427387904L)) {
            Map<String, Object> map = new HashMap<>();
            map.put("countdown", Integer.valueOf(countdown));
            PageStatistics.sendModelClick(mPageInfoKey, "b_qcs_t805bogn_mc", getPageCid(), map);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(countdown)}, this, redirect, false, "ce43a395cd8a4724f697ea86e11ac2c7");
    }

    /**
     * orderId goes into the map as given, so the caller decides which order is reported;
     * trackEstimate instead looks up the on-going order itself.
     */
    public final void trackCountdownOrder(final int countdown, final String orderId) {
        if (!PatchProxy.isSupport(new Object[]{Integer.valueOf(countdown), orderId}, this, redirect, false, "62dc12ffefe920fc7a86ce94fff14a54", 4611686018427387904L)) {
            Map<String, Object> map = new HashMap<>();
            map.put("countdown", Integer.valueOf(countdown));
            map.put("order_id", orderId);
            PageStatistics.sendModelView(mPageInfoKey, "b_qcs_ufs7t3wq_mv", getPageCid(), map);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(countdown), orderId}, this, redirect, false, "62dc12ffefe920fc7a86ce94fff14a54");
    }

    /**
     * Returns the page cid literal without reading pageCid, so every unpatched event from this
     * class carries that value.
     */
    @Override
    public final String getPageCid() {
        return "c_p0othouw";
    }
}
