package com.tencent.map.navi;

import app.navi.route.RouteData2;

/** Actions the user takes on a navigation map: a tap on another route's line asks to follow it. */
public interface NaviMapActionCallback {
    void onFollowRouteClick(RouteData2 route);
}
