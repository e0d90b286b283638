/*
 * Declares the single operation for installing a ResponseListener; AbstractSharkTunnel implements
 * it with a statistics-recording wrapper.
 */
package com.dianping.nvnetwork.shark;

import com.dianping.nvnetwork.ResponseListener;

public interface ListenerSettable {
    void setListener(ResponseListener listener);
}
