/*
 * Holds four file paths as mutable static fields; they stay null until other code assigns them.
 */
package com.meituan.banma.bioassay.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class BioassayPaths {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String actionModelPath;
    public static String faceModelPath;
    public static String sdkModelPath;
    public static String liveModelPath;
}
