/*
 * Holds a small nested record of an int src, a string svid and a point, and converts it to and
 * from the JCE tagged binary format with src at tag 0, svid at 1 and point at 2. It is carried as
 * the xpinfo field at tag 5 of SimplePOIResultInfo.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class SimpleXPInfo extends JceStruct implements Cloneable {
    /**
     * Prototype telling the decoder to build a Point for tag 2; it is shared across instances.
     */
    static Point pointTemplate = new Point();
    public Point point = null;
    public int src = 0;
    public String svid = "";

    /**
     * Makes a shallow copy, so the clone and the original share the same Point.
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
        jceDisplayer.display(this.src, "src");
        jceDisplayer.display(this.svid, "svid");
        jceDisplayer.display(this.point, "point");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.src, true);
        jceDisplayer.displaySimple(this.svid, true);
        jceDisplayer.displaySimple(this.point, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        SimpleXPInfo simpleXPInfo = (SimpleXPInfo) obj;
        return JceUtil.equals(this.src, simpleXPInfo.src) && JceUtil.equals((Object) this.svid, (Object) simpleXPInfo.svid) && JceUtil.equals((Object) this.point, (Object) simpleXPInfo.point);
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
     * Reads all three tags as optional. src keeps its current value when tag 0 is absent, while
     * svid and point become null when their tags are missing.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.src = jceInputStream.read(this.src, 0, false);
        this.svid = jceInputStream.readString(1, false);
        this.point = (Point) jceInputStream.read(pointTemplate, 2, false);
    }

    /**
     * src is always written. svid and point are written only when non-null, so a null field drops
     * its tag from the output.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.src, 0);
        if (this.svid != null) {
            jceOutputStream.write(this.svid, 1);
        }
        if (this.point != null) {
            jceOutputStream.write(this.point, 2);
        }
    }
}
