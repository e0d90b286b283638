package com.tencent.map.navi;

import com.tencent.map.navi.data.AttachedLocation;
import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.NavigationData;
import com.tencent.map.navi.data.RouteData;

/** What a walk or ride navigation view hears from its navigation manager (through {@link NaviDispatcher}). */
public interface TencentNaviListener {

    void onStartNavi();

    void onStopNavi();

    /** Returns 0 when the listener spoke the text itself. */
    int onVoiceBroadcast(NaviTts naviTts);

    void onArrivedDestination();

    void onOffRoute();

    void onUpdateCurrentRoute(RouteData routeData);

    void onUpdateNavigationData(NavigationData navigationData);

    void onUpdateAttachedLocation(AttachedLocation attachedLocation);

    void onGpsStatusChanged(boolean gpsAvailable);

    void onGpsRssiChanged(int rssi);

    void onGpsWeakNotify();

    void onGpsStrongNotify();

    void onChangeRes(boolean dayResources);
}
