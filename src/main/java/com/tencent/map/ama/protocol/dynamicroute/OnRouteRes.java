/*
 * Holds a response record as a JCE struct. It has a required list of OnRouteEvent, an int refresh
 * interval, an optional byte array and an optional list of RttGroupEventInfo, on tags 0 to 3.
 * readFrom passes static prototype containers to the stream, each holding one default element, so
 * the stream knows what type to decode for each list or array tag. The decoded containers are then
 * stored in the instance fields. writeTo always writes the event list and the interval, and skips
 * the byte array and the info list when they are null.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.navsns.RttGroupEventInfo;

import java.util.ArrayList;

public final class OnRouteRes extends JceStruct implements Cloneable {
    /**
     * These prototypes exist only to tell readFrom the expected types. The static block builds
     * them once, and every decode shares them.
     */
    static ArrayList<OnRouteEvent> defaultEvents;
    static byte[] defaultCloudEvents;
    static ArrayList<RttGroupEventInfo> defaultRttEventInfos;
    public byte[] cloud_events = null;
    public ArrayList<OnRouteEvent> events = null;
    public int intervalForNextRefresh = 0;
    public ArrayList<RttGroupEventInfo> rtt_event_infos = null;

    static {
        // The list holds one empty OnRouteEvent, and that element is what tells the stream to
        // decode tag 0 as OnRouteEvent structs.
        ArrayList<OnRouteEvent> arrayList = new ArrayList<>();
        defaultEvents = arrayList;
        arrayList.add(new OnRouteEvent());
        // This one-byte array marks tag 2 as a byte array for readFrom.
        byte[] bArr = new byte[1];
        defaultCloudEvents = bArr;
        bArr[0] = 0;
        ArrayList<RttGroupEventInfo> arrayList2 = new ArrayList<>();
        defaultRttEventInfos = arrayList2;
        arrayList2.add(new RttGroupEventInfo());
    }

    /**
     * Makes a shallow copy. The clone shares the same events list, cloud_events array and
     * rtt_event_infos list, so a change made through one copy shows up in the other.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.events, "events");
        jceDisplayer.display(this.intervalForNextRefresh, "intervalForNextRefresh");
        jceDisplayer.display(this.cloud_events, "cloud_events");
        jceDisplayer.display(this.rtt_event_infos, "rtt_event_infos");
    }

    /**
     * Prints values only. rtt_event_infos comes last and passes false, so no separator is added
     * after it.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.events, true);
        jceDisplayer.displaySimple(this.intervalForNextRefresh, true);
        jceDisplayer.displaySimple(this.cloud_events, true);
        jceDisplayer.displaySimple(this.rtt_event_infos, false);
    }

    /**
     * Compares the two lists, the interval and the byte array through JceUtil.equals, in tag
     * order. A null argument returns false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        OnRouteRes onRouteRes = (OnRouteRes) obj;
        return JceUtil.equals(this.events, onRouteRes.events) && JceUtil.equals(this.intervalForNextRefresh, onRouteRes.intervalForNextRefresh) && JceUtil.equals(this.cloud_events, onRouteRes.cloud_events) && JceUtil.equals(this.rtt_event_infos, onRouteRes.rtt_event_infos);
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Tag 0 is required. For tags 2 and 3, the prototypes act only as type hints, not as fallback
     * values, so when those tags are absent the fields become null and are not set to a prototype.
     * intervalForNextRefresh keeps its current value if tag 1 is missing.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.events = (ArrayList) jceInputStream.read(defaultEvents, 0, true);
        this.intervalForNextRefresh = jceInputStream.read(this.intervalForNextRefresh, 1, false);
        this.cloud_events = jceInputStream.read(defaultCloudEvents, 2, false);
        this.rtt_event_infos = (ArrayList) jceInputStream.read(defaultRttEventInfos, 3, false);
    }

    /**
     * events is written without a null check because tag 0 is required on read. The interval is
     * always written.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.events, 0);
        jceOutputStream.write(this.intervalForNextRefresh, 1);
        // Null optional fields, including those left null by readFrom, are skipped so the reader
        // sees the tag as absent.
        if (this.cloud_events != null) {
            jceOutputStream.write(this.cloud_events, 2);
        }
        if (this.rtt_event_infos != null) {
            jceOutputStream.write(this.rtt_event_infos, 3);
        }
    }
}
