/*
 * Builds and caches the one shared location client. configure stores the provider type and the
 * optional Meituan config in static fields, and createClient reads them when it wires a store
 * filter, a city interceptor and the providers into a new client. Call configure before the first
 * getClient, because a cached client never re-reads those fields. locationStream wraps a single
 * location lookup on that client as an Observable.
 */
package com.meituan.qcs.location;

import android.content.Context;

import com.meituan.qcs.android.location.amap.AMapLocationProvider;
import com.meituan.qcs.android.location.baidu.BaiduLocationProvider;
import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.interceptor.city.CityInterceptor;
import com.meituan.qcs.android.location.meituan.LocationConfig;
import com.meituan.qcs.android.location.meituan.MTLocationProvider;
import com.meituan.qcs.android.location.switchh.SwitchLocationProvider;
import com.meituan.qcs.android.location.tencent.TencentLocationProvider;
import com.meituan.qcs.location.city.CityInfoProducer;

import rx.Observable;

/**
 * 运用的LBS策略，可以预设
 */
public final class LocationStrategy {

    /**
     * The values are powers of two, but the switch below matches whole values only, so a combined
     * type such as 3 falls to the default branch and selects Tencent.
     */
    public static final int TYPE_TENCENT = 1;//腾讯
    public static final int TYPE_AMAP = 2;//高德
    public static final int TYPE_BAIDU = 4;//百度
    public static final int TYPE_MEITUAN = 8;//美团
    public static int locationType;
    public static LocationConfig meituanConfig;

    /**
     * The shared client returned by getClient. It stays null while creation fails for a null
     * context, so each later call tries again.
     */
    private static BaseLocationClient2 cachedClient;

    public static void configure(final int type, final LocationConfig config) {
        locationType = type;
        meituanConfig = config;
    }

    private static BaseLocationClient2 createClient(Context context) {
        if (context == null) {
            return null;
        }
        //创建定位客户端
        BaseLocationClient2 client = new BaseLocationClient2();
        //客户端预设内容
        client.addFilter(LocationStore.getInstance());
        //客户端首页开城协议请求
        CityInterceptor cityInterceptor = new CityInterceptor<>();
        cityInterceptor.setCallback(new CityInfoProducer());
        cityInterceptor.addSubscriber(client);
        SwitchLocationManager switchLocationManager = SwitchLocationManager.getInstance(context);
        SwitchLocationProvider locationProvider = switchLocationManager.getProvider();
        //腾讯
        TencentLocationProvider tencent = new TencentLocationProvider(context);
        locationProvider.addProvider(tencent);
        //高德
        AMapLocationProvider aMap = new AMapLocationProvider(context);
        locationProvider.addProvider(aMap);
        //百度
        BaiduLocationProvider baidu = new BaiduLocationProvider(context);
        locationProvider.addProvider(baidu);
        //美团
        MTLocationProvider meituan = null;
        // The Meituan provider is registered only when a config exists, and its location service
        // is initialised before the provider is constructed.
        if (meituanConfig != null) {
            MTLocationProvider.initLocationService(context, meituanConfig);
            meituan = new MTLocationProvider(context);
            locationProvider.addProvider(meituan);
        }
        //如果没有美团的provider 在改为其他
        if (locationType == TYPE_MEITUAN && meituan == null) {
            // This rewrites the static type itself, so getLocationType returns 1 afterwards. It
            // also means the TYPE_MEITUAN branch below always finds a provider.
            locationType = TYPE_TENCENT;
        }
        // The switch only marks a default; every registered provider stays on the switch provider.
        // deviceId comes from the selected provider and goes into the quality report together with
        // the final type.
        String deviceId = "";
        //选择某个provider
        switch (locationType) {
            case TYPE_TENCENT:
                locationProvider.selectDefaultProvider(tencent.clientId);
                deviceId = tencent.getDeviceId();
                break;
            case TYPE_AMAP:
                locationProvider.selectDefaultProvider(aMap.clientId);
                deviceId = aMap.getDeviceId();
                break;
            case TYPE_BAIDU:
                locationProvider.selectDefaultProvider(baidu.clientId);
                deviceId = baidu.getDeviceId();
                break;
            case TYPE_MEITUAN:
                if (meituan != null) {
                    locationProvider.selectDefaultProvider(meituan.clientId);
                    deviceId = meituan.getDeviceId();
                }
                break;
            default:
                locationProvider.selectDefaultProvider(tencent.clientId);
                deviceId = tencent.getDeviceId();
                break;
        }
        //将选择后的provider预设
        client.addProvider(locationProvider);

        LocationQualityReporter.reportLocationStrategy(context, locationType, deviceId);
        return client;
    }

    public static BaseLocationClient2 getClient(Context context) {
        // A new client is built only when nothing is cached or the cached one is destroyed;
        // otherwise the context argument is not used.
        if (cachedClient == null || cachedClient.destroyed) {
            cachedClient = createClient(context);
        }
        return cachedClient;
    }

    /**
     * needCity becomes the second constructor argument, which SingleLocationOnSubscribe copies
     * into the request's needCity flag. Each subscription starts its own lookup.
     */
    public static Observable<QcsLocation> locationStream(final boolean useCachedLocation, final boolean needCity, final long timeoutMillis) {
        //超时固定为5000毫秒
        return Observable.create(new SingleLocationOnSubscribe(useCachedLocation, needCity, 5000L));
    }

    public static int getLocationType() {
        return locationType;
    }
}
