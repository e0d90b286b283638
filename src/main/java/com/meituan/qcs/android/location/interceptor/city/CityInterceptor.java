/*
 * Adds the current city to each location that passes through the location clients it is registered
 * on as a filter. For every location, transform first decides whether a new city lookup is due,
 * then writes the stored city's code and name into the location. A due lookup is handed to the
 * CityRequestCallback, which later calls resolve. resolve stores the city, clears the drift sums,
 * records that source's raw city and tells the listeners. Between calls, lastRequestTime,
 * lastLocation and the two drift sums carry state from one location to the next.
 */
package com.meituan.qcs.android.location.interceptor.city;

import android.support.annotation.AnyThread;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.meituan.qcs.android.location.client.BaseLocationClient2;
import com.meituan.qcs.android.location.client.LocationOptions;
import com.meituan.qcs.android.location.client.LocationTransformer;
import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.android.location.client.util.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 为定位结果补充城市信息
 * 1. 每隔 10 分钟(refreshInterval)刷新城市
 * 2. 两次请求至少间隔3秒
 * 3. 维护一个当前使用的城市，并写入定位结果
 * 4. 发起请求的情况
 * - 参数要求时请求
 * - 城市为空时请求
 * - 每隔一段时间（refreshInterval）请求
 * - 位置变化较大时请求
 * - 原始城市变化时请求
 *
 */
public final class CityInterceptor<T extends CityInfo> implements LocationTransformer, CityResolver<T> {

    /**
     * Measured in degrees and compared per axis, not as a distance. It is checked against the sum
     * of absolute steps since the last resolve.
     */
    private static final double driftThreshold = 0.02;// 0.02x111≈2.2(km)漂移的误差门限
    private static final long refreshInterval = TimeUnit.MINUTES.toMillis(10);// 10分钟刷新间隔
    private static final long minRequestInterval = TimeUnit.SECONDS.toMillis(3);// 发起刷新城市的最小间隔
    public List<BaseLocationClient2> subscribers;// 订阅者
    public CityRequestCallback<T> callback;// 城市信息回调

    /**
     * An AtomicReference so getCurrentCity, marked AnyThread, can read the city that resolve
     * writes.
     */
    private AtomicReference<T> currentCity;// 当前城市
    private List<CityListener<T>> listeners;// 城市变化监听器
    /**
     * Keyed by sourceProvider. A source with no entry yet gives null, so its first non-empty raw
     * city counts as a change.
     */
    private Map<String, String> rawCityBySource;// 各定位来源上一次的原始城市
    private long lastRequestTime;// 上一次请求的时间

    private QcsLocation lastLocation;// 上一次拦截的位置
    private double latDrift;// 累计纬度漂移
    private double lngDrift;// 累计经度漂移

    public CityInterceptor() {
        currentCity = new AtomicReference<>(null);
        listeners = new ArrayList<>();
        rawCityBySource = new HashMap<>();
        subscribers = new ArrayList<>();
        lastRequestTime = 0;
        latDrift = 0;
        lngDrift = 0;
    }

    @NonNull
    @Override
    public QcsLocation transform(@NonNull QcsLocation receiver, @NonNull final LocationOptions options) {
        // This must run before lastLocation is replaced below, because the drift check compares
        // against the previous location.
        boolean needRequestCity = shouldRequestCity(receiver, options);
        if (needRequestCity) {
            // If the callback calls resolve before returning, the read just below already sees the
            // new city; otherwise this location keeps the old one.
            notifyCallback(receiver);
        }
        // 使用并下发当前城市
        final T pCurrentCity = getCurrentCity();
        if (pCurrentCity != null) {
            // With no city resolved yet, cityId and cityName keep whatever values the location
            // arrived with.
            receiver.cityId = pCurrentCity.getCityCode();
            receiver.cityName = pCurrentCity.getCityName();
        }
        lastLocation = receiver;
        return receiver;
    }

    /**
     * 绑定新的位置客户端，需要保证唯一
     *
     * @param subscriber Subscriber
     */
    @UiThread
    public final void addSubscriber(final BaseLocationClient2 subscriber) {
        // 唯一性保证
        if (subscribers.contains(subscriber)) {
            // contains uses equals, so a second registration of the same client is ignored and
            // addFilter is not called twice.
            return;
        }
        // 添加后注册为过滤器
        subscribers.add(subscriber);
        subscriber.addFilter(this);
    }

    /**
     * 移除控制
     *
     * @param subscriber 移除的位置客户端
     */
    @UiThread
    public final void removeSubscriber(final BaseLocationClient2 subscriber) {
        if (subscriber == null) {
            return;
        }

        // removeFilter is called even if the client was never added here.
        subscriber.removeFilter(this);
        subscribers.remove(subscriber);
    }

    /**
     * 清理Subscriber
     */
    @UiThread
    public final void clearSubscribers() {
        for (final BaseLocationClient2 subscriber : subscribers) {
            subscriber.removeFilter(this);
        }
        subscribers.clear();
    }

