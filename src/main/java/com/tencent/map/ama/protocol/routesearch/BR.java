/*
 * Holds one record of four strings, two Points each paired with a coordinate start index, an angle
 * and a type. It converts the record to and from the JCE tagged binary form under tags 0 to 9.
 * readFrom and writeTo must keep the same tag for each field, or data written by one side is read
 * into the wrong field. display, displaySimple and equals walk the fields in the same tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class BR extends JceStruct implements Cloneable {
    /**
     * One static template per Point field, shared by every BR. Each is passed to the stream's read
     * only to give the expected type, so neither may be changed.
     */
    static Point pointTemplate = new Point();
    static Point pointBTemplate = new Point();
    public String arrow;
    public String arrow_coors;
    public int coor_start;
    public int coor_start_b;
    public String pattern;
    public Point point;
    public Point point_b;
    public String bound_coors;
    public int angle;
    public int type;

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * Strings start empty and both Points null. Writing a fresh BR therefore emits tags 0, 1, 8
     * and 9 as empty strings and tags 3, 4, 6 and 7 as zeros, and leaves out tags 2 and 5.
     */
    public BR() {
        this.arrow = "";
        this.pattern = "";
        this.point = null;
        this.coor_start = 0;
        this.type = 0;
        this.point_b = null;
        this.coor_start_b = 0;
        this.angle = 0;
        this.arrow_coors = "";
        this.bound_coors = "";
    }

    /**
     * Fields appear in tag order from arrow (tag 0) to bound_coors (tag 9), each labelled with its
     * own field name.
     */
    public void display(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.display(this.arrow, "arrow");
        _ds.display(this.pattern, "pattern");
        _ds.display(this.point, "point");
        _ds.display(this.coor_start, "coor_start");
        _ds.display(this.type, "type");
        _ds.display(this.point_b, "point_b");
        _ds.display(this.coor_start_b, "coor_start_b");
        _ds.display(this.angle, "angle");
        _ds.display(this.arrow_coors, "arrow_coors");
        _ds.display(this.bound_coors, "bound_coors");
    }

    public void displaySimple(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.displaySimple(this.arrow, true);
        _ds.displaySimple(this.pattern, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.coor_start, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.point_b, true);
        _ds.displaySimple(this.coor_start_b, true);
        _ds.displaySimple(this.angle, true);
        _ds.displaySimple(this.arrow_coors, true);
        // The flag is true for every field except this last one, so no separator follows
        // bound_coors.
        _ds.displaySimple(this.bound_coors, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // The cast is unchecked: o must be null or a BR, or a ClassCastException is thrown. All
        // ten fields must match for equality, with the Points compared through JceUtil.equals.
        BR t = (BR) o;
        if (JceUtil.equals(this.arrow, t.arrow) && JceUtil.equals(this.pattern, t.pattern) && JceUtil.equals((Object) this.point, (Object) t.point) && JceUtil.equals(this.coor_start, t.coor_start) && JceUtil.equals(this.type, t.type) && JceUtil.equals((Object) this.point_b, (Object) t.point_b) && JceUtil.equals(this.coor_start_b, t.coor_start_b) && JceUtil.equals(this.angle, t.angle) && JceUtil.equals(this.arrow_coors, t.arrow_coors) && JceUtil.equals(this.bound_coors, t.bound_coors)) {
            return true;
        }
        return false;
    }

    /**
     * Every BR hashes to 0 after a stack trace is printed, which still agrees with equals but puts
     * all records in one bucket.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * All ten tags are optional. The ints pass their current value as the value to use when a tag
     * is missing, and point and point_b are decoded through their own templates.
     */
    public void readFrom(JceInputStream _is) {
        this.arrow = _is.readString(0, false);
        this.pattern = _is.readString(1, false);
        this.point = (Point) _is.read(pointTemplate, 2, false);
        this.coor_start = _is.read(this.coor_start, 3, false);
        this.type = _is.read(this.type, 4, false);
        this.point_b = (Point) _is.read(pointBTemplate, 5, false);
        this.coor_start_b = _is.read(this.coor_start_b, 6, false);
        this.angle = _is.read(this.angle, 7, false);
        this.arrow_coors = _is.readString(8, false);
        this.bound_coors = _is.readString(9, false);
    }

    /**
     * Only the null strings and Points are skipped. The four ints at tags 3, 4, 6 and 7 are always
     * written, even when they are zero.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.arrow != null) {
            _os.write(this.arrow, 0);
        }
        if (this.pattern != null) {
            _os.write(this.pattern, 1);
        }
        if (this.point != null) {
            _os.write(this.point, 2);
        }
        _os.write(this.coor_start, 3);
        _os.write(this.type, 4);
        if (this.point_b != null) {
            _os.write(this.point_b, 5);
        }
        _os.write(this.coor_start_b, 6);
        _os.write(this.angle, 7);
        if (this.arrow_coors != null) {
            _os.write(this.arrow_coors, 8);
        }
        if (this.bound_coors != null) {
            _os.write(this.bound_coors, 9);
        }
    }
}
