/*
 * A public-field record of one traffic event, with its type codes, covered coordinate range, end
 * locations, message and timing, plus a static code mapper and a log string.
 */
package app.navi.route;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public final class RouteTrafficEvent {

    public int eventId;
    public int eventType;
    public int informType;
    public int shapeType;
    public double length;
    public int coorStart;
    public int coorEnd;
    public LatLng startLocation;
    public LatLng endLocation;
    public String message;
    public int speed;
    public int timeStamp;
    public long reportTime;

    /**
     * Maps a raw event code to its category value.
     */
    public static int mapEventCode(int code) {
        // Any code other than 0, 1, 12 or 201 returns 3. For example, 0 gives 1, 1 gives 2 and 201
        // gives 4, while 12 skips every inner return and falls through to 0.
        if (code != 0) {
            if (code != 1) {
                if (code != 12) {
                    if (code == 201) {
                        return 4;
                    }
                    return 3;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
        return 0;
    }

    @Override
    public final String toString() {
        // startLocation and endLocation are not printed.
        return "RouteTrafficEvent{eventId: " + this.eventId + ", eventType: " + this.eventType + ", informType: " + this.informType + ", shapeType: " + this.shapeType + ", speed: " + this.speed + ", coorStart: " + this.coorStart + ", coorEnd: " + this.coorEnd + ", msg: " + this.message + ", timeStamp: " + this.timeStamp + ", reportTime: " + this.reportTime + ", length: " + this.length + "}";
    }
}
