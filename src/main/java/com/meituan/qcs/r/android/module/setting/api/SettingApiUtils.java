/*
 * Holds no members, and the private constructor stops instances from being created.
 */
package com.meituan.qcs.r.android.module.setting.api;

public final class SettingApiUtils {
    private SettingApiUtils() {
        super();
    }

}
