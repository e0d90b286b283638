package com.sankuai.xm.imui;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Constants for this module's release build.
 */
public final class ImuiConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final boolean isDebug = false;
    public static final String packageName = "com.sankuai.xm.imui";
    public static final String buildType = "release";
    public static final String flavor = "";
    /**
     * -1 is the same sentinel that VCardQueryTask compares a message's channel against.
     */
    public static final int invalidCode = -1;
    public static final String emptyText = "";
}
