package com.sankuai.meituan.mapsdk.mapcore.outline;

import java.util.ArrayList;

/**
 * A region's outline: its polygons, each a list of [longitude, latitude] pairs (GeoJSON order).
 */
public class BaseGeo {

    protected ArrayList<ArrayList<ArrayList<Double>>> coordinates;

    public BaseGeo(ArrayList<ArrayList<ArrayList<Double>>> coordinates) {
        this.coordinates = coordinates;
    }
}
