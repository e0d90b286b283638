/*
 * Holds two lists for the JCE stream: route ids as strings under tag 0 and routes as raw byte
 * arrays under tag 1. Both start null, and writeTo skips a list that is null. readFrom passes the
 * static default lists to the stream so that it knows the element type of each list.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class NavGuideRsp extends JceStruct implements Cloneable {

    public NavGuideRsp() {
    }

    public ArrayList<String> route_ids = null;
    
    public ArrayList<byte[]> routes = null;

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    public final void display(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.display(this.route_ids, "route_ids");
        __jd.display(this.routes, "routes");
    }
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.route_ids, true);
        __jd.displaySimple(this.routes, false);
    }
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        NavGuideRsp t = (NavGuideRsp) o;
        return (JceUtil.equals(this.route_ids, t.route_ids)
                && JceUtil.equals(this.routes, t.routes));
    }
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Contains a single empty string only so that the list read at tag 0 is known to hold strings.
     */
    static ArrayList<String> route_idsDefault;
    static {
        route_idsDefault = new ArrayList<String>();
        route_idsDefault.add("");
    }
    /**
     * One-element list whose lone byte[] of length 1 marks tag 1 as a list of byte arrays for the
     * reader.
     */
    static ArrayList<byte[]> routesDefault;
    static {
        routesDefault = new ArrayList<byte[]>();
        byte[] byteArr = new byte[1];
        byteArr[0] = 0;
        routesDefault.add(byteArr);
    }

    /**
     * The casts are unchecked and the element types come from the default lists, so changing a
     * field's element type means changing its default list as well.
     */
    public final void readFrom(JceInputStream _is) {
        this.route_ids = (ArrayList<String>) _is.read(
                route_idsDefault, 0, false);
        this.routes = (ArrayList<byte[]>) _is.read(
                routesDefault, 1, false);
    }
    public final void writeTo(JceOutputStream _os) {
        if (null != this.route_ids) {
            _os.write(this.route_ids, 0);
        }
        if (null != this.routes) {
            _os.write(this.routes, 1);
        }
    }
}
