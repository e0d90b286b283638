/*
 * Carries one layer of a car route segment, two strings and five ints, across the JCE tagged
 * format. writeTo emits tags 0 to 6 in field order, and readFrom reads the same tags back,
 * treating every one as optional. equals compares all seven fields, and the two display methods
 * print them in the same order, the named form for detail and the simple form as one separated
 * line.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CarSegmentLayer extends JceStruct implements Cloneable {

    public String name = "";
    public String exitName = "";
    public int segmentStart = 0;
    public int segmentEnd = 0;
    public int segmentNum = 0;
    public int roadLength = 0;
    public int grade = 0;

    /**
     * The copy shares its String references with the original; because strings are immutable,
     * changing a field on one object never shows on the other.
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
        _ds.display(this.name, "name");
        _ds.display(this.exitName, "exitName");
        _ds.display(this.segmentStart, "segmentStart");
        _ds.display(this.segmentEnd, "segmentEnd");
        _ds.display(this.segmentNum, "segmentNum");
        _ds.display(this.roadLength, "roadLength");
        _ds.display(this.grade, "grade");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.exitName, true);
        _ds.displaySimple(this.segmentStart, true);
        _ds.displaySimple(this.segmentEnd, true);
        _ds.displaySimple(this.segmentNum, true);
        _ds.displaySimple(this.roadLength, true);
        _ds.displaySimple(this.grade, false);
    }

    /**
     * Two layers are equal only when all seven fields match, checked in tag order with
     * JceUtil.equals; the && chain stops at the first field that differs.
     */
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        CarSegmentLayer _t = (CarSegmentLayer)_o;
        return (
                JceUtil.equals(this.name, _t.name) &&
                JceUtil.equals(this.exitName, _t.exitName) &&
                JceUtil.equals(this.segmentStart, _t.segmentStart) &&
                JceUtil.equals(this.segmentEnd, _t.segmentEnd) &&
                JceUtil.equals(this.segmentNum, _t.segmentNum) &&
                JceUtil.equals(this.roadLength, _t.roadLength) &&
                JceUtil.equals(this.grade, _t.grade)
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
     * name and exitName come from tags 0 and 1. The ints at tags 2 to 6 fall back to their current
     * values when a tag is missing, so segmentStart stays 0 on a fresh instance.
     */
    public final void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.exitName = _is.readString(1, false);
        this.segmentStart = _is.read(this.segmentStart, 2, false);
        this.segmentEnd = _is.read(this.segmentEnd, 3, false);
        this.segmentNum = _is.read(this.segmentNum, 4, false);
        this.roadLength = _is.read(this.roadLength, 5, false);
        this.grade = _is.read(this.grade, 6, false);
    }

    /**
     * Strings are written only when non-null, so a null exitName leaves tag 1 out of the output;
     * the five ints go out unconditionally, zero values included.
     */
    public final void writeTo(JceOutputStream _os) {
        if (null != this.name) {
            _os.write(this.name, 0);
        }
        if (null != this.exitName) {
            _os.write(this.exitName, 1);
        }
        _os.write(this.segmentStart, 2);
        _os.write(this.segmentEnd, 3);
        _os.write(this.segmentNum, 4);
        _os.write(this.roadLength, 5);
        _os.write(this.grade, 6);
    }

}
