/*
 * Writes x and y under Jce tags 0 and 1 and reads them back by the same tags, each read as
 * optional.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A point of the guidance engine in integer Mercator coordinates.
 */
public final class RouteGuidanceMapPoint extends JceStruct {
    public int x = 0;
    public int y = 0;

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.x, 0);
        os.write(this.y, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The tags must match writeTo; swapping them would swap the two axes.
        this.x = is.read(this.x, 0, false);
        this.y = is.read(this.y, 1, false);
    }
}
