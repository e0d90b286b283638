/*
 * Wraps a single int, trafficTime, as a JCE struct on tag 0. The tag is required on read and
 * always written. clone, equals and both display methods all cover just that one field.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Segment extends JceStruct implements Cloneable {
    public int trafficTime = 0;

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(this.trafficTime, "trafficTime");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        // The only field is also the last, so the separator flag is false and no trailing
        // delimiter is written.
        new JceDisplayer(sb, level).displaySimple(this.trafficTime, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.trafficTime, ((Segment) obj).trafficTime);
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
     * Tag 0 is required, so decoding fails if the stream does not contain it.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.trafficTime = jceInputStream.read(this.trafficTime, 0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.trafficTime, 0);
    }
}
