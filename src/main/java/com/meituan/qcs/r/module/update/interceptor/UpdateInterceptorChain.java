/*
 * Combines UpdateFilter checks into one filter. An update is accepted at once when the built-in
 * ForceUpdateInterceptor accepts it; otherwise every added filter must accept it, checked in
 * insertion order and stopping at the first rejection. Subclasses such as DefaultUpdateInterceptor
 * register their filters through addInterceptor in their constructor.
 */
package com.meituan.qcs.r.module.update.interceptor;

import android.support.annotation.NonNull;

import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;

import java.util.ArrayList;
import java.util.List;

public class UpdateInterceptorChain implements UpdateFilter {

    private final static String TAG = "b";

    List<UpdateFilter> interceptors = new ArrayList<>();

    private UpdateFilter forceUpdateInterceptor = new ForceUpdateInterceptor();

    public UpdateInterceptorChain() {
        clearInterceptors();
    }

    /**
     * 清空拦截器
     */
    private void clearInterceptors() {
        interceptors.clear();
    }

    /**
     * 添加拦截器
     */
    public final void addInterceptor(@NonNull UpdateFilter filter) {
        interceptors.add(filter);
    }

    /**
     * 遍历拦截器，只有所有条件都满足时才会返回true
     */
    @Override
    public final boolean accept(@NonNull UpdateInfo updateInfo) {
        // Checked before the list, so a silent update passes even when a filter such as the
        // version-code check would reject it.
        if (forceUpdateInterceptor.accept(updateInfo)) {
            // 强制update,直接进行拦截操作
            Logger.trace(TAG, "processNotifyUpdate,isForceUpdate");
            return true;
        }
        for (final UpdateFilter interceptor : interceptors) {
            // Null entries are skipped rather than counted as rejections, so an empty chain
            // accepts every update.
            if (interceptor != null && !interceptor.accept(updateInfo)) {
                Logger.trace(TAG, "not notify,inter:" + interceptor);
                return false;
            }
        }
        return true;
    }
}
