/*
 * Carries a road name, a road length and a time as JCE tags 0, 1 and 2, with readFrom and writeTo
 * using the same tag numbers in the same order. All three tags are optional on read. A null
 * roadName is simply not written, while the two ints are always written.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class TrafficSegment extends JceStruct implements Cloneable {
    public String roadName = "";
    public int roadLength = 0;
    public int time = 0;

    public final Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            o = null;
        }
        return o;
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.roadName, "roadName");
        jceDisplayer.display(this.roadLength, "roadLength");
        jceDisplayer.display(this.time, "time");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Passing true appends a separator after the field; only the last field, time, passes
        // false, so the line ends without one.
        jceDisplayer.displaySimple(this.roadName, true);
        jceDisplayer.displaySimple(this.roadLength, true);
        jceDisplayer.displaySimple(this.time, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        TrafficSegment trafficSegment = (TrafficSegment) obj;
        if (JceUtil.equals(this.roadName, trafficSegment.roadName) && JceUtil.equals(this.roadLength, trafficSegment.roadLength) && JceUtil.equals(this.time, trafficSegment.time)) {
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
        // Unlike the int reads below, no current value is passed in, so the "" initializer plays
        // no part here; the field takes whatever readString returns for tag 0.
        this.roadName = jceInputStream.readString(0, false);
        // If tag 1 is missing, the current roadLength is passed back as the fallback, so a freshly
        // built segment keeps 0.
        this.roadLength = jceInputStream.read(this.roadLength, 1, false);
        this.time = jceInputStream.read(this.time, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Skipping a null name means no tag 0 is emitted, which the optional read of tag 0
        // accepts.
        if (this.roadName != null) {
            jceOutputStream.write(this.roadName, 0);
        }
        jceOutputStream.write(this.roadLength, 1);
        jceOutputStream.write(this.time, 2);
    }
}
