/*
 * Holds a start point, an end point and an integer close_type, serialized as JCE tags 0, 1 and 2.
 * readFrom and writeTo must agree on those tag numbers. All three tags are optional on read, and
 * writeTo leaves out either point when it is null. The static Point instances act only as type
 * prototypes that tell the stream what to decode for tags 0 and 1.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class TrafficCloseSegment extends JceStruct implements Cloneable {
    /**
     * Shared by every instance; readFrom hands it to the stream as the prototype for decoding tag
     * 0 as a Point, and endTemplate plays the same role for tag 1.
     */
    static Point startTemplate;
    static Point endTemplate;
    public Point start = null;
    public Point end = null;
    /**
     * Always written, so any stream this class produces carries tag 2; on read the current value
     * is passed as the fallback, so it stays 0 on a fresh object when tag 2 is absent.
     */
    public int close_type = 0;

    static {
        startTemplate = new Point();
        endTemplate = new Point();
    }

    public final Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException unused) {
            // Reached only if the superclass refuses to clone; with assertions disabled, the
            // method then returns null.
            assert false;
            o = null;
        }
        return o;
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.start, "start");
        jceDisplayer.display(this.end, "end");
        jceDisplayer.display(this.close_type, "close_type");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.start, true);
        jceDisplayer.displaySimple(this.end, true);
        jceDisplayer.displaySimple(this.close_type, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TrafficCloseSegment trafficCloseSegment = (TrafficCloseSegment) obj;
        if (JceUtil.equals(this.start, trafficCloseSegment.start) && JceUtil.equals(this.end, trafficCloseSegment.end) && JceUtil.equals(this.close_type, trafficCloseSegment.close_type)) {
            return true;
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

    public final void readFrom(JceInputStream jceInputStream) {
        this.start = (Point) jceInputStream.read(startTemplate, 0, false);
        this.end = (Point) jceInputStream.read(endTemplate, 1, false);
        this.close_type = jceInputStream.read(this.close_type, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null point produces no tag 0 at all rather than an empty struct, which the optional
        // read of tag 0 tolerates.
        if (this.start != null) {
            jceOutputStream.write(this.start, 0);
        }
        if (this.end != null) {
            jceOutputStream.write(this.end, 1);
        }
        jceOutputStream.write(this.close_type, 2);
    }
}
