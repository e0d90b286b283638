/*
 * Holds one record of eleven numeric and boolean fields as a JCE struct, so it can be sent to and
 * read from a peer that uses the same schema. readFrom and writeTo tie each field to a fixed tag
 * from 0 to 10. The two methods must agree with each other and with the peer on every tag number.
 * When reading, tags 0 to 7 are required and tags 8 to 10 are optional. display and displaySimple
 * print the fields in tag order, which is not the order the fields are declared in.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ForkExtraInfo extends JceStruct implements Cloneable {
    /**
     * The initial values also act as read defaults. readFrom passes each field's current value to
     * the stream, and for an optional tag that is missing the stream returns that value unchanged.
     */
    public double dist2ecoor = 0.0d;
    public double dist2scoor = 0.0d;
    public long coor_end = 0;
    public long coor_start = 0;
    public boolean has_fork = false;
    public double old_remeet_x = 0.0d;
    public double old_remeet_y = 0.0d;
    public double old_start_x = 0.0d;
    public double old_start_y = 0.0d;
    public boolean remeet = false;
    public double remeet_len = 0.0d;

    /**
     * Object.clone makes a shallow copy. Every field here is a primitive, so the copy shares no
     * state with the original.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            return null;
        }
    }

    /**
     * Prints each field with its name at the given indent level, in tag order from 0 to 10, so the
     * output lines up with the wire layout.
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.old_start_x, "old_start_x");
        jceDisplayer.display(this.old_start_y, "old_start_y");
        jceDisplayer.display(this.old_remeet_x, "old_remeet_x");
        jceDisplayer.display(this.old_remeet_y, "old_remeet_y");
        jceDisplayer.display(this.coor_start, "coor_start");
        jceDisplayer.display(this.coor_end, "coor_end");
        jceDisplayer.display(this.remeet, "remeet");
        jceDisplayer.display(this.has_fork, "has_fork");
        jceDisplayer.display(this.dist2scoor, "dist2scoor");
        jceDisplayer.display(this.dist2ecoor, "dist2ecoor");
        jceDisplayer.display(this.remeet_len, "remeet_len");
    }

    /**
     * Prints values without names. The true flag asks for a separator after the value, so only the
     * last field, remeet_len, passes false. If a field is added after it, that field must take the
     * false and remeet_len must switch to true.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.old_start_x, true);
        jceDisplayer.displaySimple(this.old_start_y, true);
        jceDisplayer.displaySimple(this.old_remeet_x, true);
        jceDisplayer.displaySimple(this.old_remeet_y, true);
        jceDisplayer.displaySimple(this.coor_start, true);
        jceDisplayer.displaySimple(this.coor_end, true);
        jceDisplayer.displaySimple(this.remeet, true);
        jceDisplayer.displaySimple(this.has_fork, true);
        jceDisplayer.displaySimple(this.dist2scoor, true);
        jceDisplayer.displaySimple(this.dist2ecoor, true);
        jceDisplayer.displaySimple(this.remeet_len, false);
    }

    /**
     * Compares all eleven fields in tag order and returns false at the first mismatch. A null
     * argument returns false without comparing anything.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        ForkExtraInfo forkExtraInfo = (ForkExtraInfo) obj;
        return JceUtil.equals(this.old_start_x, forkExtraInfo.old_start_x) && JceUtil.equals(this.old_start_y, forkExtraInfo.old_start_y) && JceUtil.equals(this.old_remeet_x, forkExtraInfo.old_remeet_x) && JceUtil.equals(this.old_remeet_y, forkExtraInfo.old_remeet_y) && JceUtil.equals(this.coor_start, forkExtraInfo.coor_start) && JceUtil.equals(this.coor_end, forkExtraInfo.coor_end) && JceUtil.equals(this.remeet, forkExtraInfo.remeet) && JceUtil.equals(this.has_fork, forkExtraInfo.has_fork) && JceUtil.equals(this.dist2scoor, forkExtraInfo.dist2scoor) && JceUtil.equals(this.dist2ecoor, forkExtraInfo.dist2ecoor) && JceUtil.equals(this.remeet_len, forkExtraInfo.remeet_len);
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
     * Each read names its tag explicitly. Tags 0 to 7 pass required=true, so the stream raises an
     * error if any of them is missing.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.old_start_x = jceInputStream.read(this.old_start_x, 0, true);
        this.old_start_y = jceInputStream.read(this.old_start_y, 1, true);
        this.old_remeet_x = jceInputStream.read(this.old_remeet_x, 2, true);
        this.old_remeet_y = jceInputStream.read(this.old_remeet_y, 3, true);
        this.coor_start = jceInputStream.read(this.coor_start, 4, true);
        this.coor_end = jceInputStream.read(this.coor_end, 5, true);
        this.remeet = jceInputStream.read(this.remeet, 6, true);
        this.has_fork = jceInputStream.read(this.has_fork, 7, true);
        // Tags 8 to 10 are optional. If the sender left them out, a freshly built object keeps 0.0
        // in these fields, because that value is passed in as the default.
        this.dist2scoor = jceInputStream.read(this.dist2scoor, 8, false);
        this.dist2ecoor = jceInputStream.read(this.dist2ecoor, 9, false);
        this.remeet_len = jceInputStream.read(this.remeet_len, 10, false);
    }

    /**
     * Every field is written, optional ones included. A round trip through writeTo and then
     * readFrom therefore restores all eleven values. The tag numbers here must match the ones in
     * readFrom.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.old_start_x, 0);
        jceOutputStream.write(this.old_start_y, 1);
        jceOutputStream.write(this.old_remeet_x, 2);
        jceOutputStream.write(this.old_remeet_y, 3);
        jceOutputStream.write(this.coor_start, 4);
        jceOutputStream.write(this.coor_end, 5);
        jceOutputStream.write(this.remeet, 6);
        jceOutputStream.write(this.has_fork, 7);
        jceOutputStream.write(this.dist2scoor, 8);
        jceOutputStream.write(this.dist2ecoor, 9);
        jceOutputStream.write(this.remeet_len, 10);
    }
}
