package com.sankuai.xm.integration.imageloader;

import com.sankuai.xm.integration.IIntegrable;

/**
 * Image loading integration that ProxyManager looks up under its key.
 */
public interface IImageModelLoader extends IIntegrable {
}
