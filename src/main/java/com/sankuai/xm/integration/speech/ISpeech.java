package com.sankuai.xm.integration.speech;

import com.sankuai.xm.integration.IIntegrable;

/**
 * Speech integration that ProxyManager looks up under its key.
 */
public interface ISpeech extends IIntegrable {
}
