/*
 * Describes a node in a tree of traffic counts. Each node has children, a count, an int type and a
 * string key, can be switched on or off, and can turn itself into JSON. The two nested callbacks
 * build keys from tags and parent groups for nodes.
 */
package com.meituan.qcs.android.perf.nettraffic;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.perf.nettraffic.bean.TrafficCount;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficGroup;

import org.json.JSONException;
import org.json.JSONObject;

public interface TrafficNode {
    /**
     * @return sub traffic nodes
     */
    TrafficNode[] getChildren();

    /**
     * @return traffic data struct
     */
    @NonNull
    TrafficCount getTraffic();

    /**
     * @return node type
     */
    int getType();

    /**
     * @return type key
     */
    @NonNull
    String getKey();

    void setEnabled(boolean enabled);

    TrafficGroup getRecord();

    /**
     * 把节点转换为JSONObject对象。
     */
    JSONObject toJson() throws JSONException;

    interface KeyGenerator {
        String generateKey(String tag);
    }

    /**
     * This is the type held by MonitorConfig2.parentGenerator, which returns the group for a given
     * type and node.
     */
    interface ParentGenerator {
        TrafficGroup generateParent(int type, TrafficNode node);
    }
}
