/*
 * Holds an int fee and four strings (name, start_fee, time and unit_fee), and moves them over JCE
 * with tags 0 to 4. Only fee is numeric; the other four values are carried and compared as text.
 * Every tag is optional on read, and writeTo skips null strings, so readFrom and writeTo must keep
 * the same tag numbers.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Fee extends JceStruct implements Cloneable {

    public int fee = 0;
    public String name = "";
    public String start_fee = "";
    public String time = "";
    public String unit_fee = "";

    /**
     * Shallow copy; with only an int and immutable strings, the clone behaves as an independent
     * object.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return null;
    }

    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.fee, "fee");
        _ds.display(this.name, "name");
        _ds.display(this.start_fee, "start_fee");
        _ds.display(this.time, "time");
        _ds.display(this.unit_fee, "unit_fee");
    }

    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.fee, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.start_fee, true);
        _ds.displaySimple(this.time, true);
        _ds.displaySimple(this.unit_fee, false);
    }

    /**
     * All five fields must match; start_fee and unit_fee are compared as strings, not as amounts.
     */
    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        Fee _t = (Fee)_o;
        return (
                JceUtil.equals(this.fee, _t.fee) &&
                JceUtil.equals(this.name, _t.name) &&
                JceUtil.equals(this.start_fee, _t.start_fee) &&
                JceUtil.equals(this.time, _t.time) &&
                JceUtil.equals(this.unit_fee, _t.unit_fee)
        );
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * fee passes its current value as the default, and each string is read from its own tag, 1 to
     * 4 in order.
     */
    public final void readFrom(JceInputStream _is) {
        this.fee = _is.read(this.fee, 0, false);
        this.name = _is.readString(1, false);
        this.start_fee = _is.readString(2, false);
        this.time = _is.readString(3, false);
        this.unit_fee = _is.readString(4, false);
    }

    /**
     * fee is always written; each string is emitted only when non-null, so with time null the
     * output holds tags 0, 1, 2 and 4.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.fee, 0);
        if (null != this.name) {
            _os.write(this.name, 1);
        }
        if (null != this.start_fee) {
            _os.write(this.start_fee, 2);
        }
        if (null != this.time) {
            _os.write(this.time, 3);
        }
        if (null != this.unit_fee) {
            _os.write(this.unit_fee, 4);
        }
    }

}
