/*
 * Carries the answer to a car route search and converts it to and from the JCE tagged binary form
 * with tags 0 to 6. The error number is always written, the other fields only when non-null, and
 * on reading every tag is optional. Each route in vCarRoute is itself a CarRoute struct, decoded
 * through the one-element template list built in the class initializer.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The answer to a car route search: error number, the search info (type, start, destination, pass and fork points), the routes, the navigation session id, limits, start-road bounds and route explanations; written and read with tags in field order.
 */
public final class CarRouteRsp extends JceStruct {
    /**
     * Type templates for readFrom, created once and shared by all responses.
     */
    static Info cache_info;
    static ArrayList<CarRoute> cache_vCarRoute;
    static LimitInfo cache_limit_info;
    static Start_roads cache_start_roads;
    static ArrayList<SingleRouteExplain> cache_routes_explain;

    public int iErrNo = 0;
    public Info info = null;
    public ArrayList<CarRoute> vCarRoute = null;
    public String nav_session_id = "";
    public LimitInfo limit_info = null;
    public Start_roads start_roads = null;
    public ArrayList<SingleRouteExplain> routes_explain = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // iErrNo is an int and so is written under tag 0 even when it is 0.
        os.write(this.iErrNo, 0);
        if (this.info != null) {
            os.write(this.info, 1);
        }
        if (this.vCarRoute != null) {
            os.write(this.vCarRoute, 2);
        }
        if (this.nav_session_id != null) {
            os.write(this.nav_session_id, 3);
        }
        if (this.limit_info != null) {
            os.write(this.limit_info, 4);
        }
        if (this.start_roads != null) {
            os.write(this.start_roads, 5);
        }
        if (this.routes_explain != null) {
            os.write(this.routes_explain, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // A missing tag 0 leaves iErrNo at its current value, 0 on a fresh response, so an absent
        // error number reads the same as zero.
        this.iErrNo = is.read(this.iErrNo, 0, false);
        this.info = (Info) is.read(cache_info, 1, false);
        this.vCarRoute = (ArrayList<CarRoute>) is.read(cache_vCarRoute, 2, false);
        this.nav_session_id = is.readString(3, false);
        this.limit_info = (LimitInfo) is.read(cache_limit_info, 4, false);
        this.start_roads = (Start_roads) is.read(cache_start_roads, 5, false);
        this.routes_explain = (ArrayList<SingleRouteExplain>) is.read(cache_routes_explain, 6, false);
    }

    static {
        cache_info = new Info();
        cache_vCarRoute = new ArrayList<CarRoute>();
        cache_vCarRoute.add(new CarRoute());
        cache_limit_info = new LimitInfo();
        cache_start_roads = new Start_roads();
        cache_routes_explain = new ArrayList<SingleRouteExplain>();
        cache_routes_explain.add(new SingleRouteExplain());
    }
}
