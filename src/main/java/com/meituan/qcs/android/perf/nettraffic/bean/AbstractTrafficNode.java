/*
 * Base for the nodes of a traffic tree. Each node holds a name, a byte count that is created when
 * first needed, a depth and a parent group. A node is built either from a key generator or from a
 * JSON object whose "txrx" array seeds the count. Depth grows upward through propagateDepth, so a
 * parent sits at least one level above its child. getRecord can build a missing parent on demand
 * through a ParentGenerator, which is handed up the chain.
 */
package com.meituan.qcs.android.perf.nettraffic.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractTrafficNode implements TrafficNode {

    @NonNull
    public String name;

    @Nullable
    protected TrafficCount counter;

    protected int depth;
    public boolean enabled;

    @Nullable
    protected TrafficGroup parent;
    @Nullable
    protected ParentGenerator parentFactory;

    protected static final String TXRX_KEY = "txrx";

    /**
     * The generator may rename the node; a null result keeps the given name.
     */
    public AbstractTrafficNode(@NonNull String name, @NonNull final KeyGenerator generator) {
        depth = 0;
        enabled = true;
        String newName = generator.generateKey(name);
        this.name = newName == null ? name : newName;
    }

    public AbstractTrafficNode(@NonNull String name, @NonNull JSONObject json) throws JSONException {
        depth = 0;
        enabled = true;

        this.name = name;

        // Without a "txrx" array the counter stays null, and getTraffic later supplies a zero
        // count.
        if (json.has(TXRX_KEY)) {
            JSONArray array = json.getJSONArray(TXRX_KEY);
            counter = new TrafficCount(array);
        }
    }

    @Override
    public final int getType() {
        return depth;
    }

    // Raises the depth of this node and its ancestors so each parent stays one level above its child.
    public final void propagateDepth(int childDepth) {
        AbstractTrafficNode node = this;
        for (int depth = childDepth; ; ++depth) {
            // The walk stops at the first node that is already deep enough, so ancestors above it
            // are left alone. Example: a leaf at depth 0 added to a group at depth 0 calls
            // propagateDepth(1). The group becomes 1, its parent is raised to 2 if it is below
            // that, and so on.
            if (node.depth >= depth) {
                return;
            }
            node.depth = depth;

            AbstractTrafficNode parent = node.parent;
            if (parent == null) {
                return;
            }

            node = parent;
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return name;
    }

    @NonNull
    @Override
    public final TrafficCount getTraffic() {
        if (counter == null) {
            counter = new TrafficCount(0, 0);
        }

        return counter;
    }

    @Nullable
    @Override
    public final TrafficGroup getRecord() {
        // The parent is built only once, one level deeper than this node. addChild also adds this
        // node's count into the new parent. The factory is passed on so the parent's own getRecord
        // can build the next level.
        if (parent == null && parentFactory != null) {
            parent = parentFactory.generateParent(depth + 1, this);
            if (parent != null) {
                parent.addChild(this);
                parent.parentFactory = parentFactory;
            }
        }
        return parent;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setParent(@Nullable TrafficGroup newParent) {
        this.parent = newParent;
    }

    public boolean mergeFrom(@Nullable TrafficNode node) {
        if (node == null || !name.equals(node.getKey())) {
            return false;
        }

        // With no count yet, the object returned by the other node's getTraffic is stored directly
        // rather than summed into a new one.
        if (counter == null) {
            counter = node.getTraffic();
        } else {
            counter.add(node.getTraffic());
        }
        // Depth only grows on merge, keeping the larger of the two levels.
        this.depth = Math.max(this.depth, node.getType());

        return true;
    }

    public final void setParentFactory(@Nullable ParentGenerator parentFactory) {
        this.parentFactory = parentFactory;
    }

    @Nullable
    public final ParentGenerator getParentFactory() {
        return parentFactory;
    }
}
