/*
 * Supplies the special-offer model by getting the work-setting API from the shared network service
 * and calling its setSpecialOffer with the given request. The resulting observable is returned for
 * the presenter to subscribe to.
 */
package com.meituan.qcs.r.module.worksetting.ui.fragment.specialoffer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.SpecialOfferRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 特价单网络请求
 */
public final class SpecialOfferRequestImpl implements SpecialOfferContract.SpecialOfferModel {

    /**
     * As in the presenter, a set redirect that PatchProxy supports takes over the constructor and
     * the request method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private NetworkService apiClient;

    public SpecialOfferRequestImpl() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9deb73625e6fc187c5e3c26cca240d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9deb73625e6fc187c5e3c26cca240d1b");
        } else {
            // The client is the instance returned by NetworkServiceImpl.getInstance, fetched once
            // per model.
            apiClient = NetworkServiceImpl.getInstance();
        }
    }

    @Override
    @Nullable
    public Observable<Object> requestSpecialOffer(@NonNull SpecialOfferRequest request) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{request}, this, patchRedirect, false, "9f412096cbb2bfc473a5f1715ff3e307", 4611686018427387904L)) {
            return (Observable<Object>) PatchProxy.accessDispatch(new Object[]{request}, this, patchRedirect, false, "9f412096cbb2bfc473a5f1715ff3e307");
        }
        // The service is obtained from apiClient.create on each call, and the request is passed to
        // it unchanged.
        return apiClient.create(IWorkSettingService.class).setSpecialOffer(request);
    }
}
