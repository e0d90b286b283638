// Stand-in for the Sniffer business-monitoring SDK (com.meituan.android.common.sniffer): the reporter most code calls, one method per outcome.
package com.meituan.android.common.sniffer;

public final class GlobalSniffer {

    private static final GlobalSniffer INSTANCE = new GlobalSniffer();
    private static final GlobalSniffer SECONDARY = new GlobalSniffer();

    private GlobalSniffer() {
    }

    public static GlobalSniffer getInstance() {
        return INSTANCE;
    }

    public static GlobalSniffer getDelegate() {
        return INSTANCE;
    }

    public static GlobalSniffer getSecondaryInstance() {
        return SECONDARY;
    }

    public void report(String business, String module, String type) {
        Sniffer.logEvent("report", business, module, type, null, null);
    }

    public void report(String business, String module, String type, String describe) {
        Sniffer.logEvent("report", business, module, type, describe, null);
    }

    public void report(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("report", business, module, type, describe, log);
    }

    public void reportNormal(String business, String module, String type) {
        Sniffer.logEvent("normal", business, module, type, null, null);
    }

    public void reportSuccess(String business, String module, String type) {
        Sniffer.logEvent("success", business, module, type, null, null);
    }

    public void reportFailure(String business, String module, String type) {
        Sniffer.logEvent("failure", business, module, type, null, null);
    }

    public void reportFailure(String business, String module, String type, String describe) {
        Sniffer.logEvent("failure", business, module, type, describe, null);
    }

    public void reportFailure(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("failure", business, module, type, describe, log);
    }

    public void reportFailureWithDescription(String business, String module, String type, String describe) {
        Sniffer.logEvent("failure", business, module, type, describe, null);
    }

    public void reportFailureWithLog(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("failure", business, module, type, describe, log);
    }

    public void reportAbnormal(String business, String module, String type) {
        Sniffer.logEvent("abnormal", business, module, type, null, null);
    }

    public void reportAbnormal(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("abnormal", business, module, type, describe, log);
    }

    public void reportError(String business, String module, String type) {
        Sniffer.logEvent("error", business, module, type, null, null);
    }

    public void reportError(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("error", business, module, type, describe, log);
    }

    public void reportWarning(String business, String module, String type, String describe) {
        Sniffer.logEvent("warning", business, module, type, describe, null);
    }

    public void reportEvent(String business, String module, String type) {
        Sniffer.logEvent("event", business, module, type, null, null);
    }

    public void reportEvent(String business, String module, String type, String describe) {
        Sniffer.logEvent("event", business, module, type, describe, null);
    }

    public void reportDetail(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("detail", business, module, type, describe, log);
    }

    public void reportWithDetail(String business, String module, String type, String describe, String log) {
        Sniffer.logEvent("detail", business, module, type, describe, log);
    }
}
