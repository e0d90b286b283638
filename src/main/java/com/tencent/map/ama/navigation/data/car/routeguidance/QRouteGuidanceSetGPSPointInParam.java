/*
 * Input parameter carrying a RouteGuidanceGPSPoint (tag 0) and an int voice_setting (tag 1) as a
 * JCE struct. writeTo omits tag 0 when gps_point is null but always writes tag 1. readFrom reads
 * both as optional, decoding the point via the shared cache_gps_point template, and equals
 * requires both fields to match.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceSetGPSPointInParam extends JceStruct implements Cloneable {
    /**
     * Static template shared by all instances, telling the reader that tag 0 holds a
     * RouteGuidanceGPSPoint.
     */
    static RouteGuidanceGPSPoint cache_gps_point = new RouteGuidanceGPSPoint();
    public RouteGuidanceGPSPoint gps_point = null;
    public int voice_setting = 0;

    public QRouteGuidanceSetGPSPointInParam() {
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Returns 0 for every object after printing a stack trace.
     */
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        QRouteGuidanceSetGPSPointInParam qRouteGuidanceSetGPSPointInParam = (QRouteGuidanceSetGPSPointInParam) obj;
        return JceUtil.equals(this.gps_point, qRouteGuidanceSetGPSPointInParam.gps_point) && JceUtil.equals(this.voice_setting, qRouteGuidanceSetGPSPointInParam.voice_setting);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // gps_point may be null and is then skipped, while voice_setting is written even when it
        // is 0.
        if (this.gps_point != null) {
            jceOutputStream.write(this.gps_point, 0);
        }
        jceOutputStream.write(this.voice_setting, 1);
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.gps_point, "gps_point");
        jceDisplayer.display(this.voice_setting, "voice_setting");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // true places a separator after gps_point; voice_setting closes with false.
        jceDisplayer.displaySimple(this.gps_point, true);
        jceDisplayer.displaySimple(this.voice_setting, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.gps_point = (RouteGuidanceGPSPoint) jceInputStream.read(cache_gps_point, 0, false);
        // An absent tag 1 keeps the current voice_setting, because that value is passed as the
        // fallback.
        this.voice_setting = jceInputStream.read(this.voice_setting, 1, false);
    }
}
