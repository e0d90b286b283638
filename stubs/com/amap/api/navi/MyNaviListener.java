// Stand-in for the AMap SDK interface com.amap.api.navi.MyNaviListener (not served by any registry).
package com.amap.api.navi;

import com.amap.api.navi.model.AmapCarLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.NaviCongestionInfo;

/** The navigation listener with the further callbacks of the full SDK. */
public interface MyNaviListener extends AMapNaviListener {

    void onInnerNaviInfoUpdate(InnerNaviInfo info);

    void onInnerNaviInfoUpdate(InnerNaviInfo[] infos);

    void onStopNavi();

    void onUpdateNaviPath();

    void updateBackupPath(NaviPath[] paths);

    void onSelectRouteId(int routeId);

    void onSuggestChangePath(long newPathId, long oldPathId, int reason, String text);

    void carProjectionChange(AmapCarLocation location);

    void onUpdateTmcStatus(NaviCongestionInfo info);

    void onGpsSignalWeak(boolean weak);
}
