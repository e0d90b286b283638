// Stand-in for the Tencent navigation SDK's com.tencent.map.navi.geo.model.PixelPoint (SDK not in the tree).
package com.tencent.map.navi.geo.model;

/** A point on the Mercator plane, in metres. */
public class PixelPoint {

    public double x;

    public double y;

    public PixelPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
