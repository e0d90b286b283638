package com.meituan.uuid;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final String GROUP_ID = "com.meituan.uuid";
    public static final int UNSET_INT = -1;
    public static final String UNSET_STRING = "";
}
