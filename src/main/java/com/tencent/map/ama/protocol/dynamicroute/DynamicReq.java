/*
 * Carries one dynamic-route request as a JCE struct: route and segment, start, current and end
 * coordinates, heading, ETA, client identity, route-avoidance preferences and navigation session.
 * writeTo serialises every field under a fixed tag from 0 to 26, and readFrom reads the same tags
 * back, so a reader and writer must agree on that numbering. Tags 0–16 are required when reading,
 * while tags 17–26 are optional. display and displaySimple render the same fields in the same
 * order for logging. equals compares all 27 fields, while hashCode ignores them.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * Each public field maps to exactly one wire tag, fixed by its position in readFrom and writeTo
 * rather than by its declaration order.
 */
public final class DynamicReq extends JceStruct implements Cloneable {

    /**
     * Wire tag 0, required on read; the constructor sets it to 1, not 0.
     */
    public int fm;
    /**
     * 路线ID
     */
    public long routeId;
    /**
     * 所在路段索引
     */
    public int segmentIndex;
    /**
     * 起点X
     */
    public double startX;
    /**
     * 起点Y
     */
    public double startY;
    /**
     * 当前X
     */
    public double selfX;
    /**
     * 当前Y
     */
    public double selfY;
    /**
     * 终点X
     */
    public double endX;
    /**
     * 终点Y
     */
    public double endY;
    /**
     * 终点ID
     */
    public long endUid;
    /**
     * 行驶方向
     */
    public double angle;
    /**
     * 当前分段的状态码
     */
    public String status;
    /**
     * Wire tag 12, required on read like status; defaults to an empty string so writeTo has a
     * value to write.
     */
    public String args;
    /**
     * 终点ETA
     */
    public int eta;
    /**
     * 唯一ID
     */
    public String imei;
    /**
     * 平台, eg. Android
     */
    public String pf;
    /**
     * 客户端判断是否触发了动态绕路
     */
    public boolean needDynamicRoute;
    /**
     * Wire tag 17 and the first optional field; a stream without it leaves the current value,
     * false after construction, in place.
     */
    public boolean forceRoute;
    /**
     * 是否debug模式
     */
    public boolean debug;
    /**
     * 不走高速
     */
    public int nohighway;
    /**
     * 不走收费
     */
    public int notoll;
    /**
     * 避免拥堵
     */
    public int traffic;
    /**
     * Wire tag 22, optional on read, defaulting to 0.
     */
    public int cond;
    /**
     * 不绕路
     */
    public int noround;
    /**
     * Wire tag 24; writeTo omits this tag entirely when the field is null.
     */
    public String endUidStr;
    /**
     * 导航场景，默认为2
     */
    public int navScene;
    /**
     * 导航会话id
     */
    public String nav_session_id;

    /**
     * Sets every string field to "" so that a freshly built request can be written without null
     * checks on the required tags 11, 12, 14 and 15. Only fm (1) and navScene (2) start at
     * non-zero values.
     */
    public DynamicReq() {
        this.fm = 1;
        this.routeId = 0L;
        this.segmentIndex = 0;
        this.startX = 0.0;
        this.startY = 0.0;
        this.selfX = 0.0;
        this.selfY = 0.0;
        this.endX = 0.0;
        this.endY = 0.0;
        this.endUid = 0L;
        this.angle = 0.0;
        this.status = "";
        this.args = "";
        this.eta = 0;
        this.imei = "";
        this.pf = "";
        this.needDynamicRoute = false;
        this.forceRoute = false;
        this.debug = false;
        this.nohighway = 0;
        this.notoll = 0;
        this.traffic = 0;
        this.cond = 0;
        this.noround = 0;
        this.endUidStr = "";
        this.navScene = 2;
        this.nav_session_id = "";
    }

