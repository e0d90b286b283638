/*
 * Holds one event record as a JCE struct. It has integer ids and type codes, two long time values,
 * start and end points as doubles, a message, and optional extras such as speed, distance, length
 * and a road name. readFrom and writeTo tie each field to a tag from 0 to 18. On read, tags 0 to 9
 * are required and tags 10 to 18 are optional. OnRouteRes decodes instances of this class as list
 * elements. Its static prototype list holds one empty OnRouteEvent, which tells the stream what
 * type each element is.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OnRouteEvent extends JceStruct implements Cloneable {
    static int reservedIntA = 0;
    static int reservedIntB = 0;
    static int reservedIntC = 0;
    /**
     * Fields are declared in alphabetical order, not tag order. Only readFrom and writeTo fix the
     * tag numbers, so reordering these declarations has no effect on the wire format.
     */
    public int coorEnd = 0;
    public int coorStart = 0;
    public double dist = 0.0d;
    public double endX = 0.0d;
    public double endY = 0.0d;
    public int eventId = 0;
    public int eventType = 0;
    public long expireTime = 0;
    public int informType = 0;
    public double len = 0.0d;
    public String msg = "";
    public long reportTime = 0;
    public String road_name = "";
    public int shapeType = 0;
    public int speed = 0;
    public int timestamp = 0;
    public int user_id = 0;
    public double x = 0.0d;
    public double y = 0.0d;

    /**
     * Makes a shallow copy. The two String fields end up shared between the copies, but String is
     * immutable, so neither copy can change the other's text.
     */
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            return null;
        }
    }

    /**
     * Prints each field with its name, in tag order from eventId (tag 0) to road_name (tag 18).
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.eventId, "eventId");
        jceDisplayer.display(this.eventType, "eventType");
        jceDisplayer.display(this.informType, "informType");
        jceDisplayer.display(this.coorStart, "coorStart");
        jceDisplayer.display(this.coorEnd, "coorEnd");
        jceDisplayer.display(this.reportTime, "reportTime");
        jceDisplayer.display(this.expireTime, "expireTime");
        jceDisplayer.display(this.x, "x");
        jceDisplayer.display(this.y, "y");
        jceDisplayer.display(this.msg, "msg");
        jceDisplayer.display(this.endX, "endX");
        jceDisplayer.display(this.endY, "endY");
        jceDisplayer.display(this.shapeType, "shapeType");
        jceDisplayer.display(this.speed, "speed");
        jceDisplayer.display(this.user_id, "user_id");
        jceDisplayer.display(this.timestamp, "timestamp");
        jceDisplayer.display(this.dist, "dist");
        jceDisplayer.display(this.len, "len");
        jceDisplayer.display(this.road_name, "road_name");
    }

    /**
     * Prints values only, each followed by a separator except the last, road_name, which passes
     * false. A field added after it must take over the false flag.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.eventId, true);
        jceDisplayer.displaySimple(this.eventType, true);
        jceDisplayer.displaySimple(this.informType, true);
        jceDisplayer.displaySimple(this.coorStart, true);
        jceDisplayer.displaySimple(this.coorEnd, true);
        jceDisplayer.displaySimple(this.reportTime, true);
        jceDisplayer.displaySimple(this.expireTime, true);
        jceDisplayer.displaySimple(this.x, true);
        jceDisplayer.displaySimple(this.y, true);
        jceDisplayer.displaySimple(this.msg, true);
        jceDisplayer.displaySimple(this.endX, true);
        jceDisplayer.displaySimple(this.endY, true);
        jceDisplayer.displaySimple(this.shapeType, true);
        jceDisplayer.displaySimple(this.speed, true);
        jceDisplayer.displaySimple(this.user_id, true);
        jceDisplayer.displaySimple(this.timestamp, true);
        jceDisplayer.displaySimple(this.dist, true);
        jceDisplayer.displaySimple(this.len, true);
        jceDisplayer.displaySimple(this.road_name, false);
    }

    /**
     * Compares all nineteen fields in tag order and stops at the first mismatch. The strings msg
     * and road_name are compared by value through JceUtil.equals, not by reference.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        OnRouteEvent onRouteEvent = (OnRouteEvent) obj;
        return JceUtil.equals(this.eventId, onRouteEvent.eventId) && JceUtil.equals(this.eventType, onRouteEvent.eventType) && JceUtil.equals(this.informType, onRouteEvent.informType) && JceUtil.equals(this.coorStart, onRouteEvent.coorStart) && JceUtil.equals(this.coorEnd, onRouteEvent.coorEnd) && JceUtil.equals(this.reportTime, onRouteEvent.reportTime) && JceUtil.equals(this.expireTime, onRouteEvent.expireTime) && JceUtil.equals(this.x, onRouteEvent.x) && JceUtil.equals(this.y, onRouteEvent.y) && JceUtil.equals(this.msg, onRouteEvent.msg) && JceUtil.equals(this.endX, onRouteEvent.endX) && JceUtil.equals(this.endY, onRouteEvent.endY) && JceUtil.equals(this.shapeType, onRouteEvent.shapeType) && JceUtil.equals(this.speed, onRouteEvent.speed) && JceUtil.equals(this.user_id, onRouteEvent.user_id) && JceUtil.equals(this.timestamp, onRouteEvent.timestamp) && JceUtil.equals(this.dist, onRouteEvent.dist) && JceUtil.equals(this.len, onRouteEvent.len) && JceUtil.equals(this.road_name, onRouteEvent.road_name);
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
     * Tags 0 to 9 are read as required, so a stream missing any of them fails to decode. Each
     * numeric read passes the field's current value as its default.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.eventId = jceInputStream.read(this.eventId, 0, true);
        this.eventType = jceInputStream.read(this.eventType, 1, true);
        this.informType = jceInputStream.read(this.informType, 2, true);
        this.coorStart = jceInputStream.read(this.coorStart, 3, true);
        this.coorEnd = jceInputStream.read(this.coorEnd, 4, true);
        this.reportTime = jceInputStream.read(this.reportTime, 5, true);
        this.expireTime = jceInputStream.read(this.expireTime, 6, true);
        this.x = jceInputStream.read(this.x, 7, true);
        this.y = jceInputStream.read(this.y, 8, true);
        // msg is read as a required string. Unlike road_name, it is always present after a
        // successful decode.
        this.msg = jceInputStream.readString(9, true);
        // Optional tags start here. For a missing numeric tag the stream returns the default
        // passed in, so on a new object endX, endY, shapeType and the rest stay at 0 or 0.0.
        this.endX = jceInputStream.read(this.endX, 10, false);
        this.endY = jceInputStream.read(this.endY, 11, false);
        this.shapeType = jceInputStream.read(this.shapeType, 12, false);
        this.speed = jceInputStream.read(this.speed, 13, false);
        this.user_id = jceInputStream.read(this.user_id, 14, false);
        this.timestamp = jceInputStream.read(this.timestamp, 15, false);
        this.dist = jceInputStream.read(this.dist, 16, false);
        this.len = jceInputStream.read(this.len, 17, false);
        // readString takes no default value. When tag 18 is missing, road_name becomes null
        // instead of keeping its empty-string initial value.
        this.road_name = jceInputStream.readString(18, false);
    }

    /**
     * Writes tags 0 to 17 unconditionally, so the peer receives every numeric field even when it
     * is zero.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.eventId, 0);
        jceOutputStream.write(this.eventType, 1);
        jceOutputStream.write(this.informType, 2);
        jceOutputStream.write(this.coorStart, 3);
        jceOutputStream.write(this.coorEnd, 4);
        jceOutputStream.write(this.reportTime, 5);
        jceOutputStream.write(this.expireTime, 6);
        jceOutputStream.write(this.x, 7);
        jceOutputStream.write(this.y, 8);
        // msg is required on read, so it is written without the null check that road_name gets
        // below.
        jceOutputStream.write(this.msg, 9);
        jceOutputStream.write(this.endX, 10);
        jceOutputStream.write(this.endY, 11);
        jceOutputStream.write(this.shapeType, 12);
        jceOutputStream.write(this.speed, 13);
        jceOutputStream.write(this.user_id, 14);
        jceOutputStream.write(this.timestamp, 15);
        jceOutputStream.write(this.dist, 16);
        jceOutputStream.write(this.len, 17);
        // A null road_name, which readFrom produces when tag 18 is missing, is left out. The
        // reader then sees tag 18 as absent.
        if (this.road_name != null) {
            jceOutputStream.write(this.road_name, 18);
        }
    }
}
