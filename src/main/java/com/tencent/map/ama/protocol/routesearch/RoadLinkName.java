/*
 * RoadLinkName carries a numeric link identifier and a name over a JCE stream, with link_id under
 * tag 0 and name under tag 1, both optional on read. display prints the two fields with labels,
 * displaySimple prints only their values, and equals compares both through JceUtil.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RoadLinkName extends JceStruct implements Cloneable {
    public long link_id = 0;
    public String name = "";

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
        jceDisplayer.display(this.link_id, "link_id");
        jceDisplayer.display(this.name, "name");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.link_id, true);
        jceDisplayer.displaySimple(this.name, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RoadLinkName roadLinkName = (RoadLinkName) obj;
        return JceUtil.equals(this.link_id, roadLinkName.link_id) && JceUtil.equals(this.name, roadLinkName.name);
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
        // The tag numbers here must match those in writeTo; changing one side alone would misalign
        // the two fields on the wire.
        this.link_id = jceInputStream.read(this.link_id, 0, false);
        this.name = jceInputStream.readString(1, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.link_id, 0);
        // Only name can be null, and when it is, tag 1 is omitted, while link_id is written even
        // when it is 0.
        if (this.name != null) {
            jceOutputStream.write(this.name, 1);
        }
    }
}
