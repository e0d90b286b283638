// Stands in for the Dianping NV network library's ProtoWrapper (com.dianping.nvnetwork.tunnel2), not in the tree.
package com.dianping.nvnetwork.tunnel2;

import java.net.SocketAddress;

public final class ProtoWrapper {
    private ProtoWrapper() {
    }

    /**
     * A candidate address and how well it scored (higher is better).
     */
    public static final class AddressScore {
        public final SocketAddress address;
        public final int score;

        public AddressScore(SocketAddress address, int score) {
            this.address = address;
            this.score = score;
        }
    }
}
