/*
 * Describes a place by name, Point, address and uid, and moves it over the JCE stream with tags 0
 * to 3 in that field order. readFrom and writeTo must keep the same tags, and display,
 * displaySimple and equals follow the same four fields.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class Park extends JceStruct implements Cloneable {
    /**
     * Static Point, shared by all Park instances, passed to the stream as the type template when
     * readFrom decodes tag 1.
     */
    static Point pointTemplate;
    static {
        pointTemplate = new Point();
    }
    public Park() {
    }

    public String name = "";

    /**
     * Null until read or set; while null, writeTo leaves out tag 1.
     */
    public Point point = null;

    public String addr = "";

    public String uid = "";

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
        __jd.display(this.name, "name");
        __jd.display(this.point, "point");
        __jd.display(this.addr, "addr");
        __jd.display(this.uid, "uid");
    }
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.name, true);
        __jd.displaySimple(this.point, true);
        __jd.displaySimple(this.addr, true);
        __jd.displaySimple(this.uid, false);
    }
    /**
     * Returns false for null; any other argument must be a Park to pass the cast, and then all
     * four fields must match.
     */
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        Park t = (Park) o;
        return (JceUtil.equals(this.name, t.name)
                && JceUtil.equals(this.point, t.point)
                && JceUtil.equals(this.addr, t.addr)
                && JceUtil.equals(this.uid, t.uid));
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

    public final void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.point = (Point) _is
                .read(pointTemplate, 1, false);
        this.addr = _is.readString(2, false);
        this.uid = _is.readString(3, false);
    }
    /**
     * Every field is a reference and each is written only when non-null, so a Park whose four
     * fields are all null writes nothing to the stream.
     */
    public final void writeTo(JceOutputStream _os) {
        if (null != this.name) {
            _os.write(this.name, 0);
        }
        if (null != this.point) {
            _os.write(this.point, 1);
        }
        if (null != this.addr) {
            _os.write(this.addr, 2);
        }
        if (null != this.uid) {
            _os.write(this.uid, 3);
        }
    }
}
