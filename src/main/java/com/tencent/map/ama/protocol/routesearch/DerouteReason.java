/*
 * Carries a Point, a reason string and five numeric values (weight, the double avg_weight, len,
 * start_link and end_link) over JCE. Unlike most structs here, it makes tags 0 and 1 mandatory:
 * readFrom requires point and reason, and writeTo emits them with no null check. Tags 2 to 6 stay
 * optional on read, defaulting to the values already held. The static cachePoint is the shared
 * template for decoding tag 0.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class DerouteReason extends JceStruct implements Cloneable {

    /**
     * Type template for the required Point at tag 0, shared by every instance.
     */
    static Point cachePoint = new Point();

    public Point point = null;
    public String reason = "";
    public int weight = 0;
    public double avg_weight = 0;
    public int len = 0;
    public int start_link = 0;
    public int end_link = 0;

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return null;
    }

    /**
     * Prints all seven fields with labels, avg_weight as a double.
     */
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.point, "point");
        _ds.display(this.reason, "reason");
        _ds.display(this.weight, "weight");
        _ds.display(this.avg_weight, "avg_weight");
        _ds.display(this.len, "len");
        _ds.display(this.start_link, "start_link");
        _ds.display(this.end_link, "end_link");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.reason, true);
        _ds.displaySimple(this.weight, true);
        _ds.displaySimple(this.avg_weight, true);
        _ds.displaySimple(this.len, true);
        _ds.displaySimple(this.start_link, true);
        _ds.displaySimple(this.end_link, false);
    }

    /**
     * avg_weight is compared as a double through JceUtil.equals; the other six fields must match
     * as well.
     */
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        DerouteReason _t = (DerouteReason)_o;
        return (
                JceUtil.equals(this.point, _t.point) &&
                JceUtil.equals(this.reason, _t.reason) &&
                JceUtil.equals(this.weight, _t.weight) &&
                JceUtil.equals(this.avg_weight, _t.avg_weight) &&
                JceUtil.equals(this.len, _t.len) &&
                JceUtil.equals(this.start_link, _t.start_link) &&
                JceUtil.equals(this.end_link, _t.end_link)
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

    public final void readFrom(JceInputStream _is) {
        // With the third argument true, the stream treats a missing tag 0 or 1 as an error rather
        // than keeping a default.
        this.point = (Point)_is.read(cachePoint, 0, true);
        this.reason = _is.readString(1, true);
        // From here on the reads are optional, so, for example, an absent tag 3 keeps avg_weight
        // at 0.0 on a fresh object.
        this.weight = _is.read(this.weight, 2, false);
        this.avg_weight = _is.read(this.avg_weight, 3, false);
        this.len = _is.read(this.len, 4, false);
        this.start_link = _is.read(this.start_link, 5, false);
        this.end_link = _is.read(this.end_link, 6, false);
    }

    /**
     * point and reason are written unconditionally, so both must be set before this call; point
     * starts out null, so a newly built instance needs a Point assigned first.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.point, 0);
        _os.write(this.reason, 1);
        _os.write(this.weight, 2);
        _os.write(this.avg_weight, 3);
        _os.write(this.len, 4);
        _os.write(this.start_link, 5);
        _os.write(this.end_link, 6);
    }

}
