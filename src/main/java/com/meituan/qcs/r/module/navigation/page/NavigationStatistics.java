/*
 * Builds and sends analytics events for the navigation page, all under the fixed page cid. The map
 * strategy event goes through Carrier as a JSON string, while duration and elevated-road events go
 * through PageStatistics keyed by mPageInfoKey from BasePageStatistics. Elevated click and show
 * events share one parameter builder, and the provider name in the duration and elevated events
 * comes from the global map mode.
 */
package com.meituan.qcs.r.module.navigation.page;

import com.meituan.qcs.android.location.client.QcsLocation;
import com.meituan.qcs.carrier.Carrier;
import com.meituan.qcs.location.LocationStore;
import com.meituan.qcs.r.module.toolkit.statics.BasePageStatistics;
import com.meituan.qcs.r.module.toolkit.statics.PageStatistics;
import com.meituan.qcs.r.navigation.NaviGlobalConfig;
import com.meituan.qcs.r.navigation.NaviModeEnum;
import com.meituan.qcs.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航页埋点信息记录
 *
 */

public final class NavigationStatistics extends BasePageStatistics {

    private static final String PAGE_CID = "c_qcs_gu5fslar";

    /**
     * CID，CustomPageCid
     */
    @Override
    public String getPageCid() {
        return PAGE_CID;
    }

    /**
     * 选择地图
     *
     * @param mapStrategy 导航类型
     * @param mapSource   地图类型
     */
    public void reportMapStrategy(int mapStrategy, int mapSource) {
        // A JSONException from put is swallowed, so the event is still logged with whatever fields
        // were added; for example, mapStrategy 2 gives {"source":5,"mapTypeID":2}.
        JSONObject data = new JSONObject();
        try {
            data.put("source", 5);
            data.put("mapTypeID", mapStrategy);
        } catch (JSONException ignored) {
        }
        Carrier.logEvent("QCSCommonNav", "mapStrategy", data.toString(), true);
    }

    /**
     * 导航耗时
     *
     * @param start 开始
     * @param end   结束
     */
    public void reportNavigationDuration(long start, long end) {
        Map<String, Object> val = new HashMap<>(3);
        val.put("start_time", start);
        val.put("end_time", end);
        val.put("internal_nav_name", getMapProviderName());
        // Coordinates are the location at report time, not at start or end; when LocationStore
        // returns null the event goes out without lat and lng.
        QcsLocation loc = LocationStore.getInstance().getLocation();
        if (loc != null) {
            val.put("lat", loc.getLatitude());
            val.put("lng", loc.getLongitude());
        }
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_el0t7fhn_mv", getPageCid(), val);
    }

    /**
     * 立交桥点击
     *
     * @param isDown 上下桥 true为下桥
     */
    public void reportElevatedClick(boolean isDown, boolean isIdle, NaviModeEnum type) {
        Map<String, Object> val = buildElevatedParams(isDown, isIdle, type);
        PageStatistics.sendModelClick((Object) mPageInfoKey, "b_qcs_oo3bqmwa_mc", getPageCid(), val);
    }

    /**
     * 立交桥展示
     *
     * @param isDown 上下桥 true为下桥
     */
    public void reportElevatedShow(boolean isDown, boolean isIdle, NaviModeEnum type) {
        Map<String, Object> val = buildElevatedParams(isDown, isIdle, type);
        Logger.trace("TAG", "reportElevatedShow: " + val);
        PageStatistics.sendModelView(mPageInfoKey, "b_qcs_hln3ll07_mv", getPageCid(), val);
    }

    /**
     * 封装埋点数据信息
     *
     * @param isDown 上下桥 true为下桥
     * @param isIdle 接单状态头图相关
     * @param type   地图类型
     * @return 埋点数据
     */
    private Map<String, Object> buildElevatedParams(boolean isDown, boolean isIdle, NaviModeEnum type) {
        Map<String, Object> val = new HashMap<>(3);
        val.put("road_type", isDown ? "downbridge" : "upbridge");
        val.put("internal_nav_name", getMapProviderName());
        // nav_status inverts isIdle: idle sends 0, otherwise 1.
        val.put("nav_status", !isIdle ? 1 : 0);
        // A null type throws a NullPointerException here, since a switch on an enum dereferences
        // it.
        switch (type) {
            case Light:
                // Light maps to "2D" and Professional to "3D"; any constant not listed falls
                // through to "unknow".
                val.put("nav_type", "2D");
                break;
            case Professional:
                val.put("nav_type", "3D");
                break;
            case Empty:
                val.put("nav_type", "empty");
                break;
            default:
                val.put("nav_type", "unknow");
                break;
        }

        return val;
    }

    /**
     * Maps the global map mode code to a short name; for example, mode 4 gives "bd", and codes
     * other than 1, 2, 4 and 8 give "unknow".
     */
    private String getMapProviderName() {
        String mapName;
        switch (NaviGlobalConfig.getInstance().getMapMode()) {
            case 1:
                mapName = "tc";
                break;
            case 4:
                mapName = "bd";
                break;
            case 2:
                mapName = "gd";
                break;
            case 8:
                mapName = "mt";
                break;
            default:
                mapName = "unknow";
                break;
        }
        return mapName;
    }
}
