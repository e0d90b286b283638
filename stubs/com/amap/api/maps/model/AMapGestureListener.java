// Stand-in for the AMap SDK interface com.amap.api.maps.model.AMapGestureListener (not served by any registry).
package com.amap.api.maps.model;

public interface AMapGestureListener {}
