package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * An element drawn on the map (marker, polyline, polygon, circle, heat overlay) as handed to a
 * camera fit.
 */
public interface i {
}
