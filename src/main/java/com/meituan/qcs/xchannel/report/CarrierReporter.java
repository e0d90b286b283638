/*
 * Sends a single reporting event. The caller's attribute map first gets the shared fields from
 * ReportContext. It is then serialized to JSON with the shared Gson instance and handed to
 * Carrier.logEvent under the xchannel category, with sdkName as the event name. The string
 * constants are the event names and the category that callers pass in.
 */
package com.meituan.qcs.xchannel.report;

import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.xchannel.util.GsonHolder;
import com.meituan.qcs.xchannel.util.XChannelLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class CarrierReporter {
    public static final String CATEGORY = "xchannel";
    public static final String RUNNABLE_MAP_SIZE = "runnable_map_size";
    public static final String CONNECT_INFO = "connect_info";
    public static final String REQUEST_TIMEOUT_INFO = "request_timeout_info";
    public static final String DISCONNECT = "disconnect";
    public static final String CONNECT_RESULT = "connect_result";
    public static final String ENCODE_SIZE_EXCEPTION = "encode_size_exception";
    public static final String HANDLE_MESSAGE_EXCEPTION = "handle_message_exception";
    public static ChangeQuickRedirect patchRedirect;

    public static void report(String sdkName, Map<String, Object> attrs) {
        if (PatchProxy.isSupport(new Object[]{sdkName, attrs}, null, patchRedirect, true, "41b5a2447c6274f6c472d2b8ad6be245", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sdkName, attrs}, null, patchRedirect, true, "41b5a2447c6274f6c472d2b8ad6be245");
            return;
        }
        // The caller's map is modified in place, so it must be non-null and writable. Any existing
        // net or app_state entries are overwritten.
        ReportContext.getInstance().attachCommonFields(attrs);
        String json = GsonHolder.getGson().toJson(attrs);
        // The JSON is echoed to the warning log only when XChannelLog is enabled; the event is
        // sent either way.
        if (XChannelLog.isEnabled()) {
            XChannelLog.logWarning("carrier: " + String.valueOf(json));
        }
        Carrier.logEvent("xchannel", sdkName, json);
    }
}
