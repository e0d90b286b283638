/*
 * Map view controller that takes the MapLifecycle calls and adds UI settings plus traffic, map
 * type, zoom mode and style switches.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.UiSettings;

public interface MapController extends MapLifecycle {
    UiSettings getUiSettings2();


    void setTrafficEnabled(boolean enabled);

    void setMapType(int type);

    void setZoomMode(ZoomMode mode);

    void setStyle(String key);

}
