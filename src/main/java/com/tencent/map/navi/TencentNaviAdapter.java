package com.tencent.map.navi;

import com.tencent.map.navi.data.NaviTts;
import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

/**
 * What the host plugs into a navigation manager (setNaviAdapter) to take over voice and the choice
 * of the routes to follow next to the main one.
 */
public interface TencentNaviAdapter {

    /** Hands a spoken message to the host; non-zero when the host played it. */
    int getVoiceBroadState(NaviTts tts);

    /** Of the candidate routes, the ids of those the host wants kept as followed backup routes. */
    ArrayList<String> getPickFollowedRoutes(ArrayList<RouteData> routes);
}
