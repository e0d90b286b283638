/*
 * A mutable record of one location fix and where it was matched onto the route, filled field by
 * field by its producer (WalkNavEngine builds one per fix). Equality and hashing use only the raw
 * location and the attached point, so two points at the same coordinates compare equal even if
 * their segment, speed or heading differ.
 */
package app.navi.guidance;

import app.navi.route.SegmentInfo;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

public class MatchedPoint {
	/**
	 * True only when the engine's output segment index was not -1, and false on a new instance.
	 */
	public boolean valid = false;
	public boolean isLocked;
	public boolean isOnRoute = false;
	
	public LatLng location;
	public double altitude;
	public float direction;
	public float accuracy;
	public float speed;
	public int source;
	public String provider;
	public String sourceTag;
	
	public int segmentIndex = 0; //当前所在路段号
	public int prePointIndex = -1; //前一个点
	public int pointType;
	public float heading; //航向角
		
	/**
	 * The point snapped onto the route, or a copy of the raw location when the fix did not match.
	 */
	public LatLng attached;
	
	public String name;
	public IntersectionInfo hint;
	
	public float zoomLevel = 17;
	public float tilt = 40f;
	public float minZoom = 17f;
	
	public ArrayList<SegmentInfo> nearbyEyes;
	public long timestamp;
	
	public float rotation = 0;

	/** Whether the fix came from a mock provider, the id of the route it was matched on, and the backup routes' points. */
	public boolean mockGps;
	public String routeId;
	public Object backupRoutePoints;
	
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		// Comparing exact classes means an instance of a subclass never equals a plain
		// MatchedPoint.
		if (object == null || MatchedPoint.class != object.getClass()) {
			return false;
		}
		
		MatchedPoint point = (MatchedPoint) object;
		return (this.location == null ? point.location == null : this.location.equals(point.location))
			&& (this.attached == null ? point.attached == null : this.attached.equals(point.attached));
	}
	
	@Override
	public int hashCode() {
		// Uses the usual 31-multiplier scheme over the same two fields that equals compares, with
		// 0 for a null field.
		int result = 0;
		int c = 31;
		
		result = c * result + (location == null ? 0 : location.hashCode());
		result = c * result + (attached == null ? 0 : attached.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		// Falls back to Object's form whenever either point is null.
		if (location == null || attached == null) {
			return super.toString();
		}
			
		// The "direction" label prints the heading field, not the direction field.
		return "[isValidAttach:" + valid
				+ ", location:(" + location.toString()
				+ "), attached:(" + attached.toString()
				+ "), segmentIndex:" + segmentIndex
				+ ", prePointIndex:" + prePointIndex
			    + ", direction:" + heading
			    + ", spped: " + speed
				+ "]";
	}
}
