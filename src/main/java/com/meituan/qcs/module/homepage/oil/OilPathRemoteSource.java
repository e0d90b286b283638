/*
 * Provides the oil entry URL for the presenter by asking the NetworkServiceImpl singleton for an
 * IOilCzbService and returning its getOilPath observable. The caller chooses threads;
 * OilPathPresenterImpl subscribes on io and observes on the main thread.
 */
package com.meituan.qcs.module.homepage.oil;

import com.meituan.qcs.r.module.homepage.oil.api.IOilCzbService;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 远程数据源,处理加油入口URL的网络请求.
 *
 */

public final class OilPathRemoteSource implements OilContract.OilPathSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<String> fetchOilPath() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0e60763e0094b9516101e9c8390e1a08", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0e60763e0094b9516101e9c8390e1a08");
        }
        // A service instance is requested on each call; nothing is cached in this class.
        return NetworkServiceImpl.getInstance().create(IOilCzbService.class).getOilPath();
    }

}
