package com.sankuai.xm.extend;

/**
 * The host's key-value registry that ExtendContext.getRegistry hands to extension code.
 */
public interface Registry {
}
