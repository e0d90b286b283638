// Stands in for the IM SDK network layer's channel factory (com.sankuai.xm.network.NetFactory).
package com.sankuai.xm.network;

import com.sankuai.xm.network.net.NetCall;
import com.sankuai.xm.network.net.NetCallFactory;

public class NetFactory implements NetCallFactory {
    /** 1: the HTTP channel, 2: the Shark long-connection channel. */
    @Override
    public NetCall create(int type) {
        return new NetCall(type);
    }
}
