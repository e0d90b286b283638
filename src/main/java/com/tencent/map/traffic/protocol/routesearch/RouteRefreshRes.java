/*
 * Holds the reply to a route refresh as JCE tags 0 to 4: a result code, an optional CarRouteRsp,
 * display and voice texts, and a time difference. Every tag is read as optional. writeTo skips
 * null reference fields but always writes the two ints, so a reply with only res_code set still
 * encodes. AllOnRouteResBatch carries this struct at its tag 1. display and displaySimple follow
 * tag order rather than declaration order.
 */
package com.tencent.map.traffic.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.routesearch.CarRouteRsp;

public final class RouteRefreshRes extends JceStruct implements Cloneable {
    static int defaultResCode = 0;
    /**
     * Template the reader uses to build the struct at tag 1. It is shared across instances.
     */
    static CarRouteRsp defaultCarRouteRsp = new CarRouteRsp();
    public CarRouteRsp carRouteRsp = null;
    /**
     * Both strings start empty rather than null, so a fresh instance still writes tags 2 and 3.
     */
    public String display_text = "";
    public int res_code = 0;
    public int time_diff = 0;
    public String voice_text = "";

    @Override
    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return o;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.display(this.res_code, "res_code");
        jd.display((JceStruct) this.carRouteRsp, "carRouteRsp");
        jd.display(this.display_text, "display_text");
        jd.display(this.voice_text, "voice_text");
        jd.display(this.time_diff, "time_diff");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jd = new JceDisplayer(sb, level);
        jd.displaySimple(this.res_code, true);
        jd.displaySimple((JceStruct) this.carRouteRsp, true);
        jd.displaySimple(this.display_text, true);
        jd.displaySimple(this.voice_text, true);
        jd.displaySimple(this.time_diff, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        RouteRefreshRes t = (RouteRefreshRes) o;
        if (JceUtil.equals(this.res_code, t.res_code) && JceUtil.equals((Object) this.carRouteRsp, (Object) t.carRouteRsp) && JceUtil.equals(this.display_text, t.display_text) && JceUtil.equals(this.voice_text, t.voice_text) && JceUtil.equals(this.time_diff, t.time_diff)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The int reads receive the current field value, which is kept when the tag is absent.
        // With required false, no tag here raises an error when missing.
        this.res_code = jceInputStream.read(this.res_code, 0, false);
        this.carRouteRsp = (CarRouteRsp) jceInputStream.read((JceStruct) defaultCarRouteRsp, 1, false);
        this.display_text = jceInputStream.readString(2, false);
        this.voice_text = jceInputStream.readString(3, false);
        this.time_diff = jceInputStream.read(this.time_diff, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.res_code, 0);
        // Null references are skipped to match the optional reads. The ints at tags 0 and 4 are
        // written in every case.
        if (this.carRouteRsp != null) {
            jceOutputStream.write((JceStruct) this.carRouteRsp, 1);
        }
        if (this.display_text != null) {
            jceOutputStream.write(this.display_text, 2);
        }
        if (this.voice_text != null) {
            jceOutputStream.write(this.voice_text, 3);
        }
        jceOutputStream.write(this.time_diff, 4);
    }
}
