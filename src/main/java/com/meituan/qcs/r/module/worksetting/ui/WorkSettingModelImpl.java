/*
 * Supplies work settings by asking the shared NetworkService to create an IWorkSettingService
 * client and returning that client's settings request as an Observable. The network service is
 * captured once in the constructor, and each getWorkSettingInfo2 call goes through create again.
 */
package com.meituan.qcs.r.module.worksetting.ui;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.worksetting.api.IWorkSettingService;
import com.meituan.qcs.r.module.worksetting.model.WorkSettingInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class WorkSettingModelImpl implements WorkSettingContract.WorkSettingModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NetworkService networkApi;

    public WorkSettingModelImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad1fcb81d924f647af5d7310b19b10f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad1fcb81d924f647af5d7310b19b10f0");
        } else {
            this.networkApi = NetworkServiceImpl.getInstance();
        }
    }

    @Override
    public Observable<WorkSettingInfo> getWorkSettingInfo2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96bd2aa0428bdcc35a9f4d34911cc85d", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96bd2aa0428bdcc35a9f4d34911cc85d");
        }
        // Threading is left to the caller; WorkSettingPresenter only adds observeOn for the main
        // thread.
        return this.networkApi.create(IWorkSettingService.class).getWorkSettingInfo();
    }
}
