/*
 * Supplies the search-POI model by turning each request into an Observable from the IInfoService
 * API, built by the shared network service. The constructor stores NetworkServiceImpl's singleton.
 * Each request method then asks that client for a fresh IInfoService and returns its Observable
 * unchanged, so threading and subscription are left to the caller. Every method first lets
 * PatchProxy take the call when isSupport reports support, and then returns whatever
 * accessDispatch returns instead of running its own body.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.r.module.searchpoi.api.IInfoService;
import com.meituan.qcs.r.module.searchpoi.model.CoordinatePair;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

public final class PoiDataSource implements SearchPoiContract.SearchPoiModel {
    /**
     * Static redirect that every PatchProxy.isSupport check in this class consults. When support
     * is reported, the dispatch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor's else branch, so all three request methods depend on that
     * branch having run.
     */
    private NetworkService client;

    public PoiDataSource() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9fcb1e7d905e542c220f19fc6d9cabe7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9fcb1e7d905e542c220f19fc6d9cabe7");
        } else {
            this.client = NetworkServiceImpl.getInstance();
        }
    }

    @Override
    // com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiModel
    public Observable<List<PoiLocation>> fetchHistoryPoi() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ed313a2ee0475fb5d8c583239c047db0", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ed313a2ee0475fb5d8c583239c047db0");
        }
        // No scheduler is applied here, because SearchPoiPresenter2 subscribes on Schedulers.io()
        // and observes on the main thread itself.
        return this.client.create(IInfoService.class).getHistoryPoiLocationNew();
    }

    @Override
    // com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiModel
    public Observable<List<PoiLocation>> searchPoi(String cityName, String keyword, int mapSource) {
        Object[] objArr = {cityName, keyword, Integer.valueOf(mapSource)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec5560d7c378cbb182bc8b227d193ad9", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec5560d7c378cbb182bc8b227d193ad9");
        }
        // The city, keyword and mapSource are passed through exactly as the presenter supplies
        // them.
        return this.client.create(IInfoService.class).searchPoiLocation(cityName, keyword, mapSource);
    }

    @Override
    // com.meituan.qcs.rider.module.searchpoi.ui.SearchPoiContract.SearchPoiModel
    public Observable<Object> checkPoi(CoordinatePair coordinatePair) {
        Object[] objArr = {coordinatePair};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba0688dd057ffa30093f700bae8c4c9f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba0688dd057ffa30093f700bae8c4c9f");
        }
        // The result type is Object, so a caller learns only success or an ApiException, not a
        // usable payload.
        return this.client.create(IInfoService.class).checkDirectOrderDestination(coordinatePair);
    }
}
