/*
 * Carries a limit status code, a display text, a list of limited city names and a second
 * navigation status int, encoded with Jce tags 0 to 3 in that order. status stores the raw int of
 * a LimitStatus constant rather than the object, so callers compare it against value(). It starts
 * at NO_LIMIT.value(), which is 0.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class LimitInfo extends JceStruct implements Cloneable {
    static int cache_status = 0;
    /**
     * Static template shared by all instances; the single empty string added below gives the
     * reader the element type String for the tag 2 list.
     */
    static ArrayList<String> cache_limited_cities = new ArrayList<>();
    public int nav_route_limit_status = 0;
    public String display_text = "";
    public ArrayList<String> limited_cities = null;
    public int status = LimitStatus.NO_LIMIT.value();

    static {
        cache_limited_cities.add("");
    }

    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.status, "status");
        jceDisplayer.display(this.display_text, "display_text");
        jceDisplayer.display(this.limited_cities, "limited_cities");
        jceDisplayer.display(this.nav_route_limit_status, "nav_route_limit_status");
    }

    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.status, true);
        jceDisplayer.displaySimple(this.display_text, true);
        jceDisplayer.displaySimple(this.limited_cities, true);
        jceDisplayer.displaySimple(this.nav_route_limit_status, false);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LimitInfo limitInfo = (LimitInfo) obj;
        // status, the text and the city list must all match before the navigation status decides
        // the result.
        if (JceUtil.equals(this.status, limitInfo.status) && JceUtil.equals(this.display_text, limitInfo.display_text) && JceUtil.equals(this.limited_cities, limitInfo.limited_cities)) {
            return JceUtil.equals(this.nav_route_limit_status, limitInfo.nav_route_limit_status);
        }
        return false;
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Both ints pass their current values as defaults for their optional tags, and the city list
     * is decoded against the one-element template.
     */
    public final void readFrom(JceInputStream jceInputStream) {
        this.status = jceInputStream.read(this.status, 0, false);
        this.display_text = jceInputStream.readString(1, false);
        this.limited_cities = (ArrayList) jceInputStream.read(cache_limited_cities, 2, false);
        this.nav_route_limit_status = jceInputStream.read(this.nav_route_limit_status, 3, false);
    }

    /**
     * Both ints are always written; with the default null city list, a fresh instance emits tags
     * 0, 1 and 3.
     */
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.status, 0);
        if (this.display_text != null) {
            jceOutputStream.write(this.display_text, 1);
        }
        if (this.limited_cities != null) {
            jceOutputStream.write(this.limited_cities, 2);
        }
        jceOutputStream.write(this.nav_route_limit_status, 3);
    }
}
