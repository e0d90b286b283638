/*
 * Pairs one LatLng with a fromIndex and a toIndex, reachable both as public fields and through
 * plain getters and setters.
 */
package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class IndexedLatLng {
    public LatLng point;
    /**
     * Both indices default to 0, and nothing here checks that fromIndex does not exceed toIndex.
     */
    public int toIndex;
    public int fromIndex;

    public final int getFromIndex() {
        return this.fromIndex;
    }

    public final void setFromIndex(int fromIndex) {
        this.fromIndex = fromIndex;
    }

    public final void setToIndex(int toIndex) {
        this.toIndex = toIndex;
    }

    public final LatLng getPoint() {
        return this.point;
    }

    public final void setPoint(LatLng latLng) {
        this.point = latLng;
    }

    public final int getToIndex() {
        return this.toIndex;
    }
}
