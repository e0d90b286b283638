/*
 * Holds the key strings for cached update data: each key starts with the "update_" prefix and
 * names the cached update-info JSON, the older APK, or that APK's version code.
 */
package com.meituan.android.uptodate;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Observable;

/**
 * 版本更新使用的常量
 */
public final class UpdateConstants extends Observable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String UPDATE_PREFIX = "update_";
    /**
     * 缓存更新信息json串key
     */
    public static final String UPDATE_INFO_KEY = UPDATE_PREFIX + "info";
    /**
     * 缓存旧版本apk
     */
    public static final String UPDATE_APK_KEY = UPDATE_PREFIX + "apk";
    /**
     * Resolves to "update_apk_versioncode", the key for the version code of the APK cached under
     * UPDATE_APK_KEY.
     */
    public static final String UPDATE_APK_VERSION_CODE_KEY = UPDATE_PREFIX + "apk_versioncode";
}
