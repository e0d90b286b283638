package com.tencent.map.navi;

import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

/** What a caller of a car, walk or ride route search hears back: the routes found, or why none were. */
public interface TencentRouteSearchCallback {
    void onRouteSearchSuccess(ArrayList<RouteData> routes);

    void onRouteSearchFailure(int errorCode, String errorMessage);
}
