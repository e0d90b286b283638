/*
 * Defines the result of a dynamic-reroute calculation as a JCE struct. It says whether a new route
 * exists and carries the route as raw bytes, a status block, debug data, the time saved, the fork
 * point and index on the old route, fork details and a list of reasons. Tags 0 and 1 are required
 * on read and tags 2 to 10 are optional; writeTo leaves out optional objects and strings that are
 * null. Static template instances tell the input stream which type to decode for the byte array,
 * the nested structs and the list.
 */
package com.tencent.map.ama.protocol.dynamicroute;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DynamicRouteRes extends JceStruct implements Cloneable {

    /**
     * A one-byte array used only as the type template for reading tag 1 as a byte array.
     */
    static byte[] defaultRoute;
    static DynamicRetStatus defaultRetStatus;
    static DynamicDebugInfo defaultDebugInfo;
    static ForkExtraInfo defaultForkInfo;
    /**
     * Holds a single DynamicReason so the stream can learn the list's element type when decoding
     * tag 10.
     */
    static ArrayList<DynamicReason> defaultReasons;
    /**
     * 是否有新线路
     */
    public boolean has_route;
    /**
     * 动态绕路路线数据
     */
    public byte[] route;
    /**
     * ret code
     */
    public DynamicRetStatus retStatus;
    public DynamicDebugInfo debugInfo;
    public int saveTime;
    public String dynReason;
    /**
     * 动态绕路的路线分叉点X
     */
    public double forkX;
    /**
     * 动态绕路的路线分叉点Y
     */
    public double forkY;
    /**
     * 动态变路分叉link在原路线的索引
     */
    public int forkIndex;
    public ForkExtraInfo fork_info;
    public ArrayList<DynamicReason> reasons;

    static {
        (DynamicRouteRes.defaultRoute = new byte[1])[0] = 0;
        // One instance per nested struct type, each passed to stream.read as the decoding template
        // for its tag.
        DynamicRouteRes.defaultRetStatus = new DynamicRetStatus();
        DynamicRouteRes.defaultDebugInfo = new DynamicDebugInfo();
        DynamicRouteRes.defaultForkInfo = new ForkExtraInfo();
        DynamicRouteRes.defaultReasons = new ArrayList<DynamicReason>();
        // The template list needs at least one element to carry the element type, so one default
        // reason is added.
        DynamicReason reason = new DynamicReason();
        DynamicRouteRes.defaultReasons.add(reason);
    }

    /**
     * Object fields and the byte array start as null, and the numbers start at 0 except forkIndex,
     * which starts at -1.
     */
    public DynamicRouteRes() {
        this.has_route = false;
        this.route = null;
        this.retStatus = null;
        this.debugInfo = null;
        this.saveTime = 0;
        this.dynReason = "";
        this.forkX = 0.0;
        this.forkY = 0.0;
        // Starts at -1 rather than 0, and readFrom keeps that value when optional tag 8 is absent.
        this.forkIndex = -1;
        this.fork_info = null;
        this.reasons = null;
    }

    @Override
    public final Object clone() {
        Object result = null;
        try {
            DynamicRouteRes copy =
                    (DynamicRouteRes) super.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            assert (false);
            return result;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.has_route, "has_route");
        displayer.display(this.route, "route");
        displayer.display(this.retStatus, "retStatus");
        displayer.display(this.debugInfo, "debugInfo");
        displayer.display(this.saveTime, "saveTime");
        displayer.display(this.dynReason, "dynReason");
        displayer.display(this.forkX, "forkX");
        displayer.display(this.forkY, "forkY");
        displayer.display(this.forkIndex, "forkIndex");
        displayer.display(this.fork_info, "fork_info");
        displayer.display(this.reasons, "reasons");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.has_route, true);
        displayer.displaySimple(this.route, true);
        displayer.displaySimple(this.retStatus, true);
        displayer.displaySimple(this.debugInfo, true);
        displayer.displaySimple(this.saveTime, true);
        displayer.displaySimple(this.dynReason, true);
        displayer.displaySimple(this.forkX, true);
        displayer.displaySimple(this.forkY, true);
        displayer.displaySimple(this.forkIndex, true);
        displayer.displaySimple(this.fork_info, true);
        displayer.displaySimple(this.reasons, false);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (obj == null) {
            return false;
        }
        DynamicRouteRes other = (DynamicRouteRes) obj;
        if (JceUtil.equals(this.has_route, other.has_route)
                && JceUtil.equals(this.route, other.route)
                && JceUtil.equals(this.retStatus, other.retStatus)
                && JceUtil.equals(this.debugInfo, other.debugInfo)
                && JceUtil.equals(this.saveTime, other.saveTime)
                && JceUtil.equals(this.dynReason, other.dynReason)
                && JceUtil.equals(this.forkX, other.forkX)
                && JceUtil.equals(this.forkY, other.forkY)
                && JceUtil.equals(this.forkIndex, other.forkIndex)
                && JceUtil.equals(this.fork_info, other.fork_info)
                && JceUtil.equals(this.reasons, other.reasons)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads tags 0 to 10 in order and passes templates for the non-primitive fields. Only
     * has_route and route must be present; the other reads are marked optional.
     */
    @Override
    public final void readFrom(JceInputStream stream) {
        this.has_route = stream.read(this.has_route, 0, true);
        this.route = stream.read(defaultRoute, 1, true);
        this.retStatus = (DynamicRetStatus) stream.read(defaultRetStatus, 2, false);
        this.debugInfo = (DynamicDebugInfo) stream.read(defaultDebugInfo, 3, false);
        this.saveTime = stream.read(this.saveTime, 4, false);
        this.dynReason = stream.readString(5, false);
        this.forkX = stream.read(this.forkX, 6, false);
        this.forkY = stream.read(this.forkY, 7, false);
        this.forkIndex = stream.read(this.forkIndex, 8, false);
        this.fork_info = (ForkExtraInfo) stream.read(defaultForkInfo, 9, false);
        // The raw ArrayList cast holds whatever list the stream builds from the DynamicReason
        // template.
        this.reasons =
                (ArrayList) stream.read(defaultReasons, 10, false);
    }

    /**
     * has_route, route, saveTime, forkX, forkY and forkIndex are written every time. retStatus,
     * debugInfo, dynReason, fork_info and reasons are written only when they are non-null, so a
     * freshly built instance omits tags 2, 3, 9 and 10.
     */
    @Override
    public final void writeTo(JceOutputStream stream) {
        stream.write(this.has_route, 0);
        stream.write(this.route, 1);
        if (this.retStatus != null) {
            stream.write(this.retStatus, 2);
        }
        if (this.debugInfo != null) {
            stream.write(this.debugInfo, 3);
        }
        stream.write(this.saveTime, 4);
        if (this.dynReason != null) {
            stream.write(this.dynReason, 5);
        }
        stream.write(this.forkX, 6);
        stream.write(this.forkY, 7);
        stream.write(this.forkIndex, 8);
        if (this.fork_info != null) {
            stream.write(this.fork_info, 9);
        }
        if (this.reasons != null) {
            stream.write(this.reasons, 10);
        }
    }
}
