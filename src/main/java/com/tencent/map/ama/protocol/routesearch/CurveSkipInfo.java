/*
 * Holds a curve_skip_type value and a start and an end Point, each paired with an int
 * (coor_start_s and coor_start_e), and converts them to and from JCE. The tags alternate between
 * ints and Points: 0 for the type, 1 for start, 2 for coor_start_s, 3 for end and 4 for
 * coor_start_e. Two static Point templates, one per Point field, are shared by every instance and
 * only guide decoding.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class CurveSkipInfo extends JceStruct implements Cloneable {

    /**
     * Separate templates for tags 1 and 3; both are static, so all instances share them.
     */
    static Point cacheStartPoint = new Point();
    static Point cacheEndPoint = new Point();

    public int curve_skip_type = 0;
    public Point start = null;
    public int coor_start_s = 0;
    public Point end = null;
    public int coor_start_e = 0;

    /**
     * Shallow copy: the clone points at the same start and end Point objects as the original.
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
        _ds.display(this.curve_skip_type, "curve_skip_type");
        _ds.display(this.start, "start");
        _ds.display(this.coor_start_s, "coor_start_s");
        _ds.display(this.end, "end");
        _ds.display(this.coor_start_e, "coor_start_e");
    }

    /**
     * Values only, in tag order; coor_start_e, the last, is printed without a trailing separator.
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.curve_skip_type, true);
        _ds.displaySimple(this.start, true);
        _ds.displaySimple(this.coor_start_s, true);
        _ds.displaySimple(this.end, true);
        _ds.displaySimple(this.coor_start_e, false);
    }

    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        CurveSkipInfo _t = (CurveSkipInfo)_o;
        return (
                JceUtil.equals(this.curve_skip_type, _t.curve_skip_type) &&
                JceUtil.equals(this.start, _t.start) &&
                JceUtil.equals(this.coor_start_s, _t.coor_start_s) &&
                JceUtil.equals(this.end, _t.end) &&
                JceUtil.equals(this.coor_start_e, _t.coor_start_e)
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
     * Every tag is optional. The ints default to their current values, so on a fresh object a
     * stream without tags 2 and 4 leaves coor_start_s and coor_start_e at 0.
     */
    public final void readFrom(JceInputStream _is) {
        this.curve_skip_type = _is.read(this.curve_skip_type, 0, false);
        this.start = (Point)_is.read(cacheStartPoint, 1, false);
        this.coor_start_s = _is.read(this.coor_start_s, 2, false);
        this.end = (Point)_is.read(cacheEndPoint, 3, false);
        this.coor_start_e = _is.read(this.coor_start_e, 4, false);
    }

    /**
     * start and end are left out when null, which leaves gaps at tags 1 and 3 in the output; the
     * three ints are always present.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.curve_skip_type, 0);
        if (null != this.start) {
            _os.write(this.start, 1);
        }
        _os.write(this.coor_start_s, 2);
        if (null != this.end) {
            _os.write(this.end, 3);
        }
        _os.write(this.coor_start_e, 4);
    }

}
