/*
 * Extends NaviCallback with a multi-route result method and gives onCancel an empty body, so
 * subclasses must implement only onSuccess, onError and onRoutesReceived.
 */
package com.meituan.qcs.android.navi.base.callback;

import com.meituan.qcs.android.navi.base.entry.NaviRouteInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 多路算路回调，算路结果参考 {@link NaviRouteInfo}
 */
public abstract class RouteCallback implements NaviCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 回调算路结果
     *
     * @param missionMap missionMap
     */
    public abstract void onRoutesReceived(List<NaviRouteInfo> missionMap);

    /**
     * 事件取消
     */
    @Override
    public void onCancel() {

    }
}
