/*
 * Holds an adcode, province and city names, a coor_start value, a Point and a second copy of a
 * position as the pointx and pointy strings, and converts them to and from JCE. writeTo and
 * readFrom share tags 0 to 6 in declaration order, and every field is optional on read. cachePoint
 * is a static template, shared by all instances, that only guides decoding of the Point at tag 4.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class CityBorder extends JceStruct implements Cloneable {

    /**
     * Type template for tag 4; being static, the same object is used by every CityBorder read.
     */
    static Point cachePoint = new Point();

    public int adcode = 0;
    public String province_name = "";
    public String city_name = "";
    public int coor_start = 0;
    public Point point = null;
    public String pointx = "";
    public String pointy = "";

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return null;
    }

    /**
     * Labels each value with its field name, in the same order as the tags.
     */
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.adcode, "adcode");
        _ds.display(this.province_name, "province_name");
        _ds.display(this.city_name, "city_name");
        _ds.display(this.coor_start, "coor_start");
        _ds.display(this.point, "point");
        _ds.display(this.pointx, "pointx");
        _ds.display(this.pointy, "pointy");
    }

    /**
     * One-line form; the false on pointy suppresses the separator after the last value.
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.adcode, true);
        _ds.displaySimple(this.province_name, true);
        _ds.displaySimple(this.city_name, true);
        _ds.displaySimple(this.coor_start, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.pointx, true);
        _ds.displaySimple(this.pointy, false);
    }

    /**
     * point is compared through JceUtil.equals, so the result also depends on Point's own
     * equality, alongside the six plain fields.
     */
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        CityBorder _t = (CityBorder)_o;
        return (
                JceUtil.equals(this.adcode, _t.adcode) &&
                JceUtil.equals(this.province_name, _t.province_name) &&
                JceUtil.equals(this.city_name, _t.city_name) &&
                JceUtil.equals(this.coor_start, _t.coor_start) &&
                JceUtil.equals(this.point, _t.point) &&
                JceUtil.equals(this.pointx, _t.pointx) &&
                JceUtil.equals(this.pointy, _t.pointy)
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
     * Reads go in ascending tag order, the same order writeTo emits them; the Point sits at tag 4
     * between coor_start and the coordinate strings.
     */
    public final void readFrom(JceInputStream _is) {
        this.adcode = _is.read(this.adcode, 0, false);
        this.province_name = _is.readString(1, false);
        this.city_name = _is.readString(2, false);
        this.coor_start = _is.read(this.coor_start, 3, false);
        this.point = (Point)_is.read(cachePoint, 4, false);
        this.pointx = _is.readString(5, false);
        this.pointy = _is.readString(6, false);
    }

    /**
     * adcode and coor_start are always written. The four object fields, point included, are each
     * written only when non-null, so an instance whose point is still null serializes without tag
     * 4.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.adcode, 0);
        if (null != this.province_name) {
            _os.write(this.province_name, 1);
        }
        if (null != this.city_name) {
            _os.write(this.city_name, 2);
        }
        _os.write(this.coor_start, 3);
        if (null != this.point) {
            _os.write(this.point, 4);
        }
        if (null != this.pointx) {
            _os.write(this.pointx, 5);
        }
        if (null != this.pointy) {
            _os.write(this.pointy, 6);
        }
    }

}
