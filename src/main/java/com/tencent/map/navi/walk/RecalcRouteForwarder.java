/*
 * Relays rerouting results from the route searcher to the manager's navigation listeners. On
 * success, each registered listener that is a TencentWalkNaviListener gets the new route list
 * through onRecalculateRouteSuccess, and other listener types are skipped. The searcher's raw byte
 * data is not passed on.
 */
package com.tencent.map.navi.walk;

import com.tencent.map.navi.TencentNaviListener;
import com.tencent.map.navi.TencentWalkNaviListener;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.RouteSearchListener;

import java.util.ArrayList;

public class RecalcRouteForwarder implements RouteSearchListener {
    final TencentWalkNaviManager manager;

    RecalcRouteForwarder(TencentWalkNaviManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSearchSuccess(ArrayList<RouteData> result,
            byte[] data) {
        for (TencentNaviListener listener : manager.naviListeners)
            if (!(listener instanceof TencentWalkNaviListener))
                continue;
            else
                ((TencentWalkNaviListener) listener)
                        .onRecalculateRouteSuccess(result);
    }

    @Override
    public void onSearchFailure(int errorCode, String errorMsg) {

    }
}
