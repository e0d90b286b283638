// Stands in for the Dianping NV network library's debug event codes (com.dianping.nvnetwork.debug), not in the tree.
package com.dianping.nvnetwork.debug;

public final class NVDebugEventCode {
    /**
     * The Shark push tunnel was set up or went away (the event carries the tunnel's debug info, or null).
     */
    public static final int NV_SHARK_PUSH_DEBUG_EVENT_CODE_TUNNEL_STATUS_CHANGE = 2001;

    private NVDebugEventCode() {
    }
}
