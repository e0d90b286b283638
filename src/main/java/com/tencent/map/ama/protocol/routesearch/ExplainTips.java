/*
 * Holds a tipsType int and a title and a content string, and serializes them as JCE tags 0, 1 and
 * 2, all optional on read. equals compares the three fields, and the display methods print them in
 * tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ExplainTips extends JceStruct implements Cloneable {

    public int tipsType = 0;
    public String title = "";
    public String content = "";

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return null;
    }

    /**
     * Labelled output, with one entry per field in tag order.
     */
    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tipsType, "tipsType");
        _ds.display(this.title, "title");
        _ds.display(this.content, "content");
    }

    /**
     * Produces the three values on one line; only content, the last, is printed without a
     * following separator.
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tipsType, true);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.content, false);
    }

    public final boolean equals(Object _o) {
        if (_o == null) {
            return false;
        }
        ExplainTips _t = (ExplainTips)_o;
        return (
                JceUtil.equals(this.tipsType, _t.tipsType) &&
                JceUtil.equals(this.title, _t.title) &&
                JceUtil.equals(this.content, _t.content)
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
     * tipsType passes its current value as the default, so it keeps 0 on a fresh object when tag 0
     * is absent.
     */
    public final void readFrom(JceInputStream _is) {
        this.tipsType = _is.read(this.tipsType, 0, false);
        this.title = _is.readString(1, false);
        this.content = _is.readString(2, false);
    }

    /**
     * title and content are written only when non-null; an instance with both null serializes as
     * tag 0 alone.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.tipsType, 0);
        if (null != this.title) {
            _os.write(this.title, 1);
        }
        if (null != this.content) {
            _os.write(this.content, 2);
        }
    }

}
