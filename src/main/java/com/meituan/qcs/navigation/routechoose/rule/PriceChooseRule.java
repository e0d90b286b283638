/*
 * Prices routes from per-minute and per-kilometer rates given at construction, and uses them in
 * two ways. As an update listener it builds an expected price from the estimated duration and
 * distance, scaled by one plus the surge ratio. It then trims the caller's list in place to the
 * routes not above that price, keeping only the cheapest if all exceed it. As a selector it
 * returns the index of the cheapest route without trimming. Both paths share findCheapestIndex,
 * which never applies the surge factor to individual routes.
 */
package com.meituan.qcs.navigation.routechoose.rule;

import android.support.annotation.Nullable;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.core.route.RouteSelector;
import com.meituan.qcs.r.navigation.core.route.RouteUpdateListener;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合价格规则
 */
public final class PriceChooseRule implements RouteSelector, RouteUpdateListener {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = NaviTags.prefixRouteChooseTag("PriceChooseRule");

    /**
     * 系统动态计出的峰值
     */
    private double surgeRatio;
    /**
     * 外部传入的分钟费率
     */
    private double pricePerMinute;
    /**
     * 外部传入的公里费率
     */
    private double pricePerKilometer;
    /**
     * 预估时间-ms
     */
    private long estimatedDurationMs;
    /**
     * 预估距离-m
     */
    private int estimatedDistanceMeters;

