/*
 * Logs a diagnostic event when a location timestamp gap falls outside an expected window. The
 * event attaches the ongoing order id, driver id and two clock readings. It keeps no state and has
 * one static entry point, which WebSocketLocationTransport calls after an upload with NTP time
 * minus the newest valid location time.
 */
package com.meituan.qcs.ride.service.transport;

import com.meituan.android.time.TimeUtils;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.r.module.order.going.GoingOrderManager;
import com.meituan.qcs.r.module.order.going.OrderType;
import com.meituan.qcs.driver.user.DriverManagerImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationTimeReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上报司机位置时间差
     *
     * @param timeInterval : 司机位置时间戳差
     */
    public static void reportInterval(long timeInterval) {
        Object[] objArr = {new Long(timeInterval)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6d0ea47766f04fcb94d1142102baed8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6d0ea47766f04fcb94d1142102baed8e");
            return;
        }
        // Only gaps of 0 or less, or of 100000 or more, are reported: 5000 is skipped, while -20,
        // 0 and 150000 are logged.
        if (timeInterval >= 100000 || timeInterval <= 0) {
            // info stays null if any put throws, so a partly built object is never sent.
            JSONObject info = null;
            try {
                JSONObject json = new JSONObject();
                json.put("interval", timeInterval);
                // Device clock and NTP time are both recorded, so each can be compared with the
                // interval.
                json.put("system", System.currentTimeMillis());
                json.put("orderId", GoingOrderManager.getInstance().getOrderId(OrderType.TYPE_ON_GOING));
                json.put("userId", DriverManagerImpl.getInstance().getDriver().getUid());
                json.put("sntp", TimeUtils.getNtpTime());
                info = json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (info != null) {
                Carrier.logEvent("driver_location_time", "driver_location_time_info", info.toString());
            }
        }
    }
}
