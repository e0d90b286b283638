package com.tencent.map.search;

import android.content.Context;

import app.navi.sdk.engine.data.poi.RoutePoint;

/** A route search request: its end points, where it goes and the bytes it sends. */
public interface RouteRequest {

    RoutePoint getFrom();

    RoutePoint getTo();

    String getUrl();

    byte[] toBytes(Context context) throws RouteSearchDataException;
}
