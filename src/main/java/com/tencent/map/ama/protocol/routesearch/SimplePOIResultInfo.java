/*
 * Carries one place in a result (uid, point, query text, isxp and ccode integers, a nested
 * SimpleXPInfo, name, address and poiType) and converts it to and from the JCE tagged binary
 * format. The tag numbers run from uid at 0 to poiType at 8 and are the same in readFrom and
 * writeTo. display and displaySimple follow that same order. The nested SimpleXPInfo at tag 5 is
 * encoded and decoded through its own readFrom and writeTo.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class SimplePOIResultInfo extends JceStruct implements Cloneable {
    static Point pointTemplate = new Point();
    /**
     * Prototypes that tell the decoder to build a Point for tag 1 and a SimpleXPInfo for tag 5.
     * They are shared by all instances and never hold decoded data.
     */
    static SimpleXPInfo xpInfoTemplate = new SimpleXPInfo();
    public String addr = "";
    public int ccode = 0;
    public int isxp = 0;
    public String name = "";
    public Point point = null;
    public int poiType = 0;
    public String query = "";
    public String uid = "";
    /**
     * Null until assigned, so tag 5 is absent from writeTo output by default.
     */
    public SimpleXPInfo xpinfo = null;

    /**
     * Makes a shallow copy: the clone shares the original's Point and SimpleXPInfo objects.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.uid, "uid");
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.query, "query");
        jceDisplayer.display(this.isxp, "isxp");
        jceDisplayer.display(this.ccode, "ccode");
        jceDisplayer.display(this.xpinfo, "xpinfo");
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.addr, "addr");
        jceDisplayer.display(this.poiType, "poiType");
    }

    /**
     * Prints the fields in tag order without labels. Only the last entry, poiType, passes false,
     * so no separator trails the output.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.uid, true);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.query, true);
        jceDisplayer.displaySimple(this.isxp, true);
        jceDisplayer.displaySimple(this.ccode, true);
        jceDisplayer.displaySimple(this.xpinfo, true);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.addr, true);
        jceDisplayer.displaySimple(this.poiType, false);
    }

    /**
     * Compares all nine fields in tag order with JceUtil.equals; the nested xpinfo is compared
     * through its own equals. A null argument gives false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SimplePOIResultInfo simplePOIResultInfo = (SimplePOIResultInfo) obj;
        return JceUtil.equals((Object) this.uid, (Object) simplePOIResultInfo.uid) && JceUtil.equals((Object) this.point, (Object) simplePOIResultInfo.point) && JceUtil.equals((Object) this.query, (Object) simplePOIResultInfo.query) && JceUtil.equals(this.isxp, simplePOIResultInfo.isxp) && JceUtil.equals(this.ccode, simplePOIResultInfo.ccode) && JceUtil.equals((Object) this.xpinfo, (Object) simplePOIResultInfo.xpinfo) && JceUtil.equals((Object) this.name, (Object) simplePOIResultInfo.name) && JceUtil.equals((Object) this.addr, (Object) simplePOIResultInfo.addr) && JceUtil.equals(this.poiType, simplePOIResultInfo.poiType);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads every tag as optional. The int fields keep their current values when their tag is
     * absent, while the strings and structs become null. For example, input holding only tags 0
     * and 6 sets uid and name, leaves isxp, ccode and poiType unchanged, and sets point, query,
     * xpinfo and addr to null.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.uid = jceInputStream.readString(0, false);
        this.point = (Point) jceInputStream.read(pointTemplate, 1, false);
        this.query = jceInputStream.readString(2, false);
        this.isxp = jceInputStream.read(this.isxp, 3, false);
        this.ccode = jceInputStream.read(this.ccode, 4, false);
        this.xpinfo = (SimpleXPInfo) jceInputStream.read(xpInfoTemplate, 5, false);
        this.name = jceInputStream.readString(6, false);
        this.addr = jceInputStream.readString(7, false);
        this.poiType = jceInputStream.read(this.poiType, 8, false);
    }

    /**
     * Writes in tag order, skipping any null object field. isxp, ccode and poiType are always
     * written.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.uid != null) {
            jceOutputStream.write(this.uid, 0);
        }
        if (this.point != null) {
            jceOutputStream.write(this.point, 1);
        }
        if (this.query != null) {
            jceOutputStream.write(this.query, 2);
        }
        jceOutputStream.write(this.isxp, 3);
        jceOutputStream.write(this.ccode, 4);
        if (this.xpinfo != null) {
            jceOutputStream.write(this.xpinfo, 5);
        }
        if (this.name != null) {
            jceOutputStream.write(this.name, 6);
        }
        if (this.addr != null) {
            jceOutputStream.write(this.addr, 7);
        }
        jceOutputStream.write(this.poiType, 8);
    }
}
