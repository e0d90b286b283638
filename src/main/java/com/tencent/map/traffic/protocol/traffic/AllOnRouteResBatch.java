/*
 * Groups a list of AllOnRouteRes at tag 0 with a RouteRefreshRes at tag 1, both optional in JCE
 * encoding. readFrom decodes each tag against a shared static prototype. writeTo skips null
 * fields, so a reply can carry either part alone. The display methods print the list before the
 * refresh reply.
 */
package com.tencent.map.traffic.protocol.traffic;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.dynamicroute.AllOnRouteRes;
import com.tencent.map.traffic.protocol.routesearch.RouteRefreshRes;

import java.util.ArrayList;
import java.util.Collection;

public final class AllOnRouteResBatch extends JceStruct implements Cloneable {
    static RouteRefreshRes defaultRouteRefreshRes = new RouteRefreshRes();
    /**
     * Prototype list; the static block adds one AllOnRouteRes so the reader knows which element
     * type to build.
     */
    static ArrayList<AllOnRouteRes> defaultRsps = new ArrayList<>();
    public RouteRefreshRes route_refresh_res = null;
    public ArrayList<AllOnRouteRes> rsp = null;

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
        jd.display((Collection) this.rsp, "rsp");
        jd.display((JceStruct) this.route_refresh_res, "route_refresh_res");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple((Collection) this.rsp, true);
        jd.displaySimple((JceStruct) this.route_refresh_res, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AllOnRouteResBatch t = (AllOnRouteResBatch) o;
        if (JceUtil.equals((Object) this.rsp, (Object) t.rsp) && JceUtil.equals((Object) this.route_refresh_res, (Object) t.route_refresh_res)) {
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
        // Required is false for both tags, so a stream missing either one decodes without error.
        this.rsp = (ArrayList) jceInputStream.read((Object) defaultRsps, 0, false);
        this.route_refresh_res = (RouteRefreshRes) jceInputStream.read((JceStruct) defaultRouteRefreshRes, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped, mirroring the optional reads in readFrom.
        if (this.rsp != null) {
            jceOutputStream.write((Collection) this.rsp, 0);
        }
        if (this.route_refresh_res != null) {
            jceOutputStream.write((JceStruct) this.route_refresh_res, 1);
        }
    }

    static {
        // Runs at class load after defaultRsps is created, so the prototype holds its element
        // before any decode.
        AllOnRouteRes res = new AllOnRouteRes();
        defaultRsps.add(res);
    }
}
