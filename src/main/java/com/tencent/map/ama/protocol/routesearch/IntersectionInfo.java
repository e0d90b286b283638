/*
 * Holds one wire record made of three point groups, a, b and c, and moves it to and from the Jce
 * tagged binary format. Each group is a pair of coordinate strings plus an int offset, and a
 * bound_coors string sits between groups b and c. readFrom and writeTo use the same tags, 1
 * through 10 (not 0 through 9), in the same order, so a written record reads back field for field.
 * display and displaySimple print the fields in that order, and equals compares every field.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IntersectionInfo extends JceStruct implements Cloneable {
    /**
     * Each string field starts as an empty string rather than null, so a fresh instance writes all
     * ten tags; writeTo omits a string tag only once that field has been set to null.
     */
    public String pointx_a = "";
    public String pointy_a = "";
    public int coor_start_a = 0;
    public String pointx_b = "";
    public String pointy_b = "";
    public int coor_start_b = 0;
    public String bound_coors = "";
    public String pointx_c = "";
    public String pointy_c = "";
    public int coor_start_c = 0;

    /**
     * Returns a shallow field-by-field copy from Object.clone; the class implements Cloneable, so
     * the catch branch is not expected to run, which is why it only asserts and returns null.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.pointx_a, "pointx_a");
        jceDisplayer.display(this.pointy_a, "pointy_a");
        jceDisplayer.display(this.coor_start_a, "coor_start_a");
        jceDisplayer.display(this.pointx_b, "pointx_b");
        jceDisplayer.display(this.pointy_b, "pointy_b");
        jceDisplayer.display(this.coor_start_b, "coor_start_b");
        jceDisplayer.display(this.bound_coors, "bound_coors");
        jceDisplayer.display(this.pointx_c, "pointx_c");
        jceDisplayer.display(this.pointy_c, "pointy_c");
        jceDisplayer.display(this.coor_start_c, "coor_start_c");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.pointx_a, true);
        jceDisplayer.displaySimple(this.pointy_a, true);
        jceDisplayer.displaySimple(this.coor_start_a, true);
        jceDisplayer.displaySimple(this.pointx_b, true);
        jceDisplayer.displaySimple(this.pointy_b, true);
        jceDisplayer.displaySimple(this.coor_start_b, true);
        jceDisplayer.displaySimple(this.bound_coors, true);
        jceDisplayer.displaySimple(this.pointx_c, true);
        jceDisplayer.displaySimple(this.pointy_c, true);
        // true is passed for every field but the last, so the displayer puts its separator between
        // fields and not after coor_start_c.
        jceDisplayer.displaySimple(this.coor_start_c, false);
    }

    /**
     * Compares all ten fields through JceUtil.equals in tag order and returns false at the first
     * mismatch; true comes back only when every field matches.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        IntersectionInfo intersectionInfo = (IntersectionInfo) obj;
        if (JceUtil.equals(this.pointx_a, intersectionInfo.pointx_a)) {
            if (JceUtil.equals(this.pointy_a, intersectionInfo.pointy_a) && JceUtil.equals(this.coor_start_a, intersectionInfo.coor_start_a)) {
                if (JceUtil.equals(this.pointx_b, intersectionInfo.pointx_b) && JceUtil.equals(this.pointy_b, intersectionInfo.pointy_b) && JceUtil.equals(this.coor_start_b, intersectionInfo.coor_start_b)) {
                    if (JceUtil.equals(this.bound_coors, intersectionInfo.bound_coors) && JceUtil.equals(this.pointx_c, intersectionInfo.pointx_c) && JceUtil.equals(this.pointy_c, intersectionInfo.pointy_c) && JceUtil.equals(this.coor_start_c, intersectionInfo.coor_start_c)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Creates and catches an exception only to print its stack trace, then returns 0, so every
     * instance has the same hash code and all instances land in one bucket of a hash-based
     * collection.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Every tag is read with the required flag false, so a missing tag is not treated as an error;
     * the int fields pass their current value as the default for their tag. These tag numbers must
     * stay in step with writeTo.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.pointx_a = jceInputStream.readString(1, false);
        this.pointy_a = jceInputStream.readString(2, false);
        this.coor_start_a = jceInputStream.read(this.coor_start_a, 3, false);
        this.pointx_b = jceInputStream.readString(4, false);
        this.pointy_b = jceInputStream.readString(5, false);
        this.coor_start_b = jceInputStream.read(this.coor_start_b, 6, false);
        this.bound_coors = jceInputStream.readString(7, false);
        this.pointx_c = jceInputStream.readString(8, false);
        this.pointy_c = jceInputStream.readString(9, false);
        this.coor_start_c = jceInputStream.read(this.coor_start_c, 10, false);
    }

    /**
     * Ints are written unconditionally, but a null string is skipped and leaves a gap in the tag
     * sequence; for example, with pointx_b null the stream carries tags 1, 2, 3, then 5, 6 and
     * onward.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.pointx_a != null) {
            jceOutputStream.write(this.pointx_a, 1);
        }
        if (this.pointy_a != null) {
            jceOutputStream.write(this.pointy_a, 2);
        }
        jceOutputStream.write(this.coor_start_a, 3);
        if (this.pointx_b != null) {
            jceOutputStream.write(this.pointx_b, 4);
        }
        if (this.pointy_b != null) {
            jceOutputStream.write(this.pointy_b, 5);
        }
        jceOutputStream.write(this.coor_start_b, 6);
        if (this.bound_coors != null) {
            jceOutputStream.write(this.bound_coors, 7);
        }
        if (this.pointx_c != null) {
            jceOutputStream.write(this.pointx_c, 8);
        }
        if (this.pointy_c != null) {
            jceOutputStream.write(this.pointy_c, 9);
        }
        jceOutputStream.write(this.coor_start_c, 10);
    }
}
