/*
 * Pairs a name string with a Point and encodes them under Jce tags 0 and 1. readFrom and writeTo
 * share that tag order, and equals compares the name first, then the point.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class KP extends JceStruct implements Cloneable {
    /**
     * Static sample shared by all instances and handed to the stream reader as the struct type for
     * tag 1; readFrom assigns the reader's returned value to point.
     */
    static Point pointTemplate = new Point();
    public String name = "";
    public Point point = null;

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
        jceDisplayer.display(this.name, "name");
        jceDisplayer.display(this.point, "point");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.point, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        KP kp = (KP) obj;
        if (JceUtil.equals(this.name, kp.name)) {
            // Reached only when the names match, so the result rests on the point comparison
            // alone.
            return JceUtil.equals(this.point, kp.point);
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
        this.name = jceInputStream.readString(0, false);
        this.point = (Point) jceInputStream.read(pointTemplate, 1, false);
    }

    /**
     * The name is written only when non-null and the point only when set, so a default instance,
     * whose point is null, emits just tag 0.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.write(this.name, 0);
        }
        if (this.point != null) {
            jceOutputStream.write(this.point, 1);
        }
    }
}
