/*
 * Model backed by the shared network service: each call builds an ISplashAPI proxy and returns its
 * pre-agreement request, leaving threading and subscription to the caller.
 */
package com.meituan.qcs.rider.module.splash.prelegal;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.splash.api.ISplashAPI;
import com.meituan.qcs.r.module.splash.model.AgreementInfo;
import com.meituan.robust.ChangeQuickRedirect;

import rx.Observable;

public final class PreAgreementModelImpl implements PreAgreementContract.PreAgreementModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private NetworkService networkClient;

    public PreAgreementModelImpl() {
        // Bound once, at construction, to the singleton.
        networkClient = NetworkServiceImpl.getInstance();
    }

    @Override
    public Observable<AgreementInfo> getPreAgreements2() {
        // create is called again on every request.
        return networkClient.create(ISplashAPI.class).getPreAgreements();
    }
}
