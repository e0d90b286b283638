/*
 * Pairs a route id string (tag 0) with that route's list of traffic status stretches (tag 1) and
 * converts both to and from the JCE tagged form; null fields are skipped on write, and absent tags
 * are tolerated on read.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The traffic statuses of one route, by route id.
 */
public final class RouteGuidanceTrafficStatusWithRouteId extends JceStruct {
    /**
     * Template whose single element makes tag 1 decode as RouteGuidanceTrafficStatus structs.
     */
    static ArrayList<RouteGuidanceTrafficStatus> cache_vec_ts;

    public String route_id = "";
    public ArrayList<RouteGuidanceTrafficStatus> vec_ts = null;

    @Override
    public void writeTo(JceOutputStream os) {
        if (this.route_id != null) {
            os.write(this.route_id, 0);
        }
        if (this.vec_ts != null) {
            os.write(this.vec_ts, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.route_id = is.readString(0, false);
        this.vec_ts = (ArrayList<RouteGuidanceTrafficStatus>) is.read(cache_vec_ts, 1, false);
    }

    static {
        cache_vec_ts = new ArrayList<RouteGuidanceTrafficStatus>();
        cache_vec_ts.add(new RouteGuidanceTrafficStatus());
    }
}
