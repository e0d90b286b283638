/*
 * Holds an int distance, a longitude and latitude as doubles, and an int coor_start, serialized as
 * JCE tags 0 to 3. Unlike the other structs here, readFrom marks tags 0, 1 and 2 as required, so
 * only coor_start may be missing from the stream. writeTo always emits all four tags, so its own
 * output satisfies those requirements.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WalkMarker extends JceStruct implements Cloneable {
    public int distance = 0;
    /**
     * Written with the double overload, so the coordinates travel as doubles rather than being
     * narrowed to floats.
     */
    public double longitude = 0.0d;
    public double latitude = 0.0d;
    public int coor_start = 0;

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
        jceDisplayer.display(this.distance, "distance");
        jceDisplayer.display(this.longitude, "longitude");
        jceDisplayer.display(this.latitude, "latitude");
        jceDisplayer.display(this.coor_start, "coor_start");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // Every field passes true except coor_start, the last, so only that one gets no trailing
        // separator.
        jceDisplayer.displaySimple(this.distance, true);
        jceDisplayer.displaySimple(this.longitude, true);
        jceDisplayer.displaySimple(this.latitude, true);
        jceDisplayer.displaySimple(this.coor_start, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WalkMarker walkMarker = (WalkMarker) obj;
        if (JceUtil.equals(this.distance, walkMarker.distance) && JceUtil.equals(this.longitude, walkMarker.longitude) && JceUtil.equals(this.latitude, walkMarker.latitude) && JceUtil.equals(this.coor_start, walkMarker.coor_start)) {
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
        // Required: if tag 0 is absent the stream raises an error instead of falling back to the
        // passed value; tags 1 and 2 behave the same.
        this.distance = jceInputStream.read(this.distance, 0, true);
        this.longitude = jceInputStream.read(this.longitude, 1, true);
        this.latitude = jceInputStream.read(this.latitude, 2, true);
        // The only optional tag, so when it is missing coor_start keeps its current value, 0 on a
        // fresh marker.
        this.coor_start = jceInputStream.read(this.coor_start, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // All four tags are written unconditionally because every field is primitive; dropping one
        // of tags 0 to 2 here would make the output unreadable by readFrom.
        jceOutputStream.write(this.distance, 0);
        jceOutputStream.write(this.longitude, 1);
        jceOutputStream.write(this.latitude, 2);
        jceOutputStream.write(this.coor_start, 3);
    }
}
