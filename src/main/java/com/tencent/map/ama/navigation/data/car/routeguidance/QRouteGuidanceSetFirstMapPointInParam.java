/*
 * Input parameter struct wrapping one RouteGuidanceGPSPoint under JCE tag 0. writeTo writes it
 * only when set, and readFrom decodes it through the static cache_first_gps_point template.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceSetFirstMapPointInParam extends JceStruct implements Cloneable {
    /**
     * Static template shared by every instance, passed to the reader so tag 0 is decoded as a
     * RouteGuidanceGPSPoint.
     */
    static RouteGuidanceGPSPoint cache_first_gps_point = new RouteGuidanceGPSPoint();
    public RouteGuidanceGPSPoint first_gps_point = null;

    public QRouteGuidanceSetFirstMapPointInParam() {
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
     * Every instance hashes to 0, with a stack trace printed per call.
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
        // Equality rests solely on first_gps_point; obj must be this class because of the cast.
        return JceUtil.equals(this.first_gps_point, ((QRouteGuidanceSetFirstMapPointInParam) obj).first_gps_point);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // While first_gps_point is null, as it is after construction, writeTo emits nothing at
        // all.
        if (this.first_gps_point != null) {
            jceOutputStream.write(this.first_gps_point, 0);
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.first_gps_point, "first_gps_point");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        new JceDisplayer(sb, i).displaySimple(this.first_gps_point, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.first_gps_point = (RouteGuidanceGPSPoint) jceInputStream.read(cache_first_gps_point, 0, false);
    }
}
