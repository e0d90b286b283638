/*
 * Describes one render segment: an integer type, start and end coordinates kept as strings, and a
 * start and end index, exchanged over the JCE stream at tags 0 to 6. Beside the usual JCE members
 * it adds plain getters for type, coorStart and coorEnd. readFrom and writeTo share the tag
 * numbers, and display, displaySimple and equals walk the same seven fields.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RenderSegment extends JceStruct implements Cloneable {

    public RenderSegment() {
    }

    /*
     * 渲染类型
     */
    public int type = 0;

    public String start_x = "";

    public String start_y = "";

    public String end_x = "";

    public String end_y = "";

    /**
     * coorStart and coorEnd are plain ints with no check between them; no code here keeps
     * coorStart at or below coorEnd.
     */
    public int coorStart = 0;

    public int coorEnd = 0;

    /**
     * Returns the stored value, which a later readFrom with tag 5 present replaces.
     */
    public final int getCoorStart() {
        return this.coorStart;
    }

    public final int getCoorEnd() {
        return this.coorEnd;
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert (false);
        }
        return o;
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.display(this.type, "type");
        __jd.display(this.start_x, "start_x");
        __jd.display(this.start_y, "start_y");
        __jd.display(this.end_x, "end_x");
        __jd.display(this.end_y, "end_y");
        __jd.display(this.coorStart, "coorStart");
        __jd.display(this.coorEnd, "coorEnd");
    }

    /**
     * Passes true for every field but coorEnd, which passes false as the last one; keep that
     * pattern when appending a field.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer __jd = new JceDisplayer(sb, level);
        __jd.displaySimple(this.type, true);
        __jd.displaySimple(this.start_x, true);
        __jd.displaySimple(this.start_y, true);
        __jd.displaySimple(this.end_x, true);
        __jd.displaySimple(this.end_y, true);
        __jd.displaySimple(this.coorStart, true);
        __jd.displaySimple(this.coorEnd, false);
    }

    public final boolean equals(Object o) {
        if (o == null)
            return false;

        RenderSegment t = (RenderSegment) o;
        return (JceUtil.equals(this.type, t.type)
                && JceUtil.equals(this.start_x, t.start_x)
                && JceUtil.equals(this.start_y, t.start_y)
                && JceUtil.equals(this.end_x, t.end_x)
                && JceUtil.equals(this.end_y, t.end_y)
                && JceUtil.equals(this.coorStart, t.coorStart)
                && JceUtil.equals(this.coorEnd, t.coorEnd));
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Prints a stack trace and returns 0 on each call, so every RenderSegment gets the same hash.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Numeric fields pass their current values as defaults for their optional tags, so a stream
     * lacking tag 6 leaves coorEnd unchanged.
     */
    public final void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
        this.start_x = _is.readString(1, false);
        this.start_y = _is.readString(2, false);
        this.end_x = _is.readString(3, false);
        this.end_y = _is.readString(4, false);
        this.coorStart = _is.read(this.coorStart, 5, false);
        this.coorEnd = _is.read(this.coorEnd, 6, false);
    }

    /**
     * type, coorStart and coorEnd are written every time and each coordinate string only when
     * non-null; a segment with end_x and end_y null writes tags 0, 1, 2, 5 and 6.
     */
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
        if (null != this.start_x) {
            _os.write(this.start_x, 1);
        }
        if (null != this.start_y) {
            _os.write(this.start_y, 2);
        }
        if (null != this.end_x) {
            _os.write(this.end_x, 3);
        }
        if (null != this.end_y) {
            _os.write(this.end_y, 4);
        }
        _os.write(this.coorStart, 5);
        _os.write(this.coorEnd, 6);
    }
}
