// Stand-in for the AMap SDK class com.amap.api.maps.AMap (not served by any registry).
package com.amap.api.maps;

public class AMap {
    public interface CancelableCallback {}
    public interface ImageInfoWindowAdapter extends InfoWindowAdapter {}
    public interface InfoWindowAdapter {}
    public interface OnCameraChangeListener {}
    public interface OnInfoWindowClickListener {}
    public interface OnMapClickListener {}
    public interface OnMapLoadedListener {}
    public interface OnMapLongClickListener {}
    public interface OnMapScreenShotListener {}
    public interface OnMapTouchListener {}
    public interface OnMarkerClickListener {}
    public interface OnMarkerDragListener {}
    public interface OnPOIClickListener {}
    public interface OnPolylineClickListener {}
}
