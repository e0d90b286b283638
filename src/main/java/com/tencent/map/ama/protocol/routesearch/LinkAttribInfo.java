/*
 * Describes a link attribute: a long kind code plus start and end Points, each paired with an int
 * coordinate offset. These are encoded with Jce tags kind 0, start 1, coor_start_s 2, end 3 and
 * coor_start_e 4. Every method walks the fields in that tag order rather than in declaration
 * order, and readFrom and writeTo must keep it.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class LinkAttribInfo extends JceStruct implements Cloneable {
    /**
     * Separate static samples for the start and end tags, shared across instances; the reader
     * receives one for each Point field, and the decoded results are assigned to start and end.
     */
    static Point cache_start = new Point();
    static Point cache_end = new Point();
    /**
     * kind is a long, so it goes through the long overloads of read, write and JceUtil.equals.
     */
    public long kind = 0;
    public int coor_start_s = 0;
    public Point end = null;
    public int coor_start_e = 0;
    public Point start = null;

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
        jceDisplayer.display(this.kind, "kind");
        jceDisplayer.display(this.start, "start");
        jceDisplayer.display(this.coor_start_s, "coor_start_s");
        jceDisplayer.display(this.end, "end");
        jceDisplayer.display(this.coor_start_e, "coor_start_e");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.kind, true);
        jceDisplayer.displaySimple(this.start, true);
        jceDisplayer.displaySimple(this.coor_start_s, true);
        jceDisplayer.displaySimple(this.end, true);
        jceDisplayer.displaySimple(this.coor_start_e, false);
    }

    /**
     * kind is checked first, then start, coor_start_s and end, and coor_start_e last; any mismatch
     * returns false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LinkAttribInfo linkAttribInfo = (LinkAttribInfo) obj;
        if (JceUtil.equals(this.kind, linkAttribInfo.kind)) {
            if (JceUtil.equals(this.start, linkAttribInfo.start) && JceUtil.equals(this.coor_start_s, linkAttribInfo.coor_start_s) && JceUtil.equals(this.end, linkAttribInfo.end)) {
                return JceUtil.equals(this.coor_start_e, linkAttribInfo.coor_start_e);
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Every tag is optional; the int and long fields pass their current values as defaults.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.kind = jceInputStream.read(this.kind, 0, false);
        this.start = (Point) jceInputStream.read(cache_start, 1, false);
        this.coor_start_s = jceInputStream.read(this.coor_start_s, 2, false);
        this.end = (Point) jceInputStream.read(cache_end, 3, false);
        this.coor_start_e = jceInputStream.read(this.coor_start_e, 4, false);
    }

    /**
     * kind and both offsets are always written; start and end are skipped while null, so a default
     * instance emits tags 0, 2 and 4 only.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.kind, 0);
        if (this.start != null) {
            jceOutputStream.write(this.start, 1);
        }
        jceOutputStream.write(this.coor_start_s, 2);
        if (this.end != null) {
            jceOutputStream.write(this.end, 3);
        }
        jceOutputStream.write(this.coor_start_e, 4);
    }
}
