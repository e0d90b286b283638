/*
 * Holds a named Point at a coordinate offset and encodes it with Jce tags name 0, point 1 and
 * coorStart 2. display, equals, readFrom and writeTo all walk the fields in that tag order rather
 * than in declaration order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class Light extends JceStruct implements Cloneable {
    /**
     * Static sample shared across instances; it is passed to the stream reader only as the struct
     * type for tag 1.
     */
    static Point pointTemplate = new Point();
    public int coorStart = 0;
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
        jceDisplayer.display(this.coorStart, "coorStart");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.name, true);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.coorStart, false);
    }

    /**
     * The name and point must match before coorStart is compared; the first mismatch returns
     * false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Light light = (Light) obj;
        if (JceUtil.equals(this.name, light.name) && JceUtil.equals(this.point, light.point)) {
            return JceUtil.equals(this.coorStart, light.coorStart);
        }
        return false;
    }

    /**
     * Always returns 0 after printing a stack trace, so all instances hash alike.
     */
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
        this.coorStart = jceInputStream.read(this.coorStart, 2, false);
    }

    /**
     * With the defaults (empty name, null point, coorStart 0) this writes tags 0 and 2 only;
     * coorStart is an int and is never skipped.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.write(this.name, 0);
        }
        if (this.point != null) {
            jceOutputStream.write(this.point, 1);
        }
        jceOutputStream.write(this.coorStart, 2);
    }
}
