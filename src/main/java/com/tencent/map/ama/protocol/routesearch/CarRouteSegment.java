/*
 * Carries one segment of a car route and converts it to and from the JCE tagged binary form with
 * tags 0 to 30 in field order. Strings and lists are written only when non-null, whereas each int
 * is written, including zeros. readFrom reads every tag as optional and decodes the eight list
 * tags with element types taken from the one-element template lists built in the class
 * initializer; CarRoute in turn decodes its segment list through a template of this class.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One segment of a car route: its action and road, its start in the route's coordinates, length, lights, lanes, parks, tips, arrows and intersections; written and read with tags in field order.
 */
public final class CarRouteSegment extends JceStruct {
    /**
     * Shared decode templates, one per list field; vIntersections is a list of plain Integer
     * rather than structs.
     */
    static ArrayList<Light> cache_vLights;
    static ArrayList<KP> cache_vKps;
    static ArrayList<Park> cache_vParks;
    static ArrayList<SP> cache_vSps;
    static ArrayList<CarRouteSegmentRoadNames> cache_vRoadNames;
    static ArrayList<BR> cache_vBrs;
    static ArrayList<Integer> cache_vIntersections;
    static ArrayList<Tip> cache_vTips;

    public String action = "";
    public int coorStart = 0;
    public String roadName = "";
    public int roadLength = 0;
    public String direction = "";
    public String textInfo = "";
    public String alias = "";
    public int accessorialInfo = 0;
    public int fee = 0;
    public int end_light = 0;
    public int voice_flag = 0;
    public ArrayList<Light> vLights = null;
    public ArrayList<KP> vKps = null;
    public ArrayList<Park> vParks = null;
    public ArrayList<SP> vSps = null;
    public ArrayList<CarRouteSegmentRoadNames> vRoadNames = null;
    public int action_length = 0;
    public int enter_action = 0;
    public int form_id = 0;
    public int grade_id = 0;
    public int limheight = 0;
    public int limspeed = 0;
    public int maxlanes = 0;
    public int minlanes = 0;
    public int prev_inter_dist = 0;
    public int roadwidth = 0;
    public int ss_type = 0;
    public int tsection = 0;
    /**
     * Branch, intersection and tip lists default to null, so a new segment writes none of tags 28
     * to 30.
     */
    public ArrayList<BR> vBrs = null;
    public ArrayList<Integer> vIntersections = null;
    public ArrayList<Tip> vTips = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // Null text fields are left out rather than written as empty strings; the empty defaults
        // are still written.
        if (this.action != null) {
            os.write(this.action, 0);
        }
        // coorStart is an int and so always goes out under tag 1, with 0 for a fresh segment.
        os.write(this.coorStart, 1);
        if (this.roadName != null) {
            os.write(this.roadName, 2);
        }
        os.write(this.roadLength, 3);
        if (this.direction != null) {
            os.write(this.direction, 4);
        }
        if (this.textInfo != null) {
            os.write(this.textInfo, 5);
        }
        if (this.alias != null) {
            os.write(this.alias, 6);
        }
        os.write(this.accessorialInfo, 7);
        os.write(this.fee, 8);
        os.write(this.end_light, 9);
        os.write(this.voice_flag, 10);
        if (this.vLights != null) {
            os.write(this.vLights, 11);
        }
        if (this.vKps != null) {
            os.write(this.vKps, 12);
        }
        if (this.vParks != null) {
            os.write(this.vParks, 13);
        }
        if (this.vSps != null) {
            os.write(this.vSps, 14);
        }
        if (this.vRoadNames != null) {
            os.write(this.vRoadNames, 15);
        }
        // Tags 16 to 27 are twelve ints written in ascending tag order, matching the order
        // readFrom asks for them.
        os.write(this.action_length, 16);
        os.write(this.enter_action, 17);
        os.write(this.form_id, 18);
        os.write(this.grade_id, 19);
        os.write(this.limheight, 20);
        os.write(this.limspeed, 21);
        os.write(this.maxlanes, 22);
        os.write(this.minlanes, 23);
        os.write(this.prev_inter_dist, 24);
        os.write(this.roadwidth, 25);
        os.write(this.ss_type, 26);
        os.write(this.tsection, 27);
        // The last three tags are lists again, skipped when null.
        if (this.vBrs != null) {
            os.write(this.vBrs, 28);
        }
        if (this.vIntersections != null) {
            os.write(this.vIntersections, 29);
        }
        if (this.vTips != null) {
            os.write(this.vTips, 30);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Reads ask for tags in the same ascending order writeTo produced them.
        this.action = is.readString(0, false);
        // The current value is the fallback for a missing int tag, which is 0 on a fresh segment;
        // on a reused object the earlier value stays.
        this.coorStart = is.read(this.coorStart, 1, false);
        this.roadName = is.readString(2, false);
        this.roadLength = is.read(this.roadLength, 3, false);
        this.direction = is.readString(4, false);
        this.textInfo = is.readString(5, false);
        this.alias = is.readString(6, false);
        this.accessorialInfo = is.read(this.accessorialInfo, 7, false);
        this.fee = is.read(this.fee, 8, false);
        this.end_light = is.read(this.end_light, 9, false);
        this.voice_flag = is.read(this.voice_flag, 10, false);
        // Each list cast only narrows the Object returned by read; the element types come from the
        // templates.
        this.vLights = (ArrayList<Light>) is.read(cache_vLights, 11, false);
        this.vKps = (ArrayList<KP>) is.read(cache_vKps, 12, false);
        this.vParks = (ArrayList<Park>) is.read(cache_vParks, 13, false);
        this.vSps = (ArrayList<SP>) is.read(cache_vSps, 14, false);
        this.vRoadNames = (ArrayList<CarRouteSegmentRoadNames>) is.read(cache_vRoadNames, 15, false);
        this.action_length = is.read(this.action_length, 16, false);
        this.enter_action = is.read(this.enter_action, 17, false);
        this.form_id = is.read(this.form_id, 18, false);
        this.grade_id = is.read(this.grade_id, 19, false);
        this.limheight = is.read(this.limheight, 20, false);
        this.limspeed = is.read(this.limspeed, 21, false);
        this.maxlanes = is.read(this.maxlanes, 22, false);
        this.minlanes = is.read(this.minlanes, 23, false);
        this.prev_inter_dist = is.read(this.prev_inter_dist, 24, false);
        this.roadwidth = is.read(this.roadwidth, 25, false);
        this.ss_type = is.read(this.ss_type, 26, false);
        this.tsection = is.read(this.tsection, 27, false);
        this.vBrs = (ArrayList<BR>) is.read(cache_vBrs, 28, false);
        // Decoded as Integer elements because the template holds the boxed 0 added below.
        this.vIntersections = (ArrayList<Integer>) is.read(cache_vIntersections, 29, false);
        this.vTips = (ArrayList<Tip>) is.read(cache_vTips, 30, false);
    }

    static {
        // Each template list gets exactly one element, enough for the stream to learn the element
        // type.
        cache_vLights = new ArrayList<Light>();
        cache_vLights.add(new Light());
        cache_vKps = new ArrayList<KP>();
        cache_vKps.add(new KP());
        cache_vParks = new ArrayList<Park>();
        cache_vParks.add(new Park());
        cache_vSps = new ArrayList<SP>();
        cache_vSps.add(new SP());
        cache_vRoadNames = new ArrayList<CarRouteSegmentRoadNames>();
        cache_vRoadNames.add(new CarRouteSegmentRoadNames());
        cache_vBrs = new ArrayList<BR>();
        cache_vBrs.add(new BR());
        cache_vIntersections = new ArrayList<Integer>();
        // Autoboxed to Integer 0, giving the vIntersections template its element type.
        cache_vIntersections.add(0);
        cache_vTips = new ArrayList<Tip>();
        cache_vTips.add(new Tip());
    }
}
