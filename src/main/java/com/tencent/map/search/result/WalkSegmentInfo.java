/*
 * Extends a route segment with lane points, toll data, sign and hint text, and an attached guide
 * object. setTollType keeps the numeric toll type and its display text in step. equals and
 * hashCode are overridden so segments can be compared by value.
 */
package com.tencent.map.search.result;

import app.navi.route.NamedAttachedPoint;
import app.navi.route.cache.RouteGuide;
import app.navi.sdk.engine.data.poi.RoutePoint;

import com.tencent.map.navi.data.RouteSegment;

import java.util.ArrayList;

public class WalkSegmentInfo extends  RouteSegment{
    private RouteGuide guide;
    public ArrayList<NamedAttachedPoint> startLanes;
    public ArrayList<NamedAttachedPoint> endLanes;
    public String tollSummary;
    public String signText;
    public String direction = "";
    public String accessorialInfo = "";
    public ArrayList<NamedAttachedPoint>segmentLanes;
    public int trafficLightCount;
    public ArrayList<RoutePoint> hintPoints = new ArrayList<RoutePoint>();
    public ArrayList<RoutePoint> altPoints = new ArrayList<RoutePoint>();
    public int tollType = 0;
    public int buildingLength;
    public String tollText = "";
    public boolean hasToll = false;

    public RouteGuide getGuide() {
        return this.guide;
    }

    public void setGuide(RouteGuide guide) {
        this.guide = guide;
    }

    /**
     * Types 1 and 2 each select a fixed display string, and any other value, including 0, clears
     * the text to empty. Writing the public tollType field directly leaves tollText unchanged.
     */
    public void setTollType(int tollType) {
        this.tollType = tollType;
        if(tollType == 1) {
            this.tollText = "\u5168\u8def\u6bb5\u6536\u8d39";
        }
        else if(tollType == 2) {
            this.tollText = "\u90e8\u5206\u8def\u6bb5\u6536\u8d39";
        }
        else {
            this.tollText = "";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj != null && (obj instanceof WalkSegmentInfo)) {
            // Scalar and string fields are checked first. The string comparisons call equals on
            // the argument's values, so accessorialInfo, exitAction, direction, roadName and info
            // must all be non-null on the argument.
            if(((WalkSegmentInfo)obj).tollType != this.tollType || ((WalkSegmentInfo)obj).distance != this.distance || ((WalkSegmentInfo)obj).startNum != this.startNum || !((WalkSegmentInfo)obj).accessorialInfo.equals(this.accessorialInfo) || !((WalkSegmentInfo)obj).exitAction.equals(this.exitAction) || !((WalkSegmentInfo)obj).direction.equals(this.direction) || !((WalkSegmentInfo)obj).roadName.equals(this.roadName) || !((WalkSegmentInfo)obj).info.equals(this.info)) {
                return false;
            }

            // Lane lists are compared only when both sides are non-null. If either side is null
            // the check is skipped, and the lists do not affect the result.
            if(((WalkSegmentInfo)obj).startLanes != null && this.startLanes != null) {
                if(((WalkSegmentInfo)obj).startLanes.size() != this.startLanes.size()) {
                    return false;
                }

                int i;
                for(i = 0; i < ((WalkSegmentInfo)obj).startLanes.size(); ++i) {
                    RoutePoint otherPoint = (NamedAttachedPoint)((WalkSegmentInfo)obj).startLanes.get(i);
                    RoutePoint point = (NamedAttachedPoint)this.startLanes.get(i);
                    // A pair of elements passes when both are null, or when both are non-null with
                    // equal names and RoutePoint.equals holds. For example, one null and one
                    // non-null element returns false.
                    if((otherPoint != null || point != null) && (otherPoint == null || point == null || !otherPoint.name.equals(point.name) || !otherPoint.equals(point))) {
                        return false;
                    }
                }
            }

            // End lanes follow the same rule as start lanes: the sizes must match, then each
            // position is compared in order.
            if(((WalkSegmentInfo)obj).endLanes != null && this.endLanes != null) {
                if(((WalkSegmentInfo)obj).endLanes.size() != this.endLanes.size()) {
                    return false;
                }

                int j;
                for(j = 0; j < ((WalkSegmentInfo)obj).endLanes.size(); ++j) {
                    RoutePoint otherPoint = (NamedAttachedPoint)((WalkSegmentInfo)obj).endLanes.get(j);
                    RoutePoint point = (NamedAttachedPoint)this.endLanes.get(j);
                    if((otherPoint != null || point != null) && (otherPoint == null || point == null || !otherPoint.name.equals(point.name) || !otherPoint.equals(point))) {
                        return false;
                    }
                }
            }

            return true;
        }

        // A null argument or one that is not a WalkSegmentInfo leaves the decision to the
        // superclass.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Sums the hash codes of the fields, so every object field read here must be non-null or
        // the call throws NullPointerException. The int addition wraps on overflow, and the result
        // does not depend on field order.
        return Integer.valueOf(this.distance).hashCode() + Integer.valueOf(this.tollType).hashCode() + this.tollText.hashCode() + this.exitAction.hashCode() + Boolean.valueOf(this.hasToll).hashCode() + this.startLanes.hashCode() + this.endLanes.hashCode() + this.roadName.hashCode() + this.signText.hashCode() + this.direction.hashCode() + this.accessorialInfo.hashCode() + this.segmentLanes.hashCode() + this.segRoadNames.hashCode() + Integer.valueOf(this.trafficLightCount).hashCode() + this.guide.hashCode() + Integer.valueOf(this.buildingLength).hashCode() + Integer.valueOf(this.endLight).hashCode() + this.hintPoints.hashCode() + this.altPoints.hashCode();
    }
}
