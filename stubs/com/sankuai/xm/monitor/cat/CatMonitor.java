// Stands in for the IM SDK's CAT monitor (com.sankuai.xm.monitor.cat.CatMonitor): sorts request failures into codes
// (negative: the network failed, so the request may be retried) and hands events to MonitorManager.
package com.sankuai.xm.monitor.cat;

import com.sankuai.xm.monitor.MonitorManager;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

public final class CatMonitor {
    public static final int CODE_UNKNOWN_HOST = -601;
    public static final int CODE_CONNECT = -602;
    public static final int CODE_TIMEOUT = -603;
    public static final int CODE_SSL = -604;
    public static final int CODE_IO = -605;
    public static final int CODE_OTHER = -599;

    public static final class Holder {
        public static final CatMonitor INSTANCE = new CatMonitor();
    }

    /** A negative code for each kind of request failure. */
    public static int classifyError(Exception e) {
        if (e instanceof UnknownHostException) {
            return CODE_UNKNOWN_HOST;
        }
        if (e instanceof ConnectException) {
            return CODE_CONNECT;
        }
        if (e instanceof SocketTimeoutException) {
            return CODE_TIMEOUT;
        }
        if (e instanceof SSLException) {
            return CODE_SSL;
        }
        if (e instanceof IOException) {
            return CODE_IO;
        }
        return CODE_OTHER;
    }

    public void report(CatEvent event) {
        if (event == null) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("event", event.toString());
        MonitorManager.getInstance().trackEvent("cat", data);
    }
}
