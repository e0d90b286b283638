package com.tencent.map.search;

import com.tencent.map.navi.data.RouteData;

import java.util.ArrayList;

/** The outcome of a route search: the routes found (and the raw answer), or an error. */
public interface RouteSearchListener {

    void onSearchSuccess(ArrayList<RouteData> routes, byte[] rawData);

    void onSearchFailure(int errorCode, String errorMessage);
}
