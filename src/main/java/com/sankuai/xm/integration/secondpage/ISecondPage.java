package com.sankuai.xm.integration.secondpage;

import com.sankuai.xm.integration.IIntegrable;

/**
 * Second-page integration that ProxyManager looks up under its key.
 */
public interface ISecondPage extends IIntegrable {
}
