package com.sankuai.meituan.mapsdk;

import com.meituan.robust.ChangeQuickRedirect;

public final class BuildConfig
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.sankuai.meituan.mapsdk";
    public static final boolean DEBUG = false;

    public static final boolean ENABLE_PROFILING = false;

    public static final String MAF_URL = "https://maf.example/";
    public static final String MAF_BACKUP_URL = "https://maf.example/";
    public static final String MAF_FALLBACK_URL = "https://maf.example/";
    public static final int VERSION_CODE = 3001003;
    public static final String VERSION_NAME = "3.1.3.57";
}
