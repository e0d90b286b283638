// Stand-in for the Tencent map SDK's JCE struct com.tencent.map.ama.protocol.common.Point (SDK not in the tree).
package com.tencent.map.ama.protocol.common;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** A coordinate in micro-degrees: longitude under tag 0, latitude under tag 1. */
public final class Point extends JceStruct implements Cloneable {

    public int longitude;

    public int latitude;

    public Point() {
    }

    public Point(int longitude, int latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(longitude, 0);
        os.write(latitude, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        longitude = is.read(longitude, 0, false);
        latitude = is.read(latitude, 1, false);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Point)) {
            return false;
        }
        Point t = (Point) o;
        return longitude == t.longitude && latitude == t.latitude;
    }

    @Override
    public int hashCode() {
        return 31 * longitude + latitude;
    }

    @Override
    public Object clone() {
        return new Point(longitude, latitude);
    }
}
