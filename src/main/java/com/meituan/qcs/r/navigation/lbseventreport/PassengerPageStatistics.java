/*
 * Sends a passenger-position view event to page statistics, once for each new position object. One
 * shared instance comes from a holder class. reportPassengerPosition reuses a single params map
 * and clears it on every call. It sends only when the given object differs by reference from the
 * last one sent, and then remembers that object.
 */
package com.meituan.qcs.r.navigation.lbseventreport;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.r.navigation.provider.passenger.PassengerPosition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PassengerPageStatistics extends BasePageStatistics {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pageCid;
    private PassengerPosition lastPosition;
    /**
     * Reused across calls; after a call that sends nothing, the map is left empty.
     */
    private Map<String, Object> params;

    public static PassengerPageStatistics getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9efb2ae141e10b8afa2ed6efc77f7038", 4611686018427387904L) ? (PassengerPageStatistics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9efb2ae141e10b8afa2ed6efc77f7038") : SingletonHolder.getInstance();
    }

    public PassengerPageStatistics() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "adb013a7fda9b21c988ca5c1683fb318", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "adb013a7fda9b21c988ca5c1683fb318");
            return;
        }
        this.pageCid = "c_pkjli09";
        this.params = new HashMap<>();
    }

    public final void reportPassengerPosition(PassengerPosition passengerPosition) {
        Object[] objArr = {passengerPosition};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "53e53e72c98add8fe81bea1c4fbee5b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "53e53e72c98add8fe81bea1c4fbee5b9");
            return;
        }
        this.params.clear();
        // Positions are compared by identity: a new object with the same data still sends, while
        // passing the same object again does not. lastPosition starts null, so the first non-null
        // position always sends.
        if (this.lastPosition != passengerPosition) {
            this.params.put("ntp", TimeUtils.currentTimeMillis());
            this.params.put("order_id", GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING));
            this.params.put("CLocationTime", passengerPosition.getTimestamp());
            // Sent under the page key inherited from BasePageStatistics.
            PageStatistics.sendModelView(this.mPageInfoKey, "b_qcs_r6r4x97d_mv", "c_pkjli09", this.params);
            this.lastPosition = passengerPosition;
        }
    }

    @Override
    public final String getPageCid() {
        return "c_pkjli09";
    }

    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first initialized, which happens on the first
         * getInstance call; the JVM makes that initialization thread-safe.
         */
        private static PassengerPageStatistics instance = new PassengerPageStatistics();

        public SingletonHolder() {}

        public static PassengerPageStatistics getInstance() {
            return instance;
        }
    }
}
