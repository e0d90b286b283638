/*
 * A pair of double coordinates read under the keys "x" and "y".
 */
package com.meituan.qcsflutternavi.info;

public final class DoublePoint {
    public static final String xKey = "x";
    public static final String yKey = "y";
    public double x;
    public double y;

    @Override
    public String toString() {
        return "x: " + x + ", y: " + y;
    }
}
