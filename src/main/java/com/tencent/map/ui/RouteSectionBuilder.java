/*
 * Turns route data into a flat list of path points and a list of named road sections for the map.
 * buildSections clears both public lists first, so a false return leaves them empty. It rejects a
 * route with fewer than two segments or no path points, copies the points, then walks the segments
 * in order. A segment with no road-name entries becomes one section; otherwise each accepted
 * road-name entry opens a section that runs to the next accepted entry or to the segment end.
 * Callers read points and routeSections after a true return.
 */
package com.tencent.map.ui;

import app.navi.device.StringUtil;
import app.navi.route.RouteData2;

import com.tencent.map.lib.mapstructure.MapRouteSectionWithName;
import com.tencent.map.navi.data.RoadName;
import com.tencent.map.navi.data.RouteSegment;
import com.tencent.navi.surport.logutil.TLog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public class RouteSectionBuilder {
	public ArrayList<LatLng> points = new ArrayList<LatLng>();
	public ArrayList<MapRouteSectionWithName> routeSections = new ArrayList<MapRouteSectionWithName>();

	public boolean buildSections(RouteData2 routeData) {
		points.clear();
		routeSections.clear();
		// A route with a single segment is rejected just like a missing one.
		if(null == routeData || null == routeData.routeSegments || routeData.routeSegments.size() < 2) {
			return false;
		}
		if(null == routeData.pathPoints || routeData.pathPoints.size() == 0) {
			return false;
		}
		// route geometry
		points.addAll(routeData.pathPoints);
		
		for(int i = 0; i < routeData.routeSegments.size(); ++i) {
			RouteSegment segment = (RouteSegment) routeData.routeSegments.get(i);
			if(null == segment) {
				continue;
			}
			TLog.w("navisdk", 1, "process road name|segment start: " + segment.getStartNum() + ", end: " + segment.getEndNum() + ", name: " + segment.roadName);
			// Without per-road names the whole segment becomes one section spanning its start to
			// end index, and a blank name is stored as an empty string.
			if(segment.segRoadNames == null || segment.segRoadNames.size() == 0) {
				MapRouteSectionWithName section = new MapRouteSectionWithName();
				section.startNum = segment.getStartNum();
				section.endNum = segment.getEndNum();
				if(!StringUtil.isBlank(segment.roadName)) {
					section.roadName = segment.roadName;
				} else {
					section.roadName = "";
				}
				routeSections.add(section);
			} else {
				MapRouteSectionWithName section = null;
				for(int j = 0; j < segment.segRoadNames.size(); ++j) {
					RoadName roadName = segment.segRoadNames.get(j);
					// Entries are skipped if they have a null point, a blank name, or a start
					// index outside the segment's inclusive start to end range.
					if(roadName == null || roadName.getPoint() == null) {
						continue;
					}
					if(StringUtil.isBlank(roadName.getRoadName())) {
						continue;
					}
					if(roadName.getStartNum() < segment.getStartNum()) {
						continue;
					}
					if(roadName.getStartNum() > segment.getEndNum()) {
						continue;
					}
					TLog.i("navisdk", 1, "process road name| " + roadName.getRoadName() + ", " + roadName.getStartNum() + ", " + roadName.getPoint());
					// Each new name closes the previous section at its own start index, so
					// sections touch end to start; e.g. a segment 0 to 50 with names at 0 and 20
					// yields sections 0 to 20 and 20 to 50.
					if(null != section) {
						section.endNum = roadName.getStartNum();
					}
					section = new MapRouteSectionWithName();
					section.startNum = roadName.getStartNum();
					if(!StringUtil.isBlank(roadName.getRoadName())) {
						section.roadName = roadName.getRoadName();
					} else {
						section.roadName = "";
					}
					routeSections.add(section);
				}
				// The last open section ends at the segment end; if every entry was skipped, this
				// segment adds no section.
				if(null != section) {
					section.endNum = segment.getEndNum();
				}
			}
		}
		return true;
	}
}
