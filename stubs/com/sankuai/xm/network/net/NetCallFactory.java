// Stands in for the IM SDK network layer's channel factory interface (com.sankuai.xm.network.net.NetCallFactory).
package com.sankuai.xm.network.net;

public interface NetCallFactory {
    NetCall create(int type);
}
