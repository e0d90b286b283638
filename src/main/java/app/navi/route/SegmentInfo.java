/*
 * Describes one entry of AttachedPoint's segments list: an index range, length, label, point,
 * weight and a passed flag. Every field has a setter, but only startIndex, label and passed have
 * getters, so endIndex, length, point and weight are read through public fields.
 */
package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class SegmentInfo {
    public int endIndex;
    public int length;
    public String label;

    public LatLng point;
    /**
     * Starts false, so a new entry counts as not passed until setPassed(true) is called.
     */
    public boolean passed;

    public int startIndex;
    public float weight;

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setPoint(LatLng latLng) {
        this.point = latLng;
    }

    /**
     * Sets whether this segment has been passed; false clears the mark.
     */
    public final void setPassed(boolean passed) {
        this.passed = passed;
    }

    public final boolean isPassed() {
        return this.passed;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final void setLength(int length) {
        this.length = length;
    }
}
