/*
 * Keeps a running total of received and sent bytes and splits it into a collected group and an
 * uncollected group. New traffic enters through addTraffic, which raises both the total and the
 * uncollected count. attach then moves a node tree under the collected group and takes its root's
 * bytes out of uncollected, so uncollected stays the share of the total that no attached tree has
 * claimed. A summary can be rebuilt from JSON, written back with toJson, merged with another
 * summary and emptied with clear. Both groups are created lazily by their getters, so the fields
 * may stay null until first use.
 */
package com.meituan.qcs.android.perf.nettraffic.bean;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.pattern.IdentityKeyGenerator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the traffic tree under the fixed key "all"; its reported children are the two groups,
 * collected first and uncollected second.
 */
public final class TrafficSummary extends AbstractTrafficNode {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the JSON constructor or lazily by getUncollected; null again after clear until the
     * next getter call.
     */
    private TrafficGroup uncollected;
    private TrafficGroup collected;
    private static final String KEY_ALL = "all";
    private static final String KEY_UNCOLLECTED = "uncollected";
    private static final String KEY_COLLECTED = "collected";
    /**
     * Key generator handed to the collected group when getCollected creates it; the uncollected
     * group gets a fresh identity generator instead.
     */
    private TrafficNode.KeyGenerator defaultPattern;

    /**
     * Starts a summary with the given byte counts as its total, all of it counted as uncollected.
     * Example: new TrafficSummary(500, 200) gives a total of 500 rx and 200 tx, the same 500 and
     * 200 in uncollected, and no collected group yet.
     */
    public TrafficSummary(long rxBytes, long txBytes) {
        super(KEY_ALL, new IdentityKeyGenerator());
        // The patch dispatcher receives the constructor arguments here; the counter below also
        // starts from rxBytes and txBytes.
        Object[] objArr = {rxBytes, txBytes};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "777ef695909915bff0beff94164e1f1c", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "777ef695909915bff0beff94164e1f1c");
            return;
        }
        this.defaultPattern = new IdentityKeyGenerator();
        this.counter = new TrafficCount(rxBytes, txBytes);
        // The shared counter object is added by value, so uncollected starts equal to the total,
        // which is the given byte counts at this point.
        getUncollected().getTraffic().add(this.counter);
    }

    /**
     * Restores a summary from JSON in the shape toJson writes. The superclass constructor reads
     * the node part, and each group is rebuilt only when its key is present; a missing group is
     * left for the lazy getters.
     */
    public TrafficSummary(@NonNull JSONObject json) throws JSONException {
        super(KEY_ALL, json);
        Object[] objArr = {json};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7b1b2f22b569061e3cc911a275423ace", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7b1b2f22b569061e3cc911a275423ace");
            return;
        }
        this.defaultPattern = new IdentityKeyGenerator();
        if (json.has(KEY_UNCOLLECTED)) {
            this.uncollected = new TrafficGroup(KEY_UNCOLLECTED, json.getJSONObject(KEY_UNCOLLECTED));
        }
        if (json.has(KEY_COLLECTED)) {
            this.collected = new TrafficGroup(KEY_COLLECTED, json.getJSONObject(KEY_COLLECTED));
        }
    }

    /**
     * Null is ignored. Example: with a total and an uncollected count of 1000 rx, attaching a tree
     * whose root has 300 rx leaves uncollected at 700 rx while the total stays 1000.
     */
    public final void attach(@Nullable AbstractTrafficNode node) {
        Object[] objArr = {node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aabe8bfb60cf025d3a3881d592051c2f", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aabe8bfb60cf025d3a3881d592051c2f");
        } else if (node == null) {
        } else {
            // Walks up the getRecord() chain to the topmost ancestor, so the whole tree is placed
            // under collected and its bytes are subtracted once, at the root's level.
            AbstractTrafficNode rootParent = node;
            while (rootParent.getRecord() != null) {
                rootParent = rootParent.getRecord();
            }
            getCollected().addChild(rootParent);
            TrafficCount uncTraffic = getUncollected().getTraffic();
            TrafficCount rootTraffic = rootParent.getTraffic();
            // TrafficCount's own subtraction step, inlined here with its own patch check; a null
            // root count leaves uncollected unchanged.
            Object[] objArr2 = {rootTraffic};
            ChangeQuickRedirect changeQuickRedirect3 = TrafficCount.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, uncTraffic, changeQuickRedirect3, false, "f35a99f9fae54cf4fb44d3f6a779b69a", 5188146770730811392L)) {
                PatchProxy.accessDispatch(objArr2, uncTraffic, changeQuickRedirect3, false, "f35a99f9fae54cf4fb44d3f6a779b69a");
            } else if (rootTraffic != null) {
                uncTraffic.rxBytes -= rootTraffic.rxBytes;
                uncTraffic.txBytes -= rootTraffic.txBytes;
            }
            // The depth passed on is one more than the type of the node given, not of the root
            // found above.
            propagateDepth(node.getType() + 1);
        }
    }

    /**
     * Every added count goes to both the total and uncollected, which keeps uncollected equal to
     * the total minus whatever attach has moved into collected.
     */
    public final void addTraffic(TrafficCount traffic) {
        Object[] objArr = {traffic};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b685d9184d4f14b76b19f6c6b798dcbb", 5188146770730811392L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b685d9184d4f14b76b19f6c6b798dcbb");
            return;
        }
        getTraffic().add(traffic);
        getUncollected().getTraffic().add(traffic);
    }

    @NonNull
    public final TrafficGroup getUncollected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "993a219b1b666ac0675e836dde18f70e", 5188146770730811392L)) {
            return (TrafficGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "993a219b1b666ac0675e836dde18f70e");
        }
        if (this.uncollected == null) {
            this.uncollected = new TrafficGroup(KEY_UNCOLLECTED, new IdentityKeyGenerator());
        }
        return this.uncollected;
    }

    @NonNull
    private TrafficGroup getCollected() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "986016e509705e9ec8fe529a804c9e89", 5188146770730811392L)) {
            return (TrafficGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "986016e509705e9ec8fe529a804c9e89");
        }
        if (this.collected == null) {
            this.collected = new TrafficGroup(KEY_COLLECTED, this.defaultPattern);
        }
        return this.collected;
    }

    @Override
    public final TrafficNode[] getChildren() {
        return new TrafficNode[]{this.collected, this.uncollected};
    }

    @Override
    public final boolean mergeFrom(@Nullable TrafficNode node) {
        Object[] objArr = {node};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fcf78561d99bdcc803402e4cc82bac39", 5188146770730811392L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fcf78561d99bdcc803402e4cc82bac39")).booleanValue();
        }
        if (node == null || !(node instanceof TrafficSummary)) {
            return false;
        }
        getTraffic().add(node.getTraffic());
        getCollected().mergeFrom(((TrafficSummary) node).getCollected());
        getUncollected().mergeFrom(((TrafficSummary) node).getUncollected());
        return true;
    }

    /**
     * Drops the total and both groups; the groups come back empty on the next getter call.
     */
    public final void clear() {
        this.counter = null;
        this.uncollected = null;
        this.collected = null;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "94995d023c6772768b4920bfb89d7fe0", 5188146770730811392L)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "94995d023c6772768b4920bfb89d7fe0");
        }
        JSONObject summary = new JSONObject();
        summary.put("txrx", getTraffic().toJsonArray());
        if (this.uncollected != null) {
            summary.put(KEY_UNCOLLECTED, this.uncollected.toJson());
        }
        if (this.collected != null) {
            summary.put(KEY_COLLECTED, this.collected.toJson());
        }
        return summary;
    }
}
