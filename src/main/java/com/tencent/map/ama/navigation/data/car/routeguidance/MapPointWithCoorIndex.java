/*
 * Pairs an int coor (tag 0) with a RouteGuidanceMapPoint (tag 1) as a JCE struct. writeTo always
 * writes coor and writes the point only when it is set. readFrom reads both tags back as optional,
 * using the shared cache_point as the template for the nested point, and equals requires both
 * fields to match.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MapPointWithCoorIndex extends JceStruct implements Cloneable {
    /**
     * Static template shared by all instances, handed to the reader so tag 1 is decoded as a
     * RouteGuidanceMapPoint.
     */
    static RouteGuidanceMapPoint cache_point = new RouteGuidanceMapPoint();
    public int coor = 0;
    public RouteGuidanceMapPoint point = null;

    public MapPointWithCoorIndex() {
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Gives 0 for every instance and prints a stack trace each time.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        MapPointWithCoorIndex mapPointWithCoorIndex = (MapPointWithCoorIndex) obj;
        // Both coor and point must match; the direct cast means obj must be this class.
        return JceUtil.equals(this.coor, mapPointWithCoorIndex.coor) && JceUtil.equals(this.point, mapPointWithCoorIndex.point);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.coor, 0);
        // point is optional: when it is null, tag 1 is skipped while tag 0 is still written.
        if (this.point != null) {
            jceOutputStream.write(this.point, 1);
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.coor, "coor");
        jceDisplayer.display(this.point, "point");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // true requests a separator after coor; the final field passes false.
        jceDisplayer.displaySimple(this.coor, true);
        jceDisplayer.displaySimple(this.point, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.coor = jceInputStream.read(this.coor, 0, false);
        this.point = (RouteGuidanceMapPoint) jceInputStream.read(cache_point, 1, false);
    }
}
