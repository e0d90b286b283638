package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The traffic status of a stretch of a route: its start and end coordinate indexes, event type and speed.
 */
public final class RouteGuidanceTrafficStatus extends JceStruct {
    public int coorStart = 0;
    public int coorEnd = 0;
    public int eventType = 0;
    public int speed = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.coorStart, 0);
        os.write(this.coorEnd, 1);
        os.write(this.eventType, 2);
        os.write(this.speed, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.coorStart = is.read(this.coorStart, 0, false);
        this.coorEnd = is.read(this.coorEnd, 1, false);
        this.eventType = is.read(this.eventType, 2, false);
        this.speed = is.read(this.speed, 3, false);
    }
}
