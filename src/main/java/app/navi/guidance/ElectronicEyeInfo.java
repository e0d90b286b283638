/*
 * Extends the SDK's electronic-eye record with a camera id and type; its setters also write the
 * inherited latlng, limitSpeed and distance fields, so a record can be filled in place.
 */
package app.navi.guidance;

import com.tencent.map.navi.data.ElectronicEye;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class ElectronicEyeInfo extends ElectronicEye {
	public int cameraId;
	/**
	 * Package-private, unlike cameraId, so code outside this package reaches it only through the
	 * accessors.
	 */
	int cameraType;

	public final int getCameraId() {
		return cameraId;
	}

	public final void setCameraType(int cameraType) {
		this.cameraType = cameraType;
	}

	public final void setLatLng(LatLng latLng) {
		this.latlng = latLng;
	}

	public final int getCameraType() {
		return this.cameraType;
	}

	public final void setCameraId(int cameraId) {
		this.cameraId = cameraId;
	}

	public final void setLimitSpeed(int limitSpeed) {
		this.limitSpeed = limitSpeed;
	}

	public final void setDistance(int distance) {
		this.distance = distance;
	}

}
