package com.sankuai.xm.file.proxy;

/**
 * The file module's proxy settings, made once by FileManager.
 */
public final class ProxyManager {
}
