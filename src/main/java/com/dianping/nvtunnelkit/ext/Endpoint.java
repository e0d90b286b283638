package com.dianping.nvtunnelkit.ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * connection endpoint.
 */
public final class Endpoint {
    /**
     * Static hook slot used by hot-patch dispatch in the constructor; null means no patch is
     * installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * endpoint host.
     */
    public String host;
    /**
     * connect timeout.
     */
    public long timeout;
    /**
     * endpoint port.
     */
    public int port;

    /**
     * create endpoint.
     *
     * @param host host name or ip
     * @param timeout connect timeout
     * @param port port
     */
    public Endpoint(String host, long timeout, int port) {
        // The timeout is boxed and the port autoboxed so all three arguments fit the Object array
        // handed to the patch dispatcher, in parameter order.
        Object[] args = {host, new Long(timeout), port};
        ChangeQuickRedirect changeQuickRedirect = Endpoint.changeQuickRedirect;
        // hand the constructor over to an installed hot patch, if any
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9435be2bbf256c7ecf1b583c2cb43998", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9435be2bbf256c7ecf1b583c2cb43998");
            // Returning here skips the field assignments below, so a patched constructor must set
            // host, timeout and port itself or they keep their defaults of null, 0 and 0.
            return;
        }
        // Fields are public and non-final, so the getters show whatever was last assigned, not
        // only the constructor values.
        this.host = host;
        this.timeout = timeout;
        this.port = port;
    }

    /**
     * get host name or ip
     *
     * @return host name or ip
     */
    public final String getHost() {
        return host;
    }

    /**
     * get connect timeout
     *
     * @return connect timeout
     */
    public final long getTimeout() {
        return timeout;
    }

    /**
     * get port
     *
     * @return port
     */
    public final int getPort() {
        return port;
    }
}
