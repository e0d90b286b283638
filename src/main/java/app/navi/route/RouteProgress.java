/*
 * Holds start and end segment indices, start and end point indices and a point offset, all
 * defaulting to 0; AttachedPoint carries one of these. Every field has a setter, but only
 * segmentEnd and pointEnd have getters, so the other three are read through their public fields.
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

    public final void setSegmentStart(int segmentStart) {
        this.segmentStart = segmentStart;
    }

    public final int getPointEnd() {
        return this.pointEnd;
    }

    public final void setSegmentEnd(int segmentEnd) {
        this.segmentEnd = segmentEnd;
    }

    public final void setPointStart(int pointStart) {
        this.pointStart = pointStart;
    }

    public final void setPointEnd(int pointEnd) {
        this.pointEnd = pointEnd;
    }

    public final void setPointOffset(int pointOffset) {
        this.pointOffset = pointOffset;
    }
}
