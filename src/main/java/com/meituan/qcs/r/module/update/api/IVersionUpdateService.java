package com.meituan.qcs.r.module.update.api;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateListener;

/**
 * Entry point for version checks and update prompts; release() undoes the Activity binding made by
 * checkUpdate.
 */
public interface IVersionUpdateService {

    /**
     * 是否允许检查更新
     *
     * @param enable 是否允许
     */
    void setUpdateEnabled(boolean enable);

    /**
     * 检查更新时使用，在需要更新提示时若需要alert弹窗以用来作优先级调度，请使用带callback的方法showUpdateDialogWithCallback()
     *
     * @param activity 当前Activity
     * @param listener 更新回调
     */
    void checkUpdate(@NonNull Activity activity, @NonNull UpdateListener listener);

    /**
     * 用于提示更新的弹窗
     *
     * @param activity   当前Activity
     * @param updateInfo updateInfo 版本更新信息
     */
    void showUpdateDialog(@NonNull Activity activity, @NonNull UpdateInfo updateInfo);


    /**
     * 用于提示更新的弹窗
     *
     * @param activity   当前Activity
     * @param updateInfo updateInfo 版本更新信息
     * @param callback  回调接口
     */
    void showUpdateDialogWithCallback(@NonNull Activity activity, @NonNull UpdateInfo updateInfo,
            @NonNull AlertCallback callback);

    /**
     * 回调接口
     */
    interface AlertCallback<Alert> {
        /**
         * 实际弹出框回调
         */
        void onResult(Alert alert);
    }

    /**
     * 释放相关资源
     */
    void release();
}
