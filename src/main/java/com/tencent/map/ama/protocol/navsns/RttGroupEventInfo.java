/*
 * Holds one event record of an id, an optional position and two ints, and converts it to and from
 * the JCE tagged binary form under tags 0 to 3. readFrom and writeTo must agree on the tag each
 * field uses. display and displaySimple render the same fields in tag order for debug text.
 */
package com.tencent.map.ama.protocol.navsns;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class RttGroupEventInfo extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and handed to the stream's read only as the type template for
     * decoding pos, so it must not be changed.
     */
    static Point posTemplate = new Point();
    public int coor_index;
    public String eventid;
    public Point pos;
    public int traffic_type;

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
     * A fresh instance writes tag 0 as an empty string and omits tag 1 because pos is null.
     */
    public RttGroupEventInfo() {
        this.eventid = "";
        this.pos = null;
        this.traffic_type = 0;
        this.coor_index = 0;
    }

    public void display(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.display(this.eventid, "eventid");
        _ds.display(this.pos, "pos");
        _ds.display(this.traffic_type, "traffic_type");
        _ds.display(this.coor_index, "coor_index");
    }

    public void displaySimple(StringBuilder sb, int level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(sb, level);
        _ds.displaySimple(this.eventid, true);
        _ds.displaySimple(this.pos, true);
        _ds.displaySimple(this.traffic_type, true);
        _ds.displaySimple(this.coor_index, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // The cast is unchecked: o must be null or a RttGroupEventInfo, or a ClassCastException is
        // thrown.
        RttGroupEventInfo t = (RttGroupEventInfo) o;
        if (JceUtil.equals(this.eventid, t.eventid) && JceUtil.equals((Object) this.pos, (Object) t.pos) && JceUtil.equals(this.traffic_type, t.traffic_type) && JceUtil.equals(this.coor_index, t.coor_index)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            // Every instance hashes to 0 after a stack trace is printed, so hashed collections put
            // all events in one bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        // Every tag is read as optional; for the int fields the current value is passed in as the
        // value to use when the tag is missing.
        this.eventid = _is.readString(0, false);
        this.pos = (Point) _is.read(posTemplate, 1, false);
        this.traffic_type = _is.read(this.traffic_type, 2, false);
        this.coor_index = _is.read(this.coor_index, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Null references are skipped so their tag is absent from the output, while both ints are
        // always written.
        if (this.eventid != null) {
            _os.write(this.eventid, 0);
        }
        if (this.pos != null) {
            _os.write(this.pos, 1);
        }
        _os.write(this.traffic_type, 2);
        _os.write(this.coor_index, 3);
    }
}
