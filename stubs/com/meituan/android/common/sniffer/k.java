// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): the short-named reporter instance ({@code a} reports, {@code b} reports a failure).
package com.meituan.android.common.sniffer;

public final class k {

    private static final k INSTANCE = new k();

    private k() {
    }

    public static k a() {
        return INSTANCE;
    }

    public void a(String business, String module, String type) {
        Sniffer.logEvent("report", business, module, type, null, null);
    }

    public void a(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("report", business, module, type, describe, log);
    }

    public void b(String business, String module, String type) {
        Sniffer.logEvent("failure", business, module, type, null, null);
    }

    public void b(String business, String module, String type, String describe) {
        Sniffer.logEvent("failure", business, module, type, describe, null);
    }
}
