package com.meituan.qcs.r.module.update.api.listener;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.update.api.info.UpdateInfo;

/**
 * Decides per result whether an available update is passed on to the listener; returning false
 * drops it silently.
 */
public interface UpdateFilter {

    /**
     * 判断当前 {@link UpdateInfo} 是否符合要求。
     *
     * @param info 版本信息
     * @return 是否接受升级
     */
    boolean accept(@NonNull UpdateInfo info);
}
