// Stand-in for the Tencent navigation SDK's obfuscated point class com.tencent.map.navi.beacon.a_2 (SDK not in the tree).
package com.tencent.map.navi.beacon;

/** A coordinate in degrees: x = longitude, y = latitude. */
public class a_2 {

    public double x;

    public double y;

    public a_2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
