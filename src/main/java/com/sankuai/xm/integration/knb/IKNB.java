package com.sankuai.xm.integration.knb;

import com.sankuai.xm.integration.IIntegrable;

/**
 * Web bridge integration (the "dxsdk.*" JS handlers) that ProxyManager looks up and initialises.
 */
public interface IKNB extends IIntegrable {
    /** Registers the JS handlers once the IM SDK is ready. */
    void initialize();
}
