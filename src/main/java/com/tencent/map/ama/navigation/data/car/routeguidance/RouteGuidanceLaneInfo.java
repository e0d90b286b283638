package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The lanes at the next junction: one character per lane in each of flag (direction), arrow (lane
 * type) and property (active marker), where the lanes start and the path index they start at.
 */
public final class RouteGuidanceLaneInfo extends JceStruct {
    static RouteGuidanceMapPoint cache_mapPoint = new RouteGuidanceMapPoint();

    public String flag = "";
    public String arrow = "";
    public String property = "";
    public RouteGuidanceMapPoint mapPoint = null;
    public int startIndex = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        if (this.flag != null) {
            os.write(this.flag, 0);
        }
        if (this.arrow != null) {
            os.write(this.arrow, 1);
        }
        if (this.property != null) {
            os.write(this.property, 2);
        }
        if (this.mapPoint != null) {
            os.write(this.mapPoint, 3);
        }
        os.write(this.startIndex, 4);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.flag = is.readString(0, false);
        this.arrow = is.readString(1, false);
        this.property = is.readString(2, false);
        this.mapPoint = (RouteGuidanceMapPoint) is.read(cache_mapPoint, 3, false);
        this.startIndex = is.read(this.startIndex, 4, false);
    }
}
