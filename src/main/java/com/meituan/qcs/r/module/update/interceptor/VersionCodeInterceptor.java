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
        // Compared as strings; a stored null never equals a number string, so it always accepts.
        return !TextUtils.equals(VersionStorage.getLastVersionCode(), String.valueOf(updateInfo.getVersionCode()));
    }
}
