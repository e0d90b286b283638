package com.meituan.qcs.r.module.update.api.listener;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.update.api.info.UpdateInfo;

/**
 * 入版更新回调监听
 */
public interface UpdateListener {

    /**
     * @return 获取回调版本过滤器
     */
    @NonNull
    UpdateFilter getFilter();

    /**
     * 有新版本时回调
     *
     * @param updateInfo 版本信息
     */
    void onUpdate(@NonNull UpdateInfo updateInfo);

    /**
     * 错误码回调
     *
     * @param code 错误码
     */
    void onErrorCode(int code);

    /**
     * @param code   错误码
     * @param errMsg 错误信息
     */
    void onError(int code, String errMsg);
}
