// Stand-in for the Tencent navigation SDK's data class com.tencent.map.navi.data.RouteExplain (SDK not in the tree).
package com.tencent.map.navi.data;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.List;

/** An explanation shown along a route: its type, text and the points it covers. */
public class RouteExplain {

    private int explainType;
    private String content;
    private List<LatLng> points;

    public void setExplainType(int explainType) {
        this.explainType = explainType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
