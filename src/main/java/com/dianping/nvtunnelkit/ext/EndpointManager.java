package com.dianping.nvtunnelkit.ext;

import com.dianping.nvtunnelkit.conn.TunnelConnection;

import java.net.SocketAddress;
import java.util.List;

/**
 * endpoint manager.
 */
public interface EndpointManager<T extends TunnelConnection> {

    /**
     * set socket addresses.
     *
     * @param socketAddresses socket addresses
     */
    void setSocketAddresses(List<SocketAddress> socketAddresses);

    /**
     * reset endpoints.
     */
    void reset();

    /**
     * get socket addresses
     *
     * @return socket addresses
     */
    List<SocketAddress> getSocketAddresses();

    /**
     * add connection.
     *
     * @param connection connection
     */
    void addConnection(T connection);

    /**
     * get endpoints.
     *
     * @return endpoints
     */
    List<Endpoint> getEndpoints();
}
