package com.meituan.qcs.r.module.update.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;
import com.meituan.qcs.r.module.update.data.VersionStorage;

/**
 * Rejects an update whose code matches the stored last version, so the same version is not offered
 * twice.
 */
public final class VersionCodeInterceptor implements UpdateFilter {

    @Override
    public final boolean accept(@NonNull UpdateInfo updateInfo) {
        // Compared as strings; with nothing stored yet the code is "-1", which accepts any real version.
        return !TextUtils.equals(VersionStorage.getAppVersionCode(), String.valueOf(updateInfo.getVersionCode()));
    }
}
