package com.meituan.android.yoda.widget.tool;

/**
 * One recorded touch of a verification gesture: where (x, y), when (t, ms since the gesture's
 * start) and how hard (p); a tap also keeps its press and release offsets.
 */
public class Point {
    private final float x;
    private final float y;
    private final long t;
    private final float p;
    private final long downOffset;
    private final long upOffset;

    public Point(float x, float y, long t, float p) {
        this(x, y, t, p, 0, 0);
    }

    /** A tap: position, pressure and the press and release times. */
    public Point(float x, float y, float p, long downOffset, long upOffset) {
        this(x, y, downOffset, p, downOffset, upOffset);
    }

    private Point(float x, float y, long t, float p, long downOffset, long upOffset) {
        this.x = x;
        this.y = y;
        this.t = t;
        this.p = p;
        this.downOffset = downOffset;
        this.upOffset = upOffset;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public long getT() {
        return t;
    }

    public float getP() {
        return p;
    }

    /** The point as sent to the server: x, y, pressure, press offset, release offset. */
    public Object[] toArray() {
        return new Object[]{x, y, p, downOffset, upOffset};
    }
}
