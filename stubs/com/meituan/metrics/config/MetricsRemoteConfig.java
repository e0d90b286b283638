// Stand-in for the Metrics SDK (com.meituan.metrics.config): the remote sampling config; all sampling is on unless the config turns it off.
package com.meituan.metrics.config;

import java.util.HashMap;
import java.util.Map;

public class MetricsRemoteConfig {
    public boolean cpuInnovationEnable = true;
    public boolean fpsPageEnable = true;
    public boolean fpsScrollEnable = true;
    public boolean fpsCustomEnable = true;
    /** Config type per page or key of each metric; a page not listed gets 0, -1 turns sampling off. */
    public Map<String, Integer> cpuConfigTypes = new HashMap<>();
    public Map<String, Integer> pageFpsConfigTypes = new HashMap<>();
    public Map<String, Integer> scrollFpsConfigTypes = new HashMap<>();
    public Map<String, Integer> customFpsConfigTypes = new HashMap<>();

    public boolean isCpuInnovationEnable() {
        return cpuInnovationEnable;
    }
}
