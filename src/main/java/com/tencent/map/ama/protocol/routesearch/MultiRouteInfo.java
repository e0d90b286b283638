/*
 * Wraps a selected label and an integer flag for the JCE stream under tags 1 and 2. Tag 0 is
 * neither read nor written, and the display methods and equals cover the same two fields.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MultiRouteInfo extends JceStruct implements Cloneable {

    public MultiRouteInfo() {
    }

    public String sel_label = "";

    public int clear_sel_route = 0;

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }
    public final void display(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.display(this.sel_label, "sel_label");
        __jd.display(this.clear_sel_route, "clear_sel_route");
    }
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.sel_label, true);
        __jd.displaySimple(this.clear_sel_route, false);
    }
    public final boolean equals(Object o) {
        if (o == null)
            return false;
        MultiRouteInfo t = (MultiRouteInfo) o;
        return (JceUtil.equals(this.sel_label, t.sel_label)
                && JceUtil.equals(this.clear_sel_route,
                        t.clear_sel_route));
    }
    /**
     * Returns 0 for every instance after printing the stack trace of an exception thrown and
     * caught on the spot.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public final void readFrom(JceInputStream _is) {
        this.sel_label = _is.readString(1, false);
        this.clear_sel_route = _is.read(this.clear_sel_route, 2, false);
    }
    /**
     * sel_label is written only when non-null, clear_sel_route always; a default instance thus
     * emits an empty string at tag 1 and 0 at tag 2.
     */
    public final void writeTo(JceOutputStream _os) {
        if (null != this.sel_label) {
            _os.write(this.sel_label, 1);
        }
        _os.write(this.clear_sel_route, 2);
    }
}
