/*
 * Defines the response wrapper that pairs a traffic-time result with a dynamic-route result as one
 * JCE struct. Tag 0 carries the traffic-time result and tag 1 carries the route result, and
 * readFrom treats both as required. Static template instances tell the input stream which struct
 * type to decode for each tag.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DynamicRes extends JceStruct implements Cloneable {

    /**
     * Used only as type templates passed to stream.read in readFrom. The static block at the end
     * of the class creates them, and class initialisation finishes before any readFrom call can
     * run.
     */
    static TrafficTimeRes defaultTraffictimeRes;
    static DynamicRouteRes defaultRouteRes;
    public TrafficTimeRes traffictimeRes;
    public DynamicRouteRes routeRes;

    /**
     * Both parts start as null and are filled either by the caller or by readFrom.
     */
    public DynamicRes() {
        this.traffictimeRes = null;
        this.routeRes = null;
    }

    @Override
    public final Object clone() {
        Object result = null;
        try {
            DynamicRes copy = (DynamicRes) super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            assert (false);
            return result;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.traffictimeRes, "traffictimeRes");
        displayer.display(this.routeRes, "routeRes");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.traffictimeRes, true);
        displayer.displaySimple(this.routeRes, false);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == null) {
            return false;
        }
        DynamicRes other = (DynamicRes) obj;
        if (JceUtil.equals(this.traffictimeRes, other.traffictimeRes)
                && JceUtil.equals(this.routeRes, other.routeRes)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream stream) {
        // stream.read takes the template to learn the target struct type and returns an Object, so
        // the result is cast back. Both tags are marked required.
        this.traffictimeRes =
            (TrafficTimeRes) stream.read(defaultTraffictimeRes, 0, true);
        this.routeRes =
            (DynamicRouteRes) stream.read(defaultRouteRes, 1, true);
    }

    @Override
    public final void writeTo(JceOutputStream stream) {
        // Writes both nested structs without a null check, at the same tags readFrom expects.
        stream.write(this.traffictimeRes, 0);
        stream.write(this.routeRes, 1);
    }

    static {
        defaultTraffictimeRes = new TrafficTimeRes();
        defaultRouteRes = new DynamicRouteRes();
    }
}
