/*
 * Answers the city interceptor's requests. For a given location it checks the context, the network
 * and foreground state, then asks the checkCityOpen endpoint for city data. It stores the result
 * in LocationStore and hands it to the resolver with the original location. A failed check or a
 * request error is only logged or reported to GlobalSniffer, and then the resolver is not called.
 */
package com.meituan.qcs.location.city;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.GlobalSniffer;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.interceptor.city.CityRequestCallback;
import com.meituan.qcs.android.location.interceptor.city.CityResolver;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.network.NetworkServiceImpl;
import com.meituan.qcs.r.module.network.api.NetworkService;
import com.meituan.qcs.module.toolkit.AppContextHolder;
import com.meituan.qcs.module.toolkit.ToastHelper;
import com.meituan.qcs.r.module.toolkit.app.ActivityTracker;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//有办城市信息的能力，要告诉城市信息，找他
//从cityApi请求到cityInfo，通过LocationStore存储它，然后交给resolver
public final class CityInfoProducer implements CityRequestCallback<CityInfoResult> {

    private static final String TAG = "CityInfoProducer";
    @NonNull
    private NetworkService cityApi;

    public CityInfoProducer() {
        cityApi = NetworkServiceImpl.getInstance();
    }

    @Override
    public final void onCityRequest(@NonNull final QcsLocation location, @NonNull final CityResolver<CityInfoResult> resolver) {
        Context context = AppContextHolder.appContext;
         // A null context is reported but does not stop the request; only the network check below
         // is skipped.
         if (context == null) {
            Logger.error(TAG, "checkCityInfo,context是空,没法判断网络了");
            GlobalSniffer.getInstance().report("qcs_r", "location_module_network", "context_is_null");
        }
        if (context != null && !ToastHelper.isNetworkConnected(context)) {
            Logger.error(TAG, "checkCityInfo,没有网络");
            String networkStatus = ToastHelper.getNetworkType(context);
            GlobalSniffer.getInstance().report("qcs_r", "location_module_network", networkStatus);
            return;
        }
        // Requests are skipped while the app is in the background, so the resolver is not called
        // for that location.
        if (ActivityTracker.getInstance().background) {
            Logger.error(TAG, "checkCityInfo,app在后台");
            GlobalSniffer.getInstance().report("qcs_r", "location_module_network", "app_background");
            return;
        }
        // The HTTP call is subscribed on the IO scheduler and the callbacks run on the main
        // thread; the order of the two operators does not change that.
        cityApi.create(ICityService.class)
                //请求开城协议
                .checkCityOpen(location.getLatitude(), location.getLongitude())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CityInfo>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors end here: no fallback city is stored and the resolver is not
                        // told.
                        GlobalSniffer.getInstance().report("qcs_r", "location_module", "check_city_open_fail", e.getMessage());
                    }

                    @Override
                    public void onNext(CityInfo cityInfo) {
                        if (cityInfo != null) {
                            CityInfoResult cityResult = new CityInfoResult(cityInfo);
                            // The city is stored before resolving, so code reached from the
                            // resolver can already read the new city from LocationStore.
                            LocationStore.getInstance().setCity(cityResult);
                            resolver.resolve(cityResult, location);
                        }
                    }
                });
    }
}
