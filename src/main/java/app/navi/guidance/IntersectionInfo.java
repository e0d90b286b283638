/*
 * Plain record of a route position, given as segment and point index, with an intersection code,
 * action length and distance; toString renders it as a bracketed field list.
 */
package app.navi.guidance;

public final class IntersectionInfo {
	public int segmentIndex;
	public int pointIndex;
	public int intersection;
	public int actionLength;
	public int distance;
	
	@Override
	public String toString() {
		return "[segmentIndex:" + segmentIndex + ",pointIndex:" + pointIndex + ",intersection:" + intersection
				+ ",actionLength:" + actionLength + ",distance:" + distance + "]";
	}
}
