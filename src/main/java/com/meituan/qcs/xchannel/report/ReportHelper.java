/*
 * Builds attribute maps for connection-result and disconnect events and passes them to
 * CarrierReporter.report, which adds the common fields. The shorter methods delegate to
 * reportConnectResult or reportDisconnectDetail, supplying defaults for the fields they do not
 * take.
 */
package com.meituan.qcs.xchannel.report;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ReportHelper {
    /**
     * Values for the result attribute of a connection event.
     */
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILURE = 2;
    /**
     * Values for the by attribute of a disconnect event.
     */
    public static final int REASON_CLIENT = 1;
    public static final int REASON_SERVER = 2;
    public static final int REASON_NETWORK = 3;
    public static final int REASON_TIMEOUT = 4;
    public static final int REASON_ERROR = 5;
    public static ChangeQuickRedirect patchRedirect;

    public static void reportConnect(int code) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code)}, null, patchRedirect, true, "80b2df16d68910fbe6a60765ba5c6720", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code)}, null, patchRedirect, true, "80b2df16d68910fbe6a60765ba5c6720");
        } else {
            // Example: reportConnect(CODE_SUCCESS) sends result 1, sub_result 0, duration 0 and an
            // empty result_msg.
            reportConnectResult(code, 0, "", 0L);
        }
    }

    public static void reportConnectWithDuration(int code, long duration) {
        if (PatchProxy.isSupport(new Object[]{2, new Long(duration)}, null, patchRedirect, true, "fd1caddd936b571153e3290ae6c8e7cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{2, new Long(duration)}, null, patchRedirect, true, "fd1caddd936b571153e3290ae6c8e7cd");
        } else {
            reportConnectResult(2, 0, "", duration);
        }
    }

    public static void reportConnectResult(int code, int subCode, String message, long duration) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), Integer.valueOf(subCode), message, new Long(duration)}, null, patchRedirect, true, "0a93136655a55e697ee7b94725a39be5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), Integer.valueOf(subCode), message, new Long(duration)}, null, patchRedirect, true, "0a93136655a55e697ee7b94725a39be5");
            return;
        }
        // A new map is built for each call, because CarrierReporter.report adds net and app_state
        // to it in place.
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("result", Integer.valueOf(code));
        attrs.put("sub_result", Integer.valueOf(subCode));
        attrs.put("duration", Long.valueOf(duration));
        // The message is stored as given, so a null message is passed on to serialization as null.
        attrs.put("result_msg", message);
        CarrierReporter.report(CarrierReporter.CONNECT_RESULT, attrs);
    }

    public static void reportDisconnect(int reason) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(reason)}, null, patchRedirect, true, "265620a31ab5fe7d0cd255b959713764", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(reason)}, null, patchRedirect, true, "265620a31ab5fe7d0cd255b959713764");
        } else {
            // The null desc means the desc key is left out of the event.
            reportDisconnectDetail(reason, 0, null);
        }
    }

    public static void reportException(int reason, String desc) {
        if (PatchProxy.isSupport(new Object[]{5, desc}, null, patchRedirect, true, "5e3858d0568d8692f4894dd3162a2a45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{5, desc}, null, patchRedirect, true, "5e3858d0568d8692f4894dd3162a2a45");
        } else {
            reportDisconnectDetail(5, 0, desc);
        }
    }

    public static void reportDisconnectDetail(int reason, int code, String desc) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(reason), Integer.valueOf(code), desc}, null, patchRedirect, true, "7fd7b3af4648aa4883ec4378f696bda8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(reason), Integer.valueOf(code), desc}, null, patchRedirect, true, "7fd7b3af4648aa4883ec4378f696bda8");
            return;
        }
        // A new map is built for each call for the same reason as in reportConnectResult.
        HashMap<String, Object> attrs = new HashMap<>();
        attrs.put("by", Integer.valueOf(reason));
        attrs.put("c", Integer.valueOf(code));
        // Null and empty descriptions both omit the key. For example,
        // reportDisconnect(REASON_NETWORK) sends only by 3 and c 0, plus the common fields.
        if (!TextUtils.isEmpty(desc)) {
            attrs.put("desc", desc);
        }
        CarrierReporter.report(CarrierReporter.DISCONNECT, attrs);
    }
}
