/*
 * Describes a lane record at a coordinate offset: a Point, four descriptive strings and an
 * optional list of AdditionalLaneInfo entries, encoded with Jce tags 0 through 6. The fields are
 * declared in a different order from their tags. display, displaySimple, equals, readFrom and
 * writeTo all follow tag order: coorStart, point, flag, lane, type, active_time,
 * vec_addtional_laneinfo. A new field must follow that same order in all five methods.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

import java.util.ArrayList;

public final class LaneInfo extends JceStruct implements Cloneable {
    /**
     * Static decoding samples shared by every instance: the static block below puts one
     * AdditionalLaneInfo in this list, giving the reader an element type for the tag 6 list, and
     * cache_pos plays the same role for the tag 1 Point.
     */
    static ArrayList<AdditionalLaneInfo> cache_vec_addtional_laneinfo = new ArrayList<>();
    static Point cache_pos = new Point();
    public String active_time = "";
    public int coorStart = 0;
    public String flag = "";
    public String lane = "";
    public Point point = null;
    public String type = "";
    public ArrayList<AdditionalLaneInfo> vec_addtional_laneinfo = null;

    static {
        cache_vec_addtional_laneinfo.add(new AdditionalLaneInfo());
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.coorStart, "coorStart");
        jceDisplayer.display(this.point, "point");
        jceDisplayer.display(this.flag, "flag");
        jceDisplayer.display(this.lane, "lane");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.active_time, "active_time");
        jceDisplayer.display(this.vec_addtional_laneinfo, "vec_addtional_laneinfo");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.coorStart, true);
        jceDisplayer.displaySimple(this.point, true);
        jceDisplayer.displaySimple(this.flag, true);
        jceDisplayer.displaySimple(this.lane, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.active_time, true);
        jceDisplayer.displaySimple(this.vec_addtional_laneinfo, false);
    }

    /**
     * Checks coorStart first, then the point and the four strings, and finally the list through
     * JceUtil.equals; any mismatch returns false straight away.
     */
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LaneInfo laneInfo = (LaneInfo) obj;
        if (JceUtil.equals(this.coorStart, laneInfo.coorStart)) {
            if (JceUtil.equals(this.point, laneInfo.point) && JceUtil.equals(this.flag, laneInfo.flag) && JceUtil.equals(this.lane, laneInfo.lane) && JceUtil.equals(this.type, laneInfo.type) && JceUtil.equals(this.active_time, laneInfo.active_time)) {
                return JceUtil.equals(this.vec_addtional_laneinfo, laneInfo.vec_addtional_laneinfo);
            }
            return false;
        }
        return false;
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
     * Each tag is optional. The cache objects are passed only as type samples, and the values the
     * reader returns are what get assigned to point and the list.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.coorStart = jceInputStream.read(this.coorStart, 0, false);
        this.point = (Point) jceInputStream.read(cache_pos, 1, false);
        this.flag = jceInputStream.readString(2, false);
        this.lane = jceInputStream.readString(3, false);
        this.type = jceInputStream.readString(4, false);
        this.active_time = jceInputStream.readString(5, false);
        this.vec_addtional_laneinfo = (ArrayList) jceInputStream.read(cache_vec_addtional_laneinfo, 6, false);
    }

    /**
     * coorStart is always written; the point, the strings and the list are each written only when
     * non-null. A default instance therefore emits tags 0, 2, 3, 4 and 5 but not 1 or 6.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.coorStart, 0);
        if (this.point != null) {
            jceOutputStream.write(this.point, 1);
        }
        if (this.flag != null) {
            jceOutputStream.write(this.flag, 2);
        }
        if (this.lane != null) {
            jceOutputStream.write(this.lane, 3);
        }
        if (this.type != null) {
            jceOutputStream.write(this.type, 4);
        }
        if (this.active_time != null) {
            jceOutputStream.write(this.active_time, 5);
        }
        if (this.vec_addtional_laneinfo != null) {
            jceOutputStream.write(this.vec_addtional_laneinfo, 6);
        }
    }
}
