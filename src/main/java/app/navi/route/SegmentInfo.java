package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * One section of a route, covering path point indexes from startIndex to endIndex.
 */
public final class SegmentInfo {
    public int endIndex;
    public int length;
    public String label;

    public LatLng point;
    public boolean passed;

    public int startIndex;
    public float weight;

    public final void setWeight(float f) {
        this.weight = f;
    }

    public final void setStartIndex(int i) {
        this.startIndex = i;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setPoint(LatLng latLng) {
        this.point = latLng;
    }

    /**
     * Sets whether this segment has been passed; false clears the mark.
     */
    public final void setPassed(boolean z) {
        this.passed = z;
    }

    public final boolean isPassed() {
        return this.passed;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setEndIndex(int i) {
        this.endIndex = i;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setLength(int i) {
        this.length = i;
    }
}
