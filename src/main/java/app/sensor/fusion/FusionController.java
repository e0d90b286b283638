/*
 * Wraps a RotationSensorFusion that is built from the application context and started with the
 * stored callback, and stops it on request.
 */
package app.sensor.fusion;

import android.content.Context;

public final class FusionController {
    public OrientationSource fusion;
    public Context context;
    public OrientationSource.OrientationCallback callback;

    public FusionController(Context context, OrientationSource.OrientationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void start() {
        // Each call builds a fresh fusion object, and the callback must be set before start so the
        // first timer tick can report.
        this.fusion = new RotationSensorFusion(this.context.getApplicationContext());
        RotationSensorFusion rotationFusion = (RotationSensorFusion) this.fusion;
        rotationFusion.callback = this.callback;
        rotationFusion.start();
    }

    public final void stop() {
        // If start was never called, stop does nothing.
        if (this.fusion != null) {
            ((RotationSensorFusion) this.fusion).stop();
        }
    }
}
