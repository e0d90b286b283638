// Stand-in for the Tencent map SDK's JCE struct com.tencent.map.ama.protocol.common.Gps (SDK not in the tree).
package com.tencent.map.ama.protocol.common;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** One GPS fix of the track sent with a route request, written in constructor order under tags 0-13. */
public final class Gps extends JceStruct {

    public int lon;
    public int lat;
    public int phoneDirection;
    public int direction;
    public int accuracy;
    public int velocity;
    public long time;
    public int source;
    public int altitude;
    public int provider;
    public int satellites;
    public int signal;
    public int motion;
    public int flags;

    public Gps() {
    }

    public Gps(int lon, int lat, int phoneDirection, int direction, int accuracy, int velocity, long time,
               int source, int altitude, int provider, int satellites, int signal, int motion, int flags) {
        this.lon = lon;
        this.lat = lat;
        this.phoneDirection = phoneDirection;
        this.direction = direction;
        this.accuracy = accuracy;
        this.velocity = velocity;
        this.time = time;
        this.source = source;
        this.altitude = altitude;
        this.provider = provider;
        this.satellites = satellites;
        this.signal = signal;
        this.motion = motion;
        this.flags = flags;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(lon, 0);
        os.write(lat, 1);
        os.write(phoneDirection, 2);
        os.write(direction, 3);
        os.write(accuracy, 4);
        os.write(velocity, 5);
        os.write(time, 6);
        os.write(source, 7);
        os.write(altitude, 8);
        os.write(provider, 9);
        os.write(satellites, 10);
        os.write(signal, 11);
        os.write(motion, 12);
        os.write(flags, 13);
    }

    @Override
    public void readFrom(JceInputStream is) {
        lon = is.read(lon, 0, false);
        lat = is.read(lat, 1, false);
        phoneDirection = is.read(phoneDirection, 2, false);
        direction = is.read(direction, 3, false);
        accuracy = is.read(accuracy, 4, false);
        velocity = is.read(velocity, 5, false);
        time = is.read(time, 6, false);
        source = is.read(source, 7, false);
        altitude = is.read(altitude, 8, false);
        provider = is.read(provider, 9, false);
        satellites = is.read(satellites, 10, false);
        signal = is.read(signal, 11, false);
        motion = is.read(motion, 12, false);
        flags = is.read(flags, 13, false);
    }
}
