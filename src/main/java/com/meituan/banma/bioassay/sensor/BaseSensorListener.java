/*
 * Base for sensor callbacks that react only to chosen sensor types. The constructor stores the
 * accepted types, and onSensorChanged passes an event to onSensorEvent only when its sensor type
 * is among them. Subclasses override onSensorEvent. The registry reads the same types through
 * getSensorTypes to decide which sensors to register with.
 */
package com.meituan.banma.bioassay.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseSensorListener implements SensorEventListener {
    public static ChangeQuickRedirect patchRedirect;
    int[] sensorTypes;

    public BaseSensorListener(int... sensorTypes) {
        // When a patch is installed for this constructor, PatchProxy forwards the call to it and
        // the types are not stored here.
        if (PatchProxy.isSupport(new Object[]{sensorTypes}, this, patchRedirect, false, "41c635a62f748c61b63dce3b2971536c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sensorTypes}, this, patchRedirect, false, "41c635a62f748c61b63dce3b2971536c");
        } else {
            this.sensorTypes = sensorTypes;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "96ade5fabaac07704569606a2c97ff95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "96ade5fabaac07704569606a2c97ff95");
            return;
        }
        if (matchesSensorType(event)) {
            onSensorEvent(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void onSensorEvent(SensorEvent event) {

    }

    public final int[] getSensorTypes() {
        return sensorTypes;
    }

    private boolean matchesSensorType(SensorEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "7d8718bda20934b87ebcfff15f6dd7bf", 4611686018427387904L)) return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "7d8718bda20934b87ebcfff15f6dd7bf");

        // This is a linear scan over the accepted types. With an empty type array, no event ever
        // matches and onSensorEvent is never reached.
        for (int sensorType : sensorTypes) {
            if (event.sensor.getType() == sensorType) {
                return true;
            }
        }
        return false;
    }
}
