/*
 * Bundles one GPS-update result as a JCE struct: a route id string plus nine nested structs (GPS
 * points, event points, an accessory point, a segment hint and three distance-of-tips entries).
 * Each field has a fixed tag from 0 to 9. writeTo emits the tags in ascending order and skips null
 * fields; readFrom reads them back in the same order, each as optional. The static cache_ fields
 * are type templates for the reader, one per nested field, and QRouteGuidanceSetGPSPointOutParam
 * holds a list of these items.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class QRouteGuidanceSetGPSPointOutItem extends JceStruct implements Cloneable {
    /**
     * One static template per nested field, shared by every instance of this class and used only
     * as the type argument in readFrom.
     */
    static RouteGuidanceAccessoryPoint cache_next_acc_point = new RouteGuidanceAccessoryPoint();
    static RouteGuidanceGPSPoint cache_matched_point = new RouteGuidanceGPSPoint();
    static RouteGuidanceEventPoint cache_next_event_point = new RouteGuidanceEventPoint();
    static RouteGuidanceSegHint cache_matched_seg_hint = new RouteGuidanceSegHint();
    /**
     * first_acc, second_acc and third_acc share a type but each gets its own template.
     */
    static RouteGuidanceDistanceOfTipsType cache_first_acc = new RouteGuidanceDistanceOfTipsType();
    static RouteGuidanceDistanceOfTipsType cache_second_acc = new RouteGuidanceDistanceOfTipsType();
    static RouteGuidanceDistanceOfTipsType cache_third_acc = new RouteGuidanceDistanceOfTipsType();
    static RouteGuidanceEventPoint cache_next_next_event_point = new RouteGuidanceEventPoint();
    /**
     * Template for tag 9, kept apart from cache_matched_point although both are
     * RouteGuidanceGPSPoint.
     */
    static RouteGuidanceGPSPoint cache_suggested_matched_point = new RouteGuidanceGPSPoint();
    /**
     * Only route_id starts non-null, so a freshly built item written out contains tag 0 alone.
     */
    public String route_id = "";
    public RouteGuidanceGPSPoint matched_point = null;
    public RouteGuidanceEventPoint next_event_point = null;
    public RouteGuidanceAccessoryPoint next_acc_point = null;
    public RouteGuidanceSegHint matched_seg_hint = null;
    public RouteGuidanceDistanceOfTipsType first_acc = null;
    public RouteGuidanceDistanceOfTipsType second_acc = null;
    public RouteGuidanceDistanceOfTipsType third_acc = null;
    public RouteGuidanceEventPoint next_next_event_point = null;
    public RouteGuidanceGPSPoint suggested_matched_point = null;

    public QRouteGuidanceSetGPSPointOutItem() {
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
     * Always 0 for every item, and a stack trace is printed on each call.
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
        QRouteGuidanceSetGPSPointOutItem qRouteGuidanceSetGPSPointOutItem = (QRouteGuidanceSetGPSPointOutItem) obj;
        // Compares all ten fields in tag order and stops at the first mismatch; the cast requires
        // obj to be this class.
        return JceUtil.equals(this.route_id, qRouteGuidanceSetGPSPointOutItem.route_id) && JceUtil.equals(this.matched_point, qRouteGuidanceSetGPSPointOutItem.matched_point) && JceUtil.equals(this.next_event_point, qRouteGuidanceSetGPSPointOutItem.next_event_point) && JceUtil.equals(this.next_acc_point, qRouteGuidanceSetGPSPointOutItem.next_acc_point) && JceUtil.equals(this.matched_seg_hint, qRouteGuidanceSetGPSPointOutItem.matched_seg_hint) && JceUtil.equals(this.first_acc, qRouteGuidanceSetGPSPointOutItem.first_acc) && JceUtil.equals(this.second_acc, qRouteGuidanceSetGPSPointOutItem.second_acc) && JceUtil.equals(this.third_acc, qRouteGuidanceSetGPSPointOutItem.third_acc) && JceUtil.equals(this.next_next_event_point, qRouteGuidanceSetGPSPointOutItem.next_next_event_point) && JceUtil.equals(this.suggested_matched_point, qRouteGuidanceSetGPSPointOutItem.suggested_matched_point);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Each write is null-guarded, so unset fields leave their tag out; readFrom expects these
        // same tag numbers.
        if (this.route_id != null) {
            jceOutputStream.write(this.route_id, 0);
        }
        if (this.matched_point != null) {
            jceOutputStream.write(this.matched_point, 1);
        }
        if (this.next_event_point != null) {
            jceOutputStream.write(this.next_event_point, 2);
        }
        if (this.next_acc_point != null) {
            jceOutputStream.write(this.next_acc_point, 3);
        }
        if (this.matched_seg_hint != null) {
            jceOutputStream.write(this.matched_seg_hint, 4);
        }
        if (this.first_acc != null) {
            // Tags 5, 6 and 7 carry values of the same type, so only the tag number tells
            // first_acc, second_acc and third_acc apart in the stream.
            jceOutputStream.write(this.first_acc, 5);
        }
        if (this.second_acc != null) {
            jceOutputStream.write(this.second_acc, 6);
        }
        if (this.third_acc != null) {
            jceOutputStream.write(this.third_acc, 7);
        }
        if (this.next_next_event_point != null) {
            jceOutputStream.write(this.next_next_event_point, 8);
        }
        if (this.suggested_matched_point != null) {
            jceOutputStream.write(this.suggested_matched_point, 9);
        }
    }

    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.route_id, "route_id");
        jceDisplayer.display(this.matched_point, "matched_point");
        jceDisplayer.display(this.next_event_point, "next_event_point");
        jceDisplayer.display(this.next_acc_point, "next_acc_point");
        jceDisplayer.display(this.matched_seg_hint, "matched_seg_hint");
        jceDisplayer.display(this.first_acc, "first_acc");
        jceDisplayer.display(this.second_acc, "second_acc");
        jceDisplayer.display(this.third_acc, "third_acc");
        jceDisplayer.display(this.next_next_event_point, "next_next_event_point");
        jceDisplayer.display(this.suggested_matched_point, "suggested_matched_point");
    }

    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        // Every field but the last passes true so a separator follows it; suggested_matched_point
        // ends with false.
        jceDisplayer.displaySimple(this.route_id, true);
        jceDisplayer.displaySimple(this.matched_point, true);
        jceDisplayer.displaySimple(this.next_event_point, true);
        jceDisplayer.displaySimple(this.next_acc_point, true);
        jceDisplayer.displaySimple(this.matched_seg_hint, true);
        jceDisplayer.displaySimple(this.first_acc, true);
        jceDisplayer.displaySimple(this.second_acc, true);
        jceDisplayer.displaySimple(this.third_acc, true);
        jceDisplayer.displaySimple(this.next_next_event_point, true);
        jceDisplayer.displaySimple(this.suggested_matched_point, false);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // route_id gets no fallback, unlike the struct fields, which each pass their template.
        this.route_id = jceInputStream.readString(0, false);
        this.matched_point = (RouteGuidanceGPSPoint) jceInputStream.read(cache_matched_point, 1, false);
        this.next_event_point = (RouteGuidanceEventPoint) jceInputStream.read(cache_next_event_point, 2, false);
        this.next_acc_point = (RouteGuidanceAccessoryPoint) jceInputStream.read(cache_next_acc_point, 3, false);
        this.matched_seg_hint = (RouteGuidanceSegHint) jceInputStream.read(cache_matched_seg_hint, 4, false);
        // Reading tag 5 into first_acc, 6 into second_acc and 7 into third_acc mirrors writeTo.
        // Swapping two tags on one side would exchange these same-typed values without any error.
        this.first_acc = (RouteGuidanceDistanceOfTipsType) jceInputStream.read(cache_first_acc, 5, false);
        this.second_acc = (RouteGuidanceDistanceOfTipsType) jceInputStream.read(cache_second_acc, 6, false);
        this.third_acc = (RouteGuidanceDistanceOfTipsType) jceInputStream.read(cache_third_acc, 7, false);
        this.next_next_event_point = (RouteGuidanceEventPoint) jceInputStream.read(cache_next_next_event_point, 8, false);
        // Tag 9 is read last and may be absent, like every other tag here.
        this.suggested_matched_point = (RouteGuidanceGPSPoint) jceInputStream.read(cache_suggested_matched_point, 9, false);
    }
}
