/*
 * Declares the orientation source types and the azimuth change callback.
 */
package app.sensor.fusion;

public interface OrientationSource {
    interface OrientationCallback {
        void onAzimuthChanged(float azimuth);
    }

    interface RotationSource extends OrientationSource {
    }
}
