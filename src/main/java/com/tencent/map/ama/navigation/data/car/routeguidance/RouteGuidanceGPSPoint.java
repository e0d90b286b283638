/*
 * Converts a position record to and from the Jce stream using tags 0 to 8. writeTo and readFrom
 * use the same tag for each field, so a written struct reads back into the same fields. Every
 * field is read with the required flag set to false.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A position fed to or matched by the guidance engine: segment index, map point, accuracy, heading, speed, time in seconds, source, motion state and indoor flag.
 */
public final class RouteGuidanceGPSPoint extends JceStruct {
    /**
     * A shared sample handed to the stream to name the nested struct type to decode; readFrom
     * never stores it in a field.
     */
    static RouteGuidanceMapPoint cache_mapPoint;

    public int segmentIndex = 0;
    public RouteGuidanceMapPoint mapPoint = null;
    public int locationAccuracy = 0;
    public float heading = 0.0f;
    public float velocity = 0.0f;
    public long timestamp = 0L;
    public int source = 0;
    public int motionState = 0;
    public int indoor = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.segmentIndex, 0);
        // The nested point is the only field that may be null, and leaving it out means tag 1 is
        // absent from the output.
        if (this.mapPoint != null) {
            os.write(this.mapPoint, 1);
        }
        os.write(this.locationAccuracy, 2);
        os.write(this.heading, 3);
        os.write(this.velocity, 4);
        os.write(this.timestamp, 5);
        os.write(this.source, 6);
        os.write(this.motionState, 7);
        os.write(this.indoor, 8);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.segmentIndex = is.read(this.segmentIndex, 0, false);
        // The cast narrows the struct the stream returns for the sample's type.
        this.mapPoint = (RouteGuidanceMapPoint) is.read(cache_mapPoint, 1, false);
        this.locationAccuracy = is.read(this.locationAccuracy, 2, false);
        this.heading = is.read(this.heading, 3, false);
        this.velocity = is.read(this.velocity, 4, false);
        this.timestamp = is.read(this.timestamp, 5, false);
        this.source = is.read(this.source, 6, false);
        this.motionState = is.read(this.motionState, 7, false);
        this.indoor = is.read(this.indoor, 8, false);
    }

    static {
        // Created once, when the class loads, before any readFrom can use it.
        cache_mapPoint = new RouteGuidanceMapPoint();
    }
}
