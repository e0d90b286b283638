/*
 * Groups the three roles of the POI search screen. The model returns RxJava Observables for
 * history, keyword search and point checks, and the view receives results or ApiException failures
 * as callbacks. The presenter ties the two together, and SearchPoiPresenter in this package
 * implements it.
 */
package com.meituan.qcs.rider.module.searchpoi.ui;

import com.meituan.qcs.rider.module.base.BaseView;
import com.meituan.qcs.r.module.network.exception.ApiException;
import com.meituan.qcs.r.module.searchpoi.model.CoordinatePair;
import com.meituan.qcs.r.module.searchpoi.model.PoiLocation;
import com.meituan.robust.ChangeQuickRedirect;
import rx.Observable;

import java.util.List;

public final class SearchPoiContract {
    public static ChangeQuickRedirect changeQuickRedirect;

    interface SearchPoiModel {
        Observable<List<PoiLocation>> fetchHistoryPoi();

        Observable<Object> checkPoi(CoordinatePair coordinatePair);

        /**
         * mapSource arrives unchanged from the presenter's searchPoi, and cityName comes from the
         * view.
         */
        Observable<List<PoiLocation>> searchPoi(String cityName, String keyword, int mapSource);
    }

    interface SearchPoiView extends BaseView {
        void disableRefresh();

        String getCityName();

        String getDefaultCityName();

        void onCheckPoi(PoiLocation poiLocation);

        void onCheckPoiFailed(ApiException apiException);

        /**
         * Receives the history list on the main thread, as delivered by the presenter's
         * loadHistory.
         */
        void onLoadPagedHistoryPoi(List<PoiLocation> list);

        void onLoadPagedHistoryPoiFailed(ApiException apiException);

        void onSearchPoi(List<PoiLocation> list);

        void onSearchPoiFailed(ApiException apiException);

        void showChangeNaviDestinationDialog(PoiLocation poiLocation);
    }

    interface SearchPoiPresenter extends com.meituan.qcs.rider.module.base.Presenter<SearchPoiView> {
        void loadHistory();

        void onPoiSelected(PoiLocation poiLocation);

        void searchPoi(String keyword, int mapSource);
    }
}