    @Override
    public final Object clone() {
        // Stays null unless super.clone fails; it is then the value returned from the catch
        // branch.
        Object result = null;
        try {
            // Object.clone copies each field; all are primitives or immutable Strings, so the copy
            // shares no mutable state with the original.
            DynamicReq copy = (DynamicReq) super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected to run; with
            // assertions disabled it falls through and returns null.
            assert (false);
            return result;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        // Writes each field with its name label in tag order, so the output lines up with the wire
        // layout for debugging.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.fm, "fm");
        displayer.display(this.routeId, "routeId");
        displayer.display(this.segmentIndex, "segmentIndex");
        displayer.display(this.startX, "startX");
        displayer.display(this.startY, "startY");
        displayer.display(this.selfX, "selfX");
        displayer.display(this.selfY, "selfY");
        displayer.display(this.endX, "endX");
        displayer.display(this.endY, "endY");
        displayer.display(this.endUid, "endUid");
        displayer.display(this.angle, "angle");
        displayer.display(this.status, "status");
        displayer.display(this.args, "args");
        displayer.display(this.eta, "eta");
        displayer.display(this.imei, "imei");
        displayer.display(this.pf, "pf");
        displayer.display(this.needDynamicRoute, "needDynamicRoute");
        displayer.display(this.forceRoute, "forceRoute");
        displayer.display(this.debug, "debug");
        displayer.display(this.nohighway, "nohighway");
        displayer.display(this.notoll, "notoll");
        displayer.display(this.traffic, "traffic");
        displayer.display(this.cond, "cond");
        displayer.display(this.noround, "noround");
        displayer.display(this.endUidStr, "endUidStr");
        displayer.display(this.navScene, "navScene");
        displayer.display(this.nav_session_id, "nav_session_id");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        // Each call passes true to request a separator after the value; only the final field,
        // nav_session_id, passes false, so the line ends without a trailing separator.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.fm, true);
        displayer.displaySimple(this.routeId, true);
        displayer.displaySimple(this.segmentIndex, true);
        displayer.displaySimple(this.startX, true);
        displayer.displaySimple(this.startY, true);
        displayer.displaySimple(this.selfX, true);
        displayer.displaySimple(this.selfY, true);
        displayer.displaySimple(this.endX, true);
        displayer.displaySimple(this.endY, true);
        displayer.displaySimple(this.endUid, true);
        displayer.displaySimple(this.angle, true);
        displayer.displaySimple(this.status, true);
        displayer.displaySimple(this.args, true);
        displayer.displaySimple(this.eta, true);
        displayer.displaySimple(this.imei, true);
        displayer.displaySimple(this.pf, true);
        displayer.displaySimple(this.needDynamicRoute, true);
        displayer.displaySimple(this.forceRoute, true);
        displayer.displaySimple(this.debug, true);
        displayer.displaySimple(this.nohighway, true);
        displayer.displaySimple(this.notoll, true);
        displayer.displaySimple(this.traffic, true);
        displayer.displaySimple(this.cond, true);
        displayer.displaySimple(this.noround, true);
        displayer.displaySimple(this.endUidStr, true);
        displayer.displaySimple(this.navScene, true);
        displayer.displaySimple(this.nav_session_id, false);
    }

    @Override
    public final boolean equals(Object obj) {
        // Set on both branches of the field comparison below and returned once at the end.
        boolean result;
        if (!(obj instanceof DynamicReq)) {
            return false;
        }
        // The check above returns false for null or an argument of another type, so the cast is
        // safe.
        DynamicReq other = (DynamicReq) obj;
        // JceUtil.equals is applied to every field, including the doubles, so coordinates and
        // angle must match exactly as JceUtil compares them. Any single differing field, optional
        // ones included, makes the result false.
        if (JceUtil.equals(this.fm, other.fm) && JceUtil.equals(this.routeId, other.routeId)
                && JceUtil.equals(this.segmentIndex, other.segmentIndex) && JceUtil.equals(this.startX, other.startX)
                && JceUtil.equals(this.startY, other.startY) && JceUtil.equals(this.selfX, other.selfX)
                && JceUtil.equals(this.selfY, other.selfY) && JceUtil.equals(this.endX, other.endX)
                && JceUtil.equals(this.endY, other.endY) && JceUtil.equals(this.endUid, other.endUid)
                && JceUtil.equals(this.angle, other.angle) && JceUtil.equals(this.status, other.status)
                && JceUtil.equals(this.args, other.args) && JceUtil.equals(this.eta, other.eta)
                && JceUtil.equals(this.imei, other.imei) && JceUtil.equals(this.pf, other.pf)
                && JceUtil.equals(this.needDynamicRoute, other.needDynamicRoute)
                && JceUtil.equals(this.forceRoute, other.forceRoute) && JceUtil.equals(this.debug, other.debug)
                && JceUtil.equals(this.nohighway, other.nohighway)
                && JceUtil.equals(this.notoll, other.notoll)
                && JceUtil.equals(this.traffic, other.traffic)
                && JceUtil.equals(this.cond, other.cond)
                && JceUtil.equals(this.noround, other.noround)
                && JceUtil.equals(this.endUidStr, other.endUidStr)
                && JceUtil.equals(this.navScene, other.navScene)
                && JceUtil.equals(this.nav_session_id, other.nav_session_id)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Every call builds and throws an exception, prints its stack trace and returns 0, so all
        // instances share one hash code. This keeps equal objects hashing alike, but every
        // instance lands in the same bucket of a hash-based collection and each call writes a
        // stack trace.
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream stream) {
        // Tags 0–16 are read with required set to true, so a stream lacking any of them cannot be
        // read into this object.
        this.fm = stream.read(this.fm, 0, true);
        this.routeId = stream.read(this.routeId, 1, true);
        this.segmentIndex = stream.read(this.segmentIndex, 2, true);
        this.startX = stream.read(this.startX, 3, true);
        this.startY = stream.read(this.startY, 4, true);
        this.selfX = stream.read(this.selfX, 5, true);
        this.selfY = stream.read(this.selfY, 6, true);
        this.endX = stream.read(this.endX, 7, true);
        this.endY = stream.read(this.endY, 8, true);
        this.endUid = stream.read(this.endUid, 9, true);
        this.angle = stream.read(this.angle, 10, true);
        // Required strings are read with readString and replace the field outright, unlike the
        // numeric reads that pass the current value.
        this.status = stream.readString(11, true);
        this.args = stream.readString(12, true);
        this.eta = stream.read(this.eta, 13, true);
        this.imei = stream.readString(14, true);
        this.pf = stream.readString(15, true);
        this.needDynamicRoute = stream.read(this.needDynamicRoute, 16, true);
        // From here to tag 26 every read is optional; absent numeric and boolean tags keep
        // whatever value the field held before the call.
        this.forceRoute = stream.read(this.forceRoute, 17, false);
        this.debug = stream.read(this.debug, 18, false);
        this.nohighway = stream.read(this.nohighway, 19, false);
        this.notoll = stream.read(this.notoll, 20, false);
        this.traffic = stream.read(this.traffic, 21, false);
        this.cond = stream.read(this.cond, 22, false);
        this.noround = stream.read(this.noround, 23, false);
        // Optional string tag; a stream written by writeTo with endUidStr null does not contain
        // this tag.
        this.endUidStr = stream.readString(24, false);
        this.navScene = stream.read(this.navScene, 25, false);
        this.nav_session_id = stream.readString(26, false);
    }

    @Override
    public final void writeTo(JceOutputStream stream) {
        stream.write(this.fm, 0);
        stream.write(this.routeId, 1);
        stream.write(this.segmentIndex, 2);
        stream.write(this.startX, 3);
        stream.write(this.startY, 4);
        stream.write(this.selfX, 5);
        stream.write(this.selfY, 6);
        stream.write(this.endX, 7);
        stream.write(this.endY, 8);
        stream.write(this.endUid, 9);
        stream.write(this.angle, 10);
        // The required string fields are written without a null check, so they must be non-null
        // here; the constructor's "" defaults cover a fresh object.
        stream.write(this.status, 11);
        stream.write(this.args, 12);
        stream.write(this.eta, 13);
        stream.write(this.imei, 14);
        stream.write(this.pf, 15);
        stream.write(this.needDynamicRoute, 16);
        stream.write(this.forceRoute, 17);
        stream.write(this.debug, 18);
        stream.write(this.nohighway, 19);
        stream.write(this.notoll, 20);
        stream.write(this.traffic, 21);
        stream.write(this.cond, 22);
        stream.write(this.noround, 23);
        // Only the two optional string fields are guarded. When null, the tag is left out, which
        // readFrom tolerates because tags 24 and 26 are optional.
        if (this.endUidStr != null) {
            stream.write(this.endUidStr, 24);
        }
        // Always written, unlike the strings on either side of it; after construction it carries
        // the default scene value 2.
        stream.write(this.navScene, 25);
        if (this.nav_session_id != null) {
            stream.write(this.nav_session_id, 26);
        }
    }
}
