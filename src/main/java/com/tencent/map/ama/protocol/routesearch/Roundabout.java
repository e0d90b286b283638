/*
 * Roundabout serializes three fields: a required integer type at tag 1, an optional list of
 * RoundaboutExit entries at tag 2 and an optional flip value at tag 3. No field uses tag 0.
 * display, displaySimple and equals all handle the fields in that tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class Roundabout extends JceStruct implements Cloneable {
    /**
     * The single default RoundaboutExit in this static list is the element template the reader
     * uses to decode tag 2; every Roundabout shares it.
     */
    static ArrayList<RoundaboutExit> cache_exits = new ArrayList<>();
    public ArrayList<RoundaboutExit> exits = null;
    public int flip = 0;
    public int type = 0;

    static {
        cache_exits.add(new RoundaboutExit());
    }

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
        jceDisplayer.display(this.exits, "exits");
        jceDisplayer.display(this.flip, "flip");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.exits, true);
        jceDisplayer.displaySimple(this.flip, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Roundabout roundabout = (Roundabout) obj;
        return JceUtil.equals(this.type, roundabout.type) && JceUtil.equals(this.exits, roundabout.exits) && JceUtil.equals(this.flip, roundabout.flip);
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
        // type is read with the required flag set, so a stream without tag 1 fails here instead of
        // leaving the default.
        this.type = jceInputStream.read(this.type, 1, true);
        this.exits = (ArrayList) jceInputStream.read(cache_exits, 2, false);
        this.flip = jceInputStream.read(this.flip, 3, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 1);
        // exits starts as null, and while it stays null tag 2 is omitted; for example, type 2 and
        // flip 0 with no exits produce only tags 1 and 3.
        if (this.exits != null) {
            jceOutputStream.write(this.exits, 2);
        }
        jceOutputStream.write(this.flip, 3);
    }
}
