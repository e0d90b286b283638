// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): an older reporter entry kept by some callers.
package com.meituan.android.common.sniffer;

public final class SnifferReporter {

    private static final SnifferReporter INSTANCE = new SnifferReporter();

    private SnifferReporter() {
    }

    public static SnifferReporter getInstance() {
        return INSTANCE;
    }

    public void report(String business, String module, String type) {
        Sniffer.logEvent("report", business, module, type, null, null);
    }

    public void report(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("report", business, module, type, describe, log);
    }
}
