/*
 * Road carries a coordinate string and an integer direction over a JCE stream, with coors under
 * tag 0 and dir under tag 1. readFrom and writeTo must use the same tags for each field. Both tags
 * are optional on read, so a stream that lacks either one still decodes. display, displaySimple
 * and equals each handle the two fields in tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Road extends JceStruct implements Cloneable {
    public String coors = "";
    public int dir = 0;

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
        jceDisplayer.display(this.coors, "coors");
        jceDisplayer.display(this.dir, "dir");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.coors, true);
        jceDisplayer.displaySimple(this.dir, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Road road = (Road) obj;
        return JceUtil.equals(this.coors, road.coors) && JceUtil.equals(this.dir, road.dir);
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
        this.coors = jceInputStream.readString(0, false);
        // The current dir value is handed to the reader as the fallback, so if tag 1 is absent dir
        // keeps what it held before readFrom, which is 0 on a fresh instance.
        this.dir = jceInputStream.read(this.dir, 1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null coors is skipped, so tag 0 is left out of the output, while the primitive dir is
        // always written, 0 included.
        if (this.coors != null) {
            jceOutputStream.write(this.coors, 0);
        }
        jceOutputStream.write(this.dir, 1);
    }
}
