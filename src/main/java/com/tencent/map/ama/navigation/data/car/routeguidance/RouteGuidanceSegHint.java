/*
 * Holds a list of integer segment hint codes and converts it to and from the JCE tagged binary
 * form under tag 0 alone; a null list is simply left out when writing.
 */
package com.tencent.map.ama.navigation.data.car.routeguidance;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The segment hints of a matched position (main/side road, elevated road ...), as hint codes.
 */
public final class RouteGuidanceSegHint extends JceStruct {
    /**
     * Template list whose one element tells the stream to decode tag 0 as a list of Integer.
     */
    static ArrayList<Integer> cache_seghint;

    public ArrayList<Integer> seghint = null;

    @Override
    public void writeTo(JceOutputStream os) {
        if (this.seghint != null) {
            os.write(this.seghint, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.seghint = (ArrayList<Integer>) is.read(cache_seghint, 0, false);
    }

    static {
        cache_seghint = new ArrayList<Integer>();
        cache_seghint.add(0);
    }
}
