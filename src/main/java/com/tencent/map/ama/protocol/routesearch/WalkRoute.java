/*
 * Describes a walking route: a coordinate string, distance and time, lists of segments and
 * markers, start and end info, several int counters and several text fields, serialized as JCE
 * tags 0 to 17. readFrom and writeTo visit the fields in the same tag order, and every tag is
 * optional on read. writeTo skips each reference field that is null, so that field emits no tag,
 * while the int fields are always written. The static templates are shared by all instances and
 * only tell the stream what to build for tags 3, 4, 5 and 12.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WalkRoute extends JceStruct implements Cloneable {
    /**
     * Created here but filled in the static block; its single WalkRouteSegment element is the
     * prototype the stream uses for the element type of tag 3.
     */
    static ArrayList<WalkRouteSegment> segmentsTemplate = new ArrayList<>();
    /**
     * Separate prototypes for tag 4 and tag 5, both built once in the static block.
     */
    static StartEndInfo startInfoTemplate;
    static StartEndInfo endInfoTemplate;
    /**
     * Receives one WalkMarker in the static block, which serves as the element prototype when tag
     * 12 is read.
     */
    static ArrayList<WalkMarker> markersTemplate;
    public String coors = "";
    public int distance = 0;
    public int time = 0;
    /**
     * Stays null until readFrom or a caller sets it, and a null list emits no tag 3.
     */
    public ArrayList<WalkRouteSegment> vSegs = null;
    public StartEndInfo startInfo = null;
    public StartEndInfo endInfo = null;
    public int crosswalk_num = 0;
    public int light_num = 0;
    public int overpass_num = 0;
    public int underpass_num = 0;
    public String routeid = "";
    public int kcal = 0;
    public ArrayList<WalkMarker> vMarkers = null;
    public String route_distance_tip = "";
    public String special_seg = "";
    public int step_num = 0;
    public int cross_num = 0;
    public String tag = "";

    static {
        // Runs once when the class loads, so all templates are populated before any readFrom can
        // use them.
        segmentsTemplate.add(new WalkRouteSegment());
        startInfoTemplate = new StartEndInfo();
        endInfoTemplate = new StartEndInfo();
        markersTemplate = new ArrayList<>();
        markersTemplate.add(new WalkMarker());
    }

    public final Object clone() {
        Object o;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException unused) {
            assert false;
            o = null;
        }
        return o;
    }

    /**
     * Lists every field in tag order under its field name; displaySimple below prints the same
     * sequence without names, with a separator after each field except tag.
     */
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.coors, "coors");
        jceDisplayer.display(this.distance, "distance");
        jceDisplayer.display(this.time, "time");
        jceDisplayer.display(this.vSegs, "vSegs");
        jceDisplayer.display(this.startInfo, "startInfo");
        jceDisplayer.display(this.endInfo, "endInfo");
        jceDisplayer.display(this.crosswalk_num, "crosswalk_num");
        jceDisplayer.display(this.light_num, "light_num");
        jceDisplayer.display(this.overpass_num, "overpass_num");
        jceDisplayer.display(this.underpass_num, "underpass_num");
        jceDisplayer.display(this.routeid, "routeid");
        jceDisplayer.display(this.kcal, "kcal");
        jceDisplayer.display(this.vMarkers, "vMarkers");
        jceDisplayer.display(this.route_distance_tip, "route_distance_tip");
        jceDisplayer.display(this.special_seg, "special_seg");
        jceDisplayer.display(this.step_num, "step_num");
        jceDisplayer.display(this.cross_num, "cross_num");
        jceDisplayer.display(this.tag, "tag");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.coors, true);
        jceDisplayer.displaySimple(this.distance, true);
        jceDisplayer.displaySimple(this.time, true);
        jceDisplayer.displaySimple(this.vSegs, true);
        jceDisplayer.displaySimple(this.startInfo, true);
        jceDisplayer.displaySimple(this.endInfo, true);
        jceDisplayer.displaySimple(this.crosswalk_num, true);
        jceDisplayer.displaySimple(this.light_num, true);
        jceDisplayer.displaySimple(this.overpass_num, true);
        jceDisplayer.displaySimple(this.underpass_num, true);
        jceDisplayer.displaySimple(this.routeid, true);
        jceDisplayer.displaySimple(this.kcal, true);
        jceDisplayer.displaySimple(this.vMarkers, true);
        jceDisplayer.displaySimple(this.route_distance_tip, true);
        jceDisplayer.displaySimple(this.special_seg, true);
        jceDisplayer.displaySimple(this.step_num, true);
        jceDisplayer.displaySimple(this.cross_num, true);
        jceDisplayer.displaySimple(this.tag, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        WalkRoute walkRoute = (WalkRoute) obj;
        // All 18 fields take part, so two routes with the same routeid but a different tag are
        // unequal.
        if (JceUtil.equals(this.coors, walkRoute.coors) && JceUtil.equals(this.distance, walkRoute.distance) && JceUtil.equals(this.time, walkRoute.time) && JceUtil.equals(this.vSegs, walkRoute.vSegs) && JceUtil.equals((JceStruct) this.startInfo, (JceStruct) walkRoute.startInfo) && JceUtil.equals((JceStruct) this.endInfo, (JceStruct) walkRoute.endInfo) && JceUtil.equals(this.crosswalk_num, walkRoute.crosswalk_num) && JceUtil.equals(this.light_num, walkRoute.light_num) && JceUtil.equals(this.overpass_num, walkRoute.overpass_num) && JceUtil.equals(this.underpass_num, walkRoute.underpass_num) && JceUtil.equals(this.routeid, walkRoute.routeid) && JceUtil.equals(this.kcal, walkRoute.kcal) && JceUtil.equals(this.vMarkers, walkRoute.vMarkers) && JceUtil.equals(this.route_distance_tip, walkRoute.route_distance_tip) && JceUtil.equals(this.special_seg, walkRoute.special_seg) && JceUtil.equals(this.step_num, walkRoute.step_num) && JceUtil.equals(this.cross_num, walkRoute.cross_num) && JceUtil.equals(this.tag, walkRoute.tag)) {
            return true;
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

    public final void readFrom(JceInputStream jceInputStream) {
        // readString takes no fallback value, so the "" initializer of coors is not passed to the
        // stream here; the same holds for tags 10, 13, 14 and 17.
        this.coors = jceInputStream.readString(0, false);
        this.distance = jceInputStream.read(this.distance, 1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        // The list is built using the sample element in segmentsTemplate, and the raw ArrayList
        // cast lets the result be assigned to the typed field.
        this.vSegs = (ArrayList) jceInputStream.read(segmentsTemplate, 3, false);
        this.startInfo = (StartEndInfo) jceInputStream.read(startInfoTemplate, 4, false);
        this.endInfo = (StartEndInfo) jceInputStream.read(endInfoTemplate, 5, false);
        this.crosswalk_num = jceInputStream.read(this.crosswalk_num, 6, false);
        this.light_num = jceInputStream.read(this.light_num, 7, false);
        this.overpass_num = jceInputStream.read(this.overpass_num, 8, false);
        this.underpass_num = jceInputStream.read(this.underpass_num, 9, false);
        this.routeid = jceInputStream.readString(10, false);
        this.kcal = jceInputStream.read(this.kcal, 11, false);
        // Tags are not grouped by type: 12 follows the int at tag 11, so a new field needs the
        // next unused number, 18, in both this method and writeTo.
        this.vMarkers = (ArrayList) jceInputStream.read(markersTemplate, 12, false);
        this.route_distance_tip = jceInputStream.readString(13, false);
        this.special_seg = jceInputStream.readString(14, false);
        this.step_num = jceInputStream.read(this.step_num, 15, false);
        this.cross_num = jceInputStream.read(this.cross_num, 16, false);
        this.tag = jceInputStream.readString(17, false);
    }

    /**
     * Writes follow tag order 0 to 17; with vMarkers null, for example, the output goes from tag
     * 11 straight to tag 13 with no tag 12 in between.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.coors != null) {
            jceOutputStream.write(this.coors, 0);
        }
        jceOutputStream.write(this.distance, 1);
        jceOutputStream.write(this.time, 2);
        // The list is written whole under tag 3; a null list is skipped, while an empty list still
        // passes this check and is written.
        if (this.vSegs != null) {
            jceOutputStream.write(this.vSegs, 3);
        }
        if (this.startInfo != null) {
            jceOutputStream.write(this.startInfo, 4);
        }
        if (this.endInfo != null) {
            jceOutputStream.write(this.endInfo, 5);
        }
        jceOutputStream.write(this.crosswalk_num, 6);
        jceOutputStream.write(this.light_num, 7);
        jceOutputStream.write(this.overpass_num, 8);
        jceOutputStream.write(this.underpass_num, 9);
        if (this.routeid != null) {
            jceOutputStream.write(this.routeid, 10);
        }
        jceOutputStream.write(this.kcal, 11);
        if (this.vMarkers != null) {
            jceOutputStream.write(this.vMarkers, 12);
        }
        if (this.route_distance_tip != null) {
            jceOutputStream.write(this.route_distance_tip, 13);
        }
        if (this.special_seg != null) {
            jceOutputStream.write(this.special_seg, 14);
        }
        jceOutputStream.write(this.step_num, 15);
        jceOutputStream.write(this.cross_num, 16);
        if (this.tag != null) {
            jceOutputStream.write(this.tag, 17);
        }
    }

    /**
     * Returns the field as it stands, which after readFrom is whatever the stream gave for tag 17.
     */
    public final String getTag() {
        return this.tag;
    }
}
