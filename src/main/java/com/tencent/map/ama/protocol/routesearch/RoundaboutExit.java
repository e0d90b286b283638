/*
 * RoundaboutExit describes one exit and is the element type of the Roundabout exits list. readFrom
 * requires all four fields: type (tag 1), angle (tag 2), pointx (tag 3) and pointy (tag 4). A
 * stream missing any of them fails instead of yielding a partly filled exit. The coordinates
 * travel as strings, not as numbers.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RoundaboutExit extends JceStruct implements Cloneable {
    /**
     * The fields are declared in a different order from their tags, and the wire order follows the
     * tag numbers in readFrom and writeTo, not this declaration order.
     */
    public String pointx = "";
    public String pointy = "";
    public int angle = 0;
    public int type = 0;

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.angle, "angle");
        jceDisplayer.display(this.pointx, "pointx");
        jceDisplayer.display(this.pointy, "pointy");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.angle, true);
        jceDisplayer.displaySimple(this.pointx, true);
        jceDisplayer.displaySimple(this.pointy, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RoundaboutExit roundaboutExit = (RoundaboutExit) obj;
        return JceUtil.equals(this.type, roundaboutExit.type) && JceUtil.equals(this.angle, roundaboutExit.angle) && JceUtil.equals(this.pointx, roundaboutExit.pointx) && JceUtil.equals(this.pointy, roundaboutExit.pointy);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Reads go in ascending tag order from 1 to 4, the same order that writeTo emits and that
        // display lists.
        this.type = jceInputStream.read(this.type, 1, true);
        this.angle = jceInputStream.read(this.angle, 2, true);
        this.pointx = jceInputStream.readString(3, true);
        this.pointy = jceInputStream.readString(4, true);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Each tag is written unconditionally, which matches readFrom requiring all four tags to
        // be present.
        jceOutputStream.write(this.type, 1);
        jceOutputStream.write(this.angle, 2);
        jceOutputStream.write(this.pointx, 3);
        jceOutputStream.write(this.pointy, 4);
    }
}
