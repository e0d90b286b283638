/*
 * Holds the guidance values for the current fix and sets a changed flag whenever a setter actually
 * alters one. Setters ignore equal values, and the string setters also skip blank names, so an
 * earlier road name survives a blank update.
 */
package app.navi.guidance;

import app.navi.device.StringUtil;

public final class GuideInfo {
	public int speed;
	public int distance;
	public String roadName;
	public String nextRoadName;

	public int totalDistanceLeft;
	public int intersection;
	public int remainingTime;

	/**
	 * Only ever set to true, by a setter that stores a new value; writing the public fields
	 * directly leaves it untouched.
	 */
	private boolean changed;
	
	public final int getSpeed() {
		return speed;
	}

	public final void setNextRoadName(String nextRoadName) {
		if (!StringUtil.isBlank(nextRoadName) && !nextRoadName.equals(this.nextRoadName)) {
			changed = true;
			this.nextRoadName = nextRoadName;
		}
	}

	public final void setSpeed(int speed) {
		// Ints compare by value, so repeating the same speed leaves changed as it was.
		if (this.speed != speed) {
			changed = true;
			this.speed = speed;
		}
	}

	public final int getDistance() {
		return distance;
	}

	public final void setRoadName(String roadName) {
		if (!StringUtil.isBlank(roadName) && !roadName.equals(this.roadName)) {
			changed = true;
			this.roadName = roadName;
		}
	}

	public final void setDistance(int distance) {
		if (this.distance != distance) {
			changed = true;
			this.distance = distance;
		}
	}

	public final int getTotalDistanceLeft() {
		return totalDistanceLeft;
	}

	public final void setTotalDistanceLeft(int totalDistanceLeft) {
		if (this.totalDistanceLeft != totalDistanceLeft) {
			changed = true;
			this.totalDistanceLeft = totalDistanceLeft;
		}
	}

	public final int getRemainingTime() {
		return remainingTime;
	}

	public final void setRemainingTime(int remainingTime) {
		if (this.remainingTime != remainingTime) {
			// Zero or negative times are dropped and the previous value is kept; WalkNavEngine
			// always passes at least 1.
			if (remainingTime > 0) {
				changed = true;
				this.remainingTime = remainingTime;
			}
		}
	}

	public final int getIntersection() {
		return intersection;
	}

	public final void setIntersection(int intersection) {
		if (this.intersection != intersection) {
			changed = true;
			this.intersection = intersection;
		}
	}

	public final String getNextRoadName() {
		return nextRoadName;
	}

	public final String getRoadName() {
		return roadName;
	}
}
