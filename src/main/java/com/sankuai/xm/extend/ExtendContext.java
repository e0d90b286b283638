package com.sankuai.xm.extend;

import com.sankuai.xm.network.HttpScheduler;
import com.sankuai.xm.threadpool.ThreadPoolService;

/**
 * Gives extension code access to config, networking, platform info, logging, monitoring,
 * registry and threads.
 */
public interface ExtendContext {
    ExtendConfig getExtendConfig();

    HttpScheduler getNetworkService();

    Platform2 getPlatform();

    Logger getLogger();

    Monitor getMonitor();

    ConfigFile getConfig();

    Registry getRegistry();

    ThreadPoolService getThreadPool();
}
