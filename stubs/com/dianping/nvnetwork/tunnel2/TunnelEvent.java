// Stands in for the Dianping NV network library's tunnel event (com.dianping.nvnetwork.tunnel2), not in the tree.
package com.dianping.nvnetwork.tunnel2;

/**
 * An event of the tunnel layer on the bus: type 1 carries a LinkedList of
 * {@link ProtoWrapper.AddressScore}, the candidate addresses best first.
 */
public final class TunnelEvent {
    public final int type;
    public final Object data;

    public TunnelEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
