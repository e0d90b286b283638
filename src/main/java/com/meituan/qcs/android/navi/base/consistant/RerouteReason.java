/*
 * Lists the reason codes a route can be recalculated for and turns a code into a short upper-case
 * name. The codes run from 1 to 15, with gaps at 8 and 13. getReasonName maps each defined code to
 * its name and every other value to "unknown".
 */
package com.meituan.qcs.android.navi.base.consistant;

import android.support.annotation.IntRange;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RerouteReason {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Plain route calculation; it is the lowest code and the lower bound of the IntRange on
     * getReasonName.
     */
    public static final int REASON_NORMAL = 1;
    // 行进中方向偏离当前规划路线，返回原因码为 2
    public static final int REASON_YAW = 2;
    // 调整偏好，返回原因码为3
    public static final int REASON_CHANGE_STRATEGY = 3;
    // 平行路提示，返回原因码为 4
    public static final int REASON_PARALLEL_ROAD = 4;
    // 拥堵事件或拥堵区，返回原因码为 5
    public static final int REASON_TRAFFIC_JAM = 5;
    // 限行线型，返回原因码为 6
    public static final int REASON_LIMIT_LINE = 6;
    // 道路损毁，返回原因码为 7
    public static final int REASON_DAMAGED_ROAD = 7;
    // 规划路线上POI（停车场或搜索），返回原因码为 9
    public static final int REASON_PARK_LOT_OR_SEARCH = 9;
    // 城市数据更新，返回原因码为 10
    public static final int REASON_UPDATE_CITY_DATA = 10;
    // 限行重规划 返回原因码为 11
    public static final int REASON_LIMIT_FOR_BID = 11;
    // 手动触发刷新路线 返回原因码为 12
    public static final int REASON_MANUAL_REFRESH = 12;
    // 手动触发备选路线算路
    public static final int REASON_REQUEST_ALTERNATIVE_ROUTE = 14;
    // 修改路线上的点 返回原因码为 15
    public static final int REASON_CHANGE_JNYPNT = 15;

    /**
     * The IntRange bounds are only checked by lint, so out-of-range ints still reach the switch
     * and fall to the default.
     */
    public static String getReasonName(@IntRange(from = REASON_NORMAL, to = REASON_CHANGE_JNYPNT) int reason) {
        // When PatchProxy reports a redirect for this static method (null target, static flag
        // true), the dispatched result is returned instead of running the switch.
        if (PatchProxy.isSupport(new Object[]{reason}, null, changeQuickRedirect, true,
                "4c6bcbdac78ff9ab5cd23f84be6f6bc4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{reason}, null, changeQuickRedirect, true,
                    "4c6bcbdac78ff9ab5cd23f84be6f6bc4");
        }
        switch (reason) {
            case REASON_NORMAL:
                return "NORMAL";
            case REASON_YAW:
                return "YAW";
            case REASON_CHANGE_STRATEGY:
                return "CHANGE_STRATEGY";
            case REASON_PARALLEL_ROAD:
                return "PARALLEL_ROAD";
            case REASON_TRAFFIC_JAM:
                return "TRAFFIC_JAM";
            case REASON_LIMIT_LINE:
                return "LIMIT_LINE";
            case REASON_DAMAGED_ROAD:
                return "DAMAGED_ROAD";
            // The returned name adds _ON_ROUTE, so getReasonName(9) gives
            // "PARK_LOT_OR_SEARCH_ON_ROUTE" rather than the constant's own name.
            case REASON_PARK_LOT_OR_SEARCH:
                return "PARK_LOT_OR_SEARCH_ON_ROUTE";
            case REASON_UPDATE_CITY_DATA:
                return "UPDATE_CITY_DATA";
            case REASON_LIMIT_FOR_BID:
                return "LIMIT_FOR_BID";
            case REASON_MANUAL_REFRESH:
                return "MANUAL_REFRESH";
            case REASON_REQUEST_ALTERNATIVE_ROUTE:
                return "REQUEST_ALTERNATIVE_ROUTE";
            case REASON_CHANGE_JNYPNT:
                return "CHANGE_JNYPNT";
            // Codes 8 and 13, zero, negatives and anything above 15 land here; for example,
            // getReasonName(13) returns "unknown".
            default:
                return "unknown";
        }
    }

}
