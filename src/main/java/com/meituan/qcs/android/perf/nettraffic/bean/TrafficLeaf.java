/*
 * Leaf of the traffic tree that holds only a byte count. It is written to JSON as a single "txrx"
 * array with no "content" field, which is how TrafficGroup tells leaves apart when reading.
 */
package com.meituan.qcs.android.perf.nettraffic.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.pattern.IdentityKeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TrafficLeaf extends AbstractTrafficNode {

    @Nullable
    private String key;

    public TrafficLeaf(@NonNull String name, long rxBytes, long txBytes) {
        super(name, new IdentityKeyGenerator());
        // Only this constructor sets key; a leaf read from JSON leaves it null.
        this.key = name;
        this.counter = new TrafficCount(rxBytes, txBytes);
    }

    public TrafficLeaf(@NonNull String name, JSONObject json) throws JSONException {
        super(name, json);
    }

    @Nullable
    public final String getKey2() {
        return key;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(TXRX_KEY, getTraffic().toJsonArray());

        return json;
    }

    @Override
    public final TrafficNode[] getChildren() {
        // Null rather than an empty array marks a node with no children.
        return null;
    }

}
