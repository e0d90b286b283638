/*
 * Holds start and end indices for points and segments plus a point offset, all plain ints
 * defaulting to 0. Every field has a setter, but only getSegmentEnd and getPointEnd exist as
 * getters, so the rest are read through the public fields.
 */
package app.navi.route;

public final class RouteProgress {
    public int pointEnd;

    public int pointOffset;
    public int pointStart;
    public int segmentEnd;
    public int segmentStart;

    public final int getSegmentEnd() {
        return this.segmentEnd;
    }

    public final void setSegmentStart(int i) {
        this.segmentStart = i;
    }

    public final int getPointEnd() {
        return this.pointEnd;
    }

    public final void setSegmentEnd(int i) {
        this.segmentEnd = i;
    }

    public final void setPointStart(int i) {
        this.pointStart = i;
    }

    public final void setPointEnd(int i) {
        this.pointEnd = i;
    }

    public final void setPointOffset(int i) {
        this.pointOffset = i;
    }
}
