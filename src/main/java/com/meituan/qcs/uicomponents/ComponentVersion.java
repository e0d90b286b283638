/*
 * Library version string; as a compile-time constant it is copied into readers at build time.
 */
package com.meituan.qcs.uicomponents;

import com.meituan.robust.ChangeQuickRedirect;

public final class ComponentVersion {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String LIBRARY_VERSION = "1.2.8";
}
