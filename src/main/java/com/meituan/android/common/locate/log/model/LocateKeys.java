/*
 * Holds shared constants for locate logging: three int tags numbered 0 to 2 and a set of string
 * labels. The int values match the cases that LogHolder.buildHolderJson switches on.
 */
package com.meituan.android.common.locate.log.model;

import com.meituan.robust.ChangeQuickRedirect;

public final class LocateKeys {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * buildHolderJson returns null for any int outside 0 to 2, so a new tag value gets no holder
     * JSON without a matching case there.
     */
    public static final int ConfigCenterTag = 0;
    public static final int ConfigCenterLocateTag = 1;
    public static final int ConfigCenterCollecterTag = 2;

    public static final String ConfigCenterTag2 = "ConfigCenter";
    public static final String ConfigCenterLocate = "ConfigCenterLocate";
    public static final String ConfigCenterCollecter = "ConfigCenterCollecter";
    public static final String ConfigCenterTrack = "ConfigCenterTrack";
    public static final String ClientOption = "ClientOption";
    public static final String GearsLocator = "GearsLocator";
    public static final String ClientLocation = "ClientLocation";
    public static final String ClientCacheLocation = "ClientCacheLocation";
    public static final String Applist = "Applist";

}
