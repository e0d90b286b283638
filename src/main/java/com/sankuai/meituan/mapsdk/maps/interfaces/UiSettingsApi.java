package com.sankuai.meituan.mapsdk.maps.interfaces;


/**
 * Switches and placement for map controls and gestures: zoom, scroll, rotate, tilt and overlook
 * gestures, compass, logo, scale bar, zoom controls and the location button. Positions are plain
 * ints, and the compass and scale bar also take margins.
 */
public interface UiSettingsApi {


    boolean isZoomGesturesEnabled();


    boolean isCompassEnabled();


    boolean isLogoEnabled();


    void setLogoPosition(int logoPosition);

    int getLogoPosition();


    void setCompassPosition(int compassPosition);


    int getCompassPosition();


    /**
     * Margins come in left, top, right, bottom order, followed by one more int; setScaleMargin
     * below uses the same layout.
     */
    void setCompassMargin(int left, int top, int right, int bottom, int compassImage);


    boolean isScaleEnabled();


    void setScaleControlPosition(int scaleControlPosition);


    void setScaleMargin(int left, int top, int right, int bottom, int scaleControl);

    boolean isScrollGesturesEnabled();


    boolean isRotateGesturesEnabled();

    boolean isTiltGesturesEnabled();


    void setZoomControlsEnabled(boolean enabled);


    void setCompassEnabled(boolean enabled);


    void setLogoEnabled(boolean enabled);


    void setScaleEnabled(boolean enabled);


    void setScrollGesturesEnabled(boolean enabled);


    /**
     * Overlook and tilt each have their own setter and getter.
     */
    void setOverlookEnabled(boolean enabled);


    void setRotateGesturesEnabled(boolean enabled);


    void setTiltGesturesEnabled(boolean enabled);


    boolean isOverlookEnabled();


    void setLocationButtonEnabled(boolean enabled);
    void setAllGesturesEnabled(boolean enabled);

    void setMyLocationEnabled(boolean enabled);

    void setZoomGesturesEnabled(boolean enabled);

    boolean isMyLocationButtonEnabled();

    int getZoomPosition();

    void setZoomPosition(int zoomPosition);

    /** Pinch zoom keeps the map centre in place instead of the point between the fingers. */
    void setGestureScaleByMapCenter(boolean byMapCenter);
}
