/*
 * Filter that accepts an update exactly when isSilent() is true; UpdateInterceptorChain consults
 * it first and lets such updates skip every other filter.
 */
package com.meituan.qcs.r.module.update.interceptor;

import android.support.annotation.NonNull;

import com.meituan.qcs.r.module.update.api.info.UpdateInfo;
import com.meituan.qcs.r.module.update.api.listener.UpdateFilter;

public final class ForceUpdateInterceptor implements UpdateFilter {

    @Override
    public final boolean accept(@NonNull UpdateInfo updateInfo) {
        return updateInfo.isSilent();
    }
}
