/*
 * Holds one route link record and moves it through the JCE tagged binary format. writeTo emits
 * each field under a fixed tag, from dir at 0 to coorStart at 7, and readFrom reads the same tags
 * back in the same order. display and displaySimple render the fields as text, equals compares
 * them one by one, and clone goes through the superclass.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LinkInfo extends JceStruct implements Cloneable {

    public int dir = 0;

    public String kind = "";

    public long link_id = 0;

    public String x = "";

    public String y = "";

    public int lim_speed = 0;

    public int len = 0;

    public int coorStart = 0;

    public LinkInfo() {
    }

    /**
     * The assert in the catch marks that branch as not expected; if it runs with assertions
     * disabled, the method returns null.
     */
    public final Object clone()  {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public final void display(StringBuilder sb, int level) {

        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.display(this.dir, "dir");
        __jd.display(this.kind, "kind");
        __jd.display(this.link_id, "link_id");
        __jd.display(this.x, "x");
        __jd.display(this.y, "y");
        __jd.display(this.lim_speed, "lim_speed");
        __jd.display(this.len, "len");
        __jd.display(this.coorStart, "coorStart");

    }

    /**
     * Prints values only, in field order. Each call passes true except the one for coorStart,
     * which passes false as the last field, so an appended field must take the false and coorStart
     * must switch to true.
     */
    public final void displaySimple(StringBuilder sb, int level) {

        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.dir, true);
        __jd.displaySimple(this.kind, true);
        __jd.displaySimple(this.link_id, true);
        __jd.displaySimple(this.x, true);
        __jd.displaySimple(this.y, true);
        __jd.displaySimple(this.lim_speed, true);
        __jd.displaySimple(this.len, true);
        __jd.displaySimple(this.coorStart, false);

    }

    /**
     * Returns false for null, otherwise casts without a type check, so the argument must be a
     * LinkInfo or null; all eight fields must match through JceUtil.equals.
     */
    public final boolean equals(Object o) {
        if (o == null)
            return false;

        LinkInfo t = (LinkInfo) o;
        return (
           JceUtil.equals(this.dir, t.dir)
        && JceUtil.equals(this.kind, t.kind)
        && JceUtil.equals(this.link_id, t.link_id)
        && JceUtil.equals(this.x, t.x)
        && JceUtil.equals(this.y, t.y)
        && JceUtil.equals(this.lim_speed, t.lim_speed)
        && JceUtil.equals(this.len, t.len)
        && JceUtil.equals(this.coorStart, t.coorStart)
        );
    }

    /**
     * Each call throws and catches an exception only to print its stack trace, then returns 0, so
     * every instance gets the same hash.
     */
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
     * Each numeric read passes the field's current value as the default for its optional tag, so a
     * stream without tag 5 leaves lim_speed as it was before the call.
     */
    public final void readFrom(JceInputStream _is) {
        this.dir = _is.read(this.dir, 0, false);
        this.kind = _is.readString(1, false);
        this.link_id = _is.read(this.link_id, 2, false);
        this.x = _is.readString(3, false);
        this.y = _is.readString(4, false);
        this.lim_speed = _is.read(this.lim_speed, 5, false);
        this.len = _is.read(this.len, 6, false);
        this.coorStart = _is.read(this.coorStart, 7, false);
    }

    /**
     * Numeric fields are always written and strings only when non-null; with kind set to null the
     * output carries tags 0 and 2 to 7 and no tag 1.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.dir, 0);
        if (null != this.kind) {
            _os.write(this.kind, 1);
        }
        _os.write(this.link_id, 2);
        if (null != this.x) {
            _os.write(this.x, 3);
        }
        if (null != this.y) {
            _os.write(this.y, 4);
        }
        _os.write(this.lim_speed, 5);
        _os.write(this.len, 6);
        _os.write(this.coorStart, 7);
    }

}
