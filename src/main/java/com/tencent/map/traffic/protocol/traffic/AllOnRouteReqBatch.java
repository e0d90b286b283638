/*
 * Bundles a list of AllOnRouteReq entries, a gpsBucket and a RouteRefreshReq into one JCE struct
 * at tags 0, 1 and 2. Callers fill it through the two setters or by assigning the public fields;
 * route_refresh_req has no setter. writeTo emits only non-null fields and readFrom reads each tag
 * as optional, so any subset of the three parts can travel. The static prototypes give the reader
 * the list element type and the struct types to build.
 */
package com.tencent.map.traffic.protocol.traffic;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.dynamicroute.AllOnRouteReq;
import com.tencent.map.traffic.protocol.routesearch.RouteRefreshReq;
import com.tencent.map.ama.protocol.ugcUnit.gpsBucket;

import java.util.ArrayList;
import java.util.Collection;

public final class AllOnRouteReqBatch extends JceStruct implements Cloneable {
    /**
     * Assigned in the static block rather than here. Like the other two prototypes, it is shared
     * and serves only as a type template for readFrom.
     */
    static gpsBucket defaultGpsbkt;
    static RouteRefreshReq defaultRouteRefreshReq = new RouteRefreshReq();
    static ArrayList<AllOnRouteReq> defaultReqs = new ArrayList<>();
    public gpsBucket gpsbkt = null;
    public ArrayList<AllOnRouteReq> req = null;
    public RouteRefreshReq route_refresh_req = null;

    /**
     * Stores the caller's list by reference, so later changes to that list appear in what writeTo
     * sends.
     */
    public void setReq(ArrayList<AllOnRouteReq> arrayList) {
        this.req = arrayList;
    }

    public void setGpsbkt(gpsBucket gpsbkt) {
        this.gpsbkt = gpsbkt;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        // The display methods print in tag order: list, GPS bucket, then refresh request.
        jd.display((Collection) this.req, "req");
        jd.display((JceStruct) this.gpsbkt, "gpsbkt");
        jd.display((JceStruct) this.route_refresh_req, "route_refresh_req");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple((Collection) this.req, true);
        jd.displaySimple((JceStruct) this.gpsbkt, true);
        jd.displaySimple((JceStruct) this.route_refresh_req, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AllOnRouteReqBatch t = (AllOnRouteReqBatch) o;
        if (JceUtil.equals((Object) this.req, (Object) t.req) && JceUtil.equals((Object) this.gpsbkt, (Object) t.gpsbkt) && JceUtil.equals((Object) this.route_refresh_req, (Object) t.route_refresh_req)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The list prototype holds one AllOnRouteReq, from which the reader learns the element
        // type. An absent tag raises no error.
        this.req = (ArrayList) jceInputStream.read((Object) defaultReqs, 0, false);
        this.gpsbkt = (gpsBucket) jceInputStream.read((JceStruct) defaultGpsbkt, 1, false);
        this.route_refresh_req = (RouteRefreshReq) jceInputStream.read((JceStruct) defaultRouteRefreshReq, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is written only when non-null, so a batch with all three null produces no
        // tags at all.
        if (this.req != null) {
            jceOutputStream.write((Collection) this.req, 0);
        }
        if (this.gpsbkt != null) {
            jceOutputStream.write((JceStruct) this.gpsbkt, 1);
        }
        if (this.route_refresh_req != null) {
            jceOutputStream.write((JceStruct) this.route_refresh_req, 2);
        }
    }

    static {
        // Fills the prototypes once at class load. Without this entry the list prototype would
        // carry no element type for tag 0.
        AllOnRouteReq req = new AllOnRouteReq();
        defaultReqs.add(req);
        defaultGpsbkt = new gpsBucket();
    }
}
