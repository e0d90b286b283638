package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A traffic bubble the guidance engine reports on the route: where it stands, the jam it covers and the time it costs. */
public final class BubbleInfo {
    public LatLng bubblePoint;
    public int commonSize;
    public int bubbleSize;
    public int gpsSegmentIndex;
    /** Seconds the jam costs. */
    public float passTime;
    public int distance;
    public int coorStart;
    public int coorEnd;
}
