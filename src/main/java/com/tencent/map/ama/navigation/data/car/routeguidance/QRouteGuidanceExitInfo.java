/*
 * Holds an exit record as a JCE struct: int feat_id (tag 0), a RouteGuidanceMapPoint (tag 1), int
 * coor_start (tag 2) and a name string (tag 3). writeTo emits the tags in ascending order and
 * skips the two object fields when they are null. readFrom reads the same tags in the same order,
 * decoding the point through the static cache_point template. equals needs all four fields to
 * match.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceExitInfo extends JceStruct implements Cloneable {
    static RouteGuidanceMapPoint cache_point = new RouteGuidanceMapPoint();
    public int feat_id = 0;
    public int coor_start = 0;
    public String name_info = "";
    public RouteGuidanceMapPoint point = null;

    public QRouteGuidanceExitInfo() {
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
     * Returns 0 for all instances after printing a stack trace.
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
        QRouteGuidanceExitInfo qRouteGuidanceExitInfo = (QRouteGuidanceExitInfo) obj;
        // Compares feat_id, point, coor_start and name_info, stopping at the first mismatch; the
        // order differs from tag order but not the outcome.
        return JceUtil.equals(this.feat_id, qRouteGuidanceExitInfo.feat_id) && JceUtil.equals(this.point, qRouteGuidanceExitInfo.point) && JceUtil.equals(this.coor_start, qRouteGuidanceExitInfo.coor_start) && JceUtil.equals(this.name_info, qRouteGuidanceExitInfo.name_info);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.feat_id, 0);
        // Only point and name_info can be null, so only tags 1 and 3 may be missing; the int tags
        // 0 and 2 are always written.
        if (this.point != null) {
            jceOutputStream.write(this.point, 1);
        }
        jceOutputStream.write(this.coor_start, 2);
        if (this.name_info != null) {
            jceOutputStream.write(this.name_info, 3);
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.feat_id, "feat_id");
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.coor_start, "coor_start");
        jceDisplayer.display(this.name_info, "name_info");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.feat_id, true);
        // Every field but name_info passes true so a separator follows it.
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.coor_start, true);
        jceDisplayer.displaySimple(this.name_info, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.feat_id = jceInputStream.read(this.feat_id, 0, false);
        // The shared cache_point tells the reader which struct type tag 1 holds; the tag may be
        // absent because the read is not required.
        this.point = (RouteGuidanceMapPoint) jceInputStream.read(cache_point, 1, false);
        this.coor_start = jceInputStream.read(this.coor_start, 2, false);
        // name_info is read with no fallback, so its empty-string default does not survive the
        // read.
        this.name_info = jceInputStream.readString(3, false);
    }
}
