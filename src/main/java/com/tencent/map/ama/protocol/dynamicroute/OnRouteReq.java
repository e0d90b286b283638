/*
 * Carries a request record as a JCE struct. Its fields are a long route id and an int position,
 * which are required, plus optional distance, user id, time, several identifier and platform
 * strings, mode values, current coordinates, two session ids and a positioning type. readFrom and
 * writeTo map these to tags 0 through 15. On read, optional numbers keep their current value when
 * absent, while optional strings become null. writeTo writes every numeric field but skips any
 * null string. So a decoded request that lacked a string tag is re-encoded without that tag.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OnRouteReq extends JceStruct implements Cloneable {
    /**
     * Fields are declared in a different order from their tags. For example, IMEI is declared
     * first but uses tag 5. Always check the tag in readFrom and writeTo, not the position here.
     */
    public String IMEI = "";
    public String nav_session_id = "";
    public String nav_session_id_v2 = "";
    public int positioningType = 0;
    public String pf = "";
    public long routeId = 0;
    public long user_id = 0;
    public String version = "";
    public double curX = 0.0d;
    public double curY = 0.0d;
    public int curPos = 0;
    public int dist = 0;
    public String time = "";
    public int mode = 0;
    public int mode_status = 0;
    public int nav_mode = 0;

    /**
     * Makes a shallow copy. Every non-primitive field is an immutable String, so the copies cannot
     * affect each other.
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
     * Prints fields in tag order: routeId is tag 0 and positioningType is tag 15.
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.routeId, "routeId");
        jceDisplayer.display(this.curPos, "curPos");
        jceDisplayer.display(this.dist, "dist");
        jceDisplayer.display(this.user_id, "user_id");
        jceDisplayer.display(this.time, "time");
        jceDisplayer.display(this.IMEI, "IMEI");
        jceDisplayer.display(this.mode, "mode");
        jceDisplayer.display(this.mode_status, "mode_status");
        jceDisplayer.display(this.pf, "pf");
        jceDisplayer.display(this.version, "version");
        jceDisplayer.display(this.curX, "curX");
        jceDisplayer.display(this.curY, "curY");
        jceDisplayer.display(this.nav_mode, "nav_mode");
        jceDisplayer.display(this.nav_session_id, "nav_session_id");
        jceDisplayer.display(this.nav_session_id_v2, "nav_session_id_v2");
        jceDisplayer.display(this.positioningType, "positioningType");
    }

    /**
     * The separator flag is true for every value except the last, positioningType. Appending a
     * field means moving the false to the new last call.
     */
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.routeId, true);
        jceDisplayer.displaySimple(this.curPos, true);
        jceDisplayer.displaySimple(this.dist, true);
        jceDisplayer.displaySimple(this.user_id, true);
        jceDisplayer.displaySimple(this.time, true);
        jceDisplayer.displaySimple(this.IMEI, true);
        jceDisplayer.displaySimple(this.mode, true);
        jceDisplayer.displaySimple(this.mode_status, true);
        jceDisplayer.displaySimple(this.pf, true);
        jceDisplayer.displaySimple(this.version, true);
        jceDisplayer.displaySimple(this.curX, true);
        jceDisplayer.displaySimple(this.curY, true);
        jceDisplayer.displaySimple(this.nav_mode, true);
        jceDisplayer.displaySimple(this.nav_session_id, true);
        jceDisplayer.displaySimple(this.nav_session_id_v2, true);
        jceDisplayer.displaySimple(this.positioningType, false);
    }

    /**
     * Compares all sixteen fields in tag order and returns false at the first difference. Strings
     * are compared by value, and a null argument returns false.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        OnRouteReq onRouteReq = (OnRouteReq) obj;
        return JceUtil.equals(this.routeId, onRouteReq.routeId) && JceUtil.equals(this.curPos, onRouteReq.curPos) && JceUtil.equals(this.dist, onRouteReq.dist) && JceUtil.equals(this.user_id, onRouteReq.user_id) && JceUtil.equals(this.time, onRouteReq.time) && JceUtil.equals(this.IMEI, onRouteReq.IMEI) && JceUtil.equals(this.mode, onRouteReq.mode) && JceUtil.equals(this.mode_status, onRouteReq.mode_status) && JceUtil.equals(this.pf, onRouteReq.pf) && JceUtil.equals(this.version, onRouteReq.version) && JceUtil.equals(this.curX, onRouteReq.curX) && JceUtil.equals(this.curY, onRouteReq.curY) && JceUtil.equals(this.nav_mode, onRouteReq.nav_mode) && JceUtil.equals(this.nav_session_id, onRouteReq.nav_session_id) && JceUtil.equals(this.nav_session_id_v2, onRouteReq.nav_session_id_v2) && JceUtil.equals(this.positioningType, onRouteReq.positioningType);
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
     * Only routeId (tag 0) and curPos (tag 1) are read as required. A stream missing either one
     * fails to decode.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.routeId = jceInputStream.read(this.routeId, 0, true);
        this.curPos = jceInputStream.read(this.curPos, 1, true);
        // All later tags are optional. Numeric reads pass the current value as the default, so 0
        // or 0.0 survives when a tag is absent.
        this.dist = jceInputStream.read(this.dist, 2, false);
        this.user_id = jceInputStream.read(this.user_id, 3, false);
        // Optional string reads take no default. An absent tag 4 replaces the "" initial value
        // with null. The same applies to IMEI, pf, version and both session ids.
        this.time = jceInputStream.readString(4, false);
        this.IMEI = jceInputStream.readString(5, false);
        this.mode = jceInputStream.read(this.mode, 6, false);
        this.mode_status = jceInputStream.read(this.mode_status, 7, false);
        this.pf = jceInputStream.readString(8, false);
        this.version = jceInputStream.readString(9, false);
        this.curX = jceInputStream.read(this.curX, 10, false);
        this.curY = jceInputStream.read(this.curY, 11, false);
        this.nav_mode = jceInputStream.read(this.nav_mode, 12, false);
        this.nav_session_id = jceInputStream.readString(13, false);
        this.nav_session_id_v2 = jceInputStream.readString(14, false);
        this.positioningType = jceInputStream.read(this.positioningType, 15, false);
    }

    /**
     * Tags 0 to 3 are written unconditionally, since they are primitives that cannot be null.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.routeId, 0);
        jceOutputStream.write(this.curPos, 1);
        jceOutputStream.write(this.dist, 2);
        jceOutputStream.write(this.user_id, 3);
        // The null guards skip string tags that readFrom left as null. The reader then sees them
        // as absent, which is allowed because every string tag is optional.
        if (this.time != null) {
            jceOutputStream.write(this.time, 4);
        }
        if (this.IMEI != null) {
            jceOutputStream.write(this.IMEI, 5);
        }
        jceOutputStream.write(this.mode, 6);
        jceOutputStream.write(this.mode_status, 7);
        if (this.pf != null) {
            jceOutputStream.write(this.pf, 8);
        }
        if (this.version != null) {
            jceOutputStream.write(this.version, 9);
        }
        jceOutputStream.write(this.curX, 10);
        jceOutputStream.write(this.curY, 11);
        jceOutputStream.write(this.nav_mode, 12);
        if (this.nav_session_id != null) {
            jceOutputStream.write(this.nav_session_id, 13);
        }
        if (this.nav_session_id_v2 != null) {
            jceOutputStream.write(this.nav_session_id_v2, 14);
        }
        jceOutputStream.write(this.positioningType, 15);
    }
}
