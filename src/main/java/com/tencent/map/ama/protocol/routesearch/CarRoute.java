/*
 * Carries one route of a car route search answer and converts it to and from the JCE tagged binary
 * form. writeTo emits each field under a fixed tag, 0 to 15 in field order, leaving out null
 * strings, lists and structs, while ints are always written. readFrom reads the same tags back,
 * all optional, so input that omits a field does not fail the read. The static templates built in
 * the class initializer only tell the stream what type each list or struct tag holds.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One route of a car route search answer: id and tag, distance, time, price, the encoded coordinates, its segments, traffic, render segments, key roads, tips and risk and closure notes; written and read with tags in field order.
 */
public final class CarRoute extends JceStruct {
    /**
     * Type templates for readFrom, shared by all instances and built once below; each list
     * template holds one sample element whose type fixes the decoded element type.
     */
    static ArrayList<CarRouteSegment> cache_vSegs;
    static ArrayList<Traffic> cache_vTrafs;
    static ArrayList<RenderSegment> cache_vRenderSegments;
    static ArrayList<String> cache_vKeyroads;
    static RouteTips cache_route_tips;
    static HighRiskInfo cache_tHighRisk;
    static TrafficCloseInfo cache_close_info;

    public String routeid = "";
    public String tag = "";
    public String args = "";
    public int distance = 0;
    public int time = 0;
    public int fee = 0;
    public int price = 0;
    public int traffic_overview = 0;
    public String coors = "";
    public ArrayList<CarRouteSegment> vSegs = null;
    public ArrayList<Traffic> vTrafs = null;
    public ArrayList<RenderSegment> vRenderSegments = null;
    public ArrayList<String> vKeyroads = null;
    public RouteTips route_tips = null;
    public HighRiskInfo tHighRisk = null;
    public TrafficCloseInfo close_info = null;

    @Override
    public void writeTo(JceOutputStream os) {
        // Tags are the wire contract with the peer: changing a number or reusing one would make
        // the other side read this value into a different field.
        if (this.routeid != null) {
            os.write(this.routeid, 0);
        }
        if (this.tag != null) {
            os.write(this.tag, 1);
        }
        if (this.args != null) {
            os.write(this.args, 2);
        }
        // Numbers are written even when zero, so tags 3 to 7 appear for every route.
        os.write(this.distance, 3);
        os.write(this.time, 4);
        os.write(this.fee, 5);
        os.write(this.price, 6);
        os.write(this.traffic_overview, 7);
        if (this.coors != null) {
            os.write(this.coors, 8);
        }
        if (this.vSegs != null) {
            os.write(this.vSegs, 9);
        }
        if (this.vTrafs != null) {
            os.write(this.vTrafs, 10);
        }
        if (this.vRenderSegments != null) {
            os.write(this.vRenderSegments, 11);
        }
        if (this.vKeyroads != null) {
            os.write(this.vKeyroads, 12);
        }
        if (this.route_tips != null) {
            os.write(this.route_tips, 13);
        }
        if (this.tHighRisk != null) {
            os.write(this.tHighRisk, 14);
        }
        if (this.close_info != null) {
            os.write(this.close_info, 15);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.routeid = is.readString(0, false);
        this.tag = is.readString(1, false);
        this.args = is.readString(2, false);
        // For primitives the current field value is passed as the fallback, so a missing tag 3
        // leaves distance at its value before the call, 0 for a fresh object.
        this.distance = is.read(this.distance, 3, false);
        this.time = is.read(this.time, 4, false);
        this.fee = is.read(this.fee, 5, false);
        this.price = is.read(this.price, 6, false);
        this.traffic_overview = is.read(this.traffic_overview, 7, false);
        this.coors = is.readString(8, false);
        // The list elements are decoded as CarRouteSegment because cache_vSegs holds one; the cast
        // only narrows the returned Object.
        this.vSegs = (ArrayList<CarRouteSegment>) is.read(cache_vSegs, 9, false);
        this.vTrafs = (ArrayList<Traffic>) is.read(cache_vTrafs, 10, false);
        this.vRenderSegments = (ArrayList<RenderSegment>) is.read(cache_vRenderSegments, 11, false);
        this.vKeyroads = (ArrayList<String>) is.read(cache_vKeyroads, 12, false);
        this.route_tips = (RouteTips) is.read(cache_route_tips, 13, false);
        this.tHighRisk = (HighRiskInfo) is.read(cache_tHighRisk, 14, false);
        this.close_info = (TrafficCloseInfo) is.read(cache_close_info, 15, false);
    }

    static {
        cache_vSegs = new ArrayList<CarRouteSegment>();
        cache_vSegs.add(new CarRouteSegment());
        cache_vTrafs = new ArrayList<Traffic>();
        cache_vTrafs.add(new Traffic());
        cache_vRenderSegments = new ArrayList<RenderSegment>();
        cache_vRenderSegments.add(new RenderSegment());
        cache_vKeyroads = new ArrayList<String>();
        cache_vKeyroads.add("");
        cache_route_tips = new RouteTips();
        cache_tHighRisk = new HighRiskInfo();
        cache_close_info = new TrafficCloseInfo();
    }
}
