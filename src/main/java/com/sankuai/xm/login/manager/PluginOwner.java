package com.sankuai.xm.login.manager;

/**
 * What holds the login layer's plugins (PluginBase keeps its owner).
 */
public interface PluginOwner {
}