    /**
     * @param pricePerKilometer 公里费率
     * @param pricePerMinute    分钟费率
     * @param surgeRatio        峰值
     * @param duration          预期花费的时间 -ms
     * @param distance          预期行驶的距离  -m
     */
    public PriceChooseRule(int distance, long duration, double surgeRatio, double pricePerMinute, double pricePerKilometer) {

        // Values are stored as given; non-positive estimates or rates are caught later by the
        // checks in onRoutesUpdated and findCheapestIndex.
        if (PatchProxy.isSupport(new Object[]{distance, duration, surgeRatio, pricePerMinute, pricePerKilometer}, this, quickRedirect, false, "27f2f170eeb5e4ed123a13f99f0c6cc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance, duration, surgeRatio, pricePerMinute, pricePerKilometer}, this, quickRedirect, false, "27f2f170eeb5e4ed123a13f99f0c6cc1");
            return;
        }

        this.surgeRatio = surgeRatio;
        this.pricePerMinute = pricePerMinute;
        this.pricePerKilometer = pricePerKilometer;

        this.estimatedDurationMs = duration;
        this.estimatedDistanceMeters = distance;

    }


    @Override
    public void onRoutesUpdated(List<NaviRouteInfo> routes) {

        if (PatchProxy.isSupport(new Object[]{routes}, this, quickRedirect, false, "b6d009f379440ec41677627a454e57ce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{routes}, this, quickRedirect, false, "b6d009f379440ec41677627a454e57ce");
            return;
        }

        // Filtering is skipped for zero or one route and for any non-positive estimate or rate,
        // leaving the list unchanged.
        if (routes.size() <= 1 || estimatedDistanceMeters <= 0 || estimatedDurationMs <= 0 || pricePerMinute <= 0
                || pricePerKilometer <= 0) {
            return;
        }
        Logger.debug(TAG, "begin filter, size:" + routes.size());
        double expectMinute = (estimatedDurationMs / 1000.0) / 60.0;
        double expectKilo = (estimatedDistanceMeters / 1000.0);


        // Example: 600000 ms and 5000 m give 10 minutes and 5 km; at 0.5 per minute, 2 per km and
        // surge 0.2, the expected price is (5 + 10) * 1.2 = 18.
        double expectPrice = (pricePerMinute * expectMinute + pricePerKilometer * expectKilo) * (surgeRatio + 1.0);
        Logger.debug(TAG, "expect price:" + expectPrice + " minute:" + expectMinute + "  expectKilo:" + expectKilo);

        List<NaviRouteInfo> highPriceRoutes = new ArrayList<>();
        // 根据预估价将高于预估价的过滤掉
        int index = findCheapestIndex(routes, highPriceRoutes, expectPrice);

        // A route priced exactly at the expected price is not counted as high. Example with the
        // figures above: a route with duration 720 and distance 6000 prices at 12 * 0.5 + 6 * 2 =
        // 18 and stays.
        if (highPriceRoutes.size() > 0) {
            if (highPriceRoutes.size() < routes.size()) {
                // 找出的高价线路数小于总线路数，则从routes中过滤掉高价线路
                routes.removeAll(highPriceRoutes);
            } else {
                // 找出的高价线路数等于总线路数，则只保留index表示的一条
                NaviRouteInfo min = routes.get(index);
                // Clearing and re-adding keeps the caller's list object while leaving it with
                // exactly one route.
                routes.clear();
                routes.add(min);
            }
        }
        Logger.debug(TAG, "price remain size:" + routes.size());
    }

    /**
     * 找出综合价格最低的线路下标；expectPrice大于0时，把价格高于expectPrice的线路加入highPriceRoutes
     *
     * @param routeList
     * @param highPriceRoutes
     * @param expectPrice
     * @return 最低价线路下标，不合法时为-1
     */
    private int findCheapestIndex(List<NaviRouteInfo> routeList, @Nullable List<NaviRouteInfo> highPriceRoutes, double expectPrice) {

        if (PatchProxy.isSupport(new Object[]{routeList, highPriceRoutes, expectPrice}, this, quickRedirect, false, "c6b41ab5f1aabd1b96d13e54a3b28744", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{routeList, highPriceRoutes, expectPrice}, this, quickRedirect, false, "c6b41ab5f1aabd1b96d13e54a3b28744");
        }

        if (routeList == null || routeList.size() == 0) {
            return -1;
        }
        if (pricePerKilometer <= 0 || pricePerKilometer <= 0) {
            // 费率不对，返回不合法
            return -1;
        }
        // 仅一条线路
        if (routeList.size() == 1) {
            return 0;
        }
        int index = -1;
        // minPrice starts at Integer.MAX_VALUE, so the first route priced below it sets index; the
        // strict comparison keeps the earlier index on ties.
        double minPrice = Integer.MAX_VALUE;
        double price = minPrice;
        NaviRouteInfo routeInfo;
        double minute, kilo;
        for (int i = 0; i < routeList.size(); i++) {
            routeInfo = routeList.get(i);
            // Per-route minutes come from getDuration() / 60 and kilometers from getDistance() /
            // 1000. Unlike the expected price, no surge factor is applied.
            minute = routeInfo.getDuration() / 60.0;
            kilo = routeInfo.getDistance() / 1000.0;
            price = pricePerMinute * minute + pricePerKilometer * kilo;
            Logger.debug(TAG, "price of i : " + i + "  ---price:" + price + " minute:" + minute + "  kilo:" + kilo);
            if (price < minPrice) {
                minPrice = price;
                index = i;
            }
            // High-price collection happens only when a list is supplied and expectPrice is
            // positive, so chooseRoute's null and -1 turn it off.
            if (highPriceRoutes != null && expectPrice > 0 && price > expectPrice) {
                Logger.trace(TAG, "filter price high -- index:" + i + "; routeId:" + routeInfo.getRouteName());
                highPriceRoutes.add(routeInfo);
            }
        }
        return index;
    }

    @Override
    public int chooseRoute(List<NaviRouteInfo> routes) {

        if (PatchProxy.isSupport(new Object[]{routes}, this, quickRedirect, false, "7e3722e04ab52878c987ab007f5d0a7f", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{routes}, this, quickRedirect, false, "7e3722e04ab52878c987ab007f5d0a7f");
        }

        Logger.debug(TAG, "begin choose, size:" + routes.size());

        // Returns -1 for an empty list or a non-positive per-kilometer rate, and 0 for a single
        // route without pricing it.
        int cheapestIndex = findCheapestIndex(routes, null, -1);

        // The -1 case is logged as none, so the log call never indexes the list with it.
        String routeId = cheapestIndex >= 0 ? routes.get(cheapestIndex).getRouteName() : "none";
        Logger.trace(TAG, "min-price choose result -- index:" + cheapestIndex + "; routeId:" + routeId);
        return cheapestIndex;
    }
}
