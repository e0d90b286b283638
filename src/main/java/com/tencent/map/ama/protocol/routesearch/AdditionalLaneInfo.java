/*
 * Holds four lane-related strings and converts them to and from JCE tagged binary. The tags run
 * from 2 to 5, so tags 0 and 1 are neither written nor read here. Every field is optional on
 * decode and skipped on encode when null, so an object whose fields are all null makes writeTo
 * emit nothing. Display, equals, readFrom and writeTo all follow tag order: flag, lane, type,
 * active_time.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AdditionalLaneInfo extends JceStruct implements Cloneable {
    public String active_time;
    public String flag;
    public String lane;
    public String type;

    /**
     * Shallow copy through Object.clone; all four fields are immutable strings, so nothing mutable
     * is shared.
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
     * Fields start as empty strings rather than null, so a fresh object writes all four tags.
     */
    public AdditionalLaneInfo() {
        this.flag = "";
        this.lane = "";
        this.type = "";
        this.active_time = "";
    }

    public void display(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.display(this.flag, "flag");
        _ds.display(this.lane, "lane");
        _ds.display(this.type, "type");
        _ds.display(this.active_time, "active_time");
    }

    public void displaySimple(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.displaySimple(this.flag, true);
        _ds.displaySimple(this.lane, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.active_time, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        AdditionalLaneInfo t = (AdditionalLaneInfo) o;
        if (JceUtil.equals(this.flag, t.flag) && JceUtil.equals(this.lane, t.lane) && JceUtil.equals(this.type, t.type) && JceUtil.equals(this.active_time, t.active_time)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and returns 0 on each call.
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
     * Each string read is optional and, unlike the numeric reads in the other structs, passes no
     * current value as a fallback.
     */
    public void readFrom(JceInputStream _is) {
        this.flag = _is.readString(2, false);
        this.lane = _is.readString(3, false);
        this.type = _is.readString(4, false);
        this.active_time = _is.readString(5, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.flag != null) {
            _os.write(this.flag, 2);
        }
        if (this.lane != null) {
            _os.write(this.lane, 3);
        }
        if (this.type != null) {
            _os.write(this.type, 4);
        }
        if (this.active_time != null) {
            _os.write(this.active_time, 5);
        }
    }
}
