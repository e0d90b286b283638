/*
 * RouteRefreshRes maps six JCE tags onto fields: an integer res_code (tag 0), a CarRouteRsp (tag
 * 1), display_text and voice_text strings (tags 2 and 3), an integer time_diff (tag 4) and a
 * RouteCloudControl (tag 5). Every tag is optional on read. writeTo always writes the two integers
 * and writes each object field only when it is non-null. display, displaySimple and equals follow
 * the same tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class RouteRefreshRes extends JceStruct implements Cloneable {
    static int cache_res_code = 0;
    /**
     * These two static instances serve only as type templates for decoding tags 1 and 5, and all
     * instances share them.
     */
    static CarRouteRsp cache_carRouteRsp = new CarRouteRsp();
    static RouteCloudControl cache_followControl = new RouteCloudControl();
    /**
     * The fields are declared out of tag order; res_code is declared last but is tag 0, so the
     * wire order comes from readFrom and writeTo.
     */
    public String display_text = "";
    public String voice_text = "";
    public int time_diff = 0;
    public CarRouteRsp carRouteRsp = null;
    public RouteCloudControl followControl = null;
    public int res_code = 0;

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    @Override
    public final void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.res_code, "res_code");
        jceDisplayer.display(this.carRouteRsp, "carRouteRsp");
        jceDisplayer.display(this.display_text, "display_text");
        jceDisplayer.display(this.voice_text, "voice_text");
        jceDisplayer.display(this.time_diff, "time_diff");
        jceDisplayer.display(this.followControl, "followControl");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.res_code, true);
        jceDisplayer.displaySimple(this.carRouteRsp, true);
        jceDisplayer.displaySimple(this.display_text, true);
        jceDisplayer.displaySimple(this.voice_text, true);
        jceDisplayer.displaySimple(this.time_diff, true);
        jceDisplayer.displaySimple(this.followControl, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        RouteRefreshRes routeRefreshRes = (RouteRefreshRes) obj;
        return JceUtil.equals(this.res_code, routeRefreshRes.res_code) && JceUtil.equals(this.carRouteRsp, routeRefreshRes.carRouteRsp) && JceUtil.equals(this.display_text, routeRefreshRes.display_text) && JceUtil.equals(this.voice_text, routeRefreshRes.voice_text) && JceUtil.equals(this.time_diff, routeRefreshRes.time_diff) && JceUtil.equals(this.followControl, routeRefreshRes.followControl);
    }

    @Override
    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Each primitive passes its current value as the fallback, so an absent tag 0 or tag 4
        // leaves res_code or time_diff unchanged, which is 0 on a fresh instance.
        this.res_code = jceInputStream.read(this.res_code, 0, false);
        this.carRouteRsp = (CarRouteRsp) jceInputStream.read(cache_carRouteRsp, 1, false);
        this.display_text = jceInputStream.readString(2, false);
        this.voice_text = jceInputStream.readString(3, false);
        this.time_diff = jceInputStream.read(this.time_diff, 4, false);
        this.followControl = (RouteCloudControl) jceInputStream.read(cache_followControl, 5, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // For example, a response with res_code 0, time_diff 30, voice_text set and the other
        // three object fields null writes tags 0, 3 and 4, in that order.
        jceOutputStream.write(this.res_code, 0);
        if (this.carRouteRsp != null) {
            jceOutputStream.write(this.carRouteRsp, 1);
        }
        if (this.display_text != null) {
            jceOutputStream.write(this.display_text, 2);
        }
        if (this.voice_text != null) {
            jceOutputStream.write(this.voice_text, 3);
        }
        jceOutputStream.write(this.time_diff, 4);
        if (this.followControl != null) {
            jceOutputStream.write(this.followControl, 5);
        }
    }
}
