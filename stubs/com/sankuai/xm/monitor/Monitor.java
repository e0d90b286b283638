// Stands in for the IM SDK's static report facade (com.sankuai.xm.monitor.Monitor): every report becomes an event of
// MonitorManager, its fields in a map (a tag under "tag").
package com.sankuai.xm.monitor;

import java.util.HashMap;
import java.util.Map;

public final class Monitor {
    private Monitor() {
    }

    public static void log(String name, String tag) {
        report(name, tag, null);
    }

    public static void log(String name, Map<String, ?> data) {
        report(name, null, data);
    }

    public static void logEvent(String name, Map<String, ?> data) {
        report(name, null, data);
    }

    public static void reportData(String name, Map<String, ?> data) {
        report(name, null, data);
    }

    public static void report(String name, Map<String, ?> data) {
        report(name, null, data);
    }

    public static void report(String name, String tag, Map<String, ?> data) {
        Map<String, Object> fields = new HashMap<>();
        if (data != null) {
            fields.putAll(data);
        }
        if (tag != null) {
            fields.put("tag", tag);
        }
        MonitorManager.getInstance().trackEvent(name, fields);
    }
}
