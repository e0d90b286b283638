/*
 * Anything that can report a map position and a title.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public interface Locatable {

    LatLng getPosition();

    String getTitle();
}
