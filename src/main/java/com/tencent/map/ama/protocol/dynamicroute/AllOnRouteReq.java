/*
 * Bundles up to four optional sub-requests into one JCE struct: on-route traffic, time-sliced
 * traffic, road dynamic info and GPS samples. Callers fill the public fields directly or through
 * the two setters. writeTo then emits each non-null part under its own tag, 0 to 3. readFrom reads
 * the same tags back, all as optional.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.ugcUnit.gpsBucket;

public final class AllOnRouteReq extends JceStruct implements Cloneable {
    /**
     * Shared template instances handed to JceInputStream.read in readFrom, so it knows which
     * struct type each tag holds; every readFrom call passes the same four objects.
     */
    static OnRouteReq onRouteReqDefault = new OnRouteReq();
    static TrafficTimeReq timeReqDefault = new TrafficTimeReq();
    static DynamicReq dynReqDefault = new DynamicReq();
    static gpsBucket gpsbktDefault = new gpsBucket();
    /**
     * 路况请求上载结构
     */
    public OnRouteReq on_route_req = null;
    /**
     * 分时路况
     */
    public TrafficTimeReq time_req = null;
    /**
     * 道路动态信息
     */
    public DynamicReq dyn_req = null;
    /**
     * GPS采样数据
     */
    public gpsBucket gpsbkt = null;

    public void setOnRouteReq(OnRouteReq on_route_req) {
        this.on_route_req = on_route_req;
    }

    public Object clone() {
        // The copy comes from super.clone(); if cloning is refused, the catch asserts when
        // assertions are enabled and null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public void display(StringBuilder sb, int level) {
        // Writes each part with its name for debug output, in tag order.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.on_route_req, "on_route_req");
        _ds.display(this.time_req, "time_req");
        _ds.display(this.dyn_req, "dyn_req");
        _ds.display(this.gpsbkt, "gpsbkt");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        // The boolean asks for a separator after the value, so only the last part passes false.
        _ds.displaySimple(this.on_route_req, true);
        _ds.displaySimple(this.time_req, true);
        _ds.displaySimple(this.dyn_req, true);
        _ds.displaySimple(this.gpsbkt, false);
    }

    public boolean equals(Object o) {
        if (o == null)
            return false;
        AllOnRouteReq t = (AllOnRouteReq) o;
        return (JceUtil.equals(this.on_route_req, t.on_route_req)
                && JceUtil.equals(this.time_req, t.time_req) && JceUtil.equals(this.dyn_req,
                t.dyn_req) && JceUtil.equals(this.gpsbkt, t.gpsbkt));
    }

    public int hashCode() {
        int result = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void readFrom(JceInputStream _is) {
        // The false flag makes each tag optional, so a stream written with some parts null still
        // decodes instead of failing.
        this.on_route_req = (OnRouteReq) _is.read(onRouteReqDefault, 0, false);
        this.time_req = (TrafficTimeReq) _is.read(timeReqDefault, 1, false);
        this.dyn_req = (DynamicReq) _is.read(dynReqDefault, 2, false);
        this.gpsbkt = (gpsBucket) _is.read(gpsbktDefault, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Null parts are left out of the stream rather than written empty. The tag numbers here
        // must stay in step with readFrom and with the peer's layout, or parts land in the wrong
        // fields.
        if (null != this.on_route_req) {
            _os.write(this.on_route_req, 0);
        }
        if (null != this.time_req) {
            _os.write(this.time_req, 1);
        }
        if (null != this.dyn_req) {
            _os.write(this.dyn_req, 2);
        }
        if (null != this.gpsbkt) {
            _os.write(this.gpsbkt, 3);
        }
    }

    public void setTimeReq(TrafficTimeReq time_req) {
        this.time_req = time_req;
    }
}
