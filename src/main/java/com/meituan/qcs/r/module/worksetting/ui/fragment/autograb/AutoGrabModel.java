/*
 * Sends the auto-grab request through the shared network service. It creates the service interface
 * on each call and returns the Observable without subscribing to it.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.autograb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.AutoGrabOrderRequest;

import rx.Observable;

public final class AutoGrabModel implements AutoGrabContract.AutoGrabApi {
    private NetworkService api;

    public AutoGrabModel() {
        // The shared network service instance is taken once, at construction.
        api = NetworkServiceImpl.getInstance();
    }

    @Nullable
    @Override
    public final Observable<Object> requestAutoGrab(@NonNull AutoGrabOrderRequest autoGrabInfo) {
        return api.create(IWorkSettingService.class).setAutoGrab(autoGrabInfo);
    }
}
