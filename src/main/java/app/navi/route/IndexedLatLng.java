/*
 * Pairs one coordinate with a from and a to index through plain getters and setters without
 * checks, so nothing keeps the two indices in order or in range.
 */
package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class IndexedLatLng {
    public LatLng point;
    public int toIndex;
    public int fromIndex;

    public final int getFromIndex() {
        return this.fromIndex;
    }

    public final void setFromIndex(int i) {
        this.fromIndex = i;
    }

    public final void setToIndex(int i) {
        this.toIndex = i;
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
