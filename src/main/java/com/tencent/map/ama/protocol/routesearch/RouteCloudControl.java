/*
 * RouteCloudControl wraps a map from string keys to FollowExplainControl values and carries it
 * under tag 0 of a JCE stream. RouteRefreshReq holds it as followControlOfLastTime, and
 * RouteRefreshRes holds it as followControl.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class RouteCloudControl extends JceStruct implements Cloneable {
    /**
     * This static map holds one default entry so the reader knows the key and value types for tag
     * 0; all instances share it, and readFrom uses it only as a template.
     */
    static Map<String, FollowExplainControl> cache_follow_control = new HashMap<>();
    public Map<String, FollowExplainControl> follow_control = null;

    static {
        cache_follow_control.put("", new FollowExplainControl());
    }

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
        new JceDisplayer(sb, level).display(this.follow_control, "follow_control");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).displaySimple(this.follow_control, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        return JceUtil.equals(this.follow_control, ((RouteCloudControl) obj).follow_control);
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
        this.follow_control = (Map) jceInputStream.read(cache_follow_control, 0, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null map writes nothing, which leaves the struct empty on the wire, while an empty but
        // non-null map is still written under tag 0.
        if (this.follow_control != null) {
            jceOutputStream.write(this.follow_control, 0);
        }
    }
}
