package com.sankuai.meituan.mapsdk.maps.interfaces;

/**
 * How a map view zooms; handed to MapController.setZoomMode.
 */
public interface ZoomMode {
}
