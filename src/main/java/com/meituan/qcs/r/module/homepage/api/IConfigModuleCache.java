/*
 * Holds module configuration as a map that can be read, replaced or updated.
 */
package com.meituan.qcs.r.module.homepage.api;

import java.util.Map;

public interface IConfigModuleCache {
    Map<String, Object> getConfig();

    void getConfigValue(String key);

    void setConfig(Map map);

    void updateConfig(Map map);
}