    /**
     * 设置城市请求回调
     *
     * @param callback 城市请求回调
     */
    @UiThread
    public final void setCallback(CityRequestCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * 添加城市变化的监听器
     *
     * @param listener 城市变化监听器
     */
    @UiThread
    public final void addListener(final CityListener<T> listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 移除城市变化的监听器
     *
     * @param listener 待移除的监听器
     */
    @UiThread
    public final void removeListener(final CityListener<T> listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * 通知最新的城市信息
     *
     * @param city        最新的城市信息
     * @param rawLocation 原始定位数据
     */
    @Override
    public final void resolve(@NonNull final T city, @NonNull final QcsLocation rawLocation) {
        // Resetting here makes drift measure distance moved since the last resolved city, not
        // since the last request.
        this.latDrift = 0;
        this.lngDrift = 0;

        // 更新当前城市
        currentCity.set(city);
        // 记录该定位来源的原始城市
        rawCityBySource.put(rawLocation.sourceProvider, rawLocation.rawCityId);

        // 城市变化后通知listener
        final List<CityListener<T>> listeners = new ArrayList<>(this.listeners);
        // This loop walks a copy, so a listener may add or remove listeners in onCityChanged
        // without breaking the iteration.
        for (final CityListener<T> l : listeners) {
            l.onCityChanged(city);
        }
    }

    /**
     * 获取当前使用的城市信息
     *
     * @return 当前使用的城市
     */
    @AnyThread
    public final T getCurrentCity() {
        return currentCity.get();
    }

    /**
     * 估计是否需要请求城市
     *
     * @param receiver located位置
     * @param options  参数信息
     * @return 是否需要请求
     */
    private boolean shouldRequestCity(@NonNull QcsLocation receiver, @NonNull LocationOptions options) {
        // Invalid coordinates never trigger a request, though transform still stores such a
        // location as lastLocation.
        if (receiver == null || !receiver.isValidCoordinate()) {
            return false;
        }
        boolean needRequestCity = false;
        if (LogUtil2.isDebug()) {
            LogUtil2.logDebug("intercepter-city source:" + receiver.sourceProvider + " rawCity:" + receiver.rawCityId);
        }
        final long receiveTime = receiver.callbackTime;
        // This runs before the throttle check, so a clock that moved backwards cannot block
        // requests for a long time.
        updateLastRequestTime(receiveTime);
        // Example: last request at 10,000 ms, this location at 12,000 ms. 10,000 + 3,000 > 12,000,
        // so nothing is requested, even when enableNetwork is set.
        if (lastRequestTime + minRequestInterval > receiveTime) {
            LogUtil2.logDebug("need request city 3s false");
            // 每3秒最多请求一次
        } else if (options.enableNetwork) {
            LogUtil2.logDebug("need request city oneTime true");
            needRequestCity = true;
            CityRequestReporter.report(CityRequestReporter.REASON_ONE_TIME);
        } else {
            final T pCurrentCity = getCurrentCity();
            if (pCurrentCity == null) {
                // 当前城市为空时请求
                LogUtil2.logDebug("need request city lastCity null true");
                needRequestCity = true;
                CityRequestReporter.report(CityRequestReporter.REASON_LAST_CITY_NULL);
            } else if (lastRequestTime + refreshInterval <= receiveTime) {
                LogUtil2.logDebug("need request city 3 minutes true");
                needRequestCity = true;
                CityRequestReporter.report(CityRequestReporter.REASON_TIMEOUT);
            } else {
                // isDriftExceeded adds to the drift sums. Those sums therefore grow only for
                // locations that reach this branch.
                if (lastLocation != null && isDriftExceeded(lastLocation, receiver)) {
                    LogUtil2.logDebug("need request city distance change too much true");
                    needRequestCity = true;
                    CityRequestReporter.report(CityRequestReporter.REASON_DISTANCE);
                } else {
                    final String cityId = rawCityBySource.get(receiver.sourceProvider);
                    // An empty raw city never triggers a request. A differing non-empty one does,
                    // including the first one seen from a source.
                    if (!TextUtils.isEmpty(receiver.rawCityId) && !TextUtils.equals(cityId, receiver.rawCityId)) {
                        needRequestCity = true;
                    }
                    if (needRequestCity) {
                        LogUtil2.logDebug("need request city rawCityChanged true");
                        CityRequestReporter.report(CityRequestReporter.REASON_RAW_CITY_CHANGED);
                    }
                }
            }
        }
        return needRequestCity;
    }

    /**
     * 回调时间早于上一次请求时间时，回退上一次请求时间
     *
     * @param receiveTime 时间点
     */
    private void updateLastRequestTime(long receiveTime) {
        // Example: lastRequestTime 50,000 and receiveTime 40,000 sets lastRequestTime to 40,000.
        // The 3-second window then counts from the earlier time.
        if (lastRequestTime > receiveTime) {
            lastRequestTime = receiveTime;
        }
    }

    /**
     * 计算是否漂移超过阈值
     *
     * @param last    上一次定位位置
     * @param current 当前定位
     * @return 是否漂移超过阈值
     */
    private boolean isDriftExceeded(@NonNull QcsLocation last, @NonNull QcsLocation current) {
        // Example: latitude steps of 0.010 and then 0.011 add up to 0.021, which is above 0.02.
        // The check fires even though neither step alone would.
        latDrift += Math.abs(current.getLatitude() - last.getLatitude());
        lngDrift += Math.abs(current.getLongitude() - last.getLongitude());

        return lngDrift > driftThreshold || latDrift > driftThreshold;
    }

    /**
     * 回调城市请求
     *
     * @param receiver 定位信息
     */
    private void notifyCallback(@NonNull QcsLocation receiver) {
        // The time is stored before the callback runs and even when none is set, so the throttle
        // counts from this attempt whether or not resolve follows.
        lastRequestTime = receiver.callbackTime;
        if (callback != null) {
            callback.onCityRequest(receiver, this);
        }
    }
}
