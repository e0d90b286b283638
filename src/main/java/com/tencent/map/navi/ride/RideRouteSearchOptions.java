package com.tencent.map.navi.ride;

import com.tencent.map.search.RouteSearchOptions;

/** Options of a ride (two-wheeler) route search: the request type (0 bicycle, 1 the ride command). */
public class RideRouteSearchOptions extends RouteSearchOptions {
    private int type;

    public static RideRouteSearchOptions create() {
        return new RideRouteSearchOptions();
    }

    public RideRouteSearchOptions type(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }
}
