/*
 * RouteRefreshReq bundles three optional parts for a JCE stream: a CarRouteReq (tag 0), a
 * RouteCloudControl (tag 1) and a list of integer markers (tag 2). RouteRefreshRes in this package
 * carries the same RouteCloudControl type under followControl. display, displaySimple and equals
 * handle the three fields in tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class RouteRefreshReq extends JceStruct implements Cloneable {
    /**
     * These three static objects are decode templates that readFrom passes to the reader, so it
     * knows which struct or element type to build for tags 0 to 2; every RouteRefreshReq shares
     * them.
     */
    static CarRouteReq cache_carRouteReq = new CarRouteReq();
    static RouteCloudControl cache_followControlOfLastTime = new RouteCloudControl();
    static ArrayList<Integer> cache_curMarkers = new ArrayList<>();
    public CarRouteReq carRouteReq = null;
    public RouteCloudControl followControlOfLastTime = null;
    public ArrayList<Integer> curMarkers = null;

    static {
        // cache_curMarkers gets its single Integer sample here, after the field initializer above
        // has created the list.
        cache_curMarkers.add(0);
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.carRouteReq, "carRouteReq");
        jceDisplayer.display(this.followControlOfLastTime, "followControlOfLastTime");
        jceDisplayer.display(this.curMarkers, "curMarkers");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.carRouteReq, true);
        jceDisplayer.displaySimple(this.followControlOfLastTime, true);
        jceDisplayer.displaySimple(this.curMarkers, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteRefreshReq routeRefreshReq = (RouteRefreshReq) obj;
        return JceUtil.equals(this.carRouteReq, routeRefreshReq.carRouteReq) && JceUtil.equals(this.followControlOfLastTime, routeRefreshReq.followControlOfLastTime) && JceUtil.equals(this.curMarkers, routeRefreshReq.curMarkers);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // All three tags are read with the required flag off, so an incoming stream may carry any
        // subset of them.
        this.carRouteReq = (CarRouteReq) jceInputStream.read(cache_carRouteReq, 0, false);
        this.followControlOfLastTime = (RouteCloudControl) jceInputStream.read(cache_followControlOfLastTime, 1, false);
        this.curMarkers = (ArrayList) jceInputStream.read(cache_curMarkers, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // All three fields default to null, and each is written only when set, so a request with
        // only carRouteReq set emits tag 0 alone.
        if (this.carRouteReq != null) {
            jceOutputStream.write(this.carRouteReq, 0);
        }
        if (this.followControlOfLastTime != null) {
            jceOutputStream.write(this.followControlOfLastTime, 1);
        }
        if (this.curMarkers != null) {
            jceOutputStream.write(this.curMarkers, 2);
        }
    }
}
