/*
 * Relays route recalculation search events to every registered navi callback, in list order, and
 * tells the manager when a request ends.
 */
package com.tencent.map.navi.car;

import com.tencent.map.navi.TencentNaviCallback;
import com.tencent.map.navi.data.RouteData;
import com.tencent.map.search.SearchCallback;

import java.util.ArrayList;

public class RecalculateCallback implements SearchCallback {

    final TencentCarNaviManager manager;

    RecalculateCallback(TencentCarNaviManager manager) {
        this.manager = manager;
    }

    @Override
    public void onRouteResult(int requestId, ArrayList<RouteData> routes, byte[] reserver) {
        // All callbacks hear of the success before finishRecalculate is called with the request id
        // and true.
        for (TencentNaviCallback cb : this.manager.naviCallbacks) {
            cb.onRecalculateRouteSuccess(requestId, routes);
        }
        this.manager.finishRecalculate(requestId, true);
    }

    @Override
    public void onError(int error, int requestId, String message) {
        // After the callbacks see the failure, finishRecalculate is called with the error code and
        // false.
        for (TencentNaviCallback cb : this.manager.naviCallbacks) {
            cb.onRecalculateRouteFailure(error, requestId, message);
        }
        this.manager.finishRecalculate(error, false);
    }

    @Override
    public void onFailure(int error, int requestId, String message) {
        // This path only notifies callbacks, through onRecalculateRouteSuccessInFence with the
        // error code; finishRecalculate is not called here.
        for (TencentNaviCallback cb : this.manager.naviCallbacks) {
            cb.onRecalculateRouteSuccessInFence(error);
        }
    }

    @Override
    public void onProgress(int requestId) {
        // Reports the start of a recalculation for the given request id.
        for (TencentNaviCallback cb : this.manager.naviCallbacks) {
            cb.onRecalculateRouteStarted(requestId);
        }
    }
}
