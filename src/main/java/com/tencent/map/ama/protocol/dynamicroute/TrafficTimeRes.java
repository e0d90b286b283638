/*
 * Holds a traffic-time reply and converts it to and from JCE tagged binary using tags 0, 1 and 2,
 * all of which readFrom requires. The reply carries a time value, a segment index and a list of
 * Segment entries. A static one-element list serves as the type prototype for decoding that list.
 * The display methods and equals cover the same three fields in tag order.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class TrafficTimeRes extends JceStruct implements Cloneable {

    /**
     * Shared by every instance; it is filled once in the static block below and afterwards only
     * passed to readFrom.
     */
    static ArrayList<Segment> segmentListTemplate = new ArrayList<>();

    public int trafficTime;
    public int segmentIndex;
    public ArrayList<Segment> segmentList;

    // element prototype used by the stream to decode segmentList
    static {
        Segment segment = new Segment();
        segmentListTemplate.add(segment);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException e) {
            assert false; // should not happen
            return o;
        }
    }

    public TrafficTimeRes() {
        this.trafficTime = 0;
        this.segmentIndex = 0;
        // Stays null until readFrom decodes tag 2, so reading segmentList on a fresh object gives
        // null.
        this.segmentList = null;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.trafficTime, "trafficTime");
        _ds.display(this.segmentIndex, "segmentIndex");
        _ds.display(this.segmentList, "segmentList");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.displaySimple(this.trafficTime, true);
        _ds.displaySimple(this.segmentIndex, true);
        _ds.displaySimple(this.segmentList, false);
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TrafficTimeRes t = (TrafficTimeRes) o;
        if (JceUtil.equals(this.trafficTime, t.trafficTime) && JceUtil.equals(this.segmentIndex, t.segmentIndex) && JceUtil.equals(this.segmentList, t.segmentList)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace on each call and returns 0.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        this.trafficTime = _is.read(this.trafficTime, 0, true);
        this.segmentIndex = _is.read(this.segmentIndex, 1, true);
        // The assignment replaces any previous list; the static template is what gets passed in,
        // not this.segmentList.
        this.segmentList = (ArrayList) _is.read(segmentListTemplate, 2, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.trafficTime, 0);
        _os.write(this.segmentIndex, 1);
        _os.write(this.segmentList, 2);
    }
}
