/*
 * Builds the parent group for a traffic node from the node's depth. A node at depth 1 gets a group
 * named by the node's key and built with a PathKeyGenerator; one at depth 2 gets a group built
 * with a HostKeyGenerator.
 */
package com.meituan.qcs.android.perf.nettraffic.pattern;

import com.meituan.qcs.android.perf.nettraffic.TrafficNode;
import com.meituan.qcs.android.perf.nettraffic.bean.TrafficGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ParentPatternFactory implements TrafficNode.ParentGenerator {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final TrafficGroup generateParent(int depth, TrafficNode node) {
        Object[] objArr = {Integer.valueOf(depth), node};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98780a6b32d7e66cf9ab6a8b2769d3ba", 5188146770730811392L)) {
            return (TrafficGroup) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "98780a6b32d7e66cf9ab6a8b2769d3ba");
        }
        // Stays null for any other depth, such as 0 or 3, so nodes outside depths 1 and 2 get no
        // parent.
        TrafficGroup parent = null;
        if (depth == 1) {
            parent = new TrafficGroup(node.getKey(), new PathKeyGenerator());
        } else if (depth == 2) {
            parent = new TrafficGroup(node.getKey(), new HostKeyGenerator());
        }
        return parent;
    }
}
