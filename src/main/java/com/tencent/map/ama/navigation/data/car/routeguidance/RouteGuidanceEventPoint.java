package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The next guidance event on a route: its type, turn (intersection) and action length, segment index and user tag, distance to it and left to the destination, road type, next road name and speed limit.
 */
public final class RouteGuidanceEventPoint extends JceStruct {
    public int type = 0;
    public int intersection = 0;
    public int actionLength = 0;
    public int segmentIndex = 0;
    public int userTag = 0;
    public int distance = 0;
    public int totalDistanceLeft = 0;
    public int roadType = 0;
    public String nextRoadName = "";
    public int limSpeed = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.type, 0);
        os.write(this.intersection, 1);
        os.write(this.actionLength, 2);
        os.write(this.segmentIndex, 3);
        os.write(this.userTag, 4);
        os.write(this.distance, 5);
        os.write(this.totalDistanceLeft, 6);
        os.write(this.roadType, 7);
        if (this.nextRoadName != null) {
            os.write(this.nextRoadName, 8);
        }
        os.write(this.limSpeed, 9);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.type = is.read(this.type, 0, false);
        this.intersection = is.read(this.intersection, 1, false);
        this.actionLength = is.read(this.actionLength, 2, false);
        this.segmentIndex = is.read(this.segmentIndex, 3, false);
        this.userTag = is.read(this.userTag, 4, false);
        this.distance = is.read(this.distance, 5, false);
        this.totalDistanceLeft = is.read(this.totalDistanceLeft, 6, false);
        this.roadType = is.read(this.roadType, 7, false);
        this.nextRoadName = is.readString(8, false);
        this.limSpeed = is.read(this.limSpeed, 9, false);
    }
}
