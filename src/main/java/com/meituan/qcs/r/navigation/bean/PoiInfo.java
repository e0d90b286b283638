/*
 * Holds one navigation destination: a coordinate, POI id and POI name. Each is exposed both as a
 * public field and through a getter/setter pair, without validation; NaviParams fills one from its
 * builder.
 */
package com.meituan.qcs.r.navigation.bean;

import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * ClassName: PoiInfo
 * Description: 目的地信息
 */
public final class PoiInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public LatLng location;
    public String poiId;
    public String poiName;

    public final LatLng getLocation() {
        return location;
    }

    public final void setLocation(LatLng location) {
        this.location = location;
    }

    public final String getPoiId() {
        return poiId;
    }

    public final void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public final String getPoiName() {
        return poiName;
    }

    public final void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
