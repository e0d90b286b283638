// Stand-in for the AMap SDK class com.amap.api.navi.model.RouteOverlayOptions (not served by any registry).
package com.amap.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** How the route is drawn in the navi view. */
public class RouteOverlayOptions {

    /**
     * Each setter here only stores its value and nothing reads it, whereas the SDK draws the navi
     * view's route with these bitmaps, arrow colour and line width.
     */
    boolean turnArrowIs3D;
    int arrowColor;
    Rect rect;
    Bitmap arrowOnTrafficRoute;
    Bitmap unknownTraffic;
    Bitmap smoothTraffic;
    Bitmap slowTraffic;
    Bitmap jamTraffic;
    Bitmap veryJamTraffic;
    Bitmap passRoute;
    float lineWidth;

    public void setTurnArrowIs3D(boolean turnArrowIs3D) {
        this.turnArrowIs3D = turnArrowIs3D;
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setArrowOnTrafficRoute(Bitmap arrowOnTrafficRoute) {
        this.arrowOnTrafficRoute = arrowOnTrafficRoute;
    }

    public void setUnknownTraffic(Bitmap unknownTraffic) {
        this.unknownTraffic = unknownTraffic;
    }

    public void setSmoothTraffic(Bitmap smoothTraffic) {
        this.smoothTraffic = smoothTraffic;
    }

    public void setSlowTraffic(Bitmap slowTraffic) {
        this.slowTraffic = slowTraffic;
    }

    public void setJamTraffic(Bitmap jamTraffic) {
        this.jamTraffic = jamTraffic;
    }

    public void setVeryJamTraffic(Bitmap veryJamTraffic) {
        this.veryJamTraffic = veryJamTraffic;
    }

    public void setPassRoute(Bitmap passRoute) {
        this.passRoute = passRoute;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
