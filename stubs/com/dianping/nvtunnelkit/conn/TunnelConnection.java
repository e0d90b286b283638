// Stands in for the Dianping NV tunnel kit's connection type (com.dianping.nvtunnelkit.conn), not in the tree.
package com.dianping.nvtunnelkit.conn;

/**
 * A connection of the tunnel kit (what an endpoint manager keeps per endpoint).
 */
public interface TunnelConnection {
}
