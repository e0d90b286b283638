/*
 * Carries a traffic time, a segment index and a list of Segment records as one JCE struct at tags
 * 0, 1 and 2. readFrom and writeTo use the same tags in the same order, so what one instance
 * writes another can read back. All three tags are read as required, so decoding raises an error
 * when any of them is missing. display and displaySimple print the fields in tag order.
 */
package com.tencent.map.traffic.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.dynamicroute.Segment;

import java.util.ArrayList;
import java.util.Collection;

public final class TrafficTimeRes extends JceStruct implements Cloneable {
    /**
     * Prototype for decoding tag 2: the JCE reader takes the element type from its single entry,
     * which the static block adds. It is shared by every instance.
     */
    static ArrayList<Segment> defaultSegments = new ArrayList<>();
    public int trafficTime = 0;
    public int segmentIndex = 0;
    public ArrayList<Segment> segmentList = null;

    @Override
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.trafficTime, "trafficTime");
        jd.display(this.segmentIndex, "segmentIndex");
        jd.display((Collection) this.segmentList, "segmentList");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.trafficTime, true);
        jd.displaySimple(this.segmentIndex, true);
        // The last field passes false so no separator is appended after it.
        jd.displaySimple((Collection) this.segmentList, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        TrafficTimeRes t = (TrafficTimeRes) o;
        if (JceUtil.equals(this.trafficTime, t.trafficTime) && JceUtil.equals(this.segmentIndex, t.segmentIndex) && JceUtil.equals((Object) this.segmentList, (Object) t.segmentList)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each int read gets the current field value as its default, but with required set to true
        // a missing tag raises a decode error instead.
        this.trafficTime = jceInputStream.read(this.trafficTime, 0, true);
        this.segmentIndex = jceInputStream.read(this.segmentIndex, 1, true);
        this.segmentList = (ArrayList) jceInputStream.read((Object) defaultSegments, 2, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.trafficTime, 0);
        jceOutputStream.write(this.segmentIndex, 1);
        jceOutputStream.write((Collection) this.segmentList, 2);
    }

    static {
        // Runs once at class load, after defaultSegments exists, so the prototype already holds an
        // element before any readFrom call.
        Segment segment = new Segment();
        defaultSegments.add(segment);
    }
}
