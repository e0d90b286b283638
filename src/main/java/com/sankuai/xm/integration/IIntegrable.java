package com.sankuai.xm.integration;

/**
 * Marks a pluggable IM integration (media picker, previewer, editor, map, crypto) that ProxyManager hands out.
 */
public interface IIntegrable {
}
