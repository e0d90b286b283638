// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): the short-named static events ({@code a} with detail, {@code b} plain).
package com.meituan.android.common.sniffer;

public final class i {

    private i() {
    }

    public static void a(String business, String module, String type, String describe, String log) {
        Sniffer.logEventWithExtraValue(business, module, type, describe, log);
    }

    public static void b(String business, String module, String type) {
        Sniffer.logEventTyped(business, module, type);
    }
}
