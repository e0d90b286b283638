/*
 * Holds one named road entry of a car route segment and moves it over the JCE tagged wire format.
 * readFrom and writeTo use the same tag numbers, from 0 for point to 6 for form, so a struct
 * written by one side can be rebuilt by the other. display and displaySimple print the same seven
 * fields in that tag order for logging. The static cachePoint is shared by every instance and only
 * serves as the type template when the Point at tag 0 is decoded.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class CarRouteSegmentRoadNames extends JceStruct implements Cloneable {

    /**
     * Shared template handed to the stream on each read of tag 0; it tells the decoder which
     * struct type to build and belongs to no single instance.
     */
    static Point cachePoint = new Point();

    public Point point = null;
    public String name = "";
    public int coorStart = 0;
    public int start_distance = 0;
    public int grade = 0;
    public int funcclass = 0;
    public int form = 0;

    /**
     * Object.clone makes a shallow copy, so the copy and the original share the same Point object
     * and the same name string.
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
        _ds.display(this.point, "point");
        _ds.display(this.name, "name");
        _ds.display(this.coorStart, "coorStart");
        _ds.display(this.start_distance, "start_distance");
        _ds.display(this.grade, "grade");
        _ds.display(this.funcclass, "funcclass");
        _ds.display(this.form, "form");
    }

    /**
     * Writes only the values, on one line; the false passed with form leaves no separator after
     * the last field.
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.coorStart, true);
        _ds.displaySimple(this.start_distance, true);
        _ds.displaySimple(this.grade, true);
        _ds.displaySimple(this.funcclass, true);
        _ds.displaySimple(this.form, false);
    }

    /**
     * Equality needs all seven fields to match, point included, which brings in Point's own
     * equality; the && chain stops at the first mismatch.
     */
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        CarRouteSegmentRoadNames _t = (CarRouteSegmentRoadNames)_o;
        return (
                JceUtil.equals(this.point, _t.point) &&
                JceUtil.equals(this.name, _t.name) &&
                JceUtil.equals(this.coorStart, _t.coorStart) &&
                JceUtil.equals(this.start_distance, _t.start_distance) &&
                JceUtil.equals(this.grade, _t.grade) &&
                JceUtil.equals(this.funcclass, _t.funcclass) &&
                JceUtil.equals(this.form, _t.form)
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
     * Every tag is optional here, so a stream that lacks some tags still decodes. Each int field
     * passes its current value as the default, so on a fresh object a missing tag 4 leaves grade
     * at 0.
     */
    public final void readFrom(JceInputStream _is) {
        this.point = (Point)_is.read(cachePoint, 0, false);
        this.name = _is.readString(1, false);
        this.coorStart = _is.read(this.coorStart, 2, false);
        this.start_distance = _is.read(this.start_distance, 3, false);
        this.grade = _is.read(this.grade, 4, false);
        this.funcclass = _is.read(this.funcclass, 5, false);
        this.form = _is.read(this.form, 6, false);
    }

    /**
     * point and name are skipped when null, while the five ints are always written; a tag
     * renumbered here must be renumbered in readFrom too.
     */
    public final void writeTo(JceOutputStream _os) {
        if (null != this.point) {
            _os.write(this.point, 0);
        }
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        _os.write(this.coorStart, 2);
        _os.write(this.start_distance, 3);
        _os.write(this.grade, 4);
        _os.write(this.funcclass, 5);
        _os.write(this.form, 6);
    }

}
