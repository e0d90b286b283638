/*
 * Holds one bound, a coordinate string and a numeric bound type, and converts it to and from JCE
 * tagged binary as optional tags 0 and 1.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Bound extends JceStruct implements Cloneable {
    public int boundtype;
    public String coors;

    /**
     * Shallow copy; both fields are a primitive or an immutable string, so the copy shares nothing
     * mutable.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    /**
     * coors defaults to an empty string, so writeTo emits tag 0 unless a caller sets it to null.
     */
    public Bound() {
        this.coors = "";
        this.boundtype = 0;
    }

    public void display(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.display(this.coors, "coors");
        _ds.display(this.boundtype, "boundtype");
    }

    public void displaySimple(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.displaySimple(this.coors, true);
        _ds.displaySimple(this.boundtype, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        Bound t = (Bound) o;
        if (JceUtil.equals(this.coors, t.coors) && JceUtil.equals(this.boundtype, t.boundtype)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and returns 0 for every instance.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * An absent tag 1 leaves boundtype at its current value, which is 0 on a fresh object; coors
     * is read with no fallback value.
     */
    public void readFrom(JceInputStream _is) {
        this.coors = _is.readString(0, false);
        this.boundtype = _is.read(this.boundtype, 1, false);
    }

    /**
     * boundtype is written every time, even when it is 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.coors != null) {
            _os.write(this.coors, 0);
        }
        _os.write(this.boundtype, 1);
    }
}
