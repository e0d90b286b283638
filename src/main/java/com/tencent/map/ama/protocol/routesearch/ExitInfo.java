/*
 * Holds a feat_id, a position given as the pointx and pointy strings, a coor_start int and a
 * name_info string, and round-trips them through JCE tags 0 to 4. It keeps its coordinates as
 * text, so unlike the structs that carry a Point it needs no decode template. All fields are
 * optional on read, and writeTo drops null strings.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ExitInfo extends JceStruct implements Cloneable {

    public int feat_id = 0;
    public String pointx = "";
    public String pointy = "";
    public int coor_start = 0;
    public String name_info = "";

    /**
     * Shallow copy; only immutable strings and ints are shared, so the two objects stay
     * independent.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return null;
    }

    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.feat_id, "feat_id");
        _ds.display(this.pointx, "pointx");
        _ds.display(this.pointy, "pointy");
        _ds.display(this.coor_start, "coor_start");
        _ds.display(this.name_info, "name_info");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.feat_id, true);
        _ds.displaySimple(this.pointx, true);
        _ds.displaySimple(this.pointy, true);
        _ds.displaySimple(this.coor_start, true);
        _ds.displaySimple(this.name_info, false);
    }

    /**
     * All five fields must match; the coordinates are compared as strings, not as numbers.
     */
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ExitInfo _t = (ExitInfo)_o;
        return (
                JceUtil.equals(this.feat_id, _t.feat_id) &&
                JceUtil.equals(this.pointx, _t.pointx) &&
                JceUtil.equals(this.pointy, _t.pointy) &&
                JceUtil.equals(this.coor_start, _t.coor_start) &&
                JceUtil.equals(this.name_info, _t.name_info)
        );
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Tags 0 and 3 are ints, while 1, 2 and 4 are strings; reading follows ascending tag order, as
     * writeTo does.
     */
    public final void readFrom(JceInputStream _is) {
        this.feat_id = _is.read(this.feat_id, 0, false);
        this.pointx = _is.readString(1, false);
        this.pointy = _is.readString(2, false);
        this.coor_start = _is.read(this.coor_start, 3, false);
        this.name_info = _is.readString(4, false);
    }

    /**
     * feat_id and coor_start always go out; if pointx is null, for example, the output holds only
     * tags 0, 2, 3 and 4.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.feat_id, 0);
        if (null != this.pointx) {
            _os.write(this.pointx, 1);
        }
        if (null != this.pointy) {
            _os.write(this.pointy, 2);
        }
        _os.write(this.coor_start, 3);
        if (null != this.name_info) {
            _os.write(this.name_info, 4);
        }
    }

}
