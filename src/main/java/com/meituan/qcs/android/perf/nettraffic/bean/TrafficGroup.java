/*
 * Represents an inner node of a traffic tree whose children are kept in a map by name, each either
 * another group or a leaf. Groups are rebuilt from JSON recursively and written back by toJson,
 * where every group carries a content object. Insertion goes through insertChild, which merges
 * same-named children and uses each inserted node's enabled flag to switch child tracking on or
 * off for the whole group. Of the insertion paths, only addChild itself adds the child's count
 * into this group's own count.
 */
package com.meituan.qcs.android.perf.nettraffic.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final public class TrafficGroup extends AbstractTrafficNode {

    @NonNull
    private Map<String, AbstractTrafficNode> children;
    private boolean childrenEnabled;

    private static final String CONTENT_KEY = "content";

    public TrafficGroup(@NonNull String name, @NonNull final KeyGenerator keyGenerator) {
        super(name, keyGenerator);
        children = new HashMap<>();
        childrenEnabled = true;
    }

    public TrafficGroup(@NonNull String name, @NonNull JSONObject json) throws JSONException {
        super(name, json);
        children = new HashMap<>();
        childrenEnabled = true;

        final JSONObject objects = json.optJSONObject(CONTENT_KEY);
        if (objects == null || objects.length() <= 0) {
            return;
        }

        for (@SuppressWarnings("unchecked") Iterator<String> itor = objects.keys(); itor.hasNext(); ) {
            final String childName = itor.next();
            final JSONObject childJson = objects.getJSONObject(childName);
            AbstractTrafficNode childNode;
            // A child object holding a content entry becomes a group and anything else a leaf;
            // getJSONObject throws if a child value is not an object.
            if (childJson.opt(CONTENT_KEY) != null) {
                childNode = new TrafficGroup(childName, childJson);
            } else {
                childNode = new TrafficLeaf(childName, childJson);
            }
            this.insertChild(childNode);
        }
    }

    @NonNull
    public final Map<String, AbstractTrafficNode> getChildren2() {
        return children;
    }

    public final void addChild(@Nullable AbstractTrafficNode child) {
        if (child == null) {
            return;
        }
        this.insertChild(child);
        getTraffic().add(child.getTraffic());
    }

    private void insertChild(@NonNull AbstractTrafficNode node) {
        String key = node.name;

        // Children are only stored while tracking is enabled, so when tracking switches back on
        // the map is empty and the group's own count becomes an unknown leaf if non-zero;
        // switching off discards all children.
        if (!childrenEnabled && node.enabled) {
            // Traffic counted while children were not tracked is kept under "unknown".
            TrafficCount selfCount = getTraffic();
            if (selfCount.rxBytes > 0 || selfCount.txBytes > 0) {
                children.put("unknown", new TrafficLeaf("unknown", selfCount.rxBytes, selfCount.txBytes));
            }
        } else if (childrenEnabled && !node.enabled) {
            children.clear();
        }
        childrenEnabled = node.enabled;

        if (childrenEnabled) {

            // A same-named child is merged into the existing one, and the incoming node is dropped
            // without being parented.
            if (children.containsKey(key)) {
                AbstractTrafficNode oldNode = children.get(key);
                oldNode.mergeFrom(node);
            } else {
                children.put(key, node);
                node.setParent(this);
            }
        }

        // Depth propagates even when the node was not stored.
        propagateDepth(node.getType() + 1);
    }

    @Override
    public final TrafficNode[] getChildren() {
        TrafficNode[] nodes = new TrafficNode[children.size()];
        // Order follows the HashMap and is not fixed.
        return children.values().toArray(nodes);
    }

    @Override
    public final boolean mergeFrom(@Nullable TrafficNode node) {
        if (!super.mergeFrom(node)) {
            return false;
        }
        if (node instanceof TrafficGroup) {
            TrafficGroup other = (TrafficGroup) node;
            Map<String, AbstractTrafficNode> otherChildren = other.children;

            // Children of the other group are inserted as the same objects, so those under new
            // names end up parented to this group.
            for (String i : otherChildren.keySet()) {
                insertChild(otherChildren.get(i));
            }
        }

        return true;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject node = new JSONObject();
        node.put(TXRX_KEY, getTraffic().toJsonArray());

        JSONObject content = new JSONObject();
        for (String i : children.keySet()) {
            content.put(i, children.get(i).toJson());
        }
        node.put(CONTENT_KEY, content);

        return node;
    }
}
