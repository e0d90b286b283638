/*
 * Carries one int, smart_loc_state, as a JCE struct under tag 0. writeTo and readFrom move it to
 * and from a stream, the display methods print it, and equals compares it.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CallbackSmartLocState extends JceStruct implements Cloneable {
    public int smart_loc_state = 0;

    public CallbackSmartLocState() {
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Every instance hashes to 0, and each call also prints a stack trace, so any hash-based
     * collection puts all instances in one bucket.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The argument is cast without a type check, so a non-null object of another class throws
        // ClassCastException.
        return JceUtil.equals(this.smart_loc_state, ((CallbackSmartLocState) obj).smart_loc_state);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.smart_loc_state, 0);
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.smart_loc_state, "smart_loc_state");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.smart_loc_state, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is optional, and the current value is passed as the fallback for when the tag is
        // absent.
        this.smart_loc_state = jceInputStream.read(this.smart_loc_state, 0, false);
    }
}
