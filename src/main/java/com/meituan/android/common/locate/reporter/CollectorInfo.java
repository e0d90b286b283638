package com.meituan.android.common.locate.reporter;

/** Version of the SDK's signal collector, sent with each locate request ("colver"). */
public final class CollectorInfo {
    public static final String VERSION = "1.0";

    private CollectorInfo() {
    }

    public static String getVersion() {
        return VERSION;
    }
}
