/*
 * Picks, from a list of candidate routes, the one whose distance and time both lie within a
 * tolerance of a base distance and time, preferring the smallest distance gap. chooseRoute guards
 * against an empty list or non-positive base values and hands the stored figures to chooseSimilar.
 * chooseSimilar converts each route's duration to milliseconds, computes signed differences from
 * the base, and scans them. The list is only read, never changed, and -1 means no route qualified.
 */
package com.meituan.qcs.navigation.routechoose.rule;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.qcs.logger.Logger;
import com.meituan.qcs.r.navigation.core.route.RouteSelector;
import com.meituan.qcs.r.navigation.tools.NaviTags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 相似线路选路规则
 * <p/>
 * 选择与主线距离和时间相近的路线
 */
public final class SimilarChooseRule implements RouteSelector {
    public static ChangeQuickRedirect quickRedirect;
    private static final String TAG = NaviTags.prefixRouteChooseTag("SimilarChooseRule");

    /**
     * 主线距离-m
     */
    private int baseDistance;
    /**
     * 主线时间-ms
     */
    private long baseTime;
    /**
     * 容忍的距离差-m
     */
    private int deltaDistance;
    /**
     * 容忍的时间差-ms
     */
    private long deltaTime;

    /**
     * Tolerances are used as absolute bounds, so a negative deltaDistance or deltaTime lets no
     * route qualify.
     */
    public SimilarChooseRule(int baseDistance, long baseTime, int deltaDistance, long deltaTime) {

        if (PatchProxy.isSupport(new Object[]{baseDistance, baseTime, deltaDistance, deltaTime}, this, quickRedirect, false, "0d83a22632c4a88d045745b5da7a4a7a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{baseDistance, baseTime, deltaDistance, deltaTime}, this, quickRedirect, false, "0d83a22632c4a88d045745b5da7a4a7a");
            return;
        }

        this.baseDistance = baseDistance;
        this.baseTime = baseTime;
        this.deltaDistance = deltaDistance;
        this.deltaTime = deltaTime;

    }

    @Override
    public int chooseRoute(List<NaviRouteInfo> routes) {

        if (PatchProxy.isSupport(new Object[]{routes}, this, quickRedirect, false, "66fa3229c2f6ddedc9dd491f82c0904e", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{routes}, this, quickRedirect, false, "66fa3229c2f6ddedc9dd491f82c0904e");
        }

        // Only the base values are checked here; zero tolerances still work and demand an exact
        // match.
        if (routes.size() == 0 || baseDistance <= 0 || baseTime <= 0) {
            return -1;
        }
        return chooseSimilar(routes, baseDistance, baseTime, deltaDistance, deltaTime);
    }

    /**
     * 挑选同主线最相似的路线
     * 只选用差距比较小的
     *
     * @param routes  备选列表
     * @param bd      主线距离 -m
     * @param bt      主线时间  -ms
     * @param dd      容忍的距离差 --m
     * @param dt      容忍的时间差 --ms
     * @return 下标
     */
    private int chooseSimilar(List<NaviRouteInfo> routes, int bd,
                              long bt, int dd, long dt) {

        if (PatchProxy.isSupport(new Object[]{routes, bd, bt, dd, dt}, this, quickRedirect, false, "174c3f04e48592b44b487a4641710965", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{routes, bd, bt, dd, dt}, this, quickRedirect, false, "174c3f04e48592b44b487a4641710965");
        }

        Logger.debug(TAG, "begin choose same ---deltaDistance:" + dd + " ; deltaTime:" + (dt / 1000));

        int size = routes.size();
        int[] d = new int[size];
        long[] t = new long[size];
        for (int i = 0; i < size; i++) {
            // A null entry keeps the zero defaults of the arrays, so it is compared as distance 0
            // and time 0.
            if (routes.get(i) != null) {
                // d is filled from getDistance() and t from getDuration() * 1000, and they are
                // compared against baseDistance and baseTime respectively.
                d[i] = routes.get(i).getDistance();
                t[i] = routes.get(i).getDuration() * 1000L; //基准是ms
            }

        }
        int[] deltaDis = new int[size];
        long[] deltaTime = new long[size];
        for (int i = 0; i < size; i++) {
            deltaDis[i] = d[i] - bd;
            deltaTime[i] = t[i] - bt;

            Logger.debug(TAG, "same of i:" + i + "   --- deltaDistance:" + deltaDis[i] + "  deltaTime:" + (deltaTime[i] / 1000));
        }
        int index = -1;
        for (int i = 0; i < deltaDis.length; i++) {
            // Both bounds are inclusive. Example: base 10000 m and 1200000 ms with tolerances 1000
            // m and 120000 ms; a route of 10800 and 1250 differs by 800 m and 50000 ms and
            // qualifies, while one of 9700 and 1400 is 200000 ms off and is skipped.
            if (Math.abs(deltaDis[i]) <= dd && Math.abs(deltaTime[i]) <= dt) {
                if (index == -1) {
                    index = i;
                } else {
                    // Among qualifying routes the one with the smallest absolute d difference wins.
                    // Ties keep the earlier index.
                    index = Math.abs(deltaDis[i]) < Math.abs(deltaDis[index]) ? i : index;
                }
            }
        }
        // With no qualifying route, the log shows none and -1 is returned.
        String routeId = index >= 0 ? routes.get(index).getRouteName() : "none";

        Logger.trace(TAG, "choose result, same route" + "  -- index:" + index + "; routeId:" + routeId);
        return index;
    }

}
