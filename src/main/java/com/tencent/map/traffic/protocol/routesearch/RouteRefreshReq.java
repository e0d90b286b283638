/*
 * Wraps one CarRouteReq as an optional JCE struct at tag 0, and readFrom and writeTo agree on that
 * tag. AllOnRouteReqBatch sends this struct at its tag 2.
 */
package com.tencent.map.traffic.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.routesearch.CarRouteReq;

public final class RouteRefreshReq extends JceStruct implements Cloneable {
    /**
     * Template that tells the reader which struct type to build for tag 0. It is shared by all
     * instances.
     */
    static CarRouteReq defaultCarRouteReq = new CarRouteReq();
    public CarRouteReq carRouteReq = null;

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
        new JceDisplayer(sb, level).display(this.carRouteReq, "carRouteReq");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.carRouteReq, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (JceUtil.equals((Object) this.carRouteReq, (Object) ((RouteRefreshReq) o).carRouteReq)) {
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
        // Required is false, so a stream without tag 0 raises no error.
        this.carRouteReq = (CarRouteReq) jceInputStream.read((JceStruct) defaultCarRouteReq, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null request writes nothing, which matches the optional read at tag 0.
        if (this.carRouteReq != null) {
            jceOutputStream.write((JceStruct) this.carRouteReq, 0);
        }
    }
}
